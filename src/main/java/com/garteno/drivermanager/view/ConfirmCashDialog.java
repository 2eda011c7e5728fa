/*
 * Shows a confirm box naming a withdrawal account and forwards its two buttons to a listener.
 * While a listener is set the dialog never dismisses itself, so closing it after either button is
 * the caller's job.
 */
package com.garteno.drivermanager.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garteno.drivermanager.R;

/**
 * Asks to confirm a withdrawal to the given account. 确认 calls doConfirm and 取消 doCancel; the
 * caller dismisses the dialog. The listener may be set after show().
 */
public class ConfirmCashDialog extends Dialog implements View.OnClickListener {

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm();

        void doCancel();
    }

    public ConfirmCashDialog(Context context, String account) {
        super(context, R.style.ViewDialog);
        setContentView(R.layout.view_dialog_confirm_cash);
        TextView tvAccount = findViewById(R.id.view_cash_account);
        // A null account becomes "", so the formatted string gets an empty argument rather than
        // the word "null".
        tvAccount.setText(context.getString(R.string.view_cash_account, account == null ? "" : account));
        findViewById(R.id.view_cash_confirm).setOnClickListener(this);
        findViewById(R.id.view_cash_cancel).setOnClickListener(this);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onClick(View v) {
        // Without a listener any tap closes the dialog, so it cannot stay stuck open; with one,
        // every click that is not the confirm view goes to doCancel.
        if (clickListenerInterface == null) {
            dismiss();
        } else if (v.getId() == R.id.view_cash_confirm) {
            clickListenerInterface.doConfirm();
        } else {
            clickListenerInterface.doCancel();
        }
    }
}
