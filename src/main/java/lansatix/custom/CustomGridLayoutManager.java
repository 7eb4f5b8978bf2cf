package lansatix.custom;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid manager whose canScrollVertically() result can be forced to false through a public flag.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public boolean scrollEnabled = true;

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * With scrollEnabled false this returns false whatever the superclass says.
     */
    @Override public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
