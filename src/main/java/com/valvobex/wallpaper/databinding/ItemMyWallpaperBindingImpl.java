/*
 * Concrete binding for item_my_wallpaper that locates its views once at construction, tracks one
 * dirty bit, and in executeBindings sizes the image view from the screen ratio of the root's
 * context. The constructor maps the view tree into a five-slot array, passes slots 1 to 4 to the
 * superclass, keeps slot 0 as the root card, then calls invalidateAll to mark the ratio dirty and
 * schedule a rebind. executeBindings reads no Wallpaper field.
 */
package com.valvobex.wallpaper.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvobex.util.DeviceUtilsKt;
import com.valvobex.view.RatioImageView;
import com.valvobex.wallpaper.R;
import com.valvobex.wallpaper.data.model.Wallpaper;
import com.valvobex.wallpaper.view.RatioImageViewBindingKt;

@SuppressWarnings("unchecked")
public class ItemMyWallpaperBindingImpl extends ItemMyWallpaperBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id are assigned slots 2 to 4; slots 0 and 1, the root card and the image
        // view, have no entry here and are located by mapBindings another way.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tagIV, 2);
        sViewsWithIds.put(R.id.valueLayout, 3);
        sViewsWithIds.put(R.id.valueTV, 4);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public ItemMyWallpaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array to hold slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemMyWallpaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RatioImageView) bindings[1]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[4]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Storing this binding on the root lets a later bind call on the same view return this
        // instance.
        setRootTag(root);
        // Must come last, after every field is assigned, because the rebind it schedules runs
        // executeBindings, which reads imageView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests; assigning it also replaces the
                // initial all-ones value, so exactly the ratio binding is pending.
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
        // Only variable id 5 is accepted; any other id returns false so the caller knows the
        // variable does not belong to this binding.
        if (5 == variableId) {
            setWallpaper((Wallpaper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWallpaper(@Nullable Wallpaper Wallpaper) {
        // No dirty bit is set and requestRebind is not called, so storing a new Wallpaper does not
        // trigger executeBindings.
        this.mWallpaper = Wallpaper;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields whose changes need handling.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means an invalidateAll running concurrently
        // either lands before the snapshot or leaves 0x2 set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The context is read from the root at bind time, and the ratio is reapplied on every
            // pass that finds 0x2 set.
            RatioImageViewBindingKt.setRatio(this.imageView, DeviceUtilsKt.screenRatio(getRoot().getContext()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
