/*
 * Screen for writing a letter with a title and content to one recipient, whose id comes from the
 * launching intent's extras. Two text watchers enable the title bar's send button while at least
 * one field has text. The title watcher also clips the title to 50 characters. Tapping send passes
 * the trimmed text and the recipient id to the presenter. The server's reply comes back through
 * sendMessage, which closes the screen on success or shows the server's message otherwise.
 */
package com.peltanix.science.ui.letter;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.injector.components.DaggerCreatePersonalLetterComponent;
import com.peltanix.science.injector.modules.CreatePersonalLetterModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ClearEditText;
import com.peltanix.science.widget.TitleView;

public class CreatePersonalLetterActivity extends BaseActivity<CreatePersonalLetterPresenter> implements ICreatePersonalLetterView {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_letter_title)
    ClearEditText mEtLetterTitle;
    @BindView(R.id.et_letter_content)
    ClearEditText mEtLetterContent;
    /**
     * Recipient id read from the intent extra "toId"; it is 0 when that key is absent.
     */
    private int toId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_create_personal_letter;
    }

    @Override
    protected void initInjector() {
        DaggerCreatePersonalLetterComponent.builder()
                .applicationComponent(getAppComponent())
                .createPersonalLetterModule(new CreatePersonalLetterModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        // getExtras() returns null when the intent carries no extras, so this needs a launching
        // Bundle; only a missing key falls back to 0.
        toId = getIntent().getExtras().getInt("toId", 0);
        mTvTitle.setOnBackClickListener(v -> finish());
        // Send starts disabled because both fields start empty; the watchers below turn it on.
        mTvRight.setEnabled(false);
        // The activity is the listener, and onClick picks the action by view id.
        mTvRight.setOnClickListener(this);
        initEvent();
    }

    private void initEvent() {
        mEtLetterTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Overlong input, e.g. 53 characters pasted at once, is cut to its first 50;
                // setText runs this watcher again with length 50, which passes the check.
                if (s.length() > 50) {
                    mEtLetterTitle.setText(s.subSequence(0, 50));
                    // Replacing the text moves the cursor, so it is put back at the end of the 50
                    // kept characters.
                    Selection.setSelection(mEtLetterTitle.getText(), 50);
                    ToastUtils.showToast("标题最大数为50");
                }
                // The title's own length counts whitespace while the content is trimmed, so a
                // title of only spaces still enables sending.
                if (s.length() > 0 || !TextUtils.isEmpty(mEtLetterContent.getText().toString().trim())) {
                    mTvRight.setEnabled(true);
                    mTvRight.setTextColor(getColor(R.color.dt_color_9500));
                } else {
                    mTvRight.setEnabled(false);
                    mTvRight.setTextColor(getColor(R.color.dt_color_c1d6));
                }
            }
        });
        mEtLetterContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the title watcher: here the content is counted untrimmed and the title
                // trimmed.
                if (s.length() > 0 || !TextUtils.isEmpty(mEtLetterTitle.getText().toString().trim())) {
                    mTvRight.setEnabled(true);
                    mTvRight.setTextColor(getColor(R.color.dt_color_9500));
                } else {
                    mTvRight.setEnabled(false);
                    mTvRight.setTextColor(getColor(R.color.dt_color_c1d6));
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the send button is matched by id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_right:
                // Both fields are trimmed before sending, and one may be empty because the button
                // needs text in only one field.
                mPresenter.sendMessage(mEtLetterTitle.getText().toString().trim(), mEtLetterContent.getText().toString().trim(), toId);
                break;
            default:
                break;
        }
    }

    @Override
    public void sendMessage(CommonDataBean bean) {
        // Only the success code closes the screen; any other code keeps the draft and shows the
        // server's message.
        if(bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
            ToastUtils.showToast("发送成功");
            finish();
        }else{
            ToastUtils.showToast(bean.getMessage());
        }
    }
}
