/*
 * Wraps DOM navigation of the XOL element so that each neighbour, the parent and the owning
 * document come back typed as XJL interfaces. Every method casts the inherited DOM result, returns
 * null where DOM has no such node, and assumes the node found is an XJL element.
 */
package org.zalbetor.core.impl.xol.xjl;

import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLElement;
import org.zalbetor.core.impl.xol.XOLElement;

public class XJLElement extends XOLElement implements IXJLElement {

    public XJLElement(IXOLDocument document, String s_nodeName, int i_UserType) {
    	super(document, s_nodeName, i_UserType);
    }

	@Override
	public IXJLElement xjlGetIXJLElementFirstChild() {
		return (IXJLElement) this.getFirstChild();
	}

	@Override
	public IXJLElement xjlGetIXJLElementLastChild() {
		return (IXJLElement) this.getLastChild();
	}

	@Override
	public IXJLElement xjlGetIXJLElementNextSibling() {
		return (IXJLElement) this.getNextSibling();
	}

	@Override
	public IXJLElement xjlGetIXJLElementPreviousSibling() {
		return (IXJLElement) this.getPreviousSibling();
	}

	@Override
	public IXJLElement xjlGetIXJLElementParent() {
		return (IXJLElement) this.getParentNode();
	}

	@Override
	public IXJLDocument xjlGetIXJLDocument() {
		// Reads the inherited ownerDocument field directly.
		return (IXJLDocument) this.ownerDocument;
	}

}
