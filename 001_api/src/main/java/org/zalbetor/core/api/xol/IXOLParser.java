/*
 * Builds an IXOLDocument by reading the given InputStream.
 */
package org.zalbetor.core.api.xol;

import java.io.InputStream;

public interface IXOLParser {

    public IXOLDocument parseXOLDocument(final InputStream inputStream);
}
