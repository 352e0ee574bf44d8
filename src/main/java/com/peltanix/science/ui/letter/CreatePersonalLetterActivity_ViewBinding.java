/*
 * Binds the new-letter screen: the title bar, the right-hand text and the two ClearEditText inputs
 * for the letter's title and content. findRequiredViewAsType fails when an id is absent or has
 * another type, and unbind nulls the four fields in the same set.
 */
package com.peltanix.science.ui.letter;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

public class CreatePersonalLetterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CreatePersonalLetterActivity target;

  public CreatePersonalLetterActivity_ViewBinding(CreatePersonalLetterActivity target) {
    // Convenience form that searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CreatePersonalLetterActivity_ViewBinding(CreatePersonalLetterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mEtLetterTitle = Utils.findRequiredViewAsType(source, R.id.et_letter_title, "field 'mEtLetterTitle'", ClearEditText.class);
    target.mEtLetterContent = Utils.findRequiredViewAsType(source, R.id.et_letter_content, "field 'mEtLetterContent'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    CreatePersonalLetterActivity target = this.target;
    // A repeated unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtLetterTitle = null;
    target.mEtLetterContent = null;

    super.unbind();
  }
}
