/*
 * Maps an inflated view tree onto the fields of FragmentHomeBinding. The static table gives five
 * view ids slots 1 to 5, and mapBindings fills a six-slot array with the root in slot 0. The
 * private constructor then casts each slot and passes it to the superclass. A single dirty bit in
 * mDirtyFlags records a pending rebind: invalidateAll sets it and schedules a pass, and
 * executeBindings only clears it.
 */
package com.peltanix.science.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.title_search, 2);
        sViewsWithIds.put(R.id.share, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the five ids plus the root. For example, the view with R.id.share is stored under
        // 3, so it ends up at bindings[3] and is passed on as an ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.peltanix.science.view.StatusBarPlaceholderView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Clears the tag on fragmentHome, then setRootTag stores this binding on root so the
        // binding can be found again from that view.
        this.fragmentHome.setTag(null);
        setRootTag(root);
        // By now the field initializer has already set mDirtyFlags to all ones, because instance
        // initializers run right after super(). invalidateAll narrows it to 0x1 and requests the
        // first pass.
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
