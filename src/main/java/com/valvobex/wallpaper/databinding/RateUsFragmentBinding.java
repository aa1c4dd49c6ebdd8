/*
 * Holds final references to every view of rate_us_fragment that the binding exposes. They are
 * filled once from the subclass constructor, alongside a protected @Bindable RateUsViewModel that
 * the generated subclass writes in setViewModel. The static factories are the only way to get an
 * instance. Each resolves R.layout.rate_us_fragment through ViewDataBinding, using
 * DataBindingUtil's default component unless one is passed. The two ConstraintLayout Group fields
 * control their referenced views as a unit, so changing a group's visibility shows or hides
 * several views at once.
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
 * Base binding of rate_us_fragment (the rate-us sheet): five stars, the rate and feedback buttons
 * and the two groups RateUsDialogFragment switches between.
 */
@SuppressWarnings("deprecation")
public abstract class RateUsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView feedbackCta;

  /**
   * Setting visibility on a Group applies it to every view the group references, which overrides
   * their own visibility settings.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group feedbackGroup;

  @NonNull
  public final android.widget.TextView feedbackHintTV;

  /**
   * Like feedbackGroup, a visibility change here reaches all of this group's member views
   * together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group rateGroup;

  @NonNull
  public final android.widget.TextView rateHintTV;

  @NonNull
  public final android.widget.TextView rateUsCta;

  @NonNull
  public final android.widget.ImageView sloganIV;

  /**
   * The five star images are separate fields rather than an array, so code that handles them as a
   * row has to gather start1IV through start5IV itself.
   */
  @NonNull
  public final android.widget.ImageView start1IV;

  @NonNull
  public final android.widget.ImageView start2IV;

  @NonNull
  public final android.widget.ImageView start3IV;

  @NonNull
  public final android.widget.ImageView start4IV;

  @NonNull
  public final android.widget.ImageView start5IV;

  @NonNull
  public final android.view.View touchView;

  @Bindable
  protected com.valvobex.wallpaper.ui.rateus.RateUsViewModel mViewModel;

  /**
   * Thirteen views arrive by position, and ten of them are TextView or ImageView. If the
   * subclass's argument order and this parameter order differed, the code would still compile
   * while pointing handles at the wrong views.
   */
  protected RateUsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView feedbackCta, androidx.constraintlayout.widget.Group feedbackGroup, android.widget.TextView feedbackHintTV, androidx.constraintlayout.widget.Group rateGroup, android.widget.TextView rateHintTV, android.widget.TextView rateUsCta, android.widget.ImageView sloganIV, android.widget.ImageView start1IV, android.widget.ImageView start2IV, android.widget.ImageView start3IV, android.widget.ImageView start4IV, android.widget.ImageView start5IV, android.view.View touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackCta = feedbackCta;
    this.feedbackGroup = feedbackGroup;
    this.feedbackHintTV = feedbackHintTV;
    this.rateGroup = rateGroup;
    this.rateHintTV = rateHintTV;
    this.rateUsCta = rateUsCta;
    this.sloganIV = sloganIV;
    this.start1IV = start1IV;
    this.start2IV = start2IV;
    this.start3IV = start3IV;
    this.start4IV = start4IV;
    this.start5IV = start5IV;
    this.touchView = touchView;
  }

  /**
   * getViewModel reads mViewModel, so an implementation must assign that field for the getter to
   * return the model set here.
   */
  public abstract void setViewModel(@Nullable com.valvobex.wallpaper.ui.rateus.RateUsViewModel viewModel);

  @Nullable
  public com.valvobex.wallpaper.ui.rateus.RateUsViewModel getViewModel() {
    // Holds null until an implementation writes the field.
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only provides layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static RateUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RateUsFragmentBinding>inflateInternal(inflater, R.layout.rate_us_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static RateUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateUsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RateUsFragmentBinding>inflateInternal(inflater, R.layout.rate_us_fragment, null, false, component);
  }

  public static RateUsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id decides which binding type is built, so this cast holds only for views inflated
   * from rate_us_fragment.
   */
  @Deprecated
  public static RateUsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RateUsFragmentBinding)bind(component, view, R.layout.rate_us_fragment);
  }
}
