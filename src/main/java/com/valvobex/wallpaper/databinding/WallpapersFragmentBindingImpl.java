/*
 * Pushes WallpapersViewModel state into the feed tab's views and turns retry clicks into viewmodel
 * calls. Changes arrive two ways: setViewmodel sets bit 0x8, and each observed LiveData sets its
 * own bit through onFieldChange. Both only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of the flags, rereads only the LiveData whose bits are
 * set, re-registers observers on them, and updates the grid, spinner and error block. Every flag
 * access goes through synchronized(this), because changes can be flagged while a pass is running.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one feed tab: the grid shows viewmodel.feeds, the spinner viewmodel.initialLoading, the
 * error block viewmodel.error, and the retry button calls viewmodel.retry().
 */
public class WallpapersFragmentBindingImpl extends WallpapersFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public WallpapersFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Looks up five views, indices 0 to 4, in the inflated tree; no included layouts or
        // id-only views are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WallpapersFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 counts the observed fields (feeds, initialLoading, error); bindings[4] and
        // bindings[1] become retryBtn and wallpapersRecyclerView in the base class.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each view's tag is cleared once the view is found, and setRootTag then links the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.retryBtn.setTag(null);
        this.wallpapersRecyclerView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x10 alone passes all four masks in
                // executeBindings (0x19, 0x1a, 0x1c, 0x10), so one full pass follows, including
                // the retry listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first pass clears the flags, and again
            // after any setter call or LiveData change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 4 is the viewmodel variable (lower-case m, unlike viewModel's id 3).
        if (4 == variableId) {
            setViewmodel((com.valvobex.wallpaper.ui.feed.WallpapersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.valvobex.wallpaper.ui.feed.WallpapersViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x8 falls inside 0x19, 0x1a and 0x1c but not 0x10, so a new viewmodel rereads all
            // three LiveData while the retry listener stays as it is.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        // This only schedules executeBindings; several calls before it runs merge into one pass
        // because the bits accumulate.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields: 0 viewmodel.feeds, 1 viewmodel.initialLoading, 2 viewmodel.error.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 2) {
            synchronized(this) {
                    // Example: initialLoading emits, so local field 1 arrives, the flags gain 0x2,
                    // and the next pass runs only the 0x1a blocks, touching just the spinner.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock; a change flagged while the views
            // update lands in the cleared field and gets its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.valvobex.wallpaper.ui.feed.WallpapersViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.data.model.FeedItem>> viewmodelFeeds = null;
        java.util.List<com.valvobex.wallpaper.data.model.FeedItem> viewmodelFeedsGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelInitialLoading = null;
        boolean viewmodelInitialLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelError = null;
        boolean viewmodelErrorGetValue = false;

        if ((dirtyFlags & 0x19L) != 0) {
                if (viewmodel != null) {
                    viewmodelFeeds = viewmodel.getFeeds();
                }
                // This runs even when the LiveData is null, which drops the old observer, so a
                // replaced or cleared viewmodel stops updating the grid.
                updateLiveDataRegistration(0, viewmodelFeeds);
                if (viewmodelFeeds != null) {
                    viewmodelFeedsGetValue = viewmodelFeeds.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewmodel != null) {
                    viewmodelInitialLoading = viewmodel.getInitialLoading();
                }
                updateLiveDataRegistration(1, viewmodelInitialLoading);
                if (viewmodelInitialLoading != null) {
                    // safeUnbox turns a null Boolean into false, so a LiveData with no value yet
                    // keeps the spinner GONE.
                    viewmodelInitialLoadingGetValue = safeUnbox(viewmodelInitialLoading.getValue());
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewmodel != null) {
                    viewmodelError = viewmodel.getError();
                }
                updateLiveDataRegistration(2, viewmodelError);
                if (viewmodelError != null) {
                    viewmodelErrorGetValue = safeUnbox(viewmodelError.getValue());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
                // items="@{viewmodel.feeds}": the fragment sets a WallpapersAdapter (a ListAdapter)
                // in onViewCreated, before the first rebind runs.
                androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = this.wallpapersRecyclerView.getAdapter();
                if (adapter instanceof androidx.recyclerview.widget.ListAdapter) {
                    @SuppressWarnings("unchecked")
                    androidx.recyclerview.widget.ListAdapter<com.valvobex.wallpaper.data.model.FeedItem, ?> listAdapter =
                            (androidx.recyclerview.widget.ListAdapter<com.valvobex.wallpaper.data.model.FeedItem, ?>) adapter;
                    // A null list, from a missing viewmodel or an unset LiveData, empties the
                    // adapter; if there is no adapter or it is not a ListAdapter, this step is
                    // skipped.
                    listAdapter.submitList(viewmodelFeedsGetValue);
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView2.setVisibility(viewmodelInitialLoadingGetValue ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.mboundView3.setVisibility(viewmodelErrorGetValue ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is set only on a full invalidation; the callback reads mViewmodel at
            // click time, so swapping the viewmodel needs no new listener.
            this.retryBtn.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId goes unchecked because 1 is the only callback; with no viewmodel set, the click
        // does nothing.
        com.valvobex.wallpaper.ui.feed.WallpapersViewModel viewmodel = mViewmodel;
        if (viewmodel != null) {
            viewmodel.retry();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.feeds
        flag 1 (0x2L): viewmodel.initialLoading
        flag 2 (0x4L): viewmodel.error
        flag 3 (0x8L): viewmodel
        flag 4 (0x10L): null
    flag mapping end*/
}
