/*
 * Exposes the recycler view of a popup list layout, plus a static helper that inflates that layout
 * with the data binding utility.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melbeto.media.vault.R;

public abstract class QuestionListBinding extends ViewDataBinding {

    public static final int NONE;

    @NonNull
    public final RecyclerView questionList;

    static {
        NONE = 0;
    }

    public QuestionListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView questionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionList = questionList;
    }

    /**
     * Inflates popup_more_question on its own (no parent), for a popup window.
     */
    @NonNull
    public static QuestionListBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached, so the caller must place it. The layout's binding must
        // be of this type for the inferred return cast to succeed.
        return DataBindingUtil.inflate(inflater, R.layout.popup_more_question, null, false);
    }
}
