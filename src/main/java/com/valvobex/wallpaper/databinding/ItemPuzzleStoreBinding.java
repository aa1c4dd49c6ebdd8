/*
 * Binds the store item layout: reward and store action images, a loading bar, a coin label and a
 * title under a ConstraintLayout root. Either inflate path ends in bind, which searches the root's
 * subtree for the five children in a fixed order. The first child not found stops the search and
 * becomes the subject of a NullPointerException; later children are never looked up. The holder is
 * built only when all five exist, so each of its final fields is set to a found view.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R;

public final class ItemPuzzleStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRewardAction;

  @NonNull
  public final AppCompatImageView ivStoreAction;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView tvCoinAction;

  @NonNull
  public final AppCompatTextView tvStoreTitle;

  private ItemPuzzleStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRewardAction, @NonNull AppCompatImageView ivStoreAction,
      @NonNull ProgressBar loadingBar, @NonNull AppCompatTextView tvCoinAction,
      @NonNull AppCompatTextView tvStoreTitle) {
    this.rootView = rootView;
    this.ivRewardAction = ivRewardAction;
    this.ivStoreAction = ivStoreAction;
    this.loadingBar = loadingBar;
    this.tvCoinAction = tvCoinAction;
    this.tvStoreTitle = tvStoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_puzzle_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleStoreBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress. For example, if iv_reward_action and iv_store_action are
    // found but loading_bar is not, id holds loading_bar's ID when the block is left.
    int id;
    missingId: {
      id = R.id.iv_reward_action;
      AppCompatImageView ivRewardAction = (AppCompatImageView) rootView.findViewById(id);
      if (ivRewardAction == null) {
        break missingId;
      }

      id = R.id.iv_store_action;
      AppCompatImageView ivStoreAction = (AppCompatImageView) rootView.findViewById(id);
      if (ivStoreAction == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_coin_action;
      AppCompatTextView tvCoinAction = (AppCompatTextView) rootView.findViewById(id);
      if (tvCoinAction == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all five IDs resolved to views.
      id = R.id.tv_store_title;
      AppCompatTextView tvStoreTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvStoreTitle == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      return new ItemPuzzleStoreBinding((ConstraintLayout) rootView, ivRewardAction, ivStoreAction,
          loadingBar, tvCoinAction, tvStoreTitle);
    }
    // getResourceName turns the stored ID into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
