/*
 * A DOM Element extended with its kind as an int and as a string, typed navigation to parent,
 * children and siblings, lookups by name either direct or recursive, typed child edits and
 * attribute reads.
 */
package org.zalbetor.core.api.xol;

import org.w3c.dom.Element;

public interface IXOLElement extends Element {

    public int xolGetTypeAsInt();
    
    public String xolGetTypeAsString();
    
    public IXOLElementList xolGetIXOLElementListChildNodes();
    
    public IXOLElement xolGetIXOLElementFirstChild();
    public IXOLElement xolGetIXOLElementLastChild();
    public IXOLElement xolGetIXOLElementNextSibling();
    public IXOLElement xolGetIXOLElementPreviousSibling();
    public IXOLElement xolGetIXOLElementParent();
    
    public IXOLDocument xolGetIXOLDocument();
   
    public IXOLElementList xolGetIXOLElementList(final String name);
    public IXOLElementList xolGetIXOLElementListRecursively(final String name);

    public IXOLElement xolAppendChild(final IXOLElement n);
    public IXOLElement xolRemoveChild(final IXOLElement n);
    /**
     * The signature does not fix which of n1 and n2 is the replacement;
     * org.w3c.dom.Node.replaceChild, by contrast, takes the new child first.
     */
    public IXOLElement xolReplaceChild(final IXOLElement n1, final IXOLElement n2);

    public String xolGetAttributeValue(final String attributeName);
}
