/*
 * Matcher base fixing the string form CharMatcher.none() for every subclass.
 */
package app.text;

public abstract class NoneMatcherBase extends CharMatcher {
    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }
}
