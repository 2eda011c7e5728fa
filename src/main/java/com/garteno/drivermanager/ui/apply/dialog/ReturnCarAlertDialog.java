/*
 * Builder collects the title, the message and each button's text and listener; create inflates the
 * layout, fills it and wires both buttons through bindButton. Each create call builds a new
 * dialog, so setters called afterwards do not change a dialog that was already built.
 */
package com.garteno.drivermanager.ui.apply.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garteno.drivermanager.R;

/**
 * 人工还车确认框。Built with Builder: a title, a message and two buttons. A button with no listener
 * just closes the dialog; a button's listener is handed the dialog and decides itself whether to
 * close it.
 */
public class ReturnCarAlertDialog extends Dialog {

    public ReturnCarAlertDialog(Context context) {
        // Every instance uses the UtilsDialog style.
        super(context, R.style.UtilsDialog);
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String message;
        private String negativeText;
        private String positiveText;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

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

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public ReturnCarAlertDialog create() {
            final ReturnCarAlertDialog dialog = new ReturnCarAlertDialog(context);
            dialog.setContentView(R.layout.widget_return_car_alert);
            // A tap outside does not close the dialog, but this call alone leaves the back key
            // able to cancel it.
            dialog.setCanceledOnTouchOutside(false);

            TextView tvTitle = dialog.findViewById(R.id.return_car_title);
            tvTitle.setText(title);
            // With a null or empty title, the title view is hidden rather than left as an empty
            // line.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.return_car_message)).setText(message);

            bindButton(dialog, (TextView) dialog.findViewById(R.id.return_car_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            bindButton(dialog, (TextView) dialog.findViewById(R.id.return_car_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        /**
         * This method is static and reads nothing from the builder; everything it needs is passed
         * in, and which is the constant handed to the listener.
         */
        private static void bindButton(final ReturnCarAlertDialog dialog, TextView button, String text,
                                       final DialogInterface.OnClickListener listener, final int which) {
            // A null or empty text keeps the button's text from the layout, so only the listener
            // changes.
            if (!TextUtils.isEmpty(text)) {
                button.setText(text);
            }
            button.setOnClickListener(v -> {
                // The listener receives the dialog together with BUTTON_NEGATIVE or
                // BUTTON_POSITIVE, so one listener can serve both buttons and tell them apart.
                if (listener != null) {
                    listener.onClick(dialog, which);
                } else {
                    dialog.dismiss();
                }
            });
        }
    }
}
