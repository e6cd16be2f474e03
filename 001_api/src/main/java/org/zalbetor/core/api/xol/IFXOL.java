/*
 * Creates XOL documents, elements, element lists and transformers, and hands out the comparator,
 * parser and extractor. newIXOLElement takes a tag and an int type, such as CXOLElement.S_IF with
 * I_IF.
 */
package org.zalbetor.core.api.xol;

import org.w3c.dom.Document;

public interface IFXOL {

    public IXOLDocument newIXOLDocument();
    public IXOLDocument newIXOLDocument(final Document domDocument);
    public IXOLElement newIXOLElement(
            final IXOLDocument xolDocument, final String tagName, final int type);
    public IXOLElementList newIXOLElementList();

    public IXOLTransformer newIXOLTransformer();
    public IXOLComparator singletonIXOLComparator();
    public IXOLParser singletonIXOLParser();
    public IXOLExtractor singletonIXJLExtractor();
}
