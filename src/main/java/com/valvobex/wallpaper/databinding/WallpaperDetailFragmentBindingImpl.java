/*
 * Keeps the views of the wallpaper detail screen in step with four LiveData values of
 * WallpaperDetailViewModel, and forwards four button clicks to it. Every change ends up in
 * mDirtyFlags: setViewModel sets bit 4, onFieldChange sets bits 0 to 3, invalidateAll resets the
 * flags to bit 5, and each then asks the base class for a rebind. executeBindings snapshots and
 * clears the flags under the lock. It then re-reads and re-observes only the LiveData whose masks
 * match, and updates only the views that depend on them. Click listeners are created once,
 * attached on the full pass, and look up the current view model only when a click arrives.
 */
package com.valvobex.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.R;

/**
 * Binds the detail screen to WallpaperDetailViewModel: the current wallpaper's title, the coin
 * balance, the set button (unlocked wallpaper or subscriber) or the coin unlock button with its
 * price, the dim layer, touch blocker and spinner while unlocking, and the VIP button.
 */
public class WallpaperDetailFragmentBindingImpl extends WallpaperDetailFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings needs no include information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have no binding expressions to slots in the bindings array. Slot 0
     * holds the root and slots 1 to 8 hold the bound views found by tag, so the array needs 19
     * entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fakeStatusBar, 9);
        sViewsWithIds.put(R.id.wallpapersViewPager, 10);
        sViewsWithIds.put(R.id.coinsEntryLayout, 11);
        sViewsWithIds.put(R.id.coinIV, 12);
        sViewsWithIds.put(R.id.llFunctionGroup, 13);
        sViewsWithIds.put(R.id.ivLikeWallpaper, 14);
        sViewsWithIds.put(R.id.ctaLayout, 15);
        sViewsWithIds.put(R.id.ivLuckyAction, 16);
        sViewsWithIds.put(R.id.previewIV, 17);
        sViewsWithIds.put(R.id.adLayout, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public WallpaperDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: root at 0, bound views at 1 to 8, and views known only by id at 9
        // to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private WallpaperDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 reserves one observable slot for each LiveData: curWallpaper, coinsBalance, subscribed
        // and unlocking. These are the localFieldId values that onFieldChange accepts and that
        // updateLiveDataRegistration uses.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[18]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[6]
            , (com.valvobex.view.FakeStatusBarView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            );
        // Clears the tags that mapBindings used to locate the bound views. setRootTag then links
        // the root view to this binding so it can be looked up from the view.
        this.blockView.setTag(null);
        this.coinBtn.setTag(null);
        this.coinsBalanceTV.setTag(null);
        this.currentWallpaperTitle.setTag(null);
        this.dialogDimLayer.setTag(null);
        this.loadingBar.setTag(null);
        // The root frame is not a field of the superclass, so this class keeps it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setBtn.setTag(null);
        this.unlockAllTV.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 is in every mask executeBindings tests (0x35, 0x32, 0x38 and 0x20), so
                // this one bit forces a full pass. It replaces the pending bits instead of adding
                // to them because a full pass covers them all.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a pass is due. No child bindings exist to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id, so generic callers can see that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // Id 3 is the viewModel variable.
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 is in every LiveData mask, so a new model makes the next pass fetch all four
            // LiveData again and move the observers from the old model to the new one.
            mDirtyFlags |= 0x10L;
        }
        // Notifies callbacks registered for this binding's viewModel property, then schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields: 0 curWallpaper, 1 coinsBalance, 2 subscribed, 3 unlocking (of viewModel).
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 3) {
            synchronized(this) {
                    // Example: a change to coinsBalance, slot 1, sets 0x2. That bit matches only
                    // the 0x32 mask, so only the balance text is rewritten.
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true lets the base class schedule a rebind. Any other field id or slot
            // returns false and leaves the flags alone.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the same lock the setters use. A change that
            // arrives during the pass sets fresh bits and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that every block of this pass uses the same model.
        com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel viewModel = mViewModel;
        // These defaults stand whenever the model or a LiveData is null: no wallpaper, a balance
        // of 0, and false for both booleans.
        androidx.lifecycle.LiveData<com.valvobex.wallpaper.data.model.Wallpaper> viewModelCurWallpaper = null;
        com.valvobex.wallpaper.data.model.Wallpaper viewModelCurWallpaperGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCoinsBalance = null;
        int viewModelCoinsBalanceGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSubscribed = null;
        boolean viewModelSubscribedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUnlocking = null;
        boolean viewModelUnlockingGetValue = false;

        // 0x35 combines curWallpaper (0x1), subscribed (0x4), viewModel (0x10) and the full-pass
        // bit (0x20). Subscribed is included because canSet and canBuy need both values, so a
        // change to either one re-reads both.
        if ((dirtyFlags & 0x35L) != 0) {
                if (viewModel != null) {
                    viewModelCurWallpaper = viewModel.getCurWallpaper();
                }
                // Also called with null, which drops any observer still on slot 0. Otherwise it
                // observes the new LiveData so that later values reach onFieldChange.
                updateLiveDataRegistration(0, viewModelCurWallpaper);
                if (viewModelCurWallpaper != null) {
                    viewModelCurWallpaperGetValue = viewModelCurWallpaper.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelCoinsBalance = viewModel.getCoinsBalance();
                }
                updateLiveDataRegistration(1, viewModelCoinsBalance);
                if (viewModelCoinsBalance != null) {
                    // safeUnbox turns a null Integer into 0, so an unset balance shows 0.
                    viewModelCoinsBalanceGetValue = safeUnbox(viewModelCoinsBalance.getValue());
                }
        }
        // Uses the same 0x35 mask as curWallpaper, so both values are current whenever either has
        // changed.
        if ((dirtyFlags & 0x35L) != 0) {
                if (viewModel != null) {
                    viewModelSubscribed = viewModel.getSubscribed();
                }
                updateLiveDataRegistration(2, viewModelSubscribed);
                if (viewModelSubscribed != null) {
                    viewModelSubscribedGetValue = safeUnbox(viewModelSubscribed.getValue());
                }
        }
        // 0x38 is unlocking (0x8) plus the model and full-pass bits.
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    viewModelUnlocking = viewModel.getUnlocking();
                }
                updateLiveDataRegistration(3, viewModelUnlocking);
                if (viewModelUnlocking != null) {
                    viewModelUnlockingGetValue = safeUnbox(viewModelUnlocking.getValue());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Only the full pass attaches listeners. They read mViewModel when clicked, so a model
            // swap does not require them to be attached again.
            this.unlockAllTV.setOnClickListener(mCallback1);
            this.setBtn.setOnClickListener(mCallback2);
            this.coinBtn.setOnClickListener(mCallback3);
            this.blockView.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            com.valvobex.wallpaper.data.model.Wallpaper wallpaper = viewModelCurWallpaperGetValue;
            // Example: a wallpaper priced in coins, still locked, with no subscription gives
            // canSet false and canBuy true, so only the coin button shows. With a subscription,
            // canSet is true and canBuy is false. An unlocked wallpaper that is also unlockByCoin,
            // with no subscription, shows both buttons.
            boolean canSet = wallpaper != null && (wallpaper.getUnlocked() || viewModelSubscribedGetValue);
            boolean canBuy = wallpaper != null && wallpaper.getUnlockByCoin() && !viewModelSubscribedGetValue;
            // The title becomes null text when no wallpaper is current.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.currentWallpaperTitle,
                    wallpaper != null ? wallpaper.getTitle() : null);
            this.setBtn.setVisibility(canSet ? View.VISIBLE : View.GONE);
            this.coinBtn.setVisibility(canBuy ? View.VISIBLE : View.GONE);
            // The price text is rewritten only when a wallpaper exists. With none, coinBtn keeps
            // its old text, but canBuy is false so the button is hidden.
            if (wallpaper != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinBtn,
                        getRoot().getResources().getString(R.string.wallpaper_unlock_coins,
                                wallpaper.getLock().getCoinCount()));
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // String.valueOf gives the bare count, so 1250 shows as 1250 with no grouping.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinsBalanceTV,
                    java.lang.String.valueOf(viewModelCoinsBalanceGetValue));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // One flag drives the touch-blocking view, the dim layer and the spinner together, so
            // they always appear and disappear as a set.
            int unlockingVisibility = viewModelUnlockingGetValue ? View.VISIBLE : View.GONE;
            this.blockView.setVisibility(unlockingVisibility);
            this.dialogDimLayer.setVisibility(unlockingVisibility);
            this.loadingBar.setVisibility(unlockingVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read when the click happens, so clicks go to whatever model is set now. With none, the
        // click is ignored.
        com.valvobex.wallpaper.ui.detail.WallpaperDetailViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            // Source ids follow the constructor: 1 unlockAllTV, 2 setBtn, 3 coinBtn, 4 blockView.
            case 1: {
                viewModel.unlockAll();
                break;
            }
            case 2: {
                // The clicked view's context is handed on to the model.
                viewModel.setAs(callbackArg_0.getContext());
                break;
            }
            case 3: {
                viewModel.tryUnlockByCoin(callbackArg_0.getContext());
                break;
            }
            case 4: {
                // blockView is made visible only while unlocking is true, so this case can fire
                // only then.
                viewModel.blocking();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.curWallpaper
        flag 1 (0x2L): viewModel.coinsBalance
        flag 2 (0x4L): viewModel.subscribed
        flag 3 (0x8L): viewModel.unlocking
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
