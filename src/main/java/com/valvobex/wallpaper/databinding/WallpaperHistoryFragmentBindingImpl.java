/*
 * Binds the wallpaper history screen layout to a WallpapersHistoryViewModel: setters and LiveData
 * observers set bits in mDirtyFlags and request a rebind, and executeBindings later reads and
 * clears those bits to update only the affected views. The empty LiveData switches between the
 * empty-state group and the wallpaper RecyclerView, and the items LiveData feeds the list through
 * setWallpapers. The start button's click goes through one shared callback to
 * toWallpapersFeedFeed. Every read or write of mDirtyFlags is synchronized on this, so setters and
 * binding can run on different threads.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

public class WallpaperHistoryFragmentBindingImpl extends WallpaperHistoryFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that are found only by id take slots 4 to 7, after the bound views in slots 0 to
        // 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fakeStatusBar, 4);
        sViewsWithIds.put(R.id.fakeToolbar, 5);
        sViewsWithIds.put(R.id.emptyIV, 6);
        sViewsWithIds.put(R.id.emptyTV, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback28;

    public WallpaperHistoryFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 8 covers every slot index from 0 to 7, and the private constructor casts
        // each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WallpaperHistoryFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed field slots: 0 for the empty LiveData and 1 for items,
        // both registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.valvobex.view.FakeStatusBarView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tags that mapBindings used to locate these views; the root gets its
        // binding tag through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.startBtn.setTag(null);
        this.wallpapersRV.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the flags, so it replaces the all-ones start value;
                // 0x8 alone passes every mask in executeBindings (0xd, 0xe and 0x8), which
                // refreshes all views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this layout accepts; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Both the empty and items masks include bit 0x4, so both are read again from the new
            // view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; only the catch-all field
        // id 0 sets the matching dirty bit and returns true to trigger a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.data.model.Wallpaper>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.data.model.Wallpaper>> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives during
            // binding sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel viewModel = mViewModel;
        java.util.List<com.valvobex.wallpaper.data.model.Wallpaper> viewModelItems = null;
        int viewModelEmptyViewGroupGONEViewGONE = 0;
        int viewModelEmptyViewGroupVISIBLEViewVISIBLE100 = 0;
        androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.data.model.Wallpaper>> viewModelItems1 = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEmpty = null;
        boolean viewModelEmptyGetValue = false;

        // Mask 0xd matches a change of the empty LiveData, a new view model, or a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.empty
                    viewModelEmpty = viewModel.getEmpty();
                }
                // Moves the slot 0 observer onto the current LiveData; a null, as when there is no
                // view model, removes any earlier observer.
                updateLiveDataRegistration(0, viewModelEmpty);


                // If the LiveData or its value is null, the result unboxes to false, so the list
                // is shown and the empty group is hidden.
                if (viewModelEmpty != null) {
                    // read viewModel.empty.getValue()
                    viewModelEmptyGetValue = safeUnbox(viewModelEmpty.getValue());
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelEmptyGetValue) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModelEmptyViewGroupGONEViewGONE
                viewModelEmptyViewGroupGONEViewGONE = ((viewModelEmptyGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read viewModelEmptyViewGroupVISIBLEViewVISIBLE100
                viewModelEmptyViewGroupVISIBLEViewVISIBLE100 = ((viewModelEmptyGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xe matches a change of items, a new view model, or a full refresh; slot 1 is
        // registered the same way as slot 0.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems1 = viewModel.getItems();
                }
                updateLiveDataRegistration(1, viewModelItems1);


                if (viewModelItems1 != null) {
                    // read viewModel.items.getValue()
                    viewModelItems = viewModelItems1.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // For example, with empty true the group becomes VISIBLE and the RecyclerView GONE;
            // with false the two swap.
            this.mboundView3.setVisibility(viewModelEmptyViewGroupVISIBLEViewVISIBLE100);
            this.wallpapersRV.setVisibility(viewModelEmptyViewGroupGONEViewGONE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full refresh; it reads mViewModel at click time,
            // so changing the view model needs no new listener.
            this.startBtn.setOnClickListener(mCallback28);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The list is null when there is no view model or no value yet; it is passed to
            // setWallpapers unchanged.
            com.valvobex.wallpaper.ui.history.WallpaperHistoryListBindingKt.setWallpapers(this.wallpapersRV, viewModelItems);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click before any view model is set does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.toWallpapersFeedFeed();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.empty
        flag 1 (0x2L): viewModel.items
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.empty == false
        flag 5 (0x20L): viewModel.empty == true
        flag 6 (0x40L): viewModel.empty == false
        flag 7 (0x80L): viewModel.empty == true
    flag mapping end*/
}
