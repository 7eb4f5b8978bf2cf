package hidden;

import com.melbeto.media.vault.ui.fragments.home.HomeFragment;

/**
 * Injector for HomeFragment: the fragment component answers it (Hilt_HomeFragment casts to it).
 */
public interface HomeFragmentCallback {
    void onHomeFragment(HomeFragment homeFragment);
}
