package com.peltanix.science.ui.meeting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltanix.science.bean.UserModel;
import com.peltanix.science.cache.ProfileManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the meeting tests share: users, calls to the stub server as another user, the screen. */
public final class Meetings {
    private Meetings() {
    }

    /** A user of the server with a name, logged in (its token in "token"). */
    public static Map<String, Object> user(String phone, String name) {
        StubServer server = StubServer.shared();
        Map<String, Object> u = server.db.userForPhone(phone);
        u.put("real_name", name);
        // Gives the user a token in "token", which call() sends to act as this user.
        server.db.login(u);
        return u;
    }

    /** The user as the app's logged-in user, as the login screens leave it. */
    public static Map<String, Object> login(String phone, String name) {
        Map<String, Object> u = user(phone, name);
        // The app's profile is filled in from the same server user, so the token sent by the app
        // matches the server's row.
        ProfileManager.getInstance().setToken((String) u.get("token"));
        ProfileManager.getInstance().setUserId(id(u));
        UserModel model = new UserModel();
        model.userId = id(u);
        model.userName = name;
        // The signature is built from the id: id 7 gives "sig-7".
        model.userSig = "sig-" + id(u);
        ProfileManager.getInstance().setUserModel(model);
        // Set to null rather than left alone, so a profile model from an earlier login in the same
        // process does not carry over.
        ProfileManager.getInstance().setUserProfileModel(null);
        return u;
    }

    public static String id(Map<String, Object> u) {
        // The id may be held as any Number type; a row with Integer 7 or Long 7 both give "7".
        return String.valueOf(((Number) u.get("id")).longValue());
    }

    /** Calls the server as the user, with a JSON body; the answer's data (an ApiError answer fails). */
    public static JsonElement call(Map<String, Object> user, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StubServer.shared().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The token header picks the caller, so a call can be made as a user other than the
            // app's.
            c.setRequestProperty("token", (String) user.get("token"));
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // Responses of 400 and above are read from the error stream, because getInputStream
            // throws for those codes; the body is still parsed, so the failure shows the envelope.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                in.transferTo(b);
            }
            JsonObject envelope = JsonParser.parseString(b.toString(StandardCharsets.UTF_8.name())).getAsJsonObject();
            // Any code other than SUCCESS fails with the path and the whole envelope in the
            // message.
            if (envelope.get("code").getAsInt() != StubServer.SUCCESS)
                throw new AssertionError(path + ": " + envelope);
            return envelope.get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A meeting the user books on the server, starting in an hour: its data (id, meeting_num, ...). */
    public static JsonObject create(Map<String, Object> owner, String title) {
        // Times are epoch seconds. At now = 1,000,000 s, start is 1,003,600 and end is 1,007,200,
        // so the meeting stays not started until "start" is called.
        long start = System.currentTimeMillis() / 1000 + 3600;
        return call(owner, "meeting/meeting/create", "{\"type\":2,\"title\":\"" + title + "\",\"start_time\":" + start
                + ",\"end_time\":" + (start + 3600) + "}").getAsJsonObject();
    }

    /** Lays the activity's window out at a phone's size, so lists bind their rows. */
    public static void layout(Activity a) {
        layout(a.getWindow().getDecorView());
    }

    /** Lays a window's root view out at a phone's size. */
    public static void layout(View root) {
        // Without a measure and layout pass a RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The first view under root showing exactly this text. */
    public static View text(View root, String text) {
        // Depth first, in child order. The match is on the exact full text, and null is returned
        // when nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view showing exactly this text in any window (popups, dialogs), the newest window first. */
    @SuppressWarnings("unchecked")
    public static View inWindows(String text) {
        try {
            // WindowManagerGlobal.mViews holds the root view of every attached window, including
            // popups and dialogs that are not under the activity's decor view.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Copied so that windows opening or closing during the search do not change the list
            // being walked.
            java.util.List<View> roots = new java.util.ArrayList<>((java.util.List<View>) views.get(instance));
            // Windows are walked last to first, so the most recently added window is searched
            // first.
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = text(roots.get(i), text);
                if (found != null) return found;
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static String toast() {
        // Null if no toast has been shown since the last ShadowToast reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Like Idle.until, letting the clock run too, for what the app starts after a delay or an animation. */
    public static void runUntil(java.util.function.BooleanSupplier done) {
        // A limit of 10 s of real time, not of the looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Each round moves the main looper's clock on by 50 ms so delayed posts and animations
            // fire. The 10 ms sleep gives threads outside the looper time to progress.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app starts, once the server has answered. */
    public static Intent awaitStarted() {
        Intent[] got = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in the array
        // instead of calling started() a second time.
        com.peltanix.science.Idle.until(() -> (got[0] = started()) != null);
        return got[0];
    }

    /** The next activity the app started. */
    public static Intent started() {
        // Each started activity is returned once, then dropped from the queue; null when none is
        // left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
