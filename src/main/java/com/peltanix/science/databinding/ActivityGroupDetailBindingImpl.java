/*
 * Fills ActivityGroupDetailBinding's view fields from a single walk over an inflated
 * activity_group_detail hierarchy. A static table gives thirty-seven view ids slots 1 to 37.
 * mapBindings collects the matching views into a 38-slot array, with the layout root in slot 0.
 * The private constructor then casts each slot to the type of its field. The binding declares no
 * variables or observed fields, so its dirty flag only records whether executeBindings has run
 * since the last invalidateAll.
 */
package com.peltanix.science.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public class ActivityGroupDetailBindingImpl extends ActivityGroupDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slot numbers only have to match the indices read in the constructor; for example
        // R.id.root maps to 2, so the CoordinatorLayout reaches the root field through
        // bindings[2], while slot 0 feeds parentView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.root, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.name, 5);
        sViewsWithIds.put(R.id.ll_num, 6);
        sViewsWithIds.put(R.id.num_dynamic, 7);
        sViewsWithIds.put(R.id.num_member, 8);
        sViewsWithIds.put(R.id.followView, 9);
        sViewsWithIds.put(R.id.addGroup, 10);
        sViewsWithIds.put(R.id.namagerGroup, 11);
        sViewsWithIds.put(R.id.desc, 12);
        sViewsWithIds.put(R.id.header_body_empty, 13);
        sViewsWithIds.put(R.id.empty_iv, 14);
        sViewsWithIds.put(R.id.empty_desc1, 15);
        sViewsWithIds.put(R.id.empty_desc2, 16);
        sViewsWithIds.put(R.id.empty_quit, 17);
        sViewsWithIds.put(R.id.empty_desc3, 18);
        sViewsWithIds.put(R.id.empty_desc4, 19);
        sViewsWithIds.put(R.id.header_body_content, 20);
        sViewsWithIds.put(R.id.fl1, 21);
        sViewsWithIds.put(R.id.look_more, 22);
        sViewsWithIds.put(R.id.recyclerView, 23);
        sViewsWithIds.put(R.id.banner, 24);
        sViewsWithIds.put(R.id.tab_layout, 25);
        sViewsWithIds.put(R.id.vp, 26);
        sViewsWithIds.put(R.id.statusBar, 27);
        sViewsWithIds.put(R.id.title_view, 28);
        sViewsWithIds.put(R.id.add, 29);
        sViewsWithIds.put(R.id.bottom, 30);
        sViewsWithIds.put(R.id.input, 31);
        sViewsWithIds.put(R.id.addImg, 32);
        sViewsWithIds.put(R.id.add_more, 33);
        sViewsWithIds.put(R.id.to_pic, 34);
        sViewsWithIds.put(R.id.to_camera, 35);
        sViewsWithIds.put(R.id.shadow, 36);
        sViewsWithIds.put(R.id.view, 37);
    }

    public ActivityGroupDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 38 is slot 0 plus the thirty-seven table entries, and the size must cover the highest
        // slot index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityGroupDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are listed in superclass parameter order, so the slot numbers jump around;
        // a cast throws ClassCastException if a view's type in the layout no longer matches its
        // field.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[29]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[10]
            , (android.view.View) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.peltanix.science.view.BannerView) bindings[24]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[30]
            , (com.peltanix.science.view.ExpandableTextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[21]
            , (com.peltanix.science.view.link.FollowGroupView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[31]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[11]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.view.View) bindings[36]
            , (com.peltanix.science.view.StatusBarPlaceholderView) bindings[27]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[25]
            , (com.peltanix.science.view.TitleView) bindings[28]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (android.view.View) bindings[37]
            , (androidx.viewpager2.widget.ViewPager2) bindings[26]
            );
        // Here the layout root is parentView (slot 0), so it is parentView's tag that is cleared,
        // not that of the inner root field; setRootTag then stores this binding on the root view
        // that was passed in.
        this.parentView.setTag(null);
        setRootTag(root);
        // Starts with one dirty bit so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced rather than OR-ed because this binding has only one thing
                // to mark.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executePendingBindings, which ends in executeBindings
        // below.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables for this layout; every id is accepted, nothing is stored and true
        // is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change can
        // trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the only effect is resetting the flags under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
