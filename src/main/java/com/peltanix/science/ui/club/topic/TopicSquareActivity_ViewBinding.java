/*
 * Binds the refresh layout, list and title bar of a TopicSquareActivity by resource id. unbind
 * sets those three fields back to null before the parent binding is released, and throws if called
 * a second time.
 */
package com.peltanix.science.ui.club.topic;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicSquareActivity_ViewBinding extends BaseActivity_ViewBinding {
    private TopicSquareActivity target;

    public TopicSquareActivity_ViewBinding(TopicSquareActivity target) {
        // Searches from the window's decor view, so the ids may lie anywhere in the activity's
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    public TopicSquareActivity_ViewBinding(TopicSquareActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each view must exist with the given class; otherwise the quoted field name labels the
        // error.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTitle= Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);

    }

    @Override
    public void unbind() {
        TopicSquareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvTitle = null;

        super.unbind();

    }
}
