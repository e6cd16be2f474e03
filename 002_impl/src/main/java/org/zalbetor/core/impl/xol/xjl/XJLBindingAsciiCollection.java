package org.zalbetor.core.impl.xol.xjl;

import java.util.Vector;

import org.zalbetor.core.api.xol.xjl.IXJLBindingAsciiCollection;

/**
 * Default implementation of the {@link IXJLBindingAsciiCollection} interface.
 */
public class XJLBindingAsciiCollection extends Vector implements IXJLBindingAsciiCollection {

}
