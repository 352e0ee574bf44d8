/*
 * Looks up the three views of LiveInfoBackActivity by id in a source view and assigns them to the
 * activity's fields, then clears those fields again on unbind. The one-argument constructor uses
 * the window's decor view as the source.
 */
package com.peltanix.science.ui.communication.back;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class LiveInfoBackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LiveInfoBackActivity target;

  @UiThread
  public LiveInfoBackActivity_ViewBinding(LiveInfoBackActivity target) {
    // The decor view spans the whole window, so any view in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveInfoBackActivity_ViewBinding(LiveInfoBackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvBackTitle = Utils.findRequiredViewAsType(source, R.id.tv_back_title, "field 'mTvBackTitle'", TextView.class);
    target.mTvAbstract = Utils.findRequiredViewAsType(source, R.id.tv_abstract, "field 'mTvAbstract'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
  }

  @Override
  public void unbind() {
    LiveInfoBackActivity target = this.target;
    // A second unbind fails fast because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBackTitle = null;
    target.mTvAbstract = null;
    target.mTvTitle = null;

    super.unbind();
  }
}
