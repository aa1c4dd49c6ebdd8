/*
 * Binds the activity_diy_list layout to its root ConstraintLayout and five children: an ad
 * container, a status bar spacer view, a progress bar, a RecyclerView and an androidx Toolbar.
 * inflate produces the tree and calls bind, which looks up the five ids in order and returns a
 * binding only when every one is found. If one is missing, it throws a NullPointerException naming
 * that id.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvobex.wallpaper.R;

public final class ActivityDiyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final View fakeStatusBar;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDiyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayout, @NonNull View fakeStatusBar,
      @NonNull ProgressBar loadingBar, @NonNull RecyclerView recyclerList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.fakeStatusBar = fakeStatusBar;
    this.loadingBar = loadingBar;
    this.recyclerList = recyclerList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiyListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no parent layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind. Attaching is a
    // separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_diy_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiyListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id tracks the lookup in progress. For example, if recycler_list is missing, three lookups
    // succeed, the fourth breaks, and the message names recycler_list.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = (FrameLayout) rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.fakeStatusBar;
      // The lookup is not cast, so any view type with this id is accepted.
      View fakeStatusBar = rootView.findViewById(id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = (ProgressBar) rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = (RecyclerView) rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Casts to the androidx Toolbar. A view of another class under this id throws a
      // ClassCastException instead of reaching the null check.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to succeed.
      return new ActivityDiyListBinding((ConstraintLayout) rootView, adLayout, fakeStatusBar,
          loadingBar, recyclerList, toolbar);
    }
    // Runs only after a failed lookup, and turns the stored id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
