/*
 * Reacts to a Boolean LiveData value on behalf of one of three fragments, picked by the
 * constructor that built it. Each constructor sets kind and target together, and onChanged
 * switches on kind to cast target back to that fragment type. For the two pickers, true shows a
 * toast and false hides loading. For the album detail, the value switches the toolbar between its
 * normal and edit layouts, passes the flag to the adapter and to saved state, and on false clears
 * the selection and unmarks the files.
 */
package app.ui.callbacks;

import android.transition.TransitionManager;
import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import app.databinding.AbstractAlbumEntryBinding;
import app.databinding.GridMenuBinding;

import com.melbeto.media.vault.R;
import com.melbeto.media.vault.models.HiddenFileModel;
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseDocumentFragment;
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment;
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment;
import com.melbeto.media.vault.viewmodels.DetailAlbumViewModel;

import java.util.ArrayList;
import java.util.List;

public final class FragmentStateObserver implements Observer {
    // 0: document picker, 1: media picker, 2: album detail
    public final int kind;
    /**
     * Typed as Object so one field can hold any of the three fragments; only the cast in the
     * matching switch case restores the type.
     */
    public final Object target;

    public FragmentStateObserver(ChooseDocumentFragment chooseDocumentFragment) {
        this.kind = 0;
        this.target = chooseDocumentFragment;
    }

    public FragmentStateObserver(ChooseMediaFragment chooseMediaFragment) {
        this.kind = 1;
        this.target = chooseMediaFragment;
    }

    public FragmentStateObserver(DetailAlbumFragment detailAlbumFragment) {
        this.kind = 2;
        this.target = detailAlbumFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // value must be a non-null Boolean; a null value throws when unboxed.
        switch (this.kind) {
            case 0:
                ChooseDocumentFragment chooseDocumentFragment = (ChooseDocumentFragment) this.target;
                Boolean isLoading = (Boolean) value;
                if (isLoading.booleanValue()) {
                    chooseDocumentFragment.showToast("");
                    return;
                } else {
                    chooseDocumentFragment.hideLoading();
                    return;
                }
            case 1:
                ChooseMediaFragment chooseMediaFragment = (ChooseMediaFragment) this.target;
                Boolean isEncrypting = (Boolean) value;
                if (isEncrypting.booleanValue()) {
                    // The text comes from the fragment's resources, so the fragment must be
                    // attached to a context when true arrives, or getString throws.
                    String text = chooseMediaFragment.getString(R.string.text_encrypting);
                    chooseMediaFragment.showToast(text);
                    return;
                } else {
                    chooseMediaFragment.hideLoading();
                    return;
                }
            case 2:
                DetailAlbumFragment detailAlbumFragment = (DetailAlbumFragment) this.target;
                Boolean editMode = (Boolean) value;
                boolean isEditMode = editMode.booleanValue();
                if (isEditMode) {
                    // The delayed transition is started before the visibility changes below, so
                    // the framework animates them. The false branch does not start one, so leaving
                    // edit mode switches without animation.
                    TransitionManager.beginDelayedTransition(((AbstractAlbumEntryBinding) detailAlbumFragment.getBinding()).menuBinding.gridLayout);
                    GridMenuBinding gridMenuBinding = ((AbstractAlbumEntryBinding) detailAlbumFragment.getBinding()).menuBinding;
                    // Edit mode hides thirdIcon, firstIcon and titleText and shows secondIcon and
                    // gridLayout.
                    View imgEdit = gridMenuBinding.thirdIcon;
                    imgEdit.setVisibility(View.GONE);
                    View imgClose = gridMenuBinding.secondIcon;
                    imgClose.setVisibility(View.VISIBLE);
                    View lnEdit = gridMenuBinding.gridLayout;
                    lnEdit.setVisibility(View.VISIBLE);
                    View imgBack = gridMenuBinding.firstIcon;
                    imgBack.setVisibility(View.GONE);
                    View txtTitle = gridMenuBinding.titleText;
                    txtTitle.setVisibility(View.GONE);
                } else {
                    GridMenuBinding gridMenuBinding = ((AbstractAlbumEntryBinding) detailAlbumFragment.getBinding()).menuBinding;
                    View imgEdit = gridMenuBinding.thirdIcon;
                    // The reverse of the true branch.
                    imgEdit.setVisibility(View.VISIBLE);
                    View imgClose = gridMenuBinding.secondIcon;
                    imgClose.setVisibility(View.GONE);
                    View lnEdit = gridMenuBinding.gridLayout;
                    lnEdit.setVisibility(View.GONE);
                    View imgBack = gridMenuBinding.firstIcon;
                    imgBack.setVisibility(View.VISIBLE);
                    View txtTitle = gridMenuBinding.titleText;
                    txtTitle.setVisibility(View.VISIBLE);
                }
                // These steps run for both values. The adapter gets the same Boolean, and the flag
                // is stored in the view model's SavedStateHandle under the key from
                // isViewAlbumKey, so it survives state restoration.
                detailAlbumFragment.getChooseMediaAdapter().setEditMode(editMode);
                DetailAlbumViewModel viewModel = detailAlbumFragment.getViewModel();
                viewModel.getSavedStateHandle().set(viewModel.isViewAlbumKey(), Boolean.valueOf(isEditMode));
                if (!isEditMode) {
                    // Leaving edit mode: clear the selection and unmark every file
                    DetailAlbumViewModel albumViewModel = detailAlbumFragment.getViewModel();
                    albumViewModel.getSelectedFiles().clear();
                    // The list is the live data's current value, which can be null if nothing has
                    // been set yet. In that case only the selected set is cleared.
                    List<HiddenFileModel> files = (List<HiddenFileModel>) albumViewModel.getHiddenFilesLive().getValue();
                    if (files != null) {
                        ArrayList<Object> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(files, 10));
                        // Each file is changed in place and no new value is set on the live data,
                        // so its observers are not notified by this loop.
                        for (HiddenFileModel file : files) {
                            file.setSelected(false);
                            results.add(Unit.INSTANCE);
                        }
                    }
                }
                return;
            // Cannot be reached by instances built with the three constructors, because kind is
            // final and is set only to 0, 1 or 2.
            default:
                return;
        }
    }
}
