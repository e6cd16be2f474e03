package org.zalbetor.core.api.xol.xjl;

/**
 * Interface for a Transformations C/R/U/D of a the IXOLModule Model
 * 
 */
// //////////////////////////
public interface IXJLTransformerSdk extends IXJLTransformer
// //////////////////////////
{
    /**
     * Takes an SDK transformation, method entering or returning, with no separate parameter
     * object.
     */
    IXJLDocument transformXJLForRteoSdk(IXJLDocument $o_xjl_document,   // document
            TXJLTransformationSdk $o_xjl_transf);          // C/R/U/D transformation
}
