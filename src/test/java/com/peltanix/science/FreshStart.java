package com.peltanix.science;

import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.main.Login;
import com.peltanix.science.module.mine.bean.UserManager;
import com.tencent.imsdk.v2.ImCloud;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import android.content.SharedPreferences;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.StubServer;

/**
 * Robolectric keeps one copy of every static for all the tests of a run: before each test (and
 * before its application starts) this puts back what a newly started process and a fresh server
 * have, so no test depends on the one before it. Registered in META-INF/services.
 */
public final class FreshStart implements TestEnvironmentLifecyclePlugin {
    private static boolean later;

    @Override
    public void onSetupApplicationState() {
        // the IM service first: the fresh server hands it the accounts it makes
        ImCloud.reset();
        StubServer.shared().reset();
        // the first test of the run has nothing left over (and no main looper yet for the classes below)
        if (!later) {
            later = true;
            return;
        }
        // ButterKnife takes one click until a post re-enables it; the picker refuses a second
        // opening within its double-click time, timed by a clock that restarts with each test; the
        // login page is not opened again within two seconds (QuickLogin)
        set(butterknife.internal.DebouncingOnClickListener.class, null, "enabled", true);
        set(com.luck.picture.lib.tools.DoubleUtils.class, null, "lastClickTime", 0L);
        set(com.peltanix.science.utils.ClickUtil.class, null, "lastClickTime", 0L);
        set(com.peltanix.science.main.QuickLogin.class, null, "last", -1L);
        // the stores that outlive an application: MMKV's (which SPUtils keeps) is emptied, blankj's
        // are made again from the next application; the signed-in user that both lines keep in memory
        Object mmkv = get(com.tencent.mmkv.MMKV.class, null, "sDefault");
        if (mmkv != null) ((SharedPreferences) get(com.tencent.mmkv.MMKV.class, mmkv, "prefs")).edit().clear().commit();
        ((Map<?, ?>) get(com.blankj.utilcode.util.SPUtils.class, null, "SP_UTILS_MAP")).clear();
        set(com.blankj.utilcode.util.Utils.class, null, "sApp", null);
        for (String f : new String[]{"mUserModel", "mUserId", "mToken", "mPhone", "mUserProfileModel"})
            set(ProfileManager.class, ProfileManager.getInstance(), f, null);
        if (mmkv != null) set(Login.class, null, "token", "");
        set(UserManager.class, null, "mUser", null);
        // the IM client logged out with no listeners, and no video rooms
        set(com.tencent.imsdk.v2.V2TIMManager.class, com.tencent.imsdk.v2.V2TIMManager.getInstance(), "loginUser", null);
        ((java.util.List<?>) get(com.tencent.imsdk.v2.V2TIMManager.class, com.tencent.imsdk.v2.V2TIMManager.getInstance(), "simpleListeners")).clear();
        com.tencent.trtc.TrtcCloud.reset();
    }

    private static Object get(Class<?> owner, Object on, String name) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(on);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> owner, Object on, String name, Object value) {
        try {
            Field f = owner.getDeclaredField(name);
            f.setAccessible(true);
            f.set(on, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
