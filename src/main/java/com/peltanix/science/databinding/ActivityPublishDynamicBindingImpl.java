/*
 * Wires the publish layout's views into ActivityPublishDynamicBinding by slot and has no data
 * binding logic of its own. The static id table assigns slots 1 to 18, mapBindings fills a
 * 19-entry array from the inflated tree, and the private constructor casts each slot to the
 * superclass parameter type. After that, the only changing state is the dirty flag: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reads it, each
 * under the instance lock.
 */
package com.peltanix.science.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

/**
 * DataBinder impl
 *
 * Description: 发布动态
 */
public class ActivityPublishDynamicBindingImpl extends ActivityPublishDynamicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The order of this table sets the slot numbers the constructor uses. For example,
        // R.id.image maps to 3, so bindings[3] becomes the image field.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.bottom, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.video, 4);
        sViewsWithIds.put(R.id.linked, 5);
        sViewsWithIds.put(R.id.bottom_line, 6);
        sViewsWithIds.put(R.id.select_group, 7);
        sViewsWithIds.put(R.id.group, 8);
        sViewsWithIds.put(R.id.group_name, 9);
        sViewsWithIds.put(R.id.delete, 10);
        sViewsWithIds.put(R.id.et, 11);
        sViewsWithIds.put(R.id.text_num, 12);
        sViewsWithIds.put(R.id.ll_url, 13);
        sViewsWithIds.put(R.id.urlIv, 14);
        sViewsWithIds.put(R.id.url_title, 15);
        sViewsWithIds.put(R.id.url_close, 16);
        sViewsWithIds.put(R.id.nineImageAdd, 17);
        sViewsWithIds.put(R.id.change_image, 18);
    }

    public ActivityPublishDynamicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slot 0 for the top-level view plus the 18 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityPublishDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the ConstraintLayout, becomes the root field, twelfth in the list. The other
        // arguments are picked by slot to match the alphabetical parameters; for example, bottom
        // is slot 2 and video is slot 4.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[9]
            , (com.peltanix.science.view.StateImageTextView) bindings[3]
            , (com.peltanix.science.view.StateImageTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[13]
            , (com.peltanix.science.view.NineGridViewAdd) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (com.peltanix.science.view.TitleView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (com.peltanix.science.view.StateImageTextView) bindings[4]
            );
        // this.root is the field filled from slot 0. The bare root on the next line is the
        // constructor parameter that setRootTag stores this binding on.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and queues the first executeBindings, which only resets the flag to
        // 0.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variableId, and the result is true whatever is passed.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
