/*
 * Drives main_fragment from MainViewModel: two Boolean LiveData fields set the visibility of the
 * action column and of the lucky action, and the three action TextViews forward clicks to the view
 * model. Changes only set bits in mDirtyFlags and request a rebind; executeBindings later reads
 * and clears the bits and updates just the views whose bits are set. Click listeners are created
 * once in the constructor and read mViewModel when clicked, so replacing the view model needs no
 * new listeners.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

/**
 * Binds main_fragment to MainViewModel: the float-action column follows mainActionVisibilityEvent,
 * the lucky action follows mainLuckyVisibilityEvent, and the three actions call toLuckSpinPager,
 * toDiyActionPager and toHistoryPager.
 */
public class MainFragmentBindingImpl extends MainFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and placed in these
        // bindings slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.pager, 6);
        sViewsWithIds.put(R.id.adLayout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public MainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root ConstraintLayout, 1 to 4 are mainActionLayout, luckyActionTV,
        // diyActionTV and myWallpaperActionTV, and 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData fields: 0 mainActionVisibilityEvent, 1 mainLuckyVisibilityEvent.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            );
        // Only the expression views and the root carry binding tags to clear; tabLayout, pager and
        // adLayout were found by id.
        this.diyActionTV.setTag(null);
        this.luckyActionTV.setTag(null);
        this.mainActionLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.myWallpaperActionTV.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id handed back to _internalCallbackOnClick; it tells
        // the three actions apart.
        mCallback2 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 3);
        // invalidateAll comes after the listeners exist, so the first pass, driven by bit 0x8, can
        // attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x8, which both visibility masks include and which
                // alone sets the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is pending; only executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is viewModel. Other ids return false.
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // View-model bit 0x4: both visibilities depend on it, and the 3 below matches the id
            // setVariable accepts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        // Schedules executeBindings rather than running it now, so several changes before the next
        // frame share one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is mainActionVisibilityEvent and slot 1 is mainLuckyVisibilityEvent, matching the
        // updateLiveDataRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMainActionVisibilityEvent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMainLuckyVisibilityEvent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMainActionVisibilityEvent(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMainActionVisibilityEvent, int fieldId) {
        // Only value changes (field id 0) mark the bit and ask for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainLuckyVisibilityEvent(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMainLuckyVisibilityEvent, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps a change that arrives during the pass for the next
            // pass.
            mDirtyFlags = 0;
        }
        com.valvobex.wallpaper.ui.main.MainViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMainActionVisibilityEvent = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMainLuckyVisibilityEvent = null;
        boolean viewModelMainActionVisibilityEventGetValue = false;
        boolean viewModelMainLuckyVisibilityEventGetValue = false;
        int viewModelMainActionVisibilityEventViewVISIBLEViewGONE = 0;
        int viewModelMainLuckyVisibilityEventViewVISIBLEViewGONE = 0;

        // 0xd is 0x1, 0x4 and 0x8: the action column is re-read when its own LiveData, the view
        // model or everything changed. A lucky change sets only 0x2, and 0x2 & 0xd is 0, so this
        // block is skipped then.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.mainActionVisibilityEvent
                    viewModelMainActionVisibilityEvent = viewModel.getMainActionVisibilityEvent();
                }
                // Moves the slot-0 observer to the current LiveData, or drops it when the view
                // model is null.
                updateLiveDataRegistration(0, viewModelMainActionVisibilityEvent);
                if (viewModelMainActionVisibilityEvent != null) {
                    // safeUnbox maps a null value to false, so an unset LiveData or a missing view
                    // model gives GONE for the column.
                    viewModelMainActionVisibilityEventGetValue = safeUnbox(viewModelMainActionVisibilityEvent.getValue());
                }
                viewModelMainActionVisibilityEventViewVISIBLEViewGONE = ((viewModelMainActionVisibilityEventGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xe is 0x2, 0x4 and 0x8: the same rule for the lucky action, skipped for a column-only
        // change (0x1 & 0xe is 0).
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.mainLuckyVisibilityEvent
                    viewModelMainLuckyVisibilityEvent = viewModel.getMainLuckyVisibilityEvent();
                }
                updateLiveDataRegistration(1, viewModelMainLuckyVisibilityEvent);
                if (viewModelMainLuckyVisibilityEvent != null) {
                    viewModelMainLuckyVisibilityEventGetValue = safeUnbox(viewModelMainLuckyVisibilityEvent.getValue());
                }
                viewModelMainLuckyVisibilityEventViewVISIBLEViewGONE = ((viewModelMainLuckyVisibilityEventGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are set only on the full-invalidate bit, since they do not depend on which
        // view model is current.
        if ((dirtyFlags & 0x8L) != 0) {
            this.diyActionTV.setOnClickListener(mCallback2);
            this.luckyActionTV.setOnClickListener(mCallback1);
            this.myWallpaperActionTV.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // GONE rather than INVISIBLE also removes the view's space from the layout.
            this.luckyActionTV.setVisibility(viewModelMainLuckyVisibilityEventViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.mainActionLayout.setVisibility(viewModelMainActionVisibilityEventViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so whichever view model is current receives the click.
        com.valvobex.wallpaper.ui.main.MainViewModel viewModel = mViewModel;
        // A click with no view model does nothing.
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            // 1 comes from luckyActionTV, 2 from diyActionTV and 3 from myWallpaperActionTV, as
            // wired in executeBindings; any other id does nothing.
            case 1: {
                viewModel.toLuckSpinPager();
                break;
            }
            case 2: {
                viewModel.toDiyActionPager();
                break;
            }
            case 3: {
                viewModel.toHistoryPager();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mainActionVisibilityEvent
        flag 1 (0x2L): viewModel.mainLuckyVisibilityEvent
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
