/*
 * An untyped java.util.List, used as the return type for groups of XOL elements.
 */
package org.zalbetor.core.api.xol;

import java.util.List;

public interface IXOLElementList extends List {
}
