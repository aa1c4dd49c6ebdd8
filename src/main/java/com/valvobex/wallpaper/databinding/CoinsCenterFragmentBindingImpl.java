/*
 * Keeps the coins center page in step with its view model: the card list follows the items
 * LiveData and the header text follows the coinBalanceText LiveData. A 64-bit dirty mask records
 * what changed. Setters and LiveData callbacks set bits and ask for a rebind. executeBindings
 * later reads and clears the mask under the object lock, then updates only the views whose inputs
 * changed. Each pass registers the two LiveData objects again at local ids 0 and 1, so swapping
 * the view model moves the observers onto the new model's data.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the coins center page: the card list follows viewModel.items through the "coin_items"
 * adapter and the header shows viewModel.coinBalanceText.
 */
public class CoinsCenterFragmentBindingImpl extends CoinsCenterFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CoinsCenterFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root to find 3 tagged views. Index 0 is the root LinearLayout, 1
        // the RecyclerView and 2 the balance TextView, which matches the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CoinsCenterFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData slots: items at id 0 and coinBalanceText at id 1.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Tags used while mapping are cleared once each view has been found.
        this.recyclerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs last so that all view fields are assigned before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit. Both masks tested in executeBindings, 0xd and 0xe,
            // include it, so a full pass refreshes the list and the text.
            mDirtyFlags = 0x8L;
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
        // 3 is the id setViewModel also notifies. Any other id returns false, telling the caller
        // this binding has no such variable.
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks the model itself. Both reads in executeBindings test for it, so a new
            // model re-fetches both LiveData sources.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts follow the registrations in executeBindings: id 0 always holds items
                // and id 1 holds coinBalanceText.
                return onChangeViewModelItems((androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.ui.coins.CoinsCenterItem>>) object, fieldId);
            case 1 :
                return onChangeViewModelCoinBalanceText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.ui.coins.CoinsCenterItem>> ViewModelItems, int fieldId) {
        // fieldId 0 is the LiveData value change. Returning true makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoinBalanceText(androidx.lifecycle.LiveData<java.lang.String> ViewModelCoinBalanceText, int fieldId) {
        // Same rule as for items, but sets 0x2, so only the text is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving during this pass sets new
            // bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.valvobex.wallpaper.ui.coins.CoinsCenterItem> viewModelItemsGetValue = null;
        java.lang.String viewModelCoinBalanceTextGetValue = null;
        com.valvobex.wallpaper.ui.coins.CoinsCenterViewModel viewModel = mViewModel;

        // 0xd is 0x1 | 0x4 | 0x8. Example: after only a balance change the mask is 0x2, 0x2 & 0xd
        // is 0, and the list is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel.items
            androidx.lifecycle.LiveData<java.util.List<com.valvobex.wallpaper.ui.coins.CoinsCenterItem>> viewModelItems = null;
            if (viewModel != null) {
                viewModelItems = viewModel.getItems();
            }
            // Called even with null so that the previous model's LiveData stops being observed.
            updateLiveDataRegistration(0, viewModelItems);
            if (viewModelItems != null) {
                viewModelItemsGetValue = viewModelItems.getValue();
            }
        }
        // 0xe is 0x2 | 0x4 | 0x8, meaning a balance change, a new model, or a full rebind.
        if ((dirtyFlags & 0xeL) != 0) {
            // read viewModel.coinBalanceText
            androidx.lifecycle.LiveData<java.lang.String> viewModelCoinBalanceText = null;
            if (viewModel != null) {
                viewModelCoinBalanceText = viewModel.getCoinBalanceText();
            }
            updateLiveDataRegistration(1, viewModelCoinBalanceText);
            if (viewModelCoinBalanceText != null) {
                viewModelCoinBalanceTextGetValue = viewModelCoinBalanceText.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // coin_items="@{viewModel.items}"
            com.valvobex.wallpaper.ui.coins.adapter.RecyclerViewBindingAdapterKt.setCoinsCenterItems(this.recyclerView, viewModelItemsGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // android:text="@{viewModel.coinBalanceText}"
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCoinBalanceTextGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.items
        flag 1 (0x2L): viewModel.coinBalanceText
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
