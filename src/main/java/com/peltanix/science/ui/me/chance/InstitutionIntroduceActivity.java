/*
 * Lets the user edit an institution introduction of up to 1000 characters and hands the result
 * back to AddChanceActivity. The text arrives as an intent extra in initViews, a TextWatcher keeps
 * the counter label in step with every edit, and the right-hand title button validates the trimmed
 * text before returning it. Blank input is rejected with a toast and the screen stays open.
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

public class InstitutionIntroduceActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.et_info)
    EditText mEtInfo;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Holds the introduction as received from the intent, and later as the trimmed text being sent
     * back.
     */
    private String institutionIntroduce;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_institution_introduce;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        // The launching intent must carry an extras bundle, and a missing key falls back to the
        // empty string; for example, "abc" shows "3/1000" below.
        institutionIntroduce = getIntent().getExtras().getString("institutionIntroduce","");
        if (!TextUtils.isEmpty(institutionIntroduce)){
            mTvNum.setText(institutionIntroduce.length()+"/1000");
        }else {
            mTvNum.setText("0/1000");
        }
        // Setting the text here runs before initEvent registers the watcher, so the counter set
        // just above is not recomputed for the initial value.
        mEtInfo.setText(institutionIntroduce);
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvRight.setTextColor(getColor(R.color.dt_color_9500));
        // The activity itself receives the click and routes it through onClick by view id.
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
                // Recounts on every edit, so typing, pasting and deleting all update the label;
                // for example, 12 characters shows "12/1000".
                mTvNum.setText(editable.length()+"/1000");
                // Fires only when the length lands exactly on 1000, such as when the 1000th
                // character is typed.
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
                // Trimming means input made only of spaces counts as empty and is rejected below.
                institutionIntroduce = mEtInfo.getText().toString().trim();
                if (TextUtils.isEmpty(institutionIntroduce)){
                    ToastUtils.showToast("请输入机构介绍~");
                }else {
                    Intent intent = new Intent(InstitutionIntroduceActivity.this,AddChanceActivity.class);
                    // CLEAR_TOP targets the AddChanceActivity already in the task rather than
                    // stacking a second copy, so the extras reach that form.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("institutionIntroduce", institutionIntroduce);
                    // A type of 5 marks this result as the introduction; TalentRequirementActivity
                    // sends 3 for its own field.
                    intent.putExtra("type",5);
                    startActivity(intent);
                    // Finishing here keeps the editor from staying on the back stack after its
                    // text has been delivered.
                    finish();
                }

                break;
        }
    }
}
