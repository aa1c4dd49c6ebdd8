/*
 * Binds a privacy dialog whose two buttons report a boolean to the privacy view model: negativeBtn
 * calls onResult(false) and positiveBtn calls onResult(true). The constructor resolves eight
 * slots, clears the tags on the root and both buttons, and creates listeners with source ids 1 and
 * 2. It then calls invalidateAll to set bit 0x2 and request a rebind. executeBindings attaches
 * both listeners only when 0x2 is set. setViewModel's bit 0x1 causes no view change, because the
 * handler reads mViewModel on each click.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

public class PrivacyDialogBindingImpl extends PrivacyDialogBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 are found by id. Slots 0 to 2 (the root, negativeBtn and positiveBtn) have
        // no entry here and are found by tag.
        sViewsWithIds.put(R.id.touchView, 3);
        sViewsWithIds.put(R.id.logoIV, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.contentTV, 6);
        sViewsWithIds.put(R.id.spacer, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public PrivacyDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PrivacyDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            // The arguments follow the base class's order, which puts negativeBtn at slot 1 and
            // positiveBtn at slot 2, the two views whose tags are cleared below.
            super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Space) bindings[7]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.negativeBtn.setTag(null);
        this.positiveBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // Source id 1 drives the onResult(false) path and id 2 the onResult(true) path in
        // _internalCallbackOnClick, matching the button each listener is given in executeBindings.
        mCallback2 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2, the one bit executeBindings reads.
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
        // Id 3 is the view model's id, which setViewModel also sends through
        // notifyPropertyChanged. Other ids return false.
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.privacy.PrivacyPolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies observers. The rebind it requests finds 0x2 clear unless
     * invalidateAll has run, so no listener is reattached.
     */
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.privacy.PrivacyPolicyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvobex.wallpaper.ui.privacy.PrivacyPolicyViewModel viewModel = mViewModel;

                // If no view model is set, a tap on either button is dropped and no result is
                // reported.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onResult(false);
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvobex.wallpaper.ui.privacy.PrivacyPolicyViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // Case 2 is the only path that passes true.
                    viewModel.onResult(true);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter running at the same
            // time leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after construction the flags are 0x2 and both buttons get listeners. After
        // setViewModel alone they are 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.negativeBtn.setOnClickListener(mCallback1);
            this.positiveBtn.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
