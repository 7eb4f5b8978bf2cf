/*
 * Abstract base fragment that injects DetailAlbumFragment through DetailAlbumFragmentCallback,
 * using the component of a FragmentComponentManager that is created on first use. Each onAttach
 * overload calls super, then initContextWrapper, then inject. That order lets the wrapper capture
 * the attached host before injection uses the component. getContext and the layout inflater expose
 * the wrapped context, and view models come from the fragment factory.
 */
package com.melbeto.media.vault.ui.fragments.detail_album;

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

import detailalbum.DetailAlbumFragmentCallback;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DetailAlbumFragment<VB extends ViewDataBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public boolean injected = false;

    /**
     * The wrapper is created only once, while it is null. The fix flag is read from the same host
     * context at that moment and never updated afterward.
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
        // A null wrapper means this is the first attach. Otherwise the activity found behind the
        // existing wrapper must be the one passed in, so reattaching to another activity fails
        // here.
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
        // Marking the flag before calling the component keeps injection to one run, even when
        // attach happens again or both onAttach overloads execute.
        if (!injected) {
            injected = true;
            ((DetailAlbumFragmentCallback) generatedComponent()).onDetailAlbumFragment(
                    (DetailAlbumFragment) this);
        }
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The returned inflater carries the fragment-bound wrapper, so layouts inflated by this
        // fragment see that context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }


    @Override
    public final Object generatedComponent() {
        // The lock is only taken while the manager is missing. The recheck inside it prevents a
        // second manager when two threads arrive together.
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
        // When the host context exists or the fix is disabled, the wrapper is built if needed and
        // returned instead of the raw host.
        initContextWrapper();
        return contextWrapper;
    }


}
