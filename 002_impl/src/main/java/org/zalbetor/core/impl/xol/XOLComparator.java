/*
 * Compares two XOL documents structurally, starting from each document's first child element and
 * recursing depth-first. At each element it checks the attribute count and attribute values, then
 * the child count, then each pair of children by position. Mismatches are recorded as text
 * messages in one static list, which compareXOLDocument clears before a run and copies afterwards.
 * The boolean results are dropped at that level, so callers of compareXOLDocument see only the
 * messages. There is a single instance, reached through getInstance.
 */
package org.zalbetor.core.impl.xol;

import java.util.Collection;
import java.util.Vector;

import org.zalbetor.core.api.xol.IXOLComparator;
import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.IXOLElementList;
import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;

public class XOLComparator implements IXOLComparator
{
    /**
     * Static and cleared at the start of each compareXOLDocument call, which hands its caller a
     * copy; comparisons run one at a time.
     */
    private static Vector _vct_s_errorMessages = new Vector();
    
    /**
     * The instance is created eagerly, and the constructor is private, so getInstance is the only
     * way to obtain it.
     */
    private static IXOLComparator instance = new XOLComparator();
    
	private XOLComparator ()
	{
		
	}
	
	public static IXOLComparator getInstance ()
	{
		return instance;
	}
	
    /**
     * 
     * @see org.zalbetor.core.api.xol.IXOLComparator#compareXOLDocument(IXOLDocument $IXOLDocument_trusted, IXOLDocument $IXOLDocument_untrusted)
     */
    public synchronized Collection compareXOLDocument(
            IXOLDocument $IXOLDocument_trusted,
            IXOLDocument $IXOLDocument_untrusted) 
    {
        // Clearing first drops the previous comparison's messages; a caller still holding an
        // earlier result keeps its own copy.
        _vct_s_errorMessages.clear();
        // The boolean result is discarded here, so an empty returned collection is the only sign
        // that no mismatch was recorded.
        areStrictlyIdentical($IXOLDocument_trusted, $IXOLDocument_untrusted);
        return new Vector(_vct_s_errorMessages);
    }
    
    /**
     * Compares the first child elements of both documents.
     */
	public boolean areStrictlyIdentical(IXOLDocument $IXOLDocument_trusted, IXOLDocument $IXOLDocument_untrusted)
	{
		// Precondition: both documents have a first child, and that child is an XOL element,
		// because the accessor casts getFirstChild().
		return areStrictlyIdentical( $IXOLDocument_trusted.xolGetIXOLElementFirstChild(), 
		                             $IXOLDocument_untrusted.xolGetIXOLElementFirstChild());
	}
	
    /**
     * Compares attributes and children of both elements, collecting error messages for every mismatch.
     */
	public synchronized boolean areStrictlyIdentical(IXOLElement $IXOLElement_trusted, IXOLElement $IXOLElement_untrusted) 
	{
		boolean _b_strictlyIdentical = true;
		NamedNodeMap _Attr_NodeMap_trusted = $IXOLElement_trusted.getAttributes();
		NamedNodeMap _Attr_NodeMap_untrusted = $IXOLElement_untrusted.getAttributes();
		// get the xol type only once, as it will not change in the upcoming lines anyway
		String _s_trustedName = $IXOLElement_trusted.xolGetTypeAsString();
        // Values are compared only when the counts match; when they differ, one summary message
        // replaces the per-attribute checks for this element.
        if (_Attr_NodeMap_trusted.getLength() == _Attr_NodeMap_untrusted.getLength())
        {
    		for (int _i_cnt = 0; _i_cnt < _Attr_NodeMap_trusted.getLength(); _i_cnt++)
    		{
    			Attr _Attr_trusted = (Attr) _Attr_NodeMap_trusted.item(_i_cnt);
    			String _s_attrName = _Attr_trusted.getName();
    			// The lookup is by name rather than index, so the attribute order in the two maps
    			// does not matter.
    			Attr _Attr_untrusted = (Attr) _Attr_NodeMap_untrusted.getNamedItem(_s_attrName);
    			// An attribute missing from the untrusted element counts as the value null.
    			String _s_untrustedValue = (_Attr_untrusted == null) ? null : _Attr_untrusted.getNodeValue();
    			if (!(_Attr_trusted.getNodeValue().equals(_s_untrustedValue))
                    && !(_Attr_trusted.getNodeValue().startsWith("/*")))
    			{
                    _vct_s_errorMessages.add("ERROR in XOL Element of type : " 
                            + _s_trustedName 
                            + " : " 
                            + $IXOLElement_trusted.xolGetIXOLDocument().xolGetCompilationUnitName()
                            + " has unmatching Attribute values !!! "
                            + "Attribute " + _s_attrName + " = " + _Attr_trusted.getNodeValue() + " in TRUSTED document and = " + _s_untrustedValue + " in UNTRUSTED document, " 
                            + "so they're not equal !");
    				_b_strictlyIdentical = false;
    			}
    		}
        }
        else // _Attr_NodeMap_trusted.getLength() != _Attr_NodeMap_untrusted.getLength()
        {
            _vct_s_errorMessages.add("ERROR in XOL Element of type : "
                    + _s_trustedName 
                    + " in "
                    + $IXOLElement_trusted.xolGetIXOLDocument().xolGetCompilationUnitName()
                    + " has an unmatching number of Attributes !!! " 
                    + "TRUSTED AttributeMap has " + _Attr_NodeMap_trusted.getLength() + " attributes and "
                    + "UNTRUSTED AttributeMap has " + _Attr_NodeMap_untrusted.getLength() + " attributes !!!");
            _b_strictlyIdentical = false;
        }
		IXOLElementList _IXOLElementList_trusted = $IXOLElement_trusted.xolGetIXOLElementListChildNodes();
		IXOLElementList _IXOLElementList_untrusted = $IXOLElement_untrusted.xolGetIXOLElementListChildNodes();
        // Children are paired by position, so the same children in a different order count as a
        // mismatch.
        if (_IXOLElementList_trusted.size() == _IXOLElementList_untrusted.size())
        {
    		for (int _i_cnt = 0; _i_cnt < _IXOLElementList_trusted.size(); _i_cnt++)
    		{
    			// After any mismatch in this element's attributes or an earlier child, the
    			// remaining children are not visited. For example, if child 0 differs, children 1
    			// and 2 are skipped, and mismatches below them produce no messages.
    			if (_b_strictlyIdentical)
    			{	
    				_b_strictlyIdentical = areStrictlyIdentical((IXOLElement) _IXOLElementList_trusted.get(_i_cnt),
                            (IXOLElement) _IXOLElementList_untrusted.get(_i_cnt));
    			}
    		}
        }
        else // _IXOLElementList_trusted.size() != _IXOLElementList_untrusted.size()
        {
            _vct_s_errorMessages.add("ERROR in XOL Element of type : "
                    + _s_trustedName 
                    + " : "
                    + $IXOLElement_trusted.xolGetIXOLDocument().xolGetCompilationUnitName()
                    + " has an unmatching number of Children !!! " 
                    + "TRUSTED Node " + $IXOLElement_trusted.getNodeName() + " has " + _IXOLElementList_trusted.size() 
                    + " children and "
                    + "UNTRUSTED Node " + $IXOLElement_untrusted.getNodeName() + " has " + _IXOLElementList_untrusted.size() 
                    + " children !");
            _b_strictlyIdentical = false;
        }
		// This is true only if this element and every descendant that was visited matched.
		return _b_strictlyIdentical;
	}
}
