/*
 * Lets the user edit a talent requirement text of up to 1000 characters and sends it back to
 * AddChanceActivity. The value arrives as an intent extra in initViews, and a TextWatcher keeps
 * the counter label in step with every edit. The right-hand title button returns the trimmed text
 * with type 3, even when that text is empty.
 */
package com.peltanix.science.ui.me.chance;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

public class TalentRequirementActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.et_info)
    EditText mEtInfo;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Holds the requirement as received from the intent, and later as the trimmed text being sent
     * back.
     */
    private String talentRequirement;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_talent_requirement;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // The launching intent must carry an extras bundle, and a missing key falls back to the
        // empty string.
        talentRequirement = getIntent().getExtras().getString("talentRequirement","");
        if (!TextUtils.isEmpty(talentRequirement)){
            mTvNum.setText(talentRequirement.length()+"/1000");
        }else {
            mTvNum.setText("0/1000");
        }
        // This runs before initEvent adds the watcher, so the counter set above is the one shown
        // for the initial text.
        mEtInfo.setText(talentRequirement);
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvRight.setTextColor(getColor(R.color.dt_color_9500));
        mTvRight.setOnClickListener(this);
        initEvent();
    }

    private void initEvent() {
        mEtInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recounts after each edit; for example, deleting down to 7 characters shows
                // "7/1000".
                mTvNum.setText(editable.length()+"/1000");
                // Fires only when the length lands exactly on 1000.
                if (editable.length() == 1000){
                    ToastUtils.showToast(getString(R.string.dt_limit_str));
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_right:
                // Unlike the introduction screen, nothing checks for emptiness here, so the
                // trimmed text can be empty and still be sent.
                talentRequirement = mEtInfo.getText().toString().trim();
                Intent intent = new Intent(TalentRequirementActivity.this,AddChanceActivity.class);
                // CLEAR_TOP targets the AddChanceActivity already in the task, so the extras reach
                // that form.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("talentRequirement", talentRequirement);
                // A type of 3 tells AddChanceActivity that the extra carries the talent
                // requirement.
                intent.putExtra("type",3);
                startActivity(intent);
                finish();
                break;
        }
    }
}
