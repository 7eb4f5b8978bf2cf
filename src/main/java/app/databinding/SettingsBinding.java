package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the settings screen views. Every field is final and is assigned only in the constructor.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    @NonNull
    public final View backgroundView;

    @NonNull
    public final ConstraintLayout documentLayout;

    @NonNull
    public final ImageView documentImage;

    @NonNull
    public final ImageView exploreIcon;

    @NonNull
    public final LinearLayout exploreLayout;

    @NonNull
    public final View headerView;

    @NonNull
    public final SwitchCompat onOffSwitch;

    @NonNull
    public final ImageView passwordIcon;

    @NonNull
    public final LinearLayout passwordLayout;

    @NonNull
    public final ImageView rateIcon;

    @NonNull
    public final LinearLayout rateLayout;

    @NonNull
    public final ImageView remindIcon;

    @NonNull
    public final LinearLayout remindLayout;

    @NonNull
    public final LinearLayout removeAdsLayout;

    @NonNull
    public final ImageView showDataIcon;

    @NonNull
    public final RelativeLayout showDataLayout;

    /**
     * Parameters are grouped by view type, not in field order, and the implementation depends on
     * this exact sequence. The first argument is bindings[14], clDocument. The ImageViews follow
     * in the order documentImage, exploreIcon, passwordIcon, rateIcon, remindIcon, showDataIcon.
     * Neighbours share a type, so a swap still compiles and wires the wrong view.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout documentLayout, ImageView documentImage, ImageView exploreIcon, ImageView passwordIcon, ImageView rateIcon, ImageView remindIcon, ImageView showDataIcon, LinearLayout exploreLayout, LinearLayout passwordLayout, LinearLayout rateLayout, LinearLayout remindLayout, LinearLayout removeAdsLayout, RelativeLayout showDataLayout, SwitchCompat onOffSwitch, TextView txtTitleDocument, View backgroundView, View headerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.documentLayout = documentLayout;
        this.documentImage = documentImage;
        this.exploreIcon = exploreIcon;
        this.passwordIcon = passwordIcon;
        this.rateIcon = rateIcon;
        this.remindIcon = remindIcon;
        this.showDataIcon = showDataIcon;
        this.exploreLayout = exploreLayout;
        this.passwordLayout = passwordLayout;
        this.rateLayout = rateLayout;
        this.remindLayout = remindLayout;
        this.removeAdsLayout = removeAdsLayout;
        this.showDataLayout = showDataLayout;
        this.onOffSwitch = onOffSwitch;
        this.backgroundView = backgroundView;
        this.headerView = headerView;
    }

}
