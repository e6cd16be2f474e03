/*
 * Marker list type: a plain Vector typed as IXOLElementList, adding no behaviour.
 */
package org.zalbetor.core.impl.xol;

import java.util.Vector;

import org.zalbetor.core.api.xol.IXOLElementList;

public class XOLElementList
        extends Vector
        implements IXOLElementList
{
}
