/*
 * Looks up the views of ClubDetailActivity by id, stores them in the activity's fields, and sets
 * those fields back to null on unbind. Construction calls the base binding first, then does each
 * lookup in turn. Each findRequiredViewAsType call fails if the id is absent from the layout or
 * the view is not of the given class, and the quoted field name goes into that error message. The
 * activity can rely on these fields only between construction and unbind.
 */
package com.peltanix.science.ui.club;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClubDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ClubDetailActivity target;

    /**
     * This form searches the window's decor view, so it works only after the activity's content
     * view has been set. The two-argument form accepts any root view.
     */
    public ClubDetailActivity_ViewBinding(ClubDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClubDetailActivity_ViewBinding(ClubDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // The layout must declare csl as a ConsecutiveScrollerLayout and vp_label as a
        // ConsecutiveViewPager. A mismatch fails here rather than at first use.
        target.mConsecutiveScrollerLayout = Utils.findRequiredViewAsType(source, R.id.csl, "field 'mConsecutiveScrollerLayout'", ConsecutiveScrollerLayout.class);
        target.mStlLabel = Utils.findRequiredViewAsType(source, R.id.stl_label, "field 'mStlLabel'", SlidingTabLayout.class);
        target.mVpLabel = Utils.findRequiredViewAsType(source, R.id.vp_label, "field 'mVpLabel'", ConsecutiveViewPager.class);
        // This screen's refresh layout uses the id refreshLayout, while the square screen uses
        // refresh_layout. Renaming the id in the layout needs the same change here.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mLlShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'mLlShare'", LinearLayout.class);
        target.mFlClubTop = Utils.findRequiredViewAsType(source, R.id.fl_club_top, "field 'mFlClubTop'", FrameLayout.class);
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
        target.mLlSticky = Utils.findRequiredViewAsType(source, R.id.ll_sticky, "field 'mLlSticky'", LinearLayout.class);
        target.mLlBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mLlBack'", LinearLayout.class);
        target.mIvClubHead = Utils.findRequiredViewAsType(source, R.id.iv_club_head, "field 'mIvClubHead'", ImageView.class);
        target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
        target.mIvClubHeadSmall = Utils.findRequiredViewAsType(source, R.id.iv_club_head_small, "field 'mIvClubHeadSmall'", ImageView.class);
        target.mIvBottomLeft = Utils.findRequiredViewAsType(source, R.id.iv_bottom_left, "field 'mIvBottomLeft'", ImageView.class);
        target.mIvBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'mIvBottomRight'", ImageView.class);
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        target.mLlLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'mLlLeft'", LinearLayout.class);
        target.mLlTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'mLlTopic'", LinearLayout.class);
        target.mTvClubTitle = Utils.findRequiredViewAsType(source, R.id.tv_club_title, "field 'mTvClubTitle'", TextView.class);
        target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
        target.mTvClubTitleSmall = Utils.findRequiredViewAsType(source, R.id.tv_club_title_small, "field 'mTvClubTitleSmall'", TextView.class);
        target.mTvClubInfo = Utils.findRequiredViewAsType(source, R.id.tv_club_info, "field 'mTvClubInfo'", TextView.class);
        target.mTvClubInfoSmall = Utils.findRequiredViewAsType(source, R.id.tv_club_info_small, "field 'mTvClubInfoSmall'", TextView.class);
        target.mIvClubJoin = Utils.findRequiredViewAsType(source, R.id.iv_club_join, "field 'mIvClubJoin'", ImageView.class);
        // The field mETvClubIntroduce is bound to tv_club_introduce and must be an
        // ExpandableTextView. A plain TextView with that id fails the type check.
        target.mETvClubIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_club_introduce, "field 'mETvClubIntroduce'", ExpandableTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTopicSquare = Utils.findRequiredViewAsType(source, R.id.tv_topic_square, "field 'mTvTopicSquare'", TextView.class);
    }

    @Override
    public void unbind() {
        ClubDetailActivity target = this.target;
        // A null target means unbind already ran, so a second call throws. The fields are nulled
        // before the base unbind, which then clears the fields the base class bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConsecutiveScrollerLayout = null;
        target.mStlLabel = null;
        target.mVpLabel = null;
        target.mSmartRefreshLayout = null;
        target.mLlShare = null;
        target.mFlClubTop = null;
        target.mLlInfo = null;
        target.mLlSticky = null;
        target.mLlBack = null;
        target.mIvClubHead = null;
        target.mIvBg = null;
        target.mIvClubHeadSmall = null;
        target.mIvBottomLeft = null;
        target.mIvBottomRight = null;
        target.mRlBottom = null;
        target.mLlLeft = null;
        target.mLlTopic = null;
        target.mTvClubTitle = null;
        target.mTvLeft = null;
        target.mTvClubTitleSmall = null;
        target.mTvClubInfo = null;
        target.mTvClubInfoSmall = null;
        target.mIvClubJoin = null;
        target.mETvClubIntroduce = null;
        target.mRecyclerView = null;
        target.mTvTopicSquare = null;

        super.unbind();
    }
}
