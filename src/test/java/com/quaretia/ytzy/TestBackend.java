package com.quaretia.ytzy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.StandInBackend;

/** Starts the stand-in backend once on a free loopback port and points the app at it. */
public final class TestBackend {
    private static StandInBackend backend;

    private TestBackend() {
    }

    public static synchronized StandInBackend start() throws Exception {
        if (backend == null) {
            backend = new StandInBackend("stubs/backend/data.json");
            System.setProperty(App.BACKEND_PROPERTY, "http://127.0.0.1:" + backend.start(0));
        }
        return backend;
    }

    /** Runs the main looper until the condition holds (network replies arrive from OkHttp's threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
