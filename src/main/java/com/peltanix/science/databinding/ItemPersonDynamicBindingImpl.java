/*
 * Maps the item_person_dynamic view tree into a 14-slot array, with a CardView at slot 0 and slots
 * 1 to 13 taken from sViewsWithIds. It passes the slots to the superclass in that class's
 * parameter order. No variables, expressions or observed fields exist, so mDirtyFlags is the only
 * state. Construction marks the flag and requests a rebind, hasPendingBindings reads it, and
 * executeBindings clears it, all under the instance lock.
 */
package com.peltanix.science.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltanix.science.R;

public class ItemPersonDynamicBindingImpl extends ItemPersonDynamicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every listed id gets a distinct slot from 1 to 13; slot 0 is the root.
        sViewsWithIds.put(R.id.parent_layout, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.delete, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.content_ll, 6);
        sViewsWithIds.put(R.id.research_icon, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.ll_url, 9);
        sViewsWithIds.put(R.id.urlIv, 10);
        sViewsWithIds.put(R.id.url_title, 11);
        sViewsWithIds.put(R.id.image, 12);
        sViewsWithIds.put(R.id.flow, 13);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemPersonDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 must stay above the largest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemPersonDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass constructor, for example content is bindings[8] and
        // parentLayout is bindings[1], not slot order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[3]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[13]
            , (android.view.View) bindings[2]
            , (com.peltanix.science.view.DynamicImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Holds the root CardView privately, because the superclass has no field for it.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Turns the all-ones flag from the field initializer into a single bit and schedules a
        // rebind.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Any id is accepted and reported as set; no value is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields, no observed change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag; there is nothing else to apply.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
