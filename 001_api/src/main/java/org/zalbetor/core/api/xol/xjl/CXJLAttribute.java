/*
 * Attribute-name constants for XJL documents, added to the inherited XOL attribute set.
 */
package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.CXOLAttribute;

/**
 * Constantes for AXJLAttribute.
 * 
 */

//////////////////////////
public interface CXJLAttribute extends CXOLAttribute
//////////////////////////
{
    /**
     * z-o and z-l name the attributes in which the admin builder records an element's source
     * offset and length.
     */
    public static final String ADMIN_COMMON_OFFSET = "z-o";
    public static final String ADMIN_COMMON_LENGTH = "z-l";

    /** javadoc documentation administration specifics **/
    public static final String JAVADOC_DOC = "doc";
}
