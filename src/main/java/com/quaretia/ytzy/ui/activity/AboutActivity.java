/*
 * Shows the About screen with links to the service and privacy agreement pages, plus log-out and
 * account-deregistration actions. initPresenter sets the dialog style and shows the two account
 * actions only when a token is stored. Log-out and confirmed deregistration run the same local
 * steps: they post an EventBus message, remove the stored token, return RESULT_OK and close the
 * screen. onViewClicked receives its clicks from the view binding class.
 */
package com.quaretia.ytzy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;

import app.model.EventMessage;
import app.util.PrefsHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    public TextView mTitle;

    @BindView(R.id.tv_version)
    public TextView tvVersion;


    @BindView(R.id.tv_quit)
    public TextView tvQuit;

    @BindView(R.id.tv_public_nu)
    public TextView tvPublicNu;

    @BindView(R.id.tv_wechat_un)
    public TextView tvWechatUn;

    @BindView(R.id.super_write_off)
    public SuperTextView superWriteOff;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initPresenter() {
        // DialogSettings fields are static, so this style and theme also apply to dialogs opened
        // later from other screens.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        // An empty or null token means no signed-in user, so there is nothing to log out of or
        // deregister.
        if (TextUtils.isEmpty(getToken())) {
            tvQuit.setVisibility(View.GONE);
            superWriteOff.setVisibility(View.GONE);
        } else {
            tvQuit.setVisibility(View.VISIBLE);
            superWriteOff.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initData() {
        mTitle.setText(R.string.about);
    }
    @OnClick({R.id.ll_back, R.id.service_instructions, R.id.privacy_instructions,
            R.id.tv_quit, R.id.super_write_off})
    public void onViewClicked(View view) {
        Intent mIntent;
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.service_instructions:
                mIntent=new Intent(this,HtmlActivity.class);
                // HtmlActivity receives the page address under the extra "link" and its heading
                // under "title".
                mIntent.putExtra("link", "https://app.example/copywriting/serviceAgreement.html");
                mIntent.putExtra("title","注册服务协议");
                startActivity(mIntent);
                break;
            case R.id.privacy_instructions:
                mIntent=new Intent(this,HtmlActivity.class);
                mIntent.putExtra("link", "https://app.example/copywriting/privateAgreement.html");
                mIntent.putExtra("title","隐私服务协议");
                startActivity(mIntent);
                break;
            case R.id.tv_quit:
                // Subscribers receive an EventMessage with code 0 before the token is removed from
                // preferences.
                EventBus.getDefault().post(new EventMessage(0));
                PrefsHelper.remove("token");
                // The activity that started this screen for a result gets RESULT_OK after it
                // closes.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.super_write_off:
                // The message is left-aligned and only the confirm button has a listener, so
                // cancelling changes nothing. Confirming runs the same steps as the log-out case;
                // this listener makes no network request.
                MessageDialog.show(AboutActivity.this, "提示", "注销账号，将清空账号下所有资料，不可恢复！", "确认注销", "取消").setMessageTextInfo(new TextInfo().setGravity(Gravity.LEFT)).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {

                        EventBus.getDefault().post(new EventMessage(0));
                        PrefsHelper.remove("token");
                        setResult(RESULT_OK);
                        finish();

                        return true;
                    }
                });
                break;
        }
    }
}
