/*
 * Declares the binding for the parallax pager item layout, holding final references to seven views
 * and two bindable variables: the detail view model and a parallax wallpaper. Every static inflate
 * or bind method ends in the data binding library's inflateInternal or bind call with the same
 * layout resource. When no component is given, DataBindingUtil's default component is used. The
 * concrete subclass supplies the setters and finds the views.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.ParallaxWallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;
import com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView;

public abstract class ParallaxWallpaperPagerItemBinding extends ViewDataBinding {
  /**
   * These non-null view fields are filled once by the constructor, from the views the subclass
   * found in the inflated layout.
   */
  @NonNull
  public final TextView authorTV;

  @NonNull
  public final ParallaxPreviewSurfaceView glSurfaceView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  @NonNull
  public final FrameLayout valueLayout;

  @NonNull
  public final TextView valueTV;

  /**
   * These are written by the subclass setters. The getters below only read them back, so they
   * return null until a setter has run.
   */
  @Bindable
  public WallpaperDetailViewModel mViewModel;

  @Bindable
  public ParallaxWallpaper mWallpaper;

  /**
   * _localFieldCount is passed to ViewDataBinding as the number of observable fields to track, and
   * the subclass passes 0.
   */
  public ParallaxWallpaperPagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView authorTV, ParallaxPreviewSurfaceView glSurfaceView,
      ImageView imageView, ProgressBar loadingBar, MysteryWallpaperView mysteryView,
      FrameLayout valueLayout, TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTV = authorTV;
    this.glSurfaceView = glSurfaceView;
    this.imageView = imageView;
    this.loadingBar = loadingBar;
    this.mysteryView = mysteryView;
    this.valueLayout = valueLayout;
    this.valueTV = valueTV;
  }

  @NonNull
  public static ParallaxWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToRoot set to false, through the deprecated
    // overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ParallaxWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and when attachToRoot is true it also becomes the parent of
    // the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ParallaxWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ParallaxWallpaperPagerItemBinding>inflateInternal(inflater, R.layout.parallax_wallpaper_pager_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ParallaxWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ParallaxWallpaperPagerItemBinding>inflateInternal(inflater, R.layout.parallax_wallpaper_pager_item, null, false, component);
  }

  public static ParallaxWallpaperPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ParallaxWallpaperPagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from parallax_wallpaper_pager_item.
    return (ParallaxWallpaperPagerItemBinding)bind(component, view, R.layout.parallax_wallpaper_pager_item);
  }

  /**
   * This is abstract so the concrete binding decides which dirty flags and rebinds a change
   * triggers.
   */
  public abstract void setViewModel(@Nullable WallpaperDetailViewModel viewModel);

  @Nullable
  public WallpaperDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setWallpaper(@Nullable ParallaxWallpaper wallpaper);

  @Nullable
  public ParallaxWallpaper getWallpaper() {
    return mWallpaper;
  }
}
