/*
 * Sets up process-wide state when Android creates the application. onCreate publishes this object
 * through a static field, gives ProfileManager its context, builds the Dagger ApplicationComponent
 * around an ApplicationModule that wraps this object, and registers chat and conversation
 * listeners with TUIKitListenerManager. The static getters return null until onCreate has run. The
 * public flags and the upload manager are plain mutable fields with no locking, shared by every
 * holder of the instance.
 */
package com.peltanix.science.base;

import com.peltanix.science.ui.me.groupChat.CustomDatabaseChatController;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.ApplicationComponent;
import com.peltanix.science.injector.components.DaggerApplicationComponent;
import com.peltanix.science.injector.modules.ApplicationModule;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.io.File;

/**
 * Application of the Java screens: holds the Dagger root component and the app-wide flags those
 * screens share. The program's Application (App) extends it, so one object serves both.
 */
public class MainApplication extends Application {

    /** 图片缓存目录 */
    public static final String IMGCACHE = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "science" + File.separator + "imgcache";

    /**
     * Assigned only in onCreate, so getInstance returns null before Android has created the
     * application.
     */
    private static MainApplication sInstance;
    /**
     * Built once in onCreate; getAppComponent returns null before that.
     */
    private static ApplicationComponent sAppComponent;

    /** 研究领域是否有改动 */
    public boolean isSelectedDomain = false;
    /** 注册页返回时是否直接结束 */
    public boolean isFinishBack = false;
    /** 会议是否以悬浮窗方式离开 */
    public boolean isBack = false;

    /** 账号事件(挤下线/token失效/禁用/注销)是否还未处理: 网络层置为true, 第一个收到广播的页面处理并置回false */
    public boolean isKillEvent = false;
    public boolean isFirstEvent = false;
    public boolean isDisableEvent = false;
    public boolean isCancellationEvent = false;

    /** 直播状态 */
    public boolean isLiveEnd = false;
    public boolean isDailyLiveEnd = false;
    public boolean isPullFlowLiveEnd = false;
    public boolean isPullFlowLiveStart = false;

    /** 当前前台的会议/直播页面 */
    public boolean isInStartingMeetingActivity = false;
    public boolean isInScienceLivingActivity = false;
    public boolean isInPullFlowLiveActivity = false;
    public boolean isInDailyCommunicationLivingActivity = false;

    /** 七牛上传(发帖图片) */
    public UploadManager uploadManager = new UploadManager(new Configuration.Builder().build());

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the calls below, so any getInstance call made while they run already sees
        // this object.
        sInstance = this;
        ProfileManager.getInstance().initContext(this);
        // The module receives this Application, so the component is tied to the one object created
        // per process.
        sAppComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // the chat's own messages (library files, papers) are drawn by its controller
        TUIKitListenerManager.getInstance().addChatListener(new CustomDatabaseChatController());
        // Two separate controller instances are registered: the outer one as the chat listener,
        // the nested HelloConversationController as the conversation listener.
        TUIKitListenerManager.getInstance().addConversationListener(new CustomDatabaseChatController.HelloConversationController());
    }

    public static MainApplication getInstance() {
        return sInstance;
    }

    public static ApplicationComponent getAppComponent() {
        return sAppComponent;
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
