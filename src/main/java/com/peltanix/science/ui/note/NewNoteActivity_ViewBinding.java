/*
 * Fills the activity's title view and web view fields from its view tree after the base activity
 * binding runs, and nulls them on unbind before the base binding is released.
 */
package com.peltanix.science.ui.note;

import android.view.View;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import im.delight.android.webview.AdvancedWebView;

public class NewNoteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewNoteActivity target;

  public NewNoteActivity_ViewBinding(NewNoteActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NewNoteActivity_ViewBinding(NewNoteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", AdvancedWebView.class);
  }

  @Override
  public void unbind() {
    NewNoteActivity target = this.target;
    // A second unbind fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.webView = null;

    super.unbind();
  }
}
