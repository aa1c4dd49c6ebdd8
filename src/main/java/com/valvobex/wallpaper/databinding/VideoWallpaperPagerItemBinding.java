/*
 * Declares the abstract data-binding type for a video wallpaper pager item: seven typed child
 * views plus two bindable variables, a Wallpaper and a WallpaperDetailViewModel. Every static
 * inflate and bind call ends in ViewDataBinding with the video_wallpaper_pager_item layout, which
 * supplies the concrete subclass that implements the setters and the binding logic. The overloads
 * without a component argument fill in DataBindingUtil's default component.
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

import com.google.android.exoplayer2.ui.PlayerView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView;

public abstract class VideoWallpaperPagerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorTV;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final MysteryWallpaperView mysteryView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout valueLayout;

  @NonNull
  public final TextView valueTV;

  /**
   * Written by the subclass setters and read by the getters; assigning the public field directly
   * skips whatever dirty-flag and rebind work the setter does.
   */
  @Bindable
  public Wallpaper mWallpaper;

  @Bindable
  public WallpaperDetailViewModel mViewModel;

  /**
   * The views are stored exactly as passed; _localFieldCount goes to ViewDataBinding as the number
   * of observable fields the binding tracks.
   */
  public VideoWallpaperPagerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView authorTV, ImageView imageView, ProgressBar loadingBar,
      MysteryWallpaperView mysteryView, PlayerView playerView, FrameLayout valueLayout,
      TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTV = authorTV;
    this.imageView = imageView;
    this.loadingBar = loadingBar;
    this.mysteryView = mysteryView;
    this.playerView = playerView;
    this.valueLayout = valueLayout;
    this.valueTV = valueTV;
  }

  /**
   * Abstract, so the subclass decides whether a new wallpaper marks anything dirty or triggers a
   * rebind.
   */
  public abstract void setWallpaper(@Nullable Wallpaper wallpaper);

  @Nullable
  public Wallpaper getWallpaper() {
    return mWallpaper;
  }

  public abstract void setViewModel(@Nullable WallpaperDetailViewModel viewModel);

  @Nullable
  public WallpaperDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VideoWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and routes through the deprecated four-argument overload,
    // which does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding registered for that layout.
    return ViewDataBinding.<VideoWallpaperPagerItemBinding>inflateInternal(inflater, R.layout.video_wallpaper_pager_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VideoWallpaperPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above but with no parent, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<VideoWallpaperPagerItemBinding>inflateInternal(inflater, R.layout.video_wallpaper_pager_item, null, false, component);
  }

  public static VideoWallpaperPagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoWallpaperPagerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view tree that is already inflated; the cast assumes it was inflated from
    // video_wallpaper_pager_item.
    return (VideoWallpaperPagerItemBinding)bind(component, view, R.layout.video_wallpaper_pager_item);
  }
}
