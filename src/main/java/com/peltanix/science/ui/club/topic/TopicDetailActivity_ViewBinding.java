/*
 * Connects a TopicDetailActivity to the views of its layout and disconnects them again. The
 * constructor first lets the parent binding run. It then looks up each view by resource id under
 * the given root and stores it in the matching activity field. unbind clears the same fields, then
 * lets the parent clear its own. Any of these fields is null until the constructor has run, and
 * unbind may run only once per binding.
 */
package com.peltanix.science.ui.club.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The bound activity. It is set in the constructor and set back to null by unbind, which is
     * how a second unbind is detected.
     */
    private TopicDetailActivity target;

    /**
     * Uses the activity's window decor view as the search root, so each id below may sit anywhere
     * in the activity's whole view tree.
     */
    public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup requires the view to exist and to have the given class. The quoted field
        // name is what appears in the error raised when it does not.
        target.mConsecutiveScrollerLayout = Utils.findRequiredViewAsType(source, R.id.csl, "field 'mConsecutiveScrollerLayout'", ConsecutiveScrollerLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
        target.mLlSticky = Utils.findRequiredViewAsType(source, R.id.ll_sticky, "field 'mLlSticky'", LinearLayout.class);

        target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        target.mIvBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'mIvBottomRight'", ImageView.class);

        target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
        target.mTvPostNum = Utils.findRequiredViewAsType(source, R.id.tv_post_num, "field 'mTvPostNum'", TextView.class);
        target.mTvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_browse_num, "field 'mTvBrowseNum'", TextView.class);

        target.mTvTopicTitleSmall = Utils.findRequiredViewAsType(source, R.id.tv_topic_title_small, "field 'mTvTopicTitleSmall'", TextView.class);

        target.mETvClubIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_club_introduce, "field 'mETvClubIntroduce'",
                ExpandableTextView.class);



    }

    @Override
    public void unbind() {
        TopicDetailActivity target = this.target;
        // A second call finds target already null and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConsecutiveScrollerLayout = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLlShare = null;
        target.mLlInfo = null;
        target.mLlSticky = null;
        target.mLlBack = null;

        target.mIvBottomRight = null;

        target.mTvTopicTitle = null;
        target.mTvPostNum = null;
        target.mTvBrowseNum = null;

        target.mTvTopicTitleSmall = null;

        target.mETvClubIntroduce = null;


        // The parent binding is released only after this class's own fields are cleared.
        super.unbind();

    }
}
