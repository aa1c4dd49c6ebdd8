/*
 * Keeps the check-in dialog's title, day tiles and check-in button in step with a
 * ContinuousCheckInViewModel, and routes its two clicks back to it. Four LiveData sources sit in
 * observer slots 0 to 3, each with its own dirty bit from 0x1 to 0x8; 0x10 marks a new view model
 * and 0x20 a full rebind. executeBindings snapshots the bits under the lock, re-reads only the
 * sources whose mask matches, then updates just the views that depend on them. Both click
 * listeners share _internalCallbackOnClick and are told apart by source id.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

/**
 * Binds the 7-day check-in dialog: title, day tiles (items and completed count) and the check-in
 * button follow viewmodel; the close button calls viewmodel.close() and the check-in button
 * viewmodel.continuousCheckIn(context).
 */
public class ContinuousCheckInFragmentBindingImpl extends ContinuousCheckInFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 13 hold views with ids but no expressions; slots 0 to 4 are the root, close
        // image, title, task list and check-in button, found by binding tags.
        sViewsWithIds.put(R.id.fakeCoinsEntryLayout, 5);
        sViewsWithIds.put(R.id.coinIV, 6);
        sViewsWithIds.put(R.id.coinsBalanceTV, 7);
        sViewsWithIds.put(R.id.lightIV, 8);
        sViewsWithIds.put(R.id.animIV, 9);
        sViewsWithIds.put(R.id.anim2IV, 10);
        sViewsWithIds.put(R.id.anim3IV, 11);
        sViewsWithIds.put(R.id.anim4IV, 12);
        sViewsWithIds.put(R.id.anim5IV, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContinuousCheckInFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, one slot per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ContinuousCheckInFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observer slots, one per LiveData read in executeBindings: title 0, sub tasks 1, days
        // 2, checked-in 3. The view arguments follow the base constructor's order, not the
        // array's.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.continuousCheckTasksRV.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // Source id 1 is attached to the close image and 2 to the check-in button;
        // _internalCallbackOnClick switches on these ids.
        mCallback5 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 is in every mask below, so the first pass reads all four sources and
            // attaches both listeners.
            mDirtyFlags = 0x20L;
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
        // Id 4 is the only variable; anything else returns false.
        if (4 == variableId) {
            setViewmodel((com.valvobex.wallpaper.ui.coins.ContinuousCheckInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.valvobex.wallpaper.ui.coins.ContinuousCheckInViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // 0x10 is in all four source masks but not in 0x20, so a new view model re-reads and
            // re-registers every LiveData but leaves the listeners alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls; each handler sets a single
        // bit, from 0x1 to 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelContinuousCheckInTaskTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewmodelContinuousCheckInSubTasks((androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.data.model.coin.Task>>) object, fieldId);
            case 2 :
                return onChangeViewmodelContinuousCheckInDays((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewmodelContinuousCheckedIn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelContinuousCheckInTaskTitle(androidx.lifecycle.LiveData<java.lang.String> ViewmodelContinuousCheckInTaskTitle, int fieldId) {
        // LiveData changes arrive with fieldId 0; returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContinuousCheckInSubTasks(androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.data.model.coin.Task>> ViewmodelContinuousCheckInSubTasks, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContinuousCheckInDays(androidx.lifecycle.LiveData<java.lang.Integer> ViewmodelContinuousCheckInDays, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelContinuousCheckedIn(androidx.lifecycle.LiveData<java.lang.Boolean> ViewmodelContinuousCheckedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the same lock that the setters use means a change arriving mid-pass
            // sets a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String viewmodelTitleValue = null;
        java.util.List<com.valvobex.wallpaper.data.model.coin.Task> viewmodelSubTasksValue = null;
        int viewmodelDaysValue = 0;
        boolean viewmodelCheckedInValue = false;
        com.valvobex.wallpaper.ui.coins.ContinuousCheckInViewModel viewmodel = mViewmodel;

        // Each mask is one source bit plus 0x10 and 0x20: 0x31 title, 0x32 sub tasks, 0x34 days,
        // 0x38 checked-in. Example: only the day count changes, so dirty is 0x4; only 0x4 & 0x34
        // is nonzero, and just the completed count is pushed to the list.
        if ((dirtyFlags & 0x31L) != 0) {
            // read viewmodel.continuousCheckInTaskTitle
            androidx.lifecycle.LiveData<java.lang.String> viewmodelTitle = viewmodel != null ? viewmodel.getContinuousCheckInTaskTitle() : null;
            // Registering the current LiveData, or null, releases the observer held in slot 0 for
            // an earlier view model.
            updateLiveDataRegistration(0, viewmodelTitle);
            if (viewmodelTitle != null) {
                // The title is passed on as is; a null value clears the text.
                viewmodelTitleValue = viewmodelTitle.getValue();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // read viewmodel.continuousCheckInSubTasks
            androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.data.model.coin.Task>> viewmodelSubTasks = viewmodel != null ? viewmodel.getContinuousCheckInSubTasks() : null;
            updateLiveDataRegistration(1, viewmodelSubTasks);
            if (viewmodelSubTasks != null) {
                // A null list is handed to setItems unchanged.
                viewmodelSubTasksValue = viewmodelSubTasks.getValue();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // read viewmodel.continuousCheckInDays
            androidx.lifecycle.LiveData<java.lang.Integer> viewmodelDays = viewmodel != null ? viewmodel.getContinuousCheckInDays() : null;
            updateLiveDataRegistration(2, viewmodelDays);
            // A missing view model, LiveData or value becomes a count of 0.
            viewmodelDaysValue = androidx.databinding.ViewDataBinding.safeUnbox(
                    viewmodelDays != null ? viewmodelDays.getValue() : null);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // read viewmodel.continuousCheckedIn
            androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelCheckedIn = viewmodel != null ? viewmodel.getContinuousCheckedIn() : null;
            updateLiveDataRegistration(3, viewmodelCheckedIn);
            // A missing flag becomes false, leaving the button enabled with the check-in text.
            viewmodelCheckedInValue = androidx.databinding.ViewDataBinding.safeUnbox(
                    viewmodelCheckedIn != null ? viewmodelCheckedIn.getValue() : null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The callback objects never change, so they are attached on a full rebind only.
            this.mboundView1.setOnClickListener(mCallback4);
            this.mboundView4.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelTitleValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // tasks="@{viewmodel.continuousCheckInSubTasks}"
            com.valvobex.wallpaper.ui.coins.adapter.RecyclerViewBindingAdapterKt.setItems(this.continuousCheckTasksRV, viewmodelSubTasksValue);
        }
        // When both list blocks run, as on a full or view-model rebind, the items are set before
        // this count.
        if ((dirtyFlags & 0x34L) != 0) {
            // completedCount="@{viewmodel.continuousCheckInDays}"
            com.valvobex.wallpaper.ui.coins.adapter.RecyclerViewBindingAdapterKt.updateCompletedTaskCount(this.continuousCheckTasksRV, viewmodelDaysValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Disabled after check-in, so mCallback5 no longer receives taps from this button.
            this.mboundView4.setEnabled(!viewmodelCheckedInValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewmodelCheckedInValue
                    ? this.mboundView4.getResources().getString(R.string.coins_checked_in)
                    : this.mboundView4.getResources().getString(R.string.coins_check_in));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel
        com.valvobex.wallpaper.ui.coins.ContinuousCheckInViewModel viewmodel = mViewmodel;
        // A click before the variable is set does nothing.
        if (viewmodel == null) {
            return;
        }
        // The ids match those given to the listener objects in the constructor; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                viewmodel.close();
                break;
            }
            case 2: {
                // The context comes from the tapped view.
                viewmodel.continuousCheckIn(callbackArg_0.getContext());
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewmodel.continuousCheckInTaskTitle
        flag 1 (0x2L): viewmodel.continuousCheckInSubTasks
        flag 2 (0x4L): viewmodel.continuousCheckInDays
        flag 3 (0x8L): viewmodel.continuousCheckedIn
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
}
