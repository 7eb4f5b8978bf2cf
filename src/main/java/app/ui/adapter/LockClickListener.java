/*
 * Touch handler shared by three screens, with one constructor per screen that fixes type and fills
 * first, second and third. On touch it does one of three things. It may toggle an app's lock flag,
 * swap its lock icon and report the app and row position to the adapter's item callback. It may
 * forward a question's text and row position to the question adapter's listener. Or it flags a
 * pending check on the lock activity, closes the popup and runs the change-password callback.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import adapters.QuestionAdapter;
import app.utils.ImageLoader;
import app.listener.TouchListener;

import com.melbeto.media.vault.R;
import com.melbeto.media.vault.models.AppModel;
import com.melbeto.media.vault.ui.activities.AppLockActivity;

public final class LockClickListener implements TouchListener {
    // Selects which of the three handlers below runs.
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onTouch(View view, MotionEvent event) {
        switch (type) {
            case 0:
                {
                    AppModel app = (AppModel) this.first;
                    AppAdapter adapter = (AppAdapter) this.second;
                    AppAdapter.AppViewHolder holder = (AppAdapter.AppViewHolder) this.third;
                    // The flag is flipped first, so the icon chosen below and the app passed to
                    // the callback both reflect the new state.
                    app.setLock(!app.isLock());
                    if (app.isLock()) {
                        ImageLoader.loadImage(adapter.getContext(), (ImageView) holder.getBinding().getRoot().findViewById(R.id.iv_lock), R.drawable.ic_lock);
                    } else {
                        ImageLoader.loadImage(adapter.getContext(), (ImageView) holder.getBinding().getRoot().findViewById(R.id.iv_lock), R.drawable.ic_unlock);
                    }
                    // The binding adapter position is read at touch time rather than captured when
                    // the row was bound.
                    adapter.getOnItemClick().invoke(app, holder.getBindingAdapterPosition());
                    return;
                }
            case 1:
                {
                    QuestionAdapter adapter = (QuestionAdapter) this.first;
                    String text = (String) this.second;
                    RecyclerView.ViewHolder holder = (QuestionAdapter.ViewHolder) this.third;
                    adapter.listener.onItemClick(text, holder.getBindingAdapterPosition());
                    return;
                }
            default:
                {
                    AppLockActivity activity = (AppLockActivity) this.first;
                    PopupWindow popupWindow = (PopupWindow) this.second;
                    Function0<Unit> onClickChangePassword = (Function0<Unit>) this.third;
                    // The flag is set before the popup is dismissed and the callback runs, so code
                    // they trigger already sees it.
                    activity.setHasPendingCheck(true);
                    popupWindow.dismiss();
                    onClickChangePassword.invoke();
                    return;
                }
        }
    }

    /**
     * Each constructor pairs its argument order with one type value, so the casts in onTouch match
     * the stored objects.
     */
    public LockClickListener(AppModel app, AppAdapter adapter, AppAdapter.AppViewHolder holder) {
        type = 0;
        this.first = app;
        this.second = adapter;
        this.third = holder;
    }

    public LockClickListener(AppLockActivity activity, PopupWindow popupWindow, Function0<Unit> onClickChangePassword) {
        type = 2;
        this.first = activity;
        this.second = popupWindow;
        this.third = onClickChangePassword;
    }

    public LockClickListener(QuestionAdapter adapter, String text, QuestionAdapter.ViewHolder holder) {
        type = 1;
        this.first = adapter;
        this.second = text;
        this.third = holder;
    }
}
