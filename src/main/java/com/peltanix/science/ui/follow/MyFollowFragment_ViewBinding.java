/*
 * Sets MyFollowFragment's list and refresh layout from the views under the given root and clears
 * them again on unbind. The base binding handles inherited fields, before the lookups and after
 * the clearing.
 */
package com.peltanix.science.ui.follow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the list and refresh container of MyFollowFragment by id; each lookup is
 * required.
 */
public class MyFollowFragment_ViewBinding extends BaseFragment_ViewBinding {

    private MyFollowFragment target;

    public MyFollowFragment_ViewBinding(MyFollowFragment target, View source) {
        super(target, source);

        this.target = target;

        // A missing view, or one of another type, fails here with an exception that names the
        // field.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyFollowFragment target = this.target;
        // Unbinding twice throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;

        super.unbind();
    }
}
