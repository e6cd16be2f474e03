package org.zalbetor.core.impl.xol;

import org.zalbetor.core.api.xol.IFXOL;
import org.zalbetor.core.api.xol.IXOLComparator;
import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.IXOLElementList;
import org.zalbetor.core.api.xol.IXOLExtractor;
import org.zalbetor.core.api.xol.IXOLParser;
import org.zalbetor.core.api.xol.IXOLTransformer;
import org.w3c.dom.Document;

/**
 * FXOLDefault is an XOL Factory, returning all default Implementations of XOL interfaces.
 */
public class FXOLDefault
        implements IFXOL
{
    /**
     * 
     * @see org.zalbetor.core.api.xol.IFXOL#newIXOLDocument()
     */
    public IXOLDocument newIXOLDocument()
    {
        return new XOLDocument();
    }

    /**
     * 
     * @see org.zalbetor.core.api.xol.IFXOL#newIXOLDocument(Document)
     */
    public IXOLDocument newIXOLDocument(Document $Document_xol)
    {
        IXOLDocument IXOLDocument = new XOLDocument();
        
        // Only a DOM with exactly one top-level child is imported; zero or several children make
        // this return null, so callers must check for null.
        if ($Document_xol.getChildNodes().getLength() == 1)
        {
            // A deep import copies the whole subtree of that child, which becomes the root; the
            // source Document is not modified.
            IXOLDocument.appendChild(IXOLDocument.importNode($Document_xol.getFirstChild(), true));
        }
        else
        {
            IXOLDocument = null;
        }
        
        return IXOLDocument;
    }

    /**
     * 
     * @see org.zalbetor.core.api.xol.IFXOL#newIXOLElement(
     *      IXOLDocument $IXOLDocument_owner, 
     *      String $s_CXOLElement, 
     *      int $i_CXOLElement)
     */
    public IXOLElement newIXOLElement(IXOLDocument $IXOLDocument_owner, String $s_CXOLElement, int $i_CXOLElement)
    {
        return new XOLElement($IXOLDocument_owner, $s_CXOLElement, $i_CXOLElement);
    }
    
    /**
     * 
     * @see org.zalbetor.core.api.xol.IFXOL#newIXOLElementList()
     */
    public IXOLElementList newIXOLElementList()
    {
        return new XOLElementList();
    }

    /**
     * 
     * @see org.zalbetor.core.api.xol.IFXOL#newIXOLTransformer()
     */
    public IXOLTransformer newIXOLTransformer()
    {
        return new XOLTransformer();
    }

    /**
     * 
     * @see org.zalbetor.core.api.xol.IFXOL#singletonIXOLComparator()
     */
    public IXOLComparator singletonIXOLComparator()
    {
        // Returns the shared instance, whereas the new... methods build a fresh object on every
        // call.
        return XOLComparator.getInstance();
    }

    /**
     * 
     * @see org.zalbetor.core.api.xol.IFXOL#singletonIXOLParser()
     */
    public IXOLParser singletonIXOLParser()
    {
        // Shared instance, as with the comparator.
        return XOLParser.getInstance();
    }
    /* (non-Javadoc)
     * @see org.zalbetor.core.api.xol.IFXOL#singletonIXJLExtractor()
     */
    public IXOLExtractor singletonIXJLExtractor() 
{  
     // Shared instance from XOLExtractor; no new object per call.
     return XOLExtractor.getIXOLExtractorInstance(); 
}
}
