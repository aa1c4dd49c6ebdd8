/*
 * Binds the set-as screen, which offers three choices: set as wallpaper, as lock screen, or both.
 * The constructor maps eleven views and creates three click listeners with source ids 1, 2 and 3,
 * all calling back into _internalCallbackOnClick. executeBindings attaches them to the three text
 * views when bit 0x2 is set by invalidateAll. On a click, the handler switches on the source id
 * and calls setAsWallpaperSystem, setAsWallpaperLock or setAsWallpaperBoth on the view model
 * current at click time. setViewModel sets bit 0x1, which executeBindings never tests, so a new
 * view model is used through that click-time read rather than by rebinding.
 */
package com.valvobex.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;

public class WallpaperSetAsFragmentBindingImpl extends WallpaperSetAsFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 10 are found by id. Slots 0 to 3, the root and the three clickable text
        // views, are found through their tags, which the constructor clears.
        sViewsWithIds.put(R.id.adFrame, 4);
        sViewsWithIds.put(R.id.topSpace, 5);
        sViewsWithIds.put(R.id.touchView, 6);
        sViewsWithIds.put(R.id.setAsScreenlockDivider, 7);
        sViewsWithIds.put(R.id.setAsBothDivider, 8);
        sViewsWithIds.put(R.id.bottomSpace, 9);
        sViewsWithIds.put(R.id.progressBar, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;

    public WallpaperSetAsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the bindings array size, for slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WallpaperSetAsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slot numbers jump around. Each
        // cast must match the type of the view mapped to that slot; for example, slot 10
        // (progressBar) is a FrameLayout.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.Space) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Space) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setAsBothTV.setTag(null);
        this.setAsScreenlockTV.setTag(null);
        this.setAsWallpaperTV.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        // Each source id is paired with the view that receives the listener in executeBindings: 2
        // with setAsScreenlockTV, 3 with setAsBothTV, and 1 with setAsWallpaperTV.
        mCallback17 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 3);
        mCallback15 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // Runs after all three listeners exist, so the first binding pass installs non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment to the single bit executeBindings acts on, replacing the all-ones
                // initial value.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the view model; any other id returns false.
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.setas.WallpaperSetAsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.setas.WallpaperSetAsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // This bit is not checked in executeBindings, so the pass requested below installs
            // nothing. The listeners read mViewModel when clicked.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone listening on this binding that property id 3 (the view model) changed.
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
            // Snapshot and reset under the lock, so a bit set during the listener setup triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
                // All three listeners are set in the same pass, so after the first pass every
                // option is clickable at once.
                this.setAsBothTV.setOnClickListener(mCallback17);
                this.setAsScreenlockTV.setOnClickListener(mCallback16);
                this.setAsWallpaperTV.setOnClickListener(mCallback15);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.valvobex.wallpaper.ui.setas.WallpaperSetAsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // For example, tapping setAsScreenlockTV fires mCallback16, which has source id 2, so
        // setAsWallpaperLock runs. A source id other than 1, 2 or 3 does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A missing view model or view makes the click a no-op, so no exception is thrown.
                if (viewModelJavaLangObjectNull && callbackArg_0 != null) {

                    viewModel.setAsWallpaperLock(callbackArg_0.getContext());
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull && callbackArg_0 != null) {

                    viewModel.setAsWallpaperBoth(callbackArg_0.getContext());
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Source id 1 comes from setAsWallpaperTV, which sets the system wallpaper using
                // the clicked view's context.
                if (viewModelJavaLangObjectNull && callbackArg_0 != null) {

                    viewModel.setAsWallpaperSystem(callbackArg_0.getContext());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
