/*
 * Pushes DrawerViewModel.drawerItems into drawerRV's adapter. setViewmodel and LiveData changes
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock, re-registers the observer on the current drawerItems LiveData, reads its
 * value and submits it when the adapter is a DrawerAdapter. The constructor ends with
 * invalidateAll, so a first pass runs even before a view model is set, and then nothing is
 * submitted.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds drawer_fragment to DrawerViewModel: every new drawerItems value is submitted to the
 * DrawerAdapter that DrawerFragment sets on drawerRV.
 */
public class DrawerFragmentBindingImpl extends DrawerFragmentBinding {

    /**
     * Both null: the layout has no included layouts and no views found by id alone, so mapBindings
     * locates the root and drawerRV by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DrawerFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: index 0 is the root LinearLayout and index 1 is drawerRV.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DrawerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed LiveData field: 0 drawerItems.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clearing the tags left by mapBindings frees them for app code.
        this.drawerRV.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be recovered from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the constant bit; any bit within 0x7 makes
                // executeBindings re-read everything.
                mDirtyFlags = 0x4L;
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
        // Id 4 is viewmodel. Other ids return false.
        if (4 == variableId) {
            setViewmodel((com.valvobex.wallpaper.ui.drawer.DrawerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.valvobex.wallpaper.ui.drawer.DrawerViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Sets the view-model bit; the 4 passed to notifyPropertyChanged is the same id
            // setVariable accepts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        // requestRebind schedules executeBindings rather than running it here, so several changes
        // before the next frame give one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelDrawerItems((androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.ui.drawer.DrawerItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelDrawerItems(androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.ui.drawer.DrawerItem>> ViewmodelDrawerItems, int fieldId) {
        // Field id 0 is a change of the LiveData value; true tells the base class to schedule a
        // rebind, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under one lock means a change that lands during the
            // pass sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvobex.wallpaper.ui.drawer.DrawerViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.ui.drawer.DrawerItem>> viewmodelDrawerItems = null;
        java.util.List<com.valvobex.wallpaper.ui.drawer.DrawerItem> viewmodelDrawerItemsGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (viewmodel != null) {
                    // read viewmodel.drawerItems
                    viewmodelDrawerItems = viewmodel.getDrawerItems();
                }
                // Moves the slot-0 observer to the current LiveData, or drops it when the view
                // model is null, so a replaced view model stops driving the list.
                updateLiveDataRegistration(0, viewmodelDrawerItems);
                if (viewmodelDrawerItems != null) {
                    viewmodelDrawerItemsGetValue = viewmodelDrawerItems.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // No list yet, or no adapter yet: nothing to show. The adapter is set in onViewCreated,
            // before the first value arrives from refreshDrawerItems in onResume.
            androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = this.drawerRV.getAdapter();
            // For example, a null value or a plain RecyclerView.Adapter leaves the rows as they
            // were.
            if (viewmodelDrawerItemsGetValue != null && adapter instanceof com.valvobex.wallpaper.ui.drawer.DrawerAdapter) {
                ((com.valvobex.wallpaper.ui.drawer.DrawerAdapter) adapter).submitList(viewmodelDrawerItemsGetValue);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.drawerItems
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
