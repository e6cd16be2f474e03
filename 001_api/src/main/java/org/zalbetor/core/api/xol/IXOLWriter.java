/*
 * Factory contract for XOL elements. No method takes a parent element, so linking results into a
 * tree is done separately, for instance with IXOLElement.xolAppendChild. Parameters follow
 * CXOLAttribute keys in count and order; for example, newMethod's eight parameters line up with
 * METHOD_VISIBILITY "a" through METHOD_THROWS "h-throws".
 */
package org.zalbetor.core.api.xol;

/**
 * Each factory is named after a CXOLElement kind.
 */
public interface IXOLWriter {

    public IXOLElement newCompilationUnit(final String name);
    public IXOLElement newPackage(final String ns);
    public IXOLElement newImport(final String qualifiedName);
    /**
     * The five strings come in the order visibility, class modifier, name, implements, extends, so
     * extends comes last even though CXOLAttribute lists it before implements.
     */
    public IXOLElement newTypeClass(
            final String accessModifier,
            final String classModifier,
            final String identifier,
            final String implementsList,
            final String extendsType);
    /**
     * Adds modifier1 ahead of classModifier, matching TYPE_CLASS_INNER_STATIC "b" sitting between
     * "a" and "c".
     */
    public IXOLElement newTypeClassInner(
            final String accessModifier,
            final String modifier1,
            final String classModifier,
            final String identifier,
            final String implementsList,
            final String extendsType);
    /**
     * Unlike in newTypeClassInner, modifier1 comes after classModifier here, so positional
     * arguments cannot be carried over between the two.
     */
    public IXOLElement newTypeInterface(
            final String accessModifier,
            final String classModifier,
            final String modifier1,
            final String identifier,
            final String extendsList);
    /**
     * The three modifier slots follow FIELD_STATIC "b", FIELD_TRANSIENT "c" and
     * FIELD_VOLATILE_FINAL "d", in that order.
     */
    public IXOLElement newField(
            final String accessModifier,
            final String modifier1,
            final String modifier2,
            final String modifier3,
            final String type);
    public IXOLElement newMethod(
            final String accessModifier,
            final String modifier1,
            final String modifier2,
            final String modifier3,
            final String typeParameters,
            final String type,
            final String identifier,
            final String throwsList);
    /**
     * These split what newVarSingle takes in one call: modifier and type go to newVarStatement,
     * and the identifier goes to newVarFragment.
     */
    public IXOLElement newVarStatement(final String modifier, final String type);
    public IXOLElement newVarFragment(final String identifier);
    public IXOLElement newVarSingle(final String modifier, final String type, final String identifier);
    public IXOLElement newBlock();
    public IXOLElement newEmpty();
    public IXOLElement newTry();
    public IXOLElement newCatch();
    public IXOLElement newSwitch();
    public IXOLElement newCase(final String value);
    public IXOLElement newIf();
    /**
     * noPrecond is a String, not a boolean, in line with the FOR_NOPRECOND attribute key.
     */
    public IXOLElement newFor(final String noPrecond);
    public IXOLElement newDo();
    public IXOLElement newWhile();
    public IXOLElement newBreak();
    public IXOLElement newThrow();
    public IXOLElement newReturn();
    public IXOLElement newSynchronized();
    public IXOLElement newContinue();
    /**
     * newLiteralNull takes no value; the other literal factories take theirs as a String, booleans
     * and numbers included.
     */
    public IXOLElement newLiteralNull();
    public IXOLElement newLiteralBoolean(final String value);
    public IXOLElement newLiteralChar(final String value);
    public IXOLElement newLiteralString(final String value);
    public IXOLElement newLiteralNumber(final String value);
    public IXOLElement newLiteralType(final String value);
    public IXOLElement newInvokeMethod();
    public IXOLElement newInvokeMethodSuper();
    public IXOLElement newInvokeConstructor();
    public IXOLElement newInvokeConstructorSuper();
    public IXOLElement newExpVarDeclaration(final String modifier, final String type);
    public IXOLElement newExpInfix(final String operator);
    public IXOLElement newExpPrefix(final String operator);
    public IXOLElement newExpPostFix(final String operator);
    public IXOLElement newExpCast(final String type);
    public IXOLElement newExpThis(final String idClass);
    public IXOLElement newExpConditional();
    public IXOLElement newExpParenthesized();
    public IXOLElement newExpInstanceof();
    public IXOLElement newArrayCreation(final int dim);
    public IXOLElement newArrayType(final String type, final int dim);
    public IXOLElement newArrayInitializer();
    public IXOLElement newAccessArray();
    public IXOLElement newAccessField();
    public IXOLElement newAccessFieldSuper(final String identifier);
    public IXOLElement newAssignment(final String operator);
    public IXOLElement newNewInstanceCreation(final String type, final String uidparent);
    public IXOLElement newAnonymousClassDeclaration();
    /**
     * Each of the three name factories takes one identifier;
     * SIMPLE_NAME_OBJECT_OR_METHOD_IDENTIFIER and QUALIFIED_NAME_OBJECT_IDENTIFIER are both "id".
     */
    public IXOLElement newSimpleNameObjectUid(final String identifier);
    public IXOLElement newSimpleNameMethodInvokedUid(final String identifier);
    public IXOLElement newQualifiedNameUid(final String identifier);
    public IXOLElement newSimpleType(final String type);
    public IXOLElement newInitializer();
}
