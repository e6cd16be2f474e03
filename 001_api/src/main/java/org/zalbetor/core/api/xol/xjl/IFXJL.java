/*
 * Abstract factory for the XJL layer: each method hands out an instance of one XJL interface, so
 * callers can obtain documents, elements, lists, bindings, transformers and parameters without
 * naming implementing classes. Element and binding creation take their identity as arguments
 * (parent document, tag name and type code; element, offset and length), while the builder,
 * reader, cloner and extractor accessors take none.
 */
package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.IXOLDocument;

//////////////////////////
public interface IFXJL
//////////////////////////
{
    //////////////////////////
    public IXJLDocument newIXJLDocument();
    /**
     * Document variant whose elements carry source offset and length attributes.
     */
    public IXJLDocAdmin newIXJLDocAdmin();
    //////////////////////////
    public IXJLElement newIXJLElement(IXOLDocument $o_xol_document_parent, String $s_element_tagname, int $i_type);
    public IXJLElementList newIXJLElementList();
    //////////////////////////
    public IXJLElementBindingAscii newIXJLBindingAscii(IXJLElement $o_xjl_element, int $i_offset, int $i_lenght);
    
    public IXJLBindingAsciiCollection newIXJLBindingAsciiCollection();

    //////////////////////////
    public IXJLTransformer newIXJLTransformer();
    //////////////////////////
    public IXJLTransformerSdk newIXJLTransformerSdk();
    //////////////////////////
    public IXJLTransParam newIXJLTransParam(Object[] $o_params);
    //////////////////////////
    public IXJLBuilder singletonIXJLBuilder();
    //////////////////////////
    public IXJLBuilderAdmin singletonIXJLBuilderAdmin();
    //////////////////////////
    public IXJLReader singletonIXJLReader();
    //////////////////////////
    public IXJLCloner singletonIXJLCloner();
    //////////////////////////
    public IXJLExtractor singletonIXJLExtractor();
    //////////////////////////
    public IXJLExtractorAdmin singletonIXJLExtractorAdmin();
    //////////////////////////
}
