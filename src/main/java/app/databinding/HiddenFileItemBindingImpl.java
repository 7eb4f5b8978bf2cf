/*
 * Binds one hidden-file grid item. The selected variable shows or hides the select icon, and the
 * file model chooses that icon's drawable and fills or hides the duration label. setVariable()
 * stores a value, ORs in its dirty bit and requests a rebind. executeBindings() then snapshots and
 * clears the bits under the object's lock, computes values only for groups whose mask matches, and
 * writes just those views. The constructor's invalidateAll() sets a bit shared by both masks, so
 * every view is filled once.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melbeto.media.vault.R;
import com.melbeto.media.vault.models.HiddenFileModel;
import com.melbeto.media.vault.ui.customs.SquareRelativeLayout;

import presenter.PresenterCallback;

public class HiddenFileItemBindingImpl extends HiddenFileItemBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;
    
    /**
     * Kept on the implementation, not the base class. executeBindings() sets both its drawable and
     * its visibility.
     */
    @NonNull
    public final ImageView selectIcon;
   
    /**
     * Pending-change bits, read and written only inside synchronized(this). Zero means there is
     * nothing to apply.
     */
    public long dirtyFlags;

    public HiddenFileItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 4 is the array size, slots 0 to 3.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
    }

    private HiddenFileItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 is the thumbnail, 0 the root layout and 2 the duration text. The preceding 0
        // means no observable fields are tracked.
        super(component, view, 0, (ImageView) bindings[3], (SquareRelativeLayout) bindings[0], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        // Slot 1 holds the select icon.
        this.selectIcon = (ImageView) bindings[1];
        this.selectIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.durationText.setTag(null);
        // The root view is tagged with this binding so the binding can be recovered from the view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        // Lists only imgThumb, at slot 3. Slots 0 to 2, the root, select icon and duration text,
        // are not in this map.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.imgThumb, 3);
    }

    @Override
    public void executeBindings() {
        long _oldDirtyFlags;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setVariable() arriving during this
            // pass sets fresh bits for the next pass instead of being wiped.
            _oldDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Boolean selected = this.selected;
        HiddenFileModel hiddenFile = this.hiddenFile;
        // Defaults. They reach a view only when the matching mask is set.
        byte selectedViewVisible = 0;
        Drawable selectDrawable = null;
        byte hiddenFileDuration = 0;
        int durationVisibility = 0;
        String durationString = null;
        // bit 1: selected, bit 2: hiddenFile, bit 8: invalidate all
        if((_oldDirtyFlags & 9L) != 0L) {
            // 1 when selected is true, and 0 when it is false or null.
            int _halfDirtyFlags = selected == null ? 0 : (selected.booleanValue() ? 1 : 0);
            if((_oldDirtyFlags & 9L) != 0L) {
                _oldDirtyFlags |= _halfDirtyFlags != 0 ? 512L : 256L;
            }

            // 8 is View.GONE, so a false or null selected hides the icon. Otherwise the value
            // stays 0, View.VISIBLE.
            if(_halfDirtyFlags == 0) {
                selectedViewVisible = 8;
            }
        }

        int duration;
        // Mask 10 combines bit 2 (hiddenFile) with bit 8.
        if((_oldDirtyFlags & 10L) != 0L) {
            boolean fileSelected;
            // A null model behaves as an unselected file of length zero: the label is hidden and
            // the unselected drawable is used.
            if(hiddenFile != null) {
                duration = hiddenFile.getDuration();
                fileSelected = hiddenFile.isSelected();
            } else {
                fileSelected = false;
                duration = 0;
            }

            if((_oldDirtyFlags & 10L) != 0L) {
                _oldDirtyFlags |= fileSelected ? 128L : 64L;
            }

            // A zero duration sets this marker, which later hides the label.
            if(duration == 0) {
                hiddenFileDuration = 1;
            }

            long durationMillis = (long)duration;
            // Zero yields "0", although the label is hidden in that case.
            if(durationMillis == 0L) {
                durationString = "0";
            } else {
                // Milliseconds become mm:ss, prefixed with the hours and a colon from one hour
                // up, with minutes and seconds padded to two digits. For
                // example, 125000 ms is 125 s, which is 2 min 5 s, giving "02:05". 754000 ms gives
                // "12:34".
                final long durationSec = durationMillis / 1000L;
                // For 3725000 ms: 3725 s, giving hour 3725 / 3600 = 1, minute (3725 % 3600) / 60 =
                // 2 and second 3725 % 60 = 5.
                final long durationHour = durationSec / 3600;
                final long durationMinA = (durationSec % 3600) / 60;
                final long durationSecF = durationSec % 60;

                // Each branch zero-pads whichever of minutes and seconds is below 10, so 2 and 5
                // give "02:05".
                if(durationMinA < 10 && durationSecF < 10) {
                    durationString = "0" + durationMinA + ":0" + durationSecF;
                } else if(durationMinA < 10) {
                    durationString =  "0" + durationMinA + ":" + durationSecF;
                } else if(durationSecF < 10) {
                    durationString =  durationMinA + ":0" + durationSecF;
                } else {
                    durationString =  durationMinA + ":" + durationSecF;
                }
                if(durationHour > 0) {
                    // Hours are prepended without padding, turning "02:05" into "1:02:05".
                    durationString = durationHour + ":" + durationString;
                }
            }

            // The drawable follows the model's isSelected(), not the selected variable, which only
            // drives visibility.
            selectDrawable = AppCompatResources.getDrawable(this.selectIcon.getContext(), fileSelected ? R.drawable.ic_selected_media : R.drawable.shape_circle_choose_photo);
            if((_oldDirtyFlags & 10L) != 0L) {
                _oldDirtyFlags |= hiddenFileDuration != 0 ? 32L : 16L;
            }

            // 8 is View.GONE and 0 is View.VISIBLE.
            if(hiddenFileDuration != 0) {
                durationVisibility = 8;
            } else {
                durationVisibility = 0;
            }
        }

        // Views are written only for dirty groups, so changing selected alone leaves the drawable
        // and the duration text untouched.
        if((_oldDirtyFlags & 10L) != 0L) {
            this.selectIcon.setImageDrawable(selectDrawable);
            TextViewBindingAdapter.setText(this.durationText, durationString);
            this.durationText.setVisibility(durationVisibility);
        }

        if((_oldDirtyFlags & 9L) != 0L) {
            this.selectIcon.setVisibility(selectedViewVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings().
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 appears in both masks, 9 and 10, so the next executeBindings() refreshes every view.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is selected and id 4 is hiddenFile. Each ORs in its own bit, so both can be pending
        // together.
        if(6 == variableId) {
            this.selected = (Boolean) variable;
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            // notifyPropertyChanged() informs property listeners, then requestRebind() schedules
            // executeBindings().
            this.notifyPropertyChanged(6);
            this.requestRebind();
        } else if(4 == variableId) {
            this.hiddenFile = (HiddenFileModel) variable;
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            this.notifyPropertyChanged(4);
            this.requestRebind();
        } else if(5 == variableId) {
            // the callback is only type-checked, nothing in the layout binds it
            PresenterCallback callback = (PresenterCallback) variable;
        } else {
            // Any other id returns false and stores nothing.
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never dirties this binding.
        return false;
    }
}
