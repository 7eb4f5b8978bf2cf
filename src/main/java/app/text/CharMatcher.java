/*
 * Tests single characters; splitters use it to locate separators.
 */
package app.text;

public abstract class CharMatcher {
    public abstract boolean matches(char c);
}
