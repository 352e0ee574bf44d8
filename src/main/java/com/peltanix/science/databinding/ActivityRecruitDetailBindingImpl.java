/*
 * Connects the recruit-detail layout to typed view fields: a static table maps 39 view ids to
 * slots 1 to 39, ViewDataBinding.mapBindings walks the inflated tree and fills a 40-slot array
 * with the root at slot 0, and the private constructor casts each slot and passes it to the
 * superclass. The binding declares no variables and observes no fields, so setVariable,
 * onFieldChange and executeBindings do no view work, and a rebind only clears mDirtyFlags. That
 * flag is read and written under a lock on this instance, which is how invalidateAll,
 * hasPendingBindings and executeBindings share it.
 */
package com.peltanix.science.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public class ActivityRecruitDetailBindingImpl extends ActivityRecruitDetailBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and resolves every slot from
     * sViewsWithIds alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must be unique and lie between 1 and 39, because mapBindings fills an array
        // of length 40 and the constructor reads these exact slots; for example R.id.address lands
        // in slot 6, which the constructor casts to TextView and passes first to super.
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.body, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.llAddress, 4);
        sViewsWithIds.put(R.id.ivAddress, 5);
        sViewsWithIds.put(R.id.address, 6);
        sViewsWithIds.put(R.id.llDegree, 7);
        sViewsWithIds.put(R.id.ivDegree, 8);
        sViewsWithIds.put(R.id.degree, 9);
        sViewsWithIds.put(R.id.llSchool, 10);
        sViewsWithIds.put(R.id.school, 11);
        sViewsWithIds.put(R.id.llResearch, 12);
        sViewsWithIds.put(R.id.research, 13);
        sViewsWithIds.put(R.id.age1, 14);
        sViewsWithIds.put(R.id.age2, 15);
        sViewsWithIds.put(R.id.age, 16);
        sViewsWithIds.put(R.id.postTitle1, 17);
        sViewsWithIds.put(R.id.postTitle2, 18);
        sViewsWithIds.put(R.id.postTitle, 19);
        sViewsWithIds.put(R.id.year1, 20);
        sViewsWithIds.put(R.id.year2, 21);
        sViewsWithIds.put(R.id.year, 22);
        sViewsWithIds.put(R.id.personNum1, 23);
        sViewsWithIds.put(R.id.personNum2, 24);
        sViewsWithIds.put(R.id.personNum, 25);
        sViewsWithIds.put(R.id.person, 26);
        sViewsWithIds.put(R.id.avatar, 27);
        sViewsWithIds.put(R.id.personName, 28);
        sViewsWithIds.put(R.id.personPost, 29);
        sViewsWithIds.put(R.id.look_more, 30);
        sViewsWithIds.put(R.id.more, 31);
        sViewsWithIds.put(R.id.postDesc, 32);
        sViewsWithIds.put(R.id.money, 33);
        sViewsWithIds.put(R.id.applyProcess, 34);
        sViewsWithIds.put(R.id.contact, 35);
        sViewsWithIds.put(R.id.workDesc, 36);
        sViewsWithIds.put(R.id.title, 37);
        sViewsWithIds.put(R.id.line, 38);
        sViewsWithIds.put(R.id.btn, 39);
    }

    public ActivityRecruitDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the root in slot 0 plus the 39 mapped ids; the array built here feeds the private
        // constructor before any field is set.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityRecruitDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so swapping two lines
        // would assign views to the wrong fields; a view whose class differs from its cast throws
        // ClassCastException here. The 0 tells the base class there are no observable local
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.LinearLayout) bindings[34]
            , (com.peltanix.science.view.PersonAvatarView) bindings[27]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[39]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[38]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (com.peltanix.science.view.widgets.TextViewMedium) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.peltanix.science.view.widgets.TextViewRegular) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[24]
            , (com.peltanix.science.view.widgets.TextViewRegular) bindings[29]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ScrollView) bindings[1]
            , (com.peltanix.science.view.TitleView) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[21]
            );
        // Clearing the root's tag and then calling setRootTag attaches this binding to the root
        // view, so later bind calls on that view can find it.
        this.root.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned and the root is tagged; it marks the binding dirty
        // and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used; any nonzero value makes hasPendingBindings report
                // true until executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writers; true means a rebind was requested and
            // executeBindings has not yet cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so the id and value are ignored and true is returned
        // for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound; resetting the flag to 0 is what ends the pending state reported by
            // hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
