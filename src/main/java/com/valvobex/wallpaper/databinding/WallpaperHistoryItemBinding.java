/*
 * Exposes the views of one history grid cell and holds two independent binding variables, the
 * history view model and the Wallpaper the cell shows, each with its own abstract setter for a
 * concrete subclass. Setting one variable leaves the other unchanged, so a caller that reuses a
 * cell must set the wallpaper again for the new position. Instances come from the inflate
 * overloads, which reach ViewDataBinding.inflateInternal with R.layout.wallpaper_history_item, or
 * from bind on an existing cell view.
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
 * Base binding of wallpaper_history_item: one cell of the history grid.
 */
@SuppressWarnings("deprecation")
public abstract class WallpaperHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final com.valvobex.view.RatioImageView imageView;

  @NonNull
  public final android.widget.ImageView tagIV;

  @NonNull
  public final android.widget.FrameLayout valueLayout;

  @NonNull
  public final android.widget.TextView valueTV;

  /**
   * The view model the cell's expressions read alongside mWallpaper; getViewModel returns null
   * until setViewModel runs.
   */
  @Bindable
  protected com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel mViewModel;

  /**
   * The item shown by this cell; getWallpaper returns null until setWallpaper has been called.
   */
  @Bindable
  protected com.valvobex.wallpaper.data.model.Wallpaper mWallpaper;

  /**
   * The four views arrive already located in the inflated tree and are stored once; the super call
   * registers the number of observed fields the subclass tracks.
   */
  protected WallpaperHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.valvobex.view.RatioImageView imageView, android.widget.ImageView tagIV, android.widget.FrameLayout valueLayout, android.widget.TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tagIV = tagIV;
    this.valueLayout = valueLayout;
    this.valueTV = valueTV;
  }

  public abstract void setViewModel(@Nullable com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel viewModel);

  @Nullable
  public com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setWallpaper(@Nullable com.valvobex.wallpaper.data.model.Wallpaper wallpaper);

  @Nullable
  public com.valvobex.wallpaper.data.model.Wallpaper getWallpaper() {
    return mWallpaper;
  }

  @NonNull
  public static WallpaperHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters and the caller adds the
    // view itself, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WallpaperHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperHistoryItemBinding>inflateInternal(inflater, R.layout.wallpaper_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static WallpaperHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WallpaperHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is returned detached.
    return ViewDataBinding.<WallpaperHistoryItemBinding>inflateInternal(inflater, R.layout.wallpaper_history_item, null, false, component);
  }

  public static WallpaperHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallpaperHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from wallpaper_history_item.
    return (WallpaperHistoryItemBinding)bind(component, view, R.layout.wallpaper_history_item);
  }
}
