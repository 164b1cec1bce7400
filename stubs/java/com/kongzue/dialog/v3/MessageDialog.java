// Stand-in for DialogV3 MessageDialog: an AlertDialog with title, message, OK and optional cancel button.
package com.kongzue.dialog.v3;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;

public class MessageDialog extends BaseDialog {
    private OnDialogButtonClickListener okListener;

    public static MessageDialog show(AppCompatActivity activity, CharSequence title, CharSequence message, CharSequence okButton) {
        return show(activity, title, message, okButton, null);
    }

    public static MessageDialog show(AppCompatActivity activity, CharSequence title, CharSequence message,
                                     CharSequence okButton, CharSequence cancelButton) {
        MessageDialog md = new MessageDialog();
        // This stub ignores DialogSettings.style and theme and always builds a plain AlertDialog,
        // unlike DialogV3, whose dialogs follow the global style set there.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(okButton, null);
        if (!TextUtils.isEmpty(title)) builder.setTitle(title);
        if (cancelButton != null) builder.setNegativeButton(cancelButton, null);
        AlertDialog d = builder.create();
        md.showDialog(d);
        d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (md.okListener == null || !md.okListener.onClick(md, v)) md.doDismiss();
        });
        return md;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setMessageTextInfo(TextInfo textInfo) {
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) textInfo.applyTo(message);
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
