/*
 * Everything is inflated and set up in the constructor, so the dialog is ready for show() as soon
 * as it is built. The one-argument constructor uses the loading string resource as its text.
 */
package com.garteno.common.commonwidget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garteno.common.R;

/**
 * Spinner with a short text, shown while a request runs.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        this(context, context.getString(R.string.common_progress_loading));
    }

    public CustomProgressDialog(Context context, String message) {
        super(context, R.style.CommonDialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.common_dialog_progress, null);
        TextView messageView = layout.findViewById(R.id.common_progress_message);
        // Null or empty text hides the message view, leaving only the spinner.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
        }
        setContentView(layout);
        // A touch outside does not close it, but cancelable keeps its default, so back still
        // cancels it.
        setCanceledOnTouchOutside(false);
    }
}
