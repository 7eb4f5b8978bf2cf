/*
 * Callback with one method that receives a ChooseDocumentFragment instance.
 */
package app.ui.callbacks;

import com.melbeto.media.vault.ui.fragments.choose_file.ChooseDocumentFragment;

public interface DocumentFragmentCallback {
    void onDocumentFragment(ChooseDocumentFragment chooseDocumentFragment);
}
