/*
 * Gives Robolectric tests one shared StandInBackend and helpers that drive the app against it.
 * start creates the backend on a free loopback port and publishes its base URL in the
 * App.BACKEND_PROPERTY system property. post and signIn read that property to call the backend
 * directly, so start must run first. answer and hold add path-filtered interceptors to OkGo's
 * shared OkHttp client. await and settle pump the Robolectric main looper so that replies arriving
 * on OkHttp threads reach the app's main-thread callbacks.
 */
package com.quaretia.ytzy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import com.lzy.okgo.OkGo;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import app.util.PrefsHelper;
import backend.StandInBackend;

/** Starts the stand-in backend once on a free loopback port and points the app at it. */
public final class TestBackend {
    /**
     * Shared by every test in the JVM and only written inside the synchronized start.
     */
    private static StandInBackend backend;

    private TestBackend() {
    }

    /**
     * Idempotent: later calls return the running instance, so tests call start() again just to
     * reach the backend (for example to grantVip) without restarting it.
     */
    public static synchronized StandInBackend start() throws Exception {
        if (backend == null) {
            backend = new StandInBackend("stubs/backend/data.json");
            // Port 0 lets the backend pick any free port, and the port it returns completes the
            // base URL, which is set only once.
            System.setProperty(App.BACKEND_PROPERTY, "http://127.0.0.1:" + backend.start(0));
        }
        return backend;
    }

    /** POSTs a JSON body to the stand-in as the app does and returns the whole reply. */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        // The path is joined after a slash, so "user/login" becomes base + "/user/login"; the body
        // is sent as raw UTF-8 JSON.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(App.BACKEND_PROPERTY) + "/" + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The "\\A" delimiter makes Scanner return the whole stream as one token; a non-2xx reply
        // makes getInputStream throw instead.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return new JSONObject(s.useDelimiter("\\A").next());
        }
    }

    /** Signs a new user in with this mobile number, stores the token as the app does and returns it. */
    public static String signIn(String mobile) throws Exception {
        // Expects a reply shaped {"data":{"token":...}}; if either key is missing, a JSONException
        // ends the test.
        String token = post("user/login", new JSONObject().put("mobile", mobile)).getJSONObject("data").getString("token");
        PrefsHelper.put("token", token);
        return token;
    }

    /** Runs the main looper until the condition holds (network replies arrive from OkHttp's threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // A 10-second wall-clock deadline, independent of Robolectric's paused main-looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            // Runs the tasks posted to the main looper so far; the sleep gives OkHttp threads time
            // to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle so any work posted alongside the change that met the condition also runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the interceptor on the app's requests to this path, in this test's client, after the stand-in's host is set. */
    private static void intercept(String path, Interceptor interceptor) {
        // Each call rebuilds the client with one more interceptor appended, so interceptors pile
        // up across calls and tests. Earlier ones run first, and one that answers without
        // proceeding hides later ones for the same path. Only an exact encoded path match ("/" +
        // path) is intercepted; query strings are ignored.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain ->
                chain.request().url().encodedPath().equals("/" + path) ? interceptor.intercept(chain) : chain.proceed(chain.request())).build());
    }

    /** The app's requests to this path get this reply body, or a lost connection when it is null. */
    public static void answer(String path, String body) {
        intercept(path, chain -> {
            // An IOException from an interceptor fails the call, so the app sees a network error.
            if (body == null) throw new IOException("connection lost");
            // The reply is made locally; the request never reaches the backend.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        });
    }

    /** Holds the app's requests to this path whose body holds the text (a slow network) until release. */
    public static CountDownLatch hold(String path, String text) {
        // One count opens the gate for every held request, and requests matched after release pass
        // straight through.
        CountDownLatch gate = new CountDownLatch(1);
        intercept(path, chain -> {
            Buffer body = new Buffer();
            // The body is written into a buffer only to search its text; the unchanged request is
            // what proceeds.
            chain.request().body().writeTo(body);
            try {
                // Blocking here keeps an OkHttp thread busy, so settle keeps waiting until the
                // gate opens.
                if (body.readUtf8().contains(text)) gate.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        });
        return gate;
    }

    /** Lets the held requests go on and runs the app until their replies have been handled. */
    public static void release(CountDownLatch gate) throws InterruptedException {
        // Opening the gate before settling lets the held calls finish and their replies be handled
        // before this returns.
        gate.countDown();
        settle();
    }

    /** Runs the app until no request is in flight and every reply has been handled. */
    public static void settle() throws InterruptedException {
        // Counts only calls already executing on the client's dispatcher.
        await(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }
}
