/*
 * Binds the store pager item, whose whole layout is a single StoreListView. bind needs no child
 * lookups: it casts the root and uses it both as root and as storeList, so the two fields hold one
 * object.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cool.black.tech.steel.wallpapers.backgrounds.uhd4k.R;
import com.valvobex.wallpaper.ui.puzzle.store.StoreListView;

public final class ItemStorePagerBinding implements ViewBinding {
  @NonNull
  private final StoreListView rootView;

  @NonNull
  public final StoreListView storeList;

  private ItemStorePagerBinding(@NonNull StoreListView rootView, @NonNull StoreListView storeList) {
    this.rootView = rootView;
    this.storeList = storeList;
  }

  @Override
  @NonNull
  public StoreListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStorePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStorePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView when
    // requested.
    View root = inflater.inflate(R.layout.item_store_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStorePagerBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-ID message; a null root instead throws a
    // NullPointerException whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    StoreListView storeList = (StoreListView) rootView;

    return new ItemStorePagerBinding((StoreListView) rootView, storeList);
  }
}
