/*
 * Binds SettingPersonalInfo's five view fields from the layout after the base binding runs, and
 * nulls them in unbind so the activity stops holding the views.
 */
package com.peltanix.science.ui.register;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;

public class SettingPersonalInfo_ViewBinding extends BaseActivity_ViewBinding {
    private SettingPersonalInfo target;

    public SettingPersonalInfo_ViewBinding(SettingPersonalInfo target) {
        // Binding against the decor view requires the activity's content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public SettingPersonalInfo_ViewBinding(SettingPersonalInfo target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if its ID is missing or the view has a different type, naming the
        // field in the message.
        target.mTvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'mTvEnsure'", TextView.class);
        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", ClearEditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mFlPerson = Utils.findRequiredViewAsType(source, R.id.fl_person, "field 'mFlPerson'", FrameLayout.class);
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SettingPersonalInfo target = this.target;
        if (target == null) {
            // Guards against a second unbind, since the first call nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvEnsure = null;
        target.mEtNickName = null;
        target.mRecyclerView = null;
        target.mFlPerson = null;
        target.mRlTop = null;

        // The base class is unbound last, after this class's fields are cleared.
        super.unbind();
    }
}
