/*
 * Exposes one given Iterator as a Traversable; since iterator() always returns that same object, a
 * second traversal continues where the first stopped.
 */
package util.iterable;

import java.util.Iterator;

public final class IteratorIterable implements Traversable {
   public final Iterator iterator;

   public IteratorIterable(Iterator iterator) {
      this.iterator = iterator;
   }

   public final Iterator iterator() {
      return this.iterator;
   }
}
