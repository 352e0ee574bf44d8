/*
 * Binds the contact search activity's search field, cancel row, refresh layout and list onto the
 * activity's fields with ButterKnife's Utils, and nulls them again in unbind. The base binding
 * works on both sides of this class's own fields: its constructor binds first, and super.unbind()
 * releases its part after these fields are cleared.
 */
package com.peltanix.science.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchContactsActivity_ViewBinding extends BaseActivity_ViewBinding {

  private SearchContactsActivity target;

  public SearchContactsActivity_ViewBinding(SearchContactsActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchContactsActivity_ViewBinding(SearchContactsActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each required lookup fails at once if source lacks the id or the view has another type.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.mSearchEt, "field 'mSearchEt'", EditText.class);
    target.mLinearCancle = Utils.findRequiredViewAsType(source, R.id.linear_cancle, "field 'mLinearCancle'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchContactsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSearchEt = null;
    target.mLinearCancle = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
