/*
 * Single-method interface for producing an Object on demand through get.
 */
package util.supplier;

public interface ValueSupplier {
   Object get();
}
