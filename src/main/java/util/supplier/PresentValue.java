/*
 * Represents a present optional value: isPresent always reports true, get returns the held object,
 * and two PresentValue instances are equal when their held objects are.
 */
package util.supplier;

public final class PresentValue extends OptionalValue {
   public final Object value;

   public PresentValue(Object value) {
      this.value = value;
   }

   public final boolean equals(Object other) {
      if (other instanceof PresentValue) {
         PresentValue present = (PresentValue)other;
         // Calls equals on the held value, so the value must not be null here or in hashCode.
         return this.value.equals(present.value);
      } else {
         return false;
      }
   }

   public final Object get() {
      return this.value;
   }

   public final int hashCode() {
      // A fixed offset separates this hash from the bare value's hash: a value hashing to 0 gives
      // 1502476572, and large sums wrap around in int arithmetic.
      return this.value.hashCode() + 1502476572;
   }

   public final boolean isPresent() {
      return true;
   }

   public final String toString() {
      String text = String.valueOf(this.value);
      return (new StringBuilder(text.length() + 13)).append("Optional.of(").append(text).append(")").toString();
   }
}
