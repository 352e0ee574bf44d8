/*
 * Shows the list of country calling codes and hands the chosen code to one of three screens.
 * initViews reads the launch type and wires the list and its click handler. updateViews then loads
 * the codes through RetrofitService into the adapter. Picking an item starts the screen chosen by
 * type, puts the code in the "code" extra and closes this one.
 */
package com.peltanix.science.ui.register;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.AreaCodeAdapter;
import com.peltanix.science.bean.AreaCodeBean;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.IBasePresenter;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.login.OtherPhoneLoginActivity;
import com.peltanix.science.ui.register.claim.ClaimScholarDetailSecondActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AreaCodeActivity extends BaseActivity<IBasePresenter> {

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    private AreaCodeAdapter mAreaCodeAdapter;
    /**
     * Launch mode from the "type" extra. 1 goes back to phone login, 2 to RegisterSixActivity, and
     * any other value to ClaimScholarDetailSecondActivity.
     */
    private int type;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_area_code;
    }

    @Override
    protected void initInjector() {

    }


    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        // The launching intent must carry extras; a missing "type" key reads as 0 and so takes the
        // ClaimScholarDetailSecondActivity branch.
        type = getIntent().getExtras().getInt("type");
        mAreaCodeAdapter = new AreaCodeAdapter(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mAreaCodeAdapter);

        mAreaCodeAdapter.setOnItemClickListener((adapter, view, item) -> {
            Intent intent;
            if (type == 1) {
                intent = new Intent(this, OtherPhoneLoginActivity.class);
            } else if (type == 2) {
                intent = new Intent(this, RegisterSixActivity.class);
            } else {
                intent = new Intent(this, ClaimScholarDetailSecondActivity.class);
            }
            // CLEAR_TOP removes any activities stacked above an existing instance of the target,
            // so returning with the code leaves no intermediate screens in the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("code", mAreaCodeAdapter.getItem(item).getCountryCode());
            startActivity(intent);
            // Finishing also drops this list from the back stack when the target had no earlier
            // instance.
            finish();
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The whole list is fetched again on every call, refresh or not.
        getCountryCodeList();
    }


    private void getCountryCodeList() {
        RetrofitService.getCountryCodeList()
                .subscribe(new Observer<AreaCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AreaCodeBean areaCodeBean) {
                        // Only a success code fills the list, and an empty data list leaves the
                        // adapter's current contents as they were. Any other code shows the
                        // server's message as a toast, while a failure in onError shows nothing.
                        if (areaCodeBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                            if (!EmptyUtils.isEmpty(areaCodeBean.getData())) {
                                mAreaCodeAdapter.setList(areaCodeBean.getData());
                            }
                        } else {
                            ToastUtils.showToast(areaCodeBean.getMessage());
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
