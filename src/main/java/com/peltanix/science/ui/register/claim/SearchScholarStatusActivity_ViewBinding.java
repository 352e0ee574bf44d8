/*
 * Finds each widget of the scholar status search screen in the given view tree and assigns it to
 * the @BindView field of SearchScholarStatusActivity with the same id. On unbind it nulls those
 * twelve fields again. The constructor runs the base binding before filling fields, and unbind
 * clears this class's fields before calling the base unbind. unbind may run only once per binding.
 */
package com.peltanix.science.ui.register.claim;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchScholarStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Cleared by the first unbind, which is how a repeated unbind is detected.
     */
    private SearchScholarStatusActivity target;

    public SearchScholarStatusActivity_ViewBinding(SearchScholarStatusActivity target) {
        // Uses the window decor view as the search root, so the ids must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public SearchScholarStatusActivity_ViewBinding(SearchScholarStatusActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        // A required lookup: a missing id or a view that is not an EditText throws at bind time,
        // naming the field in the message.
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.mSearchEt, "field 'mSearchEt'", EditText.class);
        target.mLinearClickSearch = Utils.findRequiredViewAsType(source, R.id.linear_click_search, "field 'mLinearClickSearch'", LinearLayout.class);
        target.mLinearClearText = Utils.findRequiredViewAsType(source, R.id.linear_clear_text, "field 'mLinearClearText'", LinearLayout.class);
        target.mLinearInit = Utils.findRequiredViewAsType(source, R.id.linear_init, "field 'mLinearInit'", LinearLayout.class);
        target.mLinearResults = Utils.findRequiredViewAsType(source, R.id.linear_results, "field 'mLinearResults'", LinearLayout.class);
        target.mLinearSearchNumber = Utils.findRequiredViewAsType(source, R.id.linear_search_number, "field 'mLinearSearchNumber'", LinearLayout.class);
        target.mTvSearchNumber = Utils.findRequiredViewAsType(source, R.id.tv_search_number, "field 'mTvSearchNumber'", TextView.class);
        // The ids refresh_layout and recycler_layout feed the fields the activity uses for paging
        // and for its adapter.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvExplainTitle = Utils.findRequiredViewAsType(source, R.id.tv_explain_title, "field 'mTvExplainTitle'", TextView.class);
        target.mTvSubmitOrRegister = Utils.findRequiredViewAsType(source, R.id.tv_submit_or_register, "field 'mTvSubmitOrRegister'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchScholarStatusActivity target = this.target;
        // Throws on a second unbind, since the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mSearchEt = null;
        target.mLinearClickSearch = null;
        target.mLinearClearText = null;
        target.mLinearInit = null;
        target.mLinearResults = null;
        target.mLinearSearchNumber = null;
        target.mTvSearchNumber = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvExplainTitle = null;
        target.mTvSubmitOrRegister = null;

        super.unbind();
    }
}
