/*
 * Spellings of the Java tokens the XJL grammar works with: single-character punctuation first,
 * then keywords grouped as header, type declaration, method, modifier and statement words. Each
 * constant holds the literal source text, so code can compare or emit tokens through these names
 * instead of raw strings.
 */
package org.zalbetor.core.api.xol.xjl;

/**
 * Constantes for XJL Grammar Syntax.
 * 
 */

//////////////////////////
public interface CXJLGrammarSyntax
//////////////////////////
{
	
    /** 
     *                 
     *  XJL Grammar Syntax
     * 
     */
    
    public static final String S_KC_SPACE                = " ";
    public static final String S_KC_DOT                  = ".";
    public static final String S_KC_COMMA                = ",";
    public static final String S_KC_LEFTPAREN            = "(";
    public static final String S_KC_RIGHTPAREN           = ")";
    public static final String S_KC_LEFTBRACE            = "{";
    public static final String S_KC_RIGHTBRACE           = "}";
    public static final String S_KC_LEFTBRACKET          = "[";
    public static final String S_KC_RIGHTBRACKET         = "]";
    public static final String S_KC_EQUALS               = "=";
    public static final String S_KC_SEMICOLON            = ";";
    public static final String S_KC_COLON                = ":";
    public static final String S_KC_QUESTIONMARK         = "?";
    public static final String S_KC_LOWERTHAN            = "<";
    public static final String S_KC_GREATERTHAN          = ">";
    
    /**
     * Keywords that open a compilation unit's header declarations.
     */
    public static final String S_KW_PACKAGE              = "package";
    public static final String S_KW_IMPORT               = "import";
    
    /**
     * Type declaration keywords; extends and implements introduce the supertype lists that follow
     * a type name.
     */
    public static final String S_KW_TYPE_INTERFACE       = "interface";
    public static final String S_KW_TYPE_CLASS           = "class";
    public static final String S_KW_TYPE_EXTENDS         = "extends";
    public static final String S_KW_TYPE_IMPLEMENTS      = "implements";
    
    /**
     * Keyword that opens a method's exception list after its parameter list.
     */
    public static final String S_KW_METHOD_THROWS        = "throws";
    
    /**
     * Modifier words; the text synchronized appears again below as a statement keyword, because
     * Java uses it both as a method modifier and as a block statement.
     */
    public static final String S_KW_MOD_PUBLIC           = "public";
    public static final String S_KW_MOD_PROTECTED        = "protected";
    public static final String S_KW_MOD_PRIVATE          = "private";
    public static final String S_KW_MOD_FINAL            = "final";
    public static final String S_KW_MOD_TRANSIENT        = "transient";
    public static final String S_KW_MOD_VOLATILE         = "volatile";
    public static final String S_KW_MOD_ABSTRACT         = "abstract";
    public static final String S_KW_MOD_STATIC           = "static";
    public static final String S_KW_MOD_SYNCHRONIZED     = "synchronized";
  
    /**
     * Statement and expression keywords; the default case is spelled default, the label of a
     * switch's fallback branch.
     */
    public static final String S_KW_LANG_FOR             = "for";
    public static final String S_KW_LANG_IF              = "if";
    public static final String S_KW_LANG_ELSE            = "else";
    public static final String S_KW_LANG_DO              = "do";
    public static final String S_KW_LANG_WHILE           = "while";
    public static final String S_KW_LANG_SWITCH          = "switch";
    public static final String S_KW_LANG_CASE            = "case";
    public static final String S_KW_LANG_CASE_DEFAULT    = "default";
    public static final String S_KW_LANG_BREAK           = "break";
    public static final String S_KW_LANG_TRY             = "try";
    public static final String S_KW_LANG_CATCH           = "catch";
    public static final String S_KW_LANG_THROW           = "throw";
    public static final String S_KW_LANG_RETURN          = "return";
    public static final String S_KW_LANG_NEW             = "new";
    public static final String S_KW_LANG_SUPER           = "super";
    public static final String S_KW_LANG_THIS            = "this";
    public static final String S_KW_LANG_FINALLY         = "finally";
    public static final String S_KW_LANG_INSTANCEOF      = "instanceof";
    public static final String S_KW_LANG_CONTINUE        = "continue";
    /**
     * Same text as S_KW_MOD_SYNCHRONIZED, so a match on the string alone cannot tell the modifier
     * from the block statement; the surrounding tokens must decide.
     */
    public static final String S_KW_LANG_SYNCHRONIZED    = "synchronized";
  
    /**
     * A static initializer block starts with the word static, so this holds the same text as
     * S_KW_MOD_STATIC.
     */
    public static final String S_KW_LANG_INITIALIZER     = "static";
    /**
     * void is the return type of methods that return no value.
     */
    public static final String S_KW_LANG_VOID            = "void";
	
	
}
