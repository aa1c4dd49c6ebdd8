/*
 * Gives typed access to the views of the activity_diy_preview layout, whose root is a
 * ConstraintLayout. Inflation goes through bind. bind finds eight required descendants by id,
 * including a RatioFrameLayout from com.valvobex.view and a DiyPreviewLayout, and stores them in a
 * new instance. A missing view stops binding with an exception.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valvobex.view.RatioFrameLayout;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.diy.views.DiyPreviewLayout;

public final class ActivityDiyPreviewBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot; the public fields are its descendants, all
   * non-null after a successful bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final DiyPreviewLayout diyPreview;

  @NonNull
  public final RatioFrameLayout flDiyPhone;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final AppCompatTextView tvNegative;

  @NonNull
  public final AppCompatTextView tvPositive;

  @NonNull
  public final View viewLogic;

  private ActivityDiyPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull DiyPreviewLayout diyPreview,
      @NonNull RatioFrameLayout flDiyPhone, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatTextView tvApply, @NonNull AppCompatTextView tvNegative,
      @NonNull AppCompatTextView tvPositive, @NonNull View viewLogic) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.diyPreview = diyPreview;
    this.flDiyPhone = flDiyPhone;
    this.ivBack = ivBack;
    this.tvApply = tvApply;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.viewLogic = viewLogic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached on the next lines when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_diy_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout lacking a required view still throws after the root
    // was already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDiyPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.diy_preview;
      // The layout must use DiyPreviewLayout or a subclass at diy_preview; another class there
      // throws ClassCastException here, not the missing-view error.
      DiyPreviewLayout diyPreview = rootView.findViewById(id);
      if (diyPreview == null) {
        break missingId;
      }

      id = R.id.fl_diy_phone;
      RatioFrameLayout flDiyPhone = rootView.findViewById(id);
      if (flDiyPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      AppCompatTextView tvApply = rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      AppCompatTextView tvNegative = rootView.findViewById(id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      AppCompatTextView tvPositive = rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.view_logic;
      // viewLogic is typed as plain View, so any view class at view_logic is accepted.
      View viewLogic = rootView.findViewById(id);
      if (viewLogic == null) {
        break missingId;
      }

      return new ActivityDiyPreviewBinding((ConstraintLayout) rootView, adLayout, diyPreview,
          flDiyPhone, ivBack, tvApply, tvNegative, tvPositive, viewLogic);
    }
    // Example: if tv_negative is absent, the first five lookups succeed, id holds
    // R.id.tv_negative, and getResourceName gives its full name in package:id/tv_negative form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
