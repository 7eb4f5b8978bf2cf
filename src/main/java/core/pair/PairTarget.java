package core.pair;

/**
 * The target half of a PairKey. PairKey hashes it by {@link #value} and compares it with equals.
 */
public final class PairTarget {
    public final Object value;

    public PairTarget(Object value) {
        this.value = value;
    }
}
