/*
 * Sends JSON POST requests through OkGo and turns each reply into one ResponseCallback result. The
 * reply is parsed for an int code and a message. Code 10000 reports success, and any other code
 * reports failure with the server's message. Code 10002 also posts EventMessage(0) on EventBus and
 * removes the stored token. The token variant adds the saved token to the request body and hands
 * the caller only the data object, while the plain variant hands over the whole reply. onFinish is
 * forwarded from OkGo's own finish call.
 */
package app.network;

import android.app.Activity;

import com.quaretia.ytzy.App;
import com.quaretia.ytzy.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import app.callback.ResponseCallback;
import app.model.EventMessage;
import app.util.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *@function: 网络访问入口
 */
public class NetworkApi {

    //无Token请求
    public static void postJson(Activity activity, String url, JSONObject jsonObject, ResponseCallback callback) {
        // Only forwards the call, so on success the callback gets the full reply with code and
        // message included.
        postWithoutToken(activity, url, jsonObject, callback);
    }

    //带token的请求
    public static void postJsonWithToken(Activity activity, String url, JSONObject jsonObject, ResponseCallback callback) {
        // Only forwards the call; the caller's jsonObject gains a token key because it is changed
        // in place.
        postWithToken(activity, url, jsonObject, callback);
    }

    /*带Token的请求*/
    public static void postWithToken(Activity activity, String url, JSONObject jsonObject, final ResponseCallback callback) {
        // The text is read once up front so every local failure path reports the same string.
        String errText = App.getAppContext().getString(R.string.network_error);
        try {
            // The token travels inside the JSON body, not in a header; if put fails, the exception
            // is logged and the request still goes out without the token.
            String token = PrefsHelper.get("token");
            jsonObject.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post(url)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                // The body must be JSON with an int "code" and a string "message".
                                // If parsing fails, the catch below reports a local failure (-1).
                                JSONObject responseObject = new JSONObject(response.body());
                                int code = responseObject.getInt("code");
                                String msg = responseObject.getString("message");
                                // 10000 is the success code. Only the "data" object is passed on,
                                // so a success reply without "data" goes to the catch too.
                                if (code == 10000) {
                                    JSONObject data = responseObject.getJSONObject("data");
                                    callback.onSuccess(code, data, msg);
                                } else {
                                    // For 10002 the event is posted and the token removed before
                                    // onFailure runs, so the callback already finds no stored
                                    // token.
                                    if (code == 10002) {
                                        EventBus.getDefault().post(new EventMessage(0));
                                        PrefsHelper.remove("token");
                                    }
                                    // Every code other than 10000, 10002 included, reaches
                                    // onFailure with the server's message.
                                    callback.onFailure(code, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailure(-1, errText);
                            }
                        } else {
                            // -1 marks a local failure, an empty or unreadable body or a transport
                            // error, and is kept apart from server codes.
                            callback.onFailure(-1, errText);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Called by OkGo for request errors. No server code is read here, so the
                        // result is -1.
                        super.onError(response);
                        callback.onFailure(-1, errText);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after the success or error callback, so callers can end a loading
                        // state here for both outcomes.
                        super.onFinish();
                        callback.onFinish();
                    }
                });
    }

    /*无Token的请求*/
    public static void postWithoutToken(Activity activity, String url, JSONObject jsonObject, final ResponseCallback callback) {
        // No token is added, so the caller's jsonObject is sent as given.
        String errText = App.getAppContext().getString(R.string.network_error);
        OkGo.<String>post(url)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject responseObject = new JSONObject(response.body());
                                int code = responseObject.getInt("code");
                                String msg = responseObject.getString("message");
                                // Unlike postWithToken, success passes the whole reply object, so
                                // callers read data themselves and a reply without data still
                                // succeeds.
                                if (code == 10000) {
                                    callback.onSuccess(code, responseObject, msg);
                                } else {
                                    // Same 10002 handling as the token variant, even though no
                                    // token was sent here.
                                    if (code == 10002) {
                                        EventBus.getDefault().post(new EventMessage(0));
                                        PrefsHelper.remove("token");
                                    }
                                    callback.onFailure(code, msg);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailure(-1, errText);
                            }
                        } else {
                            callback.onFailure(-1, errText);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.onFailure(-1, errText);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        callback.onFinish();
                    }
                });
    }
}
