/*
 * Binds the dialog_puzzle_complete layout to typed, final references for its root ConstraintLayout
 * and thirteen child views. Callers either use inflate, which inflates the layout and passes the
 * new root to bind, or call bind on a tree already inflated from that layout. bind looks up each
 * child by id in a fixed order and throws at the first one it cannot find, so an instance only
 * exists with every field set. The object keeps no other state.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.view.FakeStatusBarView;
import com.valvobex.view.RatioCardView;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.views.ActionTextStateView;

public final class DialogPuzzleCompleteBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts whatever view it is given to ConstraintLayout, so a
   * root of another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionTextStateView actionAdView;

  @NonNull
  public final View bgViewControl;

  @NonNull
  public final RatioCardView cardUnlock;

  @NonNull
  public final CoinsViewLayout coinLayout;

  @NonNull
  public final FakeStatusBarView fakeToolbar;

  @NonNull
  public final AppCompatImageView ivPuzzleTitle;

  @NonNull
  public final AppCompatImageView ivUnlockImage;

  @NonNull
  public final LinearLayout llRewardContent;

  @NonNull
  public final AppCompatTextView tvCoin;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvGrade;

  @NonNull
  public final AppCompatTextView tvPuzzleState;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvRewardLine1;

  /**
   * Private, so bind is the only way in; it stores each argument without checks and relies on bind
   * having rejected every null lookup.
   */
  private DialogPuzzleCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionTextStateView actionAdView, @NonNull View bgViewControl,
      @NonNull RatioCardView cardUnlock, @NonNull CoinsViewLayout coinLayout,
      @NonNull FakeStatusBarView fakeToolbar, @NonNull AppCompatImageView ivPuzzleTitle,
      @NonNull AppCompatImageView ivUnlockImage, @NonNull LinearLayout llRewardContent,
      @NonNull AppCompatTextView tvCoin, @NonNull AppCompatTextView tvContinue,
      @NonNull AppCompatTextView tvGrade, @NonNull AppCompatTextView tvPuzzleState,
      @NonNull View tvRewardLine1) {
    this.rootView = rootView;
    this.actionAdView = actionAdView;
    this.bgViewControl = bgViewControl;
    this.cardUnlock = cardUnlock;
    this.coinLayout = coinLayout;
    this.fakeToolbar = fakeToolbar;
    this.ivPuzzleTitle = ivPuzzleTitle;
    this.ivUnlockImage = ivUnlockImage;
    this.llRewardContent = llRewardContent;
    this.tvCoin = tvCoin;
    this.tvContinue = tvContinue;
    this.tvGrade = tvGrade;
    this.tvPuzzleState = tvPuzzleState;
    this.tvRewardLine1 = tvRewardLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPuzzleCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPuzzleCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // left to addView below, so attachToParent true with a null parent ends in a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_puzzle_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all thirteen ids resolve under rootView; otherwise it throws, so
   * callers never receive a partly filled binding.
   */
  @NonNull
  public static DialogPuzzleCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path with id still holding the
    // id that failed; only a full pass reaches the return. The search stops at the first gap, so
    // if tv_coin and tv_grade were both absent only tv_coin is named.
    missingId: {
      id = R.id.action_ad_view;
      ActionTextStateView actionAdView = rootView.findViewById(id);
      if (actionAdView == null) {
        break missingId;
      }

      id = R.id.bg_view_control;
      View bgViewControl = rootView.findViewById(id);
      if (bgViewControl == null) {
        break missingId;
      }

      id = R.id.card_unlock;
      RatioCardView cardUnlock = rootView.findViewById(id);
      if (cardUnlock == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      CoinsViewLayout coinLayout = rootView.findViewById(id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.fake_toolbar;
      FakeStatusBarView fakeToolbar = rootView.findViewById(id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = R.id.iv_puzzle_title;
      AppCompatImageView ivPuzzleTitle = rootView.findViewById(id);
      if (ivPuzzleTitle == null) {
        break missingId;
      }

      id = R.id.iv_unlock_image;
      AppCompatImageView ivUnlockImage = rootView.findViewById(id);
      if (ivUnlockImage == null) {
        break missingId;
      }

      id = R.id.ll_reward_content;
      LinearLayout llRewardContent = rootView.findViewById(id);
      if (llRewardContent == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      AppCompatTextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_grade;
      AppCompatTextView tvGrade = rootView.findViewById(id);
      if (tvGrade == null) {
        break missingId;
      }

      id = R.id.tv_puzzle_state;
      AppCompatTextView tvPuzzleState = rootView.findViewById(id);
      if (tvPuzzleState == null) {
        break missingId;
      }

      id = R.id.tv_reward_line_1;
      View tvRewardLine1 = rootView.findViewById(id);
      if (tvRewardLine1 == null) {
        break missingId;
      }

      return new DialogPuzzleCompleteBinding((ConstraintLayout) rootView, actionAdView,
          bgViewControl, cardUnlock, coinLayout, fakeToolbar, ivPuzzleTitle, ivUnlockImage,
          llRewardContent, tvCoin, tvContinue, tvGrade, tvPuzzleState, tvRewardLine1);
    }
    // getResourceName turns the integer into a package:type/entry string ending in, say,
    // id/tv_coin, so the message names the view; an id these resources do not know would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
