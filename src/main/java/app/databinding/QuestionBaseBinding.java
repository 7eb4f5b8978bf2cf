/*
 * Abstract binding that stores the question TextView in the public final tvQuestion field and
 * forwards the remaining constructor arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class QuestionBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvQuestion;

  public QuestionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvQuestion = tvQuestion;
  }
}
