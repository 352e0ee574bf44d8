/*
 * Binds the comment-detail screen's views into the activity's fields and releases them again. The
 * one-argument constructor searches under the window's decor view, the two-argument one under any
 * given root. Each lookup must find a view of the stated class, or construction fails. The
 * superclass binds first, and unbind clears this class's fields before handing over to the
 * superclass, so the two stay paired.
 */
package com.peltanix.science.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity_ViewBinding;
import com.peltanix.science.widget.PersonalInfoView;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; null afterwards marks the binding as spent.
     */
    private CommentDetailActivity target;

    public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
        // Searches from the decor view, so the activity's content view must already be set or
        // every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
        // Base-class views are bound before these fields, mirroring unbind, where the base
        // releases its views last.
        super(target, source);

        this.target = target;

        // Each call finds the id under source and casts it to the given class. It throws with the
        // quoted field name when the view is missing or of another type, so a layout that drops or
        // retypes one of these ids breaks the screen at bind time.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TitleView.class);
        target.mPlView = Utils.findRequiredViewAsType(source, R.id.pl_view, "field 'mPlView'", PersonalInfoView.class);
        target.mIvReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'mIvReport'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mLinearLikes = Utils.findRequiredViewAsType(source, R.id.linear_likes, "field 'mLinearLikes'", LinearLayout.class);
        target.mIvLikes = Utils.findRequiredViewAsType(source, R.id.iv_likes, "field 'mIvLikes'", ImageView.class);
        target.mTvLikesCount = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'mTvLikesCount'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'mRecyclerView'", RecyclerView.class);
        target.mLinearEt = Utils.findRequiredViewAsType(source, R.id.linear_et, "field 'mLinearEt'", LinearLayout.class);
        target.mLinearSelectStatus = Utils.findRequiredViewAsType(source, R.id.linear_select_status, "field 'mLinearSelectStatus'", LinearLayout.class);
        target.mIvSelectUserHead = Utils.findRequiredViewAsType(source, R.id.iv_select_user_head, "field 'mIvSelectUserHead'", CircleImageView.class);
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", TextView.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'mTvSend'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentDetailActivity target = this.target;
        // A second unbind call throws instead of quietly nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mPlView = null;
        target.mIvReport = null;
        target.mTvContent = null;
        target.mTvTime = null;
        target.mLinearLikes = null;
        target.mIvLikes = null;
        target.mTvLikesCount = null;
        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLinearEt = null;
        target.mLinearSelectStatus = null;
        target.mIvSelectUserHead = null;
        target.mEtComment = null;
        target.mTvSend = null;

        // Runs last so that this class's fields are cleared before the base binding drops its own.
        super.unbind();
    }
}
