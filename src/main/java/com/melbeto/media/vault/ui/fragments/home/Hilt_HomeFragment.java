/*
 * Abstract base fragment that injects HomeFragment via HomeFragmentCallback, from the component of
 * a FragmentComponentManager built lazily. Attach runs super, then creates the context wrapper,
 * then injects; the injected flag stops any later injection. getContext and onGetLayoutInflater
 * return the fragment-bound wrapper rather than the host context, and view models are created
 * through the fragment factory.
 */
package com.melbeto.media.vault.ui.fragments.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.melbeto.media.vault.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import hidden.HomeFragmentCallback;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HomeFragment<VB extends ViewDataBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public boolean injected = false;

    /**
     * The work happens only while contextWrapper is null, so the wrapper and fix flag reflect the
     * first host context seen.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Null wrapper means a first attach and passes. An existing wrapper must resolve to the
        // same activity, or the check throws.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    public void inject() {
        // The flag is set before calling out, so injection happens once per instance regardless of
        // how many attaches follow.
        if (!injected) {
            injected = true;
            ((HomeFragmentCallback) generatedComponent()).onHomeFragment((HomeFragment) (this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt around the wrapper so inflated layouts get the fragment-bound
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public final Object generatedComponent() {
        // The unlocked volatile read is the fast path; the locked recheck ensures just one manager
        // is constructed.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // Before attach there is no context, unless the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Past the null guard, the wrapper is built if missing and returned in place of the host
        // context.
        initContextWrapper();
        return contextWrapper;
    }


}
