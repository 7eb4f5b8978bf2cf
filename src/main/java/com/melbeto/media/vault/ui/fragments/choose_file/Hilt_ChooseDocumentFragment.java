/*
 * Abstract base fragment that injects ChooseDocumentFragment from a component supplied by a lazily
 * created FragmentComponentManager. Each onAttach overload first builds the context wrapper from
 * the host context and then calls inject. inject delivers the fragment to DocumentFragmentCallback
 * only on its first call. getContext and onGetLayoutInflater return contexts wrapped around this
 * fragment, and the ViewModel factory is routed through the fragment factory.
 */
package com.melbeto.media.vault.ui.fragments.choose_file;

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

import app.ui.callbacks.DocumentFragmentCallback;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ChooseDocumentFragment<VB extends ViewDataBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public boolean injected = false;

    /**
     * The wrapper and the fix flag are both computed only while contextWrapper is null, so later
     * calls do nothing. This must run after super.onAttach, because super.getContext is the host
     * context being wrapped.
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
        // The check passes on the first attach, or when the existing wrapper resolves to this same
        // activity. Attaching again to a different activity throws with the message below.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // The flag is set before the callback runs. Repeated attaches, or both onAttach overloads
        // running for one attach, therefore reach the callback only once.
        if (!injected) {
            injected = true;
            ((DocumentFragmentCallback) generatedComponent()).onDocumentFragment(
                    (ChooseDocumentFragment) this);
        }
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater, not just the context, makes views inflated for this fragment see
        // the fragment-bound context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field is read without locking, and it is rechecked
        // under the lock so only one manager is built.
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
        // Otherwise the wrapper is created on demand. Callers get the wrapped context, never the
        // raw host context.
        initContextWrapper();
        return contextWrapper;
    }

}
