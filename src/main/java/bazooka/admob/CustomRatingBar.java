/*
 * A RatingBar subclass that adds no behaviour; each constructor only forwards its arguments to
 * RatingBar.
 */
package bazooka.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The star rating view of the AdMob native ad layouts.
 */
public class CustomRatingBar extends RatingBar {

    public CustomRatingBar(Context context) {
        super(context);
    }

    /**
     * The layout inflater calls this constructor, passing the XML attributes.
     */
    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
