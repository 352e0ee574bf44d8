/*
 * Binds the letter-list activity's title bar, refresh layout, recycler view and write button. The
 * constructor looks each one up by id with a type check and fills the activity's fields. unbind
 * clears them all and then hands off to the base binding.
 */
package com.peltanix.science.ui.letter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalLetterRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalLetterRecordActivity target;

  public PersonalLetterRecordActivity_ViewBinding(PersonalLetterRecordActivity target) {
    // Delegates with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalLetterRecordActivity_ViewBinding(PersonalLetterRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the expected class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvWriteLetter = Utils.findRequiredViewAsType(source, R.id.tv_write_letter, "field 'mTvWriteLetter'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalLetterRecordActivity target = this.target;
    // A second unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvWriteLetter = null;

    super.unbind();
  }
}
