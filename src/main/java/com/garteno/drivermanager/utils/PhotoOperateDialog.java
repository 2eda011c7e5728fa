package com.garteno.drivermanager.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garteno.drivermanager.R;

/**
 * 说明：选择图片来源的底部弹框（拍照 / 从相册选择 / 取消）。The dialog closes on every choice, then
 * tells the listener which one was made, passing back the flag it was built with.
 */
public class PhotoOperateDialog extends DialogFragment {

    private OnPhotoOperaListener mListener;
    private int mFlag;

    /**
     * Used by the framework when it restores the dialog; with no listener the dialog closes at once.
     */
    public PhotoOperateDialog() {
    }

    public PhotoOperateDialog(OnPhotoOperaListener listener, int flag) {
        mListener = listener;
        mFlag = flag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.UtilsDialog);
        dialog.setContentView(getLayoutId());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialog.findViewById(R.id.txtt_takePhoto).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onTakePhoto(v, mFlag);
            }
        });
        dialog.findViewById(R.id.txtt_gallery).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onGallery(v, mFlag);
            }
        });
        dialog.findViewById(R.id.txtCancle).setOnClickListener(v -> dismiss());
        return dialog;
    }

    /**
     * The sheet's layout: its first and second choice are txtt_takePhoto and txtt_gallery, then
     * txtCancle.
     */
    protected int getLayoutId() {
        return R.layout.widget_photo_operate;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mListener == null) {
            dismiss();
        }
    }

    public interface OnPhotoOperaListener {
        /**
         * 拍照
         */
        void onTakePhoto(View view, int flag);

        /**
         * 从相册选择
         */
        void onGallery(View view, int flag);
    }
}
