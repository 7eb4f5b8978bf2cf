/*
 * Injects `AppLockService`'s fields once when the service starts. `generatedComponent` creates the
 * component manager on first use, with a double-checked lock on `componentLock` so that only one
 * is made. `onCreate` asks for the component and injects before running the superclass startup.
 */
package com.melbeto.media.vault.services;

import android.app.Service;

import androidx.annotation.CallSuper;

import app.lock.pattern.AppLockInjector;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_AppLockService extends Service implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Service
    @CallSuper
    public void onCreate() {
        // The `injected` flag keeps a repeated `onCreate` call from injecting a second time.
        if (!this.injected) {
            this.injected = true;
            ((AppLockInjector) generatedComponent()).inject((AppLockService) this);
        }
        super.onCreate();
    }
}
