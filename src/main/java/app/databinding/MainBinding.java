/*
 * Binds the main screen. Four slots are mapped, and slot 1 (the included toolbar) is turned into a
 * TripleIconBinding by bindToolbar. Slots 3 and 2 go to MainBaseBinding as the ViewPager2 and the
 * TabLayout. The binding then registers on the root and requests a first bind; dirtyFlags, guarded
 * by the instance lock, records whether a bind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.melbeto.media.vault.R;

public class MainBinding extends MainBaseBinding {

  public long dirtyFlags = -1;

  public MainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindToolbar is static and called inside the super arguments because Java allows no instance
    // method call before super returns.
    super(bindingComponent, root, 0, bindToolbar(bindings[1])
        , (androidx.viewpager2.widget.ViewPager2) bindings[3], (com.google.android.material.tabs.TabLayout) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Binds the included toolbar layout; a missing child view is reported by its resource name.
  @Nullable
  private static TripleIconBinding bindToolbar(@Nullable Object toolbarView) {
    // An absent include view yields null rather than an exception.
    if (toolbarView == null) {
      return null;
    }
    View toolbarRoot = (View) toolbarView;
    // missingId is advanced before each lookup, so when a lookup fails it names that view. For
    // example, if imgAddAlbum and imgIconApp are found but imgRemoveAds is not, the message names
    // imgRemoveAds.
    int missingId = R.id.imgAddAlbum;
    ImageView imgAddAlbum = (ImageView) ViewBindings.findChildViewById(toolbarRoot, R.id.imgAddAlbum);
    if (imgAddAlbum != null) {
      missingId = R.id.imgIconApp;
      ImageView imgIconApp = (ImageView) ViewBindings.findChildViewById(toolbarRoot, R.id.imgIconApp);
      if (imgIconApp != null) {
        missingId = R.id.imgRemoveAds;
        ImageView imgRemoveAds = (ImageView) ViewBindings.findChildViewById(toolbarRoot, R.id.imgRemoveAds);
        if (imgRemoveAds != null) {
          // Reached only when all three children are found; the cast throws ClassCastException if
          // the toolbar root is not a RelativeLayout.
          return new TripleIconBinding((RelativeLayout) toolbarRoot, imgAddAlbum, imgIconApp, imgRemoveAds);
        }
      }
    }
    // getResourceName gives the full package:type/entry form of the ID.
    String missingName = toolbarRoot.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 1;
    }
        requestRebind();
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
  public void executeBindings() {
    synchronized(this) {
            dirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutToolbar, 1);
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.pager, 3);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
