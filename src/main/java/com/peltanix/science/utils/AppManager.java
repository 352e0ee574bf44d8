/*
 * Keeps one process-wide stack of activities behind a single instance, and the activity pushed
 * last counts as current. Every finish path either removes entries or clears the stack. Each path
 * calls finish only on activities that are not already finishing, and AppExit finishes them all.
 */
package com.peltanix.science.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity 栈管理: every base screen adds itself on create.
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public Activity currentActivity() {
        // Returns null on an empty stack, so finishActivity() then does nothing.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** 结束当前Activity(栈中最后一个压入的) */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** 结束指定类名的Activity */
    public void finishActivity(Class<?> cls) {
        // The loop runs over a copy because finishActivity(activity) removes from activityStack,
        // which would break an iterator over the live stack. The class must match exactly, so
        // subclasses are left alone.
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /** 退出应用程序 */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
