package com.peltanix.science;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the main looper run while a request goes to the stub server, until a condition holds. */
public final class Idle {
    private Idle() {
    }

    public static void until(BooleanSupplier done) {
        // A request that never answers fails the test after 30 seconds instead of hanging it.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives the request's background thread time between looper runs.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs callbacks posted along with the result before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
