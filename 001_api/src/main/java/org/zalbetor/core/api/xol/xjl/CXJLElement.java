/*
 * Pairs the javadoc element's numeric type code with its tag name, extending the XOL element
 * constants.
 */
package org.zalbetor.core.api.xol.xjl;

import org.zalbetor.core.api.xol.CXOLElement;

/**
 * Constantes for AXJLElement.
 * 
 */

//////////////////////////
public interface CXJLElement extends CXOLElement
//////////////////////////
{
    // JAVADOC
    public static final int    I_XJL_JAVADOC = 22200;
    public static final String S_XJL_JAVADOC = "javadoc";
}
