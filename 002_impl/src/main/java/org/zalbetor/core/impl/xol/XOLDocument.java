/*
 * A Xerces DOM document that serves XOL lookups. Tag-name searches are copied into a new
 * XOLElementList, the first child is returned as the root element, and the compilation-unit name
 * is read from the "name" attribute of the first "cu" element.
 */
package org.zalbetor.core.impl.xol;

import org.apache.xerces.dom.DocumentImpl;
import org.zalbetor.core.api.xol.FXOL;
import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.IXOLElementList;
import org.w3c.dom.NodeList;

public class XOLDocument
        extends DocumentImpl   
        implements IXOLDocument
{
    /**
     * 
     * @see org.zalbetor.core.api.xol.IXOLDocument#xolGetIXOLElementList(String)
     */
    public IXOLElementList xolGetIXOLElementList(String $CXOLElement)
    {
        IXOLElementList _IXOLElementList = FXOL.get().newIXOLElementList();
        NodeList _NodeList = this.getElementsByTagName($CXOLElement);
        // getElementsByTagName returns matches at any depth in document order, and its NodeList is
        // live; copying the matches fixes the result at the moment of the call.
        for(int _i_cnt = 0; _i_cnt != _NodeList.getLength(); _i_cnt++)
        {
            _IXOLElementList.add(_NodeList.item(_i_cnt));
        }
        return _IXOLElementList;
    }
    
    public IXOLElement xolGetIXOLElementFirstChild()
    {
        return (IXOLElement) getFirstChild();
    }
    
    /**
     * 
     * @see org.zalbetor.core.api.xol.IXOLDocument#xolGetCompilationUnitName()
     */
    public String xolGetCompilationUnitName()
    {
        // At least one "cu" element must exist, or get(0) fails on the empty list; when there are
        // several, the first in document order is used.
        IXOLElement _IXOLElement_CU = (IXOLElement) xolGetIXOLElementList("cu").get(0);
        String _s_CompilationUnitName = _IXOLElement_CU.xolGetAttributeValue("name");
        return _s_CompilationUnitName;
    }
    
}
