/*
 * A DialogFragment with a title, a message and cancel and submit buttons, whose texts and
 * callbacks are supplied through chained setters. onCreateDialog builds an untitled, full-screen
 * Dialog with a custom style. onCreateView inflates the layout, applies whatever texts were
 * stored, and binds the two buttons to the stored callbacks. The setters only store values, which
 * are read when the view is created, so they must be called before the fragment is shown. The
 * buttons do not close the dialog themselves; each callback receives the fragment so it can
 * dismiss it.
 */
package com.garteno.drivermanager.utils.widgetview;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.garteno.drivermanager.R;

public class NormalDialog extends DialogFragment {

    private TextView tvTitle, tvMessage, tvCancel, tvSubmit;
    private String title, message, cancel, submit;
    private OnCancelClickListener cancelClickListener;
    private OnSubmitClickListener submitClickListener;
    private Dialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Kept in a field, though only the returned instance is used by the fragment.
        dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.moudle_dialog_normal);
        // Tapping outside the content cancels the dialog without calling either callback.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Both dimensions are MATCH_PARENT, so the window fills the screen and the layout handles
        // its own centring.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moudle_dialog_normal, container, false);
        // A transparent root background lets the full-screen window show through around the dialog
        // content.
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        initView(view);
        return view;
    }


    private void initView(View view) {

        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvSubmit = view.findViewById(R.id.tv_submit);

        // An unset field keeps the text defined in the layout.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setText(message);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(submit)) {
            tvSubmit.setText(submit);
        }

        // With no callback registered, a tap does nothing and the dialog stays open.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onCancelCallback(v, NormalDialog.this);
                }
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitClickListener != null) {
                    submitClickListener.onSubmitCallback(v, NormalDialog.this);
                }
            }
        });
    }

    /**
     * Null or empty input is ignored, so an earlier title cannot be cleared with "".
     */
    public NormalDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
        }
        return this;
    }

    public NormalDialog setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.message = message;
        }
        return this;
    }

    /**
     * Text and listener are applied independently. A null listener keeps any earlier one, and an
     * empty label keeps the layout's default.
     */
    public NormalDialog setCancelListener(String cancel, OnCancelClickListener onCancelClickListener) {
        if (!TextUtils.isEmpty(cancel)) {
            this.cancel = cancel;
        }
        if (onCancelClickListener != null) {
            this.cancelClickListener = onCancelClickListener;
        }
        return this;
    }

    public NormalDialog setSubmitListener(String submit, OnSubmitClickListener onSubmitClickListener) {
        if (!TextUtils.isEmpty(submit)) {
            this.submit = submit;
        }
        if (onSubmitClickListener != null) {
            this.submitClickListener = onSubmitClickListener;
        }
        return this;
    }

    /**
     * The callback receives the fragment so it can dismiss it or read its state.
     */
    public interface OnCancelClickListener {
        void onCancelCallback(View view, DialogFragment dialog);
    }

    public interface OnSubmitClickListener {
        void onSubmitCallback(View view, DialogFragment dialog);
    }

}
