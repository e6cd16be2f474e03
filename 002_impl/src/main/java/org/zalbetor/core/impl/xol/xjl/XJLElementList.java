package org.zalbetor.core.impl.xol.xjl;

import java.util.Vector;

import org.zalbetor.core.api.xol.xjl.IXJLElementList;

/**
 * Default implementation of the {@link IXJLElementList} inrerface.
 */
public class XJLElementList extends Vector implements IXJLElementList {

}
