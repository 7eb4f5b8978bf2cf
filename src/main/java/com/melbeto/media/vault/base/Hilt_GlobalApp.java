/*
 * Gives the application one root dependency component and injects `GlobalApp`'s own fields when
 * the app starts. `componentManager` builds `AppComponentImpl` over the application context on
 * first use. `generatedComponent` and `onCreate` both reach that same instance through it.
 */
package com.melbeto.media.vault.base;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import app.di.AppComponentImpl;
import app.di.AppInjector;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class Hilt_GlobalApp extends MultiDexApplication implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // The root component, built once on first use, over this application's context.
            return new AppComponentImpl(new ApplicationContextModule(Hilt_GlobalApp.this));
        }
    });

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Application
    @CallSuper
    public void onCreate() {
        ((AppInjector) this.componentManager.generatedComponent()).inject((GlobalApp) this);
        // Injection runs before the superclass `onCreate`, so the injected fields are already set
        // once the call chain returns. The cast to `GlobalApp` fails if this instance is any other
        // subclass.
        super.onCreate();
    }
}
