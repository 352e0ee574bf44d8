/*
 * Screen that lists literature either for one day or historically, chosen by the type extra, with
 * pull-to-refresh and load-more backed by PaperTotalPresenter. initInjector reads the intent
 * extras and builds the presenter through Dagger, passing this activity as the view along with the
 * same type. initViews wires the title, header text, language toggle and adapter, and updateViews
 * triggers the first getData. The presenter calls back into loadData for page 1 and loadMoreData
 * for later pages. Tapping a row or its comment area opens SearchDetailActivity with the item's
 * translatedId, and the is_chinese preference is read at start and flipped by the toggle.
 */
package com.peltanix.science.ui.paper;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.PaperTotalAdapter;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.injector.components.DaggerPaperTotalComponent;
import com.peltanix.science.injector.modules.PaperTotalModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @function :每日收录文献/部分历史收录文献
 */

public class PaperTotalActivity extends BaseActivity<PaperTotalPresenter> implements ILoadDataView<PaperListBean> {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_selected)
    TextView mTvSelected;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_change)
    ImageView mIvChange;
    /**
     * Created in initViews; loadData replaces its list and loadMoreData appends to it.
     */
    private PaperTotalAdapter mAdapter;
    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * Read from the intent and handed to PaperTotalModule, so the presenter and this screen use
     * the same value.
     */
    private int type;
    private String date;
    private String headerTitle;
    /**
     * Article count shown in the header; it is 0 when the extra is absent.
     */
    private int count;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_paper_total;
    }

    @Override
    protected void initInjector() {
        // type has to be read before the module below is built, because the module receives it.
        Bundle extras = getIntent().getExtras();
        type = extras.getInt("type", 3);
        date = extras.getString("date");
        headerTitle = extras.getString("title");
        count = extras.getInt("count", 0);
        DaggerPaperTotalComponent.builder()
                .applicationComponent(getAppComponent())
                .paperTotalModule(new PaperTotalModule(this, type))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // type 1：每日收录
        if (type == 1) {
            // The date extra is put in front of the title only for the daily list; the other title
            // ignores date.
            mTvTitle.setTitle(date + "收录文献");
        } else {
            mTvTitle.setTitle("历史收录文献");
        }
        // Builds a header in mixed colors: the fixed text in gray and headerTitle in the default
        // color. Example: headerTitle "AI" and count 12 render as gray "共收录 ", then "AI", then
        // gray "领域12篇文献". A null headerTitle is joined as the text "null".
        mTvSelected.setText(Html.fromHtml("<font color='#959AAF'>共收录 </font>" + headerTitle + "<font color='#959AAF'>领域" + count + "篇文献</font>"));
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The icon shows the language the user can switch to: with is_chinese true the English
        // icon is set, otherwise the Chinese one. The click handler below keeps this pairing.
        if ((Boolean) SPUtil.get(this, "is_chinese", false)){
            mIvChange.setImageResource(R.mipmap.icon_cut_english);
        }else{
            mIvChange.setImageResource(R.mipmap.icon_cut_chinese);
        }
        mAdapter = new PaperTotalAdapter(PaperTotalActivity.this,true);
        // Pull-to-refresh passes true so the presenter skips its loading indicator; load-more asks
        // the presenter for its next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //防止刷新闪屏
        mRecyclerView.setItemAnimator(null);
        //设置空布局
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(PaperTotalActivity.this, "暂无相关数据~", mRecyclerView, R.mipmap.ic_launcher, null));

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //跳转到搜索详情
                Bundle bundle = new Bundle();
                // Row taps open the detail screen with isComment false and the comment area below
                // passes true; both send the id as a string.
                bundle.putString("translatedId",String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                bundle.putBoolean("isComment",false);
                startIntent(SearchDetailActivity.class,bundle);
            }
        });

        // Child clicks are delivered only for ids registered here, so the linear_comment case in
        // the listener depends on this line.
        mAdapter.addChildClickViewIds(R.id.linear_comment);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //去往评论
                    case R.id.linear_comment:
                        Bundle bundle = new Bundle();
                        bundle.putString("translatedId",String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                        bundle.putBoolean("isComment",true);
                        startIntent(SearchDetailActivity.class,bundle);
                        break;
                    default:
                        break;
                }
            }

        });


        // Flips the shared is_chinese preference, swaps the icon to match, then refreshes the
        // adapter so every row is bound again under the new setting.
        mIvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((Boolean) SPUtil.get(PaperTotalActivity.this, "is_chinese", false)) {
                    SPUtil.put(PaperTotalActivity.this, "is_chinese", false);
                    mIvChange.setImageResource(R.mipmap.icon_cut_chinese);
                } else {
                    SPUtil.put(PaperTotalActivity.this, "is_chinese", true);
                    mIvChange.setImageResource(R.mipmap.icon_cut_english);
                }
                mAdapter.notifyDataSetChanged();
            }
        });


    }

    @Override
    protected void updateViews(boolean isSetContentView) {
        // The first load goes through getData with isSetContentView as isRefresh; when that is
        // true, the presenter shows no loading indicator.
        mPresenter.getData(isSetContentView);
    }

    @Override
    public void loadData(PaperListBean data) {
        // A missing data object and an empty item list are handled the same way: the empty view is
        // enabled, the list is cleared and the language toggle is hidden.
        if (data.getData()!=null){
            if (!EmptyUtils.isEmpty(data.getData().getItems())){
                mAdapter.setList(data.getData().getItems());
            }else{
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
                mIvChange.setVisibility(View.GONE);
            }
        }else{
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
            mIvChange.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadMoreData(PaperListBean data) {
        // Non-empty pages are appended; a null or empty page marks the end, so the footer stops
        // offering to load more.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())){
            mAdapter.addData(data.getData().getItems());
        }else{
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Ends the current load-more and tells the refresh layout that no further data exists.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
