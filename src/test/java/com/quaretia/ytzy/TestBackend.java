package com.quaretia.ytzy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import app.util.PrefsHelper;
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

    /** POSTs a JSON body to the stand-in as the app does and returns the whole reply. */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(App.BACKEND_PROPERTY) + "/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** Signs a new user in with this mobile number, stores the token as the app does and returns it. */
    public static String signIn(String mobile) throws Exception {
        String token = post("user/login", new JSONObject().put("mobile", mobile)).getJSONObject("data").getString("token");
        PrefsHelper.put("token", token);
        return token;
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
