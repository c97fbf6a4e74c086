/*
 * Stores a lifecycle owner together with the shared DefaultLifecycleDefaults instance, which the
 * constructor always picks, and gives both to a new LifecycleIterator on every iterator() call.
 */
package util.iterable;

import androidx.lifecycle.c0_2;

import callbacks.LifecycleDefaults;
import callbacks.LifecycleSource;
import defaults.DefaultLifecycleDefaults;

import java.util.Iterator;

public final class LifecycleIterable implements Traversable {
   public final LifecycleDefaults defaults;
   public final LifecycleSource owner;

   public LifecycleIterable(c0_2 owner) {
      LifecycleDefaults defaults = DefaultLifecycleDefaults.instance;
      this.owner = owner;
      this.defaults = defaults;
   }

   public final Iterator iterator() {
      return new LifecycleIterator(this);
   }
}
