/*
 * Callback with one method that receives a ChooseMediaFragment instance.
 */
package app.ui.callbacks;

import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment;

public interface MediaFragmentCallback {
    void onMediaFragment(ChooseMediaFragment chooseMediaFragment);
}
