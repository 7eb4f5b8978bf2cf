/*
 * Builds the preview screen binding from an inflated root. VIEW_IDS gives the eight child ids
 * slots 1 to 8, and mapBindings fills the array. The private constructor passes the views to the
 * superclass in its parameter order, clears the root's tag, stores itself on the root and requests
 * a first rebind. The binding has no variables, so executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melbeto.media.vault.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.exoplayer2.ui.PlayerView;

public class PreviewBindingImpl extends PreviewBinding  {

    /**
     * Ids differ from field names: videoView maps to slot 2 and so to playerView, txtTitle to slot
     * 6 and tvName, and subsamplingScaleImageView to slot 1 and photoView.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.subsamplingScaleImageView, 1);
        VIEW_IDS.put(R.id.videoView, 2);
        VIEW_IDS.put(R.id.progressBar, 3);
        VIEW_IDS.put(R.id.lnToolBar, 4);
        VIEW_IDS.put(R.id.imgBack, 5);
        VIEW_IDS.put(R.id.txtTitle, 6);
        VIEW_IDS.put(R.id.imgShare, 7);
        VIEW_IDS.put(R.id.videoLayout, 8);
    }


    /**
     * The starting -1 and the 1 set by invalidateAll both read as pending. executeBindings sets
     * the flag to 0.
     */
    public long dirtyFlags = -1;

    public PreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private PreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Follows the superclass parameters, not slot order: back is slot 5, share 7, toolbar 4,
        // progress 3, image 1, title 6, video frame 8, player 2.
        super(bindingComponent, root, 0, (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (RelativeLayout) bindings[4]
            , (ProgressBar) bindings[3]
            , (SubsamplingScaleImageView) bindings[1]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[8]
            , (PlayerView) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the flag and asks the framework to schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings use when they write the
        // flag.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
