package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.IXOLElement;

/**
 * Interface for an IXJLElement Cloner.
 * 
 */

//////////////////////////
public interface IXJLCloner
//////////////////////////
{
    /**
     * Clones a IXJLDocument IXJLElement.
     * note: in accordance with XOL Tool specifications, does not remove '_z-' kind of attributes
     * 
     * @param $o_xjl_document
     *            The IXJLDocument base
     * @return IXJLDocument
     */
    IXJLDocument cloneIXJLDocument(IXJLDocument $o_xjl_document);

    
    /**
     * Clones a IXJLElement node
     * 
     * @param $o_xjl_document
     *            The IXJLDocument base
     * @param $o_xjl_element
     *            The IXJLElement to be cloned
     * @return IXOLElement
     */
    IXOLElement cloneIXJLElement(IXJLDocument $o_xjl_document, IXJLElement $o_xjl_element); 

}
