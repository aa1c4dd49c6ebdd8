/*
 * Exposes the four views of a feed card and the Wallpaper variable it displays, leaving
 * setWallpaper to a concrete subclass. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.wallpaper_item, and those without a component pass
 * DataBindingUtil.getDefaultComponent(). The card has no view model variable, so the wallpaper is
 * its only input.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.Wallpaper;

/**
 * Holds the views of wallpaper_item, one card of the feed grid, and its wallpaper variable.
 */
public abstract class WallpaperItemBinding extends ViewDataBinding {
  @NonNull
  public final RatioImageView imageView;

  @NonNull
  public final ImageView tagIV;

  @NonNull
  public final FrameLayout valueLayout;

  @NonNull
  public final TextView valueTV;

  /**
   * Public, unlike the protected variables of the history bindings; getWallpaper returns it and it
   * stays null until set.
   */
  @Bindable
  public Wallpaper mWallpaper;

  /**
   * The views arrive already located in the inflated tree and are stored once, so they never
   * change for this binding.
   */
  public WallpaperItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RatioImageView imageView, ImageView tagIV, FrameLayout valueLayout, TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.tagIV = tagIV;
    this.valueLayout = valueLayout;
    this.valueTV = valueTV;
  }

  public abstract void setWallpaper(@Nullable Wallpaper wallpaper);

  @Nullable
  public Wallpaper getWallpaper() {
    return mWallpaper;
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WallpaperItemBinding bind(@NonNull View view) {
    // Binds an already inflated card view with the default binding component; the cast in the
    // two-argument overload assumes the view came from wallpaper_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperItemBinding>inflateInternal(inflater, R.layout.wallpaper_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WallpaperItemBinding>inflateInternal(inflater, R.layout.wallpaper_item, null, false, component);
  }

  @Deprecated
  public static WallpaperItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (WallpaperItemBinding)bind(component, view, R.layout.wallpaper_item);
  }
}
