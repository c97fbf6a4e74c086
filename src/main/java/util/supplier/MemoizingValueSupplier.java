/*
 * Calls the delegate on the first get and returns the cached result afterwards, using a volatile
 * flag checked before and inside a lock so that later calls skip synchronization.
 */
package util.supplier;

import java.io.Serializable;

public final class MemoizingValueSupplier implements ValueSupplier, Serializable {
   public final ValueSupplier delegate;
   /**
    * Both cache fields are transient, so a deserialized copy starts uncomputed and calls the
    * delegate again.
    */
   public transient volatile boolean initialized;
   public transient Object value;

   public MemoizingValueSupplier(ValueSupplier delegate) {
      this.delegate = delegate;
   }

   public final Object get() {
      if (!this.initialized) {
         synchronized (this) {
            if (!this.initialized) {
               Object result = this.delegate.get();
               this.value = result;
               // The flag is written after the value, so any thread that reads true from the
               // volatile flag also sees the value; if the delegate throws, the flag stays false
               // and a later get retries.
               this.initialized = true;
               return result;
            }
         }
      }

      return this.value;
   }

   public final String toString() {
      Object description;
      if (this.initialized) {
         String text = String.valueOf(this.value);
         description = (new StringBuilder(text.length() + 25)).append("<supplier that returned ").append(text).append(">").toString();
      } else {
         description = this.delegate;
      }

      String text = String.valueOf(description);
      return (new StringBuilder(text.length() + 19)).append("Suppliers.memoize(").append(text).append(")").toString();
   }
}
