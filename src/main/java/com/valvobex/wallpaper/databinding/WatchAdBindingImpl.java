/*
 * Binds a CoinsCenterViewModel to a watch-ad layout: when the view model's hasWatchAdCache
 * LiveData holds true, adCta is shown and the mboundView2 frame is hidden, otherwise the reverse,
 * and clicks on adCta call watchAd on the view model. Changes are recorded as bits in mDirtyFlags
 * under a lock on this object, and executeBindings later takes and clears those bits and applies
 * only the affected updates. Bit 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full
 * invalidation.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.generated.callback.OnClickListener;

public class WatchAdBindingImpl extends WatchAdBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views are only looked up by id and placed in slots 3 and 4 of the five-slot array
        // that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adIV, 3);
        sViewsWithIds.put(R.id.titleTV, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // id of the viewModel variable
            case 3:
                // The cast throws ClassCastException when the value is not a CoinsCenterViewModel,
                // while null passes through.
                setViewModel((com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x7 mask, so the next executeBindings reads hasWatchAdCache
            // from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public WatchAdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WatchAdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; the only one, slot 0, is the hasWatchAdCache
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.adCta.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.watchAd.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings sets the listener and both
        // visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which loses nothing because 0x4 alone passes both the
                // 0x4 and the 0x7 tests in executeBindings.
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

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered in executeBindings, and any other slot reports
                // no change.
                return onChangeViewModelHasWatchAdCache((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasWatchAdCache(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasWatchAdCache, int fieldId) {
        // A fieldId of 0 means the observed value changed, and returning true reports that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change made while the
            // bindings run sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasWatchAdCache = null;
        int viewModelHasWatchAdCacheViewGONEViewVISIBLE = 0;
        int viewModelHasWatchAdCacheViewVISIBLEViewGONE = 0;
        com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelHasWatchAdCacheGetValue = null;
        boolean viewModelHasWatchAdCache1 = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasWatchAdCache
                    viewModelHasWatchAdCache = viewModel.getHasWatchAdCache();
                }
                // Moves the observer to the current LiveData, or drops it when there is no view
                // model, so later value changes reach onFieldChange.
                updateLiveDataRegistration(0, viewModelHasWatchAdCache);


                // With no view model or no LiveData the value stays null, and safeUnbox turns null
                // into false.
                if (viewModelHasWatchAdCache != null) {
                    // read viewModel.hasWatchAdCache.getValue()
                    viewModelHasWatchAdCacheGetValue = viewModelHasWatchAdCache.getValue();
                }


                // read safeUnbox(viewModel.hasWatchAdCache.getValue())
                viewModelHasWatchAdCache1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasWatchAdCacheGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelHasWatchAdCache1) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.hasWatchAdCache.getValue() ? View.GONE : View.VISIBLE
                viewModelHasWatchAdCacheViewGONEViewVISIBLE = ((viewModelHasWatchAdCache1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.hasWatchAdCache.getValue() ? View.VISIBLE : View.GONE
                viewModelHasWatchAdCacheViewVISIBLEViewGONE = ((viewModelHasWatchAdCache1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is set only on a full invalidation, because mCallback14 never changes.
            this.adCta.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The two views always get opposite visibilities: true shows adCta and hides
            // mboundView2, while false or missing data does the reverse.
            this.adCta.setVisibility(viewModelHasWatchAdCacheViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(viewModelHasWatchAdCacheViewGONEViewVISIBLE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The view model is read at click time, so a click while none is set does nothing, and
        // sourceId is not checked.
        if (viewModelJavaLangObjectNull && callbackArg_0 != null) {



            viewModel.watchAd(callbackArg_0.getContext());
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
