/*
 * Maps the item_interact view tree into a 7-slot array and hands the slots to the superclass, with
 * no variables, expressions or observed fields. Slot 0 is the root ConstraintLayout, stored as the
 * field root, and slots 1 to 6 follow sViewsWithIds. The constructor clears the root's lookup tag,
 * tags the root with this binding and marks it dirty; executeBindings later just clears
 * mDirtyFlags.
 */
package com.peltanix.science.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltanix.science.R;

public class ItemInteractBindingImpl extends ItemInteractBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 by id; the size 7 passed below is one more than the highest slot.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.time, 3);
        sViewsWithIds.put(R.id.praiseView, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.image, 6);
    }

    public ItemInteractBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemInteractBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, for example content is bindings[5] and the
        // root ConstraintLayout is bindings[0].
        super(bindingComponent, root, 0
            , (com.peltanix.science.view.PersonAvatarView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (com.peltanix.science.view.RadiusImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.peltanix.science.view.link.PraiseView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // this.root is the ConstraintLayout field, while root below is the View parameter that
        // shadows it; both name the tree's top view.
        this.root.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flag into one bit and requests a rebind.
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
            // Any nonzero flag counts as pending; it stays set until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Reports success for any id and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change notice never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression is bound, so the rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
