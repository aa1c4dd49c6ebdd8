/*
 * Binds a layout whose root LinearLayout and btnMysteryVerify both forward clicks to the detail
 * view model, along with the clicked view's context and the current wallpaper. The constructor
 * finds the views through mapBindings, stores two click listeners and calls invalidateAll, which
 * sets bit 0x4 and asks for a rebind. executeBindings takes and clears the dirty flags under the
 * object lock, and it attaches the listeners only when 0x4 is set. The setters mark their own
 * bits, but the click handler reads both fields when a click happens, so new values take effect
 * without rewiring.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

public class MysteryWallpapgerViewLayoutBindingImpl extends MysteryWallpapgerViewLayoutBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sViewsWithIds maps view ids to slots in the bindings array. Slots 0 and 1 have no entry,
        // so the root and btnMysteryVerify are found through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivMysteryGift, 2);
        sViewsWithIds.put(R.id.tvMysteryTitle, 3);
        sViewsWithIds.put(R.id.mysteryUnlockLoading, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public MysteryWallpapgerViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has five slots, indices 0 to 4, and the private constructor reads each one
        // back by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MysteryWallpapgerViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
            // A local field count of 0 means no observable fields are watched, which matches
            // onFieldChange always returning false.
            super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.btnMysteryVerify.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // _internalCallbackOnClick switches on source ids 1 and 2. executeBindings gives the id-1
        // listener to the root and the id-2 listener to btnMysteryVerify.
        mCallback42 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        // This call must come after both callbacks exist, because the rebind it requests is what
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, so any earlier bits are dropped. 0x4
                // alone is enough because it is the only bit executeBindings tests.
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
        // Ids 5 and 3 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, which tells the caller this layout has no such variable.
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

    /**
     * Sets bit 0x1 and notifies observers. executeBindings ignores this bit, so the rebind changes
     * no view, and the new wallpaper is simply read on the next click.
     */
    public void setWallpaper(@Nullable com.valvobex.wallpaper.data.model.Wallpaper Wallpaper) {
        this.mWallpaper = Wallpaper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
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
        switch(sourceId) {
            case 1: {
                // wallpaper
                com.valvobex.wallpaper.data.model.Wallpaper wallpaper = mWallpaper;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel viewModel = mViewModel;

                // A click that arrives before setViewModel does nothing. A null view is also
                // skipped, since its context is needed.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    if (callbackArg_0 != null) {
                        // wallpaper is null here if setWallpaper was never called, and it is
                        // passed through unchanged.
                        viewModel.tryMysteryTargetWallpaper(callbackArg_0.getContext(), wallpaper);
                    }
                }
                break;
            }
            // Performs the same action as case 1, but is triggered from btnMysteryVerify instead
            // of the root.
            case 2: {
                // wallpaper
                com.valvobex.wallpaper.data.model.Wallpaper wallpaper = mWallpaper;
                // viewModel
                com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    if (callbackArg_0 != null) {
                        viewModel.tryMysteryTargetWallpaper(callbackArg_0.getContext(), wallpaper);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running at the same time
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, right after construction the flags are 0x4, so the first pass wires both
        // listeners. After setViewModel alone they are 0x2, and nothing is reattached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnMysteryVerify.setOnClickListener(mCallback42);
            this.mboundView0.setOnClickListener(mCallback41);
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
