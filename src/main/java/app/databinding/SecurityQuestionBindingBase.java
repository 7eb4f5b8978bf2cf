package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the security question screen. The concrete binding passes views by position, so
 * reordering parameters of the same type still compiles but binds the fields to different views.
 */
public abstract class SecurityQuestionBindingBase extends ViewDataBinding {
    @NonNull
    public final EditText customQuestionEdit;

    @NonNull
    public final EditText answerEdit;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView moreQuestionButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView okText;

    public SecurityQuestionBindingBase(Object _bindingComponent, View _root,
        int _localFieldCount, EditText customQuestionEdit, EditText answerEdit,
        ImageView backButton, ImageView moreQuestionButton, RelativeLayout rlAnswer,
        RelativeLayout rlQuestion, RelativeLayout rlToolbar, TextView textView1, TextView textView2,
        TextView tvQuestion, TextView contentText, TextView okText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customQuestionEdit = customQuestionEdit;
        this.answerEdit = answerEdit;
        this.backButton = backButton;
        this.moreQuestionButton = moreQuestionButton;
        this.contentText = contentText;
        this.okText = okText;
    }
}
