/*
 * Binds JobExpectationsActivity's title, grid and right-hand button fields to their layout views,
 * and clears them on unbind. Lookups use the decor view unless another root is given, and a
 * missing or wrongly typed view throws.
 */
package com.peltanix.science.ui.me.talent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class JobExpectationsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private JobExpectationsActivity target;

    public JobExpectationsActivity_ViewBinding(JobExpectationsActivity target) {
        // The decor view is the search root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public JobExpectationsActivity_ViewBinding(JobExpectationsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        JobExpectationsActivity target = this.target;
        // Stops a second unbind by throwing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mTvRight = null;

        // The parent's bindings are released last.
        super.unbind();
    }
}
