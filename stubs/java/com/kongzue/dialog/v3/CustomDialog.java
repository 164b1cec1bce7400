// Stand-in for DialogV3 CustomDialog: a Dialog showing the caller's layout, handed to its bind callback.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    private AppCompatActivity activity;
    private int layoutId;
    private OnBindView onBindView;
    private boolean cancelable = true, fullScreen;

    public static CustomDialog build(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        CustomDialog cd = new CustomDialog();
        cd.activity = activity;
        cd.layoutId = layoutId;
        cd.onBindView = onBindView;
        return cd;
    }

    public CustomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
        return this;
    }

    public CustomDialog setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public void show() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(activity).inflate(layoutId, null);
        d.setContentView(v);
        d.setCancelable(cancelable);
        if (onBindView != null) onBindView.onBind(this, v);
        showDialog(d);
        if (fullScreen) d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
