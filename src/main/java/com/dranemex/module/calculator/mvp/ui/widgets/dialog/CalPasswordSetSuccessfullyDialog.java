/*
 * Dialog that shows either a delete prompt (type 1) or a message built from the typed code, with
 * two buttons whose labels and click actions the caller supplies before showing. Labels are read
 * once in onCreate, while the listeners are read at click time. The buttons never dismiss the
 * dialog themselves, so each listener must do that.
 */
package com.dranemex.module.calculator.mvp.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.dranemex.module.calculator.R;

/**
 * Confirms a password step: shows the code that was typed (set, change) or asks to delete (type 1),
 * with a confirm and a cancel button whose labels and actions the caller sets.
 */
public class CalPasswordSetSuccessfullyDialog extends Dialog {

    private final String verifyCode;
    private final int type;
    private String yesStr, noStr;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public CalPasswordSetSuccessfullyDialog(Context context, String verifyCode, int type) {
        super(context);
        this.verifyCode = verifyCode;
        this.type = type;
    }

    /**
     * The label only applies if this is called before the dialog is first shown, because onCreate
     * copies yesStr once; a listener set later still takes effect on the next click.
     */
    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        yesStr = str;
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        noStr = str;
        noOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.cal_dialog_password_set_successfully);
        // Touches outside do not close it, but the back key still can, since cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);
        TextView title = findViewById(R.id.cal_setting_psw_title);
        TextView message = findViewById(R.id.cal_setting_psw_success);
        TextView yes = findViewById(R.id.cal_dialog_tv_confirm);
        TextView no = findViewById(R.id.cal_dialog_tv_cancel);
        // Type 1 replaces both title and message; every other type keeps the layout's title and
        // formats verifyCode into the message string.
        if (type == 1) {
            title.setText(R.string.cal_delete_password_title);
            message.setText(R.string.cal_dialog_delete_message);
        } else {
            message.setText(getContext().getString(R.string.cal_dialog_secret_message, verifyCode));
        }
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
        // Clicking does not dismiss the dialog; with no listener set, the button does nothing.
        yes.setOnClickListener(v -> {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        });
        no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoClick();
            }
        });
    }
}
