/*
 * Callback for a request's outcome: success or failure, then finish.
 */
package app.callback;

import org.json.JSONObject;

public interface ResponseCallback {

    void onFailure(int code, String msg);

    void onSuccess(int code, JSONObject jsonObject, String msg);

    void onFinish();
}
