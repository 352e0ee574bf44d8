/*
 * Binds the fragment's refresh layout and post list to their view ids after the base bindings are
 * set, and clears them again on unbind.
 */
package com.peltanix.science.ui.club;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClubFragment_ViewBinding extends BaseFragment_ViewBinding {

    private ClubFragment target;

    public ClubFragment_ViewBinding(ClubFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout,
                "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout,
                "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClubFragment target = this.target;
        // A second unbind throws because the first call nulls target. These fields are cleared
        // before the base class unbinds its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
