/*
 * Adds typed lookups to the XOL document: the first child as an XJL element, all elements with a
 * tag as an XJL element list, and a descendant found by tag and attribute value.
 */
package org.zalbetor.core.impl.xol.xjl;

import org.zalbetor.core.api.xol.xjl.FXJL;
import org.zalbetor.core.api.xol.xjl.IXJLDocument;
import org.zalbetor.core.api.xol.xjl.IXJLElement;
import org.zalbetor.core.api.xol.xjl.IXJLElementList;
import org.zalbetor.core.impl.xol.XOLDocument;
import org.w3c.dom.NodeList;

public class XJLDocument extends XOLDocument implements IXJLDocument {

	@Override
	public IXJLElement xjlGetIXJLElementFirstChild() {
		return (IXJLElement) this.getFirstChild();
	}

	@Override
	public IXJLElementList xjlGetIXJLElementList(String s_tagName) {
		IXJLElementList result = FXJL.get().newIXJLElementList();
		NodeList nl = getElementsByTagName(s_tagName);

		// Matches come in document order, and the list keeps that order.
		for(int i_index = 0; i_index != nl.getLength(); i_index ++) {
			result.add(nl.item(i_index));
		}

		return result;
	}

	@Override
	public IXJLElement xjlGetIXJLElement(
		IXJLElement ixjlElement,
		String s_childName,
		String s_targeredAttributeName,
		String s_targeredAttributeValue) {

		IXJLElement result = null;
		IXJLElement current = null;

		NodeList children = ixjlElement.getElementsByTagName(s_childName);

		// Searches all descendants, not only direct children, and keeps looping after a hit, so
		// the last match wins; the result is null if none matched.
		for (int i_index = 0; i_index !=children.getLength(); i_index++) {
			current = (IXJLElement) children.item(i_index);

			if (current.getAttribute(s_targeredAttributeName).equals(s_targeredAttributeValue))
				result = current;
		}

		return result;
	}

}
