// Stand-in for OkGo PostRequest: POSTs a JSON body through OkHttp and reports to the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private final String url;
    private String json = "{}";

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        json = jsonObject.toString();
        return this;
    }

    /**
     * Unlike OkGo, this stub never calls the callback's onStart before sending, and only
     * onSuccess, onError and onFinish are ever reached.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Callback handler = new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(null, false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                T body = null;
                boolean ok = response.isSuccessful();
                try {
                    if (ok) body = callback.convertResponse(response);
                } catch (Throwable e) {
                    ok = false;
                } finally {
                    response.close();
                }
                deliver(body, ok);
            }

            private void deliver(final T body, final boolean ok) {
                // On failure this stub passes a Response that holds no exception, unlike OkGo,
                // whose error Response carries the Throwable.
                main.post(() -> {
                    if (ok) callback.onSuccess(new Response<>(body));
                    else callback.onError(new Response<T>(null));
                    callback.onFinish();
                });
            }
        };
        Request request;
        try {
            request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        } catch (IllegalArgumentException e) {
            handler.onFailure(null, new IOException(e));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(handler);
    }
}
