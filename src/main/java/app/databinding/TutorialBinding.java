/*
 * Builds the tutorial screen binding on top of OnboardingBinding. VIEW_IDS gives the pager, button
 * row, skip text, next image and start text slots 1 to 5, and mapBindings fills a six-slot array.
 * The private constructor forwards them in the superclass's parameter order. setVariable here
 * accepts only one variable id and refuses the rest.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melbeto.media.vault.R;

import app.tutorial.ClickHandler;

public class TutorialBinding extends OnboardingBinding  {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.vp_tutorial, 1);
        VIEW_IDS.put(R.id.ll_button, 2);
        VIEW_IDS.put(R.id.tv_skip, 3);
        VIEW_IDS.put(R.id.iv_next, 4);
        VIEW_IDS.put(R.id.tv_start, 5);
    }


    public long dirtyFlags = -1;

    public TutorialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    // Receives the views mapped once from the layout and hands them to the superclass.
    private TutorialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The order passed is iv_next from slot 4, ll_button 2, tv_skip 3, tv_start 5, then the
        // ViewPager2 from slot 1.
        super(bindingComponent, root, 0, (ImageView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (ViewPager2) bindings[1]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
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
            // Sets 2 rather than 1. Any nonzero value reads as pending in hasPendingBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // Id 7 returns true once the value passes the ClickHandler cast. A null value passes
          // too, and a value of another type throws ClassCastException.
          if (7 == variableId) {
            // Only the type is checked; the layout does not use the value.
            ClickHandler handler = (ClickHandler) variable;
        }
        else {
            // Every other id is refused, so the caller learns that this layout does not take it.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
