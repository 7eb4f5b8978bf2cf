/*
 * Defines a one-method contract whose implementers supply a no-argument dispose action returning
 * nothing.
 */
package app.disposal;

public interface Disposable {
    void dispose();
}
