/*
 * Abstract base for screens in a presenter/view setup. onCreate runs a fixed sequence: register
 * with AppManager, inflate the subclass layout, bind views with ButterKnife, let the subclass
 * inject mPresenter, register a receiver for in-app broadcasts, build views, hook pull-to-refresh,
 * then start the first load with updateViews(false). The IBaseView callbacks that the presenter
 * invokes drive the empty-state layout and the refresh layout. Retry from the error view and
 * pull-to-refresh both lead into updateViews, and the flag tells the subclass which one fired.
 * Broadcasts carry an int "intent" extra that toggles loading, finishes the activity, or is passed
 * on to onReceiveBroadcast.
 */
package com.peltanix.science.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltanix.science.R;
import com.peltanix.science.base.BaseBroadcastUtils;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.ApplicationComponent;
import com.peltanix.science.injector.modules.ActivityModule;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.AppManager;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.EmptyMeetingLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Objects;

import javax.inject.Inject;

/**
 * T is the presenter type that the subclass's Dagger component supplies. The class also acts as
 * the retry listener for the empty layout and as a default click listener.
 */
public abstract class BaseMeetingActivity<T extends IBasePresenter> extends RxAppCompatActivity implements IBaseView, EmptyMeetingLayout.OnRetryListener, View.OnClickListener {

    public static final String BASE_TAG = "BaseActivity";
    /**
     * Holds the last Intent built by startIntent, and each call replaces it.
     */
    private Intent mIntent;
    /**
     * True only after registration has succeeded. onDestroy checks it because unregistering a
     * receiver that was never registered throws IllegalArgumentException.
     */
    private boolean mIsRegisterReceiver = false;
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Rebuilds "<package>.broadcast", the action that registerReceiver filtered on. If
                // the lookup fails, the broadcast is logged and dropped.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                // A broadcast without an action makes requireNonNull throw NullPointerException
                // here, and the catch below does not cover it.
                if (Objects.requireNonNull(intent.getAction()).equals(packageInfo.packageName + ".broadcast")) {
                    Bundle extras = intent.getExtras();
                    // Missing extras fail the same way: the receiver throws instead of ignoring
                    // the broadcast.
                    Objects.requireNonNull(extras);
                    // getInt yields 0 when the "intent" key is absent, so such a broadcast takes
                    // the default branch with what = 0.
                    switch (extras.getInt("intent")) {
                        // 加载状态
                        case 36864: {
                            // getBoolean defaults to false, so a broadcast without "state" hides
                            // the loading view.
                            boolean state = extras.getBoolean("state");
                            if (state) {
                                showLoading();
                            } else {
                                hideLoading();
                            }
                        }
                        break;

                        // 关闭页面
                        case 36866:
                            finish();

                            break;

                        default:
                            int what = extras.getInt("intent");
                            // The whole extras bundle is passed on, so a subclass can read its own
                            // keys alongside "intent".
                            onReceiveBroadcast(what, extras);

                            break;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(BASE_TAG, Objects.requireNonNull(e.getMessage()));
            }
        }
    };
    /**
     * 控制显示加载的布局
     */
    @BindView(R.id.empty_layout)
    protected EmptyMeetingLayout mEmptyLayout;
    /**
     * 刷新、加载控制器
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Filled by the generated members injector when the subclass's initInjector runs. It stays
     * null before that, so any code in onCreate that uses it must come after initInjector.
     */
    @Inject
    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it.
        // Neither bound field is marked optional, so bind fails if the layout lacks the
        // empty_layout or refresh_layout id.
        setContentView(attachLayoutRes());
        ButterKnife.bind(this);
        initInjector();
        registerReceiver();
        initViews();
        initSmartRefreshLayout();
        // The first load passes false, the same value onRetry uses; only pull-to-refresh passes
        // true.
        updateViews(false);
    }

    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            // Status 1 is the one used for loading and 2 is the one showNetError uses; hide()
            // clears either.
            mEmptyLayout.setEmptyStatus(1);
        }
    }

    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(2);
            // The retry listener is attached only when the error state is shown, so onRetry
            // reaches updateViews(false) only from there.
            mEmptyLayout.setRetryListener(this);
        }
    }

    @Override
    public void onRetry() {
        updateViews(false);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // RxLifecycle's bindToLifecycle cuts a stream off at the lifecycle event opposite to the
        // one it was subscribed in. For example, a subscription made in onCreate ends at
        // onDestroy, so presenter requests do not outlive the activity.
        return this.bindToLifecycle();
    }

    @Override
    public void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void finishLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Empty, so a subclass overrides it only when it registers this activity as a click listener.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * 初始化刷新、加载控制器
     */
    private void initSmartRefreshLayout() {
        // 刷新监听
        if (mSmartRefreshLayout != null) {
            // Each pull-to-refresh gesture calls updateViews(true), and the spinner keeps running
            // until finishRefresh is called.
            mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> updateViews(true));
        }
    }

    /**
     * 广播
     */
    protected void registerReceiver() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(packageInfo.packageName + ".broadcast");
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app. Any
            // failure is logged and leaves mIsRegisterReceiver false.
            ContextCompat.registerReceiver(this, broadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            mIsRegisterReceiver = true;
        } catch (Exception e) {
            Log.e(BASE_TAG, Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * 发送广播
     */
    protected void sendBroadcast(int what) {
        BaseBroadcastUtils.sendBroadcast(this, what);
    }

    /**
     * Handles every "intent" code that the receiver switch does not; codes other than 725, 715,
     * 735 and 736 are ignored here. Each branch checks and clears a one-shot flag on
     * MainApplication. When several activities get the same broadcast, only the first to run
     * clears the stored user and opens login, and the rest find the flag false. An override that
     * skips super loses this handling.
     */
    protected void onReceiveBroadcast(int what, Bundle extras) {
        if (what == 725) {//账号已被禁用
            if (MainApplication.getInstance().isKillEvent) {
                MainApplication.getInstance().isKillEvent = false;
                ProfileManager.getInstance().setClearUserInfo();
                // 725 passes WEB_RESP_CODE_KILL_TOKEN to OneKeyLogin and 735 passes
                // WEB_RESP_CODE_DISABLE_TOKEN, while 715 and 736 pass 0.
                OneKeyLogin oneKeyLogin = new OneKeyLogin(this, IRequestApi.WEB_RESP_CODE_KILL_TOKEN);
                oneKeyLogin.initOneKeyLogin();
            }
        }
        if (what == 715) {//token
            if (MainApplication.getInstance().isFirstEvent) {
                MainApplication.getInstance().isFirstEvent = false;
                ProfileManager.getInstance().setClearUserInfo();
                // Only code 715 shows a toast before the login flow starts.
                ToastUtils.showToastLong(getString(R.string.out_token));
                OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                oneKeyLogin.initOneKeyLogin();
            }
        }
        if (what == 735) {
            if (MainApplication.getInstance().isDisableEvent) {
                MainApplication.getInstance().isDisableEvent = false;
                ProfileManager.getInstance().setClearUserInfo();
                OneKeyLogin oneKeyLogin = new OneKeyLogin(this, IRequestApi.WEB_RESP_CODE_DISABLE_TOKEN);
                oneKeyLogin.initOneKeyLogin();
            }
        }
        if (what == 736) {//注销账号
            if (MainApplication.getInstance().isCancellationEvent) {
                MainApplication.getInstance().isCancellationEvent = false;
                ProfileManager.getInstance().setClearUserInfo();
                OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                oneKeyLogin.initOneKeyLogin();
            }
        }
    }

    /**
     * 当前Activity绑定布局
     *
     * @return 返回布局layout的id
     */
    protected abstract int attachLayoutRes();

    /**
     * 依赖注入
     */
    protected abstract void initInjector();

    /**
     * 初始化数据
     */
    protected abstract void initViews();

    /**
     * 更新数据
     */
    protected abstract void updateViews(boolean isReflesh);

    /**
     * Used together with getActivityModule by subclasses that build their Dagger component in
     * initInjector.
     */
    protected ApplicationComponent getAppComponent() {
        return MainApplication.getAppComponent();
    }

    protected ActivityModule getActivityModule() {
        // Each call wraps this activity in a new module.
        return new ActivityModule(this);
    }

    /**
     * add Fragment
     */
    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // add keeps any fragment already in the container, and the back-stack entry named by tag
        // lets Back undo just this add.
        fragmentTransaction.add(containerViewId, fragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * replace Fragment
     */
    protected void replaceFragment(int containerViewId, Fragment fragment, String tag) {
        // When a fragment with this tag already exists, no new one is added. popBackStack with
        // flags 0 pops the entries above the one named tag but keeps that entry, which brings its
        // fragment back.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment, tag);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        } else {
            getSupportFragmentManager().popBackStack(tag, 0);
        }
    }

    /**
     * 跳转
     *
     * @param mClass 目标Activity
     */
    public void startIntent(Class<?> mClass) {
        // All four startIntent overloads end in startIntent(Context, Class, Bundle).
        startIntent(this, mClass);
    }

    /**
     * 跳转
     *
     * @param mClass 目标Activity
     * @param bundle 携带的参数
     */
    public void startIntent(Class<?> mClass, Bundle bundle) {
        startIntent(this, mClass, bundle);
    }

    /**
     * 跳转
     *
     * @param context Activity
     * @param mClass  目标Activity
     */
    public void startIntent(Context context, Class<?> mClass) {
        startIntent(context, mClass, null);
    }

    /**
     * 跳转
     *
     * @param context Activity
     * @param mClass  目标Activity
     * @param bundle  携带的参数
     */
    public void startIntent(Context context, Class<?> mClass, Bundle bundle) {
        mIntent = new Intent(context, mClass);
        // A null bundle starts the target without extras.
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        context.startActivity(mIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared before unregistering and the receiver is nulled in finally. As a
        // result, a failed unregister is logged once and no later call tries to unregister again.
        if (mIsRegisterReceiver && broadcastReceiver != null) {
            try {
                mIsRegisterReceiver = false;
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                Log.e(BASE_TAG, Objects.requireNonNull(e.getMessage()));
            } finally {
                broadcastReceiver = null;
            }
        }
    }
}
