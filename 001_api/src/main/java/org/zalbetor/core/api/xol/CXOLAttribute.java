/*
 * Names the XML attributes stored on XOL elements, one constant per part of a Java construct. Many
 * constants share a string, so an attribute name only means something together with the kind of
 * element it sits on. Code reading attributes must pick the constant by element kind rather than
 * by value.
 */
package org.zalbetor.core.api.xol;

public interface CXOLAttribute {

    /**
     * COMPILATION_UNIT_DOC_HEADER has no matching parameter in IXOLWriter.newCompilationUnit,
     * which takes only the name.
     */
    public static final String COMPILATION_UNIT_FILE_NAME                   = "name";
    public static final String COMPILATION_UNIT_DOC_HEADER                  = "headoc";
    public static final String PACKAGE_NAMESPACE                            = "ns"; 
    public static final String IMPORT_DEPENDENCY                            = "pck";
    /**
     * TYPE_VISIBILITY, FIELD_VISIBILITY and METHOD_VISIBILITY are all "a", and "b", "c" and "d"
     * repeat across type, field and method constants with different meanings.
     */
    public static final String TYPE_VISIBILITY                              = "a";
    public static final String TYPE_CLASS_ABSTRACT_FINAL                    = "c";
    public static final String TYPE_NAME                                    = "d-name";
    public static final String TYPE_EXTENDS                                 = "extends";
    public static final String TYPE_CLASS_IMPLEMENTS                        = "implements";
    public static final String TYPE_CLASS_INNER_STATIC                      = "b";
    public static final String TYPE_INTERFACE_ABSTRACT                      = "abstract";
    public static final String FIELD_VISIBILITY                             = "a";
    public static final String FIELD_STATIC                                 = "b";
    public static final String FIELD_TRANSIENT                              = "c";
    public static final String FIELD_VOLATILE_FINAL                         = "d";
    public static final String FIELD_TYPE_NAME                              = "type";
    /**
     * The leading letters a to h follow the order these parts can take in a Java method header:
     * visibility, static, abstract or final, synchronized, type parameters, return type, name,
     * throws.
     */
    public static final String METHOD_VISIBILITY                            = "a";
    public static final String METHOD_STATIC                                = "b";
    public static final String METHOD_ABSTRACT_FINAL                        = "c";
    public static final String METHOD_SYNCHRONIZED                          = "d";
    public static final String METHOD_TYPE_PARAMETER_JAVA5                  = "e-typaram";
    public static final String METHOD_RETURN_TYPE                           = "f-type";
    public static final String METHOD_IDENTIFIER                            = "g-id";
    public static final String METHOD_THROWS                                = "h-throws";
    /**
     * VAR_STATEMENT_TYPE, VAR_SINGLE_PARAM_TYPE and EXP_VAR_DECLAR_TYPE all equal "b-type".
     */
    public static final String VAR_STATEMENT_TYPE                           = "b-type";

    /**
     * Modifiers use three different keys: "a-modifier" here, "a-mod" for a single parameter and
     * "a-final" for a variable declaration expression.
     */
    public static final String VAR_STATEMENT_MODIFIER_FINAL                 = "a-modifier";
    public static final String VAR_FRAGMENT_IDENTIFIER                      = "id";
    public static final String VAR_SINGLE_PARAM_MODIFIER                    = "a-mod";
    public static final String VAR_SINGLE_PARAM_TYPE                        = "b-type";
    public static final String VAR_SINGLE_PARAM_IDENTIFIER                  = "c-id";
    /**
     * CASE_VALUE and LITERAL_VALUE both use "val"; the infix, prefix, postfix and assignment
     * operator constants all use "op".
     */
    public static final String CASE_VALUE                                   = "val";
    public static final String LITERAL_VALUE                                = "val";
    public static final String EXP_VAR_DECLAR_MOD_FINAL                     = "a-final";
    public static final String EXP_VAR_DECLAR_TYPE                          = "b-type";
    public static final String FOR_NOPRECOND                                = "noprecond";
    public static final String EXP_INFIX_OPERATOR                           = "op";
    public static final String EXP_PREFIX_OPERATOR                          = "op";
    public static final String EXP_POSTFIX_OPERATOR                         = "op";
    /**
     * "type" is shared by the field, cast, this, array, new-instance and simple-type constants,
     * and "id" by the var fragment, super field access and both name-reference constants.
     */
    public static final String EXP_CAST_TYPE                                = "type";
    public static final String EXP_THIS_TYPE                                = "type";
    public static final String ARRAY_DIM                                    = "dim";
    public static final String ARRAY_TYPE                                   = "type";
    public static final String ACCESS_FIELD_SUPER_IDENTIFIER                = "id";
    public static final String ASSIGNMENT_OPERATOR                          = "op";
    public static final String NEW_INSTANCE_CREATION_TYPE                   = "type";
    public static final String NEW_INSTANCE_CREATION_OUTER_CLASS_IDENTIFIER = "outid";
    public static final String SIMPLE_NAME_OBJECT_OR_METHOD_IDENTIFIER      = "id";
    public static final String QUALIFIED_NAME_OBJECT_IDENTIFIER             = "id";
    public static final String SIMPLE_TYPE_TYPE                             = "type";
}
