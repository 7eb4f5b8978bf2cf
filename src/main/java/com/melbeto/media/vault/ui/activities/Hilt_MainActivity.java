/*
 * Abstract base activity that wires injection for MainActivity-style subclasses. The constructor
 * registers a listener that runs once a context exists. generatedComponent lazily creates one
 * ActivityComponentManager and delegates to it. getDefaultViewModelProviderFactory routes view
 * model creation through the activity factory, with the inherited factory as its base.
 */
package com.melbeto.media.vault.ui.activities;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.melbeto.media.vault.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.ui.listeners.MainActivityInjectListener;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MainActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MainActivity() {
        // Injection runs once the activity's context becomes available.
        addOnContextAvailableListener(new MainActivityInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Reading the volatile field first avoids locking on every call. The repeated check under
        // the lock makes sure only the first caller constructs the manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
