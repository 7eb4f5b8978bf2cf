package lansatix;

/**
 * Height of a native ad slot; picks the 100dp or the 300dp ad layout.
 */
public enum AdSizeAdvanced {
    HEIGHT_100DP,
    HEIGHT_300DP
}
