/*
 * Builds a text listing of identifiers for the calls in an XOL document. For each "invoke"
 * element, in document order, it takes the "id" attribute of either the first child or that
 * child's next sibling. Each identifier is followed by CXOL.LINE_SEPARATOR. One shared instance is
 * created eagerly; the constructor is protected, so subclasses can still be instantiated.
 */
package org.zalbetor.core.impl.xol;

import java.util.Iterator;

import org.zalbetor.core.api.xol.CXOL;
import org.zalbetor.core.api.xol.CXOLElement;
import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.IXOLElementList;
import org.zalbetor.core.api.xol.IXOLExtractor;

public class XOLExtractor implements IXOLExtractor 
{

	private static IXOLExtractor _IXOLExtractorInstance = new XOLExtractor(); 
	
	protected XOLExtractor() 
	{
		
	}
	
	public static IXOLExtractor getIXOLExtractorInstance() 
	{
		return _IXOLExtractorInstance;
	}
	/**
	 * 
	 *  @see  org.zalbetor.core.api.xol.IXOLExtractor#extractAllInvokeIdentifier(IXOLDocument $IXOLDocument)
	 */
	public String extractAllInvokeIdentifier(IXOLDocument $IXOLDocument) 
	{
        // Starts empty, so a document with no invoke elements yields an empty string.
        String _s_Identifier = "";
        IXOLElementList _IXOLElementList_AllInvokes = $IXOLDocument.xolGetIXOLElementList("invoke");
        for (Iterator _Iterator_invoke = _IXOLElementList_AllInvokes.iterator(); _Iterator_invoke.hasNext();)             
        {
            IXOLElement _IXOLElement_invoke = (IXOLElement) _Iterator_invoke.next();
            // Each invoke element must have a first child, and when that child is not of the named
            // type it also needs a next sibling, otherwise the calls below receive null.
            IXOLElement _IXOLElement_non_literal = _IXOLElement_invoke.xolGetIXOLElementFirstChild(); 
            // if the first child is not of element type 11154, its next sibling carries the id
            if (_IXOLElement_non_literal.xolGetTypeAsInt() != CXOLElement.I_SIMPLE_NAME_METHOD_INVOKED_UID)
            {
                _IXOLElement_non_literal = _IXOLElement_non_literal.xolGetIXOLElementNextSibling();
            }
            // With N invoke elements the result has N entries, each ending with the separator; for
            // example, ids "a" and "b" give "a", separator, "b", separator.
            _s_Identifier += _IXOLElement_non_literal.getAttribute("id") + CXOL.LINE_SEPARATOR;
        }							
		return _s_Identifier;
	}
	
	
}
