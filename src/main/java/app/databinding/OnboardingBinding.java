/*
 * Abstract data-binding base for an onboarding screen. It keeps a close icon, a title text, a skip
 * text and a ViewPager2 as public final fields assigned in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class OnboardingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView skipText;

    @NonNull
    public final ViewPager2 pager;

    /**
     * btnClose becomes closeIcon, textView becomes titleText and btnSkip becomes skipText.
     * container is accepted but not stored.
     */
    public OnboardingBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView btnClose, RelativeLayout container, TextView textView,
        TextView btnSkip, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = btnClose;
        this.titleText = textView;
        this.skipText = btnSkip;
        this.pager = pager;
    }
}
