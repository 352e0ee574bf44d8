package com.peltanix.science.module.community;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.main.Login;
import com.peltanix.science.module.mine.bean.UserManager;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** What the community tests share: a signed-in scholar, rows of the server, views by their text. */
final class Groups {
    private Groups() {
    }

    static StubServer server() {
        return StubServer.shared();
    }

    /**
     * Signs in the user of this phone as the scholar personageId, whose homepage the staff have
     * accepted (user_status 5), as the app does after an SMS login.
     */
    static Map<String, Object> signIn(String phone, long personageId) {
        Map<String, Object> u = server().db.userForPhone(phone);
        u.put("personage_id", personageId);
        u.put("user_status", 5);
        // Links the personage back to the user, so the user row and the personage row point at
        // each other.
        server().db.byId("personages", personageId).put("user_id", u.get("id"));
        Login.INSTANCE.setToken(server().db.login(u));
        // Later steps read UserManager, so this waits until the app has loaded the signed-in user.
        Idle.until(() -> UserManager.INSTANCE.getUser() != null);
        return u;
    }

    /**
     * Compares through plain() on both sides, so a value of 3 matches a stored 3, 3L or 3.0, all
     * of which print as "3".
     */
    static List<Map<String, Object>> rows(String table, String field, Object value) {
        return server().db.where(table, r -> String.valueOf(value).equals(plain(r.get(field))));
    }

    /**
     * Numbers are cut to their long value, so 3.0 gives "3" and 3.7 also gives "3". Anything else
     * goes through String.valueOf, so null gives "null".
     */
    static String plain(Object v) {
        return v instanceof Number ? String.valueOf(((Number) v).longValue()) : String.valueOf(v);
    }

    /** The shown view whose text is text, or null. */
    static View text(View v, String text) {
        // Hidden subtrees are skipped, so text on a page that is not shown never matches.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = text(((ViewGroup) v).getChildAt(k), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The shown view whose text holds text (a title with its tag before it), or null. */
    static View holding(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = holding(((ViewGroup) v).getChildAt(k), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the shown view with this text, or the nearest clickable view holding it. */
    static void tap(View root, String text) {
        // The view is looked up again after the wait, because until() only reports the condition.
        Idle.until(() -> text(root, text) != null);
        View v = text(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        Idle.until(() -> true);
    }
}
