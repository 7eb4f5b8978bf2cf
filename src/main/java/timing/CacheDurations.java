package timing;

/**
 * Holds 3600 (60 * 60) in a public mutable static shared by every caller.
 */
public class CacheDurations {
    public static int duration = 60 * 60;
}
