/*
 * Binds the store tab item, whose LinearLayout root holds an action image and a text label.
 * inflate produces the root detached, attaches it only when asked, and hands it to bind. bind
 * finds the image, takes the root itself as llTabView, then finds the label. A missing child ends
 * the block and raises a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;

import com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R;

public final class ItemPuzzleStoreTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTabAction;

  @NonNull
  public final LinearLayout llTabView;

  @NonNull
  public final AppCompatTextView tvTabText;

  private ItemPuzzleStoreTabBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTabAction, @NonNull LinearLayout llTabView,
      @NonNull AppCompatTextView tvTabText) {
    this.rootView = rootView;
    this.ivTabAction = ivTabAction;
    this.llTabView = llTabView;
    this.tvTabText = tvTabText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPuzzleStoreTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPuzzleStoreTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_puzzle_store_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPuzzleStoreTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tab_action;
      AppCompatImageView ivTabAction = (AppCompatImageView) rootView.findViewById(id);
      if (ivTabAction == null) {
        break missingId;
      }

      // Not a lookup: the root is cast, so llTabView and getRoot() return the same LinearLayout. A
      // root of another type throws ClassCastException here, after the image was found.
      LinearLayout llTabView = (LinearLayout) rootView;

      // id is reassigned here, so if the label is absent the message names tv_tab_text, not
      // iv_tab_action.
      id = R.id.tv_tab_text;
      AppCompatTextView tvTabText = (AppCompatTextView) rootView.findViewById(id);
      if (tvTabText == null) {
        break missingId;
      }

      return new ItemPuzzleStoreTabBinding((LinearLayout) rootView, ivTabAction, llTabView,
          tvTabText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
