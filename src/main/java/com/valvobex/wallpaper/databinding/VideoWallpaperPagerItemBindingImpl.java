/*
 * Concrete binding for the video wallpaper pager item. The constructor resolves all eight views
 * through mapBindings, creates one click callback and marks everything dirty, so the first
 * executeBindings attaches that callback to the root CardView. Clicks then arrive in
 * _internalCallbackOnClick, which forwards them to the current view model's onItemClick. Setting
 * the view model sets a dirty bit and requests a rebind, while setting the wallpaper only stores
 * it.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

public class VideoWallpaperPagerItemBindingImpl extends VideoWallpaperPagerItemBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view ID to its slot in the array built by mapBindings; slot 0 is the
        // root, which is why the constructor asks for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.playerView, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.loadingBar, 3);
        sViewsWithIds.put(R.id.authorTV, 4);
        sViewsWithIds.put(R.id.valueLayout, 5);
        sViewsWithIds.put(R.id.valueTV, 6);
        sViewsWithIds.put(R.id.mysteryView, 7);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public VideoWallpaperPagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VideoWallpaperPagerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this binding observes no observable objects; that matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView) bindings[7]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source ID 1 tags this callback when it calls back into _internalCallbackOnClick; this is
        // the only callback, so the handler never looks at sourceId.
        mCallback4 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them: 0x4 is the only bit executeBindings
                // tests, so every invalidation re-attaches mCallback4 to the root.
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

    /**
     * Variable IDs 5 and 3 route to setWallpaper and setViewModel; any other ID returns false,
     * telling the caller the variable is not part of this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setWallpaper((com.valvobex.wallpaper.data.model.Wallpaper) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWallpaper(@Nullable com.valvobex.wallpaper.data.model.Wallpaper Wallpaper) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mWallpaper.
        this.mWallpaper = Wallpaper;
    }
    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records a view model change; executeBindings acts only on 0x4, so this bit
            // is simply cleared on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags under the lock, so bits that a concurrent setter sets
            // afterwards are kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback4);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Copied to a local so the null check and the call use the same reference even if
        // setViewModel runs in between.
        com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull && view != null) {
            viewModel.onItemClick(view.getContext());
        }
    }
    /**
     * The initializer runs before the constructor body, and the constructor's invalidateAll then
     * replaces these all-set bits with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
