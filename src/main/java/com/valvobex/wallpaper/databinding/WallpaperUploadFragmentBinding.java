/*
 * Exposes the upload form's two text fields, image view and upload button with a
 * WallpaperUploadViewModel variable. WallpaperUploadFragmentBindingImpl extends it, implements
 * setViewModel and ties the fields and button to the model's LiveData. Instances come from inflate
 * overloads reaching ViewDataBinding.inflateInternal with R.layout.wallpaper_upload_fragment, or
 * from bind on an existing view.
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
 * Base binding of wallpaper_upload_fragment: the picked image, the title and designer fields and
 * the upload button.
 */
@SuppressWarnings("deprecation")
public abstract class WallpaperUploadFragmentBinding extends ViewDataBinding {
  /**
   * The Impl copies this field's text into the view model's designer LiveData as the user types
   * and writes the LiveData value back into it.
   */
  @NonNull
  public final android.widget.EditText designerET;

  /**
   * Has no binding expression in the Impl; it is located only through its id.
   */
  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.EditText titleET;

  /**
   * The Impl enables it only while both validity values are true and routes its clicks to
   * upload().
   */
  @NonNull
  public final android.widget.TextView uploadBtn;

  /**
   * Written by the Impl's setViewModel, which also marks it dirty and requests a rebind.
   */
  @Bindable
  protected com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel mViewModel;

  /**
   * The Impl passes views from fixed slots of its bindings array: designerET from slot 2,
   * imageView from 4, titleET from 1 and uploadBtn from 3.
   */
  protected WallpaperUploadFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText designerET, android.widget.ImageView imageView, android.widget.EditText titleET, android.widget.TextView uploadBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.designerET = designerET;
    this.imageView = imageView;
    this.titleET = titleET;
    this.uploadBtn = uploadBtn;
  }

  public abstract void setViewModel(@Nullable com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel viewModel);

  @Nullable
  public com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WallpaperUploadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WallpaperUploadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WallpaperUploadFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_upload_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WallpaperUploadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WallpaperUploadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<WallpaperUploadFragmentBinding>inflateInternal(inflater, R.layout.wallpaper_upload_fragment, null, false, component);
  }

  public static WallpaperUploadFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WallpaperUploadFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WallpaperUploadFragmentBinding)bind(component, view, R.layout.wallpaper_upload_fragment);
  }
}
