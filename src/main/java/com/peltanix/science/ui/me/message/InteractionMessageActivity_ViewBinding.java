/*
 * Assigns the activity's three view fields from views found under a layout root, and clears them
 * again on unbind.
 */
package com.peltanix.science.ui.me.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InteractionMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private InteractionMessageActivity target;

    public InteractionMessageActivity_ViewBinding(InteractionMessageActivity target) {
        // Without an explicit root, views are looked up under the window's decor view, so the
        // activity's content must already be set for the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    public InteractionMessageActivity_ViewBinding(InteractionMessageActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the field, if the id is absent or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    }

    @Override
    public void unbind() {
        InteractionMessageActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mTvTitle = null;

        // This class's fields are cleared before the parent class releases its own bindings.
        super.unbind();
    }
}
