package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class MainBaseBinding extends ViewDataBinding {
  @NonNull
  public final TripleIconBinding layoutToolbar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * layoutToolbar is a TripleIconBinding that MainBinding builds from the included layout, not a view;
   * pager and tabLayout are plain views.
   */
  public MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TripleIconBinding layoutToolbar, ViewPager2 pager, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }
}
