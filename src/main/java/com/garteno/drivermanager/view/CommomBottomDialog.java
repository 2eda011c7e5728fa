/*
 * Shows a full-width sheet pinned to the bottom of the screen with two choice rows and a cancel
 * row, all sent to one onClick that maps the tapped view's id to a listener callback. Only the
 * cancel path dismisses the dialog here; the two choice paths leave it open for the caller.
 */
package com.garteno.drivermanager.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garteno.drivermanager.R;

/**
 * Bottom sheet with 是 (doYes), 否 (doNo) and 取消 (doCancel). The caller dismisses the dialog
 * after 是 or 否; 取消 closes it after calling doCancel.
 */
public class CommomBottomDialog extends Dialog implements View.OnClickListener {

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doYes();

        void doNo();

        void doCancel();
    }

    /**
     * The layout view_dialog_choice must hold view_choice_first, view_choice_second and
     * view_choice_cancel, because the constructor calls methods on each found view without a null
     * check.
     */
    public CommomBottomDialog(Context context) {
        super(context, R.style.ViewDialog);
        setContentView(R.layout.view_dialog_choice);
        TextView first = findViewById(R.id.view_choice_first);
        TextView second = findViewById(R.id.view_choice_second);
        first.setText(R.string.view_yes);
        second.setText(R.string.view_no);
        first.setOnClickListener(this);
        second.setOnClickListener(this);
        findViewById(R.id.view_choice_cancel).setOnClickListener(this);
        // Bottom gravity plus a MATCH_PARENT width and WRAP_CONTENT height makes the window span
        // the screen's width at the bottom edge, as tall as its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel dismisses whether or not a listener is set; with no listener, taps on 是 or 否 do
        // nothing, so the dialog stays open.
        if (id == R.id.view_choice_cancel) {
            if (clickListenerInterface != null) {
                clickListenerInterface.doCancel();
            }
            dismiss();
        } else if (clickListenerInterface != null) {
            if (id == R.id.view_choice_first) {
                clickListenerInterface.doYes();
            } else if (id == R.id.view_choice_second) {
                clickListenerInterface.doNo();
            }
        }
    }
}
