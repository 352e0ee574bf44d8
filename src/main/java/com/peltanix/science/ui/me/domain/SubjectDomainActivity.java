/*
 * Lets the user pick research subjects from a two-level list: groups on the left, the chosen
 * group's subjects in a two-column grid on the right, and the picked subjects in a horizontal
 * strip above. updateViews asks the presenter for the tree, and loadData stores it and restores
 * earlier picks. Every toggle keeps three things in step: the child's isSelect flag, its group's
 * childSelectNum and the order of domainList. The MainApplication isSelectedDomain flag records
 * unsaved edits, so leaving asks first. Saving either posts the subject ids to the server (types 1
 * and 2) or hands domainList back to the profile editor (any other type).
 */
package com.peltanix.science.ui.me.domain;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.adapter.SubjectDomainLeftAdapter;
import com.peltanix.science.adapter.SubjectDomainRightAdapter;
import com.peltanix.science.adapter.SubjectDomainSelectedAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SubjectDomainBean;
import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerSubjectDomainComponent;
import com.peltanix.science.injector.modules.SubjectDomainModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.user_edit_profile.UserEditProfileActivity;
import com.peltanix.science.utils.CenterLayoutManager;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.widget.SkipPromptDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*编辑学科领域*/
public class SubjectDomainActivity extends BaseActivity<SubjectDomainPresenter> implements
        ILoadDataView<SubjectDomainBean>, ISubjectDomainView {

    /**
     * Left list of groups; its adapter's select position decides which group's count a grid toggle
     * changes.
     */
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_right_layout)
    RecyclerView mRecyclerRightView;
    /**
     * Strip of picked subjects, fed from domainList by refreshFlowTag.
     */
    @BindView(R.id.rv_selected)
    RecyclerView mRecyclerViewSelectedDomains;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.ll_selected_domains)
    LinearLayout mLlSelectedDomains;//已经选择的科研领域
    @BindView(R.id.ll_back)
    LinearLayout mLlBack;//返回
    @BindView(R.id.ll_skip)
    LinearLayout mLlSkip;//跳过
    private SubjectDomainLeftAdapter mSubjectDomainLeftAdapter;
    private SubjectDomainRightAdapter mSubjectDomainRightAdapter;
    private SubjectDomainSelectedAdapter mSubjectDomainSelectedAdapter;
    /**
     * Full group tree from the last loadData; refreshClearDomain searches it by id to clear a flag
     * wherever the subject sits.
     */
    private final List<SubjectDomainBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Children of the current group, refilled on each left click; addAll copies references, so
     * isSelect changes made through the grid land on the same objects held in dataBeanList.
     */
    private final List<SubjectDomainBean.DataBean.ChildListBean> list = new ArrayList<>();
    /**
     * Picked subjects; toggles here insert at the front, and this order drives both the strip and
     * the id order that save sends.
     */
    public List<SubjectDomainBean.DataBean.ChildListBean> domainList = new ArrayList<>();//科研领域
    /**
     * Subjects already saved on the profile, read from the "domain" extra; only consulted when
     * type is 3.
     */
    private List<UserProfileBean.DataBean.ItemBean> itemList = new ArrayList<>();
    private int type;
    /**
     * 获取当前activity的实例
     */
    public static SubjectDomainActivity instance = null;
    /**
     * Scratch list of ids built by save; it is cleared first so repeated saves don't stack ids.
     */
    private List<String> listSubject = new ArrayList<>();


    /**
     * Returns the activity stored by initViews, or null before any instance has run initViews.
     */
    public static SubjectDomainActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_subject_domain;
    }

    @Override
    protected void initInjector() {
        // Builds the Dagger component from the app component and a module made with this activity,
        // then injects into this activity.
        DaggerSubjectDomainComponent.builder()
                .applicationComponent(getAppComponent())
                .subjectDomainModule(new SubjectDomainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        instance = this;
        // getExtras is used without a null check, so the launching intent must carry extras.
        Bundle bundle = getIntent().getExtras();
        itemList = (List<UserProfileBean.DataBean.ItemBean>) bundle.getSerializable("domain");
        type = bundle.getInt("type", 3);//type 1来自登录 2来自设备 3从已经登录，默认3
        // Only the login flow offers skipping; INVISIBLE rather than GONE keeps the skip button's
        // space in the layout for the other types.
        if(type == 1){
            mLlSkip.setVisibility(View.VISIBLE);
        }else {
            mLlSkip.setVisibility(View.INVISIBLE);
        }
        mLlBack.setOnClickListener(this);
        mLlSkip.setOnClickListener(this);
        mTvSave.setOnClickListener(this);

        mSubjectDomainLeftAdapter = new SubjectDomainLeftAdapter(this);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this);
        mRecyclerView.setLayoutManager(centerLayoutManager);
        mRecyclerView.setAdapter(mSubjectDomainLeftAdapter);

        mSubjectDomainRightAdapter = new SubjectDomainRightAdapter(this);
        //设置布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        mRecyclerRightView.setLayoutManager(gridLayoutManager);
        mRecyclerRightView.setAdapter(mSubjectDomainRightAdapter);
        mSubjectDomainRightAdapter.addChildClickViewIds(R.id.cb_domain);
        // Toggles one subject: isSelect flips between 1 and 0, the current group's childSelectNum
        // moves by one, and the subject is added to the front of domainList or removed from it.
        // Any other isSelect value changes nothing, but the lists still refresh.
        mSubjectDomainRightAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.cb_domain) {
                // Marks unsaved edits, so the back button and the back key go through
                // showSaveDialog.
                MainApplication.getInstance().isSelectedDomain = true;
                // The checkbox is set directly so the tick changes at once, before the notify
                // calls below.
                CheckBox mCheckBox = (CheckBox) mSubjectDomainRightAdapter.getViewByPosition(position, R.id.cb_domain);
                if (mSubjectDomainRightAdapter.getItem(position).getIsSelect() == 1) {
                    mSubjectDomainRightAdapter.getItem(position).setIsSelect(0);
                    // Counts against the group at the left adapter's select position; the left
                    // click handler sets that position together with the grid's contents.
                    mSubjectDomainLeftAdapter.getItem(mSubjectDomainLeftAdapter.getSelectPos()).setChildSelectNum(mSubjectDomainLeftAdapter.getItem(mSubjectDomainLeftAdapter.getSelectPos()).getChildSelectNum()-1);
                    mCheckBox.setChecked(false);
                    domainList.remove(mSubjectDomainRightAdapter.getItem(position));
                } else if (mSubjectDomainRightAdapter.getItem(position).getIsSelect() == 0) {
                    mSubjectDomainRightAdapter.getItem(position).setIsSelect(1);
                    mSubjectDomainLeftAdapter.getItem(mSubjectDomainLeftAdapter.getSelectPos()).setChildSelectNum(mSubjectDomainLeftAdapter.getItem(mSubjectDomainLeftAdapter.getSelectPos()).getChildSelectNum()+1);
                    mCheckBox.setChecked(true);
                    // Inserting at 0 puts the newest pick first: picking A then B gives [B, A].
                    domainList.add(0, mSubjectDomainRightAdapter.getItem(position));
                }

                mSubjectDomainLeftAdapter.notifyDataSetChanged();
                mSubjectDomainRightAdapter.notifyDataSetChanged();
                refreshFlowTag(domainList);
            }
        });
        // Swaps the grid to the clicked group's children, records that group as selected and
        // scrolls it toward the centre.
        mSubjectDomainLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!EmptyUtils.isEmpty(list)) {
                list.clear();
            }
            /*保存新的数据*/
            list.addAll(mSubjectDomainLeftAdapter.getItem(position).getChildList());
            refreshFlowLayout(list);
            mSubjectDomainLeftAdapter.setSelectPos(position);
            centerLayoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), position);
            mSubjectDomainLeftAdapter.notifyDataSetChanged();
        });


        mSubjectDomainSelectedAdapter = new SubjectDomainSelectedAdapter();
        CenterLayoutManager centerSelectedLayoutManager = new CenterLayoutManager(this,RecyclerView.HORIZONTAL,false);
        mRecyclerViewSelectedDomains.setLayoutManager(centerSelectedLayoutManager);
        mRecyclerViewSelectedDomains.setAdapter(mSubjectDomainSelectedAdapter);
        mSubjectDomainSelectedAdapter.addChildClickViewIds(R.id.mTag);

        // Tapping a tag removes that subject. position indexes domainList directly, which matches
        // the strip because refreshFlowTag passes domainList to it after every change.
        mSubjectDomainSelectedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.mTag) {
                MainApplication.getInstance().isSelectedDomain = true;
                refreshClearDomain( domainList.get(position));
            }
        });
    }


    /*刷新已经选择的领域*/
    public void refreshFlowTag(List<SubjectDomainBean.DataBean.ChildListBean> list) {
        // Hides the strip container when the list is empty; otherwise hands the list to the strip
        // adapter.
        if (!EmptyUtils.isEmpty(list)) {
            mLlSelectedDomains.setVisibility(View.VISIBLE);
            mSubjectDomainSelectedAdapter.setList(list);
        } else {
            mLlSelectedDomains.setVisibility(View.GONE);

        }
    }

    /*刷新右边数据和已选领域*/
    private void refreshClearDomain(SubjectDomainBean.DataBean.ChildListBean item) {
        // Matches by id across every group rather than by reference, clears the flag and drops the
        // subject from domainList; the strip and grid refresh on each match.
        for (int i = 0; i < dataBeanList.size(); i++) {
            for (int j = 0; j < dataBeanList.get(i).getChildList().size(); j++) {
                if (dataBeanList.get(i).getChildList().get(j).getId().equals(item.getId())) {
                    dataBeanList.get(i).getChildList().get(j).setIsSelect(0);
                    domainList.remove(item);

                    refreshFlowTag(domainList);
                    mSubjectDomainRightAdapter.notifyDataSetChanged();
                }
            }
        }
        // Then lowers the count of each group whose id equals the subject's parentId; for example,
        // removing subject 12 with parentId 3 takes group 3 from 2 to 1.
        for(int k =0; k< dataBeanList.size();k++){
            if(dataBeanList.get(k).getId().equals(item.getParentId())){
                dataBeanList.get(k).setChildSelectNum(dataBeanList.get(k).getChildSelectNum()-1);
                mSubjectDomainLeftAdapter.notifyDataSetChanged();
            }
        }
    }

    public void refreshFlowLayout(List<SubjectDomainBean.DataBean.ChildListBean> list) {
        mSubjectDomainRightAdapter.setList(list);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The presenter's getData delivers the fetched tree to loadData.
        mPresenter.getData(isRefresh);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                // With unsaved edits the user must confirm first. Otherwise the login flow (type
                // 1) continues to MainActivity and other types just close.
                if (MainApplication.getInstance().isSelectedDomain) {
                    showSaveDialog();
                } else {
                    MainApplication.getInstance().isSelectedDomain = false;
                    if (type == 1) {
                        startIntent(MainActivity.class);
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.ll_skip:
                SkipPromptDialog skipPromptDialog = new SkipPromptDialog(this);
                skipPromptDialog.show();
                // Yes leaves for MainActivity and closes this screen; No only dismisses the
                // dialog, so the user stays.
                skipPromptDialog.setYesOnclickListener(new SkipPromptDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        startIntent(MainActivity.class);
                        finish();
                        skipPromptDialog.dismiss();
                    }
                });

                skipPromptDialog.setNoOnclickListener(new SkipPromptDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        skipPromptDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_save:
                // Types 1 and 2 save to the server now; any other type hands the picks back to the
                // profile editor.
                if (type == 1) {
                    save();
                } else if (type ==2) {
                    save();
                }else{
                    Intent intent = new Intent(this, UserEditProfileActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
                    // UserEditProfileActivity in the task, so the editor is reached again rather
                    // than stacked on top of this screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // domainList is created as an ArrayList, which is what lets it pass the
                    // Serializable cast.
                    intent.putExtra("subject", (Serializable) domainList);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    finish();

                }
                break;
        }
    }

    /**
     * Confirming leaves without saving: the flag is cleared and the screen exits the same way as
     * an unedited back. Cancelling only closes the dialog.
     */
    private void showSaveDialog() {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage(getString(R.string.dt_personal_save_str));
        commonDialog.setYes(getString(R.string.dt_ok_str));
        commonDialog.setNo(getString(R.string.dt_cancel_str));
        commonDialog.show();
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            MainApplication.getInstance().isSelectedDomain = false;
            if (type == 1) {
                startIntent(MainActivity.class);
            } else {
                finish();
            }
        });
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
    }

    @Override
    public void loadData(SubjectDomainBean data) {
        // Non-empty data replaces dataBeanList, restores saved picks and shows group 0's children;
        // get(0) is reached only after the emptiness check. Empty data clears the left list and
        // leaves the grid and strip as they were.
        if (!EmptyUtils.isEmpty(data.getData())) {
            if (!EmptyUtils.isEmpty(dataBeanList)) {
                dataBeanList.clear();
            }
            mSubjectDomainLeftAdapter.setList(data.getData());
            dataBeanList.addAll(data.getData());
            // Restoring runs after dataBeanList is filled and before the grid is set, so the
            // grid's first rows already carry the restored flags.
            refreshSelectedDomain(data.getData());
            refreshFlowLayout(data.getData().get(0).getChildList());
        } else {
            mSubjectDomainLeftAdapter.setList(null);
        }
    }

    /**
     * Rebuilds picks from the source that fits type: type 3 from the profile's itemList, type 2
     * from the server's own isSelect flags. Type 1 restores nothing.
     */
    private void refreshSelectedDomain(List<SubjectDomainBean.DataBean> dataBeanList) {
        if (type == 3) {
            if (!EmptyUtils.isEmpty(itemList)) {
                // Each group's count is reset. Then every child matching a saved subject_id gets
                // its flag set and joins domainList, and the group counts it when the child's
                // parentId equals the group id. Saved ids 5 and 9 under group 2 give group 2 a
                // count of 2 and domainList [5, 9].
                for (SubjectDomainBean.DataBean bean : dataBeanList) {
                    bean.setChildSelectNum(0);
                    for (SubjectDomainBean.DataBean.ChildListBean child : bean.getChildList()) {
                        if (child.getIsSelect() == 1) {
                            child.setIsSelect(0);
                        }
                        // A subject_id listed twice in itemList adds the same child to domainList
                        // twice.
                        for (UserProfileBean.DataBean.ItemBean item : itemList) {
                            if (child.getId().equals(item.getSubject_id())) {
                                if(bean.getId().equals(child.getParentId())){
                                    bean.setChildSelectNum(bean.getChildSelectNum()+1);
                                    mSubjectDomainLeftAdapter.notifyDataSetChanged();
                                }
                                child.setIsSelect(1);
                                domainList.add(child);
                            }
                        }
                    }
                }
            } else {
                // With no saved subjects, every flag and count is cleared, so type 3 starts with
                // nothing picked.
                for (SubjectDomainBean.DataBean bean : dataBeanList) {
                    bean.setChildSelectNum(0);
                    mSubjectDomainLeftAdapter.notifyDataSetChanged();
                    for (SubjectDomainBean.DataBean.ChildListBean child : bean.getChildList()) {
                        if (child.getIsSelect() == 1) {
                            child.setIsSelect(0);
                        }
                    }
                }
            }
            refreshFlowTag(domainList);
        } else if (type == 2) {
            // Type 2 keeps the server's flags as they arrive and does not recompute
            // childSelectNum.
            for (SubjectDomainBean.DataBean bean : dataBeanList) {
                for (SubjectDomainBean.DataBean.ChildListBean child : bean.getChildList()) {
                    if (child.getIsSelect() == 1) {
                        domainList.add(child);
                    }
                }
            }
            refreshFlowTag(domainList);
        }
    }

    @Override
    public void loadMoreData(SubjectDomainBean data) {

    }

    @Override
    public void loadNoData() {

    }

    /**
     * Writes the pick count over a limit of 10 into the title; 3 picks gives (3/10), and an empty
     * list gives (0/10).
     */
    public void setImportNum() {
        if (domainList.size() > 0) {
            mTvTitle.setText("编辑关注的学科领域（" + domainList.size()
                    + "/10）");
        } else {
            mTvTitle.setText("编辑关注的学科领域（0/10）");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super.onKeyDown, so it takes the same confirm-or-leave
        // path as the on-screen back button; other keys go to super.
        if ( KeyEvent.KEYCODE_BACK == keyCode) {
            if (MainApplication.getInstance().isSelectedDomain) {
                showSaveDialog();
            } else {
                MainApplication.getInstance().isSelectedDomain = false;
                if (type == 1) {
                    startIntent(MainActivity.class);
                } else {
                    finish();
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends ids in domainList order. Logged-in users save to their account and others to the
     * device; the reply arrives at saveUserSubjects or saveDeviceSubjects below.
     */
    private void save() {
        listSubject.clear();
        for (int i = 0; i < domainList.size(); i++) {
            listSubject.add(domainList.get(i).getId());
        }
        if (ProfileManager.getInstance().isLogin()) {//登录
            mPresenter.saveUserSubjects(listSubject);
        } else {
            mPresenter.saveDeviceSubjects(listSubject);
        }
    }

    @Override
    public void saveDeviceSubjects(CommonDataBean bean) {
        // Only the success code leaves the screen, after sending broadcast 727 through the base
        // activity's sendBroadcast. Any other code keeps the user here with their picks.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            SubjectDomainActivity.this.sendBroadcast(727);
            startIntent(MainActivity.class);
            finish();
        }
    }

    @Override
    public void saveUserSubjects(CommonDataBean bean) {
        // Same handling as the device save: success broadcasts, opens MainActivity and closes this
        // screen.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            SubjectDomainActivity.this.sendBroadcast(727);
            startIntent(MainActivity.class);
            finish();

        }
    }
}
