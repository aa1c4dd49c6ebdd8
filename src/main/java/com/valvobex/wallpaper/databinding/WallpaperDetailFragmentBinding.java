/*
 * Declares the abstract data-binding type for the wallpaper detail screen layout: eighteen typed
 * child views and one bindable WallpaperDetailViewModel. Every static inflate and bind call
 * resolves through ViewDataBinding with the wallpaper_detail_fragment layout and returns the
 * subclass that implements setViewModel and the binding logic. The overloads without a component
 * argument pass DataBindingUtil's default component, and the non-deprecated overloads delegate to
 * the deprecated ones, which do the work.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valvobex.view.FakeStatusBarView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel;

public abstract class WallpaperDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View blockView;

  @NonNull
  public final TextView coinBtn;

  @NonNull
  public final ImageView coinIV;

  @NonNull
  public final TextView coinsBalanceTV;

  @NonNull
  public final FrameLayout coinsEntryLayout;

  @NonNull
  public final FrameLayout ctaLayout;

  @NonNull
  public final AppCompatTextView currentWallpaperTitle;

  @NonNull
  public final View dialogDimLayer;

  @NonNull
  public final FakeStatusBarView fakeStatusBar;

  @NonNull
  public final AppCompatImageView ivLikeWallpaper;

  @NonNull
  public final AppCompatImageView ivLuckyAction;

  @NonNull
  public final LinearLayout llFunctionGroup;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView previewIV;

  @NonNull
  public final TextView setBtn;

  @NonNull
  public final ImageView unlockAllTV;

  @NonNull
  public final ViewPager2 wallpapersViewPager;

  /**
   * Read by getViewModel; assigning this public field directly bypasses whatever dirty-flag and
   * rebind work setViewModel performs.
   */
  @Bindable
  public WallpaperDetailViewModel mViewModel;

  /**
   * Only stores the views as passed, without checking them; _localFieldCount goes on to
   * ViewDataBinding as the number of observable fields the binding tracks.
   */
  public WallpaperDetailFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adLayout, View blockView, TextView coinBtn, ImageView coinIV,
      TextView coinsBalanceTV, FrameLayout coinsEntryLayout, FrameLayout ctaLayout,
      AppCompatTextView currentWallpaperTitle, View dialogDimLayer, FakeStatusBarView fakeStatusBar,
      AppCompatImageView ivLikeWallpaper, AppCompatImageView ivLuckyAction,
      LinearLayout llFunctionGroup, ProgressBar loadingBar, ImageView previewIV, TextView setBtn,
      ImageView unlockAllTV, ViewPager2 wallpapersViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.blockView = blockView;
    this.coinBtn = coinBtn;
    this.coinIV = coinIV;
    this.coinsBalanceTV = coinsBalanceTV;
    this.coinsEntryLayout = coinsEntryLayout;
    this.ctaLayout = ctaLayout;
    this.currentWallpaperTitle = currentWallpaperTitle;
    this.dialogDimLayer = dialogDimLayer;
    this.fakeStatusBar = fakeStatusBar;
    this.ivLikeWallpaper = ivLikeWallpaper;
    this.ivLuckyAction = ivLuckyAction;
    this.llFunctionGroup = llFunctionGroup;
    this.loadingBar = loadingBar;
    this.previewIV = previewIV;
    this.setBtn = setBtn;
    this.unlockAllTV = unlockAllTV;
    this.wallpapersViewPager = wallpapersViewPager;
  }

  /**
   * Left to the subclass, which decides what dirty state and rebind follow a new view model.
   */
  public abstract void setViewModel(@Nullable WallpaperDetailViewModel viewModel);

  @Nullable
  public WallpaperDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WallpaperDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WallpaperDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WallpaperDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates wallpaper_detail_fragment into root, attaching only when
    // attachToRoot is true, and returns the binding registered for that layout.
    return ViewDataBinding.<WallpaperDetailFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WallpaperDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with no parent, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<WallpaperDetailFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_detail_fragment, null, false, component);
  }

  public static WallpaperDetailFragmentBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallpaperDetailFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view tree was inflated from wallpaper_detail_fragment, because bind
    // chooses the binding class from that layout ID.
    return (WallpaperDetailFragmentBinding)bind(component, view, R.layout.wallpaper_detail_fragment);
  }
}
