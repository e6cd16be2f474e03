/*
 * Typed navigation over the XJL element tree: each accessor returns the neighbouring node or
 * owning document as an XJL type, so moving through children, siblings and parent needs no cast
 * from XOL types.
 */
package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.IXOLElement;

//////////////////////////
public interface IXJLElement extends IXOLElement
//////////////////////////
{
    //////////////////////////
    public IXJLElement xjlGetIXJLElementFirstChild();
    public IXJLElement xjlGetIXJLElementLastChild();
    public IXJLElement xjlGetIXJLElementNextSibling();
    public IXJLElement xjlGetIXJLElementPreviousSibling();
    public IXJLElement xjlGetIXJLElementParent();
    /**
     * Typed counterpart of IXOLElement.xolGetIXOLDocument().
     */
    public IXJLDocument xjlGetIXJLDocument();
    
	//////////////////////////
}
