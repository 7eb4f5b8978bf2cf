/*
 * Binds the security question layout. Twelve child ids get slots 1 to 12, mapBindings fills a
 * 13-slot array, and the private constructor passes the views to SecurityQuestionBindingBase in
 * its parameter order. There are no variables or observed fields. The only state is mDirtyFlags
 * under the instance lock: invalidateAll() sets 0x1, executeBindings() clears it and
 * hasPendingBindings() reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.melbeto.media.vault.R;

public class SecurityQuestionBinding extends SecurityQuestionBindingBase {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root. Each number here is the index the private constructor casts; for
        // example, edt_answer is slot 10 and is passed first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.rl_question, 3);
        sViewsWithIds.put(R.id.text_view_1, 4);
        sViewsWithIds.put(R.id.tv_question, 5);
        sViewsWithIds.put(R.id.iv_more_question, 6);
        sViewsWithIds.put(R.id.edt_custom_question, 7);
        sViewsWithIds.put(R.id.rl_answer, 8);
        sViewsWithIds.put(R.id.text_view_2, 9);
        sViewsWithIds.put(R.id.edt_answer, 10);
        sViewsWithIds.put(R.id.tv_content, 11);
        sViewsWithIds.put(R.id.tv_ok, 12);
    }

    /**
     * All bits are set at the start, so hasPendingBindings() stays true until executeBindings() resets the flags to zero.
     */
    public long mDirtyFlags = -1L;

    public SecurityQuestionBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 13 is the array length: the root in slot 0 plus the twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout before the base constructor runs.
    private SecurityQuestionBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root, Object[] bindings) {
        // The parameter order is edt_answer (10), edt_custom_question (7), iv_back (2),
        // iv_more_question (6), rl_answer (8), rl_question (3), rl_toolbar (1), text_view_1 (4),
        // text_view_2 (9), tv_content (11), tv_ok (12) and tv_question (5). Five TextViews come in
        // a row, so a misplaced index among them still compiles.
        super(bindingComponent, root, 0
                , (EditText) bindings[10]
                , (EditText) bindings[7]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[5]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores the binding on the root under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Returns true for any id without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Always false, since no fields are observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
