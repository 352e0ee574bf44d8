package com.peltanix.science.module.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.main.Login;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Db;
import stubserver.StubServer;

/** What the mine tests share: signed-in users and their homepages on the stub server, screens, views by text. */
final class MineFixture {
    /**
     * Only static helpers; it is never instantiated.
     */
    private MineFixture() {
    }

    static Db db() {
        return StubServer.shared().db;
    }

    /** A user of this phone, signed in in the app (the token the server issued). */
    static Map<String, Object> signIn(String phone) {
        Map<String, Object> u = db().userForPhone(phone);
        // The token comes from the stub server's own login, so the server knows it as this user's.
        Login.INSTANCE.setToken(db().login(u));
        return u;
    }

    /** A user who has a homepage in the given state (2 created ... 5 claimed), without signing in. */
    static Map<String, Object> owner(String phone, String name, int status) {
        Map<String, Object> u = db().userForPhone(phone);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("name", name);
        p.put("user_id", u.get("id"));
        p.put("unit_name", "复旦大学");
        p.put("post", "教授");
        // The homepage row is inserted first so that its generated id can be written into the
        // user.
        p = db().insert("personages", p);
        // The map from db() is changed in place, and tests later read server-side changes back
        // through it.
        u.put("personage_id", p.get("id"));
        u.put("user_status", status);
        return u;
    }

    static long personageOf(Map<String, Object> user) {
        // Only users with a homepage have personage_id; for others the null cast throws
        // NullPointerException.
        return ((Number) user.get("personage_id")).longValue();
    }

    /**
     * Keys and values alternate, and insertion order is kept: row("a", 1, "b", 2) gives {a=1,
     * b=2}. An odd count throws on the last key.
     */
    static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /**
     * extras may be null. setup() runs create, start and resume and makes the activity visible, so
     * its views exist on return.
     */
    static <T extends Activity> T start(Class<T> c, android.os.Bundle extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        if (extras != null) i.putExtras(extras);
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Each call takes one intent off the queue, or gives null when none is left, so tests must
     * read intents in start order.
     */
    static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static List<Map<String, Object>> rows(String table) {
        return db().table(table);
    }

    /** The shown view whose text is exactly this, in the activity or the dialog in front. */
    static View text(Activity a, String text) {
        // A dialog in front is searched first because it covers the activity. A dismissed latest
        // dialog is skipped.
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
        if (v == null) v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view with text " + text);
        return v;
    }

    /** Taps the list item that shows this text (the whole row, as a finger would). */
    static void tapItem(Activity a, String text) {
        View v = text(a, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /** The item view at this adapter position of a list, laid out. */
    static View item(androidx.recyclerview.widget.RecyclerView rv, int position) {
        // A fixed 1080×4000 px measure and layout makes the list bind its items without a real
        // window. Items below 4000 px stay unbound and give no holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        androidx.recyclerview.widget.RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) throw new AssertionError("no item " + position);
        return h.itemView;
    }

    static boolean dialogShown() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    static void waitFor(Activity a, String text) {
        Idle.until(() -> shows(a, text));
    }

    /** Waits until a shown text contains this (a title with its tag in front, say). */
    static void waitForPart(Activity a, String part) {
        Idle.until(() -> contains(a.getWindow().getDecorView(), part));
    }

    private static boolean contains(View v, String part) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are
        // skipped.
        if (!v.isShown()) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return true;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
                if (contains(((ViewGroup) v).getChildAt(k), part)) return true;
        return false;
    }

    /** The shown edit fields with this hint, in screen order. */
    static List<android.widget.EditText> fields(View root, String hint) {
        List<android.widget.EditText> out = new java.util.ArrayList<>();
        collect(root, hint, out);
        return out;
    }

    private static void collect(View v, String hint, List<android.widget.EditText> out) {
        if (!v.isShown()) return;
        // The hint is compared by content, so a styled hint still matches.
        if (v instanceof android.widget.EditText && ((android.widget.EditText) v).getHint() != null
                && hint.contentEquals(((android.widget.EditText) v).getHint())) out.add((android.widget.EditText) v);
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) collect(((ViewGroup) v).getChildAt(k), hint, out);
    }

    /** The latest toast's text, or "". */
    static String toast() {
        CharSequence t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // Gives "" when no toast was shown, so tests can compare with equals and need no null
        // check.
        return t == null ? "" : t.toString();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        // Whole-text match, unlike waitForPart. The first hit in depth-first order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                View f = find(((ViewGroup) v).getChildAt(k), text);
                if (f != null) return f;
            }
        return null;
    }
}
