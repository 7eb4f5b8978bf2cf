/*
 * Keeps a pattern lock view and two text views as public final fields. They are assigned once in
 * the constructor, after the ViewDataBinding base is initialised.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.andrognito.patternlockview.PatternLockView;

public abstract class PatternPasswordBindingBase extends ViewDataBinding {
    @NonNull
    public final PatternLockView patternLock;

    /**
     * Holds the first TextView argument, which the concrete binding takes from slot 1
     * (tv_password). tvPasswordAgain gets the one from slot 2.
     */
    @NonNull
    public final TextView passwordText;

    @NonNull
    public final TextView tvPasswordAgain;

    /**
     * tvPassword and tvPasswordAgain share a type. Swapping them in a caller compiles but
     * exchanges passwordText and tvPasswordAgain.
     */
    public PatternPasswordBindingBase(Object _bindingComponent, View _root,
        int _localFieldCount, PatternLockView patterLockView, TextView tvPassword,
        TextView tvPasswordAgain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.patternLock = patterLockView;
        this.passwordText = tvPassword;
        this.tvPasswordAgain = tvPasswordAgain;
    }
}
