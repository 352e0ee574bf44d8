/*
 * Shows a carousel of talent cards, with a one-time panel where the user first picks demand and
 * research-field tags. On setup and on a flagged resume, the fragment asks the presenter for the
 * tag count. With zero tags it builds the two chip pickers, loads their options and saves the
 * combined ids. Otherwise, or after saving, it loads the talent list, then the membership status,
 * and only then builds the banner. The list load, membership check and banner build always run in
 * that order. The 1-based `index`, the server list `dataList` and the displayed list `dataListAll`
 * are shared by the page listener, the bottom buttons and the broadcast handler.
 */
package com.peltanix.science.ui.contacts.talents;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.peltanix.science.R;
import com.peltanix.science.adapter.talent.TagDemandAdapter;
import com.peltanix.science.adapter.talent.TagResearchFieldAdapter;
import com.peltanix.science.adapter.talent.TalentsListAdapter;
import com.peltanix.science.bean.CommonBooleanBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.CountTalentTagsFilterNumBean;
import com.peltanix.science.bean.TalentFilterListBean;
import com.peltanix.science.bean.TalentsListBean;
import com.peltanix.science.bean.UserMemberStatusBean;
import com.peltanix.science.injector.components.DaggerTalentsComponent;
import com.peltanix.science.injector.modules.TalentsModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.BeInterestedUtils;
import com.peltanix.science.utils.CertStatusUtils;
import com.peltanix.science.utils.CommunicateUtils;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.utils.StatusBarUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.GuideDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter calls back into the ITalentsView methods below, so each request made through
 * mPresenter comes back to the matching method of the same name.
 */
public class TalentsFragment extends BaseFragment<TalentsPresenter> implements ITalentsView {

    @BindView(R.id.iv_be_interested)
    ImageView mIvBeInterested;
    @BindView(R.id.iv_communicate)
    ImageView mIvCommunicate;
    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;
    @BindView(R.id.rl_not_selected)
    RelativeLayout mRlNotSelected;
    @BindView(R.id.rv_needs)
    RecyclerView mRvNeeds;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.rv_domain)
    RecyclerView mRvDomain;
    @BindView(R.id.view_fill)
    View mViewFill;
    @BindView(R.id.view_left)
    View mViewLeft;
    @BindView(R.id.view_right)
    View mViewRight;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.tv_index)
    TextView mTvIndex;

    /**
     * Both tag adapters are created only in the zero-tag branch of countTalentTagsFilterNum,
     * before getTalentFilterList is requested, because that callback writes into them.
     */
    private TagDemandAdapter mDemandAdapter;
    private TagResearchFieldAdapter mResearchFieldAdapter;
    private TalentsListAdapter talentsListAdapter;

    /**
     * 1-based number of the banner page now shown. It is reset to 1 on refresh and set by
     * onPageSelected. The broadcast handler uses it to find the current item.
     */
    private int index=1;
    /**
     * Ids of the checked demand tags. An id is added when its chip is checked and removed by value
     * when it is unchecked.
     */
    List<Integer> listDemand = new ArrayList<>();
    List<Integer> listResearchField = new ArrayList<>();
    /**
     * Items handed to the banner adapter: the dataList items, then at most one extra item of type
     * 1, or a single item of type 2 when the list is empty. It is cleared and refilled in place,
     * and each new adapter wraps this same list object.
     */
    List<TalentsListBean.DataBean> dataListAll = new ArrayList<>();
    /**
     * Talents from the last non-empty list response, or an empty list after an empty one. It stays
     * null until the first list response arrives.
     */
    private List<TalentsListBean.DataBean> dataList;

    public static TalentsFragment newInstance() {
        return new TalentsFragment();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_talents;
    }

    @Override
    protected void initInjector() {
        // Injection must come first, because the lines below already call mPresenter.
        DaggerTalentsComponent.builder()
                .applicationComponent(getAppComponent())
                .talentsModule(new TalentsModule(this))
                .build()
                .inject(this);
        // The flag defaults to false. It becomes true when the server reports a non-zero tag
        // count, or when the user taps yes in the guide dialog after saving.
        boolean isSelectedTalents = (boolean) SPUtil.get(getContext(), "is_selected_talents", false);
        if (!isSelectedTalents) {
            mPresenter.countTalentTagsFilterNum();
        } else {
            mRlNotSelected.setVisibility(View.GONE);
            mPresenter.getTalentsList();
        }
    }

    /**
     * A stored refresh status of 1 triggers one reload. It is written back to 0 first, so later
     * resumes do nothing until the status is set to 1 again.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("刷新","刷新6");
        StatusBarUtil.setStatusBarMode(getActivity(), Build.VERSION.SDK_INT < Build.VERSION_CODES.O,R.color.dt_color_1667);
        int status = (int) SPUtil.get(getActivity(), "contacts_refresh_status", 0);
        if (status == 1) {
            SPUtil.put(getActivity(), "contacts_refresh_status", 0);
            // The rebuilt list starts at its first page, so index must start there too, or the
            // indicator and buttons would point at a stale position.
            index = 1;
            boolean isSelectedTalents = (boolean) SPUtil.get(getContext(), "is_selected_talents", false);
            if (!isSelectedTalents) {
                Log.e("刷新","刷新2");
                mPresenter.countTalentTagsFilterNum();
            } else {
                Log.e("刷新","刷新3");
                mRlNotSelected.setVisibility(View.GONE);
                mPresenter.getTalentsList();
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * A non-success code does nothing. A tag count of zero shows the selection panel. Any other
     * count hides the panel, stores the flag and loads talents directly.
     */
    @Override
    public void countTalentTagsFilterNum(CountTalentTagsFilterNumBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData().getTagsNum() == 0) {
                // Clearing both id lists makes a repeat visit start with nothing checked, and
                // refreshStart then hides the start button.
                listDemand.clear();
                listResearchField.clear();
                refreshStart();
                mDemandAdapter = new TagDemandAdapter(mContext);
                // Chips flow into rows, and the gravity resolver centers every item.
                ChipsLayoutManager demandLayoutManager = ChipsLayoutManager.newBuilder(mContext)
                        .setChildGravity(Gravity.TOP)
                        .setScrollingEnabled(true)
                        .setGravityResolver(new IChildGravityResolver() {
                            @Override
                            public int getItemGravity(int position) {
                                return Gravity.CENTER;
                            }
                        })
                        .setOrientation(1)
                        .setRowStrategy(1)
                        .withLastRow(true)
                        .build();
                mRvNeeds.setLayoutManager(demandLayoutManager);
                mRvNeeds.setAdapter(mDemandAdapter);
                mDemandAdapter.addChildClickViewIds(R.id.cb_box);
                // Each tap flips three things together: the checkbox view, the item's selected
                // flag and the id list. They must stay in step, because the item flag decides
                // which branch runs on the next tap.
                mDemandAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (view.getId() == R.id.cb_box) {
                        CheckBox mCheckBox = (CheckBox) mDemandAdapter.getViewByPosition(position, R.id.cb_box);
                        if (mDemandAdapter.getItem(position).isSelected()) {
                            mCheckBox.setChecked(false);
                            mDemandAdapter.getItem(position).setSelected(false);
                            // Integer.valueOf selects remove(Object) rather than remove(int). For
                            // id 5 this removes the value 5, not the element at position 5.
                            listDemand.remove(Integer.valueOf(mDemandAdapter.getItem(position).getId()));
                            Log.e("保存","保存5");
                            refreshStart();
                        } else if (!mDemandAdapter.getItem(position).isSelected()) {
                            mCheckBox.setChecked(true);
                            mDemandAdapter.getItem(position).setSelected(true);
                            listDemand.add(mDemandAdapter.getItem(position).getId());
                            Log.e("保存","保存6");
                            refreshStart();
                        }
                        // The whole list is redrawn so the bound chips reflect the updated
                        // selected flags.
                        mDemandAdapter.notifyDataSetChanged();
                    }
                });
                // This mirrors the demand picker, but for research-field tags and
                // listResearchField.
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
                        .setOrientation(1)
                        .setRowStrategy(1)
                        .withLastRow(true)
                        .build();
                mRvDomain.setLayoutManager(ResearchFieldLayoutManager);
                mRvDomain.setAdapter(mResearchFieldAdapter);
                mResearchFieldAdapter.addChildClickViewIds(R.id.cb_box);
                // The toggle works like the demand one. Its refreshStart call checks both groups,
                // so a change here can show or hide the start button.
                mResearchFieldAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (view.getId() == R.id.cb_box) {
                        CheckBox mCheckBox = (CheckBox) mResearchFieldAdapter.getViewByPosition(position, R.id.cb_box);
                        if (mResearchFieldAdapter.getItem(position).isSelected()) {
                            mCheckBox.setChecked(false);
                            mResearchFieldAdapter.getItem(position).setSelected(false);
                            listResearchField.remove(Integer.valueOf(mResearchFieldAdapter.getItem(position).getId()));
                            Log.e("保存","保存7");
                            refreshStart();
                        } else if (!mResearchFieldAdapter.getItem(position).isSelected()) {
                            mCheckBox.setChecked(true);
                            mResearchFieldAdapter.getItem(position).setSelected(true);
                            listResearchField.add(mResearchFieldAdapter.getItem(position).getId());
                            Log.e("保存","保存8");
                            refreshStart();
                        }
                        mResearchFieldAdapter.notifyDataSetChanged();
                    }

                });
                // The listener is set here, but the button only appears once refreshStart sees at
                // least one id in each group.
                mTvStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This copies listDemand and appends the research field ids to the copy, so
                        // the list sent to saveTalentFilter holds both groups in one id list.
                        List<Integer> listSave = new ArrayList<>(listDemand);
                        listSave.addAll(listResearchField);
                        mPresenter.saveTalentFilter(listSave);
                    }
                });
                // The request comes after both adapters exist, since its callback fills them.
                mPresenter.getTalentFilterList();
                mRlNotSelected.setVisibility(View.VISIBLE);
            } else {
                mRlNotSelected.setVisibility(View.GONE);
                SPUtil.put(getContext(), "is_selected_talents", true);
                Log.e("刷新","刷新7");
                mPresenter.getTalentsList();
            }
        }
    }

    /**
     * The start button and filler need at least one id in each group. For example, 2 demand ids
     * and 0 field ids keep both hidden, and adding 1 field id shows them.
     */
    private void refreshStart() {
        if (listDemand.size()>0&&listResearchField.size()>0){
            mTvStart.setVisibility(View.VISIBLE);
            mViewFill.setVisibility(View.VISIBLE);
        }else {
            mTvStart.setVisibility(View.GONE);
            mViewFill.setVisibility(View.GONE);
        }
    }

    /**
     * Each adapter is replaced only when its returned list is non-empty, so a null or empty group
     * leaves that picker unchanged.
     */
    @Override
    public void getTalentFilterList(TalentFilterListBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData().getDemandList() != null && !EmptyUtils.isEmpty(bean.getData().getDemandList())) {
                mDemandAdapter.setList(bean.getData().getDemandList());
            }
            if (bean.getData().getResearchField() != null && !EmptyUtils.isEmpty(bean.getData().getResearchField())) {
                mResearchFieldAdapter.setList(bean.getData().getResearchField());
            }
        }
    }

    /**
     * On success, the panel is hidden and talents load at once. The selection flag is persisted
     * only in the dialog's yes callback, so until that tap the next setup takes the tag-count path
     * again. On failure, the server message is shown as a toast.
     */
    @Override
    public void saveTalentFilter(CommonJavaDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mRlNotSelected.setVisibility(View.GONE);
            mPresenter.getTalentsList();
            GuideDialog dialog = new GuideDialog(getContext());
            dialog.setYesOnclickListener(new GuideDialog.onYesOnclickListener() {
                @Override
                public void onYesClick() {
                    mTvStart.setVisibility(View.GONE);
                    dialog.dismiss();
                    SPUtil.put(getContext(), "is_selected_talents", true);
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * A non-empty result is stored and followed by a membership request, and the banner is built
     * in that callback. A non-success code does nothing.
     */
    @Override
    public void getTalentsList(TalentsListBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData().size()>0) {
                dataList = bean.getData();
                mPresenter.getUserMemberStatus();
            }else {
                // On an empty result the list holds only the type-2 placeholder, so an existing
                // list keeps none of its old items. dataList is emptied as well.
                dataList = new ArrayList<>();
                if (dataListAll.size() >= 1) {
                    dataListAll.clear();
                    dataListAll.add(new TalentsListBean.DataBean(2));
                } else {
                    dataListAll.add(new TalentsListBean.DataBean(2));
                }
                setTalentsListAdapter();
            }
        }
    }

    /**
     * dataListAll is rebuilt from dataList. For a non-member, one type-1 item is added after the
     * talents. For example, 3 talents give 4 pages, while the indicator still counts out of 3.
     */
    @Override
    public void getUserMemberStatus(UserMemberStatusBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            dataListAll.clear();
            if (bean.getData().getIsMember() == 1) {
                dataListAll.addAll(dataList);
            } else {
                dataListAll.addAll(dataList);
                dataListAll.add(new TalentsListBean.DataBean(1));
            }
            setTalentsListAdapter();
        }
    }

    @Override
    public void readTalent(CommonBooleanBean bean) {

    }

    /**
     * The indicator and bottom buttons are set up for the first page, then a new adapter is
     * attached each time the list is rebuilt. The indicator divides by dataList size, not
     * dataListAll size. With no talents it shows "(0)" and hides the bottom bar but keeps its
     * space.
     */
    private void setTalentsListAdapter() {
        if (dataList != null && dataList.size() > 0) {
            mTvIndex.setText("(" + index + "/" + dataList.size() + ")");
            mLinearBottom.setVisibility(View.VISIBLE);
            // The item-0 status picks the icon only while index is 1. At any other index the
            // expressed or communicated icon is shown.
            if (index == 1 && dataList.get(0).getLikeStatus() == 0) {
                mIvBeInterested.setImageResource(R.mipmap.icon_btn_be_interested);
            } else {
                mIvBeInterested.setImageResource(R.mipmap.icon_btn_expressed_intention);
            }
            // The first-page buttons always act on item 0. onPageSelected replaces these listeners
            // when the page changes.
            mIvBeInterested.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeInterestedUtils.getUserCertStatus(getContext(), 2, dataList.get(0).getTalentId(), dataList.get(0).getLikeStatus(), dataList.get(0).getChatStatus(), dataList.get(0).getUserId(), dataList.get(0).getRealName(), dataList.get(0).getPopUpStatus());
                }
            });
            if (index == 1 && dataList.get(0).getChatStatus() == 0) {
                mIvCommunicate.setImageResource(R.mipmap.icon_btn_communicate);
            } else {
                mIvCommunicate.setImageResource(R.mipmap.icon_btn_communicated);
            }
            mIvCommunicate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommunicateUtils.getUserCertStatus(getContext(), 2, dataList.get(0).getTalentId(), dataList.get(0).getPopUpStatus(), dataList.get(0).getUserId(), dataList.get(0).getRealName(), dataList.get(0).getChatStatus());
                }
            });
            // The first talent is reported as read at once, since no page-selected event fires for
            // the initial page.
            mPresenter.readTalent(dataList.get(0).getTalentId());
        } else {
            mTvIndex.setText("(0)");
            mLinearBottom.setVisibility(View.INVISIBLE);
        }

        // 初始化banner画廊效果
        mBanner.setBannerGalleryEffect(0, 24, 0, 0.85f);
        // The edge views start out in their first-page state, matching what onPageSelected sets
        // for position 0.
        mViewLeft.setVisibility(View.VISIBLE);
        mViewRight.setVisibility(View.GONE);
        // The new adapter wraps the shared dataListAll list. The publish click goes to the cert
        // status check with 6, and an item click opens the talent detail with its id.
        talentsListAdapter= new TalentsListAdapter(dataListAll, getContext());
        talentsListAdapter.setOnPublishClickListener(new TalentsListAdapter.OnPublishClickListener() {
            @Override
            public void onPublishClick() {
                CertStatusUtils.getUserCertStatus(getActivity(),6);
            }

            @Override
            public void onItemClick(int talentId) {
                Bundle bundle = new Bundle();
                bundle.putInt("talentId", talentId);
                startIntent(TalentsDetailActivity.class, bundle);
            }
        });
        // With looping turned off, a banner position equals its index in dataListAll, which the
        // page listener relies on.
        mBanner.setAdapter(talentsListAdapter,false);
        talentsListAdapter.notifyDataSetChanged();
        mBanner.addPageTransformer(new AlphaPageTransformer());

        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position is converted to the 1-based index kept everywhere else.
                index = position + 1;
                // Type-1 and type-2 items are not talents, so they get no like or communicate
                // buttons.
                if (dataListAll.get(index - 1).getItemType() == 1 || dataListAll.get(index - 1).getItemType() == 2) {
                    mLinearBottom.setVisibility(View.GONE);
                } else {
                    mLinearBottom.setVisibility(View.VISIBLE);
                    // dataList can be indexed with index - 1 here because the real talents come
                    // before any extra item in dataListAll, so on a type-0 page the positions in
                    // both lists match.
                    if (dataList.get(index - 1).getLikeStatus() == 0) {
                        mIvBeInterested.setImageResource(R.mipmap.icon_btn_be_interested);
                    } else {
                        mIvBeInterested.setImageResource(R.mipmap.icon_btn_expressed_intention);
                    }
                    mIvBeInterested.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BeInterestedUtils.getUserCertStatus(getContext(), 2, dataList.get(index - 1).getTalentId(), dataList.get(index - 1).getLikeStatus(), dataList.get(index - 1).getChatStatus(), dataList.get(index - 1).getUserId(), dataList.get(index - 1).getRealName(), dataList.get(index - 1).getPopUpStatus());
                        }
                    });
                    if (dataList.get(index - 1).getChatStatus() == 0) {
                        mIvCommunicate.setImageResource(R.mipmap.icon_btn_communicate);
                    } else {
                        mIvCommunicate.setImageResource(R.mipmap.icon_btn_communicated);
                    }
                    mIvCommunicate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommunicateUtils.getUserCertStatus(getContext(), 2, dataList.get(index - 1).getTalentId(), dataList.get(index - 1).getPopUpStatus(), dataList.get(index - 1).getUserId(), dataList.get(index - 1).getRealName(), dataList.get(index - 1).getChatStatus());
                        }
                    });
                    mPresenter.readTalent(dataList.get(index - 1).getTalentId());
                }
                // index exceeds the talent count only on an extra page, and this overrides the
                // visibility set above. For example, with 3 talents, page 4 shows "(3/3)". The
                // empty placeholder has index 1 and size 0, so it shows "(0/0)". In both cases the
                // bar is made invisible.
                if (index > dataList.size()) {
                    mTvIndex.setText("(" + dataList.size() + "/" + dataList.size() + ")");
                    mLinearBottom.setVisibility(View.INVISIBLE);
                } else {
                    mTvIndex.setText("(" + index + "/" + dataList.size() + ")");
                    mLinearBottom.setVisibility(View.VISIBLE);
                }
                // The first page shows the left view with gallery margins 0 and 24. The last page
                // shows the right view with margins 24 and 0. Middle pages hide both.
                if (position == 0) {
                    mViewLeft.setVisibility(View.VISIBLE);
                    mViewRight.setVisibility(View.GONE);
                    mBanner.setBannerGalleryEffect(0, 24, 0, 0.85f);
                } else if (position == dataListAll.size() - 1) {
                    mViewLeft.setVisibility(View.GONE);
                    mViewRight.setVisibility(View.VISIBLE);
                    mBanner.setBannerGalleryEffect(24, 0, 0, 0.85f);
                } else {
                    mViewLeft.setVisibility(View.GONE);
                    mViewRight.setVisibility(View.GONE);
                    mBanner.setBannerGalleryEffect(24, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Action 751 sets like status 1 on the current item and action 752 sets chat status 1, each
     * also switching its button icon. Both use talentsListAdapter and index, so they depend on the
     * banner having been built.
     */
    @Override
    protected void onReceiveBroadcast(int action, Bundle bundle) {
        super.onReceiveBroadcast(action, bundle);
        if (action == 751) {
            talentsListAdapter.getData(index - 1).setLikeStatus(1);
            mIvBeInterested.setImageResource(R.mipmap.icon_btn_expressed_intention);
        }
        if (action == 752) {
            talentsListAdapter.getData(index - 1).setChatStatus(1);
            mIvCommunicate.setImageResource(R.mipmap.icon_btn_communicated);
        }
    }
}
