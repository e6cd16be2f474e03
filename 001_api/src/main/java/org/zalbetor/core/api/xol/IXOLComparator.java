/*
 * Compares two XOL documents into an untyped Collection, or tests two documents or two elements
 * for strict identity as a boolean.
 */
package org.zalbetor.core.api.xol;

import java.util.Collection;

public interface IXOLComparator {

    public Collection compareXOLDocument(final IXOLDocument xolDocument1, final IXOLDocument xolDocument2);

    public boolean areStrictlyIdentical(final IXOLDocument xolDocument1, final IXOLDocument xolDocument2);

    public boolean areStrictlyIdentical(final IXOLElement xolElement1, final IXOLElement xolElement2);
}
