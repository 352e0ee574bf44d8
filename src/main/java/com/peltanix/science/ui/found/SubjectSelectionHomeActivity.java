/*
 * Lets the user pick child subjects under top-level subject groups and then either saves the picks
 * or completes a registration with them. initInjector reads the intent extras and asks the
 * presenter for the subject tree, which comes back in getBaseSubjects. That callback fills the
 * top-level list and seeds domainList from children the server already marks as selected. Checkbox
 * taps in an open group's chip grid and taps on the selected-tag strip change the tree's selected
 * flags, each parent's count and domainList, then redraw through refreshFlowTag. In registration
 * mode the chain register, getTxCloudUserSig, loadUserSig and login runs in sequence and ends by
 * closing the register screens.
 */
package com.peltanix.science.ui.found;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.adapter.SubjectBaseSelectedAdapter;
import com.peltanix.science.adapter.SubjectChildBaseAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.RegisterSelectSubjectBean;
import com.peltanix.science.bean.SubjectBaseBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserInfoBean;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerSubjectSeletionHomeComponent;
import com.peltanix.science.injector.modules.SubjectSeletionHomeModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.register.RegisterActivity;
import com.peltanix.science.ui.register.RegisterFirstActivity;
import com.peltanix.science.ui.register.RegisterSecondActivity;
import com.peltanix.science.utils.CenterLayoutManager;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 学科选择页面
 */
public class SubjectSelectionHomeActivity extends BaseActivity<SubjectSeletionHomePresenter> implements ISubjectSelectionHomeView {

    /**
     * Horizontal strip of selected subjects; its adapter is fed from domainList by refreshFlowTag.
     */
    @BindView(R.id.rv_selected)
    RecyclerView mRecyclerViewSelectd;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_save)
    TextView mTvSave;

    @BindView(R.id.ll_selected)
    LinearLayout mLlSelected;

    private SubjectBaseSelectedAdapter mSubjectBaseSelectedAdapter;

    private SubjectBaseAdapter mSubjectBaseAdapter;

    /**
     * Child-grid adapter of the most recently bound open row; convert replaces it on every bind of
     * an open row, and refreshClearDomain refreshes it only when set.
     */
    private SubjectChildBaseAdapter mAdapter;

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;

    @BindView(R.id.rl_bottom)
    RecyclerView mRecyclerViewBottom;

    //1.注册 2.保存
    private int type = 2;

    /**
     * Subject tree from the server; it is assigned only when getBaseSubjects receives a non-empty
     * list, and the click handlers iterate it, so they rely on that load having happened.
     */
    private List<SubjectBaseBean.DataBean> dataBeanList;

    /**
     * Registration fields carried into this screen; they are read only on the type 1 save path and
     * in register().
     */
    private RegisterSelectSubjectBean registerBean;

    /**
     * Selected child subjects: the tag strip shows them and the save button sends their ids;
     * checkbox selections are inserted at the front.
     */
    public List<SubjectBaseBean.DataBean.ChildListBean> domainList = new ArrayList<>();

    private final List<String> listSubject = new ArrayList<>();

    private String real_name;

    /**
     * Taken from the intent; it decides whether the back arrow is shown and whether the hardware
     * back key closes the screen.
     */
    private boolean isSelected = true;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_subject_selection;
    }

    /**
     * 初始化 Dagger 注入
     */
    @Override
    protected void initInjector() {
        // Missing extras default to save mode (2) and a closable screen; bean stays null when
        // absent, which only the type 1 path would read.
        type = getIntent().getIntExtra("type", 2);
        registerBean = (RegisterSelectSubjectBean) getIntent().getSerializableExtra("bean");
        isSelected = getIntent().getBooleanExtra("isSelected", true);

        DaggerSubjectSeletionHomeComponent.builder()
                .applicationComponent(getAppComponent())
                .subjectSeletionHomeModule(new SubjectSeletionHomeModule(this))
                .build()
                .inject(this);
        // The subject tree comes back asynchronously through getBaseSubjects(SubjectBaseBean).
        mPresenter.getBaseSubjects();
    }

    /**
     * 初始化 UI 控件
     */
    @Override
    protected void initViews() {
        if (type == 1) {
            mTvSave.setText("开启星河学苑");
        } else {
            mTvSave.setText("保存");
        }
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Initial save-button state; refreshFlowTag later applies the same enable/disable rule
        // whenever the selection changes.
        if (domainList.size() > 0) {
            mTvSave.setEnabled(true);
            mTvSave.setBackgroundResource(R.drawable.dt_common_btn_bg);
        } else {
            mTvSave.setEnabled(false);
            mTvSave.setBackgroundResource(R.drawable.dt_common_no_bg);
        }
        if (isSelected){
            mLlBack.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the back area's space so the title layout does not
            // shift.
            mLlBack.setVisibility(View.INVISIBLE);
        }
        //学科一级分类适配器
        mSubjectBaseAdapter = new SubjectBaseAdapter(SubjectSelectionHomeActivity.this);

        TopLayoutManager layoutManager = new TopLayoutManager(this);
        mRecyclerViewBottom.setLayoutManager(layoutManager);
        mRecyclerViewBottom.setAdapter(mSubjectBaseAdapter);
        mSubjectBaseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mSubjectBaseAdapter.setSelectPos(position);
                // The top smooth scroller moves the tapped group toward the top of the list.
                LinearSmoothScroller linearSmoothScroller =
                        new TopLayoutManager.TopSmoothScroller(SubjectSelectionHomeActivity.this);
                linearSmoothScroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(linearSmoothScroller);
                // Accordion toggle: tapping an open group closes it, and tapping a closed one
                // opens it and closes all others. Example: with four groups and group 1 open,
                // tapping group 3 leaves only group 3 open.
                if (mSubjectBaseAdapter.getItem(position).isOpen()) {
                    mSubjectBaseAdapter.getItem(position).setOpen(false);
                } else {
                    //折叠其他展开的RecyclerView
                    mSubjectBaseAdapter.getItem(position).setOpen(true);
                    for (int i = 0; i < dataBeanList.size(); i++) {
                        mSubjectBaseAdapter.getItem(i).setOpen(i == position);
                    }
                }
                // A full rebind makes convert build a fresh child grid for the open group and
                // refresh every count badge.
                mSubjectBaseAdapter.notifyDataSetChanged();
            }
        });

        //已选学科标签
        mSubjectBaseSelectedAdapter = new SubjectBaseSelectedAdapter();
        CenterLayoutManager centerSelectedLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerViewSelectd.setLayoutManager(centerSelectedLayoutManager);
        mRecyclerViewSelectd.setAdapter(mSubjectBaseSelectedAdapter);
        mSubjectBaseSelectedAdapter.addChildClickViewIds(R.id.mTag);
        // Tapping a tag removes that subject; position indexes domainList, the list last given to
        // the tag adapter.
        mSubjectBaseSelectedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.mTag) {
                // Application-wide flag marking that the user changed the subject selection on
                // this screen.
                MainApplication.getInstance().isSelectedDomain = true;
                refreshClearDomain(domainList.get(position));
            }
        });

        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listSubject is rebuilt from the current domainList on each tap.
                listSubject.clear();
                for (int i = 0; i < domainList.size(); i++) {
                    listSubject.add(domainList.get(i).getSubjectId());
                }
                // Type 1 sends the registration fields with the ids, and the result returns in
                // register(); any other type saves the ids, and the result returns in
                // saveBaseSubjects(CommonDataBean).
                if (type == 1) {
                    mPresenter.registerByShareCode(registerBean.getAreaCode(),
                            registerBean.getMobile(),
                            registerBean.getCode(),
                            registerBean.getRealName(),
                            registerBean.getUnitName(),
                            registerBean.getPositionName(),
                            registerBean.getIdentityType(),
                            listSubject
                    );
                } else {
                    mPresenter.saveBaseSubjects(listSubject);
                }
            }
        });
    }

    /**
     * 刷新已选择的学科
     */
    public void refreshFlowTag(List<SubjectBaseBean.DataBean.ChildListBean> listBeans) {
        // Null or empty hides the tag strip and disables save, so the button cannot submit zero
        // subjects.
        if (!EmptyUtils.isEmpty(listBeans)) {
            mLlSelected.setVisibility(View.VISIBLE);
            mSubjectBaseSelectedAdapter.setList(listBeans);
            mTvSave.setEnabled(true);
            mTvSave.setBackgroundResource(R.drawable.dt_common_btn_bg);
        } else {
            mLlSelected.setVisibility(View.GONE);
            mTvSave.setEnabled(false);
            mTvSave.setBackgroundResource(R.drawable.dt_common_no_bg);
        }

    }

    /**
     * 删除指定的已选择学科
     */
    private void refreshClearDomain(SubjectBaseBean.DataBean.ChildListBean listBean) {
        // The whole tree is searched by subjectId, so every copy of a subject is cleared and each
        // matching parent's count drops by one. Example: a subject listed under two groups gives
        // two matches, and each group's badge falls by one.
        for (SubjectBaseBean.DataBean dataBean : dataBeanList) {
            if (dataBean.getChildList() == null) {
                continue;
            }
            for (SubjectBaseBean.DataBean.ChildListBean childListBean : dataBean.getChildList()) {
                if (childListBean.getSubjectId().equals(listBean.getSubjectId())) {
                    childListBean.setSelected(false);
                    dataBean.setChildSelectNum(dataBean.getChildSelectNum() - 1);
                    // Removal is by object on the clicked tag's entry; further matches find it
                    // already gone.
                    domainList.remove(listBean);
                    refreshFlowTag(domainList);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mSubjectBaseAdapter.notifyDataSetChanged();
                }
            }


        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * 初始化请求学科数据
     */
    @Override
    public void getBaseSubjects(SubjectBaseBean data) {
        // A null or empty payload shows the adapter's empty view and leaves dataBeanList as it
        // was.
        if (data.getData() != null){
            if (!EmptyUtils.isEmpty(data.getData())){
                dataBeanList = data.getData();
                // domainList is normally empty here, so this loop usually adds nothing; any ids it
                // adds are rebuilt by the save click.
                for (int i = 0; i < domainList.size(); i++) {
                    listSubject.add(domainList.get(i).getSubjectId());
                }
                mSubjectBaseAdapter.setList(data.getData());
                // Selections made before this load are restored from the server's selected flags.
                refreshSelectedDomain(data.getData());
            }else{
                mSubjectBaseAdapter.setUseEmpty(true);
                mSubjectBaseAdapter.setList(null);
            }
        }else{
            mSubjectBaseAdapter.setUseEmpty(true);
            mSubjectBaseAdapter.setList(null);
        }
    }


    /**
     * 保存学科
     */
    @Override
    public void saveBaseSubjects(CommonDataBean bean) {
        // Only the success code broadcasts 727 and closes the screen; other codes leave it open
        // with no message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            sendBroadcast(727);
            finish();
        }
    }

    /**
     * 注册成功，保存登录信息并请求 IM 签名
     */
    @Override
    public void register(UserInfoBean bean) {
        // On success the token, user id and phone are stored, and the returned name is kept for
        // the UserModel built in loadUserSig. A success with null data stops here, while a failure
        // shows the server message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                ProfileManager.getInstance().setToken(bean.getData().getToken());
                ProfileManager.getInstance().setUserId(bean.getData().getUserId());
                ProfileManager.getInstance().setPhone(registerBean.getMobile());
                real_name = bean.getData().getReanName();
                mPresenter.getTxCloudUserSig(bean.getData().getUserId());
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * IM 用户签名请求成功
     */
    @Override
    public void loadUserSig(TxUserSigBean bean) {
        // Builds the login model from the stored user id, the returned signature and the name
        // saved by register(); a non-success code does nothing.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            UserModel userModel = new UserModel();
            userModel.userId = ProfileManager.getInstance().getUserId();
            userModel.userSig = bean.getData().getUser_sig();
            userModel.userName = real_name;
            ProfileManager.getInstance().setUserModel(userModel);
            ProfileManager.getInstance().login(userModel, new ProfileManager.ActionCallback() {
                @Override
                public void onSuccess() {
                    // Hides any open soft keyboard before the screens it belongs to are finished.
                    if (KeyBordUtil.isSoftInputShow(SubjectSelectionHomeActivity.this)) {
                        KeyBordUtil.closeKeybord(SubjectSelectionHomeActivity.this);

                    }
                    sendBroadcast(708);

                    //finish掉三个注册相关的页面
                    RegisterFirstActivity.getInstance().finish();
                    RegisterSecondActivity.getInstance().finish();
                    RegisterActivity.getInstance().finish();
                    finish();

                }

                @Override
                public void onFailed(int code, String msg) {
                    ToastUtils.showToast(msg);
                }
            });
        }
    }


    //学科选择适配器
    public class SubjectBaseAdapter extends BaseQuickAdapter<SubjectBaseBean.DataBean, BaseViewHolder> {

        protected LinearLayoutManager mLinearLayoutManager;
        private int selectPos = 0;
        private final Context mContext;

        public SubjectBaseAdapter(Context context) {
            super(R.layout.item_subject_base);
            mContext = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, SubjectBaseBean.DataBean dataBean) {
            helper.setText(R.id.tv_title, dataBean.getSubjectName());
            // The badge shows how many children of this group are selected and hides at zero.
            if (dataBean.getChildSelectNum() > 0) {
                helper.getView(R.id.tv_select_number).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_select_number, dataBean.getChildSelectNum() + "");
            } else {
                helper.getView(R.id.tv_select_number).setVisibility(View.GONE);
            }
            RecyclerView rvTag = helper.getView(R.id.rvtag);
            // An open group gets a new child adapter and chip layout on every bind, and its arrow
            // points up; a closed group hides its grid.
            if (dataBean.isOpen()) {
                rvTag.setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_down_up, R.mipmap.icon_subject_up);
                mAdapter = new SubjectChildBaseAdapter(mContext);
                ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(mContext)
                        .setChildGravity(Gravity.TOP)
                        .setScrollingEnabled(true)
                        .setGravityResolver(new IChildGravityResolver() {
                            @Override
                            public int getItemGravity(int position) {
                                return Gravity.CENTER;
                            }
                        })
                        .setOrientation(1)
                        .setRowStrategy(1)
                        .withLastRow(true)
                        .build();
                rvTag.setLayoutManager(chipsLayoutManager);
                rvTag.setAdapter(mAdapter);
                // A null or empty child list shows the child adapter's empty view.
                if (dataBean.getChildList() != null){
                    if (!EmptyUtils.isEmpty(dataBean.getChildList())){
                        mAdapter.setList(dataBean.getChildList());
                    }else{
                        mAdapter.setUseEmpty(true);
                        mAdapter.setList(null);
                    }
                }else{
                    mAdapter.setUseEmpty(true);
                    mAdapter.setList(null);
                }

                mAdapter.addChildClickViewIds(R.id.cb_domain);
                // Toggles the tapped child. Deselecting clears every copy of that id in the tree,
                // lowers each owning group's count and drops matching entries from domainList.
                // Selecting sets the flags, raises the counts and inserts the item at the front of
                // domainList. Both paths then redraw the group list, the grid and the tags.
                mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    if (view.getId() == R.id.cb_domain) {
                        MainApplication.getInstance().isSelectedDomain = true;
                        CheckBox mCheckBox = (CheckBox) mAdapter.getViewByPosition(position, R.id.cb_domain);
                        if (mAdapter.getItem(position).isSelected()) {
                            for (SubjectBaseBean.DataBean db : dataBeanList) {
                                if (db.getChildList() == null) {
                                    continue;
                                }
                                for (SubjectBaseBean.DataBean.ChildListBean childListBean : db.getChildList()) {
                                    if (childListBean.getSubjectId().equals(mAdapter.getItem(position).getSubjectId())) {
                                        childListBean.setSelected(false);
                                        mCheckBox.setChecked(false);
                                        mAdapter.getItem(position).setSelected(false);
                                        db.setChildSelectNum(db.getChildSelectNum() - 1);
                                        for (int i = 0; i < domainList.size(); i++) {
                                            if (domainList.get(i).getSubjectId().equals(mAdapter.getItem(position).getSubjectId())) {
                                                domainList.remove(i);
                                            }
                                        }
                                    }

                                }

                            }
                        } else {
                            if (!mAdapter.getItem(position).isSelected()) {
                                for (SubjectBaseBean.DataBean db : dataBeanList) {
                                    if (db.getChildList() == null) {
                                        continue;
                                    }
                                    for (SubjectBaseBean.DataBean.ChildListBean childListBean : db.getChildList()) {
                                        if (childListBean.getSubjectId().equals(mAdapter.getItem(position).getSubjectId())) {
                                            childListBean.setSelected(true);
                                            mCheckBox.setChecked(true);
                                            mAdapter.getItem(position).setSelected(true);
                                            db.setChildSelectNum(db.getChildSelectNum() + 1);
                                            // The same tapped object is tested each time, so a
                                            // subject found under several groups enters domainList
                                            // only once.
                                            if (!domainList.contains(mAdapter.getItem(position))) {
                                                domainList.add(0,mAdapter.getItem(position));
                                            }
                                        }

                                    }

                                }
                            }
                        }
                        // The group list is redrawn for the badges, the grid for the checkboxes
                        // and the tag strip for domainList.
                        mSubjectBaseAdapter.notifyDataSetChanged();
                        mAdapter.notifyDataSetChanged();
                        refreshFlowTag(domainList);
                    }
                });

            } else {
                rvTag.setVisibility(View.GONE);
                helper.setImageResource(R.id.iv_down_up, R.mipmap.icon_subject_down);
            }
        }

        public int getSelectPos() {
            return selectPos;
        }

        public void setSelectPos(int selectPos) {
            this.selectPos = selectPos;
        }
    }


    /**
     * Adds every child flagged selected by the server to domainList, then removes duplicates
     * through a HashSet, which uses the bean's equals and hashCode and leaves the list in the
     * set's iteration order rather than tree order.
     */
    private void refreshSelectedDomain(List<SubjectBaseBean.DataBean> dataBeanList) {
        for (SubjectBaseBean.DataBean dataBean : dataBeanList) {
            if (dataBean.getChildList() == null) {
                continue;
            }
            for (SubjectBaseBean.DataBean.ChildListBean childListBean : dataBean.getChildList()) {
                if (childListBean.isSelected()) {
                    domainList.add(childListBean);
                }
            }
        }
        Set<SubjectBaseBean.DataBean.ChildListBean> setData = new HashSet<>();
        setData.addAll(domainList);
        domainList.clear();
        domainList.addAll(setData);
        //刷新选择标签
        refreshFlowTag(domainList);
    }
    /**
     * 拦截手机返回按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both cases without reaching super; the screen closes only
        // when isSelected is true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isSelected){
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
