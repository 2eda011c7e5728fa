package com.garteno.drivermanager.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garteno.drivermanager.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

/**
 * Base of the screens that take or pick photos. It owns one TakePhoto, keeps its state across
 * re-creation, feeds it the camera/gallery results and hands the photos to the listener the
 * screen (or one of its fragments) sets. Permissions stay with BaseActivity, which asks for the
 * camera and storage on every screen.
 */
public abstract class BasePhotoActivity<P extends MvpBasePresenter> extends BaseActivity<P> implements TakePhoto.TakeResultListener {

    private TakePhoto takePhoto;
    private OnTakePhotoListener onTakePhotoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored before BaseActivity runs initView, so a capture started before the activity
        // was re-created still ends in the listener.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Shows a photo path kept across re-creation in its slot again, with the slot's delete mark.
     * Returns false, showing nothing, when the slot had no photo.
     */
    protected boolean showKeptImage(String path, ImageView image, View delete) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        delete.setVisibility(View.VISIBLE);
        Glide.with(this).load(path).error(R.mipmap.icon_add_image).into(image);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto takes only the results of the requests it started; the screen's own requests
        // pass through to the subclass.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    public void setTakePhotoListener(OnTakePhotoListener onTakePhotoListener) {
        this.onTakePhotoListener = onTakePhotoListener;
    }

    @Override
    public void takeSuccess(TResult result) {
        if (onTakePhotoListener != null) {
            onTakePhotoListener.onTakeSuccess(result);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        if (onTakePhotoListener != null) {
            onTakePhotoListener.onTakeFail(result, msg);
        }
    }

    @Override
    public void takeCancel() {
        if (onTakePhotoListener != null) {
            onTakePhotoListener.onTakeCancel();
        }
    }

    public interface OnTakePhotoListener {
        void onTakeSuccess(TResult result);

        void onTakeFail(TResult result, String msg);

        void onTakeCancel();
    }
}
