package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.IXOLTransformer;
import org.zalbetor.core.api.xol.TXOLTransformation;

/**
 * Interface for a Transformations C/R/U/D of a the IXOLModule Model 
 * 
 */
//////////////////////////
public interface IXJLTransformer extends IXOLTransformer
//////////////////////////
{    
    /**
     * Applies one transformation to the document; the parameter object carries whatever extra
     * arguments that transformation reads.
     */
    public IXJLDocument transformXJL(IXJLDocument $o_xjl_document, TXOLTransformation $o_transf, IXJLTransParam $o_xjl_transparam);
}
