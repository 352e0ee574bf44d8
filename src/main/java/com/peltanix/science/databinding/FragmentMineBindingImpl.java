/*
 * Builds a FragmentMineBinding from an inflated tree. The static table gives each of 43 view ids a
 * slot from 1 to 43, and mapBindings fills a 44-slot array with the root in slot 0. The private
 * constructor casts each slot and passes it to FragmentMineBinding in that class's field order.
 * Binding state is one dirty bit in mDirtyFlags: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. No view property is written during
 * a pass and no observable is watched.
 */
package com.peltanix.science.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each slot value must be unique and below the array size given to mapBindings. Otherwise
        // two views would share a slot or a write would fall outside the array.
        sViewsWithIds.put(R.id.nsv, 1);
        sViewsWithIds.put(R.id.llInfo, 2);
        sViewsWithIds.put(R.id.avatar, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.look, 6);
        sViewsWithIds.put(R.id.more, 7);
        sViewsWithIds.put(R.id.lldata, 8);
        sViewsWithIds.put(R.id.flower, 9);
        sViewsWithIds.put(R.id.follow, 10);
        sViewsWithIds.put(R.id.liked, 11);
        sViewsWithIds.put(R.id.lldata_desc, 12);
        sViewsWithIds.put(R.id.flower_desc, 13);
        sViewsWithIds.put(R.id.follow_desc, 14);
        sViewsWithIds.put(R.id.liked_desc, 15);
        sViewsWithIds.put(R.id.msg, 16);
        sViewsWithIds.put(R.id.msgEmpty, 17);
        sViewsWithIds.put(R.id.icon, 18);
        sViewsWithIds.put(R.id.msgName, 19);
        sViewsWithIds.put(R.id.msgContent, 20);
        sViewsWithIds.put(R.id.look_more, 21);
        sViewsWithIds.put(R.id.group, 22);
        sViewsWithIds.put(R.id.my_dynamic, 23);
        sViewsWithIds.put(R.id.my_group, 24);
        sViewsWithIds.put(R.id.my_collection, 25);
        sViewsWithIds.put(R.id.peltanix_laboratory, 26);
        sViewsWithIds.put(R.id.peltanix_laboratory_ll1, 27);
        sViewsWithIds.put(R.id.thesis, 28);
        sViewsWithIds.put(R.id.live, 29);
        sViewsWithIds.put(R.id.peltanix_laboratory_ll2, 30);
        sViewsWithIds.put(R.id.go, 31);
        sViewsWithIds.put(R.id.news, 32);
        sViewsWithIds.put(R.id.feedback, 33);
        sViewsWithIds.put(R.id.agreement_ll, 34);
        sViewsWithIds.put(R.id.agreement, 35);
        sViewsWithIds.put(R.id.privacy, 36);
        sViewsWithIds.put(R.id.icp, 37);
        sViewsWithIds.put(R.id.banner, 38);
        sViewsWithIds.put(R.id.statusBar, 39);
        sViewsWithIds.put(R.id.title, 40);
        sViewsWithIds.put(R.id.title_view, 41);
        sViewsWithIds.put(R.id.quit, 42);
        sViewsWithIds.put(R.id.share, 43);
    }

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 44 is the 43 mapped ids plus the root. For example, R.id.banner is stored under 38, so
        // mapBindings places that view at bindings[38] and the constructor casts it to BannerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow FragmentMineBinding's constructor order, not slot order: agreement
        // comes first and is read from slot 35, then agreementLl from 34 and avatar from 3. A cast
        // that disagrees with the layout's view class throws ClassCastException while the binding
        // is being created. The 0 registers no observable fields, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (com.peltanix.science.view.PersonAvatarView) bindings[3]
            , (com.peltanix.science.view.BannerView) bindings[38]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[32]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[5]
            , (com.peltanix.science.view.StatusBarPlaceholderView) bindings[39]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[41]
            );
        // fragmentMine is bindings[0], the root. Its tag was needed only to find that slot, so it
        // is cleared before setRootTag stores this binding on the root.
        this.fragmentMine.setTag(null);
        setRootTag(root);
        // Called last so the first pass is requested only after every field is set. The field
        // initializer has already put all ones in mDirtyFlags, and this narrows it to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true, so one bit is enough for
                // a layout with a single dirty state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so a
            // caller on another thread sees the latest value.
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
            // Only clears the bit. No view value depends on a variable here, so there is nothing
            // to recompute.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
