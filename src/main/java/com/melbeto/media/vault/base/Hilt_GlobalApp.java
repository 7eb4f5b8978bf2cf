package com.melbeto.media.vault.base;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import app.di.AppInjector;
import app.supply.Supplier;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class Hilt_GlobalApp extends MultiDexApplication implements Supplier {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    });

    @Override // app.supply.Supplier
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override // android.app.Application
    @CallSuper
    public void onCreate() {
        ((AppInjector) this.componentManager.generatedComponent()).inject((GlobalApp) this);
        super.onCreate();
    }
}
