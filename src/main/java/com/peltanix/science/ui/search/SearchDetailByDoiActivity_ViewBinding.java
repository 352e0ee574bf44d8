/*
 * Connects the ten views used by SearchDetailByDoiActivity to its fields, and disconnects them
 * again. The constructor runs the base binding first, then looks up each id in the source tree,
 * which by default is the window's decor view, and stores the view cast to the field's type.
 * unbind nulls the same fields, then calls the base unbind, and throws if it is called a second
 * time.
 */
package com.peltanix.science.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

import im.delight.android.webview.AdvancedWebView;

public class SearchDetailByDoiActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null on unbind, which marks the binding as spent and lets a repeated call be detected.
   */
  private SearchDetailByDoiActivity target;

  @UiThread
  public SearchDetailByDoiActivity_ViewBinding(SearchDetailByDoiActivity target) {
    // Searching from the decor view lets ids anywhere in the activity's window content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailByDoiActivity_ViewBinding(SearchDetailByDoiActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each id must resolve to a view of the given class; the quoted name only labels a failed
    // lookup.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebview'", AdvancedWebView.class);
    target.mTvContentEnglishTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title_english, "field 'mTvContentEnglishTitle'", TextView.class);
    target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", ExpandableTextView.class);
    target.mTvJournal = Utils.findRequiredViewAsType(source, R.id.tv_journal, "field 'mTvJournal'", TextView.class);
    target.mTvDoi = Utils.findRequiredViewAsType(source, R.id.tv_doi, "field 'mTvDoi'", TextView.class);
    target.mIvCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'mIvCopy'", ImageView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", TextView.class);
    target.mTvOriginalText = Utils.findRequiredViewAsType(source, R.id.tv_original_text, "field 'mTvOriginalText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchDetailByDoiActivity target = this.target;
    // This guard makes a second unbind call fail loudly instead of silently clearing already-null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mWebview = null;
    target.mTvContentEnglishTitle = null;
    target.mTvContentTitle = null;
    target.mTvAuthor = null;
    target.mTvJournal = null;
    target.mTvDoi = null;
    target.mIvCopy = null;
    target.mTvPublishTime = null;
    target.mTvOriginalText = null;

    // The base unbind runs after this screen's fields are cleared, mirroring the constructor's
    // order.
    super.unbind();
  }
}
