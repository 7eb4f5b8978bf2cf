/*
 * Result of loadFacebookStack; neither method runs when that method returns early without loading.
 */
package app.ads2;

public interface StackLoadCallback {
    void onLoaded();

    void onFailed();
}
