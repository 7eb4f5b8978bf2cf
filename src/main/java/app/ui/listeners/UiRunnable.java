/*
 * Wraps one of seven targets as a Runnable, so the same class can be posted to a handler or view
 * for different deferred actions; the constructor fixes the type, and run dispatches on it. The
 * app's own cases clear the lock pattern, switch the camera screen to full-bleed with hidden
 * system bars, or push one refreshing flag to two refresh views. Cases 2 to 5 only invoke a single
 * no-argument or boolean method on the held ExoPlayer object.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.melbeto.media.vault.base.BaseActivity;
import com.melbeto.media.vault.ui.activities.AppLockActivity;
import com.melbeto.media.vault.ui.activities.camera.CamActivity;
import com.google.android.exoplayer2.source.dash.DashMediaSource;

import app.databinding.FragmentContainerBaseBinding;
import app.databinding.SearchBinding;
import refresh.RefreshController;
import refresh.RefreshSession;

public final class UiRunnable implements Runnable {
   public final int type;
   /**
    * Holds the object matching type. It is cast back in run, so the constructor used and the
    * branch taken must agree.
    */
   public final Object target;

   public UiRunnable(AppLockActivity appLockActivity) {
      this.type = 0;
      this.target = appLockActivity;
   }

   public UiRunnable(CamActivity camActivity) {
      this.type = 1;
      this.target = camActivity;
   }

   public UiRunnable(com.google.android.exoplayer2.source.m_2 mediaPeriod) {
      this.type = 2;
      this.target = mediaPeriod;
   }

   public UiRunnable(DashMediaSource dashMediaSource) {
      this.type = 3;
      this.target = dashMediaSource;
   }

   public UiRunnable(com.google.android.exoplayer2.source.hls.d_2.b_2 playlistBundle) {
      this.type = 4;
      this.target = playlistBundle;
   }

   public UiRunnable(com.google.android.exoplayer2.ui.b_2 playerUi) {
      this.type = 5;
      this.target = playerUi;
   }

   public UiRunnable(RefreshSession session) {
      this.type = 6;
      this.target = session;
   }

   @Override // java.lang.Runnable
   public final void run() {
      switch (this.type) {
         case 0: {
            BaseActivity activity = (AppLockActivity) this.target;
            ((SearchBinding) activity.getMBinding()).setPasswordInclude.patternLock.clearPattern();
            return;
         }
         case 1: {
            CamActivity activity = (CamActivity) this.target;
            Window window = activity.getWindow();
            // Lay the content out behind the system bars
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
               window.setDecorFitsSystemWindows(false);
            } else {
               View decorView = window.getDecorView();
               // The existing flags are ORed in so that other visibility bits stay set.
               decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            WindowInsetsControllerCompat compat = new WindowInsetsControllerCompat(activity.getWindow(),
                  ((FragmentContainerBaseBinding) activity.getMBinding()).container);
            // With the bars hidden, a swipe brings them back only briefly.
            compat.hide(WindowInsetsCompat.Type.systemBars());
            compat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            return;
         }
         case 2:
            ((com.google.android.exoplayer2.source.m_2) this.target).z();
            return;
         case 3:
            ((DashMediaSource) this.target).E(false);
            return;
         case 4:
            ((com.google.android.exoplayer2.source.hls.c_2) (com.google.android.exoplayer2.source.hls.d_2.b_2) this.target)
                  .r();
            return;
         case 5:
            ((com.google.android.exoplayer2.ui.b_2) this.target).m();
            return;
         default: {
            RefreshSession session = (RefreshSession) this.target;
            RefreshController controller = session.controller;
            boolean refreshing = session.refreshing;
            // Both refresh views get the same state, so they show or stop their spinners together.
            controller.first.setRefreshing(refreshing);
            controller.second.setRefreshing(refreshing);
            return;
         }
      }
   }
}
