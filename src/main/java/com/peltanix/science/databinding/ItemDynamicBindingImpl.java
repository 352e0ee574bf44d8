/*
 * Concrete binding for a dynamic feed item: it resolves eleven slots from the view tree, passes
 * ten of them to the abstract parent and keeps a dirty flag. The root is a RadiusShadowLayout held
 * privately, and parentLayout is found through its binding tag rather than by id. Construction
 * clears both tags, registers the binding on the root and schedules a rebind. A rebind only clears
 * the flag, because the binding has no variables or observed fields.
 */
package com.peltanix.science.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public class ItemDynamicBindingImpl extends ItemDynamicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are missing from this table: slot 0 is the root and slot 1 is
        // parentLayout, so the ids start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.research_icon, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.ll_url, 5);
        sViewsWithIds.put(R.id.urlIv, 6);
        sViewsWithIds.put(R.id.url_title, 7);
        sViewsWithIds.put(R.id.image, 8);
        sViewsWithIds.put(R.id.flow, 9);
        sViewsWithIds.put(R.id.placeholder, 10);
    }
    @NonNull
    private final com.peltanix.science.view.RadiusShadowLayout rootLayout;

    public ItemDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 covers the root, the tagged parentLayout and nine ids, for example R.id.placeholder
        // in slot 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order, not slot order; content comes first but is read from slot
        // 4, and parentLayout comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[9]
            , (com.peltanix.science.view.DynamicImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[3]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (com.peltanix.science.view.RadiusShadowLayout) bindings[0];
        // Both tagged views have their tags cleared once mapping is done; setRootTag then stores
        // the binding on the root for reuse by later bind calls.
        this.rootLayout.setTag(null);
        this.parentLayout.setTag(null);
        setRootTag(root);
        // Called last so the scheduled rebind sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set here, replacing the all-ones start.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire rebind; hasPendingBindings stays false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
