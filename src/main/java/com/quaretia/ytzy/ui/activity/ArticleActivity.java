/*
 * Shows one article, fetched by the id passed in the "id" intent extra. initPresenter prepares the
 * WebView, and initListener posts the id and token, then fills the title, the date and the HTML
 * body from the response. Toolbar clicks close the screen, share, return to MainActivity, or run
 * checkUserInfo. checkUserInfo fetches the user record, saves the vip flag, and then either opens
 * grade analysis or asks the user to enter grade details; failure code 10002 forces a new login.
 */
package com.quaretia.ytzy.ui.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.activity.analyse.GradeAnalyseActivity;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;

import app.network.NetworkApi;
import app.callback.ResponseCallback;
import app.util.ActivityNavigator;
import app.util.AppActions;
import app.util.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    public TextView mTitle;

    @BindView(R.id.tv_title)
    public TextView tvTitle;


    @BindView(R.id.tv_created_at)
    public TextView tvCreatedAt;

    @BindView(R.id.tv_context)
    public WebView tvContext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    public void initPresenter() {
        // JavaScript and DOM storage are enabled for the article HTML. A wide viewport with
        // overview mode scales the page to fit the screen width.
        tvContext.setHorizontalScrollBarEnabled(false);
        tvContext.setVerticalScrollBarEnabled(false);
        WebSettings s = tvContext.getSettings();
        s.setJavaScriptEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setBlockNetworkImage(false);
        s.setRenderPriority(WebSettings.RenderPriority.HIGH);
        s.setGeolocationEnabled(true);
        s.setDomStorageEnabled(true);
        s.setDatabaseEnabled(true);
        s.setNeedInitialFocus(false);
        s.setLoadsImagesAutomatically(true);
        s.setBuiltInZoomControls(true);
        // setTextZoom is a percentage of the default 100, so 300 draws text at three times normal
        // size.
        s.setTextZoom(300);
        // Mixed-content modes exist only from API 21 (LOLLIPOP), hence the version checks;
        // ALWAYS_ALLOW lets an HTTPS page load HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tvContext.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public void initData() {
        mTitle.setText("文章详情");
    }

    @Override
    public void initListener() {
        // Both onSuccess and onFailure dismiss this dialog, and onFinish does nothing, so each
        // outcome closes it exactly once.
        showWaitDialog();
        // If the extra is missing, id is null, and org.json's put removes the key instead of
        // storing null, so the request goes out without an id.
        String id = getIntent().getStringExtra("id");
        JSONObject params=new JSONObject();
        try {
            params.put("id",id);
            params.put("token",getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://app.example/articles/show", params, new ResponseCallback() {

            @Override
            public void onSuccess(int code, JSONObject object, String msg) {
                dismissTipDialog();
                try {
                    // getString throws when a key is missing, and all three reads come before any
                    // setText, so a response without created_at leaves the title, date and body
                    // unchanged.
                    String title = object.getString("title");
                    String createdAt = object.getString("created_at");
                    String content = object.getString("content");
                    tvTitle.setText(title);
                    tvCreatedAt.setText(createdAt);
                    // The body is an HTML string loaded directly into the WebView rather than
                    // fetched from a URL.
                    tvContext.loadData(content, "text/html;charset=UTF-8", "uft-8");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                dismissTipDialog();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.v_action, R.id.go_home, R.id.vip_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.v_action:
                AppActions.share(false);
                break;
            case R.id.go_home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.vip_check:
                checkUserInfo();
                break;
        }
    }

    /**
     * Unlike initListener, this request shows no wait dialog, so nothing needs dismissing in its
     * callbacks.
     */
    public final void checkUserInfo() {
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://app.example/user/getUserInfo", params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject object, String msg) {
                Gson gson = new Gson();
                UserInfoBean userInfoBean = gson.fromJson(object.toString(), UserInfoBean.class);
                // The vip flag is saved on every successful fetch, before the screen to open is
                // chosen.
                PrefsHelper.put("vip", Boolean.valueOf(userInfoBean.isVip()));
                // TextUtils.isEmpty treats null and "" alike; a user record with a score of "" or
                // none gets the grade prompt instead of the analysis screen.
                if (!TextUtils.isEmpty(userInfoBean.getScore()))
                    ActivityNavigator.open(GradeAnalyseActivity.class);
                else
                    showGradeInfoDialog();
            }

            @Override
            public void onFailure(int code, String error) {
                // 10002: the account is logged in elsewhere
                if (code == 10002)
                    showLoginElsewhereDialog();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public final void showLoginElsewhereDialog() {
        MessageDialog.show(ArticleActivity.this, "", "账号已在其他地方登录，请重新登录", "确定").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {

                // openAndClear opens the login screen with the earlier screens cleared, and this
                // screen also finishes itself.
                ActivityNavigator.openAndClear(LoginActivity.class);
                finish();
                return false;
            }
        }).setCancelable(false);
    }

    public final void showGradeInfoDialog() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        // setCancelable(false) means the dialog can be closed only by its button, which always
        // opens GradeInfoActivity.
        MessageDialog.show(ArticleActivity.this, "", "为了提升产品体验,请输入您\n成绩的信息", "好的").setOnOkButtonClickListener(new OnDialogButtonClickListener() {

            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                ActivityNavigator.open(GradeInfoActivity.class);
                return false;
            }
        }).setCancelable(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
