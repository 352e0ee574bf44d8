/*
 * Concrete binding for the search layout: thirteen ids map to slots 1 to 13, mapBindings fills a
 * fourteen-slot array with the root LinearLayout at slot 0, and the private constructor hands the
 * cast slots to the superclass. No variables or observed fields exist, so rebinding does no view
 * work and only resets mDirtyFlags under a lock on this instance.
 */
package com.peltanix.science.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot is unique and below 14, and the constructor reads exactly these numbers;
        // R.id.banner, for example, is slot 11 and becomes the first superclass argument.
        sViewsWithIds.put(R.id.search, 1);
        sViewsWithIds.put(R.id.before_search, 2);
        sViewsWithIds.put(R.id.search_category, 3);
        sViewsWithIds.put(R.id.history_fl, 4);
        sViewsWithIds.put(R.id.delete, 5);
        sViewsWithIds.put(R.id.history_ll, 6);
        sViewsWithIds.put(R.id.history1, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.history2, 9);
        sViewsWithIds.put(R.id.flow, 10);
        sViewsWithIds.put(R.id.banner, 11);
        sViewsWithIds.put(R.id.sv, 12);
        sViewsWithIds.put(R.id.search_result, 13);
    }

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus thirteen mapped ids; there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order tracks the superclass parameters, not slot numbers; several arguments are
        // LinearLayout, so misplacing one would compile but bind the wrong view, while a wrong
        // widget class throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.peltanix.science.view.BannerView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (com.peltanix.science.view.SearchInputView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ScrollView) bindings[12]
            );
        // Clears the root tag, then stores this binding on the root, before the first rebind is
        // requested.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the lone dirty flag, so it is assigned rather than OR-ed in, since only
                // one state exists.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever a rebind was requested and executeBindings has not yet cleared the
            // flag.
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
            // With no views to update, clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
