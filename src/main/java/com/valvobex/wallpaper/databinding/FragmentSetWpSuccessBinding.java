/*
 * Binds the fragment_set_wp_success layout, a RelativeLayout root with a history
 * FloatingActionButton, a back-page image and a RecyclerView, into typed fields. Both inflate
 * overloads end in bind, which resolves the button, the image and the list in that order and
 * throws on the first absent one, so getRoot and the three public fields are never null once a
 * binding exists.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvobex.wallpaper.R;

public final class FragmentSetWpSuccessBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton btnHistory;

  @NonNull
  public final AppCompatImageView ivBackPage;

  @NonNull
  public final RecyclerView recyclerList;

  private FragmentSetWpSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton btnHistory, @NonNull AppCompatImageView ivBackPage,
      @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.ivBackPage = ivBackPage;
    this.recyclerList = recyclerList;
  }

  @NonNull
  public static FragmentSetWpSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_history;
      FloatingActionButton btnHistory = rootView.findViewById(id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.iv_back_page;
      AppCompatImageView ivBackPage = rootView.findViewById(id);
      if (ivBackPage == null) {
        break missingId;
      }

      // recycler_list is the same id name FragmentLikedBinding looks up, but each lookup runs
      // under its own root, so only the view inside this layout is found here.
      id = R.id.recycler_list;
      RecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      return new FragmentSetWpSuccessBinding((RelativeLayout) rootView, btnHistory, ivBackPage,
          recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSetWpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetWpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate reaches here with a null parent and false, giving a detached view
    // with no parent layout params.
    View root = inflater.inflate(R.layout.fragment_set_wp_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
