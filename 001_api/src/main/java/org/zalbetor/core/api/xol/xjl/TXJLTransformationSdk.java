/*
 * SDK transformation kinds for method entering and method returning, built like the parent's
 * constants but with codes 33301 and 33302, outside the 22201 to 22204 range of
 * TXJLTransformation.
 */
package org.zalbetor.core.api.xol.xjl;

/**
 * TXJLTransformationSdk of java source code transformations.
 * 
 */
//////////////////////////
public class TXJLTransformationSdk extends TXJLTransformation
//////////////////////////
{
    public final static int I_XJL_SDK_METHOD_ENTERING  = 33301;
    public final static int I_XJL_SDK_METHOD_RETURNING = 33302;
    
    /**
     * Despite the parameter names, this constructor builds both constants, passing name and code
     * up to TXJLTransformation.
     */
    public TXJLTransformationSdk(String $s_type_methodentering, int $i_type_methodentering){
		super($s_type_methodentering, $i_type_methodentering);
	}
    
    public final static TXJLTransformationSdk XJL_SDK_METHOD_ENTERING  = new TXJLTransformationSdk("MethodEntering", I_XJL_SDK_METHOD_ENTERING);
    public final static TXJLTransformationSdk XJL_SDK_METHOD_RETURNING = new TXJLTransformationSdk("MethodReturning", I_XJL_SDK_METHOD_RETURNING);
                                                                      
    
}
