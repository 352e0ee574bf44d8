/*
 * Runs Net's Rx calls end to end under Robolectric against the shared stub server. A success must
 * parse the reply's data into the TypeToken's type, and a business error must reach onError with
 * the server's own code and message. A refused connection must report code -1. Seen records
 * whatever its NetObserver is handed, and Idle.until runs the main looper until Seen reports done.
 */
package com.fenvenix.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.gson.reflect.TypeToken;
import com.peltanix.science.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetTest {

    /** What a NetObserver was handed. */
    static final class Seen<T> extends NetObserver<T> {
        /**
         * These stay null until the observer is called, and done() becomes true after either a
         * value or an error.
         */
        T value;
        Integer code;
        String msg;

        Seen() {
            super(null);
        }

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        protected void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        boolean done() {
            return value != null || code != null;
        }
    }

    private static Net serverNet() {
        StubServer s = StubServer.shared();
        // The route echoes the name back, and in items it returns the name together with the HTTP
        // method, so a test can tell POST from GET. The name "bad" makes it throw the
        // sensitive-words ApiError instead.
        s.route("test/echo", req -> {
            if ("bad".equals(req.str("name"))) throw new StubServer.ApiError(NetKt.WEB_RESP_CODE_SENSITIVE_WORDS, "包含敏感词汇");
            Map<String, Object> d = new HashMap<>();
            d.put("name", req.str("name"));
            d.put("items", List.of(req.str("name"), req.method));
            return d;
        });
        return new Net(s.baseUrl());
    }

    @Test
    public void postSuccessParsesDataAndBusinessErrorKeepsServerCodeAndMessage() {
        Net net = serverNet();
        Map<String, Object> params = new HashMap<>();
        params.put("name", "量子");
        Seen<Map<String, Object>> ok = new Seen<>();
        net.postRx("test/echo", params, new TypeToken<Map<String, Object>>() {}).subscribe(ok);
        Idle.until(ok::done);
        assertNull(ok.code);
        assertEquals("量子", ok.value.get("name"));
        // The list ["量子", "POST"] proves that postRx sent a POST and that the list in data was
        // parsed intact.
        assertEquals(List.of("量子", "POST"), ok.value.get("items"));

        // The same map now carries "bad" and goes out through getRx, so the route refuses it. The
        // error code and the Chinese message must come through unchanged.
        params.put("name", "bad");
        Seen<Map<String, Object>> refused = new Seen<>();
        net.getRx("test/echo", params, new TypeToken<Map<String, Object>>() {}).subscribe(refused);
        Idle.until(refused::done);
        assertEquals(Integer.valueOf(NetKt.WEB_RESP_CODE_SENSITIVE_WORDS), refused.code);
        assertEquals("包含敏感词汇", refused.msg);
    }

    @Test
    public void brokenConnectionIsReportedWithCodeMinusOne() throws Exception {
        int port;
        // Binding port 0 picks a free port, and closing the socket straight away leaves nothing
        // listening there, so the request cannot connect.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Net net = new Net("http://127.0.0.1:" + port + "/");
        Seen<Object> seen = new Seen<>();
        net.getRx("test/echo", new HashMap<>(), new TypeToken<Object>() {}).subscribe(seen);
        Idle.until(seen::done);
        // A failure at the connection level has no server code, so Net reports it as -1.
        assertEquals(Integer.valueOf(-1), seen.code);
    }
}
