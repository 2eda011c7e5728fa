/*
 * Builder stores the title, message and each button's text and listener. create() inflates the
 * alert layout, fills in or hides each part, and returns a dialog that is not yet shown, so
 * callers still call show(). Every dialog uses the CommonDialog style. Builder state is never
 * reset, so each create() call builds a fresh dialog from the values set so far.
 */
package com.garteno.common.commonwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garteno.common.R;

/**
 * Confirm dialog: a title, a message and up to two buttons. Each button calls its listener with
 * this dialog and BUTTON_NEGATIVE / BUTTON_POSITIVE; the listener decides whether to dismiss.
 */
public class CustomAlertDialog extends Dialog {

    /**
     * There is no constructor that takes a theme, so every instance gets CommonDialog.
     */
    public CustomAlertDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    /**
     * The setters only store values and return the builder for chaining; nothing is inflated until
     * create().
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A second call replaces both the text and the listener, so the last call wins.
         */
        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomAlertDialog create() {
            final CustomAlertDialog dialog = new CustomAlertDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.common_dialog_alert, null);

            TextView titleView = layout.findViewById(R.id.common_alert_title);
            // A null or empty title hides the title view. The message is set as given, with no
            // such check.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            ((TextView) layout.findViewById(R.id.common_alert_message)).setText(message);

            TextView positive = layout.findViewById(R.id.common_alert_positive);
            TextView negative = layout.findViewById(R.id.common_alert_negative);
            // Each listener receives the same which constant that a platform AlertDialog passes,
            // so one shared listener can tell the two buttons apart.
            bindButton(dialog, positive, positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, negative, negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
            // The line between the buttons only shows when both do.
            if (positiveButtonText == null || negativeButtonText == null) {
                layout.findViewById(R.id.common_alert_button_divider).setVisibility(View.GONE);
            }

            // Inflated without a parent, so the width is given here.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(
                    context.getResources().getDimensionPixelSize(R.dimen.common_dialog_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        /**
         * A button without text is hidden; one without a listener just closes the dialog.
         */
        private void bindButton(final CustomAlertDialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // Only null hides a button. Unlike the title's isEmpty check, an empty string still
            // shows a blank button that can be clicked.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // The listener is captured when the button is bound, so setters called after create()
            // do not change a dialog that already exists.
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
