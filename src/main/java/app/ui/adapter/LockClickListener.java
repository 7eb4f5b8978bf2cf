package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.func.NoArgFunction;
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
                    AppLockAdapter adapter = (AppLockAdapter) this.second;
                    AppLockAdapter.ViewHolder holder = (AppLockAdapter.ViewHolder) this.third;
                    app.setLock(!app.isLock());
                    if (app.isLock()) {
                        ImageLoader.load(adapter.context, (ImageView) holder.binding.root.findViewById(R.id.iv_lock), R.drawable.ic_lock);
                    } else {
                        ImageLoader.load(adapter.context, (ImageView) holder.binding.root.findViewById(R.id.iv_lock), R.drawable.ic_unlock);
                    }
                    adapter.listener.onLockChanged(app, holder.h());
                    return;
                }
            case 1:
                {
                    TextAdapter adapter = (TextAdapter) this.first;
                    String text = (String) this.second;
                    RecyclerView.ViewHolder holder = (TextAdapter.ViewHolder) this.third;
                    adapter.listener.onItemClick(text, holder.h());
                    return;
                }
            default:
                {
                    AppLockActivity activity = (AppLockActivity) this.first;
                    PopupWindow popupWindow = (PopupWindow) this.second;
                    NoArgFunction onClickChangePassword = (NoArgFunction) this.third;
                    activity.isChangingPassword = true;
                    popupWindow.dismiss();
                    onClickChangePassword.invoke();
                    return;
                }
        }
    }

    public LockClickListener(AppModel app, AppLockAdapter adapter, AppLockAdapter.ViewHolder holder) {
        type = 0;
        this.first = app;
        this.second = adapter;
        this.third = holder;
    }

    public LockClickListener(AppLockActivity activity, PopupWindow popupWindow, NoArgFunction onClickChangePassword) {
        type = 2;
        this.first = activity;
        this.second = popupWindow;
        this.third = onClickChangePassword;
    }

    public LockClickListener(TextAdapter adapter, String text, TextAdapter.ViewHolder holder) {
        type = 1;
        this.first = adapter;
        this.second = text;
        this.third = holder;
    }
}
