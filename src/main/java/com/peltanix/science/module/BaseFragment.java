/*
 * Gives presenter-backed fragments the same loading, error, retry and refresh handling as the
 * activity base, but with lazy setup. The root view is inflated, bound and initialised once, then
 * reused whenever the fragment's view is recreated. Registering the broadcast receiver and running
 * the first updateViews(false) wait until the fragment is visible and its view is built. The
 * isMulti flag lets that happen once, whichever of onActivityCreated or setUserVisibleHint gets
 * there first. Broadcasts carry an integer code; the loading toggle is handled here and every
 * other code goes to onReceiveBroadcast, which is empty unless a subclass overrides it.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltanix.science.R;
import com.peltanix.science.base.BaseBroadcastUtils;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.injector.components.ApplicationComponent;
import com.peltanix.science.widget.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.LifecycleTransformer;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.Objects;

import javax.inject.Inject;

/**
 * describe: Fragment基类
 */

public abstract class BaseFragment<T extends IBasePresenter> extends RxFragment implements IBaseView,
        EmptyLayout.OnRetryListener, View.OnClickListener {
    public static final String BASE_TAG = "BaseFragment";

    @Inject
    public T mPresenter;

    /**
     * Set to the host activity in onCreate.
     */
    protected Context mContext;

    /**
     * Cached root view; once set, onCreateView returns it instead of inflating again, so
     * initInjector and initViews run once per fragment instance.
     */
    private View mRootView;

    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;    // 网络返回数据错误布局

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;    //上下拉刷新控件

    private boolean isRegisterReceiver = false;
    /**
     * Only ever set to true, never reset, so the lazy registration and first load run at most once
     * per fragment instance.
     */
    private boolean isMulti = false;    // 防止重复注册广播和加载数据

    protected abstract int attachLayoutRes();

    /**
     * 初始化依赖注入器
     */
    protected abstract void initInjector();


    /**
     * 初始化页面数据
     */
    protected abstract void initViews();


    /**
     * 是否刷新
     *
     * @param isRefresh 是否刷新
     */
    protected abstract void updateViews(boolean isRefresh);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mRootView == null) {
            // Inflated with no parent; the caller attaches the returned view to its container.
            View rootView = inflater.inflate(attachLayoutRes(), null);
            mRootView = rootView;
            ButterKnife.bind(this, rootView);
            // Injection runs before initViews so mPresenter is available there.
            initInjector();
            initViews();
            initSmartRefreshLayout();
        }
        // A reused root may still be attached to its previous container, and a view that has a
        // parent cannot be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) parent.removeView(mRootView);
        return mRootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is already visible when its activity is created;
        // getUserVisibleHint defaults to true.
        if (getUserVisibleHint() && mRootView != null && !isMulti) {
            isMulti = true;
            registerReceiver();
            updateViews(false);
        }
    }

    // 页面变为可见且尚未加载时，注册广播并加载数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() requires the fragment to be added and its view shown, so a hint that arrives
        // before the view exists falls through, stores the hint, and onActivityCreated performs
        // the load instead.
        if (isVisibleToUser && isVisible() && mRootView != null && !isMulti) {
            isMulti = true;
            registerReceiver();
            updateViews(false);
        } else {
            super.setUserVisibleHint(isVisibleToUser);
        }
    }


    /**
     * 页面进入加载状态
     */
    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(1);
            // While loading, pull-to-refresh and load-more are switched off; an empty layout
            // present without a refresh layout raises AssertionError.
            if (this.mSmartRefreshLayout != null) {
                this.mSmartRefreshLayout.setEnableRefresh(false);
                this.mSmartRefreshLayout.setEnableLoadMore(false);
            } else {
                throw new AssertionError();
            }
        }
    }

    /**
     * 页面隐藏加载状态页面
     */
    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
            if (this.mSmartRefreshLayout != null) {
                // Re-enables both gestures that showLoading switched off.
                this.mSmartRefreshLayout.setEnableRefresh(true);
                this.mSmartRefreshLayout.setEnableLoadMore(true);
            } else {
                throw new AssertionError();
            }
        }
    }

    /**
     * 页面进入网络错误状态
     */
    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(2);
            // The fragment is the retry listener, so retry reruns updateViews(false) through
            // onRetry.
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

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Delegates to RxLifecycle so presenters can tie their streams to this fragment's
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
     * 获得该应用程序的ApplicationComponent
     */
    protected ApplicationComponent getAppComponent() {
        return MainApplication.getAppComponent();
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
                // Package lookup goes through the host activity, which is also the context the
                // receiver was registered with.
                PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                if (intent.getAction().equals(packageInfo.packageName + ".broadcast")) {
                    Bundle bundle = intent.getExtras();
                    // Code 36864 toggles loading from the "state" extra; there is no close case
                    // here, so every other code, 36866 included, goes to onReceiveBroadcast.
                    switch (bundle.getInt("intent")) {
                        case 36864:
                            boolean state = bundle.getBoolean("state");
                            if (state) {
                                BaseFragment.this.showLoading();
                            } else {
                                BaseFragment.this.hideLoading();
                            }
                            break;
                        default:
                            Integer intentInt = bundle.getInt("intent");
                            if (intentInt != null) {
                                onReceiveBroadcast(intentInt, bundle);
                            }
                            break;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(BASE_TAG, e.getMessage());
            }
        }
    };

    /**
     * Registers against the host activity rather than the fragment, so the receiver lives in the
     * activity's context and must be unregistered from it.
     */
    private void registerReceiver() {
        try {
            PackageInfo packageInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            ContextCompat.registerReceiver(getActivity(), broadcastReceiver,
                    new IntentFilter(packageInfo.packageName + ".broadcast"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            isRegisterReceiver = true;
        } catch (Exception e) {
            Log.e(BASE_TAG, e.getMessage());
        }
    }




    /**
     * 发送广播，只能是int
     */
    protected void sendBroadcast(final int intent) {
        // Sends through the host activity as the context.
        BaseBroadcastUtils.sendBroadcast(getActivity(), intent);
    }

    /**
     * 接收到广播后回调，并且过滤广播
     */
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
    }

    /**
     * Holds the most recent launch intent; each startIntent call overwrites it.
     */
    private Intent mIntent;

    public void startIntent(Class<?> tClass) {
        startIntent(getActivity(), tClass);
    }

    public void startIntent(Class<?> tClass, Bundle bundle) {
        startIntent(getActivity(), tClass, bundle);
    }

    public void startIntent(Context context, Class<?> tClass) {
        startIntent(context, tClass, null);
    }

    /**
     * The shorter overloads pass getActivity() as the context; a null bundle adds no extras.
     */
    public void startIntent(Context context, Class<?> tClass, Bundle bundle) {
        mIntent = new Intent(context, tClass);
        if (bundle != null) {
            mIntent.putExtras(bundle);
        }
        context.startActivity(mIntent);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterReceiver && broadcastReceiver != null) {
            try {
                // Cleared before unregistering so a failure is not retried; unregisters from the
                // activity it was registered with.
                isRegisterReceiver = false;
                getActivity().unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                Log.e(BASE_TAG, Objects.requireNonNull(e.getMessage()));
            } finally {
                // Nulled in finally so any later pass through onDestroy skips this block.
                broadcastReceiver = null;
            }
        }
    }
}
