/*
 * A single-method contract through which a component injects a MainActivity.
 */
package app.ui.listeners;

import com.melbeto.media.vault.ui.activities.MainActivity;

public interface MainActivityInjector {
    void inject(MainActivity mainActivity);
}
