/*
 * Connects a rate-us screen layout to a RateUsViewModel. The constructor maps fourteen view slots
 * into the base binding, builds seven click callbacks and marks everything dirty. setViewModel and
 * changes to the view model's rated LiveData each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the object lock, reads rated to enable or
 * disable the rate button, and attaches the click listeners whenever the full-invalidate bit is
 * set. Each callback carries a source id, and _internalCallbackOnClick maps it to rateScore(1..5),
 * rate or feedback on whatever view model is set at click time.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

/**
 * Implements the click Listener so that each OnClickListener built in the constructor routes back
 * here with its numeric source id.
 */
public class RateUsFragmentBindingImpl extends RateUsFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 8 to 13 in the bindings
        // array. Slots 0 to 7 hold the root, the five star images, the rate button and the
        // feedback button, which are the views that receive listeners below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.touchView, 8);
        sViewsWithIds.put(R.id.sloganIV, 9);
        sViewsWithIds.put(R.id.rateHintTV, 10);
        sViewsWithIds.put(R.id.rateGroup, 11);
        sViewsWithIds.put(R.id.feedbackHintTV, 12);
        sViewsWithIds.put(R.id.feedbackGroup, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Callback field numbers are not source ids: mCallback30 to mCallback36 get ids 1 to 7 in the
     * constructor. For example, mCallback35 has id 6 and is attached to the rate button.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback33;
    @Nullable
    private final android.view.View.OnClickListener mCallback30;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public RateUsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 14 covers slots 0 to 13: the root, the seven clickable views and the six id-only
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private RateUsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field slot in the base class, used as local field id 0 for
        // viewModel.rated.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[8]
            );
        // The bound views have their tags reset to null after mapping, and setRootTag then
        // attaches this binding to the root view.
        this.feedbackCta.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rateUsCta.setTag(null);
        this.start1IV.setTag(null);
        this.start2IV.setTag(null);
        this.start3IV.setTag(null);
        this.start4IV.setTag(null);
        this.start5IV.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 6);
        mCallback33 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 4);
        mCallback30 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        mCallback36 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 7);
        mCallback34 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 5);
        mCallback32 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 3);
        mCallback31 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        // Runs last, after every callback exists, so the first executeBindings sees bit 0x4 and
        // attaches real listeners rather than nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags. Bit 0x4 alone falls inside both the 0x7 and
                // 0x4 masks in executeBindings, so the next pass redoes the enabled state and
                // reattaches every listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3: viewModel
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.rateus.RateUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.rateus.RateUsViewModel ViewModel) {
        // The field is stored before bit 0x2 is set, so a pass that sees the bit also sees the new
        // view model. A null view model is accepted and leads the next pass to disable the rate
        // button.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 3 matches the variable id checked in setVariable.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the rated LiveData registered in executeBindings; any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRated((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRated(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelRated, int fieldId) {
        // 0: any property changed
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
            // The flags are copied and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRated = false;
        java.lang.Boolean viewModelRatedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRated1 = null;
        com.valvobex.wallpaper.ui.rateus.RateUsViewModel viewModel = mViewModel;

        // Mask 0x7 covers rated, viewModel and full invalidate, so any one of them makes this pass
        // reread rated.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.rated
                    viewModelRated1 = viewModel.getRated();
                }
                // The registration runs even when viewModelRated1 is null, which drops the
                // observer on a previous view model's LiveData. As a result, only the current view
                // model's rated can set bit 0x1.
                updateLiveDataRegistration(0, viewModelRated1);

                if (viewModelRated1 != null) {
                    // read viewModel.rated.getValue()
                    viewModelRatedGetValue = viewModelRated1.getValue();
                }
                // safeUnbox turns null into false. A missing view model, a missing LiveData or an
                // unset value therefore all end as setEnabled(false).
                viewModelRated = safeUnbox(viewModelRatedGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.rateUsCta.setEnabled(viewModelRated);
        }
        // Listeners depend on no variable, so they are attached only on a full invalidate and not
        // on each rated change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.feedbackCta.setOnClickListener(mCallback36);
            this.rateUsCta.setOnClickListener(mCallback35);
            this.start1IV.setOnClickListener(mCallback30);
            this.start2IV.setOnClickListener(mCallback31);
            this.start3IV.setOnClickListener(mCallback32);
            this.start4IV.setOnClickListener(mCallback33);
            this.start5IV.setOnClickListener(mCallback34);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids 1 to 5 pass the same number to rateScore, so tapping the third star calls
        // rateScore(3). Id 6 calls rate and id 7 calls feedback, each with the clicked view's
        // context. Reading mViewModel once into a local keeps a concurrent setViewModel from
        // swapping it between the null check and the call. With no view model set, the click does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.valvobex.wallpaper.ui.rateus.RateUsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.rateScore(1);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.valvobex.wallpaper.ui.rateus.RateUsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null && callbackArg_0 != null
                boolean viewModelJavaLangObjectNullCallbackArg_0JavaLangObjectNull = false;
                // callbackArg_0 != null
                boolean callbackArg_0JavaLangObjectNull = false;
                // callbackArg_0.getContext()
                android.content.Context callbackArg_0GetContext = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
                viewModelJavaLangObjectNullCallbackArg_0JavaLangObjectNull = (viewModelJavaLangObjectNull) && (callbackArg_0JavaLangObjectNull);
                // Both the view model and the clicked view must be present, because the Context
                // passed on is taken from that view.
                if (viewModelJavaLangObjectNullCallbackArg_0JavaLangObjectNull) {

                    callbackArg_0GetContext = callbackArg_0.getContext();

                    viewModel.rate(callbackArg_0GetContext);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.valvobex.wallpaper.ui.rateus.RateUsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.rateScore(2);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.valvobex.wallpaper.ui.rateus.RateUsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null && callbackArg_0 != null
                boolean viewModelJavaLangObjectNullCallbackArg_0JavaLangObjectNull = false;
                // callbackArg_0 != null
                boolean callbackArg_0JavaLangObjectNull = false;
                // callbackArg_0.getContext()
                android.content.Context callbackArg_0GetContext = null;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
                viewModelJavaLangObjectNullCallbackArg_0JavaLangObjectNull = (viewModelJavaLangObjectNull) && (callbackArg_0JavaLangObjectNull);
                if (viewModelJavaLangObjectNullCallbackArg_0JavaLangObjectNull) {

                    callbackArg_0GetContext = callbackArg_0.getContext();

                    viewModel.feedback(callbackArg_0GetContext);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.valvobex.wallpaper.ui.rateus.RateUsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.rateScore(3);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.valvobex.wallpaper.ui.rateus.RateUsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.rateScore(4);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.valvobex.wallpaper.ui.rateus.RateUsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.rateScore(5);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.rated
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
