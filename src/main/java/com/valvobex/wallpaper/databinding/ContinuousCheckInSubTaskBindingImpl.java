/*
 * Concrete binding for the day tile. The constructor resolves a six-slot view array, passes the
 * views to the base class and calls invalidateAll, so the first executeBindings writes both texts
 * even before a task is set. setTask and invalidateAll only set bits in mDirtyFlags under the
 * object lock and request a rebind; executeBindings later takes and clears those bits and rewrites
 * both TextViews. Nothing inside a Task is observed, so later changes to its fields show only
 * after setTask or invalidateAll runs again.
 */
package com.valvobex.wallpaper.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valvobex.wallpaper.R;

/**
 * Binds a day tile of the 7-day check-in card: the title is task.title and the value is task.value
 * formatted with @string/value. Colours and icons are set by the adapter.
 */
public class ContinuousCheckInSubTaskBindingImpl extends ContinuousCheckInSubTaskBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 5 hold views found by plain id; slot 0 is the root and slots 1 and 2 are the
        // two bound TextViews.
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.statusIV, 4);
        sViewsWithIds.put(R.id.checkIV, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContinuousCheckInSubTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ContinuousCheckInSubTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTV.setTag(null);
        this.valueTV.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: bit 0x2 alone already falls inside the 0x3 mask that
            // executeBindings tests.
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
        // 2 is the same id setTask passes to notifyPropertyChanged; any other id returns false,
        // telling the caller the variable is not in this layout.
        if (2 == variableId) {
            setTask((com.valvobex.wallpaper.data.model.coin.Task) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTask(@Nullable com.valvobex.wallpaper.data.model.coin.Task Task) {
        this.mTask = Task;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing under one lock means a setTask that runs meanwhile sets a fresh
            // bit and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String taskTitle = null;
        java.lang.String taskValueText = null;
        com.valvobex.wallpaper.data.model.coin.Task task = mTask;

        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.Integer taskValue = null;
            if (task != null) {
                // read task.title
                taskTitle = task.getTitle();
                // read task.value
                taskValue = task.getValue();
            }
            // @string/value(task.value): a missing value reads as 0.
            taskValueText = this.valueTV.getResources().getString(R.string.value,
                    androidx.databinding.ViewDataBinding.safeUnbox(taskValue));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a task with title "Day 3" and value 20 sets titleTV to "Day 3" and valueTV
            // to @string/value formatted with 20; with no task the title is emptied and the value
            // is formatted with 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTV, taskTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueTV, taskValueText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): task
        flag 1 (0x2L): null
    flag mapping end*/
}
