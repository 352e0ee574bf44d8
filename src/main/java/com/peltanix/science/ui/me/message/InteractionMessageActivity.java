/*
 * Shows the user's interaction messages as a paged list with pull-to-refresh and load-more, and
 * reacts to taps inside each row. Some taps navigate at once, to a profile or an article detail.
 * Others ask the presenter for a network call, whose reply comes back through loadData,
 * loadMoreData, follow, unFollow or getParentCommentInfo. Replies arrive later, so the tapped
 * row's position is saved in an index field. The matching callback reads it back to update that
 * row or to build the next screen's arguments.
 */
package com.peltanix.science.ui.me.message;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.InteractionMessageAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.InteractionMessageBean;
import com.peltanix.science.bean.ParentCommentInfoBean;
import com.peltanix.science.injector.components.DaggerInteractionMessageComponent;
import com.peltanix.science.injector.modules.InteractionMessageModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.comment.CommentDetailActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

//互动消息
public class InteractionMessageActivity extends BaseActivity<InteractionMessagePresenter> implements ILoadDataView<InteractionMessageBean>, IInteractionMessageView {

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    /**
     * Created in initViews and used for every item lookup. The three index fields below are
     * positions in this adapter, written when a row is tapped and read again only when the
     * matching reply arrives.
     */
    private InteractionMessageAdapter mInteractionMessageAdapter;
    //取消关注的索引
    private int unFollowIndex = 0;
    //关注的索引
    private int followIndex = 0;
    //父评论详情的索引
    private int commentIndex = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_interaction_message;
    }

    @Override
    protected void initInjector() {
        // Builds the Dagger component from the application component and a module that holds this
        // activity, then injects into this activity.
        DaggerInteractionMessageComponent.builder().applicationComponent(getAppComponent())
                .interactionMessageModule(new InteractionMessageModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvTitle.setTitle(getString(R.string.dt_interaction_message_str));
        mInteractionMessageAdapter = new InteractionMessageAdapter(this);
        // Pull-to-refresh reloads page one with isRefresh true, so the presenter skips its loading
        // view and relies on finishRefresh. Load-more asks for whatever page the presenter holds
        // as next.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The placeholder text and icon are shown by the adapter whenever its list is empty and
        // setUseEmpty is on.
        mInteractionMessageAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "暂无互动消息~",
                mRecyclerView, R.mipmap.icon_no_database, null));
        mRecyclerView.setAdapter(mInteractionMessageAdapter);
        // Only these child ids reach the listener below. An id registered here but missing from
        // the switch falls to default and is ignored.
        mInteractionMessageAdapter.addChildClickViewIds(R.id.tv_follow, R.id.iv_head, R.id.tv_content,
                R.id.linear_original_comments, R.id.tv_title, R.id.linear_article_content);
        mInteractionMessageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_content:
                    // Saved so getParentCommentInfo can read this row's targetJoinId after the
                    // reply arrives. targetId must be a decimal integer string, or parseInt throws
                    // NumberFormatException.
                    commentIndex = position;
                    mPresenter.getParentCommentInfo(Integer.parseInt(mInteractionMessageAdapter
                            .getItem(position).getTargetId()));
                    break;
                case R.id.tv_follow:
                    // A follow status of 1 or 3 asks for confirmation and then unfollows. Any
                    // other value follows at once, without a dialog.
                    if (mInteractionMessageAdapter.getItem(position).getEventUserInfo().getFollowStatus() == 1 ||
                            mInteractionMessageAdapter.getItem(position).getEventUserInfo().getFollowStatus() == 3) {
                        CommonDialog dialog = new CommonDialog(this);
                        dialog.setMessage("是否确认不再关注该用户？");
                        dialog.setNoOnclickListener(dialog::dismiss);
                        dialog.setYesOnclickListener(() -> {
                            // The index is recorded only when the user confirms, so choosing No
                            // leaves the previous unFollowIndex as it was.
                            unFollowIndex = position;
                            mPresenter.unFollow(String.valueOf(mInteractionMessageAdapter.getItem(position)
                                    .getEventUserInfo().getUserId()));
                            dialog.dismiss();
                        });
                        dialog.show();
                    } else {
                        // Read by follow when the server reply arrives, to update this row's
                        // status.
                        followIndex = position;
                        mPresenter.follow(String.valueOf(mInteractionMessageAdapter.getItem(position)
                                .getEventUserInfo().getUserId()));
                    }
                    break;
                case R.id.iv_head:
                    IntentUtils.intentUserInfo(this, String.valueOf(mInteractionMessageAdapter
                            .getItem(position).getEventUserInfo().getUserId()));
                    break;
                case R.id.linear_original_comments:
                    // The original-comment area opens the article detail with isComment true,
                    // using the row's targetJoinId as the article id.
                    Bundle bundleComment = new Bundle();
                    bundleComment.putString("articleId", mInteractionMessageAdapter
                            .getItem(position).getTargetJoinId());
                    bundleComment.putBoolean("isComment", true);
                    startIntent(ArticleDetailActivity.class, bundleComment);
                    break;
                case R.id.tv_title:
                case R.id.linear_article_content:
                    Bundle bundle = new Bundle();
                    // Type 5 rows give the article id in targetId, and every other type in
                    // targetJoinId. For example, a type 2 row with targetJoinId "88" opens article
                    // "88".
                    if (mInteractionMessageAdapter.getItem(position).getType() == 5) {
                        bundle.putString("articleId", mInteractionMessageAdapter
                                .getItem(position).getTargetId());
                    } else {
                        bundle.putString("articleId", mInteractionMessageAdapter
                                .getItem(position).getTargetJoinId());
                    }
                    bundle.putBoolean("isComment", false);
                    startIntent(ArticleDetailActivity.class, bundle);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Initial and later loads both go through getData, which always requests page one.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(InteractionMessageBean data) {
        // Only a success code with a non-null payload changes the list. Any other response leaves
        // the current rows in place.
        if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mInteractionMessageAdapter.setList(data.getData().getItems());
            } else {
                // Clearing the list and enabling the empty view shows the placeholder set in
                // initViews.
                mInteractionMessageAdapter.setList(null);
                mInteractionMessageAdapter.setUseEmpty(true);
            }
        }
    }

    @Override
    public void loadMoreData(InteractionMessageBean data) {
        // Unlike loadData, this checks no response code. A payload with no items puts the footer
        // into its no-more-data state.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mInteractionMessageAdapter.addData(data.getData().getItems());
            } else {
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        // Ends the current load-more and shows the footer's no-more-data state.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void follow(FollowBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("关注成功");
            // The new status comes from the server reply rather than a fixed value. Only that one
            // row is redrawn.
            mInteractionMessageAdapter.getItem(followIndex).getEventUserInfo()
                    .setFollowStatus(bean.getData().getFollowStatus());
            mInteractionMessageAdapter.notifyItemChanged(followIndex);
        }
    }

    @Override
    public void unFollow(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("取消关注成功");
            // Status 2 falls outside the 1-or-3 check in the tap handler, so the next tap on this
            // row follows again without a dialog.
            mInteractionMessageAdapter.getItem(unFollowIndex).getEventUserInfo()
                    .setFollowStatus(2);
            mInteractionMessageAdapter.notifyItemChanged(unFollowIndex);
        }
    }

    @Override
    public void getParentCommentInfo(ParentCommentInfoBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            Bundle bundle = new Bundle();
            // The parent comment goes to the next screen whole, as a Serializable under key
            // "bean". The article id comes from the row saved in commentIndex, and targetType is
            // fixed at 1.
            bundle.putSerializable("bean", bean.getData());
            bundle.putString("articleId", mInteractionMessageAdapter
                    .getItem(commentIndex).getTargetJoinId());
            bundle.putInt("targetType", 1);
            startIntent(CommentDetailActivity.class, bundle);
        }
    }
}
