package core.pair;

/**
 * Pairs a key object with a target. Two instances are equal when they hold the
 * same key instance and equal targets.
 */
public final class PairKey {

    public final Object key;
    public final PairTarget target;
    /**
     * Volatile, so a change made on one thread is seen by other threads without locking.
     */
    public volatile boolean active;

    public PairKey(Object key, PairTarget target) {
        this.key = key;
        this.target = target;
        /*Create Default Active is TRUE*/
        active = true;
    }

    /**
     * Equality compares key by identity, not key.equals, and target by equals; a null target
     * throws here.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof PairKey
                && (key == ((PairKey) obj).key)
                && target.equals(((PairKey) obj).target);
    }

    @Override
    public int hashCode() {
        return key.hashCode() + target.value.hashCode();
    }
}
