/*
 * Binds the dialog_puzzle_store layout to typed, final references for its root ConstraintLayout
 * and thirteen children, among them a TabLayout and a ViewPager2. Data flows one way: inflate
 * builds the view tree from the layout and hands its root to bind, which finds each child by id
 * and passes them all to the private constructor. A missing child stops bind with an exception
 * naming its id, so no instance has an unset field. The binding only holds references; nothing in
 * it links the tabs to the pager's pages.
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
import androidx.viewpager2.widget.ViewPager2;

import com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R;
import com.google.android.material.tabs.TabLayout;
import com.valvobex.view.FakeStatusBarView;
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout;
import com.valvobex.wallpaper.ui.views.ActionTextLayout;

public final class DialogPuzzleStoreBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionTextLayout actionHint;

  @NonNull
  public final ActionTextLayout actionLife;

  /**
   * This field and the two after it are declared as plain View, so callers get only View methods
   * on them without a cast.
   */
  @NonNull
  public final View adBottomView;

  @NonNull
  public final View bgAnimeView;

  @NonNull
  public final View bgTitleControl;

  @NonNull
  public final CoinsViewLayout coinLayout;

  @NonNull
  public final FakeStatusBarView fakeToolbar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivPuzzleTitle;

  @NonNull
  public final LinearLayout llStoreGroup;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvStoreDesc;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this private constructor, after every lookup has returned a view, so the
   * arguments are not checked again.
   */
  private DialogPuzzleStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionTextLayout actionHint, @NonNull ActionTextLayout actionLife,
      @NonNull View adBottomView, @NonNull View bgAnimeView, @NonNull View bgTitleControl,
      @NonNull CoinsViewLayout coinLayout, @NonNull FakeStatusBarView fakeToolbar,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivPuzzleTitle,
      @NonNull LinearLayout llStoreGroup, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvStoreDesc, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionHint = actionHint;
    this.actionLife = actionLife;
    this.adBottomView = adBottomView;
    this.bgAnimeView = bgAnimeView;
    this.bgTitleControl = bgTitleControl;
    this.coinLayout = coinLayout;
    this.fakeToolbar = fakeToolbar;
    this.ivClose = ivClose;
    this.ivPuzzleTitle = ivPuzzleTitle;
    this.llStoreGroup = llStoreGroup;
    this.tabLayout = tabLayout;
    this.tvStoreDesc = tvStoreDesc;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPuzzleStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPuzzleStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; the root is always inflated detached and, when
    // requested, added to the parent as its last child by addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_puzzle_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree inflated from dialog_puzzle_store by any means; the view passed in must itself
   * be the ConstraintLayout root, since the constructor call casts it.
   */
  @NonNull
  public static DialogPuzzleStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks out of this labeled block, leaving id set to the lookup that failed,
    // and the code after the block turns it into the error. Order matters for the message: with
    // both tab_layout and view_pager absent, tab_layout is checked first and is the one reported.
    missingId: {
      id = R.id.action_hint;
      ActionTextLayout actionHint = rootView.findViewById(id);
      if (actionHint == null) {
        break missingId;
      }

      id = R.id.action_life;
      ActionTextLayout actionLife = rootView.findViewById(id);
      if (actionLife == null) {
        break missingId;
      }

      id = R.id.ad_bottom_view;
      View adBottomView = rootView.findViewById(id);
      if (adBottomView == null) {
        break missingId;
      }

      id = R.id.bg_anime_view;
      View bgAnimeView = rootView.findViewById(id);
      if (bgAnimeView == null) {
        break missingId;
      }

      id = R.id.bg_title_control;
      View bgTitleControl = rootView.findViewById(id);
      if (bgTitleControl == null) {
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

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_puzzle_title;
      AppCompatImageView ivPuzzleTitle = rootView.findViewById(id);
      if (ivPuzzleTitle == null) {
        break missingId;
      }

      id = R.id.ll_store_group;
      LinearLayout llStoreGroup = rootView.findViewById(id);
      if (llStoreGroup == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_store_desc;
      AppCompatTextView tvStoreDesc = rootView.findViewById(id);
      if (tvStoreDesc == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new DialogPuzzleStoreBinding((ConstraintLayout) rootView, actionHint, actionLife,
          adBottomView, bgAnimeView, bgTitleControl, coinLayout, fakeToolbar, ivClose, ivPuzzleTitle,
          llStoreGroup, tabLayout, tvStoreDesc, viewPager);
    }
    // The resource name, in package:type/entry form, makes the message readable, for example
    // ending in id/view_pager; the lookup itself can throw Resources.NotFoundException for an id
    // the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
