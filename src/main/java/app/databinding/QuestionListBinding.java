package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class QuestionListBinding extends ViewDataBinding {

    /**
     * Set in a static block, so it is not a compile-time constant and callers do not inline it.
     */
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


}
