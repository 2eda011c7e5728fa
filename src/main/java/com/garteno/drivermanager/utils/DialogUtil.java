/*
 * Builds and shows the app's popup dialogs: short message panels that close themselves after a
 * delay, a fixed-text timeout panel, and a button dialog that wraps an AlertDialog for update
 * notices and download progress. The show methods build a Dialog subclass and call show(). Its
 * onCreate inflates the layout, fills in the text and posts a delayed close on the dialog's own
 * Handler. The create methods instead return the dialog, and the caller shows and later dismisses
 * it. UpdateDialog builds its AlertDialog in the constructor, so the factory methods here can
 * change its views before show(). Exceptions thrown in the show paths are printed and swallowed.
 */
package com.garteno.drivermanager.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garteno.drivermanager.R;

/**
 * Holds no state of its own. The nested dialogs are inner (non-static) classes, so each one is
 * created through a DialogUtil instance, and their private setters stay reachable from the factory
 * methods here.
 */
public class DialogUtil {

    /**
     * 带点击弹出框
     */
    public void showToastNormal(Context context, String title) {
        // Returns quietly when the title is empty or the context is null; any exception from
        // building or showing the dialog is printed instead of thrown.
        try {
            if (TextUtils.isEmpty(title) || context == null) {
                return;
            }
            // 2000 ms is the delay after which the posted runnable dismisses the panel, unless a
            // tap on the panel closes it first.
            CustomNormalDialog customNormalDialog = new CustomNormalDialog(context, title, 2000);
            customNormalDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same flow as showToastNormal but with WhistleNormalDialog, which inflates a different
     * layout; only an empty title is screened here, so the context is passed on as given.
     */
    public void showWhisteNormal(Context context, String title) {
        try {
            if (TextUtils.isEmpty(title)) {
                return;
            }
            WhistleNormalDialog customNormalDialog = new WhistleNormalDialog(context, title, 2000);
            customNormalDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带点击弹出框
     */
    public void showToastNormal(Context context, String title, int time) {
        try {
            // A zero time returns without showing anything; any other value becomes the
            // postDelayed delay in milliseconds, e.g. 3000 closes the panel about three seconds
            // after onCreate.
            if (TextUtils.isEmpty(title) || time == 0) {
                return;
            }
            CustomNormalDialog customNormalDialog = new CustomNormalDialog(context, title, time);
            customNormalDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义弹出框
     */
    public CustomNormalDialog createCustomNormalDialog(Context context, String title, int time) {
        // Nothing is shown here; the caller calls show(), after which the dialog closes itself
        // time ms after onCreate.
        return new CustomNormalDialog(context, title, time);

    }

    /**
     * 带点击弹出框
     */
    public void showToastNormalLong(Context context, String title) {
        try {
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // 4000 ms keeps the message up twice as long as the two-argument showToastNormal.
            CustomNormalDialog customNormalDialog = new CustomNormalDialog(context, title, 4000);
            customNormalDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带点击弹出框
     */
    public void showToastNormalLongL(Context context, String title) {
        try {
            if (TextUtils.isEmpty(title)) {
                return;
            }
            // 35000 ms, i.e. 35 seconds before the automatic close; a tap on the panel still
            // closes it earlier.
            CustomNormalDialog customNormalDialog = new CustomNormalDialog(context, title, 35000);
            customNormalDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 等待超时
     */
    public void showTimeoutDialog(Context context) {
        try {
            // This dialog schedules no delayed close, so it stays until the user taps or cancels
            // it.
            TimeoutToastDialog timeoutToastDialog = new TimeoutToastDialog(context);
            timeoutToastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 阻塞弹出框
     */
    public CustomNormalDialog createBlockedDialog(Context context, String first) {
        // The blocking constructor fixes the delay at 1000 ms and turns off back-key and
        // outside-touch cancel. The returned dialog closes only once that delay has passed and the
        // caller has called dismiss(), in either order.
        return new CustomNormalDialog(context, first, true);
    }


    /**
     * 创建升级Dialog
     */
    public UpdateDialog createUpdateDialog(Context context) {
        return new UpdateDialog(context);
    }

    /**
     * 创建带按钮的弹出框
     */
    public UpdateDialog createUpdateNoticeDialog(Context context, String title, String content, View.OnClickListener confirmClick, View.OnClickListener cancelClick, boolean isSubmitUpdete, boolean cancelable) {
        UpdateDialog updateDialog = new UpdateDialog(context);
        // Empty content hides the content view instead of leaving a blank text line.
        if (TextUtils.isEmpty(content)) {
            updateDialog.setContentVisibility(View.GONE);
        } else {
            updateDialog.setContent(content);
        }
        // The click listeners only run the caller's code; the dialog does not close unless a
        // listener or the caller calls dismiss().
        updateDialog.setConfirmClick(confirmClick);
        // The update variant shows the image, hides the title, fixes the confirm text and removes
        // the cancel button, so title and cancelClick are not used on this branch.
        if (isSubmitUpdete) {
            updateDialog.setUpdateImageVisible();
            updateDialog.hideCancelBtn();
        } else {
            updateDialog.setTitleTv(title);
            updateDialog.setCancelClick(cancelClick);
        }
        // Sets both back-key and outside-touch cancel on the wrapped AlertDialog.
        updateDialog.setCancelable(cancelable);
        return updateDialog;
    }

    /**
     * 创建带标题 内容居中弹出框
     */
    public UpdateDialog createUpdateNoticeDialog(Context context, String title, String content, String confirm, View.OnClickListener confirmClick, View.OnClickListener cancelClick) {
        UpdateDialog updateDialog = new UpdateDialog(context);
        if (TextUtils.isEmpty(content)) {
            updateDialog.setContentVisibility(View.GONE);
        } else {
            updateDialog.setContent(content);
        }
        updateDialog.setConfirmTv(confirm);
        // Only changes the gravity of the content text; the title and buttons keep the layout's
        // alignment.
        updateDialog.setContentCenter();
        updateDialog.setConfirmClick(confirmClick);
        updateDialog.setTitleTv(title);
        updateDialog.setCancelClick(cancelClick);
        // Always built non-cancelable, so only the listeners or an explicit dismiss() close it.
        updateDialog.setCancelable(false);
        return updateDialog;
    }

    /**
     * 创建下载进度弹出框
     */
    public UpdateDialog createUpdateProgressDialog(Context context, String title, String content, View.OnClickListener cancelClick, boolean cancelable) {
        UpdateDialog updateDialog = new UpdateDialog(context);
        updateDialog.setTitleTv(title);
        if (TextUtils.isEmpty(content)) {
            updateDialog.setContentVisibility(View.GONE);
        } else {
            updateDialog.setContent(content);
        }
        // A null cancelClick removes both buttons together with view_line, which leaves only the
        // title, the content and the progress bar.
        if (cancelClick == null) {
            updateDialog.hideCancelBtn();
            updateDialog.hideConfirmBtn();
        } else {
            updateDialog.setCancelClick(cancelClick);
        }
        updateDialog.setCancelable(cancelable);
        // setProgress(0) replaces any content text set above with "0 %" and makes the bar visible;
        // later setProgress calls update the bar and the percentage together.
        updateDialog.setProgress(0);
        return updateDialog;
    }

    /**
     * Message panel with two modes. In timed mode it closes itself after time ms, or on a tap. In
     * blocking mode it cannot be cancelled and closes only after both the 1000 ms timer and a
     * dismiss() call.
     */
    public class CustomNormalDialog extends Dialog {

        /**
         * new Handler() binds to the Looper of the thread that builds the dialog, so construction
         * needs a thread with a Looper, normally the main thread, where the runnable then runs.
         */
        private Handler handler = new Handler();
        private String mTitle;
        private int time;
        private boolean isBlock = false;
        /**
         * canDismiss is set by the timer and touchDismiss by dismiss(); a blocking dialog closes
         * only once both are true.
         */
        private boolean canDismiss = false;
        private boolean touchDismiss = false;

        public CustomNormalDialog(Context context, String title, int time) {
            super(context, R.style.progress_dialog);
            mTitle = title;
            this.time = time;

        }


        public CustomNormalDialog(Context context, String title, boolean isBlock) {
            super(context, R.style.progress_dialog);
            mTitle = title;
            this.isBlock = isBlock;
            time = 1000;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.moude_toast_caroperation);

            try {
                TextView textView = (TextView) findViewById(R.id.txt_prompt);
                textView.setText(mTitle);
                // In blocking mode the back key and outside touches do nothing; in timed mode both
                // cancel the dialog through the overridden dismiss().
                setCancelable(!isBlock);
                setCanceledOnTouchOutside(!isBlock);

                // Only timed mode closes on a tap anywhere on ll_parent.
                if (!isBlock) {
                    LinearLayout ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
                    ll_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isShowing()) {
                                dismiss();
                            }

                        }
                    });
                }

                // Posted from onCreate, which runs on the first show(), so the delay is measured
                // from the first display and not from construction.
                handler.postDelayed(runnable, time);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        //延迟关闭
        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocking mode only records that the minimum time has passed; the panel
                    // closes here only if dismiss() was already called.
                    if (isBlock) {
                        canDismiss = true;
                        finish();
                    } else if (isShowing()) {
                        dismiss();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };


        private void finish() {
            // Example: dismiss() at 300 ms sets touchDismiss and returns; the timer at 1000 ms
            // sets canDismiss and the panel closes. With no dismiss() call a blocking panel stays
            // up.
            if (!canDismiss || !touchDismiss) {
                return;
            }
            // super.dismiss() skips the overridden dismiss() below, which would otherwise send the
            // call back here.
            super.dismiss();
        }

        @Override
        public void dismiss() {
            // Every close request comes through here, including the tap listener, cancel, and the
            // timer in timed mode.
            if (isBlock) {
                touchDismiss = true;
                finish();
            } else {
                super.dismiss();
            }
        }

        @Override
        public void onDetachedFromWindow() {
            // Removing the pending runnable stops a delayed close from running against a dialog
            // whose window is already gone.
            handler.removeCallbacks(runnable);
            super.onDetachedFromWindow();
        }
    }

    /**
     * Same two-mode logic and flags as CustomNormalDialog but with its own layout; it is a
     * separate copy, so a change to one class does not reach the other.
     */
    public class WhistleNormalDialog extends Dialog {

        private Handler handler = new Handler();
        private String mTitle;
        private int time;
        private boolean isBlock = false;
        private boolean canDismiss = false;
        private boolean touchDismiss = false;

        public WhistleNormalDialog(Context context, String title, int time) {
            super(context, R.style.progress_dialog);
            mTitle = title;
            this.time = time;

        }


        public WhistleNormalDialog(Context context, String title, boolean isBlock) {
            super(context, R.style.progress_dialog);
            mTitle = title;
            this.isBlock = isBlock;
            time = 1000;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must contain txt_prompt and ll_parent, because the lookups below cast and
            // use both.
            setContentView(R.layout.moudle_toast_whiste);

            try {
                TextView textView = (TextView) findViewById(R.id.txt_prompt);
                textView.setText(mTitle);
                setCancelable(!isBlock);
                setCanceledOnTouchOutside(!isBlock);

                if (!isBlock) {
                    LinearLayout ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
                    ll_parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isShowing()) {
                                dismiss();
                            }

                        }
                    });
                }

                // Posted on each onCreate, so the close delay starts from the first show().
                handler.postDelayed(runnable, time);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        //延迟关闭
        private Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (isBlock) {
                        canDismiss = true;
                        finish();
                    } else if (isShowing()) {
                        dismiss();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };


        private void finish() {
            // Closes only when the timer has fired and dismiss() has been called, as in
            // CustomNormalDialog.
            if (!canDismiss || !touchDismiss) {
                return;
            }
            super.dismiss();
        }

        @Override
        public void dismiss() {
            if (isBlock) {
                touchDismiss = true;
                finish();
            } else {
                super.dismiss();
            }
        }

        @Override
        public void onDetachedFromWindow() {
            handler.removeCallbacks(runnable);
            super.onDetachedFromWindow();
        }
    }

    /**
     * Reuses the timed panel layout with a fixed message and no timer; being private, it is built
     * only through showTimeoutDialog.
     */
    private class TimeoutToastDialog extends Dialog {

        private Context mContext;

        public TimeoutToastDialog(Context context) {
            super(context, R.style.progress_dialog);
            mContext = context;

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.moude_toast_caroperation);
            try {
                TextView textView = (TextView) findViewById(R.id.txt_prompt);
                textView.setText("订单已结束");
                LinearLayout ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
                // A tap is the only close path added here; the back key and outside touch keep
                // Dialog's default behaviour.
                ll_parent.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        if (isShowing()) {
                            dismiss();
                        }

                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * A wrapper, not a Dialog subclass. It keeps the views of the inflated layout and an
     * AlertDialog built in the constructor, and its show() and dismiss() forward to that
     * AlertDialog.
     */
    public class UpdateDialog {
        private TextView mTitleTv;
        private TextView mContentTv;
        private TextView mConfirmTv;
        private TextView mCancelTv;
        private ProgressBar mProgressBar;
        private ImageView mImageView;
        private View view_line;
        private Context mContext;

        private AlertDialog mDialog;

        public UpdateDialog(Context context) {
            mContext = context;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Inflated with no parent and handed to the builder; the kept view references let the
            // setters change the dialog before or after show().
            View updateView = LayoutInflater.from(context).inflate(R.layout.moudle_dialog_update, null);
            mTitleTv = updateView.findViewById(R.id.txt_title);
            mContentTv = updateView.findViewById(R.id.txt_content);
            mCancelTv = updateView.findViewById(R.id.txt_cancle);
            mConfirmTv = updateView.findViewById(R.id.txt_now);
            mProgressBar = updateView.findViewById(R.id.update_progress);
            mImageView = updateView.findViewById(R.id.img_update);
            view_line = updateView.findViewById(R.id.view_line);
            builder.setView(updateView);
            mDialog = builder.create();
        }

        public void setConfirmTv(String confirmTv) {
            mConfirmTv.setText(confirmTv);
        }

        /**
         * Used only for the forced-update case: the image replaces the title and the confirm text
         * is fixed.
         */
        private void setUpdateImageVisible() {
            mImageView.setVisibility(View.VISIBLE);
            mTitleTv.setVisibility(View.GONE);
            mConfirmTv.setText("立即升级");
        }

        private void setTitleTv(String title) {
            mTitleTv.setText(title);
            setTitleVisibility(View.VISIBLE);
        }

        /**
         * Calls setVisibility only when the value differs, e.g. setting VISIBLE on a title that is
         * already visible does nothing.
         */
        private void setTitleVisibility(int Visibility) {
            if (mTitleTv.getVisibility() != Visibility)
                mTitleTv.setVisibility(Visibility);
        }

        private void setContent(String content) {
            mContentTv.setText(content);
            setContentVisibility(View.VISIBLE);
        }

        private void setContentVisibility(int visibility) {
            if (mContentTv.getVisibility() != visibility)
                mContentTv.setVisibility(visibility);
        }


        /**
         * Public so a download can report progress on the shown dialog. setProgress(42), for
         * example, moves the bar to 42, writes "42 %" into the content view, hides confirm again
         * and relabels cancel from a string resource.
         */
        public void setProgress(int progress) {
            mProgressBar.setProgress(progress);
            mContentTv.setText(progress + " %");
            setProgressVisibility(View.VISIBLE);
            hideConfirmBtn();
            mCancelTv.setText(mContext.getString(R.string.cancel_update));
        }

        /**
         * Also toggles the content view, because the percentage text is shown there.
         */
        private void setProgressVisibility(int visibility) {
            if (mContentTv.getVisibility() != visibility)
                mContentTv.setVisibility(visibility);
            if (mProgressBar.getVisibility() != visibility)
                mProgressBar.setVisibility(visibility);
        }

        /**
         * view_line is hidden by either hide method, so it stays visible only while neither has
         * run.
         */
        private void hideCancelBtn() {
            mCancelTv.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

        private void hideConfirmBtn() {
            mConfirmTv.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }

        private void setConfirmClick(View.OnClickListener confirmClick) {
            mConfirmTv.setOnClickListener(confirmClick);
        }

        private void setCancelClick(View.OnClickListener cancelClick) {
            mCancelTv.setOnClickListener(cancelClick);
        }

        /**
         * Sets back-key and outside-touch cancel together.
         */
        private void setCancelable(boolean cancelable) {
            mDialog.setCanceledOnTouchOutside(cancelable);
            mDialog.setCancelable(cancelable);
        }

        public void setContentCenter() {
            mContentTv.setGravity(Gravity.CENTER);
        }

        /**
         * Forwards to the AlertDialog built in the constructor, so views changed before this call
         * appear on first display.
         */
        public void show() {
            mDialog.show();
        }

        public void dismiss() {
            mDialog.dismiss();
        }


    }

}
