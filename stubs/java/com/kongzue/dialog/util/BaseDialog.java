// Stand-in for DialogV3 BaseDialog: the shown dialog, its isShow flag and doDismiss.
package com.kongzue.dialog.util;

import android.app.Dialog;

public abstract class BaseDialog {
    public boolean isShow;
    protected Dialog dialog;

    protected void showDialog(Dialog d) {
        dialog = d;
        d.setOnDismissListener(x -> isShow = false);
        d.show();
        isShow = true;
    }

    public void doDismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
