/*
 * Exposes the views of the privacy dialog layout as final typed fields and holds the
 * PrivacyPolicyViewModel variable that the generated subclass binds. Instances come only from the
 * static factories. These pair this type with R.layout.privacy_dialog and fall back to
 * DataBindingUtil's default component when none is given. The view model sits in a protected
 * @Bindable field, so the subclass can write it and getViewModel can read it.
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
 * Base binding of privacy_dialog (the privacy policy sheet). PrivacyDialogBindingImpl wires the two
 * buttons to the view model.
 */
@SuppressWarnings("deprecation")
public abstract class PrivacyDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentTV;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.ImageView logoIV;

  @NonNull
  public final android.widget.TextView negativeBtn;

  @NonNull
  public final android.widget.TextView positiveBtn;

  @NonNull
  public final android.widget.Space spacer;

  @NonNull
  public final android.view.View touchView;

  @Bindable
  protected com.valvobex.wallpaper.ui.privacy.PrivacyPolicyViewModel mViewModel;

  /**
   * Receives the views the subclass has already located. contentTV, negativeBtn and positiveBtn
   * are all TextView, so if the parameter order and the subclass's argument order did not match,
   * the code would still compile but bind the wrong buttons.
   */
  protected PrivacyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView contentTV, android.view.View divider, android.widget.ImageView logoIV, android.widget.TextView negativeBtn, android.widget.TextView positiveBtn, android.widget.Space spacer, android.view.View touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTV = contentTV;
    this.divider = divider;
    this.logoIV = logoIV;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.spacer = spacer;
    this.touchView = touchView;
  }

  /**
   * getViewModel reads mViewModel, so an implementation must assign that field for the getter to
   * return the model set here.
   */
  public abstract void setViewModel(@Nullable com.valvobex.wallpaper.ui.privacy.PrivacyPolicyViewModel viewModel);

  @Nullable
  public com.valvobex.wallpaper.ui.privacy.PrivacyPolicyViewModel getViewModel() {
    // Holds null until an implementation writes the field.
    return mViewModel;
  }

  /**
   * With attachToRoot false, the returned root is not added to root. root only supplies layout
   * parameters.
   */
  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PrivacyDialogBinding>inflateInternal(inflater, R.layout.privacy_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, through the component-taking path with the default
   * component.
   */
  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PrivacyDialogBinding>inflateInternal(inflater, R.layout.privacy_dialog, null, false, component);
  }

  public static PrivacyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id decides which binding type is created, so this cast succeeds only for views from
   * privacy_dialog.
   */
  @Deprecated
  public static PrivacyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (PrivacyDialogBinding)bind(component, view, R.layout.privacy_dialog);
  }
}
