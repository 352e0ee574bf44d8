/*
 * Ties PersonalIntroduceActivity's right-hand label, title bar, text input and count label to the
 * views with those ids, and sets them to null on unbind. The base binding's work comes first on
 * bind and last on unbind.
 */
package com.peltanix.science.ui.me.talent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class PersonalIntroduceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalIntroduceActivity target;

  public PersonalIntroduceActivity_ViewBinding(PersonalIntroduceActivity target) {
    // Defaults the root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalIntroduceActivity_ViewBinding(PersonalIntroduceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Lookups throw right away if an id is absent or holds another view type; et_info must be an
    // EditText.
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mEtInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'mEtInfo'", EditText.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalIntroduceActivity target = this.target;
    // target is null after one unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRight = null;
    target.mTvTitle = null;
    target.mEtInfo = null;
    target.mTvNum = null;

    // The inherited binding is released after these fields.
    super.unbind();
  }
}
