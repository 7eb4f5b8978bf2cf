/*
 * Mutable holder grouping a Payload with two long fields and an int field.
 */
package ads.wiring;

public final class CacheRecord {
    public Payload payload;
    public long createdAt;
    public long expiresAt;
    public int retryCount;
}
