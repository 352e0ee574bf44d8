/*
 * Shows four entry links and an explanation list loaded from the server. Each link checks the
 * stored login state when clicked: with a user logged in it opens its screen, otherwise it starts
 * a one-key login instead. initViews first issues the explanation request, and only a response
 * carrying the success code fills the title and the list. Responses with other codes, and errors,
 * leave both views as the layout defines them. The view fields are assigned by
 * KnowledgeFragment_ViewBinding before initViews can use them.
 */
package com.peltanix.science.ui.knowledge;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.ExplainAdapter;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.article.ArticleListActivity;
import com.peltanix.science.ui.importphonefile.ImportPhoneFileSelectionMethodActivity;
import com.peltanix.science.ui.knowledge.database.DatabaseActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.note.NoteAndMinutesActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class KnowledgeFragment extends BaseFragment<IBasePresenter> {
    @BindView(R.id.tv_database)
    TextView mTvDatabase;
    @BindView(R.id.tv_my_notes)
    TextView mTvMyNotes;
    @BindView(R.id.tv_my_release)
    TextView mTvMyRelease;
    @BindView(R.id.tv_file_import)
    TextView mTvFileImport;
    @BindView(R.id.tv_explain_title)
    TextView mTvExplainTitle;
    @BindView(R.id.rv_explain)
    RecyclerView mRvExplain;
    /**
     * Stays null until a successful explanation response arrives, since it is only created in
     * getExplain.
     */
    private ExplainAdapter mExplainAdapter;

    public static KnowledgeFragment newInstance() {
        return new KnowledgeFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_knowledge;
    }

    /**
     * Nothing is injected here, so this fragment gets no presenter.
     */
    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        getExplain();
        mTvDatabase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is checked on each click rather than once at setup, so a login completed
                // after the fragment is built takes effect on the next tap.
                if (ProfileManager.getInstance().isLogin()) {
                    startIntent(DatabaseActivity.class);
                } else {
                    // The same login flow, with the same constructor arguments, is used by all
                    // four links.
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(getContext(), 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
        mTvMyNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    startIntent(NoteAndMinutesActivity.class);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(getContext(), 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
        mTvMyRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    startIntent(ArticleListActivity.class);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(getContext(), 0);
                    oneKeyLogin.initOneKeyLogin();
                }

            }
        });
        mTvFileImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    startIntent(ImportPhoneFileSelectionMethodActivity.class);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(getContext(), 0);
                    oneKeyLogin.initOneKeyLogin();
                }

            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    void getExplain() {
        // The result is handled only through onNext; nothing else is kept from the subscription.
        RetrofitService.getExplain(2).subscribe(new Observer<ExplainBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ExplainBean bean) {
                // Any other code skips the whole block, so the title keeps its layout text and the
                // list stays without an adapter.
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    mTvExplainTitle.setText(bean.getData().getTitle());
                    // Every successful response builds a new adapter and layout manager, replacing
                    // whatever the RecyclerView held before.
                    mExplainAdapter = new ExplainAdapter(getActivity());
                    mRvExplain.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mRvExplain.setAdapter(mExplainAdapter);
                    mExplainAdapter.setList(bean.getData().getContentList());
                }
            }

            // Errors are ignored here; the user sees no message and the list stays empty.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
