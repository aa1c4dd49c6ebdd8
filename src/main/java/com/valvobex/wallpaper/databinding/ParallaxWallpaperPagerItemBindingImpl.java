/*
 * When the root CardView is clicked, onItemClick is called on the detail view model with the
 * view's context. The constructor maps eight slots, stores one listener and calls invalidateAll,
 * which sets bit 0x4 and requests a rebind. executeBindings attaches the listener only when that
 * bit is set. setViewModel marks 0x2 and notifies observers, while setWallpaper only stores its
 * value. Neither changes the wiring, because the click handler reads mViewModel when the click
 * happens.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

public class ParallaxWallpaperPagerItemBindingImpl extends ParallaxWallpaperPagerItemBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 are found by id. Slot 0, the root, has no entry here and is found by its
        // tag.
        sViewsWithIds.put(R.id.glSurfaceView, 1);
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
    private final android.view.View.OnClickListener mCallback11;

    public ParallaxWallpaperPagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ParallaxWallpaperPagerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            // The arguments follow the base constructor's order, which starts with authorTV, so
            // the slot numbers appear out of sequence.
            super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.valvobex.wallpaper.ui.detail.view.ParallaxPreviewSurfaceView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // This must run after mCallback11 is created, because the rebind attaches it. Its source
        // id 1 is ignored by the handler, which has a single action.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x4, the only bit executeBindings tests.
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
        // Ids 5 and 3 select the wallpaper and the view model. Id 5 is accepted even though
        // setWallpaper sends no change notice.
        if (5 == variableId) {
            setWallpaper((com.valvobex.wallpaper.data.model.ParallaxWallpaper) variable);
        }
        else if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWallpaper(@Nullable com.valvobex.wallpaper.data.model.ParallaxWallpaper Wallpaper) {
        // Stores the reference only. No dirty bit is set, notifyPropertyChanged is not called and
        // no rebind is requested.
        this.mWallpaper = Wallpaper;
    }
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel viewModel = mViewModel;

        // Clicks that arrive before setViewModel, or that come with a null view, are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            if (callbackArg_0 != null) {
                viewModel.onItemClick(callbackArg_0.getContext());
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared inside the lock, so bits set by a setter at the same
        // time survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, right after construction dirtyFlags is 0x4 and the listener is attached. A
        // later setViewModel gives 0x2, and no view is touched.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback11);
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
