/*
 * Holds one shared AdsDefaultsConfig, created once with argument 0, as a static constant.
 */
package ads.wiring;

public final class AdsDefaults {

  public static final AdsDefaultsConfig defaultConfig = new AdsDefaultsConfig(0);

}
