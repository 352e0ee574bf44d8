/*
 * Binds PreviewActivity's container, title bar and progress bar by ID and clears them on unbind;
 * the one-argument constructor uses the activity window's decor view as the lookup root.
 */
package com.peltanix.science.ui.knowledge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class PreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PreviewActivity target;

  public PreviewActivity_ViewBinding(PreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the ID is missing or the view has another class.
    target.linearPdf = Utils.findRequiredViewAsType(source, R.id.linear_pdf, "field 'linearPdf'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TitleView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PreviewActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearPdf = null;
    target.titleView = null;
    target.progressBar = null;

    super.unbind();
  }
}
