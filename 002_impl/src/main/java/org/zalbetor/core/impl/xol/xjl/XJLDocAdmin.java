package org.zalbetor.core.impl.xol.xjl;

import org.zalbetor.core.api.xol.xjl.IXJLDocAdmin;

/**
 * Default implementation of the {@link IXJLDocAdmin} interface.
 */
public class XJLDocAdmin extends XJLDocument implements IXJLDocAdmin {

}
