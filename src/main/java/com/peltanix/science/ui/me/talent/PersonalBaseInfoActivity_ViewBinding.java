/*
 * Finds the seven views of PersonalBaseInfoActivity by id, stores them in its fields and clears
 * them again on unbind. Each lookup must find a view of the stated type, and the quoted field name
 * is used in the exception if it does not. The superclass binds and releases BaseActivity's own
 * views around this.
 */
package com.peltanix.science.ui.me.talent;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalBaseInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalBaseInfoActivity target;

  public PersonalBaseInfoActivity_ViewBinding(PersonalBaseInfoActivity target) {
    // Without an explicit root, the lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalBaseInfoActivity_ViewBinding(PersonalBaseInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtUnitName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'mEtUnitName'", EditText.class);
    target.mEtPosition = Utils.findRequiredViewAsType(source, R.id.et_position, "field 'mEtPosition'", EditText.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mFlHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'mFlHeader'", FrameLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    PersonalBaseInfoActivity target = this.target;
    // A second unbind fails at once, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtRealName = null;
    target.mEtUnitName = null;
    target.mEtPosition = null;
    target.mTvRight = null;
    target.mFlHeader = null;
    target.mIvHead = null;

    // The parent's bindings are released only after this class's own fields.
    super.unbind();
  }
}
