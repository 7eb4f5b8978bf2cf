package app.ui.listeners;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.melbeto.media.vault.base.BaseActivity;
import com.melbeto.media.vault.ui.activities.AppLockActivity;
import com.melbeto.media.vault.ui.activities.camera.CamActivity;

import app.databinding.FragmentContainerBaseBinding;
import app.databinding.SearchBinding;

/**
 * Runnable shared by several owners; the constructor fixes type, and run() casts target according
 * to it.
 */
public final class UiRunnable implements Runnable {
   public final int type;
   public final Object target;

   public UiRunnable(AppLockActivity appLockActivity) {
      this.type = 0;
      this.target = appLockActivity;
   }

   public UiRunnable(CamActivity camActivity) {
      this.type = 1;
      this.target = camActivity;
   }

   @Override // java.lang.Runnable
   public final void run() {
      switch (this.type) {
         case 0: {
            // Clears whatever pattern is drawn on the lock view.
            BaseActivity activity = (AppLockActivity) this.target;
            ((SearchBinding) activity.getMBinding()).setPasswordInclude.patternLock.clearPattern();
            return;
         }
         case 1: {
            CamActivity activity = (CamActivity) this.target;
            Window window = activity.getWindow();
            // Lay the content out behind the system bars
            if (Build.VERSION.SDK_INT >= 30) {
               // API 30 and later use setDecorFitsSystemWindows; older releases OR flags onto the
               // current system UI visibility, keeping flags already set.
               window.setDecorFitsSystemWindows(false);
            } else {
               View decorView = window.getDecorView();
               decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x700);
            }
            WindowInsetsControllerCompat compat = new WindowInsetsControllerCompat(activity.getWindow(),
                  ((FragmentContainerBaseBinding) activity.getMBinding()).container);
            compat.hide(WindowInsetsCompat.Type.systemBars());
            compat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            return;
         }
      }
   }
}
