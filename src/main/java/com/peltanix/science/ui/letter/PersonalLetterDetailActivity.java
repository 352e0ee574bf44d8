/*
 * Displays one letter whose id comes from the intent extra "letterId". initViews reads the id,
 * updateViews asks the presenter for the letter, and the reply comes back through loadDetail. The
 * title and content views each hide when their text is empty, while the send time is always set.
 */
package com.peltanix.science.ui.letter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.PrivateLetterDetailBean;
import com.peltanix.science.injector.components.DaggerPersonalLetterDetailComponent;
import com.peltanix.science.injector.modules.PersonalLetterDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.widget.TitleView;

public class PersonalLetterDetailActivity extends BaseActivity<PersonalLetterDetailPresenter> implements IPersonalLetterDetailView {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_letter_title)
    TextView mTvLetterTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private int letterId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_personal_letter_detail;
    }

    @Override
    protected void initInjector() {
        DaggerPersonalLetterDetailComponent.builder()
                .applicationComponent(getAppComponent())
                .personalLetterDetailModule(new PersonalLetterDetailModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        // An intent without extras makes getExtras() return null here; a missing key gives 0.
        letterId = getIntent().getExtras().getInt("letterId", 0);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The refresh flag is ignored; each call fetches the same letter again.
        mPresenter.getLetterDetail(letterId);
    }

    @Override
    public void loadDetail(PrivateLetterDetailBean bean) {
        // A failure code or a missing body leaves the views unchanged.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null){
            refreshUI(bean.getData());
        }
    }

    private void refreshUI(PrivateLetterDetailBean.DataBean bean){
        if(!TextUtils.isEmpty(bean.getTitle())){
            mTvLetterTitle.setVisibility(View.VISIBLE);
            mTvLetterTitle.setText(bean.getTitle());
        }else{
            mTvLetterTitle.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(bean.getContent())){
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(bean.getContent());
        }else{
            mTvContent.setVisibility(View.GONE);
        }

        // The time is set even when it is empty, and its view keeps its visibility.
        mTvTime.setText(bean.getSendTime());
    }
}
