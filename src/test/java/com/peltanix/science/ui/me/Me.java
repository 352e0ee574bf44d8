package com.peltanix.science.ui.me;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.bean.UserProfileModel;
import com.peltanix.science.cache.ProfileManager;

import java.util.Map;

import stubserver.StubServer;

/** Users of the profile tests: made on the stub server, the first one logged in on the app. */
public final class Me {
    private Me() {
    }

    /** A user of this phone with a name and workplace, as registration leaves it. */
    public static Map<String, Object> user(String phone, String name) {
        // Changes to the returned map act on the stub server's row, which is how tests adjust a
        // user after making it.
        Map<String, Object> u = StubServer.shared().db.userForPhone(phone);
        u.put("real_name", name);
        u.put("workplace", "清华大学");
        u.put("job_title", "教授");
        u.put("identity_type", 1);
        u.put("identity_name", "科研人员");
        return u;
    }

    /** The user, logged in on the server and the app. */
    public static Map<String, Object> login(String phone, String name) {
        Map<String, Object> u = user(phone, name);
        String token = StubServer.shared().db.login(u);
        ProfileManager.getInstance().setToken(token);
        // The id may be stored as any Number. Taking its long value gives a plain decimal string,
        // for example 42, never "42.0".
        ProfileManager.getInstance().setUserId(String.valueOf(((Number) u.get("id")).longValue()));
        // the cached profile that the user's own pages keep (PersonalInfoActivity writes it)
        ProfileManager.getInstance().setUserProfileModel(new UserProfileModel());
        // what the login and registration screens keep of the user
        com.peltanix.science.bean.UserModel model = new com.peltanix.science.bean.UserModel();
        model.userName = name;
        ProfileManager.getInstance().setUserModel(model);
        return u;
    }

    public static String id(Map<String, Object> u) {
        return String.valueOf(((Number) u.get("id")).longValue());
    }

    /** Lays the screen out, so its lists bind their rows. */
    public static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Nothing is laid out by itself here. Measuring at 1080×1920 lets lists bind rows; without
        // it, view holders are null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The view `id` of row `position` of the list `list`. */
    public static View row(Activity a, int list, int position, int id) {
        layout(a);
        RecyclerView r = a.findViewById(list);
        // Only rows that fit inside the 1920 px height have a holder, so only a near position
        // works.
        return r.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Lets the app run for ms: a call whose answer changes nothing that can be waited for. */
    public static void settle(long ms) {
        // Wall time is used because there is no app state to wait on, while Idle keeps the app
        // running meanwhile.
        long end = System.currentTimeMillis() + ms;
        com.peltanix.science.Idle.until(() -> System.currentTimeMillis() > end);
    }

    public static int count(Activity a, int list) {
        RecyclerView r = a.findViewById(list);
        // A list without an adapter counts as 0 rows.
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }
}
