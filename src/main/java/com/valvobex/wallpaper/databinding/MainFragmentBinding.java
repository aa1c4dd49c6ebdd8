/*
 * Declares the main_fragment binding surface: view fields for the tab strip, pager, ad container
 * and three action TextViews in their LinearLayout, plus the viewModel variable. The static
 * factories hand R.layout.main_fragment to ViewDataBinding, which builds the concrete subclass;
 * that subclass sets click handlers and visibility from the view model. Each field is final and
 * assigned once in the constructor.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;

/**
 * Base binding of main_fragment: the tabs and pager of the wallpaper feeds, the float actions and
 * the bottom ad slot. MainFragmentBindingImpl binds the float actions to MainViewModel.
 */
@SuppressWarnings("deprecation")
public abstract class MainFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout adLayout;

  @NonNull
  public final android.widget.TextView diyActionTV;

  @NonNull
  public final android.widget.TextView luckyActionTV;

  @NonNull
  public final android.widget.LinearLayout mainActionLayout;

  @NonNull
  public final android.widget.TextView myWallpaperActionTV;

  @NonNull
  public final androidx.viewpager.widget.ViewPager pager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel only returns it and
   * triggers nothing.
   */
  @Bindable
  protected com.valvobex.wallpaper.ui.main.MainViewModel mViewModel;

  /**
   * Parameters are positional and several share a type, three TextViews among them, so the
   * subclass must pass its mapped views in exactly this order or a field silently holds the wrong
   * view.
   */
  protected MainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout adLayout, android.widget.TextView diyActionTV, android.widget.TextView luckyActionTV, android.widget.LinearLayout mainActionLayout, android.widget.TextView myWallpaperActionTV, androidx.viewpager.widget.ViewPager pager, com.google.android.material.tabs.TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.diyActionTV = diyActionTV;
    this.luckyActionTV = luckyActionTV;
    this.mainActionLayout = mainActionLayout;
    this.myWallpaperActionTV = myWallpaperActionTV;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(@Nullable com.valvobex.wallpaper.ui.main.MainViewModel viewModel);

  @Nullable
  public com.valvobex.wallpaper.ui.main.MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless the app sets
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MainFragmentBinding>inflateInternal(inflater, R.layout.main_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent; the caller adds getRoot() where it belongs.
    return ViewDataBinding.<MainFragmentBinding>inflateInternal(inflater, R.layout.main_fragment, null, false, component);
  }

  public static MainFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from main_fragment instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id choosing MainFragmentBinding's subclass.
    return (MainFragmentBinding)bind(component, view, R.layout.main_fragment);
  }
}
