/*
 * Keeps the upload form and its view model in step through a bitmask of dirty flags: setViewModel
 * and LiveData change callbacks set bits and request a rebind, and executeBindings reads and
 * clears the mask under a lock, then refreshes only the affected views. The four LiveData fields
 * are observed through updateLiveDataRegistration, so a new value in any of them reaches
 * onFieldChange. Text edits flow the other way through the two inverse listeners, which write
 * field text back into the title and designer LiveData.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

/**
 * Binds wallpaper_upload_fragment to WallpaperUploadViewModel: titleET and designerET are two-way
 * bound to title and designer, uploadBtn is enabled while titleValid and designerValid are both true
 * and calls upload().
 */
public class WallpaperUploadFragmentBindingImpl extends WallpaperUploadFragmentBinding implements com.valvobex.wallpaper.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views with an id but no expression; imageView goes to slot 4, the slot the
        // constructor casts to ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 4);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse binding: text typed into the fields goes back to the view model.
    private androidx.databinding.InverseBindingListener designerETandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Stores the text only when the view model and its designer LiveData both exist, so edits
        // made before setViewModel are dropped; setValue needs the main thread, where text-change
        // callbacks arrive.
        @Override
        public void onChange() {
            // viewModel.designer.setValue(designerET text)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(designerET);
            com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDesigner = viewModel.getDesigner();
                if (viewModelDesigner != null) {
                    viewModelDesigner.setValue(callbackArg_0);
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener titleETandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // viewModel.title.setValue(titleET text)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleET);
            com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = viewModel.getTitle();
                if (viewModelTitle != null) {
                    viewModelTitle.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings fills 5 slots from the root: 0 the ScrollView, 1 titleET, 2 designerET, 3
     * uploadBtn, 4 imageView.
     */
    public WallpaperUploadFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WallpaperUploadFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed LiveData fields: 0 title, 1 designer, 2 titleValid, 3 designerValid.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.designerET.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleET.setTag(null);
        this.uploadBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.valvobex.wallpaper.generated.callback.OnClickListener(this, 1);
        // Ends construction with a full rebind so the first executeBindings installs the listeners
        // and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 5 (0x20); every mask tested in executeBindings (0x31, 0x32, 0x3c,
                // 0x20) contains that bit, so this one bit refreshes everything.
                mDirtyFlags = 0x20L;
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
        // Id 3 is viewModel. Other ids return false.
        if (3 == variableId) {
            setViewModel((com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel ViewModel) {
        // Flag 4 (0x10) lies in the 0x31, 0x32 and 0x3c masks, so a new view model refreshes both
        // texts and the button state but does not reinstall the watchers guarded by 0x20.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * A new designer value arrives as localFieldId 1 and sets 1 << 1 = 0x2, which only the 0x32
     * mask contains, so only designerET's text is rewritten.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every local field is a LiveData; fieldId 0 is a change of its value.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 3) {
            return false;
        }
        synchronized(this) {
                mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change arriving during binding sets a fresh
        // bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDesigner = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTitleValid = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDesignerValid = null;
        java.lang.String viewModelTitleGetValue = null;
        java.lang.String viewModelDesignerGetValue = null;
        boolean viewModelTitleValidAndDesignerValid = false;

        // Registration runs even when the LiveData is null, which stops observing the title of a
        // previous view model.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.designer
                    viewModelDesigner = viewModel.getDesigner();
                }
                updateLiveDataRegistration(1, viewModelDesigner);
                if (viewModelDesigner != null) {
                    viewModelDesignerGetValue = viewModelDesigner.getValue();
                }
        }
        // Either validity change re-reads both values, because the button state depends on the
        // pair.
        if ((dirtyFlags & 0x3cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.titleValid and viewModel.designerValid
                    viewModelTitleValid = viewModel.getTitleValid();
                    viewModelDesignerValid = viewModel.getDesignerValid();
                }
                updateLiveDataRegistration(2, viewModelTitleValid);
                updateLiveDataRegistration(3, viewModelDesignerValid);
                // safeUnbox turns a null value into false, so titleValid true with designerValid
                // null still disables the button.
                viewModelTitleValidAndDesignerValid = viewModelTitleValid != null && viewModelDesignerValid != null
                    && safeUnbox(viewModelTitleValid.getValue()) && safeUnbox(viewModelDesignerValid.getValue());
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.designerET, viewModelDesignerGetValue);
        }
        // Installed only on the first pass; the listeners read mViewModel at event time, so a
        // later view model needs no reinstall.
        if ((dirtyFlags & 0x20L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.designerET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, designerETandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleET, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleETandroidTextAttrChanged);
            this.uploadBtn.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleET, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            this.uploadBtn.setEnabled(viewModelTitleValidAndDesignerValid);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is not checked because mCallback1, created with id 1, is the only click
        // callback.
        com.valvobex.wallpaper.ui.upload.WallpaperUploadViewModel viewModel = mViewModel;
        // A click with no view model does nothing.
        if (viewModel != null) {
            viewModel.upload();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.designer
        flag 2 (0x4L): viewModel.titleValid
        flag 3 (0x8L): viewModel.designerValid
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
