/*
 * Binds the fragment_liked layout, a FrameLayout root holding an EmptyPageLayout and a
 * RecyclerView, to typed fields. inflate builds the view from the layout and passes it to bind,
 * which fetches the empty-page view first and the list second; the first one not found stops the
 * lookup, and its resource name goes into a NullPointerException.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.ui.views.EmptyPageLayout;

public final class FragmentLikedBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyPageLayout emptyLayout;

  @NonNull
  public final RecyclerView recyclerList;

  private FragmentLikedBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyPageLayout emptyLayout, @NonNull RecyclerView recyclerList) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerList = recyclerList;
  }

  @NonNull
  public static FragmentLikedBinding bind(@NonNull View rootView) {
    // Breaking out of the labelled block skips the return, so the code after the block runs only
    // when a lookup failed.
    int id;
    missingId: {
      id = R.id.empty_layout;
      EmptyPageLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      return new FragmentLikedBinding((FrameLayout) rootView, emptyLayout, recyclerList);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentLikedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate arrives here with a null parent and false, giving a detached view.
    View root = inflater.inflate(R.layout.fragment_liked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
