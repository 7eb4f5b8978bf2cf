/*
 * Holds typed references to the album screen's views so callers can reach them directly: a
 * subclass looks each view up and hands them to this constructor, which keeps them in public final
 * fields. The root view, binding component and local field count go on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AlbumLayoutBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView ivHiddenApp;

  @NonNull
  public final ImageView ivHiddenMessage;

  @NonNull
  public final ImageView ivLockApplication;

  @NonNull
  public final LinearLayout llContainerAd;

  @NonNull
  public final LinearLayout llHiddenApp;

  @NonNull
  public final LinearLayout llHiddenMessage;

  @NonNull
  public final LinearLayout llLockApplication;

  @NonNull
  public final RecyclerView rcvAlbum;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewHeader;

  public AlbumLayoutBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAdd, ImageView ivHiddenApp, ImageView ivHiddenMessage,
      ImageView ivLockApplication, LinearLayout llContainerAd, LinearLayout llHiddenApp,
      LinearLayout llHiddenMessage, LinearLayout llLockApplication, LinearLayout lnHeader,
      RecyclerView rcvAlbum, View viewBackground, View viewHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAdd = btnAdd;
    this.ivHiddenApp = ivHiddenApp;
    this.ivHiddenMessage = ivHiddenMessage;
    this.ivLockApplication = ivLockApplication;
    this.llContainerAd = llContainerAd;
    this.llHiddenApp = llHiddenApp;
    this.llHiddenMessage = llHiddenMessage;
    this.llLockApplication = llLockApplication;
    this.rcvAlbum = rcvAlbum;
    this.viewBackground = viewBackground;
    this.viewHeader = viewHeader;
  }
}
