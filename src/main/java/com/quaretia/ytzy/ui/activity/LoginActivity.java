/*
 * Sends the trimmed mobile number to the login endpoint. If the reply holds data.token, the
 * activity saves it and closes with RESULT_OK. A wait dialog covers the request and onFinish
 * dismisses it. Any error leaves the user on this screen with the server's message.
 */
package com.quaretia.ytzy.ui.activity;

import android.widget.EditText;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;

import app.callback.ResponseCallback;
import app.model.EventMessage;
import app.network.NetworkApi;
import app.util.ActivityNavigator;
import app.util.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: signs in with a mobile number, stores the token, tells the tabs to reload and returns RESULT_OK.
 */
public class LoginActivity extends BaseActivity {

    public EditText etMobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        etMobile = findViewById(R.id.et_mobile);
    }

    @Override
    public void initListener() {
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
    }

    public final void login() {
        JSONObject json = new JSONObject();
        try {
            // put only throws for a null name or a non-finite number, neither of which can occur
            // here, so the catch only logs.
            json.put("mobile", etMobile.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showWaitDialog();
        NetworkApi.postJson(this, "https://api.example/user/login", json, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject response, String msg) {
                try {
                    // If data or token is missing, the JSONException path shows msg and returns,
                    // so no event is posted and no result is set.
                    PrefsHelper.put("token", response.getJSONObject("data").getString("token"));
                } catch (JSONException e) {
                    showToast(msg);
                    return;
                }
                // Subscribers receive an EventMessage with code 1 before this screen closes.
                EventBus.getDefault().post(new EventMessage(1));
                // opened in a cleared task after "logged in elsewhere": the main screen comes back under it
                if (isTaskRoot()) {
                    ActivityNavigator.open(MainActivity.class);
                }
                // Set before finish, so a caller that started this screen for a result sees
                // RESULT_OK; a back press leaves the default cancelled result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {
                dismissTipDialog();
            }
        });
    }
}
