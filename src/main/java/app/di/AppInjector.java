/*
 * Declares one method, inject, that takes the GlobalApp application object.
 */
package app.di;

import com.melbeto.media.vault.base.GlobalApp;

public interface AppInjector {
    void inject(GlobalApp app);
}
