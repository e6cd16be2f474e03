/*
 * A DOM Document extended with lookups for an XOL element list by name, the first XOL child and
 * the compilation unit name.
 */
package org.zalbetor.core.api.xol;

import org.w3c.dom.Document;

public interface IXOLDocument extends Document {

    public IXOLElementList xolGetIXOLElementList(final String name);

    public IXOLElement xolGetIXOLElementFirstChild();

    public String xolGetCompilationUnitName();
}
