/*
 * Binds the person detail layout's views to the fields declared by ActivityPersonDetailBinding
 * without binding any data values. The static id table gives each view a slot in an array of 34
 * entries. The public constructor has mapBindings fill that array from the inflated view tree, and
 * the private constructor casts each slot to the type its superclass expects. The only state that
 * changes afterwards is the dirty flag: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, each under the instance lock.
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
 * Description: 个人详情
 */
public class ActivityPersonDetailBindingImpl extends ActivityPersonDetailBinding {

    /**
     * Stays null, so mapBindings resolves no included layouts for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view resource ids and values are slots in the bindings array. Slot 0 is kept
        // for the top-level view, so these ids take slots 1 to 33.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_view, 1);
        sViewsWithIds.put(R.id.root, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.avatar, 5);
        sViewsWithIds.put(R.id.name, 6);
        sViewsWithIds.put(R.id.position, 7);
        sViewsWithIds.put(R.id.addressLl, 8);
        sViewsWithIds.put(R.id.address, 9);
        sViewsWithIds.put(R.id.authenticationLl, 10);
        sViewsWithIds.put(R.id.followView, 11);
        sViewsWithIds.put(R.id.authentication, 12);
        sViewsWithIds.put(R.id.authentication_apply, 13);
        sViewsWithIds.put(R.id.edit, 14);
        sViewsWithIds.put(R.id.send_msg, 15);
        sViewsWithIds.put(R.id.lldata, 16);
        sViewsWithIds.put(R.id.flower, 17);
        sViewsWithIds.put(R.id.follow, 18);
        sViewsWithIds.put(R.id.liked, 19);
        sViewsWithIds.put(R.id.flFlower, 20);
        sViewsWithIds.put(R.id.lldata_desc, 21);
        sViewsWithIds.put(R.id.flower_desc, 22);
        sViewsWithIds.put(R.id.follow_desc, 23);
        sViewsWithIds.put(R.id.liked_desc, 24);
        sViewsWithIds.put(R.id.descEmpty, 25);
        sViewsWithIds.put(R.id.desc, 26);
        sViewsWithIds.put(R.id.tab_layout, 27);
        sViewsWithIds.put(R.id.vp, 28);
        sViewsWithIds.put(R.id.bottom, 29);
        sViewsWithIds.put(R.id.bottom_btn, 30);
        sViewsWithIds.put(R.id.bottom_iv, 31);
        sViewsWithIds.put(R.id.flFlower1, 32);
        sViewsWithIds.put(R.id.send_flower, 33);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPersonDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the root slot plus the 33 ids in sViewsWithIds, so the array reaches slot 33. A
        // smaller count would leave the highest slots outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityPersonDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order, so each cast picks
        // its slot by index. For example, the first argument is slot 9 (address), while slot 1
        // (title_view) comes near the end. Changing a slot number in the table means changing the
        // matching index here. The leading 0 is the count of observed fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (com.peltanix.science.view.PersonAvatarView) bindings[5]
            , (android.widget.LinearLayout) bindings[29]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[30]
            , (android.view.View) bindings[31]
            , (com.peltanix.science.view.ExpandableTextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (com.peltanix.science.view.link.FollowView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[21]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.view.View) bindings[33]
            , (android.widget.LinearLayout) bindings[15]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[27]
            , (com.peltanix.science.view.TitleView) bindings[1]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[28]
            );
        // Slot 0 is the top-level ConstraintLayout. It has no entry in the id table and is kept
        // only in this private field, not in the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the top-level view's tag. setRootTag then stores this binding on the root view
        // passed to the constructor.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers ran when super returned, so mDirtyFlags is all ones at this point.
        // invalidateAll narrows it to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x1 is ever set, because no variable or observed field here has a flag of its
        // own.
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
