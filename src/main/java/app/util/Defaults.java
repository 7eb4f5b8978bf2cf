package app.util;

/**
 * The shared object app.util2.ExtrasBundle keeps in its DEFAULTS constant; made by {@link #create()}.
 * No other member of it is used in the tree.
 */
public final class Defaults {
    public static Defaults create() {
        return new Defaults();
    }
}
