/*
 * Offers a plain DOM-to-DOM transform and an XOL transform chosen by a TXOLTransformation such as
 * XOL_IDENTICAL.
 */
package org.zalbetor.core.api.xol;

import org.w3c.dom.Document;

public interface IXOLTransformer {

    public Document transform(final Document domDocument);

    public IXOLDocument transformXOL(final IXOLDocument xolDocument, final TXOLTransformation xolTransformation);
}
