/*
 * A cancelable dialog with a title, a message and one submit button, configured through chainable
 * setters. The texts are copied into the views only in onCreate, so the setters must run before
 * the dialog is first shown. Submit hands the click and this dialog to the listener, while a tap
 * on the background layout dismisses the dialog.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;

public class RetryMessageDialog extends Dialog implements View.OnClickListener {
    private OnConfirmClickListener onConfirmClickListener;

    // 标题、内容和确定按钮的显示文本
    private String  titleText, messageText, submitText;

    private TextView title, message, tvSubmit;

    private RelativeLayout lLayout;

    public RetryMessageDialog(Context context) {
        this(context, 0);
    }

    public RetryMessageDialog(Context context, int theme) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Translucent status and navigation flags exist from API level 19, so older devices skip
        // them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.moudle_dialog_retrymessage);

        title = (TextView) findViewById(R.id.tv_dialog_title);
        message = (TextView) findViewById(R.id.tv_dialog_message);
        tvSubmit = (TextView) findViewById(R.id.tv_dialog_submit);
        lLayout = (RelativeLayout) findViewById(R.id.ll_dialog_bg);

        title.setText(titleText);
        message.setText(messageText);
        tvSubmit.setText(submitText);

        tvSubmit.setOnClickListener(this);
        lLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_submit:
                // The dialog does not dismiss itself on submit; closing it is left to the
                // listener, which receives this dialog for that purpose.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirmClick(v, this);
                }
                break;
            case R.id.ll_dialog_bg:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Returns this so calls chain; with no listener set, submit taps do nothing.
     */
    public RetryMessageDialog setSubmitClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
        return this;
    }


    /**
     * Only stored; a value set after onCreate has run is not shown.
     */
    public RetryMessageDialog setMyTitle(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public RetryMessageDialog setMyMessage(String messageText) {
        this.messageText = messageText;
        return this;
    }

    public RetryMessageDialog setMySubmitText(String text) {
        this.submitText = text;
        return this;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(View v, Dialog dialog);
    }


}
