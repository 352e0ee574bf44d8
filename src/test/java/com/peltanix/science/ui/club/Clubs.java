package com.peltanix.science.ui.club;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.cache.ProfileManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Db;

/** What the club tests share: the staff's clubs, a logged-in user, a view that records what it is shown. */
public final class Clubs {
    private Clubs() {
    }

    /** The staff's two clubs (seed.json holds them; the tests add them when the seed does not). */
    public static void staffClubs(Db db) {
        club(db, 1, "凝聚态物理交流圈", "拓扑材料、超导与强关联体系的讨论。");
        club(db, 2, "人工智能与科学计算", "机器学习在科学研究中的方法与应用。");
    }

    private static void club(Db db, long id, String title, String content) {
        if (db.byId("clubs", id) != null) return;
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("title", title);
        c.put("avatar", "");
        c.put("background", "");
        c.put("content", content);
        db.insert("clubs", c);
    }

    /** A user of this phone, logged in on the Java screens. */
    public static Map<String, Object> login(Db db, String phone) {
        Map<String, Object> u = db.userForPhone(phone);
        u.put("real_name", "用户" + phone.substring(7));
        // The token goes to ProfileManager, which the screens and presenters read.
        ProfileManager.getInstance().setToken(db.login(u));
        return u;
    }

    /** The user joined the club (a row of club_follows, as joining writes it). */
    public static void joined(Db db, Map<String, Object> user, long clubId) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", user.get("id"));
        f.put("clubId", clubId);
        db.insert("club_follows", f);
    }

    /** The row at this adapter position (laying the list out first). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A view of the given interfaces that records each call with its first argument. */
    public static final class Recorder {
        public final List<String> calls = new ArrayList<>();
        public final Map<String, Object> last = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T as(Class<?>... types) {
            return (T) Proxy.newProxyInstance(Clubs.class.getClassLoader(), types, (p, m, args) -> {
                // Object methods such as equals, hashCode and toString run on the recorder itself,
                // so the proxy behaves as an ordinary object.
                if (m.getDeclaringClass() == Object.class) return m.invoke(this, args);
                calls.add(m.getName());
                // Only the first argument is kept and a later call overwrites it. A no-argument
                // call stores null, which is indistinguishable from no call at all.
                last.put(m.getName(), args == null ? null : args[0]);
                return null;
            });
        }

        @SuppressWarnings("unchecked")
        public <T> T got(String call) {
            // The cast is unchecked. A wrong type surfaces as a ClassCastException where the
            // result is used.
            return (T) last.get(call);
        }
    }
}
