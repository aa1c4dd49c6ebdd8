/*
 * Declares the typed view handles of wallpaper_dialog_fragment and its WallpaperDialogViewModel
 * variable. WallpaperDialogFragmentBindingImpl implements setViewmodel and binds the title, coin
 * price, button visibility and click callbacks to that model. The views are located once by the
 * subclass and handed up through the constructor, and the fields never change after that. Callers
 * create bindings only through the static factories, which tie this type to
 * R.layout.wallpaper_dialog_fragment.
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
import com.valvobex.wallpaper.ui.wpdialog.WallpaperDialogViewModel;

/**
 * Holds the views of the daily or pushed wallpaper dialog and its viewmodel variable.
 */
public abstract class WallpaperDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorTV;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView setBtn;

  @NonNull
  public final TextView unlockBtn;

  @NonNull
  public final FrameLayout wallpaperLayout;

  /**
   * The Impl's setViewmodel writes this field, sets its dirty bit and requests a rebind. The field
   * is public, and a direct assignment skips all of that.
   */
  @Bindable
  public WallpaperDialogViewModel mViewmodel;

  /**
   * The Impl passes bindings[8], [1], [6], [7], [3], [4] and [5] in this parameter order.
   * authorTV, setBtn and unlockBtn are all TextView, so a mismatched order would still compile.
   */
  public WallpaperDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorTV, ImageView closeIV, ImageView imageView, ProgressBar loadingPb,
      TextView setBtn, TextView unlockBtn, FrameLayout wallpaperLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorTV = authorTV;
    this.closeIV = closeIV;
    this.imageView = imageView;
    this.loadingPb = loadingPb;
    this.setBtn = setBtn;
    this.unlockBtn = unlockBtn;
    this.wallpaperLayout = wallpaperLayout;
  }

  /**
   * The Impl reads the model at click time, so setting a different model redirects clicks at once
   * without assigning listeners again.
   */
  public abstract void setViewmodel(@Nullable WallpaperDialogViewModel viewmodel);

  @Nullable
  public WallpaperDialogViewModel getViewmodel() {
    // Holds null until setViewmodel or a direct assignment writes the field.
    return mViewmodel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the caller adds the
   * returned root itself.
   */
  @NonNull
  public static WallpaperDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WallpaperDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WallpaperDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WallpaperDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperDialogFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_dialog_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WallpaperDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WallpaperDialogFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_dialog_fragment, null, false, component);
  }

  /**
   * The layout id decides which binding type is built, so this cast holds only for views from
   * wallpaper_dialog_fragment.
   */
  @Deprecated
  public static WallpaperDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WallpaperDialogFragmentBinding)bind(component, view, R.layout.wallpaper_dialog_fragment);
  }
}
