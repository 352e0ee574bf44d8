/*
 * Runs a search screen that switches between a start panel, which shows saved search history as
 * tappable tags, and a results panel, which holds four tabbed category lists. Any edit to the
 * search field returns to the start panel and reloads the history. Pressing Enter or tapping a
 * history tag saves the keyword and shows the results panel. It then requests per-category counts,
 * and a successful reply rebuilds the pager and the tab titles. SearchHistoryUtil holds the stored
 * history, and listHistory and adapterHistory are replaced on each reload rather than edited in
 * place.
 */
package com.peltanix.science.ui.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.meeting.MyPagerAdapter;
import com.peltanix.science.bean.KeywordCountBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.search.circle.SearchCircleFragment;
import com.peltanix.science.ui.search.follow.SearchFollowFragment;
import com.peltanix.science.ui.search.live.SearchScienceLiveFragment;
import com.peltanix.science.ui.search.paper.SearchPaperCommunicationFragment;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.SearchHistoryUtil;
import com.peltanix.science.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchAllActivity extends BaseActivity<IBasePresenter> {

    /**
     * Assigned in initViews, so getInstance returns null until the first initViews call has run.
     */
    public static SearchAllActivity instance = null;
    /**
     * Holds the last keyword passed to searchResults; it is null before the first search and is
     * publicly readable.
     */
    public String searchInfo;
    @BindView(R.id.mSearchEt)
    EditText mSearchEt;

    @BindView(R.id.linear_cancle)
    LinearLayout mLinearCancle;

    @BindView(R.id.linear_clear_text)
    LinearLayout mLinearClearText;

    @BindView(R.id.linear_delete_history)
    LinearLayout mLinearDeleteHistory;

    @BindView(R.id.linear_history)
    LinearLayout mLinearHistory;

    @BindView(R.id.linear_init)
    LinearLayout mLinearInit;

    @BindView(R.id.linear_results)
    LinearLayout mLinearResults;


    @BindView(R.id.mTagHistory)
    TagFlowLayout mTagHistory;

    @BindView(R.id.stl_label)
    SlidingTabLayout mStlLabel;

    @BindView(R.id.vp_label)
    ViewPager mVpLabel;
    /**
     * Null until a history load finds at least one entry; after that, each non-empty load builds a
     * new adapter.
     */
    private TagAdapter<String> adapterHistory;
    /**
     * Reassigned to the list SearchHistoryUtil returns on each getSearchHistory call, so the tag
     * click listener reads from whichever list is current when the tag is tapped.
     */
    private List<String> listHistory = new ArrayList<>();

    public static SearchAllActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_all;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        instance = this;
        // Fills the history panel as soon as the screen opens, before any listener can fire.
        getSearchHistory();
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is shown only while the field holds text, whitespace included;
                // an empty field hides it.
                if (TextUtils.isEmpty(charSequence)) {
                    mLinearClearText.setVisibility(View.GONE);
                } else {
                    mLinearClearText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit lands here, including clear() and the setText from a history tag, so
                // the start panel is shown and the history is reloaded each time.
                mLinearInit.setVisibility(View.VISIBLE);
                mLinearResults.setVisibility(View.GONE);
                getSearchHistory();
            }
        });
        mLinearClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clear() fires the TextWatcher, which already switches back to the start panel
                // before this history reload.
                mSearchEt.getText().clear();
                getSearchHistory();
            }
        });
        mLinearCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden only if it is showing, and the screen closes either way.
                if (KeyBordUtil.isSoftInputShow(SearchAllActivity.this)) {
                    KeyBordUtil.closeKeybord(mSearchEt, SearchAllActivity.this);
                }
                finish();
            }
        });
        mSearchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes both key down and key up for Enter; only key down searches, so a press
                // runs the search (or the empty-case toast) once.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    // The text is trimmed, so whitespace-only input counts as empty and gets the
                    // toast instead of a search.
                    if (!TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                        KeyBordUtil.closeKeybord(mSearchEt, SearchAllActivity.this);
                        searchResults(mSearchEt.getText().toString().trim());
                    } else {
                        ToastUtils.showToast("请输入关键词");
                    }
                    return true;
                }
                return false;
            }
        });

        mLinearDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wipes the stored history first, then empties the in-memory list and refreshes
                // the tags before hiding the panel.
                SearchHistoryUtil.clearSearchHistoryAll();
                listHistory.clear();
                adapterHistory.notifyDataChanged();
                mLinearHistory.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    public void getSearchHistory() {
        // Precondition: the call must return a non-null list, since size() is called on it
        // directly.
        listHistory = SearchHistoryUtil.getSearchHistoryAll();
        if (listHistory.size() != 0) {
            mLinearHistory.setVisibility(View.VISIBLE);
            adapterHistory = new TagAdapter<String>(listHistory) {
                @Override
                public View getView(FlowLayout parent, int position, String dataBean) {
                    TextView view = (TextView) LayoutInflater.from(SearchAllActivity.this).inflate(R.layout.item_search_history, parent, false);
                    view.setText(dataBean);
                    return view;
                }
            };
            mTagHistory.setAdapter(adapterHistory);
            mTagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Order matters here: setText triggers afterTextChanged, which shows the start
                    // panel. searchResults runs after that and shows the results panel, so the
                    // results panel is the one left visible.
                    mSearchEt.setText(listHistory.get(position));
                    // Puts the cursor after the last character, for example at index 5 for a
                    // 5-letter keyword.
                    mSearchEt.setSelection(listHistory.get(position).length());
                    searchResults(listHistory.get(position));
                    return false;
                }
            });
        } else {
            mLinearHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Steps run in order: hide the keyboard, save the keyword, record searchInfo, swap the panels,
     * then request counts. The tabs fill in only when the network reply arrives.
     */
    private void searchResults(String key) {
        if (KeyBordUtil.isSoftInputShow(this)) {
            KeyBordUtil.closeKeybord(mSearchEt, this);
        }
        SearchHistoryUtil.savaSearchWordAll(key);
        searchInfo = key;
        mLinearInit.setVisibility(View.GONE);
        mLinearResults.setVisibility(View.VISIBLE);
        getKeywordCount(key);
    }

    /**
     * Cleared before each rebuild, so it holds exactly the four fragments from the latest
     * successful reply.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    // Loads per-category result counts and builds one tab per category.
    public void getKeywordCount(String keyword) {
        // Replies whose code is not the success code leave the pager and tabs as they were.
        RetrofitService.getCountByKeyword(keyword).subscribe(new Observer<KeywordCountBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(KeywordCountBean bean) {
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    // Titles follow the same order as the fragments added below, and each title
                    // carries its count in parentheses. For example, counts 3, 0, 5 and 2 give
                    // titles ending in (3), (0), (5) and (2).
                    String[] mTitles = {"小组(" + bean.getData().getPostsCount() + ")", "用户(" + bean.getData().getUserCount() + ")", "直播(" + bean.getData().getLiveCount() + ")", "论文(" + bean.getData().getSelectedCount() + ")"};
                    Fragment mCircleListFragment = SearchCircleFragment.newInstance();
                    Fragment mUserListFragment = SearchFollowFragment.newInstance();
                    Fragment mLiveListFragment = SearchScienceLiveFragment.newInstance();
                    Fragment mPaperListFragment = SearchPaperCommunicationFragment.newInstance();
                    mFragments.clear();
                    mFragments.add(mCircleListFragment);
                    mFragments.add(mUserListFragment);
                    mFragments.add(mLiveListFragment);
                    mFragments.add(mPaperListFragment);
                    // Each successful reply creates new fragments and a new adapter, rather than
                    // updating the existing pages.
                    mVpLabel.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragments, mTitles));
                    mStlLabel.setViewPager(mVpLabel);
                    // The limit equals the fragment count, here 4, so every tab page stays in
                    // memory once it has been created.
                    mVpLabel.setOffscreenPageLimit(mFragments.size());
                    // Marks the first tab as selected in the tab strip to match the pager's first
                    // page.
                    mStlLabel.onPageSelected(0);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
