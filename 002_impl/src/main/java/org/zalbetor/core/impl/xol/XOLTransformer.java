/*
 * Implements both transformation entry points as pass-throughs that print a notice to standard
 * output and return their argument unchanged.
 */
package org.zalbetor.core.impl.xol;

import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.IXOLTransformer;
import org.zalbetor.core.api.xol.TXOLTransformation;
import org.w3c.dom.Document;

public class XOLTransformer implements IXOLTransformer {
    
    //
    // public Methods
    //
    
    /**
     * Returns the xml document unchanged
     **/
    public Document transform(Document xol) {
        System.out.println("NFO : org.zalbetor.impl.xol.XOLTransformer.transform() : doesn't transform the document at all : we leave that to the XOL Plugin developper !!");
        return xol;
    }
    
    /**
     * Returns the xjl document unchanged, only reporting the requested transformation
     **/
    public IXOLDocument transformXOL(IXOLDocument xolDocument,TXOLTransformation transformation) {
        
        // Only the identical transformation type prints a notice; any other type matches no case,
        // prints nothing, and the same document is still returned.
        switch (transformation.getTypeAsInt()) {
            case TXOLTransformation.I_XOL_IDENTICAL :
                System.out.println("NFO : org.zalbetor.impl.xol.XOLTransformer.transformXOL() : transformation - "+transformation.getTypeAsString()+" - doesn't transform the document at all !!");
                break;
        }
        
        return xolDocument;
    }
}
