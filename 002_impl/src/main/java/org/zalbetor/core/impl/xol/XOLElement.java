/*
 * A Xerces DOM element that also stores its XOL type in two forms: a string, which is also its tag
 * name, and an int. Navigation and mutation helpers wrap the DOM calls and cast the results to
 * IXOLElement. Child lists and tag searches come back as fresh lists built through FXOL.get(). The
 * owner document must be a DocumentImpl that also implements IXOLDocument.
 */
package org.zalbetor.core.impl.xol;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ElementImpl;
import org.zalbetor.core.api.xol.FXOL;
import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.IXOLElementList;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XOLElement
        extends ElementImpl   
        implements IXOLElement 
{
    /**
     * The numeric type code is set in the constructor, and no method in this class changes it.
     */
    protected int _i_CXOLElement;

    /**
     * The string type, also passed to the DOM constructor as the tag name, so searching by tag
     * name finds elements of this type.
     */
    protected String _s_CXOLElement;
    
    public XOLElement(IXOLDocument $IXOL_ownerDocument, String $s_CXOLElement, int $i_CXOLElement)
    {
        // The cast requires the owner to be a DocumentImpl, such as XOLDocument.
        super((DocumentImpl)$IXOL_ownerDocument, $s_CXOLElement);
        _i_CXOLElement = $i_CXOLElement;
        _s_CXOLElement = $s_CXOLElement;
    }

    /**
     * 
     * @see org.zalbetor.core.api.xol.IXOLElement#xolGetTypeAsInt()
     */
    public int xolGetTypeAsInt() 
    {
        return _i_CXOLElement;
    }

    /**
     * 
     * @see org.zalbetor.core.api.xol.IXOLElement#xolGetTypeAsString()
     */
    public String xolGetTypeAsString() 
    {
        return _s_CXOLElement;
    }

    /**
     * 
     * @see org.zalbetor.core.api.xol.IXOLElement#xolGetIXOLElementListChildNodes()
     */
    public IXOLElementList xolGetIXOLElementListChildNodes()
    {
        IXOLElementList _IXOLElementList = FXOL.get().newIXOLElementList();
        NodeList _NodeList = this.getChildNodes();
        // Every child node is copied, not only elements, so any text or comment children appear in
        // the list as well.
        for(int _i_cnt = 0; _i_cnt < _NodeList.getLength(); _i_cnt++)
        {
            Node _Node = _NodeList.item(_i_cnt);
            _IXOLElementList.add(_Node);
        }
        return _IXOLElementList;
    }

    public IXOLElement xolGetIXOLElementFirstChild()
    {
        // Like the other navigation helpers below, this returns null when there is no such node,
        // and the cast needs the node to be an IXOLElement.
        return (IXOLElement) getFirstChild();
    }

    public IXOLElement xolGetIXOLElementLastChild()
    {
        return (IXOLElement) getLastChild();
    }

    public IXOLElement xolGetIXOLElementNextSibling()
    {
        return (IXOLElement) getNextSibling();
    }

    public IXOLElement xolGetIXOLElementPreviousSibling()
    {
        return (IXOLElement) getPreviousSibling();
    }
    
    /**
     * 
     * @see org.zalbetor.core.api.xol.IXOLElement#xolGetIXOLElementParent()
     */
    public IXOLElement xolGetIXOLElementParent()
    {
       return (IXOLElement) getParentNode();
    }
    
    public IXOLDocument xolGetIXOLDocument()
    {
        // ownerDocument is inherited from the Xerces node; the cast assumes the owning document
        // implements IXOLDocument.
        IXOLDocument IXOLDocument = (IXOLDocument) this.ownerDocument;
        return IXOLDocument;
    }
    
    /**
     * 
     * @see org.zalbetor.core.api.xol.IXOLElement#xolGetIXOLElementList(String $CXOLElement)
     */
    public IXOLElementList xolGetIXOLElementList(String $s_CXOLElement)
    {
        IXOLElementList _IXOLElementList = FXOL.get().newIXOLElementList();
        NodeList _NodeList = this.getElementsByTagName($s_CXOLElement);
        for(int _i_cnt = 0; _i_cnt != _NodeList.getLength(); _i_cnt++)
        {
            Node _Node = _NodeList.item(_i_cnt);
            // The search still walks the whole subtree, so a match two levels down is found and
            // then dropped here, because its parent is an intermediate element.
            if (_Node.getParentNode() == this)
            {
                // only direct child nodes are returned
                _IXOLElementList.add(_Node);
            }
        }
        return _IXOLElementList;
    }
    
    /**
     * 
     * @see org.zalbetor.core.api.xol.IXOLElement#xolGetIXOLElementListRecursively(String $s_CXOLElement)
     */
    public IXOLElementList xolGetIXOLElementListRecursively(String $s_CXOLElement)
    {
        IXOLElementList _IXOLElementList = FXOL.get().newIXOLElementList();
        // Without a parent filter, this returns matches at any depth in document order; the
        // element itself is not included, because the DOM search covers only descendants.
        NodeList _NodeList = this.getElementsByTagName($s_CXOLElement);
        for(int _i_cnt = 0; _i_cnt != _NodeList.getLength(); _i_cnt++)
        {
            Node _Node = _NodeList.item(_i_cnt);
            _IXOLElementList.add(_Node);
        }
        return _IXOLElementList;
    }

    public IXOLElement xolAppendChild(IXOLElement $IXOLElement_childToAppend)
    {
        appendChild($IXOLElement_childToAppend);
        // Returns the appended child, following DOM appendChild.
        return $IXOLElement_childToAppend;
    }

    public IXOLElement xolRemoveChild (IXOLElement $IXOLElement_childToRemove)
    {
        removeChild($IXOLElement_childToRemove);
        return $IXOLElement_childToRemove;
    }
    
    public IXOLElement xolReplaceChild (IXOLElement $IXOLElement_newChild, IXOLElement $IXOLElement_oldChild)
    {
        replaceChild($IXOLElement_newChild, $IXOLElement_oldChild);
        // Returns the replaced old child, following DOM replaceChild.
        return $IXOLElement_oldChild;
    }
    
    /**
     * 
     * @see org.zalbetor.core.api.xol.IXOLElement#xolGetAttributeValue(String $CXOLAttribute)
     */
    public String xolGetAttributeValue(String $s_CXOLAttribute)
    {
        String _s = null;
        // DOM getAttribute returns an empty string, not null, when the attribute is absent.
        _s = this.getAttribute($s_CXOLAttribute);
        return _s;
    }
}
