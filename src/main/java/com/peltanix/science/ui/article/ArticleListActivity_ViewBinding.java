/*
 * Fills ArticleListActivity's three bound view fields by looking up each id under a root view, and
 * clears them again in unbind.
 */
package com.peltanix.science.ui.article;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ArticleListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ArticleListActivity target;

    public ArticleListActivity_ViewBinding(ArticleListActivity target) {
        // With no root given, the window's decor view is searched, which holds the whole content
        // view of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public ArticleListActivity_ViewBinding(ArticleListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type, and
        // names the field in its message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ArticleListActivity target = this.target;
        // A second unbind throws because target is cleared on the first call; the fields are
        // nulled before the base class unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
