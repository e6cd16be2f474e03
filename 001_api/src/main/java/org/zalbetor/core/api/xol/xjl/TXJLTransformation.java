package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.TXOLTransformation;

/**
 * TXJLTransformation of java source code transformations.
 * 
 */
//////////////////////////
public class TXJLTransformation extends TXOLTransformation
//////////////////////////
{    
    /**
     * Transformation codes start at 22201, just above the javadoc element code 22200, so the two
     * numbering schemes stay apart.
     */
    public static final int I_XJL_JAVADOC                 = 22201;
    public static final int I_XJL_FIELD_FORMATTING        = 22202; //Changes constants to UPPER_CASE, fields to _lower_case, method parameters to lowerCase and method local variables to lower_case: 
    public static final int I_XJL_STRING_MEMBERIZE        = 22203; //Converts all string constants to static fields, if there are not equal:
    public static final int I_XJL_STRING_EXTERNALIZE      = 22204; //Replaces all string constants with nls() calls, except in statements already involving nls() and System.out|err:

	
    /**
     * Public so the SDK subclass and callers can build further transformation kinds.
     */
    public TXJLTransformation(String $s_type, int $i_type){
		super($s_type, $i_type);
	}
    
    /**
     * Each shared instance pairs a name with its code; keep the two matched when adding new ones.
     */
    public final static TXJLTransformation XJL_JAVADOC            = new TXJLTransformation("javadoc", I_XJL_JAVADOC);
    public final static TXJLTransformation XJL_FIELD_FORMATTING   = new TXJLTransformation("fieldFormatting", I_XJL_FIELD_FORMATTING);
    public final static TXJLTransformation XJL_STRING_MEMBERIZE   = new TXJLTransformation("stringMemberize", I_XJL_STRING_MEMBERIZE);
    public final static TXJLTransformation XJL_STRING_EXTERNALIZE = new TXJLTransformation("stringExternalize", I_XJL_STRING_EXTERNALIZE);
 	
}
