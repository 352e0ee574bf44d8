/*
 * Binds SearchActivity's view fields by looking up each resource id under a root view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root.
 * The base binding runs first, so the base activity's fields are set before this class's fields,
 * and it is released only after them.
 */
package com.peltanix.science.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity's layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    // The superclass binding runs first and handles the fields of the base activity.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view has the
    // wrong type. The quoted text names the field in that error.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.mSearchEt, "field 'mSearchEt'", EditText.class);
    target.mLinearClickSearch = Utils.findRequiredViewAsType(source, R.id.linear_click_search, "field 'mLinearClickSearch'", LinearLayout.class);
    target.mLinearClearText = Utils.findRequiredViewAsType(source, R.id.linear_clear_text, "field 'mLinearClearText'", LinearLayout.class);
    target.mLinearDeleteHistory = Utils.findRequiredViewAsType(source, R.id.linear_delete_history, "field 'mLinearDeleteHistory'", LinearLayout.class);
    target.mLinearHistory = Utils.findRequiredViewAsType(source, R.id.linear_history, "field 'mLinearHistory'", LinearLayout.class);
    target.mLinearBack = Utils.findRequiredViewAsType(source, R.id.linear_back, "field 'mLinearBack'", LinearLayout.class);
    target.mLinearDatabase = Utils.findRequiredViewAsType(source, R.id.linear_database, "field 'mLinearDatabase'", LinearLayout.class);
    target.mLinearInit = Utils.findRequiredViewAsType(source, R.id.linear_init, "field 'mLinearInit'", LinearLayout.class);
    target.mLinearResults = Utils.findRequiredViewAsType(source, R.id.linear_results, "field 'mLinearResults'", LinearLayout.class);
    target.mTagHistory = Utils.findRequiredViewAsType(source, R.id.mTagHistory, "field 'mTagHistory'", TagFlowLayout.class);
    target.mTvSearchNumber = Utils.findRequiredViewAsType(source, R.id.tv_search_number, "field 'mTvSearchNumber'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Unbinding twice throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the activity is not held after
    // unbinding.
    this.target = null;

    target.mSearchEt = null;
    target.mLinearClickSearch = null;
    target.mLinearClearText = null;
    target.mLinearDeleteHistory = null;
    target.mLinearHistory = null;
    target.mLinearBack = null;
    target.mLinearDatabase = null;
    target.mLinearInit = null;
    target.mLinearResults = null;
    target.mTagHistory = null;
    target.mTvSearchNumber = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;

    // The base class is unbound last, after this class has released its own fields.
    super.unbind();
  }
}
