/*
 * Keeps the title text, unlock price, button visibility and enabled state of the wallpaper dialog
 * in step with four LiveData values of WallpaperDialogViewModel, and routes three clicks to it.
 * setViewmodel, onFieldChange and invalidateAll record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits, re-reads and re-observes only
 * the LiveData whose masks match, and updates only the views that depend on them. Listeners are
 * attached only on the full pass and look up mViewmodel when clicked.
 */
package com.valvobex.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;

/**
 * Binds the wallpaper dialog: the title from viewmodel.title, the set button for free wallpapers,
 * the unlock button with viewmodel.coinValue for coin-priced ones (disabled while
 * viewmodel.unlocking), and the close button.
 */
public class WallpaperDialogFragmentBindingImpl extends WallpaperDialogFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings needs no include information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 8 hold views known only by id. Slot 0 is the root and slots 1 to 4 are the bound
     * views found by tag, so the array needs 9 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wallpaperLayout, 5);
        sViewsWithIds.put(R.id.imageView, 6);
        sViewsWithIds.put(R.id.loadingPb, 7);
        sViewsWithIds.put(R.id.authorTV, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public WallpaperDialogFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array size covering slots 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WallpaperDialogFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves one observable slot for each LiveData that onFieldChange and
        // updateLiveDataRegistration use.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        // Clears the tags that mapBindings used to find the bound views. setRootTag then links the
        // root view to this binding.
        this.closeIV.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 has no id and no superclass field, so this class keeps it. It receives the title
        // text.
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.setBtn.setTag(null);
        this.unlockBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 is in every mask executeBindings tests (0x31, 0x32, 0x34, 0x38 and 0x20),
                // so this alone forces a full pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, so generic callers learn that the variable belongs
        // elsewhere.
        boolean variableSet = true;
        // Id 4 is the viewmodel variable.
        if (4 == variableId) {
            setViewmodel((com.valvobex.wallpaper.ui.wpdialog.WallpaperDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.valvobex.wallpaper.ui.wpdialog.WallpaperDialogViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 4 is in all four LiveData masks, so a new model leads to all four being fetched
            // and observed again from it.
            mDirtyFlags |= 0x10L;
        }
        // Notifies callbacks registered for the viewmodel property, then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields: 0 title, 1 coinValue, 2 unlockByCoin, 3 unlocking (all of viewmodel).
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 3) {
            synchronized(this) {
                    // Example: unlocking, slot 3, sets 0x8. That bit matches only 0x38, so only
                    // the enabled state of unlockBtn is updated.
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true lets the base class schedule a rebind. Anything else returns false
            // and leaves the flags alone.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the same lock the setters use, so changes made
            // during the pass trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that every block uses the same model.
        com.valvobex.wallpaper.ui.wpdialog.WallpaperDialogViewModel viewmodel = mViewmodel;
        // These defaults apply when the model or a LiveData is null: no title, a price of 0, and
        // false for both booleans. With no model at all, setBtn shows, and unlockBtn is hidden but
        // enabled.
        androidx.lifecycle.LiveData<java.lang.String> viewmodelTitle = null;
        java.lang.String viewmodelTitleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewmodelCoinValue = null;
        int viewmodelCoinValueGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelUnlockByCoin = null;
        boolean viewmodelUnlockByCoinGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewmodelUnlocking = null;
        boolean viewmodelUnlockingGetValue = false;

        // 0x31 is the title bit plus the model and full-pass bits. Each LiveData here has its own
        // mask because no view depends on two of them.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewmodel != null) {
                    viewmodelTitle = viewmodel.getTitle();
                }
                // Passing null drops any observer still on slot 0. Otherwise the new LiveData is
                // observed so that its updates reach onFieldChange.
                updateLiveDataRegistration(0, viewmodelTitle);
                if (viewmodelTitle != null) {
                    viewmodelTitleGetValue = viewmodelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewmodel != null) {
                    viewmodelCoinValue = viewmodel.getCoinValue();
                }
                updateLiveDataRegistration(1, viewmodelCoinValue);
                if (viewmodelCoinValue != null) {
                    // safeUnbox turns a null Integer into 0, so the price text then shows 0.
                    viewmodelCoinValueGetValue = safeUnbox(viewmodelCoinValue.getValue());
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewmodel != null) {
                    viewmodelUnlockByCoin = viewmodel.getUnlockByCoin();
                }
                updateLiveDataRegistration(2, viewmodelUnlockByCoin);
                if (viewmodelUnlockByCoin != null) {
                    viewmodelUnlockByCoinGetValue = safeUnbox(viewmodelUnlockByCoin.getValue());
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewmodel != null) {
                    viewmodelUnlocking = viewmodel.getUnlocking();
                }
                updateLiveDataRegistration(3, viewmodelUnlocking);
                if (viewmodelUnlocking != null) {
                    viewmodelUnlockingGetValue = safeUnbox(viewmodelUnlocking.getValue());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Attached only on the full pass. The callbacks resolve mViewmodel when clicked, so a
            // model swap needs no new listeners.
            this.closeIV.setOnClickListener(mCallback1);
            this.setBtn.setOnClickListener(mCallback2);
            this.unlockBtn.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A null title clears the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewmodelTitleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Example: a coinValue of 30 is formatted into wallpaper_unlock_coins as its argument.
            // The text changes only when coinValue, the model or the full-pass bit is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unlockBtn,
                    getRoot().getResources().getString(R.string.wallpaper_unlock_coins, viewmodelCoinValueGetValue));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The two buttons always take opposite visibility, so exactly one shows. unlockByCoin
            // true hides setBtn and shows unlockBtn.
            this.setBtn.setVisibility(viewmodelUnlockByCoinGetValue ? View.GONE : View.VISIBLE);
            this.unlockBtn.setVisibility(viewmodelUnlockByCoinGetValue ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Disabled while unlocking so that a second tap cannot start another unlock until
            // unlocking turns false.
            this.unlockBtn.setEnabled(!viewmodelUnlockingGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read when the click happens. With no model set, the click is ignored.
        com.valvobex.wallpaper.ui.wpdialog.WallpaperDialogViewModel viewmodel = mViewmodel;
        if (viewmodel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewmodel.close();
                break;
            }
            case 2: {
                // setBtn is routed to download, with the clicked view's context.
                viewmodel.download(callbackArg_0.getContext());
                break;
            }
            case 3: {
                // unlockBtn is disabled while unlocking, and a disabled view receives no clicks,
                // so this runs only when no unlock is in progress.
                viewmodel.unlock(callbackArg_0.getContext());
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.title
        flag 1 (0x2L): viewmodel.coinValue
        flag 2 (0x4L): viewmodel.unlockByCoin
        flag 3 (0x8L): viewmodel.unlocking
        flag 4 (0x10L): viewmodel
        flag 5 (0x20L): null
    flag mapping end*/
}
