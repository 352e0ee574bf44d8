/*
 * Concrete binding for activity_company_detail. The public constructor collects fifteen views by
 * id in one pass of mapBindings and forwards them to the base class. It then clears the root tag,
 * registers itself on the root and marks everything dirty. The layout has no variables or observed
 * fields, so invalidation and execution only set and reset a single flag.
 */
package com.peltanix.science.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public class ActivityCompanyDetailBindingImpl extends ActivityCompanyDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root FrameLayout, so ids take slots 1 to 14, from scrollView
        // at 1 to title at 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.body, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.full_name, 5);
        sViewsWithIds.put(R.id.url, 6);
        sViewsWithIds.put(R.id.desc, 7);
        sViewsWithIds.put(R.id.time, 8);
        sViewsWithIds.put(R.id.address, 9);
        sViewsWithIds.put(R.id.relatedPerson, 10);
        sViewsWithIds.put(R.id.relatedCompany, 11);
        sViewsWithIds.put(R.id.relatedMoney, 12);
        sViewsWithIds.put(R.id.relatedArticle, 13);
        sViewsWithIds.put(R.id.title, 14);
    }
    /**
     * Starts with all bits set, so the binding counts as pending before its first execution.
     */
    private long mDirtyFlags = -1L;

    public ActivityCompanyDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the array size: the root plus the fourteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCompanyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor's alphabetical parameters; address,
        // first in that list, is slot 9.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (com.peltanix.science.view.ExpandableTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.peltanix.science.view.RadiusImageView) bindings[3]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[4]
            , (com.peltanix.science.view.RelateLinearLayout) bindings[13]
            , (com.peltanix.science.view.RelateLinearLayout) bindings[11]
            , (com.peltanix.science.view.RelateLinearLayout) bindings[12]
            , (com.peltanix.science.view.RelateLinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.peltanix.science.view.TitleView) bindings[14]
            , (android.widget.TextView) bindings[6]
            );
        // this.root refers to the FrameLayout field from bindings[0], not the View parameter. The
        // tag is cleared once mapping has read it, before setRootTag records this binding on the
        // root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit, so hasPendingBindings becomes true and the requested rebind
                // has something to clear.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No observable fields are registered, so there is no case to handle and the result is
        // false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are evaluated; clearing the flags marks the binding as up to date.
            mDirtyFlags = 0;
        }
    }
}
