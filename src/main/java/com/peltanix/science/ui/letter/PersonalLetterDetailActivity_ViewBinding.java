/*
 * Binds the letter-detail screen's title bar and its three text views for the letter title, time
 * and content. Lookups require each id to exist with the given type. unbind releases the fields
 * and refuses to run twice.
 */
package com.peltanix.science.ui.letter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;

public class PersonalLetterDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalLetterDetailActivity target;

  public PersonalLetterDetailActivity_ViewBinding(PersonalLetterDetailActivity target) {
    // Uses the decor view as source, so every view of the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalLetterDetailActivity_ViewBinding(PersonalLetterDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mTvLetterTitle = Utils.findRequiredViewAsType(source, R.id.tv_letter_title, "field 'mTvLetterTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalLetterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind hit the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mTvLetterTitle = null;
    target.mTvTime = null;
    target.mTvContent = null;

    super.unbind();
  }
}
