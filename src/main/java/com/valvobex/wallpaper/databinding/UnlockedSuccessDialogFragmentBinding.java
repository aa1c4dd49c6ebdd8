/*
 * Wraps the inflated unlocked-success dialog layout and exposes its root ConstraintLayout plus six
 * child views as typed final fields. An instance comes from inflate, which inflates the layout and
 * then hands the result to bind, or from bind on a view tree that already exists. bind looks up
 * each child by ID and throws a NullPointerException naming the first ID it cannot find, so a
 * returned binding never holds a null view.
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

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;

public final class UnlockedSuccessDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final CoinsViewLayout coinLayout;

  @NonNull
  public final AppCompatImageView ivCloseDialog;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final AppCompatTextView tvUnlockedStatus;

  /**
   * Private so that instances only come from bind, which has already checked that every view is
   * present.
   */
  private UnlockedSuccessDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull CoinsViewLayout coinLayout,
      @NonNull AppCompatImageView ivCloseDialog, @NonNull AppCompatImageView ivHistory,
      @NonNull AppCompatTextView tvApply, @NonNull AppCompatTextView tvUnlockedStatus) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.coinLayout = coinLayout;
    this.ivCloseDialog = ivCloseDialog;
    this.ivHistory = ivHistory;
    this.tvApply = tvApply;
    this.tvUnlockedStatus = tvUnlockedStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockedSuccessDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnlockedSuccessDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and then adds the view itself, so root is the
    // layout's own root view rather than the parent, which is what bind needs to find the children
    // and cast the root.
    View root = inflater.inflate(R.layout.unlocked_success_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnlockedSuccessDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before the null check, and the first null breaks out of this
    // labeled block with id still set, so the error below can name it; if iv_history were absent,
    // the three earlier lookups succeed and id holds R.id.iv_history.
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = (FrameLayout) rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      CoinsViewLayout coinLayout = (CoinsViewLayout) rootView.findViewById(id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_dialog;
      AppCompatImageView ivCloseDialog = (AppCompatImageView) rootView.findViewById(id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.iv_history;
      AppCompatImageView ivHistory = (AppCompatImageView) rootView.findViewById(id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      AppCompatTextView tvApply = (AppCompatTextView) rootView.findViewById(id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_unlocked_status;
      AppCompatTextView tvUnlockedStatus = (AppCompatTextView) rootView.findViewById(id);
      if (tvUnlockedStatus == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new UnlockedSuccessDialogFragmentBinding((ConstraintLayout) rootView, adLayout,
          coinLayout, ivCloseDialog, ivHistory, tvApply, tvUnlockedStatus);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
