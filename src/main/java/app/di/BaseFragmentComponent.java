/*
 * Routes each fragment's injection request to an abstract method for that fragment. Each
 * on...Fragment callback from the five callback interfaces calls the matching inject...Fragment,
 * and getHiltInternalFactoryFactory returns a(). A concrete subclass must implement all six
 * abstract methods to supply the injections and the factory. The class holds no state of its own.
 */
package app.di;

import app.ui.callbacks.DocumentFragmentCallback;
import app.ui.callbacks.MediaFragmentCallback;

import com.melbeto.media.vault.ui.fragments.choose_file.ChooseDocumentFragment;
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment;
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment;
import com.melbeto.media.vault.ui.fragments.home.HiddenFragment;
import com.melbeto.media.vault.ui.fragments.home.HomeFragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import detailalbum.DetailAlbumFragmentCallback;
import hidden.HiddenFragmentCallback;
import hidden.HomeFragmentCallback;

/**
 * Base of the fragment component: Hilt's view-model factory entry point, and the injectors the
 * five Hilt fragments cast to.
 */
public abstract class BaseFragmentComponent implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        HomeFragmentCallback, HiddenFragmentCallback, DetailAlbumFragmentCallback,
        MediaFragmentCallback, DocumentFragmentCallback {

    /** The factory of Hilt view models for this fragment. */
    public abstract DefaultViewModelFactories.InternalFactoryFactory a();

    /**
     * These five inject methods are left to the concrete component; in this class, the on...
     * overrides below are their only callers, one each.
     */
    public abstract void injectDetailAlbumFragment(DetailAlbumFragment detailAlbumFragment);

    public abstract void injectHiddenFragment(HiddenFragment hiddenFragment);

    public abstract void injectChooseMediaFragment(ChooseMediaFragment chooseMediaFragment);

    public abstract void injectChooseDocumentFragment(ChooseDocumentFragment chooseDocumentFragment);

    public abstract void injectHomeFragment(HomeFragment homeFragment);

    /**
     * Answers the DefaultViewModelFactories.FragmentEntryPoint lookup by delegating to a().
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return a();
    }

    @Override
    public void onHomeFragment(HomeFragment homeFragment) {
        // Each callback keeps its fragment's own type, so a fragment reaches only its own
        // injector; for example, onHomeFragment(h) runs injectHomeFragment(h) and nothing else.
        injectHomeFragment(homeFragment);
    }

    @Override
    public void onHiddenFragment(HiddenFragment hiddenFragment) {
        injectHiddenFragment(hiddenFragment);
    }

    @Override
    public void onDetailAlbumFragment(DetailAlbumFragment detailAlbumFragment) {
        injectDetailAlbumFragment(detailAlbumFragment);
    }

    /**
     * The names differ from the fragments' names: onMediaFragment injects a ChooseMediaFragment,
     * and onDocumentFragment injects a ChooseDocumentFragment.
     */
    @Override
    public void onMediaFragment(ChooseMediaFragment chooseMediaFragment) {
        injectChooseMediaFragment(chooseMediaFragment);
    }

    @Override
    public void onDocumentFragment(ChooseDocumentFragment chooseDocumentFragment) {
        injectChooseDocumentFragment(chooseDocumentFragment);
    }
}
