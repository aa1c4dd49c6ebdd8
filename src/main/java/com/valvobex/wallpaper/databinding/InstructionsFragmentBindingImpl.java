/*
 * Binds the instructions fragment layout to an InstructionsViewModel and turns taps on its two
 * buttons into onResult calls on that model. The constructor collects the views into a nine-slot
 * array through mapBindings, creates two click listeners tagged with source ids 1 and 2, and marks
 * the binding dirty. The first executeBindings pass then attaches those listeners. The view model
 * is read only when a click arrives, so swapping it changes no views, and mDirtyFlags is always
 * read and written under the instance lock.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

public class InstructionsFragmentBindingImpl extends InstructionsFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps six view ids to array slots 3 through 8; slots 0 to 2 (the root and the two buttons)
     * have no entry here and are filled by mapBindings from the layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.touchView, 3);
        sViewsWithIds.put(R.id.logoIV, 4);
        sViewsWithIds.put(R.id.titleTV, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.contentTV, 7);
        sViewsWithIds.put(R.id.spacer, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener negativeBtnClickListener;
    @Nullable
    private final android.view.View.OnClickListener positiveBtnClickListener;

    public InstructionsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns a nine-element array, one slot per view this binding keeps, indexed
        // as sViewsWithIds and the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InstructionsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Space) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        // Once mapBindings has placed the buttons and the root in the array, their layout tags are
        // cleared.
        this.negativeBtn.setTag(null);
        this.positiveBtn.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        negativeBtnClickListener = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        positiveBtnClickListener = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 2);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x2 before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so this assignment is what gets
                // the click listeners attached on the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only variable id 3, the same id passed to notifyPropertyChanged in setViewModel, is
            // accepted; any other id returns false so the caller knows it was not handled.
            if (3 == variableId) {
                setViewModel((com.valvobex.wallpaper.ui.instruction.InstructionsViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.instruction.InstructionsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings never tests: flags of 0x1 are cleared to 0
            // and no view changes, yet later clicks still reach the new model because the callback
            // reads mViewModel each time.
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter running during this pass sets a
            // fresh bit and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After construction the flags are 0x2, or 0x3 if setViewModel already ran, and either
        // value passes this test.
        if ((dirtyFlags & 0x2L) != 0) {

            this.negativeBtn.setOnClickListener(negativeBtnClickListener);
            this.positiveBtn.setOnClickListener(positiveBtnClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (mViewModel) != (null);
        // viewModel
        com.valvobex.wallpaper.ui.instruction.InstructionsViewModel viewModel = mViewModel;


        // mViewModel is read once into locals above, so the null test and the call use the same
        // reference; with no model set, a tap does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onResult(false);
                }
                break;
            }
            case 2: {
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onResult(true);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
    flag mapping end*/
}
