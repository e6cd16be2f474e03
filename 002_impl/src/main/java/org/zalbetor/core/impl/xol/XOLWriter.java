/*
 * Builds the elements of an XOL tree that describes Java source code. Each factory method asks the
 * FXOL factory for a new element bound to the shared owner document, giving it a short tag and a
 * CXOLElement kind constant, and then stores its string arguments as attributes. All methods use
 * one static owner document, which singletonIXOLWriter sets, so that call must come before any
 * factory call, and each element goes to whichever document was set last. Optional arguments that
 * are null leave their attribute out. The writer never attaches children, so callers build the
 * tree by nesting the returned elements.
 */
package org.zalbetor.core.impl.xol;

import org.zalbetor.core.api.xol.CXOLElement;
import org.zalbetor.core.api.xol.FXOL;
import org.zalbetor.core.api.xol.IXOLDocument;
import org.zalbetor.core.api.xol.IXOLElement;
import org.zalbetor.core.api.xol.IXOLWriter;

public class XOLWriter implements IXOLWriter {

    /**
     * Protected, so code outside the package and its subclasses reaches the writer only through
     * singletonIXOLWriter.
     */
    protected XOLWriter() {}

    /**
     * Created once when the class loads, and returned by every call to singletonIXOLWriter.
     */
    protected static IXOLWriter _IXOLWriter_singleton = new XOLWriter();
    /**
     * Static, so all callers share it. Until singletonIXOLWriter first runs it is null, and that
     * null is what every factory method would pass to FXOL.
     */
    protected static IXOLDocument _IXOLDocument_owner;
    
    // Sets the document that receives all elements created afterwards by the shared writer.
    public static IXOLWriter singletonIXOLWriter(IXOLDocument owner) {
        // Overwrites the owner for every holder of the writer, so a later call with another
        // document redirects elements created through earlier references too.
        XOLWriter._IXOLDocument_owner = owner;
        return XOLWriter._IXOLWriter_singleton;
    }
    
    public IXOLElement newCompilationUnit(String name) {
        // Names the unit through the "name" attribute, written even when name is null.
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "cu", CXOLElement.I_COMPILATION_UNIT);
        e.setAttribute( "name", name);
        return e;
    }

    public IXOLElement newPackage(String ns) {
        // Stores the package name under "ns" with no null check.
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "package", CXOLElement.I_PACKAGE);
        e.setAttribute( "ns", ns);
        return e;
    }

    public IXOLElement newImport(String qualifiedName) {
        // Stores the imported name under "pck", not under a "name" attribute.
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "import", CXOLElement.I_IMPORT);
        e.setAttribute( "pck", qualifiedName);
        return e;
    }

    /**
     * The parameter order differs from the attribute order: implementsList becomes "implements"
     * and extendsType becomes "extends". Each null modifier or supertype leaves its attribute out.
     */
    public IXOLElement newTypeClass(String accessModifier, String classModifier, String identifier, String implementsList, String extendsType) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "class", CXOLElement.I_TYPE_CLASS);
        if ( accessModifier != null)
            e.setAttribute( "a", accessModifier);
        if ( classModifier != null)
            e.setAttribute( "c", classModifier);
        // The identifier is written without a null check, unlike the modifiers and supertypes
        // around it.
        e.setAttribute( "d-name", identifier);
        if ( extendsType != null)
            e.setAttribute( "extends", extendsType);
        if ( implementsList != null)
            e.setAttribute( "implements", implementsList);
        return e;
    }

    /**
     * Works like newTypeClass but adds modifier1 under "b", between "a" and "c". For example,
     * ("public", "static", "final", "Node", null, "Base") yields a=public, b=static, c=final,
     * d-name=Node and extends=Base, with no implements attribute.
     */
    public IXOLElement newTypeClassInner(String accessModifier, String modifier1, String classModifier, String identifier, String implementsList, String extendsType) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "class-inner", CXOLElement.I_TYPE_CLASS_INNER);
        if ( accessModifier != null)
            e.setAttribute( "a", accessModifier);
        if ( modifier1 != null)
            e.setAttribute( "b", modifier1);
        if ( classModifier != null)
            e.setAttribute( "c", classModifier);
        e.setAttribute( "d-name", identifier);
        if ( extendsType != null)
            e.setAttribute( "extends", extendsType);
        if ( implementsList != null)
            e.setAttribute( "implements", implementsList);
        return e;
    }

    /**
     * Here classModifier is stored under "abstract", not "c", and extendsList holds the extended
     * types under "extends".
     */
    public IXOLElement newTypeInterface(String accessModifier, String classModifier, String modifier1, String identifier, String extendsList) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "interface", CXOLElement.I_TYPE_INTERFACE);
        if ( accessModifier != null)
            e.setAttribute( "a", accessModifier);
        if ( classModifier != null)
            e.setAttribute( "abstract", classModifier);
        if ( modifier1 != null)
            e.setAttribute( "b", modifier1);
        // As with classes, the identifier is always written under "d-name", so readers can look up
        // the type name the same way for all three type kinds.
        e.setAttribute( "d-name", identifier);
        if ( extendsList != null)
            e.setAttribute( "extends", extendsList);
        return e;
    }

    /**
     * Stores up to four modifiers under "a" to "d" and an optional type. No field name is written
     * here, so the element carries only modifiers and type.
     */
    public IXOLElement newField(String accessModifier, String modifier1, String modifier2, String modifier3, String type) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "field", CXOLElement.I_FIELD);
        if (accessModifier != null)
            e.setAttribute("a", accessModifier);
        if (modifier1 != null)
            e.setAttribute("b", modifier1);
        if (modifier2 != null)
            e.setAttribute("c", modifier2);
        if (modifier3 != null)
            e.setAttribute("d", modifier3);
        if (type != null)
            e.setAttribute("type", type);
        return e;
    }

    /**
     * Modifiers go to "a" to "d" and optional type parameters to "e-typaram". The return type
     * "f-type" and name "g-id" are always written, and "h-throws" only when throwsList is
     * non-null. For example, ("public", "static", null, null, null, "void", "main", null) yields
     * a, b, f-type and g-id only.
     */
    public IXOLElement newMethod(String accessModifier, String modifier1, String modifier2, String modifier3, String typeParameters, String type, String identifier, String throwsList) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "method", CXOLElement.I_METHOD);
        if (accessModifier != null)
            e.setAttribute("a", accessModifier);
        if (modifier1 != null)
            e.setAttribute("b", modifier1);
        if (modifier2 != null)
            e.setAttribute("c", modifier2);
        if (modifier3 != null)
            e.setAttribute("d", modifier3);
        if (typeParameters != null)
            e.setAttribute("e-typaram", typeParameters);
        e.setAttribute("f-type", type);
        e.setAttribute("g-id", identifier);
        if (throwsList != null)
            e.setAttribute("h-throws", throwsList);
        return e;
    }

    public IXOLElement newVarStatement(String modifier, String type) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "varstm", CXOLElement.I_VAR_STATEMENT);
        // The modifier is stored under "a-modifier", whereas newVarSingle uses "a-mod" and
        // newExpVarDeclaration uses "a-final", so readers must match the attribute name to the
        // element kind.
        if (modifier != null)
            e.setAttribute("a-modifier", modifier);
        e.setAttribute("b-type", type);
        return e;
    }

    public IXOLElement newVarFragment(String identifier) {
        // Holds one declared name under "id", separate from the type held by the statement
        // element.
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "var", CXOLElement.I_VAR_FRAGMENT);
        e.setAttribute("id", identifier);
        return e;
    }

    public IXOLElement newVarSingle(String modifier, String type, String identifier) {
        // Uses the tag "param" and the kind I_VAR_SINGLE_PARAM, and puts modifier, type and name
        // on a single element instead of splitting them into a statement and fragments.
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "param", CXOLElement.I_VAR_SINGLE_PARAM);
        if (modifier != null)
            e.setAttribute("a-mod", modifier);
        e.setAttribute("b-type", type);
        e.setAttribute("c-id", identifier);
        return e;
    }

    public IXOLElement newBlock() {
        // This element and the other structural ones up to newContinue carry no attributes;
        // everything they contain must be added by the caller.
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "blk", CXOLElement.I_BLOCK);
        return e;
    }

    public IXOLElement newEmpty() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "empty", CXOLElement.I_EMPTY);
        return e;
    }

    public IXOLElement newTry() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "try", CXOLElement.I_TRY);
        return e;
    }

    public IXOLElement newCatch() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "catch", CXOLElement.I_CATCH);
        return e;
    }

    public IXOLElement newSwitch() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "switch", CXOLElement.I_SWITCH);
        return e;
    }

    public IXOLElement newCase(String value) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "case", CXOLElement.I_CASE);
        // A null value produces a "case" element with no "val" attribute at all, rather than an
        // empty one.
        if (value != null)
            e.setAttribute("val", value);
        return e;
    }

    public IXOLElement newIf() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "if", CXOLElement.I_IF);
        return e;
    }

    public IXOLElement newFor(String noPrecond) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "for", CXOLElement.I_FOR);
        // The noprecond text is stored exactly as given, and only when it is non-null.
        if (noPrecond != null)
            e.setAttribute("noprecond", noPrecond);
        return e;
    }

    public IXOLElement newDo() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "do", CXOLElement.I_DO);
        return e;
    }

    public IXOLElement newWhile() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "while", CXOLElement.I_WHILE);
        return e;
    }

    public IXOLElement newBreak() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "break", CXOLElement.I_BREAK);
        return e;
    }

    public IXOLElement newThrow() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "throw", CXOLElement.I_THROW);
        return e;
    }

    public IXOLElement newReturn() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "return", CXOLElement.I_RETURN);
        return e;
    }

    public IXOLElement newSynchronized() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "sync", CXOLElement.I_SYNCHRONIZED);
        return e;
    }

    public IXOLElement newContinue() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "continue", CXOLElement.I_CONTINUE);
        return e;
    }

    public IXOLElement newLiteralNull() {
        // The only literal that takes no argument; "val" is always the fixed text "null".
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "nul", CXOLElement.I_LIT_NULL);
        e.setAttribute("val", "null");
        return e;
    }

    public IXOLElement newLiteralBoolean(String value) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "boo", CXOLElement.I_LIT_BOOLEAN);
        // Literal values are kept as the caller's strings, with no parsing or checking, and "val"
        // is written even when the value is null.
        e.setAttribute("val", value);
        return e;
    }

    public IXOLElement newLiteralChar(String value) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "chr", CXOLElement.I_LIT_CHAR);
        e.setAttribute("val", value);
        return e;
    }

    public IXOLElement newLiteralString(String value) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "str", CXOLElement.I_LIT_STRING);
        e.setAttribute("val", value);
        return e;
    }

    public IXOLElement newLiteralNumber(String value) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "num", CXOLElement.I_LIT_NUMBER);
        e.setAttribute("val", value);
        return e;
    }

    public IXOLElement newLiteralType(String value) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "typ", CXOLElement.I_LIT_TYPE);
        e.setAttribute("val", value);
        return e;
    }

    public IXOLElement newInvokeMethod() {
        // Method calls, constructor calls and their super forms each get their own tag and kind.
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "invoke", CXOLElement.I_INVOKE_METHOD);
        return e;
    }

    public IXOLElement newInvokeMethodSuper() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "ivksup", CXOLElement.I_INVOKE_METHOD_SUPER);
        return e;
    }

    public IXOLElement newInvokeConstructor() {
        // The tag here is "ivkthis", while newInvokeConstructorSuper below uses "super", so the
        // tag and the method name do not share a word.
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "ivkthis", CXOLElement.I_INVOKE_CONSTRUCTOR);
        return e;
    }

    public IXOLElement newInvokeConstructorSuper() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "super", CXOLElement.I_INVOKE_CONSTRUCTOR_SUPER);
        return e;
    }

    public IXOLElement newExpVarDeclaration(String modifier, String type) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "expvar", CXOLElement.I_EXP_VARIABLE_DECLARATION);
        // The modifier is stored under "a-final" whatever text it holds, and the type under
        // "b-type" without a null check.
        if (modifier != null)
            e.setAttribute("a-final", modifier);
        e.setAttribute("b-type", type);
        return e;
    }

    public IXOLElement newExpInfix(String operator) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "infix", CXOLElement.I_EXP_INFIX);
        // The operator text is stored as given under "op", as it is for prefix, postfix and
        // assignment elements. Operands are not attached here.
        e.setAttribute( "op", operator);
        return e;
    }

    public IXOLElement newExpPrefix(String operator) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "prefix", CXOLElement.I_EXP_PREFIX);
        e.setAttribute( "op", operator);
        return e;
    }

    public IXOLElement newExpPostFix(String operator) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "postfix", CXOLElement.I_EXP_POSTFIX);
        e.setAttribute( "op", operator);
        return e;
    }

    public IXOLElement newExpCast(String type) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "cast", CXOLElement.I_EXP_CAST);
        // The target type is written under "type" without a null check.
        e.setAttribute("type", type);
        return e;
    }

    public IXOLElement newExpThis(String idClass) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "this", CXOLElement.I_EXP_THIS);
        // The qualifying class name is optional, and when present it goes under "type", the same
        // attribute other elements use for type names.
        if (idClass != null)
            e.setAttribute("type", idClass);
        return e;
    }

    public IXOLElement newExpConditional() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "expcon", CXOLElement.I_EXP_CONDITIONAL);
        return e;
    }

    public IXOLElement newExpParenthesized() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "exppar", CXOLElement.I_EXP_PARENTHESIZED);
        return e;
    }

    public IXOLElement newExpInstanceof() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "instof", CXOLElement.I_EXP_INSTANCEOF);
        return e;
    }

    public IXOLElement newArrayCreation(int dim) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "arrcre", CXOLElement.I_ARRAY_CREATION);
        // Only a dimension of exactly 0 is left out. For example, dim 2 writes dim="2", and a
        // negative dim is also written, because no other value is checked.
        if (dim != 0)
            e.setAttribute("dim", String.valueOf(dim));
        return e;
    }

    public IXOLElement newArrayType(String type, int dim) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "arrtyp", CXOLElement.I_ARRAY_TYPE);
        // Same dimension rule as newArrayCreation, while the element type is always written under
        // "type".
        if (dim != 0)
            e.setAttribute("dim", String.valueOf(dim));
        e.setAttribute("type", type);
        return e;
    }

    public IXOLElement newArrayInitializer() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "arrini", CXOLElement.I_ARRAY_INITIALIZER);
        return e;
    }

    public IXOLElement newAccessArray() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "accarr", CXOLElement.I_ACCESS_ARRAY);
        return e;
    }

    public IXOLElement newAccessField() {
        // Carries no attributes; the field name is expected among its children.
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "accfld", CXOLElement.I_ACCESS_FIELD);
        return e;
    }

    public IXOLElement newAccessFieldSuper(String identifier) {
        // Unlike newAccessField, this form stores the field name directly under "id".
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "accfldsup", CXOLElement.I_ACCESS_FIELD_SUPER);
        e.setAttribute("id", identifier);
        return e;
    }

    public IXOLElement newAssignment(String operator) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "assign", CXOLElement.I_ASSIGNMENT);
        e.setAttribute("op", operator);
        return e;
    }

    public IXOLElement newNewInstanceCreation(String type, String uidparent) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "new", CXOLElement.I_NEW_INSTANCE_CREATION);
        // The type is always written, while "outid" is added only for a non-null uidparent.
        e.setAttribute("type", type);
        if (uidparent != null)
            e.setAttribute("outid", uidparent);
        return e;
    }

    public IXOLElement newAnonymousClassDeclaration() {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "cls", CXOLElement.I_ANONYMOUS_CLASS_DECLARATION);
        return e;
    }

    public IXOLElement newSimpleNameObjectUid(String identifier) {
        // These three name elements all store their identifier under "id" and differ only in tag
        // and kind.
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "obj", CXOLElement.I_SIMPLE_NAME_OBJECT_UID);
        e.setAttribute("id", identifier);
        return e;
    }

    public IXOLElement newSimpleNameMethodInvokedUid(String identifier) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "mth", CXOLElement.I_SIMPLE_NAME_METHOD_INVOKED_UID);
        e.setAttribute("id", identifier);
        return e;
    }

    public IXOLElement newQualifiedNameUid(String identifier) {
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "qn", CXOLElement.I_QUALIFIED_NAME_UID);
        e.setAttribute("id", identifier);
        return e;
    }

    public IXOLElement newSimpleType(String type) {
        // The name of the type is written under "type" with no null check.
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "styp", CXOLElement.I_SIMPLE_TYPE);
        e.setAttribute("type", type);
        return e;
    }

    public IXOLElement newInitializer() {
        // Like the other structural elements, an initializer holds no attributes, and its body is
        // added by the caller.
        IXOLElement e = FXOL.get().newIXOLElement(XOLWriter._IXOLDocument_owner, "itlzer", CXOLElement.I_INITIALIZER);
        return e;
    }

}
