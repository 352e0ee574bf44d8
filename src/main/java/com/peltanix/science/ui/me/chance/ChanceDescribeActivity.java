/*
 * Lets the user edit a chance description, shown against a 1000-character counter, and sends it
 * back to AddChanceActivity. initViews reads the current text from the "chanceDescribe" extra,
 * fills the editor and counter, and wires the back and right-hand buttons. A TextWatcher keeps the
 * counter current as the user types. Tapping the right button trims the text; if anything is left,
 * it starts AddChanceActivity with FLAG_ACTIVITY_CLEAR_TOP, passes the text and type 1, and
 * finishes.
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

public class ChanceDescribeActivity extends BaseActivity<IBasePresenter> {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.et_info)
    EditText mEtInfo;
    @BindView(R.id.tv_num)
    TextView mTvNum;

    /**
     * Holds the text received at start, then the trimmed text that is sent back.
     */
    private String chanceDescribe;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_chance_describe;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initViews() {
        // The launching intent must carry extras; the "" default covers only a missing key.
        chanceDescribe = getIntent().getExtras().getString("chanceDescribe", "");
        // For example, a 25-character description shows "25/1000".
        if (!TextUtils.isEmpty(chanceDescribe)) {
            mTvNum.setText(chanceDescribe.length() + "/1000");
        } else {
            mTvNum.setText("0/1000");
        }
        mEtInfo.setText(chanceDescribe);


        // Back closes the screen without sending anything, so AddChanceActivity keeps its earlier
        // description.
        mTvTitle.setOnBackClickListener(v -> finish());


        mTvRight.setTextColor(getColor(R.color.dt_color_9500));
        // Routes the tap to onClick below.
        mTvRight.setOnClickListener(this);

        initEvent();
    }


    private void initEvent() {

        mEtInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Counts raw length, including leading and trailing spaces that the save step
                // trims away.
                mTvNum.setText(s.length() + "/1000");

                // The toast fires only when the length lands exactly on 1000, not for other
                // lengths.
                if (s.length() == 1000) {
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

        switch (v.getId()) {
            case R.id.tv_right:

                // Trimming makes input of only spaces count as empty.
                chanceDescribe = mEtInfo.getText().toString().trim();

                if (TextUtils.isEmpty(chanceDescribe)) {
                    ToastUtils.showToast("请输入机会描述~");
                } else {
                    Intent intent = new Intent(this, AddChanceActivity.class);
                    // CLEAR_TOP removes the activities above an existing AddChanceActivity in the
                    // task, so this screen does not stay on the back stack. How the target
                    // receives the extras depends on its launch mode.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    intent.putExtra("chanceDescribe", chanceDescribe);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();
                }

                break;
        }

    }
}
