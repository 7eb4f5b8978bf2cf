package hidden;

import com.melbeto.media.vault.ui.fragments.home.HiddenFragment;

/**
 * Injector for HiddenFragment: the fragment component answers it (Hilt_HiddenFragment casts to it).
 */
public interface HiddenFragmentCallback {
    void onHiddenFragment(HiddenFragment hiddenFragment);
}
