package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds six icons, five rows and a divider of the settings layout.
 */
public abstract class SettingsBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView iconOne;


    @NonNull
    public final ImageView iconTwo;


    @NonNull
    public final ImageView iconThree;


    @NonNull
    public final ImageView iconFour;


    @NonNull
    public final ImageView iconFive;


    @NonNull
    public final ImageView iconSix;


    @NonNull
    public final LinearLayout rowOne;


    @NonNull
    public final LinearLayout rowTwo;


    @NonNull
    public final LinearLayout rowThree;


    @NonNull
    public final LinearLayout rowFour;


    @NonNull
    public final LinearLayout rowFive;

    @NonNull
    public final View divider;

    /**
     * extraRow sits between rowThree and rowFour and is not stored, nor is titleText. Callers must
     * still pass all fourteen views in this order.
     */
    public SettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, LinearLayout extraRow, LinearLayout rowFour, LinearLayout rowFive, TextView titleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.divider = divider;
    }


}
