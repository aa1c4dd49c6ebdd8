/*
 * Concrete binding for the daily check-in card. The constructor maps three slots, creates one
 * click callback and calls invalidateAll; each executeBindings reads
 * viewModel.getDailyCheckedIn(), registers that LiveData in slot 0 and sets checkInCta enabled to
 * its negation. When the LiveData later changes, onFieldChange marks bit 0x1 dirty and the library
 * schedules another executeBindings, so the button tracks the check-in state without the caller
 * setting the model again. Taps go through mCallback6 to _internalCallbackOnClick, which reads
 * mViewModel at tap time.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

/**
 * Binds the daily check-in card: the button is disabled once today is checked in, and a tap
 * calls viewModel.dailyCheckIn(context). Title and value are set by the view holder.
 */
public class DailyCheckInBindingImpl extends DailyCheckInBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // checkInCta is found through its binding tag in slot 1, titleTV by plain id in slot 2,
        // and the root sits in slot 0.
        sViewsWithIds.put(R.id.titleTV, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DailyCheckInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DailyCheckInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.checkInCta.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x4 reattaches the click listener, so setViewModel and LiveData changes
            // reuse the listener already set.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDailyCheckedIn((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDailyCheckedIn(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDailyCheckedIn, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true, which asks the library for a rebind;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        boolean viewModelDailyCheckedInValue = false;
        com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.dailyCheckedIn
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDailyCheckedIn = null;
            if (viewModel != null) {
                viewModelDailyCheckedIn = viewModel.getDailyCheckedIn();
            }
            // Registering again on every pass moves the observation to the current model's
            // LiveData, or drops it when either is null; changes reach onFieldChange only while a
            // lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, viewModelDailyCheckedIn);
            // Example: a null model, a null LiveData or a null value all give false, leaving the
            // button enabled; a value of true disables it.
            viewModelDailyCheckedInValue = androidx.databinding.ViewDataBinding.safeUnbox(
                    viewModelDailyCheckedIn != null ? viewModelDailyCheckedIn.getValue() : null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.checkInCta.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // android:enabled="@{!viewModel.dailyCheckedIn}"
            this.checkInCta.setEnabled(!viewModelDailyCheckedInValue);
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
        // The button is disabled only through dailyCheckedIn, so taps keep reaching dailyCheckIn
        // until that LiveData holds true.
        viewModel.dailyCheckIn(callbackArg_0.getContext());
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.dailyCheckedIn
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
