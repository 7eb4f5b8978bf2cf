package ads.wiring;

/**
 * The cached content a CacheRecord holds. No member of it is read in the tree.
 */
public class Payload {
}
