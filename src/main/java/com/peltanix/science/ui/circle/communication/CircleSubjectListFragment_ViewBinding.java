/*
 * Binds the fragment's refresh layout and recycler view by id when the view is created. unbind
 * clears both fields and the target, and a second call throws IllegalStateException.
 */
package com.peltanix.science.ui.circle.communication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleSubjectListFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CircleSubjectListFragment target;

    public CircleSubjectListFragment_ViewBinding(CircleSubjectListFragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has another type, naming
        // the field in the message.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'",
                SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        CircleSubjectListFragment target = this.target;
        // The target is cleared on the first unbind, so this check catches a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        super.unbind();
    }
}
