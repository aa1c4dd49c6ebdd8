/*
 * Exposes the views of the history screen as final fields and holds the history view model
 * variable, leaving setViewModel to a concrete subclass. Instances come from the inflate
 * overloads, which all reach ViewDataBinding.inflateInternal with
 * R.layout.wallpaper_history_fragment, or from bind on a view already inflated from that layout.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(), so a
 * component only needs to be given when a custom one is in use.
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
 * Base binding of wallpaper_history_fragment: the history grid and its empty state.
 */
@SuppressWarnings("deprecation")
public abstract class WallpaperHistoryFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor, so it always refers to the view in the
   * tree this binding was created for.
   */
  @NonNull
  public final android.widget.ImageView emptyIV;

  @NonNull
  public final android.widget.TextView emptyTV;

  @NonNull
  public final com.valvobex.view.FakeStatusBarView fakeStatusBar;

  @NonNull
  public final android.view.View fakeToolbar;

  @NonNull
  public final android.widget.TextView startBtn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView wallpapersRV;

  @Bindable
  protected com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel mViewModel;

  protected WallpaperHistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView emptyIV, android.widget.TextView emptyTV, com.valvobex.view.FakeStatusBarView fakeStatusBar, android.view.View fakeToolbar, android.widget.TextView startBtn, androidx.recyclerview.widget.RecyclerView wallpapersRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIV = emptyIV;
    this.emptyTV = emptyTV;
    this.fakeStatusBar = fakeStatusBar;
    this.fakeToolbar = fakeToolbar;
    this.startBtn = startBtn;
    this.wallpapersRV = wallpapersRV;
  }

  public abstract void setViewModel(@Nullable com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel viewModel);

  @Nullable
  public com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WallpaperHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default binding component, so most callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WallpaperHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperHistoryFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_history_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WallpaperHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WallpaperHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated root has no parent layout parameters until a
    // caller adds it to a container.
    return ViewDataBinding.<WallpaperHistoryFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_history_fragment, null, false, component);
  }

  public static WallpaperHistoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallpaperHistoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WallpaperHistoryFragmentBinding)bind(component, view, R.layout.wallpaper_history_fragment);
  }
}
