package com.peltanix.science;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

/** A presenter's view that keeps the last answer each of its callbacks got (the screen's place, for rule tests). */
public final class ViewCalls {
    private final Map<String, Object> last = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            // Object's methods are answered here and never recorded: equals is identity, hashCode
            // is 0 and toString is "view".
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("equals") ? p == args[0] : m.getName().equals("hashCode") ? 0 : "view";
            // bindToLife is answered with null and never recorded.
            if (m.getName().equals("bindToLife")) return null;
            synchronized (last) {
                // A callback without arguments records TRUE; otherwise only its first argument is
                // kept.
                last.put(m.getName(), args == null || args.length == 0 ? Boolean.TRUE : args[0]);
            }
            return null;
        });
    }

    /** Forgets the callback's last answer, calls, and waits for the next one. */
    @SuppressWarnings("unchecked")
    public <T> T await(String callback, Runnable call) {
        synchronized (last) {
            // Removed before the call, so an answer left from an earlier call can't end the wait.
            last.remove(callback);
        }
        call.run();
        Idle.until(() -> {
            synchronized (last) {
                return last.containsKey(callback);
            }
        });
        return (T) last.get(callback);
    }
}
