/*
 * Observes LiveData for one of four screens and applies each new value to that screen's UI. The
 * constructor fixes both the target and the value type onChanged expects: a List of apps for the
 * lock screen, a loading Boolean for the two fragments, and an Integer count for the home screen.
 * The Observer is raw, so each branch casts the value itself, and a value of the wrong type throws
 * ClassCastException.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import androidx.lifecycle.Observer;

import com.melbeto.media.vault.R;
import com.melbeto.media.vault.base.BaseFragment;
import com.melbeto.media.vault.ui.activities.AppLockActivity;
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseDocumentFragment;
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment;
import com.melbeto.media.vault.ui.fragments.home.HomeFragment;

import app.databinding.MainBaseBinding;
import utils.LoadingDialogManager;

import java.util.List;

public final class AppObserver implements Observer {
   /**
    * 0 is AppLockActivity, 1 is ChooseDocumentFragment, 2 is DetailAlbumFragment and 3 is
    * HomeFragment, chosen by the constructor.
    */
   public final int type;
   public final Object activity;

   public AppObserver(AppLockActivity appLockActivity) {
      this.type = 0;
      this.activity = appLockActivity;
   }

   public AppObserver(ChooseDocumentFragment chooseDocumentFragment) {
      this.type = 1;
      this.activity = chooseDocumentFragment;
   }

   public AppObserver(DetailAlbumFragment detailAlbumFragment) {
      this.type = 2;
      this.activity = detailAlbumFragment;
   }

   public AppObserver(HomeFragment homeFragment) {
      this.type = 3;
      this.activity = homeFragment;
   }

   @Override // androidx.lifecycle.Observer
   public final void onChanged(Object value) {
      switch (this.type) {
         case 0: {
            AppLockActivity appLockActivity = (AppLockActivity) this.activity;
            List list = (List) value;
            // An empty list leaves the previous selectedApps in place.
            if (!list.isEmpty()) {
               appLockActivity.setSelectedApps(list);
            }
            return;
         }
         case 1: {
            ChooseDocumentFragment fragment = (ChooseDocumentFragment) this.activity;
            // Unboxed by the if below, so the LiveData must post true or false here.
            Boolean isLoading = (Boolean) value;
            if (isLoading) {
               // True shows the loading UI with the encrypting text, and false hides it.
               String text = fragment.getString(R.string.text_encrypting);
               fragment.showLoading(text);
            } else {
               fragment.hideLoading();
            }
            return;
         }
         case 2: {
            DetailAlbumFragment fragment = (DetailAlbumFragment) this.activity;
            Boolean show = (Boolean) value;
            if (show) {
               LoadingDialogManager manager = LoadingDialogManager.getInstance();
               Activity hostActivity = fragment.getActivity();
               // The text is read now, when the value arrives, not when the posted action runs.
               String text = fragment.getViewModel().loadingText;
               // Nothing is posted when the fragment is detached or its activity is finishing, so
               // a late value does not open a dialog on a closing screen.
               if (hostActivity != null && !hostActivity.isFinishing()) {
                  hostActivity.runOnUiThread(() -> manager.showLoading(hostActivity, text));
               }
            } else {
               LoadingDialogManager manager = LoadingDialogManager.getInstance();
               Activity hostActivity = fragment.getActivity();
               if (hostActivity != null && !hostActivity.isFinishing()) {
                  // Hiding goes through the same UI-thread post and attached-activity check as
                  // showing.
                  hostActivity.runOnUiThread(manager::hideLoading);
               }
            }
            return;
         }
         default: {
            BaseFragment fragment = (HomeFragment) this.activity;
            Integer count = (Integer) value;
            // The add-album button is only shown while the count is zero
            if (count == null || count.intValue() != 0) {
               View addAlbum = ((MainBaseBinding) fragment.getMBinding()).layoutToolbar.imgAddAlbum;
               addAlbum.setVisibility(View.GONE);
            } else {
               View addAlbum = ((MainBaseBinding) fragment.getMBinding()).layoutToolbar.imgAddAlbum;
               addAlbum.setVisibility(View.VISIBLE);
            }
            return;
         }
      }
   }
}
