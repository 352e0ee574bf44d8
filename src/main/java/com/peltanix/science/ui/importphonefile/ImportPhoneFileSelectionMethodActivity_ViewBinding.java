/*
 * Binds the import-source activity's three views through ButterKnife: the constructor looks up
 * each id and checks its type, then stores it in the activity's field. unbind clears those fields
 * again.
 */
package com.peltanix.science.ui.importphonefile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class ImportPhoneFileSelectionMethodActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImportPhoneFileSelectionMethodActivity target;

  public ImportPhoneFileSelectionMethodActivity_ViewBinding(ImportPhoneFileSelectionMethodActivity target) {
    // With no source given, the window's decor view is searched, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  public ImportPhoneFileSelectionMethodActivity_ViewBinding(ImportPhoneFileSelectionMethodActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mTvSelectPhone = Utils.findRequiredViewAsType(source, R.id.tv_select_phone, "field 'mTvSelectPhone'", TextView.class);
    target.mTvSelectWechat = Utils.findRequiredViewAsType(source, R.id.tv_select_wechat, "field 'mTvSelectWechat'", TextView.class);
  }

  @Override
  public void unbind() {
    ImportPhoneFileSelectionMethodActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSelectPhone = null;
    target.mTvSelectWechat = null;

    super.unbind();
  }
}
