/*
 * Returns the same object from every get call, with equality, hash and text all derived from that
 * one object.
 */
package util.supplier;

import common.Utils;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements ValueSupplier, Serializable {
   public final Object instance;

   public ConstantSupplier(Object instance) {
      this.instance = instance;
   }

   public final boolean equals(Object other) {
      if (other instanceof ConstantSupplier) {
         ConstantSupplier supplier = (ConstantSupplier)other;
         return Utils.equal(this.instance, supplier.instance);
      } else {
         return false;
      }
   }

   public final Object get() {
      return this.instance;
   }

   public final int hashCode() {
      // Arrays.hashCode over a one-element array gives 31 plus the object's hash, or 31 for null.
      Object[] values = new Object[]{this.instance};
      return Arrays.hashCode(values);
   }

   public final String toString() {
      String text = String.valueOf(this.instance);
      // The capacity adds 22, the length of the fixed prefix plus the closing parenthesis around
      // the text.
      return (new StringBuilder(text.length() + 22)).append("Suppliers.ofInstance(").append(text).append(")").toString();
   }
}
