/*
 * Abstract binding for the PIN lock screen. The constructor keeps the indicator dots, the image
 * view and the PinLockView in public final fields, set once. It passes the binding component, root
 * and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.andrognito.pinlockview.IndicatorDots;
import com.andrognito.pinlockview.PinLockView;

public abstract class PinLockBaseBinding extends ViewDataBinding {
  @NonNull
  public final IndicatorDots indicatorDots;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final PinLockView pinLockView;

  public PinLockBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IndicatorDots indicatorDots, ImageView imageView, LinearLayout lnHeader,
      LinearLayout lnPinLockView, PinLockView pinLockView, RelativeLayout rlPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorDots = indicatorDots;
    this.imageView = imageView;
    this.pinLockView = pinLockView;
  }
}
