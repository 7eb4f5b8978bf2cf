/*
 * Produces a value of type T on each call to get().
 */
package app.supply;

public interface Supplier<T> {
    T get();
}
