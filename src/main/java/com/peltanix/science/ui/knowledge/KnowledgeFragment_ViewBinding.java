/*
 * Looks up each of KnowledgeFragment's six bound views by ID under the given root, assigns it to
 * the matching field, and nulls them all again on unbind.
 */
package com.peltanix.science.ui.knowledge;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;

public class KnowledgeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private KnowledgeFragment target;

  public KnowledgeFragment_ViewBinding(KnowledgeFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view is not of the
    // requested class, naming the field in the message.
    target.mTvDatabase = Utils.findRequiredViewAsType(source, R.id.tv_database, "field 'mTvDatabase'", TextView.class);
    target.mTvMyNotes = Utils.findRequiredViewAsType(source, R.id.tv_my_notes, "field 'mTvMyNotes'", TextView.class);
    target.mTvMyRelease = Utils.findRequiredViewAsType(source, R.id.tv_my_release, "field 'mTvMyRelease'", TextView.class);
    target.mTvFileImport = Utils.findRequiredViewAsType(source, R.id.tv_file_import, "field 'mTvFileImport'", TextView.class);
    target.mTvExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'mTvExplainTitle'", TextView.class);
    target.mRvExplain = Utils.findRequiredViewAsType(source, R.id.rv_explain, "field 'mRvExplain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KnowledgeFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDatabase = null;
    target.mTvMyNotes = null;
    target.mTvMyRelease = null;
    target.mTvFileImport = null;
    target.mTvExplainTitle = null;
    target.mRvExplain = null;

    // The parent's bindings are released only after this class has cleared its own fields.
    super.unbind();
  }
}
