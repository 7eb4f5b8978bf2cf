/*
 * Holds the views of a grid menu layout for view binding. The constructor stores the root
 * RelativeLayout privately, and seven icons, a LinearLayout and a title TextView as public fields.
 * getRoot() hands back that root.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GridMenuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final LinearLayout gridLayout;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView seventhIcon;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView thirdIcon;

    /**
     * icon1 to icon7 go to firstIcon to seventhIcon in order, and linearLayout becomes gridLayout.
     * relativeLayout and relativeLayout2 are taken but not stored.
     */
    public GridMenuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon1,
        @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
        @NonNull ImageView icon5, @NonNull ImageView icon6, @NonNull ImageView icon7,
        @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout,
        @NonNull RelativeLayout relativeLayout2, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.firstIcon = icon1;
        this.secondIcon = icon2;
        this.thirdIcon = icon3;
        this.fourthIcon = icon4;
        this.fifthIcon = icon5;
        this.sixthIcon = icon6;
        this.seventhIcon = icon7;
        this.gridLayout = linearLayout;
        this.titleText = tvTitle;
    }

    /**
     * Returns the RelativeLayout given to the constructor, with a return type narrower than View.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
