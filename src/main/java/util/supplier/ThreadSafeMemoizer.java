/*
 * Caches the result of a delegate that is supplied through the public delegate field, which must
 * be set before the first get. The first get calls the delegate under a lock, stores the value and
 * nulls the field. toString treats a null delegate as meaning that the value is already cached.
 */
package util.supplier;

import java.util.Objects;

public final class ThreadSafeMemoizer implements ValueSupplier {
   public volatile ValueSupplier delegate;
   public volatile boolean initialized;
   /**
    * Not volatile: it is written before the volatile initialized flag, which makes it visible to
    * readers that see the flag set.
    */
   public Object value;

   public final Object get() {
      if (!this.initialized) {
         synchronized (this) {
            if (!this.initialized) {
               ValueSupplier source = this.delegate;
               // An unset delegate fails here with NullPointerException and leaves initialized
               // false.
               Objects.requireNonNull(source);
               Object result = source.get();
               this.value = result;
               this.initialized = true;
               // the delegate is released once its value is cached
               this.delegate = null;
               return result;
            }
         }
      }

      return this.value;
   }

   public final String toString() {
      Object description = this.delegate;
      StringBuilder builder;
      if (description == null) {
         String text = String.valueOf(this.value);
         builder = new StringBuilder(text.length() + 25);
         builder.append("<supplier that returned ").append(text).append(">");
         description = builder.toString();
      }

      String text = String.valueOf(description);
      builder = new StringBuilder(text.length() + 19);
      builder.append("Suppliers.memoize(").append(text).append(")");
      return builder.toString();
   }
}
