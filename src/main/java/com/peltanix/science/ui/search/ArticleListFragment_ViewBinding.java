/*
 * Fills the fragment's tv_time and tv_relevant text views and its recycler view after the base
 * fragment binding runs, and nulls them on unbind before the base binding is released.
 */
package com.peltanix.science.ui.search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseFragment_ViewBinding;

public class ArticleListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ArticleListFragment target;

  /**
   * There is only a constructor that takes an explicit source view, because a fragment has no
   * window to fall back on.
   */
  public ArticleListFragment_ViewBinding(ArticleListFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTvtime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvtime'", TextView.class);
    target.mTvRelevant = Utils.findRequiredViewAsType(source, R.id.tv_relevant, "field 'mTvRelevant'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ArticleListFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvtime = null;
    target.mTvRelevant = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
