package com.peltanix.science.ui;

import com.peltanix.science.cache.ProfileManager;

import java.util.Map;

import stubserver.StubServer;

/** Users of the Java screens' tests: signed up on the stub server and logged in on the app as the login screens leave it. */
public final class SignedInUsers {
    private SignedInUsers() {
    }

    public static Map<String, Object> logIn(String phone, String name) {
        StubServer server = StubServer.shared();
        Map<String, Object> u = server.db.userForPhone(phone);
        // The name is set on the server's row before login, so screens that show the user read it.
        u.put("real_name", name);
        ProfileManager.getInstance().setToken(server.db.login(u));
        // longValue makes an Integer or Long id give the same text, for example 12 gives "12".
        ProfileManager.getInstance().setUserId(String.valueOf(((Number) u.get("id")).longValue()));
        return u;
    }

    /**
     * Clears both the token and the user id, as a logged-out app has neither.
     */
    public static void logOut() {
        ProfileManager.getInstance().setToken("");
        ProfileManager.getInstance().setUserId("");
    }
}
