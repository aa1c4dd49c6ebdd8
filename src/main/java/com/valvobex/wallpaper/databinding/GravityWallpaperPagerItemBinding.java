/*
 * Declares typed fields for the views of the gravity_wallpaper_pager_item data-binding layout,
 * plus two bindable variables, a WallpaperDetailViewModel and a Wallpaper. The class is abstract
 * and leaves the setters to a subclass. The static bind and inflate overloads only pick a binding
 * component, DataBindingUtil's default unless one is given, and hand the layout id to
 * ViewDataBinding, whose result is cast to this type. Callers therefore receive whatever concrete
 * binding the data-binding mapper creates for this layout.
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

import com.valvobex.jbox2d.BoxRendererView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public abstract class GravityWallpaperPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorTV;

  @NonNull
  public final BoxRendererView boxView;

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
   * Written by setViewModel in the subclass and read by getViewModel and by that subclass's click
   * handler.
   */
  @Bindable
  public WallpaperDetailViewModel mViewModel;

  @Bindable
  public Wallpaper mWallpaper;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the view arguments
   * arrive already resolved from the layout.
   */
  public GravityWallpaperPagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView authorTV, BoxRendererView boxView, ImageView imageView,
      ProgressBar loadingBar, MysteryWallpaperView mysteryView, FrameLayout valueLayout,
      TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTV = authorTV;
    this.boxView = boxView;
    this.imageView = imageView;
    this.loadingBar = loadingBar;
    this.mysteryView = mysteryView;
    this.valueLayout = valueLayout;
    this.valueTV = valueTV;
  }

  public abstract void setViewModel(@Nullable WallpaperDetailViewModel viewModel);

  @Nullable
  public WallpaperDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Whether setting the wallpaper triggers a rebind is up to the subclass.
   */
  public abstract void setWallpaper(@Nullable Wallpaper wallpaper);

  @Nullable
  public Wallpaper getWallpaper() {
    return mWallpaper;
  }

  public static GravityWallpaperPagerItemBinding bind(@NonNull View view) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GravityWallpaperPagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (GravityWallpaperPagerItemBinding)bind(component, view, R.layout.gravity_wallpaper_pager_item);
  }

  @NonNull
  public static GravityWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GravityWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GravityWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and then binds the
    // result, so attaching happens inside the inflater rather than through a separate addView.
    return (GravityWallpaperPagerItemBinding)inflateInternal(inflater, R.layout.gravity_wallpaper_pager_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static GravityWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (GravityWallpaperPagerItemBinding)inflateInternal(inflater, R.layout.gravity_wallpaper_pager_item, null, false, component);
  }
}
