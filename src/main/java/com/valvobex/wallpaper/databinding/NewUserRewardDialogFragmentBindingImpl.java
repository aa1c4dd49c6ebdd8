/*
 * Binds a reward dialog layout so that tapping ctaTV calls claim on the view model. Construction
 * finds ten views, creates one click listener and calls invalidateAll, which sets bit 0x2 and
 * requests a rebind. executeBindings attaches the listener only when that bit is present.
 * setViewmodel sets bit 0x1 and notifies observers but leaves the wiring alone, because the click
 * handler reads mViewmodel each time it fires.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

public class NewUserRewardDialogFragmentBindingImpl extends NewUserRewardDialogFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 9 are found by id. Slot 0 (the root) and slot 1 (ctaTV) have no entry here
        // and are found through layout tags.
        sViewsWithIds.put(R.id.maskIV, 2);
        sViewsWithIds.put(R.id.boxIV, 3);
        sViewsWithIds.put(R.id.titleTV, 4);
        sViewsWithIds.put(R.id.contentTV, 5);
        sViewsWithIds.put(R.id.countTV, 6);
        sViewsWithIds.put(R.id.fakeCoinsEntryLayout, 7);
        sViewsWithIds.put(R.id.coinsBalanceTV, 8);
        sViewsWithIds.put(R.id.coinIV, 9);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public NewUserRewardDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots, indices 0 to 9, matching the highest index read in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private NewUserRewardDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            // The view arguments follow the base class's parameter order, not slot order, so each
            // slot index is picked explicitly.
            super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.ctaTV.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // This runs after mCallback7 exists, because the rebind it requests attaches that
        // listener. The listener's source id 1 is ignored by the handler, which has only one
        // action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, the only bit executeBindings checks.
                mDirtyFlags = 0x2L;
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
        // Variable id 4 is also the id setViewmodel passes to notifyPropertyChanged. Every other
        // id returns false.
        if (4 == variableId) {
            setViewmodel((com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewmodel
        com.valvobex.wallpaper.ui.coins.NewUserRewardViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // Taps that arrive before a view model is set are dropped. Unlike the other handlers in
        // this package, this one does not use the clicked view.
        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        if (viewmodelJavaLangObjectNull) {
            viewmodel.claim();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This bit is set at construction and by any invalidateAll call. A dirty flag of 0x1 alone
        // leaves the listener as it was.
        if ((dirtyFlags & 0x2L) != 0) {
            this.ctaTV.setOnClickListener(mCallback7);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
}
