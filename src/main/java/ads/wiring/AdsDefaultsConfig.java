package ads.wiring;

/**
 * The configuration AdsDefaults.defaultConfig holds, built from one int (AdsDefaults passes 0). No
 * member of it is read in the tree.
 */
public final class AdsDefaultsConfig {
    public final int value;

    public AdsDefaultsConfig(int value) {
        this.value = value;
    }
}
