/*
 * Holds the views of a settings screen. Each option has a row layout and an icon: password
 * settings, remind question, show data, rate app and explore app. There are also a document card
 * with its image, a remove-ads row, an on/off switch, and header and background views typed as
 * plain View. The constructor takes seventeen views and keeps sixteen; txtTitleDocument is passed
 * in but not stored.
 */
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

public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View backgroundView;

    @NonNull
    public final ConstraintLayout clDocument;

    @NonNull
    public final ImageView imgDocument;

    @NonNull
    public final ImageView ivExploreApp;

    @NonNull
    public final LinearLayout llExploreApp;

    @NonNull
    public final View headerView;

    /**
     * Filled from the switch_on_off id, slot 9 in the implementation.
     */
    @NonNull
    public final SwitchCompat onOffSwitch;

    @NonNull
    public final ImageView ivPasswordSettings;

    @NonNull
    public final LinearLayout llPasswordSettings;

    @NonNull
    public final ImageView ivRateApp;

    @NonNull
    public final LinearLayout llRateApp;

    @NonNull
    public final ImageView ivRemindQuestion;

    @NonNull
    public final LinearLayout llRemindQuestion;

    @NonNull
    public final LinearLayout llRemoveBuyAds;

    @NonNull
    public final ImageView ivShowData;

    /**
     * Declared as a RelativeLayout despite its prefix. It is the only RelativeLayout argument,
     * taken from slot 7.
     */
    @NonNull
    public final RelativeLayout llShowData;

    /**
     * Parameters are grouped by view type, not in field order, and the implementation depends on
     * this exact sequence. The first argument is bindings[14], clDocument. The ImageViews follow
     * in the order imgDocument, ivExploreApp, ivPasswordSettings, ivRateApp, ivRemindQuestion, ivShowData.
     * Neighbours share a type, so a swap still compiles and wires the wrong view.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clDocument, ImageView imgDocument, ImageView ivExploreApp, ImageView ivPasswordSettings, ImageView ivRateApp, ImageView ivRemindQuestion, ImageView ivShowData, LinearLayout llExploreApp, LinearLayout llPasswordSettings, LinearLayout llRateApp, LinearLayout llRemindQuestion, LinearLayout llRemoveBuyAds, RelativeLayout llShowData, SwitchCompat onOffSwitch, TextView txtTitleDocument, View backgroundView, View headerView) {
        // After the ImageViews come the five LinearLayouts, llExploreApp to llRemoveBuyAds, then
        // the RelativeLayout, the switch, the TextView, and backgroundView before headerView.
        super(_bindingComponent, _root, _localFieldCount);
        this.clDocument = clDocument;
        this.imgDocument = imgDocument;
        this.ivExploreApp = ivExploreApp;
        this.ivPasswordSettings = ivPasswordSettings;
        this.ivRateApp = ivRateApp;
        this.ivRemindQuestion = ivRemindQuestion;
        this.ivShowData = ivShowData;
        this.llExploreApp = llExploreApp;
        this.llPasswordSettings = llPasswordSettings;
        this.llRateApp = llRateApp;
        this.llRemindQuestion = llRemindQuestion;
        this.llRemoveBuyAds = llRemoveBuyAds;
        this.llShowData = llShowData;
        this.onOffSwitch = onOffSwitch;
        this.backgroundView = backgroundView;
        this.headerView = headerView;
    }

}
