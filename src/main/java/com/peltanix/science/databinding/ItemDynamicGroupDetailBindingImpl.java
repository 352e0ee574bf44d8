/*
 * Connects a fixed set of views, found once in an inflated view tree, to typed fields and keeps
 * only a dirty flag, because no variables or expressions are bound. The public constructor has
 * mapBindings fill a 15-slot array. Slot 0 is the root RadiusShadowLayout, slot 1 is a view with
 * no entry in sViewsWithIds, and slots 2 to 14 are the views whose ids the map lists. The private
 * constructor passes these slots to the superclass. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock: construction marks the binding dirty,
 * and executeBindings clears it.
 */
package com.peltanix.science.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltanix.science.R;

public class ItemDynamicGroupDetailBindingImpl extends ItemDynamicGroupDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slots must be unique and below the
        // array size passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.self, 2);
        sViewsWithIds.put(R.id.toTop, 3);
        sViewsWithIds.put(R.id.delete, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.research_icon, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.ll_url, 8);
        sViewsWithIds.put(R.id.urlIv, 9);
        sViewsWithIds.put(R.id.url_title, 10);
        sViewsWithIds.put(R.id.image, 11);
        sViewsWithIds.put(R.id.flow, 12);
        sViewsWithIds.put(R.id.relatedPerson, 13);
        sViewsWithIds.put(R.id.placeholder, 14);
    }
    // views
    @NonNull
    private final com.peltanix.science.view.RadiusShadowLayout mboundView0;

    public ItemDynamicGroupDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 must exceed the highest slot in sViewsWithIds, which is 14, or mapping would
        // index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemDynamicGroupDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass parameter order, not slot order; for example
        // bindings[7] (R.id.content) comes first, and bindings[1] is the view with no id entry.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[12]
            , (com.peltanix.science.view.DynamicImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[14]
            , (com.peltanix.science.view.DynamicRelatedPersonView) bindings[13]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (com.peltanix.science.view.RadiusShadowLayout) bindings[0];
        // Clears the lookup tag on the root and on slot 1 once mapping has used them, so these
        // views no longer carry it.
        this.mboundView0.setTag(null);
        this.parentLayout.setTag(null);
        // Stores this binding on the root view so a later bind on the same view can find it.
        setRootTag(root);
        // The field initializer has already set every bit; this narrows the flag to one bit and
        // schedules a rebind.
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
            // Accepts any id and reports it as set, without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable field exists to report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression needs applying, so clearing the flag is the whole rebind and ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
