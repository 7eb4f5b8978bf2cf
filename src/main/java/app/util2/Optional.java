/*
 * Holds an optional value. of() turns null into an empty instance, the one-argument constructor
 * rejects null with NullPointerException, and get() throws NoSuchElementException when empty.
 */
package app.util2;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class Optional<T> {
    public final T value;

    public Optional() {
        this.value = null;
    }

    /**
     * Use this when the value may be null; the one-argument constructor would throw.
     */
    public static <T> Optional<T> of(T value) {
        if (value == null) {
            return new Optional<>();
        } else {
            return new Optional<>(value);
        }
    }

    public Optional(T t) {
        Objects.requireNonNull(t, "value for optional is empty.");
        this.value = t;
    }

    public T get(){
        if (value != null) {
            return value;
        }
        throw new NoSuchElementException("No value present");
    }

    public boolean isPresent(){
        return (value != null);
    }
}
