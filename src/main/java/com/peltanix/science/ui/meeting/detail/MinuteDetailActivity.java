/*
 * Shows one meeting minute. initInjector reads the minute id from the "minute_id" extra and builds
 * the component that injects this screen. updateViews asks the presenter for that minute. The
 * presenter hands the server's answer back through loadMinuteDetail, which fills the header and
 * body or toasts the server's message.
 */
package com.peltanix.science.ui.meeting.detail;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.MeetingMinutesDetailBean;
import com.peltanix.science.injector.components.DaggerMinuteDetailComponent;
import com.peltanix.science.injector.modules.MinuteDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.zzhoujay.richtext.RichText;

/**
 * One minute of a finished meeting, opened from the meeting's detail by "minute_id": the meeting,
 * its writer and time, and the minute's text.
 */
public class MinuteDetailActivity extends BaseActivity<MinuteDetailPresenter> implements IMinuteDetailView {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_meeting_title)
    TextView mTvMeetingTitle;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    private int minuteId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_minute_detail;
    }

    @Override
    protected void initInjector() {
        // A missing extra gives 0, and 0 is then sent on as the minute id as it is.
        minuteId = getIntent().getExtras().getInt("minute_id", 0);
        // The module is given this activity, and inject(this) fills this screen's injected fields;
        // until it runs they are unset.
        DaggerMinuteDetailComponent.builder()
                .applicationComponent(getAppComponent())
                .minuteDetailModule(new MinuteDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // A first load and a refresh take the same path: the minute is fetched anew by its id each
        // time.
        mPresenter.getMinuteDetail(minuteId);
    }

    @Override
    public void loadMinuteDetail(MeetingMinutesDetailBean bean) {
        // Both a success code and a data object are needed. A success answer with null data falls
        // to the toast branch and shows the server's message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            MeetingMinutesDetailBean.DataBean data = bean.getData();
            mTvMeetingTitle.setText(data.getTitle());
            GlideUtil.displayImageAvatar(this, data.getAvatar(), mIvHead);
            mTvName.setText(data.getUserName());
            mTvTime.setText(data.getTime());
            // HTML content wins. When getContent is non-empty, RichText parses it into mTvContent.
            // Only an empty or null content falls back to the plain getContentStr text.
            if (!TextUtils.isEmpty(data.getContent())) {
                RichText.fromHtml(data.getContent()).into(mTvContent);
            } else {
                mTvContent.setText(data.getContentStr());
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }
}
