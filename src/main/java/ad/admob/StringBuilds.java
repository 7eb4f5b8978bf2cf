package ad.admob;

public final class StringBuilds {
    /**
     * Returns the initial text followed by the number, built in a StringBuilder of the given capacity.
     */
    public static String buildString(int capacity, String initial, int more) {
        // E.g. (16, "id", 7) gives "id7"; the capacity only presizes the buffer.
        return new StringBuilder(capacity).append(initial).append(more).toString();
    }
}
