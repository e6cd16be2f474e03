package org.zalbetor.core.api.xol;

/**
 * Each factory is named after a CXOLElement kind. String arguments are numbered rather than named,
 * so their position is the whole contract: swapping two of them still compiles.
 */
public interface IXOLWriter {

    public IXOLElement newCompilationUnit(final String xOLString);
    public IXOLElement newPackage(final String xOLString);
    public IXOLElement newImport(final String xOLString);
    /**
     * Takes five strings, one fewer than newTypeClassInner.
     */
    public IXOLElement newTypeClass(
            final String xOLString_001,
            final String xOLString_002,
            final String xOLString_003,
            final String xOLString_004,
            final String xOLString_005);
    /**
     * Takes one string more than newTypeClass; CXOLAttribute likewise has one class attribute,
     * TYPE_CLASS_INNER_STATIC, beyond the five plain class attributes.
     */
    public IXOLElement newTypeClassInner(
            final String xOLString_001,
            final String xOLString_002,
            final String xOLString_003,
            final String xOLString_004,
            final String xOLString_005,
            final String xOLString_006);
    public IXOLElement newTypeInterface(
            final String xOLString_001,
            final String xOLString_002,
            final String xOLString_003,
            final String xOLString_004,
            final String xOLString_005);
    /**
     * Takes five strings, the same count as the FIELD_ attributes in CXOLAttribute.
     */
    public IXOLElement newField(
            final String xOLString_001,
            final String xOLString_002,
            final String xOLString_003,
            final String xOLString_004,
            final String xOLString_005);
    /**
     * Takes eight strings, the same count as the METHOD_ attributes lettered a to h in
     * CXOLAttribute.
     */
    public IXOLElement newMethod(
            final String xOLString_001,
            final String xOLString_002,
            final String xOLString_003,
            final String xOLString_004,
            final String xOLString_005,
            final String xOLString_006,
            final String xOLString_007,
            final String xOLString_008);
    public IXOLElement newVarStatement(final String xOLString_001, final String xOLString_002);
    public IXOLElement newVarFragment(final String xOLString);
    /**
     * The element kind is I_VAR_SINGLE_PARAM, whose tag is "param".
     */
    public IXOLElement newVarSingle(final String xOLString_001, final String xOLString_002, final String xOLString_003);
    public IXOLElement newBlock();
    public IXOLElement newEmpty();
    public IXOLElement newTry();
    public IXOLElement newCatch();
    public IXOLElement newSwitch();
    public IXOLElement newCase(final String xOLString);
    public IXOLElement newIf();
    public IXOLElement newFor(final String xOLString);
    public IXOLElement newDo();
    public IXOLElement newWhile();
    public IXOLElement newBreak();
    public IXOLElement newThrow();
    public IXOLElement newReturn();
    public IXOLElement newSynchronized();
    public IXOLElement newContinue();
    /**
     * Null is the only literal that takes no value argument.
     */
    public IXOLElement newLiteralNull();
    /**
     * Booleans are passed as text like every other literal, matching DOM attribute values, which
     * are strings.
     */
    public IXOLElement newLiteralBoolean(final String xOLString);
    public IXOLElement newLiteralChar(final String xOLString);
    public IXOLElement newLiteralString(final String xOLString);
    public IXOLElement newLiteralNumber(final String xOLString);
    public IXOLElement newLiteralType(final String xOLString);
    public IXOLElement newInvokeMethod();
    public IXOLElement newInvokeMethodSuper();
    /**
     * The element kind is I_INVOKE_CONSTRUCTOR, whose tag is "ivkthis".
     */
    public IXOLElement newInvokeConstructor();
    public IXOLElement newInvokeConstructorSuper();
    public IXOLElement newExpVarDeclaration(final String xOLString_001, final String xOLString_002);
    public IXOLElement newExpInfix(final String xOLString);
    public IXOLElement newExpPrefix(final String xOLString);
    public IXOLElement newExpPostFix(final String xOLString);
    public IXOLElement newExpCast(final String xOLString);
    public IXOLElement newExpThis(final String xOLString);
    public IXOLElement newExpConditional();
    public IXOLElement newExpParenthesized();
    public IXOLElement newExpInstanceof();
    /**
     * Array creation and array type are the only factories that take an int.
     */
    public IXOLElement newArrayCreation(final int xOLInt);
    public IXOLElement newArrayType(final String xOLString, final int xOLInt);
    public IXOLElement newArrayInitializer();
    public IXOLElement newAccessArray();
    public IXOLElement newAccessField();
    public IXOLElement newAccessFieldSuper(final String xOLString);
    public IXOLElement newAssignment(final String xOLString);
    public IXOLElement newNewInstanceCreation(final String xOLString_001, final String xOLString_002);
    /**
     * The tag for this kind is "cls", distinct from "class".
     */
    public IXOLElement newAnonymousClassDeclaration();
    public IXOLElement newSimpleNameObjectUid(final String xOLString);
    public IXOLElement newSimpleNameMethodInvokedUid(final String xOLString);
    public IXOLElement newQualifiedNameUid(final String xOLString);
    public IXOLElement newSimpleType(final String xOLString);
    public IXOLElement newInitializer();
}
