/*
 * Binds the album page. The root and five views are mapped once through VIEW_IDS, the menu include
 * is turned into a GridMenuBinding by bindMenu, and the album's name is the one value written from
 * data. setAlbum or setVariable(1, ...) stores the album, sets dirty bit 1 and requests a pass,
 * while invalidateAll sets bit 2. executeBindings takes and clears the bits under the instance
 * lock and rewrites txtNameAlbum when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.melbeto.media.vault.R;
import com.melbeto.media.vault.models.AlbumModel;

/**
 * Binding of fragment_detail_album. Variable 1 is the album; its name is written into
 * txtNameAlbum. menuBinding is a plain include bound by bindMenu.
 */
public class FragmentDetailAlbumBinding extends AbstractAlbumEntryBinding {

    /**
     * Index of each view in the mapped array; slot 1 is the include root that bindMenu receives.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.menuBinding, 1);
        VIEW_IDS.put(R.id.imgThumbAlbum, 2);
        VIEW_IDS.put(R.id.txtNameAlbum, 3);
        VIEW_IDS.put(R.id.mediaList, 4);
        VIEW_IDS.put(R.id.btnAdd, 5);
    }

    public long dirtyFlags = -1;

    public FragmentDetailAlbumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private FragmentDetailAlbumBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order: btnAdd (slot 5), imgThumbAlbum (2),
        // mediaList (4), the menu binding (1), then txtNameAlbum (3).
        super(bindingComponent, root, 0, (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (RecyclerView) bindings[4]
            , bindMenu(bindings[1])
            , (TextView) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Builds the menu bar's view binding from the root of the plain include (slot 1), checking
     * each required child first; a missing one throws with its resource name.
     */
    @Nullable
    private static GridMenuBinding bindMenu(@Nullable Object menuView) {
        // A missing include root gives a null menu binding rather than an exception.
        if (menuView == null) {
            return null;
        }
        View menuRoot = (View) menuView;
        int[] iconIds = {R.id.imgBack, R.id.imgClose, R.id.imgEdit, R.id.imgMore, R.id.imgRemove, R.id.imgShare, R.id.imgUnEncrypt};
        ImageView[] icons = new ImageView[iconIds.length];
        // Zero means nothing is missing yet; it works as a marker because Android resource ids are
        // never zero.
        int missingId = 0;
        // Stops at the first missing icon. If imgEdit (index 2) is absent, missingId becomes its
        // id, indices 3 to 6 are never looked up, and the code falls through to the throw.
        for (int i = 0; i < iconIds.length && missingId == 0; i++) {
            icons[i] = ViewBindings.findChildViewById(menuRoot, iconIds[i]);
            if (icons[i] == null) {
                missingId = iconIds[i];
            }
        }
        if (missingId == 0) {
            LinearLayout lnEdit = ViewBindings.findChildViewById(menuRoot, R.id.lnEdit);
            RelativeLayout rlLeft = ViewBindings.findChildViewById(menuRoot, R.id.rlLeft);
            RelativeLayout rlRight = ViewBindings.findChildViewById(menuRoot, R.id.rlRight);
            TextView txtTitle = ViewBindings.findChildViewById(menuRoot, R.id.txtTitle);
            // Only the first missing one of these four is reported, in this order.
            if (lnEdit == null) {
                missingId = R.id.lnEdit;
            } else if (rlLeft == null) {
                missingId = R.id.rlLeft;
            } else if (rlRight == null) {
                missingId = R.id.rlRight;
            } else if (txtTitle == null) {
                missingId = R.id.txtTitle;
            } else {
                // The seven icons go in iconIds order, after the include root cast to
                // RelativeLayout.
                return new GridMenuBinding((RelativeLayout) menuRoot, icons[0], icons[1], icons[2], icons[3], icons[4], icons[5], icons[6], lnEdit, rlLeft, rlRight, txtTitle);
            }
        }
        // Reached only with a nonzero missingId; the message carries the full resource name.
        String missingName = menuRoot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public void setAlbum(@Nullable AlbumModel album) {
        this.mAlbum = album;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        // Notifies observers of property 1 before scheduling the pass that writes the name.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long oldDirtyFlags;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so a setAlbum arriving during the
            // pass sets a fresh bit and gets another pass.
            oldDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        AlbumModel album = mAlbum;
        // Bit 1 is the album, bit 2 a full invalidation.
        if ((oldDirtyFlags & 3) != 0) {
            // After setAlbum the flags are 1, and 1 & 3 = 1, so the name is written; a null album
            // writes null text.
            TextViewBindingAdapter.setText(this.txtNameAlbum, album != null ? album.getName() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable 1 is the album shown on the page.
        boolean variableSet = true;
        if (1 == variableId) {
            setAlbum((AlbumModel) variable);
        } else {
            // Any id other than 1 is refused, and the album is left as it was.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
