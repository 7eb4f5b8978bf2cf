/*
 * Abstract binding for the rating dialog. The constructor keeps the close and rate icons, the
 * ScaleRatingBar and the rate-us TextView in public final fields, set once. It passes the binding
 * component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.willy.ratingbar.ScaleRatingBar;

public abstract class RateDialogBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRate;

  @NonNull
  public final ScaleRatingBar scaleRatingBar;

  @NonNull
  public final TextView tvRateUs;

  public RateDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivRate, ScaleRatingBar scaleRatingBar, TextView textView,
      TextView textView2, TextView tvRateUs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivRate = ivRate;
    this.scaleRatingBar = scaleRatingBar;
    this.tvRateUs = tvRateUs;
  }
}
