/*
 * Keeps the check-in card's views in step with a CoinsCenterViewModel. setViewModel or a LiveData
 * change sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears
 * those bits under the lock, and touches only the views whose inputs changed. The day count and
 * the checked-in flag are observed through local slots 0 and 1, and each pass that reads a source
 * registers it again. Button clicks reach _internalCallbackOnClick, which uses whatever view model
 * is current at click time.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

/**
 * Binds the 7-day check-in card: the day tiles get viewModel.continuousCheckInDays as their
 * completed count, and the button is disabled and reads "Checked in" once today is done. A tap
 * calls viewModel.continuousCheckIn(context).
 */
public class ContinuousCheckInBindingImpl extends ContinuousCheckInBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views that have an id but no binding expression need this table; it puts the title
        // view at index 3 of the bindings array, after the root, list and button at 0 to 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.continuousCheckInTitleTV, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills a 4-slot array indexed as above, which the private
     * constructor unpacks by index.
     */
    public ContinuousCheckInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ContinuousCheckInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observer slots the base class reserves, matching the two LiveData
        // sources registered in executeBindings under ids 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the binding tag that mapBindings used to locate this view.
        this.continuousCheckTasksRV.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so later lookups of that root return it.
        setRootTag(root);
        // listeners
        mCallback3 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with just the full-rebind bit 0x8,
        // which both masks in executeBindings include, so the first pass sets every view and
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags: setters and LiveData callbacks write it, and
        // executeBindings reads and clears it.
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // Schedules a pass rather than binding here; the views change only when executeBindings
        // runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 left by the constructor, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 3 is accepted; any other id returns false, so the caller can tell the variable
        // is not part of this layout.
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks 0xd and 0xe, so a new view model makes the next pass
            // re-read both sources and move the observers to the new view model's LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // localFieldId is the slot given to updateLiveDataRegistration: 0 for the day count, 1
            // for the checked-in flag.
            case 0 :
                return onChangeViewModelContinuousCheckInDays((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelContinuousCheckedIn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelContinuousCheckInDays(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelContinuousCheckInDays, int fieldId) {
        // A LiveData change is reported with fieldId 0; returning true makes the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContinuousCheckedIn(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelContinuousCheckedIn, int fieldId) {
        // Marks only 0x2, so the pass refreshes the button and leaves the day tiles alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that lands during
            // this pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelContinuousCheckInDaysValue = 0;
        boolean viewModelContinuousCheckedInValue = false;
        java.lang.String checkInText = null;
        com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel viewModel = mViewModel;

        // 0xd is days 0x1, view model 0x4 and full 0x8. Example: only the day count changes, so
        // dirty is 0x1; 0x1 & 0xd is 1 and this block runs, while 0x1 & 0xe is 0 and the button is
        // left as it was.
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.continuousCheckInDays
            androidx.lifecycle.LiveData<java.lang.Integer> viewModelContinuousCheckInDays = null;
            if (viewModel != null) {
                viewModelContinuousCheckInDays = viewModel.getContinuousCheckInDays();
            }
            // Registering the current LiveData, even null, drops the observer held at slot 0 on an
            // earlier view model's LiveData.
            updateLiveDataRegistration(0, viewModelContinuousCheckInDays);
            // safeUnbox turns a missing view model, LiveData or value into 0 days.
            viewModelContinuousCheckInDaysValue = androidx.databinding.ViewDataBinding.safeUnbox(
                    viewModelContinuousCheckInDays != null ? viewModelContinuousCheckInDays.getValue() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.continuousCheckedIn
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelContinuousCheckedIn = null;
            if (viewModel != null) {
                viewModelContinuousCheckedIn = viewModel.getContinuousCheckedIn();
            }
            updateLiveDataRegistration(1, viewModelContinuousCheckedIn);
            // A null flag reads as false, so the button stays enabled and shows the check-in text.
            viewModelContinuousCheckedInValue = androidx.databinding.ViewDataBinding.safeUnbox(
                    viewModelContinuousCheckedIn != null ? viewModelContinuousCheckedIn.getValue() : null);
            // viewModel.continuousCheckedIn ? @string/coins_checked_in : @string/coins_check_in
            checkInText = viewModelContinuousCheckedInValue
                    ? this.mboundView2.getResources().getString(R.string.coins_checked_in)
                    : this.mboundView2.getResources().getString(R.string.coins_check_in);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // completedCount="@{viewModel.continuousCheckInDays}"
            com.valvobex.wallpaper.ui.coins.adapter.RecyclerViewBindingAdapterKt.updateCompletedTaskCount(this.continuousCheckTasksRV, viewModelContinuousCheckInDaysValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Once checked in, the button is disabled, so further taps do not reach the click
            // callback.
            this.mboundView2.setEnabled(!viewModelContinuousCheckedInValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, checkInText);
        }
        // The listener object never changes, so it is set only on the full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView2.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel viewModel = mViewModel;
        // A click before the variable is set does nothing.
        if (viewModel == null) {
            return;
        }
        // sourceId is not checked because this layout has a single callback, id 1; the context
        // comes from the tapped view.
        viewModel.continuousCheckIn(callbackArg_0.getContext());
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.continuousCheckInDays
        flag 1 (0x2L): viewModel.continuousCheckedIn
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
