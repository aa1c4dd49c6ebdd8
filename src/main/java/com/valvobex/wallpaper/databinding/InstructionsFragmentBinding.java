/*
 * Declares the instructions_fragment binding surface: eight view fields and the viewModel
 * variable. Every static factory passes R.layout.instructions_fragment to ViewDataBinding, whose
 * mapper returns the concrete subclass, and that subclass implements setViewModel and the binding
 * of these views to the view model. The fields are final and set once in the constructor from the
 * mapped views.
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
 * Base binding of instructions_fragment (the instruction sheet of instruction_dest).
 * InstructionsFragmentBindingImpl wires the two buttons to the view model.
 */
@SuppressWarnings("deprecation")
public abstract class InstructionsFragmentBinding extends ViewDataBinding {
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
  public final android.widget.TextView titleTV;

  @NonNull
  public final android.view.View touchView;

  /**
   * Null until setViewModel runs; the subclass writes it before scheduling a rebind, and
   * getViewModel just returns it.
   */
  @Bindable
  protected com.valvobex.wallpaper.ui.instruction.InstructionsViewModel mViewModel;

  /**
   * Argument order matters: the subclass passes its mapped views positionally, so a reordered
   * parameter list would put the wrong view into a field of the same type, for example negativeBtn
   * and positiveBtn are both TextViews.
   */
  protected InstructionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView contentTV, android.view.View divider, android.widget.ImageView logoIV, android.widget.TextView negativeBtn, android.widget.TextView positiveBtn, android.widget.Space spacer, android.widget.TextView titleTV, android.view.View touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTV = contentTV;
    this.divider = divider;
    this.logoIV = logoIV;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.spacer = spacer;
    this.titleTV = titleTV;
    this.touchView = touchView;
  }

  public abstract void setViewModel(@Nullable com.valvobex.wallpaper.ui.instruction.InstructionsViewModel viewModel);

  @Nullable
  public com.valvobex.wallpaper.ui.instruction.InstructionsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static InstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless the app installs one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root as part of this call.
    return ViewDataBinding.<InstructionsFragmentBinding>inflateInternal(inflater, R.layout.instructions_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static InstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InstructionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: the caller must add getRoot() to a parent itself.
    return ViewDataBinding.<InstructionsFragmentBinding>inflateInternal(inflater, R.layout.instructions_fragment, null, false, component);
  }

  public static InstructionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InstructionsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from instructions_fragment, since the layout id
    // selects which binding class is built.
    return (InstructionsFragmentBinding)bind(component, view, R.layout.instructions_fragment);
  }
}
