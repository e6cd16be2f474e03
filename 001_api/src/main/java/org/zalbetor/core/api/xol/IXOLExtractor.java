/*
 * Takes an XOL document and returns one String of invoke identifiers.
 */
package org.zalbetor.core.api.xol;

public interface IXOLExtractor {

    public String extractAllInvokeIdentifier(final IXOLDocument xolDocument);
}
