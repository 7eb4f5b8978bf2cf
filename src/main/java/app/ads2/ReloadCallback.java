/*
 * Result of reloadAds; onSuccess may run before the ad views are filled.
 */
package app.ads2;

public interface ReloadCallback {
    void onSuccess();

    void onError(String error);
}
