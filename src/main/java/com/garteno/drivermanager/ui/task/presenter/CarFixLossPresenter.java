/*
 * Shows the photo dialog, configures a TakePhoto instance, creates uniquely named .jpg files on
 * external storage and forwards addAss and getAssInfo to LossModel. The model comes from bindModel
 * and is reached through getModel. Network replies are turned into ResultCallback calls with fixed
 * tags, 109 and 110, so one callback can tell the two replies apart.
 */
package com.garteno.drivermanager.ui.task.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.AssLossBean;
import com.garteno.drivermanager.ui.task.model.LossModel;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class CarFixLossPresenter extends BasePresenter<LossModel> {
    private static final String TAG = CarFixLossPresenter.class.getSimpleName();

    public CarFixLossPresenter(Context context) {
        super(context);
    }

    @Override
    protected LossModel bindModel() {
        return new LossModel(context);
    }

    /**
     * 拍照操作
     */
    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListener, int tag) {
        // The context must be an Activity, because its FragmentManager shows the dialog; any other
        // Context makes the cast throw ClassCastException.
        PhotoOperateDialog dialog = new PhotoOperateDialog(onPhotoOperaListener, tag);
        dialog.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");
    }

    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto) {
        // The size limit is 100 * 1024 = 102400. setMaxPixel caps images at 800, and
        // enableReserveRaw(true) keeps the raw image as well.
        int maxSize = 100 * 1024;
        int width = 800;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    public String createImageFile(Context context) {
        // The pattern yyyyMMdd_HHmmss gives a 15-character stamp with one-second resolution.
        // createTempFile adds its own random characters before .jpg, so two calls in the same
        // second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabeiyunwei/");
        // If the folder can't be made, createTempFile throws IOException and the method returns an
        // empty string.
        if (!storageDir.isDirectory())
            storageDir.mkdirs();
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
            return image.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void addAss(Map<String, Object> mapParams, ResultCallback callback) {
        // The same tag is given to the request and to both callback paths. A null callback drops
        // the result.
        getModel().addAss(mapParams, 109, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String o) {
                if (null != callback)
                    callback.onSuccess(o, 109);
            }

            @Override
            public void onError(String msg) {
                if (null != callback)
                    callback.onError(msg, 109);
            }
        });
    }

    public void getAssInfo(Map<String, Object> mapParams, ResultCallback callback) {
        getModel().getAss(mapParams, 110, new HttpOnNextListener<AssLossBean>() {
            @Override
            public void onNext(AssLossBean o) {
                if (null != callback)
                    callback.onSuccess(o, 110);
            }

            @Override
            public void onError(String msg) {
                if (null != callback)
                    callback.onError(msg, 110);
            }
        });
    }
}
