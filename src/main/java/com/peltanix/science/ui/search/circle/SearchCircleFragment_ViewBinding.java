/*
 * Binds the fragment's refresh layout and recycler view from the inflated source view after the
 * base class binds its own views, and clears them again on unbind. findRequiredViewAsType throws
 * when the id is missing or the view has a different type.
 */
package com.peltanix.science.ui.search.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchCircleFragment_ViewBinding extends BaseFragment_ViewBinding {
    private SearchCircleFragment target;

    public SearchCircleFragment_ViewBinding(SearchCircleFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchCircleFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
