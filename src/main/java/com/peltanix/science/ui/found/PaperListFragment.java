/*
 * Shows a paged feed of papers for the user's chosen subject areas, split into a today section and
 * a history section, each opened by a header row. The presenter fetches the subject list, today's
 * and historical statistics, and pages of papers. Its callbacks store counts in fields, and
 * loadData and loadMoreData read those counts to decide which header rows to insert and when to
 * move from today's papers to history. The paging stage is kept in tag and passed to the module at
 * injection time, so injection is redone when the stage moves on. Row clicks open a detail,
 * comment, all-papers or user screen, and likes and follows update rows only after the server
 * reports success.
 */
package com.peltanix.science.ui.found;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.PaperListAdapter;
import com.peltanix.science.adapter.SubjectBaseSelectedShowAdapter;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.bean.RegisterSelectSubjectBean;
import com.peltanix.science.bean.SubjectBaseBean;
import com.peltanix.science.bean.TopStatisticsBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerPaperListComponent;
import com.peltanix.science.injector.modules.PaperListModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.paper.PaperTotalActivity;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.utils.CenterLayoutManager;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.StatusBarUtil;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows use four types: 1 is the today header, 2 a today paper, 3 the history header and 4 a
 * history paper; only types 2 and 4 open the detail screen on a plain click.
 */
public class PaperListFragment extends BaseFragment<PaperListPresenter> implements ILoadDataView<PaperListBean>, IPaperListView {


    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    protected LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_selected)
    RecyclerView mRecyclerViewSelectd;
    @BindView(R.id.iv_change)
    ImageView mIvChange;
    @BindView(R.id.linear_subject)
    LinearLayout mLinearSubject;
    private PaperListAdapter mAdapter;
    /**
     * Adapter position of the row whose like or follow request was last sent; the likes and follow
     * callbacks read it, so only the latest tap is tracked.
     */
    private int index;
    private SubjectBaseSelectedShowAdapter mSubjectBaseSelectedShowAdapter;
    /**
     * Backing list handed to the adapter; loadData clears and refills it, loadMoreData appends to
     * it, and header rows sit inside it alongside papers.
     */
    private final ArrayList<PaperListBean.DataBean.ItemsBean> mBeanList = new ArrayList<>();
    /**
     * Date node from today's statistics, copied into the today header row and later passed to the
     * all-papers screen from that row.
     */
    private String currentDateNode;
    /**
     * The four counts stay at -1 until a successful statistics response arrives; the zero checks
     * in loadData and loadMoreData treat -1 as non-zero.
     */
    private int recommendTodayCount = -1;
    private int recommendHistoryCount = -1;
    private int totalTodayCount = -1;
    private int totalHistoryCount = -1;
    /**
     * Paging stage: 1 loads today's papers, 2 starts history and adds its header, 3 appends
     * further history pages. The module is built from this value at injection time.
     */
    private int tag = 1;
    /**
     * Like state and count the tapped row will take if the server accepts the request; set before
     * likesPaper and applied in likes.
     */
    private int isLike;
    private int isLikeCount;
    private int sharePosition;

    public static PaperListFragment newInstance() {
        return new PaperListFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_paper_list;
    }

    @Override
    protected void initInjector() {
        // Injection uses the current tag, which is 1 when the fragment is first created.
        DaggerPaperListComponent.builder().applicationComponent(getAppComponent()).paperListModule(new PaperListModule(this, tag)).build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.dt_color_white);
        // The subject list is fetched on every resume, so the selected-subjects strip reflects
        // choices made on other screens.
        mPresenter.getLevel1TagSubjectList();
        // The icon shows the language not currently chosen: the English icon while the preference
        // says Chinese, and the Chinese icon otherwise.
        if ((boolean) SPUtil.get(getContext(), "is_chinese", false)) {
            mIvChange.setImageResource(R.mipmap.icon_cut_english);
        } else {
            mIvChange.setImageResource(R.mipmap.icon_cut_chinese);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        mSubjectBaseSelectedShowAdapter = new SubjectBaseSelectedShowAdapter();
        CenterLayoutManager centerSelectedLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewSelectd.setLayoutManager(centerSelectedLayoutManager);
        mRecyclerViewSelectd.setAdapter(mSubjectBaseSelectedShowAdapter);

        mAdapter = new PaperListAdapter(getContext(), true);
        // Pull to refresh reloads both statistics and the first page; here the page request goes
        // out at once, unlike in updateViews.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getStatisticsOfTheDay();
            mPresenter.getStatisticsHistorically();
            mPresenter.getData(true);
        });
        // The result arrives in loadMoreData, which uses tag to decide how the new items are typed
        // and placed.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        // This view appears when a loading callback sets useEmpty and clears the list.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getContext(), "您感兴趣的科研领域暂无收录文献\n选择其他领域试试吧~", mRecyclerView, R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only paper rows (types 2 and 4) open the detail screen; header rows ignore plain
                // clicks.
                if (mAdapter.getItem(position).getType() == 2 || mAdapter.getItem(position).getType() == 4) {
                    Bundle bundle = new Bundle();
                    bundle.putString("translatedId", String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                    bundle.putBoolean("isComment", false);
                    startIntent(SearchDetailActivity.class, bundle);
                }

            }
        });

        // Child clicks are delivered only for the view ids registered here.
        mAdapter.addChildClickViewIds(R.id.linear_share, R.id.linear_comment, R.id.linear_likes, R.id.tv_follow, R.id.iv_user_head, R.id.tv_all);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_share:
                        break;
                    case R.id.linear_comment:
                        // Opens the same detail screen as a row click, but with isComment set to
                        // true.
                        Bundle bundle = new Bundle();
                        bundle.putString("translatedId", String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                        bundle.putBoolean("isComment", true);
                        startIntent(SearchDetailActivity.class, bundle);
                        break;
                    case R.id.linear_likes:
                        // A user who is not logged in gets the one-key login flow instead of a
                        // request.
                        if (ProfileManager.getInstance().isLogin()) {
                            index = position;
                            // Tapping flips the like: isLike 0 sends a like with the count plus
                            // one, otherwise an unlike with the count minus one. For example, a
                            // row with 5 likes and isLike 0 becomes isLike 1 with 6 likes once
                            // likes reports success.
                            if (mAdapter.getItem(position).getIsLike() == 0) {
                                isLike = 1;
                                isLikeCount = mAdapter.getItem(position).getLikeCount() + 1;
                                mPresenter.likesPaper(1, String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                            } else {
                                isLike = 0;
                                isLikeCount = mAdapter.getItem(position).getLikeCount() - 1;
                                mPresenter.likesPaper(0, String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                            }
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(getContext(), 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;
                    case R.id.tv_follow:
                        if (ProfileManager.getInstance().isLogin()) {
                            // Rows without user info or a user id do nothing.
                            if (mAdapter.getItem(position).getUserInfo() != null && mAdapter.getItem(position).getUserInfo().getUserId() != null) {
                                index = position;
                                mPresenter.follow(mAdapter.getItem(position).getUserInfo().getUserId());
                            }
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(getContext(), 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;
                    case R.id.iv_user_head:
                        IntentUtils.intentUserInfo(getActivity(), mAdapter.getItem(position).getUserInfo().getUserId());
                        break;
                    case R.id.tv_all:
                        // Builds the title from the selected subject names, each followed by a
                        // separator except the last, which gets a trailing space.
                        StringBuilder titleBuilder = new StringBuilder();
                        for (int i = 0; i < selectedList.size(); i++) {
                            if (i == selectedList.size() - 1) {
                                titleBuilder.append(selectedList.get(i).getSubjectName() + " ");
                            } else {
                                titleBuilder.append(selectedList.get(i).getSubjectName() + "、");
                            }
                        }
                        Bundle bundleAll = new Bundle();
                        bundleAll.putInt("type", mAdapter.getItem(position).getType());
                        bundleAll.putString("date", mAdapter.getItem(position).getCurrentDateNode());
                        bundleAll.putString("title", titleBuilder.toString());
                        // The today header (type 1) passes today's total; any other row passes the
                        // historical total.
                        if (mAdapter.getItem(position).getType() == 1) {
                            bundleAll.putInt("count", totalTodayCount);
                        } else {
                            bundleAll.putInt("count", totalHistoryCount);
                        }
                        startIntent(PaperTotalActivity.class, bundleAll);
                        break;
                    default:
                        break;
                }
            }
        });
        mIvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored language preference, switches the icon to match the new value
                // and rebinds every row.
                if ((boolean) SPUtil.get(getContext(), "is_chinese", false)) {
                    SPUtil.put(getContext(), "is_chinese", false);
                    mIvChange.setImageResource(R.mipmap.icon_cut_chinese);
                } else {
                    SPUtil.put(getContext(), "is_chinese", true);
                    mIvChange.setImageResource(R.mipmap.icon_cut_english);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        mLinearSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isSelected tells the selection screen whether subjects are already chosen; its
                // result returns to onActivityResult under request code 101.
                Intent intent = new Intent(getContext(), SubjectSelectionHomeActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("bean", new RegisterSelectSubjectBean());
                intent.putExtra("isSelected", selectedList.size() > 0 ? true : false);
                startActivityForResult(intent,101);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 102 for request 101 reloads. Statistics are refetched, autoRefresh fires the
        // refresh listener, which fetches them again and loads page one, and the list jumps to the
        // top.
        if (requestCode==101&&resultCode==102){
            mPresenter.getStatisticsOfTheDay();
            mPresenter.getStatisticsHistorically();
            mSmartRefreshLayout.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Statistics requests go out first and the first page follows one second later. loadData
        // reads the counts these responses set, so it depends on them arriving within that delay.
        mPresenter.getStatisticsOfTheDay();
        mPresenter.getStatisticsHistorically();
        new Handler().postDelayed(() -> mPresenter.getData(isRefresh), 1000);
    }

    @Override
    public void follow(FollowBean bean) {
        // Every row by the same user as the tapped row is marked as followed, so several papers by
        // one author update together. Any other response code leaves the rows unchanged.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("关注成功");
            for (int i = 0; i < mBeanList.size(); i++) {
                if (mBeanList.get(i).getUserInfo() != null && mBeanList.get(i).getUserInfo().getUserId() != null
                        && mBeanList.get(i).getUserInfo().getUserId().equals(mAdapter.getItem(index).getUserInfo().getUserId())) {
                    mAdapter.getItem(i).getUserInfo().setIsFollow(1);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void likes(LikesBean bean) {
        // On success, the pending values stored by the click are applied to the row at index, and
        // only that row is redrawn.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mAdapter.getItem(index).setIsLike(isLike);
            mAdapter.getItem(index).setLikeCount(isLikeCount);
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void getShareUrl(ArticleShareBean bean) {
    }

    @Override
    public void getLevel1TagSubjectList(SubjectBaseBean data) {
        // Non-empty data is copied into selectedList before the label entry is inserted at
        // position 0. As a result, selectedList holds only subjects while the strip shows the
        // label first.
        if (data.getData()!=null) {
            if (!EmptyUtils.isEmpty(data.getData())) {
                selectedList.clear();
                selectedList.addAll(data.getData());
                data.getData().add(0,new SubjectBaseBean.DataBean("方向领域:"));
                mSubjectBaseSelectedShowAdapter.setList(data.getData());
            }else{
                // An empty subject list clears the strip and sends the user to the selection
                // screen.
                mSubjectBaseSelectedShowAdapter.setUseEmpty(true);
                mSubjectBaseSelectedShowAdapter.setList(null);
                Intent intent = new Intent(getContext(), SubjectSelectionHomeActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("bean", new RegisterSelectSubjectBean());
                intent.putExtra("isSelected", false);
                startActivityForResult(intent,101);
            }
        }else{
            // A null list is handled the same way as an empty one.
            mSubjectBaseSelectedShowAdapter.setUseEmpty(true);
            mSubjectBaseSelectedShowAdapter.setList(null);
            Intent intent = new Intent(getContext(), SubjectSelectionHomeActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("bean", new RegisterSelectSubjectBean());
            intent.putExtra("isSelected", false);
            startActivityForResult(intent,101);
        }
    }

    @Override
    public void getStatisticsOfTheDay(TopStatisticsBean bean) {
        // Today's counts and date node are stored only on success. Code 30010 opens the subject
        // selection screen instead, and any other code keeps the previous values.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            recommendTodayCount = bean.getData().getRecommendCount();
            totalTodayCount = bean.getData().getTotal();
            currentDateNode = bean.getData().getCurrentDateNode();
        }else if (bean.getCode()==30010){
            Intent intent = new Intent(getContext(), SubjectSelectionHomeActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("bean", new RegisterSelectSubjectBean());
            intent.putExtra("isSelected", false);
            startActivityForResult(intent,101);
        }
    }

    @Override
    public void getStatisticsHistorically(TopStatisticsBean bean) {
        // Any other code keeps the previous historical counts, which may still be -1.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            recommendHistoryCount = bean.getData().getRecommendCount();
            totalHistoryCount = bean.getData().getTotal();
        }
    }

    @Override
    public void loadData(PaperListBean data) {
        if (data.getData() != null) {
            // When both totals are zero, nothing is shown whatever the page holds, and the
            // language toggle is hidden along with the list.
            if (totalTodayCount == 0 && totalHistoryCount == 0) {
                mBeanList.clear();
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
                mIvChange.setVisibility(View.GONE);
            } else {
                if (mBeanList != null) {
                    mBeanList.clear();
                }

                // On a non-empty page, every item becomes type 2, a today header goes first when
                // today's total is non-zero, and the list is replaced.
                if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                    mIvChange.setVisibility(View.VISIBLE);
                    for (int i = 0; i < data.getData().getItems().size(); i++) {
                        data.getData().getItems().get(i).setType(2);
                    }

                    if (totalTodayCount != 0) {
                        data.getData().getItems().add(0, new PaperListBean.DataBean.ItemsBean(1, recommendTodayCount, totalTodayCount, false, currentDateNode));
                    } else {
                        if (mBeanList.size() >= 1 && mBeanList.get(0).getType() == 1) {
                            mBeanList.remove(0);
                        }
                    }

                    mBeanList.addAll(data.getData().getItems());
                    mAdapter.setList(mBeanList);

                    // At least 20 recommended today keeps paging today's papers. Fewer moves
                    // straight to history; for example, 12 recommended gives tag 2 and an
                    // immediate request for a history page.
                    if (recommendTodayCount >= 20) {
                        tag = 1;
                        DaggerPaperListComponent.builder().applicationComponent(getAppComponent()).paperListModule(new PaperListModule(this, tag)).build().inject(this);
                    } else {
                        tag = 2;
                        DaggerPaperListComponent.builder().applicationComponent(getAppComponent()).paperListModule(new PaperListModule(this, tag)).build().inject(this);
                        mPresenter.getStatisticsHistorically();
                        mPresenter.getMoreData();
                    }
                } else {
                    // On an empty today page with history available, a today header is still added
                    // when today's total is positive (with its flag argument true), and history
                    // paging starts at once.
                    if (totalHistoryCount != 0) {
                        if (totalTodayCount > 0) {
                            data.getData().getItems().add(0, new PaperListBean.DataBean.ItemsBean(1, recommendTodayCount, totalTodayCount, true, currentDateNode));
                        } else {
                            if (mBeanList.size() >= 1 && mBeanList.get(0).getType() == 1) {
                                mBeanList.remove(0);
                            }
                        }

                        mBeanList.addAll(data.getData().getItems());
                        mAdapter.setList(mBeanList);
                        tag = 2;
                        DaggerPaperListComponent.builder().applicationComponent(getAppComponent()).paperListModule(new PaperListModule(this, tag)).build().inject(this);
                        mPresenter.getStatisticsHistorically();
                        mPresenter.getMoreData();
                    } else {
                        // With no papers today and no history, the list shows its empty view.
                        mBeanList.clear();
                        mAdapter.setUseEmpty(true);
                        mAdapter.setList(null);
                        mIvChange.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            mBeanList.clear();
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
            mIvChange.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMoreData(PaperListBean data) {
        // Every branch below appends to mBeanList, so the header rows placed by loadData keep
        // their positions.
        if (!EmptyUtils.isEmpty(data.getData().getItems())) {
            mIvChange.setVisibility(View.VISIBLE);
            if (tag == 1) {
                for (int i = 0; i < data.getData().getItems().size(); i++) {
                    data.getData().getItems().get(i).setType(2);
                }
                mBeanList.addAll(data.getData().getItems());
                // The -1 accounts for the today header at position 0. With 25 recommended, a
                // header plus 20 papers gives 20 < 25 and keeps tag 1; one more page of 10 gives
                // 30, which is not below 25, so history starts.
                if (mBeanList.size() - 1 < recommendTodayCount) {
                    mAdapter.setList(mBeanList);
                    tag = 1;
                    DaggerPaperListComponent.builder().applicationComponent(getAppComponent()).paperListModule(new PaperListModule(this, tag)).build().inject(this);
                } else {
                    mAdapter.setList(mBeanList);
                    tag = 2;
                    DaggerPaperListComponent.builder().applicationComponent(getAppComponent()).paperListModule(new PaperListModule(this, tag)).build().inject(this);
                    mPresenter.getStatisticsHistorically();
                    mPresenter.getMoreData();
                }
            } else if (tag == 2) {
                // On the first history page, papers become type 4 and a history header goes in
                // front; its flag argument is true when the recommended history count is zero. The
                // stage then moves to 3.
                if (totalHistoryCount != 0) {
                    for (int i = 0; i < data.getData().getItems().size(); i++) {
                        data.getData().getItems().get(i).setType(4);
                    }
                    if (recommendHistoryCount != 0) {
                        data.getData().getItems().add(0, new PaperListBean.DataBean.ItemsBean(3, recommendHistoryCount, totalHistoryCount, false, ""));
                    } else {
                        data.getData().getItems().add(0, new PaperListBean.DataBean.ItemsBean(3, recommendHistoryCount, totalHistoryCount, true, ""));
                    }
                    mBeanList.addAll(data.getData().getItems());
                    mAdapter.setList(mBeanList);
                    tag = 3;
                    DaggerPaperListComponent.builder().applicationComponent(getAppComponent()).paperListModule(new PaperListModule(this, tag)).build().inject(this);
                } else {
                    // With a zero history total, paging ends here.
                    loadNoData();
                }
            } else {
                // Stage 3 appends further history pages as type 4, with no header.
                for (int i = 0; i < data.getData().getItems().size(); i++) {
                    data.getData().getItems().get(i).setType(4);
                }
                mBeanList.addAll(data.getData().getItems());
                mAdapter.setList(mBeanList);
            }

        } else {
            // An empty page in stage 2 still adds the history header when history exists; in any
            // other stage, an empty page ends paging.
            if (tag == 2) {
                if (totalHistoryCount != 0) {
                    if (recommendHistoryCount != 0) {
                        data.getData().getItems().add(0, new PaperListBean.DataBean.ItemsBean(3, recommendHistoryCount, totalHistoryCount, false, ""));
                    } else {
                        data.getData().getItems().add(0, new PaperListBean.DataBean.ItemsBean(3, recommendHistoryCount, totalHistoryCount, true, ""));
                    }
                    mBeanList.addAll(data.getData().getItems());
                    mAdapter.setList(mBeanList);
                    tag = 3;
                } else {
                    loadNoData();
                }
            } else {
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        // Tells the refresh layout that nothing more is left to load, so load-more stops firing.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void onReceiveBroadcast(int action, Bundle bundle) {
        super.onReceiveBroadcast(action, bundle);
        // Broadcast action 727 triggers the same reload as a successful subject selection result.
        if (action == 727) {
            mPresenter.getStatisticsOfTheDay();
            mPresenter.getStatisticsHistorically();
            mSmartRefreshLayout.autoRefresh();
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Selected subjects without the label entry; filled by getLevel1TagSubjectList and read for
     * the all-papers title and the isSelected extra.
     */
    List<SubjectBaseBean.DataBean> selectedList = new ArrayList<>();
}
