/*
 * Empty abstract layer between Utils and IterableUtils; it declares no members of its own.
 */
package util.iterable;

import common.Utils;

public abstract class CollectionBase extends Utils {
}
