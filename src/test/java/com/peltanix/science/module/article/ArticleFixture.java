package com.peltanix.science.module.article;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.main.Login;
import com.peltanix.science.module.mine.bean.UserManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** What the article tests share: a signed-in scholar, starting a screen, letting the app run. */
final class ArticleFixture {
    private ArticleFixture() {
    }

    static StubServer server() {
        // One server for all tests; callers reset it in their @Before.
        return StubServer.shared();
    }

    /** Signs in a user whose homepage is the seeded scholar personageId (0: none), claimed (status 5). */
    static Map<String, Object> signIn(String phone, long personageId) {
        // personage_id and user_status are set on u before login, so the token is issued for the
        // updated user.
        Map<String, Object> u = server().db.userForPhone(phone);
        u.put("personage_id", personageId);
        // Without a homepage (0 or less) the user gets status 1.
        u.put("user_status", personageId > 0 ? 5 : 1);
        Login.INSTANCE.setToken(server().db.login(u));
        // The profile loads asynchronously; screens started before UserManager holds the user
        // would see nobody signed in.
        UserManager.INSTANCE.getUserInfo(null);
        until(() -> UserManager.INSTANCE.getUser() != null);
        return u;
    }

    /** A screen started as its callers start it: INTENT_ID, INTENT_DATA (the target type). */
    static <T extends Activity> T start(Class<T> screen, int id, int type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(SystemConstantsKt.getINTENT_ID(), id)
                .putExtra(SystemConstantsKt.getINTENT_DATA(), type);
        // setup() runs create, start and resume, so work started in those callbacks is under way
        // on return.
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** Lets the app run (the server answers meanwhile, delayed work comes due) until done holds. */
    static void until(BooleanSupplier done) {
        // A 15-second wall-clock limit: a condition that never holds fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Moves the main looper's clock 20 ms so posted and delayed tasks run; the sleep gives
            // the server and network threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the last step posted, so assertions after until see a settled UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run for ms. */
    static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Keeps the looper turning for ms of wall time; run(300) drives it for about 300 ms.
        until(() -> System.currentTimeMillis() >= end);
    }

    /** The first view under root showing text, or null. */
    static View withText(View root, String text) {
        // contentEquals compares with any CharSequence the view holds, spanned text included.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Depth-first, children in order: the first match in that order wins.
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the item view shows its text in: the nearest of view and its parents that takes clicks. */
    static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The list's pull-up: its load-more listener runs as the layout runs it at the end of a pull. */
    static void loadMore(SmartRefreshLayout layout) {
        try {
            // The listener is private; calling it skips the pull gesture. A rename in the library
            // makes this an AssertionError.
            Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            f.setAccessible(true);
            ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The list's pull-down: its refresh listener runs as the layout runs it at the end of a pull. */
    static void pullToRefresh(SmartRefreshLayout layout) {
        try {
            // Same as loadMore: the private field is read, so a rename in the library fails here.
            Field f = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
            f.setAccessible(true);
            ((OnRefreshListener) f.get(layout)).onRefresh(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A comment the user (a users row) left on a content, as the server keeps it. */
    static Map<String, Object> comment(Map<String, Object> user, long targetId, int targetType, String content) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("target_id", targetId);
        c.put("target_type", targetType);
        c.put("user_id", user.get("id"));
        c.put("personage_id", user.get("personage_id"));
        c.put("content", content);
        // The inserted row is returned, with the id it was stored under.
        return server().db.insert("comments", c);
    }
}
