/*
 * Fills the fourteen view fields of the send-message binding from the inflated layout and keeps a
 * dirty flag for pending passes. The public constructor has mapBindings put the root in slot 0 and
 * the thirteen ids in slots 1 to 13, and the private constructor casts each slot into the parent
 * constructor's parameter order. invalidateAll then marks the binding dirty. No variables or
 * observed fields exist, so executeBindings only clears the flag read by hasPendingBindings.
 */
package com.peltanix.science.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public class ActivitySendMsgBindingImpl extends ActivitySendMsgBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide the array index each view is read from in the constructor
        // below; for example, R.id.add maps to 9.
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.llTitle, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.view, 7);
        sViewsWithIds.put(R.id.input, 8);
        sViewsWithIds.put(R.id.add, 9);
        sViewsWithIds.put(R.id.send, 10);
        sViewsWithIds.put(R.id.addMore, 11);
        sViewsWithIds.put(R.id.toPic, 12);
        sViewsWithIds.put(R.id.toCamera, 13);
    }
    /**
     * It starts with all bits set, becomes 0x1 in the constructor's invalidateAll, and becomes 0
     * after executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivitySendMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the thirteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySendMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: add comes first from bindings[9], and
        // toCamera (13) comes before toPic (12), matching the parent's alphabetical parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.peltanix.science.view.PersonAvatarView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (com.peltanix.science.view.StatusBarPlaceholderView) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[7]
            );
        // this.root is the inherited ConstraintLayout from slot 0, and its layout tag is cleared
        // before setRootTag stores this binding on the same view.
        this.root.setTag(null);
        setRootTag(root);
        // The first pass is scheduled here, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The count passed to super is 0, so no case can match and every change notice returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
