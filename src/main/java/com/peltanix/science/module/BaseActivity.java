/*
 * Common base for screens bound to a presenter. onCreate inflates the subclass layout, binds
 * views, lets the subclass inject and set up views, then starts the first load through
 * updateViews(false). Pull-to-refresh calls updateViews(true) and the empty layout's retry button
 * calls updateViews(false), so updateViews is the single data-loading entry point. A receiver
 * registered in onCreate and removed in onDestroy listens for the app's package-scoped broadcast
 * action. It handles the loading toggle and close codes itself and passes every other code to
 * onReceiveBroadcast, which ends the session for four codes by clearing the profile and starting
 * login.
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
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.AppManager;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Objects;

import javax.inject.Inject;

/**
 * describe: Activity基类
 */

public abstract class BaseActivity<T extends IBasePresenter> extends RxAppCompatActivity implements IBaseView,
        EmptyLayout.OnRetryListener, View.OnClickListener {
    public static final String BASE_TAG = "BaseActivity";

    @Inject
    public T mPresenter;

    /**
     * Filled by ButterKnife.bind in onCreate and null before that call; the helpers below still
     * check it for null before use.
     */
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;   // 网络加载错误布局

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;    //上下拉刷新控件

    /**
     * Set only after a successful registration, so onDestroy unregisters only a receiver that was
     * actually registered.
     */
    private boolean isRegisterReceiver = false;


    /**
     * 获取布局文件
     */
    protected abstract int attachLayoutRes();

    /**
     * 初始化依赖注入器
     */
    protected abstract void initInjector();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 更新数据
     *
     * @param isRefresh 是否刷新
     */
    protected abstract void updateViews(boolean isRefresh);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);    //加入到Activity栈中方便管理
        // The layout must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(attachLayoutRes());
        ButterKnife.bind(this);
        initInjector();
        // Registered before the first load so broadcasts sent during that load, such as the
        // loading toggle, are already received.
        registerReceiver();
        initViews();
        // Runs after initViews; from then on a pull gesture calls updateViews(true).
        initSmartRefreshLayout();
        updateViews(false);
    }

    /**
     * 页面进入加载状态
     */
    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            // Status 1 is the value this class passes for the loading state; showNetError passes
            // 2.
            mEmptyLayout.setEmptyStatus(1);
        }
    }

    /**
     * 页面隐藏加载状态页面
     */
    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    /**
     * 页面进入网络错误状态
     */
    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(2);
            // The retry listener is this activity, so pressing retry reruns updateViews(false)
            // through onRetry.
            mEmptyLayout.setRetryListener(this);
        }
    }

    /**
     * 点击重试按钮，重新加载数据
     */
    @Override
    public void onRetry() {
        updateViews(false);
    }

    /**
     * rsJava生命周期绑定
     */
    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Delegates to RxLifecycle so presenters can tie their streams to this activity's
        // lifecycle.
        return bindToLifecycle();
    }

    /**
     * 结束刷新
     */
    @Override
    public void finishRefresh() {
        if (this.mSmartRefreshLayout != null) {
            this.mSmartRefreshLayout.finishRefresh();
        }
    }

    /**
     * 结束加载
     */
    @Override
    public void finishLoadMore() {
        if (this.mSmartRefreshLayout != null) {
            this.mSmartRefreshLayout.finishLoadMore();
        }
    }


    /**
     * 上下拉刷新控件初始化，设置一些参数
     */
    private void initSmartRefreshLayout() {
        if (this.mSmartRefreshLayout != null) {
            //设置下拉监听
            this.mSmartRefreshLayout.setOnRefreshListener(refreshLayout ->updateViews(true));
        }
    }

    /**
     * 广播接收器
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Rebuilds the same action string used at registration (package name plus
                // ".broadcast") and compares it with the incoming action; a null action makes
                // requireNonNull throw.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                if (Objects.requireNonNull(intent.getAction()).equals(packageInfo.packageName + ".broadcast")) {
                    Bundle bundle = intent.getExtras();
                    // The integer extra "intent" selects the action: 36864 shows or hides loading
                    // from the boolean "state" extra, 36866 closes this activity, and any other
                    // code goes to onReceiveBroadcast; a broadcast without extras makes
                    // requireNonNull throw.
                    switch (Objects.requireNonNull(bundle).getInt("intent")) {
                        case 36864:
                            boolean state = bundle.getBoolean("state");
                            if (state) {
                                showLoading();
                            } else {
                                hideLoading();
                            }
                            break;
                        case 36866:
                            finish();
                            break;
                        default:
                            // Rereads the same code so the subclass hook receives it together with
                            // the full bundle.
                            int intentInt = bundle.getInt("intent");
                            onReceiveBroadcast(intentInt, bundle);
                            break;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(BASE_TAG, Objects.requireNonNull(e.getMessage()));
            }
        }
    };

    /**
     * The filter action is the package name plus ".broadcast", and RECEIVER_NOT_EXPORTED keeps
     * broadcasts from other apps from reaching this receiver; failures are only logged, leaving
     * isRegisterReceiver false.
     */
    protected void registerReceiver() {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            ContextCompat.registerReceiver(this, broadcastReceiver,
                    new IntentFilter(packageInfo.packageName + ".broadcast"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            isRegisterReceiver = true;
        } catch (Exception e) {
            Log.e(BASE_TAG, Objects.requireNonNull(e.getMessage()));
        }
    }

    /**
     * 发送广播，只能是int
     */
    protected void sendBroadcast(final int intent) {
        // Only an integer code can be sent; this activity is passed as the context.
        BaseBroadcastUtils.sendBroadcast(this, intent);
    }

    /**
     * 接收到广播后回调，并且过滤广播
     */
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        //自动登录
        if (intent == 725 && MainApplication.getInstance().isKillEvent) {
            // Each code is guarded by a one-shot flag on the application instance; clearing the
            // flag before acting means that when several open activities receive the same
            // broadcast, only the first one clears the profile and opens login.
            MainApplication.getInstance().isKillEvent = false;
            ProfileManager.getInstance().setClearUserInfo();
            // The second constructor argument differs per code (20102, 0, 20006, 0) and is passed
            // through unchanged.
            final OneKeyLogin oneKeyLogin = new OneKeyLogin(this,20102);
            oneKeyLogin.initOneKeyLogin();
        }
        //普通用户token失效监听
        if (intent == 715 && MainApplication.getInstance().isFirstEvent) {
            MainApplication.getInstance().isFirstEvent = false;
            ProfileManager.getInstance().setClearUserInfo();
            // Same one-shot pattern as above; this branch alone also shows a long toast before
            // starting login.
            ToastUtils.showToastLong(getString(R.string.out_token));
            final OneKeyLogin oneKeyLogin = new OneKeyLogin(this,0);
            oneKeyLogin.initOneKeyLogin();
        }
        //账号禁用
        if (intent == 735 && MainApplication.getInstance().isDisableEvent) {
            MainApplication.getInstance().isDisableEvent = false;
            ProfileManager.getInstance().setClearUserInfo();
            final OneKeyLogin oneKeyLogin = new OneKeyLogin(this,20006);
            oneKeyLogin.initOneKeyLogin();
        }
        //账号注销
        if (intent == 736 && MainApplication.getInstance().isCancellationEvent) {
            // A subclass that overrides onReceiveBroadcast must call super to keep these four
            // session cases working.
            MainApplication.getInstance().isCancellationEvent = false;
            ProfileManager.getInstance().setClearUserInfo();
            final OneKeyLogin oneKeyLogin = new OneKeyLogin(this,0);
            oneKeyLogin.initOneKeyLogin();
        }

    }





    @Override
    public void onClick(View v) {
    }

    /**
     * 获得该应用程序的ApplicationComponent
     */
    protected ApplicationComponent getAppComponent() {
        return MainApplication.getAppComponent();
    }

    /**
     * 获得该应用程序的ActivityModule
     */
    protected ActivityModule getActivityModule() {
        // Creates a new module on each call, bound to this activity.
        return new ActivityModule(this);
    }


    /**
     * 添加Fragment
     *
     * @param containerViewId 容器ID
     * @param fragment        需要添加的Fragment
     * @param tag             Fragment的TAG
     */
    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(containerViewId, fragment, tag);
        // Recorded on the back stack under its tag, so Back pops this fragment and replaceFragment
        // can later find the entry by the same tag.
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * 替换Fragment
     *
     * @param containerViewId 容器ID
     * @param fragment        需要替换的Fragment
     * @param tag             Fragment的TAG
     */
    protected void replaceFragment(int containerViewId, Fragment fragment, String tag) {
        // If a fragment with this tag already exists, the passed fragment is ignored and the back
        // stack is popped down to that tag's entry.
        Fragment tempFragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (tempFragment == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(containerViewId, fragment, tag);
            fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commit();
        } else {
            // Flag 0 pops only the entries above the named one, leaving that entry and its
            // fragment on screen.
            getSupportFragmentManager().popBackStack(tag, 0);
        }
    }

    /**
     * Holds the most recent launch intent; each startIntent call overwrites it.
     */
    private Intent mIntent;

    public void startIntent(Class<?> tClass) {
        startIntent(this, tClass);
    }

    public void startIntent(Class<?> tClass, Bundle bundle) {
        startIntent(this, tClass, bundle);
    }

    public void startIntent(Context context, Class<?> tClass) {
        startIntent(context, tClass, null);
    }

    /**
     * All overloads end here; the shorter ones default the context to this activity, and a null
     * bundle adds no extras.
     */
    public void startIntent(Context context, Class<?> tClass, Bundle bundle) {
        mIntent = new Intent(context, tClass);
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
        if (isRegisterReceiver && broadcastReceiver != null) {
            try {
                // The flag is cleared before unregistering so a failed unregister is not attempted
                // again.
                isRegisterReceiver = false;
                unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                Log.e(BASE_TAG, Objects.requireNonNull(e.getMessage()));
            } finally {
                // Nulling the receiver in finally makes any later pass through onDestroy skip this
                // block.
                broadcastReceiver = null;
            }
        }
    }
}
