/*
 * Binds the title bar, the recycler list and the pull-to-refresh layout of MyFollowJournalActivity
 * to its fields. On unbind it releases them before the base binding releases its own views.
 */
package com.peltanix.science.ui.follow;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyFollowJournalActivity_ViewBinding extends BaseActivity_ViewBinding {

    private MyFollowJournalActivity target;

    public MyFollowJournalActivity_ViewBinding(MyFollowJournalActivity target) {
        // Uses the decor view as the search root, so the views must already be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public MyFollowJournalActivity_ViewBinding(MyFollowJournalActivity target, View source) {
        super(target, source);

        this.target = target;

        // A missing or mistyped view throws at once, with the field name in the error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyFollowJournalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind throw instead of running
        // twice; the base class unbinds last.
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;

        super.unbind();
    }
}
