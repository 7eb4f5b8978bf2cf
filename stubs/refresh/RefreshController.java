// Stand-in for the pair of swipe-refresh views that app/ui/listeners/UiRunnable's merged refresh kind keeps
// in the same state. Nothing in the app creates one.
package refresh;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshController {
    public SwipeRefreshLayout first;
    public SwipeRefreshLayout second;
}
