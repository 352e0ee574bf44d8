/*
 * Lists the materials shared in a live room and opens the one the user taps. The type argument set
 * by newInstance tells updateViews which live activity's static instance supplies the live id. The
 * injected LivingDataSharePresenter then fetches the list and calls back getInformationList, which
 * fills the adapter or shows the empty view. A tap is routed by the item's type: type 1 files open
 * a PDF preview or a file viewer, type 2 opens a search detail page, type 3 opens an article page,
 * and any other type opens a web view.
 */
package com.peltanix.science.ui.living;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.living.LivingDataShareAdapter;
import com.peltanix.science.bean.RelatedDataListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerLivingDataShareComponent;
import com.peltanix.science.injector.modules.LivingDataShareModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.importphonefile.ImportFileActivity;
import com.peltanix.science.ui.knowledge.PreviewActivity;
import com.peltanix.science.ui.login.WebViewActivity;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.FileChooseUtil;

public class DataShareFragment extends BaseFragment<LivingDataSharePresenter> implements ILivingDataShareView{

    /**
     * Set to the fragment that most recently ran initViews and returned by getInstance; it is not
     * set before initViews runs.
     */
    public static DataShareFragment instance=null;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    public LivingDataShareAdapter mLivingDataShareAdapter;

    /**
     * A value of 1, 2 or 3 selects ScienceLivingActivity, DailyCommunicationLivingActivity or
     * PullFlowLiveActivity as the live id source; any other value fetches nothing.
     */
    private int type = 0;

    public static DataShareFragment getInstance(){
        return instance;
    }

    /**
     * The type is stored in the arguments Bundle, which Android restores when it recreates the
     * fragment.
     */
    static DataShareFragment newInstance(int type){
        DataShareFragment fragment = new DataShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_members_list;
    }

    @Override
    protected void initInjector() {
        // The component is built around a module that holds this view, and inject fills this
        // fragment's injected members.
        DaggerLivingDataShareComponent.builder()
                .applicationComponent(getAppComponent())
                .livingDataShareModule(new LivingDataShareModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        instance=this;
        Bundle mBundle = getArguments();
        // Arguments are required, so the fragment must be created through newInstance.
        if (mBundle==null){
            throw new AssertionError();
        }
        type = mBundle.getInt("type");
        mLivingDataShareAdapter = new LivingDataShareAdapter(getActivity());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The empty view appears only after getInformationList enables it with setUseEmpty(true).
        mLivingDataShareAdapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无数据~", mRecyclerView, R.mipmap.icon_no_database, null));
        mRecyclerView.setAdapter(mLivingDataShareAdapter);
        mLivingDataShareAdapter.setOnItemClickListener(((adapter, view, position) -> {
            // For type 1 the file kind comes from FileChooseUtil.getTypeName on the URL. For
            // example, a URL whose type name is "pdf" opens PreviewActivity with type 2; anything
            // else opens ImportFileActivity with type 3, together with title and size.
            if (mLivingDataShareAdapter.getItem(position).getType() == 1) {
                if(FileChooseUtil.getTypeName(mLivingDataShareAdapter.getItem(position).getUrl()).equals("pdf")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path",mLivingDataShareAdapter.getItem(position).getUrl());
                    bundle.putInt("type",2);
                    bundle.putInt("selfCreated",mLivingDataShareAdapter.getItem(position).getSelfCreated());
                    // The object id is sent as a String, which matches the string-typed ids in the
                    // other branches.
                    bundle.putString("id", String.valueOf(mLivingDataShareAdapter.getItem(position).getObjectId()));
                    startIntent(PreviewActivity.class,bundle);
                } else {
                    Intent intent = new Intent(getContext(), ImportFileActivity.class);
                    intent.putExtra("uri", mLivingDataShareAdapter.getItem(position).getUrl());
                    intent.putExtra("type", 3);
                    intent.putExtra("title", mLivingDataShareAdapter.getItem(position).getTitle());
                    intent.putExtra("size", mLivingDataShareAdapter.getItem(position).getSize());
                    intent.putExtra("selfCreated", mLivingDataShareAdapter.getItem(position).getSelfCreated());
                    intent.putExtra("id", String.valueOf(mLivingDataShareAdapter.getItem(position).getObjectId()));
                    startActivity(intent);
                }
            } else if (mLivingDataShareAdapter.getItem(position).getType() == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("translatedId", String.valueOf(mLivingDataShareAdapter.getItem(position).getObjectId()));
                bundle.putBoolean("isComment",false);
                startIntent(SearchDetailActivity.class,bundle);
            } else if (mLivingDataShareAdapter.getItem(position).getType() == 3) {
                // Sets the detail flag in ProfileManager before the article page is started.
                ProfileManager.getInstance().setIsDetail(true);
                Bundle bundle = new Bundle();
                bundle.putString("articleId", String.valueOf(mLivingDataShareAdapter.getItem(position).getObjectId()));
                bundle.putBoolean("isComment",false);
                startIntent(ArticleDetailActivity.class,bundle);
            } else {
                // In the fallback branch the web view receives an empty title and the item's URL.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("intent_title", "");
                intent.putExtra("intent_url", mLivingDataShareAdapter.getItem(position).getUrl());
                intent.putExtra("intent_type",2);
                startActivity(intent);
            }
        }));
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        if (type == 1) {
            // The live id is a String field on the chosen activity and is parsed with
            // Integer.parseInt, so that activity's static instance must exist and its id must be
            // numeric, otherwise this throws.
            mPresenter.getInformationList(Integer.parseInt(ScienceLivingActivity.getInstance().mLiveId));
        }else if (type == 2) {
            mPresenter.getInformationList(Integer.parseInt(DailyCommunicationLivingActivity.getInstance().mLiveId));
        }else if(type == 3){
            mPresenter.getInformationList(Integer.parseInt(PullFlowLiveActivity.getInstance().mLiveId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void getInformationList(RelatedDataListBean bean) {
        // Only a success code changes the list; any other code leaves the current items in place.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
            if(!EmptyUtils.isEmpty(bean.getData())){
                mLivingDataShareAdapter.setList(bean.getData());
            }else{
                // The list is cleared before the empty view is enabled, so old items do not stay
                // visible next to the empty view.
                mLivingDataShareAdapter.setList(null);
                mLivingDataShareAdapter.setUseEmpty(true);
            }
        }
    }
}
