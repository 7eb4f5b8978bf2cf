package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the security question screen. The concrete binding passes the views in the
 * alphabetical order of their ids, and each field is named after the id of the view it holds.
 * Reordering parameters of the same type still compiles but binds the fields to different views.
 */
public abstract class SecurityQuestionBindingBase extends ViewDataBinding {
    @NonNull
    public final EditText edtAnswer;

    @NonNull
    public final EditText edtCustomQuestion;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMoreQuestion;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView tvQuestion;

    public SecurityQuestionBindingBase(Object _bindingComponent, View _root,
        int _localFieldCount, EditText edtAnswer, EditText edtCustomQuestion,
        ImageView ivBack, ImageView ivMoreQuestion, RelativeLayout rlAnswer,
        RelativeLayout rlQuestion, RelativeLayout rlToolbar, TextView textView1, TextView textView2,
        TextView tvContent, TextView tvOk, TextView tvQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtAnswer = edtAnswer;
        this.edtCustomQuestion = edtCustomQuestion;
        this.ivBack = ivBack;
        this.ivMoreQuestion = ivMoreQuestion;
        this.tvOk = tvOk;
        this.tvQuestion = tvQuestion;
    }
}
