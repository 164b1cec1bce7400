/*
 * Runs a fixed setup sequence in onCreate and owns at most one progress dialog. The wait and tip
 * variants share that dialog, and it is closed on destroy.
 */
package com.quaretia.ytzy.base;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import app.util.PrefsHelper;
import app.util.ToastUtils;

/**
 * Base of every screen: the layout of getLayoutId(), bound by ButterKnife, then the hooks
 * initPresenter (views and adapters), initData, initListener, afterInit and requestData in this order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The dialog shown most recently; it is replaced on each show and is not set back to null
     * after dismissal.
     */
    private ProgressDialog waitDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The hooks can use injected views only because binding happens here first; moving it
        // after them would leave those fields null.
        ButterKnife.bind(this);
        initPresenter();
        initData();
        initListener();
        afterInit();
        requestData();
    }

    public abstract int getLayoutId();

    public void initPresenter() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void afterInit() {
    }

    public void requestData() {
    }

    /** The stored login token, "" when logged out. */
    public String getToken() {
        return PrefsHelper.get("token");
    }

    public int getColorById(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    public int getResColor(int colorRes) {
        return getColorById(colorRes);
    }

    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void showWaitDialog() {
        showProgress("加载中...");
    }

    public void showTipDialog() {
        showProgress("请稍候...");
    }

    /** Closes the dialog of showWaitDialog or showTipDialog. */
    public void dismissTipDialog() {
        // Checks for null and for isShowing, so calling it with no dialog, or twice, does nothing.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    private void showProgress(String msg) {
        // Dismissing first means two calls in a row leave one dialog on screen rather than an
        // older one hidden beneath with no reference to it.
        dismissTipDialog();
        waitDialog = ProgressDialog.show(this, null, msg);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super so that it does not outlive the window of a finishing
        // screen.
        dismissTipDialog();
        super.onDestroy();
    }
}
