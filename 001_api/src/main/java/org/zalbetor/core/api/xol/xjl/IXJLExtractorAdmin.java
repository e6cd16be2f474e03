/*
 * Extraction over admin documents, which carry source offsets, yielding ASCII binding collections
 * for elements matching a XOL pattern or for invoked method identifiers below a given element.
 */
package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.IXOLElement;

//////////////////////////
public interface IXJLExtractorAdmin extends IXJLExtractor
//////////////////////////
{
    //////////////////////////
    public IXJLBindingAsciiCollection extractIXJLBindingAsciiCollectionForATypeOfXOLElement(IXJLDocAdmin $o_xjl_document_amin, String $s_xol_match);
    public IXJLBindingAsciiCollection extractIXJLBindingAsciiCollectionForInvokeMethodIdentifier(IXOLElement $o_xol_element);
    //////////////////////////
}
