/*
 * Binds the mystery-gift card. The constructor maps four views, with the RatioLinearLayout root in
 * slot 0, clears the root's tag, and marks the binding dirty. executeBindings then applies the
 * screen ratio of the root's context to the root itself when bit 0x1 is set. The layout has no
 * variables or observed fields, so the only binding work is that one ratio, applied after each
 * invalidateAll.
 */
package com.valvobex.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvobex.util.DeviceUtilsKt;
import com.valvobex.view.RatioLinearLayoutBindingKt;
import com.valvobex.wallpaper.R;

public class WallpaperItemMysteryBindingImpl extends WallpaperItemMysteryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are found by id; slot 0, the root, is found through its tag.
        sViewsWithIds.put(R.id.ivMysteryGift, 1);
        sViewsWithIds.put(R.id.tvMysteryTitle, 2);
        sViewsWithIds.put(R.id.btnMysteryVerify, 3);
    }
    // views
    @NonNull
    private final com.valvobex.view.RatioLinearLayout mboundView0;

    public WallpaperItemMysteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the bindings array size: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WallpaperItemMysteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (com.valvobex.view.RatioLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so the all-ones initial value is reduced to the one
                // bit that executeBindings checks.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and reset under the lock, so a concurrent invalidateAll either lands in this
            // pass or triggers the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // The ratio goes on the root container, not on a child, so the whole card follows
                // the screen's proportions.
                RatioLinearLayoutBindingKt.setLinearRatio(this.mboundView0, DeviceUtilsKt.screenRatio(getRoot().getContext()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
