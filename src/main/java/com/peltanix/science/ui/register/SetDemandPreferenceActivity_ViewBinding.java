/*
 * Binds SetDemandPreferenceActivity's three view fields from the layout after the base binding
 * runs, and clears them again in unbind.
 */
package com.peltanix.science.ui.register;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;

/**
 * 设置偏好
 */
public class SetDemandPreferenceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SetDemandPreferenceActivity target;

    public SetDemandPreferenceActivity_ViewBinding(SetDemandPreferenceActivity target) {
        // The one-argument form binds against the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SetDemandPreferenceActivity_ViewBinding(SetDemandPreferenceActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if an ID is missing from the layout or belongs to another
        // view type.
        target.mTvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mFlPerson = Utils.findRequiredViewAsType(source, R.id.fl_person, "field 'mFlPerson'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SetDemandPreferenceActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvEnsure = null;
        target.mRecyclerView = null;
        target.mFlPerson = null;

        super.unbind();
    }
}
