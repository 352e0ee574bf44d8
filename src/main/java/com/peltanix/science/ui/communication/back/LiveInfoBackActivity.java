/*
 * Shows the HTML content of one live text entry whose id arrives in the launching intent.
 * initViews reads the id, and updateViews asks the injected TextBackPresenter to fetch that entry.
 * The presenter calls back getTextBack, which renders the content as rich text or shows the server
 * message as a toast.
 */
package com.peltanix.science.ui.communication.back;

import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.TextBackBean;
import com.peltanix.science.injector.components.DaggerTextBackComponent;
import com.peltanix.science.injector.modules.TextBackModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.zzhoujay.richtext.RichText;

/**
 * 功能：直播文本回看
 */
public class LiveInfoBackActivity extends BaseActivity<TextBackPresenter> implements ITextBackView {

    @BindView(R.id.tv_back_title)
    TextView mTvBackTitle;
    @BindView(R.id.tv_abstract)
    TextView mTvAbstract;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    /**
     * Id read from the intent extras; it stays 0 when the extra is absent and is passed to the
     * presenter unchanged.
     */
    private int liveTextId = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_text_back;
    }

    @Override
    protected void initInjector() {
        DaggerTextBackComponent
                .builder()
                .applicationComponent(getAppComponent())
                .textBackModule(new TextBackModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        liveTextId = getIntent().getExtras().getInt("liveTextId", 0);
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getTextBack(liveTextId);
    }

    @Override
    public void getTextBack(TextBackBean textBackBean) {
        // Only a success code renders content. Any other code shows the server message as a toast.
        // A success response whose data is null leaves the text view unchanged.
        if(textBackBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
            if(textBackBean.getData() != null) {
                RichText.fromHtml(textBackBean.getData().getContent()).into(mTvAbstract);
            }
        }else {
            ToastUtils.showToast(textBackBean.getMessage());
        }
    }
}
