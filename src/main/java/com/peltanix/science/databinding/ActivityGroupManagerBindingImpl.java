/*
 * Builds an ActivityGroupManagerBinding from an inflated activity_group_manager view tree. It maps
 * thirteen view ids to array slots and casts each slot into the matching field. The layout has no
 * variables, so the binding work is limited to a dirty flag that is set by invalidateAll and
 * cleared by executeBindings.
 */
package com.peltanix.science.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public class ActivityGroupManagerBindingImpl extends ActivityGroupManagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 are assigned here, and slot 0 is the layout root, which goes to the root
        // field; for example R.id.statusBar maps to 1, so bindings[1] becomes the statusBar
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.more, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.ivMoreImage, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.ivMoreName, 8);
        sViewsWithIds.put(R.id.desc, 9);
        sViewsWithIds.put(R.id.ivMoreDesc, 10);
        sViewsWithIds.put(R.id.category, 11);
        sViewsWithIds.put(R.id.ivMoreCategory, 12);
        sViewsWithIds.put(R.id.ivSwitch, 13);
    }

    public ActivityGroupManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root slot plus the thirteen table entries, which covers the highest index, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityGroupManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's alphabetical parameter order, so bindings[11]
        // (category) comes first and bindings[0] (root) comes near the end.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.peltanix.science.view.RadiusImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.peltanix.science.view.StatusBarPlaceholderView) bindings[1]
            , (com.peltanix.science.view.TitleView) bindings[2]
            );
        // Clears the outer view's tag, then setRootTag stores this binding on the root that was
        // passed in.
        this.root.setTag(null);
        setRootTag(root);
        // Sets one dirty bit so that the first scheduled pass runs executeBindings.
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
            // Any set bit, including the all-ones starting value, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout; every id is accepted, nothing is stored and true is
        // returned.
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
            // Nothing is bound, so resetting the flags under the lock is the whole effect.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
