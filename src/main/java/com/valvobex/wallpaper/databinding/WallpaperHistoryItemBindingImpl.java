/*
 * Binds one wallpaper history list item: a card whose image gets a click listener and an aspect
 * ratio from the screen. The wallpaper and view model setters only store their values and set
 * dirty bits. executeBindings acts only on the full-refresh bit 0x4, and a click on the image
 * reads the stored values and passes the wallpaper to the view model's showDetail.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

public class WallpaperHistoryItemBindingImpl extends WallpaperHistoryItemBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 4 hold views found by id; the card in slot 0 and the image in slot 1 make the
        // array size 5 used below.
        sViewsWithIds.put(R.id.tagIV, 2);
        sViewsWithIds.put(R.id.valueLayout, 3);
        sViewsWithIds.put(R.id.valueTV, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback27;

    public WallpaperHistoryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WallpaperHistoryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed field slots, since nothing here registers LiveData; onFieldChange has no
        // cases and returns false.
        super(bindingComponent, root, 0
            , (com.valvobex.view.RatioImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 5 sets the wallpaper and id 3 sets the view model; any other id returns false.
        if (5 == variableId) {
            setWallpaper((com.valvobex.wallpaper.data.model.Wallpaper) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWallpaper(@Nullable com.valvobex.wallpaper.data.model.Wallpaper Wallpaper) {
        this.mWallpaper = Wallpaper;
        synchronized(this) {
            // Bits 0x1 and 0x2 are not tested in executeBindings, so a new wallpaper or view model
            // changes no view and only affects what the next click passes on.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh sets up the image: after setWallpaper alone the flags are 0x1, this
        // test fails, and the listener and ratio stay as first bound.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageView.setOnClickListener(mCallback27);
            // The ratio comes from the screen, through the root view's context, not from the
            // wallpaper, so it is recomputed only on a full refresh.
            com.valvobex.wallpaper.view.RatioImageViewBindingKt.setRatio(this.imageView, com.valvobex.util.DeviceUtilsKt.screenRatio(getRoot().getContext()));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // wallpaper
        com.valvobex.wallpaper.data.model.Wallpaper wallpaper = mWallpaper;
        // viewModel
        com.valvobex.wallpaper.ui.history.WallpapersHistoryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Without a view model the click does nothing; the wallpaper is passed as stored, and it
        // is null if setWallpaper was never called.
        if (viewModelJavaLangObjectNull) {







            viewModel.showDetail(wallpaper);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wallpaper
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
