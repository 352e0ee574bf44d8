/*
 * Shows a paged list of chance entries below a header that holds a banner and a filter button, and
 * gets its data from ChancePresenter, whose results come back through the IChanceView and
 * ILoadDataView callbacks in this class. A stored flag decides at start-up whether to load the
 * list at once or first ask the server how many filter tags the user has chosen. If the user has
 * chosen none, an inline tag panel is shown, and saving it loads the list. The panel and a bottom
 * dialog both edit the two shared id lists through setTagsAdapter and save them as one combined
 * list. The certification status, fetched on every resume, decides whether the filter dialog opens
 * and whether an extra row is added to the list.
 */
package com.peltanix.science.ui.contacts.chance;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ChanceListAdapter;
import com.peltanix.science.adapter.talent.TagDemandAdapter;
import com.peltanix.science.adapter.talent.TagResearchFieldAdapter;
import com.peltanix.science.bean.AdvertisingSpaceBean;
import com.peltanix.science.bean.ChanceListBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.CountTalentTagsFilterNumBean;
import com.peltanix.science.bean.TalentFilterListBean;
import com.peltanix.science.bean.UserCertStatusBean;
import com.peltanix.science.injector.components.DaggerChanceComponent;
import com.peltanix.science.injector.modules.ChanceModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.club.ClubDetailActivity;
import com.peltanix.science.ui.club.PostDetailActivity;
import com.peltanix.science.ui.communication.CommunicationDetailActivity;
import com.peltanix.science.ui.communication.DailyCommunicationLiveDetailActivity;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.peltanix.science.ui.login.AdWebViewActivity;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.StatusBarUtil;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class ChanceFragment extends BaseFragment<ChancePresenter> implements ILoadDataView<ChanceListBean>, IChanceView {
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rl_not_selected)
    RelativeLayout mRlNotSelected;
    @BindView(R.id.rv_needs)
    RecyclerView mRvNeeds;
    @BindView(R.id.rv_domain)
    RecyclerView mRvDomain;
    @BindView(R.id.view_fill)
    View mViewFill;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    /**
     * These three views are not bound with BindView because they live in the header layout that
     * initViews inflates and attaches to the list adapter. They are null until initViews has run.
     */
    TextView mTvRecommend;
    TextView mTvScreen;

    /**
     * Adapter for the main list. It owns the header view, and every refresh swaps its contents
     * with setList.
     */
    private ChanceListAdapter mAdapter;
    /**
     * Stays null until the filter button first opens the dialog. saveChanceFilter uses that null
     * check to tell a save from the dialog apart from a save from the inline panel.
     */
    private Dialog mScreenDialog;
    /**
     * Each call to setTagsAdapter replaces both tag adapters, so they always belong to whichever
     * panel (inline or dialog) was set up last. That is the panel getChanceFilterList fills.
     */
    private TagDemandAdapter mDemandAdapter;
    private TagResearchFieldAdapter mResearchFieldAdapter;
    Banner mBanner;

    /**
     * Ids of the selected demand tags and research-field tags. The same list objects are passed to
     * ChanceModule at injection, so the code changes them in place with clear, add and remove and
     * never reassigns them.
     */
    List<Integer> listDemand = new ArrayList<>();
    List<Integer> listResearchField = new ArrayList<>();

    public static ChanceFragment newInstance() {
        return new ChanceFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_opportunity;
    }

    /**
     * Injection has to happen before mPresenter is used. This method therefore also starts the
     * first load, once the presenter exists.
     */
    @Override
    protected void initInjector() {
        DaggerChanceComponent.builder().applicationComponent(getAppComponent())
                .chanceModule(new ChanceModule(this, listDemand, listResearchField))
                .build().inject(this);
        // A missing "is_selected_chance" flag reads as false. The server is then asked for the tag
        // count, and countTalentTagsFilterNum decides whether the tag panel is needed.
        boolean isSelectedChance = (boolean) SPUtil.get(getContext(), "is_selected_chance", false);
        if (!isSelectedChance) {
            mPresenter.countChanceTagsFilterNum();

        } else {
            // The flag is true once a filter has been saved or the server has reported at least
            // one tag. In that case the panel is hidden and the banner and first page are
            // requested straight away.
            mRlNotSelected.setVisibility(View.GONE);
            mPresenter.getTopBanner();
            mPresenter.getData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarMode(getActivity(), Build.VERSION.SDK_INT < Build.VERSION_CODES.O, R.color.dt_color_1667);
        // certStatus is refreshed on every resume, so the filter button and loadData act on the
        // status the server reported most recently. Until the first reply arrives, certStatus is
        // 0.
        mPresenter.getUserCertStatus();
        Integer defaultStatus = 0;
        // A stored value of 1 requests a reload. It is put back to 0 before reloading, so each
        // request causes only one reload. A missing key reads as 0, which means no reload.
        int refreshChanceStatus = (int) SPUtil.get(getActivity(), "contacts_refresh_status_chance", defaultStatus);
        if (refreshChanceStatus == 1) {
            SPUtil.put(getActivity(), "contacts_refresh_status_chance", defaultStatus);
            boolean isSelectedChance = (boolean) SPUtil.get(getContext(), "is_selected_chance", false);
            if (!isSelectedChance) {
                Log.e("刷新", "刷新4");
                mPresenter.countChanceTagsFilterNum();
            } else {
                Log.e("刷新", "刷新5");
                mRlNotSelected.setVisibility(View.GONE);
                mPresenter.getTopBanner();
                // Scrolling back to the top before the refresh means the first page is shown from
                // its start, and not at the position where the old list was left.
                mRecyclerView.scrollToPosition(0);
                mPresenter.getData(true);
            }
        }
    }


    @Override
    protected void initViews() {
        // The header is inflated by hand and added to the adapter. Its banner and filter labels
        // are looked up from this view, not from the fragment layout.
        View headerView = getLayoutInflater().inflate(R.layout.header_chance_list_layout, null);
        mBanner = headerView.findViewById(R.id.banner);
        mTvRecommend = headerView.findViewById(R.id.tv_recommend);
        mTvScreen = headerView.findViewById(R.id.tv_screen);
        mTvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter dialog opens only when certStatus equals 2. Any other value,
                // including the default 0 before the status reply, shows a prompt instead. The
                // prompt's confirm button opens IdentityAuthActivity.
                if (certStatus == 2) {
                    initScreenDialog();
                }else {
                    CommonDialog dialog = new CommonDialog(getContext());
                    dialog.setMessage("您还没有通过身份认证，需身份认证通过后，才可修改筛选规则哦！");
                    dialog.setNo("取消");
                    dialog.setYes("去认证身份");
                    dialog.setNoOnclickListener(new CommonDialog.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setYesOnclickListener(new CommonDialog.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent(getContext(), IdentityAuthActivity.class);
                            getContext().startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
            }
        });
        mAdapter = new ChanceListAdapter(getContext());
        mAdapter.addHeaderView(headerView);

        // Pull-to-refresh reloads the banner together with the first page, so the header styling
        // set in getTopBanner stays in step with the banner contents.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getTopBanner();
            mPresenter.getData(true);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, setList and notify calls redraw rows without the default change
        // animations.
        mRecyclerView.setItemAnimator(null);

        // The empty view is a second, separate inflation of the header layout. Its banner and
        // labels are not the instances that getTopBanner and the filter click handler work on.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.header_chance_list_layout, null));

        mRecyclerView.setAdapter(mAdapter);

        // Clicks on linear_auth inside a row are routed to the child-click listener below, which
        // opens identity authentication.
        mAdapter.addChildClickViewIds(R.id.linear_auth);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                    case R.id.linear_auth:
                        startIntent(IdentityAuthActivity.class);
                        break;
                }

            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only rows of item type 0 open ChanceDetailActivity, with the entry id under
                // "chanceId". The marker rows that loadData adds with types 1 and 2 do nothing
                // when tapped.
                if (mAdapter.getItem(position).getItemType() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chanceId", mAdapter.getItem(position).getId());
                    startIntent(ChanceDetailActivity.class, bundle);
                }


            }
        });
    }

    /**
     * Reloads the banner and the list, and passes the refresh flag on to getData, so false asks
     * the presenter for a non-refresh load.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getTopBanner();
        mPresenter.getData(isRefresh);


    }


    @Override
    public void countTalentTagsFilterNum(CountTalentTagsFilterNumBean bean) {

        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData().getTagsNum() == 0) {
                // The inline adapters have to exist before getChanceFilterList is called, because
                // that callback fills mDemandAdapter and mResearchFieldAdapter directly.
                setTagsAdapter(mRvNeeds, mRvDomain, mTvStart, mViewFill);
                mPresenter.getChanceFilterList();
                mRlNotSelected.setVisibility(View.VISIBLE);

            } else {
                mRlNotSelected.setVisibility(View.GONE);
                // Storing the flag here means later starts skip the tag-count request and load the
                // list directly.
                SPUtil.put(getContext(), "is_selected_chance", true);
                mPresenter.getTopBanner();
                mRecyclerView.scrollToPosition(0);
                mPresenter.getData(true);

            }

        }

    }


    /**
     * Shows the start button and its filler view only while both lists hold at least one id. For
     * example, demand [3] with fields [] hides them, and demand [3] with fields [8] shows them.
     */
    private void refreshStart(TextView tvStart, View viewFill) {
        if (listDemand.size() > 0 && listResearchField.size() > 0) {
            tvStart.setVisibility(View.VISIBLE);
            viewFill.setVisibility(View.VISIBLE);
        } else {
            tvStart.setVisibility(View.GONE);
            viewFill.setVisibility(View.GONE);
        }
    }

    @Override
    public void getChanceFilterList(TalentFilterListBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData().getDemandList() != null && !EmptyUtils.isEmpty(bean.getData().getDemandList())) {
                mDemandAdapter.setList(bean.getData().getDemandList());
                // Clearing before re-adding stops ids from an earlier load, or from earlier
                // toggles, from piling up as duplicates.
                listDemand.clear();
                for (int i = 0; i < bean.getData().getDemandList().size(); i++) {
                    if (bean.getData().getDemandList().get(i).isSelected()) {
                        listDemand.add(bean.getData().getDemandList().get(i).getId());
                    }
                }
            }

            if (bean.getData().getResearchField() != null && !EmptyUtils.isEmpty(bean.getData().getResearchField())) {
                mResearchFieldAdapter.setList(bean.getData().getResearchField());
                listResearchField.clear();
                for (int i = 0; i < bean.getData().getResearchField().size(); i++) {
                    if (bean.getData().getResearchField().get(i).isSelected()) {
                        listResearchField.add(bean.getData().getResearchField().get(i).getId());
                    }
                }

            }

        }
    }

    @Override
    public void saveChanceFilter(CommonJavaDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mRlNotSelected.setVisibility(View.GONE);
            SPUtil.put(getContext(), "is_selected_chance", true);

            // The dialog exists only after the filter button has been used. In that case the
            // dialog is dismissed and the inline start button is hidden as well.
            if (mScreenDialog != null) {
                mScreenDialog.dismiss();
                mTvStart.setVisibility(View.GONE);
            }
            mPresenter.getTopBanner();
            mRecyclerView.scrollToPosition(0);
            mPresenter.getData(true);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }


    @Override
    public void getTopBanner(AdvertisingSpaceBean bean) {

        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData().size() == 0) {
                mBanner.setVisibility(View.GONE);
                // getResources needs the fragment to be attached, so the recoloring is skipped
                // when the reply arrives without a context.
                if (getContext() != null) {
                    mTvRecommend.setTextColor(getResources().getColor(R.color.color_ff));
                    mTvScreen.setTextColor(getResources().getColor(R.color.dt_color_dfff));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_chance_screen_down_light);
                    // setBounds uses the drawable's minimum size, so the arrow icon is drawn at
                    // its own size next to the label text.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }

            } else {
                mBanner.setVisibility(View.VISIBLE);
                mBanner.setAdapter(new ChanceBannerAdapter(bean.getData(), getContext()));
                mBanner.setIndicator(new CircleIndicator(getContext()));
                mBanner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                if (getContext() != null) {
                    mTvRecommend.setTextColor(getResources().getColor(R.color.dt_color_333));
                    mTvScreen.setTextColor(getResources().getColor(R.color.dt_color_666));
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_chance_screen_down_dark);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvScreen.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                }
                // The listener captures this reply's bean, so the click position indexes into the
                // same list that the banner adapter was built from.
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        Bundle bundle = new Bundle();
                        // contentType picks the destination. For types 1, 2, 4 and 6, contentInfo
                        // must be a decimal integer string, or parseInt and valueOf throw
                        // NumberFormatException. Type 3 passes contentInfo to the web view as a
                        // URL, and type 5 passes it as a string post id. Any other type does
                        // nothing.
                        switch (bean.getData().get(position).getContentType()) {
                            case 1:
                                bundle.putInt("liveId", Integer.parseInt(bean.getData().get(position).getContentInfo()));
                                startIntent(DailyCommunicationLiveDetailActivity.class, bundle);
                                break;
                            case 2:
                                bundle.putInt("liveId", Integer.parseInt(bean.getData().get(position).getContentInfo()));
                                startIntent(ScienceLiveDetailActivity.class, bundle);
                                break;
                            case 3:
                                Intent intent = new Intent(getContext(), AdWebViewActivity.class);
                                intent.putExtra("intent_url", bean.getData().get(position).getContentInfo());
                                startActivity(intent);
                                break;
                            case 4:
                                bundle.putInt("clubId", Integer.valueOf(bean.getData().get(position).getContentInfo()));
                                startIntent(ClubDetailActivity.class, bundle);
                                break;
                            case 5:
                                bundle.putString("postId", bean.getData().get(position).getContentInfo());
                                bundle.putBoolean("isComment", false);
                                startIntent(PostDetailActivity.class, bundle);
                                break;
                            case 6:
                                // For type 6, liveId is fixed at 0 and the banner's id is sent as
                                // "selectedId".
                                bundle.putInt("liveId", 0);
                                bundle.putInt("selectedId", Integer.valueOf(bean.getData().get(position).getContentInfo()));
                                startIntent(CommunicationDetailActivity.class, bundle);
                                break;
                            default:

                                break;
                        }
                    }
                });

            }

        }

    }

    @Override
    public void getUserCertStatus(UserCertStatusBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            certStatus = bean.getData().getCertStatus();
        }
    }

    /**
     * Pushes dataListAll into the adapter, replacing every row below the header.
     */
    private void setChanceListAdapter(){
        mAdapter.setList(dataListAll);
    }

    /**
     * Last certification status reported by getUserCertStatus. It is 0 until the first successful
     * reply.
     */
    private int certStatus;
    private List<ChanceListBean.DataBean> dataList;
    List<ChanceListBean.DataBean> dataListAll = new ArrayList<>();
    @Override
    public void loadData(ChanceListBean data) {
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData())) {
                // Clearing first makes a refresh replace the old page instead of appending to it.
                dataListAll.clear();
                dataList = data.getData();
                if (certStatus == 2) {
                    dataListAll.addAll(dataList);
                }else {
                    dataListAll.addAll(dataList);
                    dataListAll.add(new ChanceListBean.DataBean(1));
                }
                setChanceListAdapter();
            } else {
                if (dataListAll != null) dataListAll.clear();
                dataListAll.add(new ChanceListBean.DataBean(2));
                setChanceListAdapter();
            }
        } else {
            if (dataListAll != null) dataListAll.clear();
            dataListAll.add(new ChanceListBean.DataBean(2));
            setChanceListAdapter();
        }
    }

    @Override
    public void loadMoreData(ChanceListBean data) {
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData())) {
                mAdapter.addData(data.getData());
            } else {
                //无更多数据，提示
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Builds a new bottom dialog each time the filter button is tapped. Its layout reuses the
     * inline panel's view ids, so the same setTagsAdapter wiring works on the dialog's own views.
     */
    private void initScreenDialog() {
        mScreenDialog = new Dialog(getContext(), R.style.dialog_bottom_style);
        mScreenDialog.setCanceledOnTouchOutside(true);
        mScreenDialog.setCancelable(true);

        Window window = mScreenDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        View view = View.inflate(getContext(), R.layout.dialog_chance_screen_layout, null);

        view.findViewById(R.id.linear_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreenDialog.dismiss();
            }
        });

        RecyclerView rvNeedsScreenDialog = view.findViewById(R.id.rv_needs);
        RecyclerView rvDomainScreenDialog = view.findViewById(R.id.rv_domain);
        View viewFillScreenDialog = view.findViewById(R.id.view_fill);
        TextView tvSaveScreenDialog = view.findViewById(R.id.tv_start);
        window.setContentView(view);
        // The width matches the parent so the bottom sheet spans the screen, and the height wraps
        // the tag lists.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        mScreenDialog.show();
        // The adapters are rebuilt against the dialog's views before the tag list is requested, so
        // the reply fills the dialog rather than the inline panel.
        setTagsAdapter(rvNeedsScreenDialog, rvDomainScreenDialog, tvSaveScreenDialog, viewFillScreenDialog);
        mPresenter.getChanceFilterList();
    }

    /**
     * Wires both tag lists into chip-style layouts and keeps each item's selected flag in sync
     * with its id list. It also points the start button at saveChanceFilter. The same method
     * serves the inline panel and the dialog, depending on the views passed in.
     */
    private void setTagsAdapter(RecyclerView rvNeeds, RecyclerView rvDomain, TextView tvStart, View viewFill) {
        mDemandAdapter = new TagDemandAdapter(mContext);
        ChipsLayoutManager demandLayoutManager = ChipsLayoutManager.newBuilder(mContext)
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        // Every chip is centered within its row, whatever its position.
                        return Gravity.CENTER;
                    }
                })
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .withLastRow(true)
                .build();

        rvNeeds.setLayoutManager(demandLayoutManager);
        rvNeeds.setAdapter(mDemandAdapter);
        mDemandAdapter.addChildClickViewIds(R.id.cb_box);

        mDemandAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_box) {
                // The checkbox is read by its view position and set by hand. The item flag is then
                // flipped, so the flag, the checkbox and listDemand all agree.
                CheckBox mCheckBox = (CheckBox) mDemandAdapter.getViewByPosition(position, R.id.cb_box);
                if (mDemandAdapter.getItem(position).isSelected() == true) {
                    mCheckBox.setChecked(false);
                    mDemandAdapter.getItem(position).setSelected(false);
                    // remove the id value, not the element at that index
                    listDemand.remove(Integer.valueOf(mDemandAdapter.getItem(position).getId()));
                    Log.e("保存", "保存1");
                    refreshStart(tvStart, viewFill);

                } else if (mDemandAdapter.getItem(position).isSelected() == false) {
                    mCheckBox.setChecked(true);
                    mDemandAdapter.getItem(position).setSelected(true);
                    // Adding a selected id here mirrors the remove in the branch above. A chip
                    // toggled on and then off leaves listDemand as it was before.
                    listDemand.add(mDemandAdapter.getItem(position).getId());
                    Log.e("保存", "保存2");
                    refreshStart(tvStart, viewFill);

                }
                // A full rebind redraws every chip from its item's selected flag after the toggle.
                mDemandAdapter.notifyDataSetChanged();
            }
        });

        mResearchFieldAdapter = new TagResearchFieldAdapter(mContext);
        ChipsLayoutManager ResearchFieldLayoutManager = ChipsLayoutManager.newBuilder(mContext)
                .setChildGravity(Gravity.TOP)
                .setScrollingEnabled(true)
                .setGravityResolver(new IChildGravityResolver() {
                    @Override
                    public int getItemGravity(int position) {
                        return Gravity.CENTER;
                    }
                })
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .withLastRow(true)
                .build();

        rvDomain.setLayoutManager(ResearchFieldLayoutManager);
        rvDomain.setAdapter(mResearchFieldAdapter);
        mResearchFieldAdapter.addChildClickViewIds(R.id.cb_box);

        mResearchFieldAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_box) {
                // Same toggle logic as the demand chips, applied to listResearchField and the
                // research-field adapter.
                CheckBox mCheckBox = (CheckBox) mResearchFieldAdapter.getViewByPosition(position, R.id.cb_box);
                if (mResearchFieldAdapter.getItem(position).isSelected()) {

                    mCheckBox.setChecked(false);
                    mResearchFieldAdapter.getItem(position).setSelected(false);
                    // remove the id value, not the element at that index
                    listResearchField.remove(Integer.valueOf(mResearchFieldAdapter.getItem(position).getId()));
                    Log.e("保存", "保存3");
                    refreshStart(tvStart, viewFill);

                } else if (!mResearchFieldAdapter.getItem(position).isSelected()) {
                    mCheckBox.setChecked(true);
                    mResearchFieldAdapter.getItem(position).setSelected(true);
                    listResearchField.add(mResearchFieldAdapter.getItem(position).getId());
                    Log.e("保存", "保存4");
                    refreshStart(tvStart, viewFill);

                }
                // Rebinds all research-field chips so they reflect the changed selected flags.
                mResearchFieldAdapter.notifyDataSetChanged();
            }
        });

        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save request sends one combined list, made by appending the research-field
                // ids to a copy of listDemand. For example, demand [3] and fields [8, 9] are sent
                // as [3, 8, 9], and listDemand keeps only [3].
                List<Integer> tagIds = new ArrayList<>(listDemand);
                tagIds.addAll(listResearchField);
                mPresenter.saveChanceFilter(tagIds);
            }
        });
    }

    @Override
    protected void onReceiveBroadcast(int action, Bundle bundle) {
        super.onReceiveBroadcast(action, bundle);
    }
}
