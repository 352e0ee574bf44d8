/*
 * Connects NoteAndMinutesDetailActivity's six view fields to its layout's views by id, and clears
 * them on unbind. The constructor does all the lookups once, and unbind may be called only once
 * after that.
 */
package com.peltanix.science.ui.note;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class NoteAndMinutesDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NoteAndMinutesDetailActivity target;

  public NoteAndMinutesDetailActivity_ViewBinding(NoteAndMinutesDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NoteAndMinutesDetailActivity_ViewBinding(NoteAndMinutesDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // mTvTitle is looked up as TitleView, so tv_title in this layout must be that custom view or
    // binding throws.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mLinearAll = Utils.findRequiredViewAsType(source, R.id.linear_all, "field 'mLinearAll'", LinearLayout.class);
    target.mTvNoteTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_title, "field 'mTvNoteTitle'", TextView.class);
    target.mTvNoteTime = Utils.findRequiredViewAsType(source, R.id.tv_note_time, "field 'mTvNoteTime'", TextView.class);
    target.mTvNoteFrom = Utils.findRequiredViewAsType(source, R.id.tv_note_from, "field 'mTvNoteFrom'", TextView.class);
    target.mTvNoteContent = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'mTvNoteContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NoteAndMinutesDetailActivity target = this.target;
    // target is nulled just below, so a repeated unbind stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLinearAll = null;
    target.mTvNoteTitle = null;
    target.mTvNoteTime = null;
    target.mTvNoteFrom = null;
    target.mTvNoteContent = null;

    super.unbind();
  }
}
