/*
 * Abstract base activity that sets up dependency injection for its subclasses. The constructor
 * registers a listener for when the context becomes available. generatedComponent creates a single
 * ActivityComponentManager on first use and hands back that manager's component. The default
 * ViewModel factory is wrapped so view models can be built from the same activity.
 */
package com.melbeto.media.vault.ui.activities;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.melbeto.media.vault.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.ui.listeners.AppLockInjectListener;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AppLockActivity<VB extends ViewDataBinding> extends BaseActivity<VB> implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AppLockActivity() {
        // Injection runs once the activity's context becomes available.
        addOnContextAvailableListener(new AppLockInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile read skips the lock once the manager exists. The second null check inside
        // the lock stops two racing threads from each creating a manager.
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
        // The platform factory is passed in as the fallback that the wrapped factory builds on.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
