/*
 * Supports finishing a rescue order. configTakePhoto sets compression and picker options on a
 * TakePhoto instance, photoOperation shows the photo choice dialog, and createImageFile reserves a
 * uniquely named .jpg file under external storage. getRescueInfo and finishRescueOrder pass a map
 * and tag built by the caller to FinshRescueModel, then relay the outcome under the same tag to an
 * optional ResultCallback.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.PeerInfoBean;
import com.garteno.drivermanager.ui.apply.model.FinshRescueModel;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class FinishRescuePresenter extends BasePresenter<FinshRescueModel> {
    public FinishRescuePresenter(Context context) {
        super(context);
    }

    @Override
    protected FinshRescueModel bindModel() {
        return new FinshRescueModel(getContext());
    }

    /**
     * The context must be an Activity, because it is cast to reach the fragment manager; any other
     * Context throws ClassCastException.
     */
    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListener, int tag) {
        PhotoOperateDialog photoOperateDialog = new PhotoOperateDialog(onPhotoOperaListener, tag);
        photoOperateDialog.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");
    }

    /**
     * Compression is configured before the capture options, on the same instance that is then
     * returned.
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        return takePhoto;
    }


    private void configCompress(TakePhoto takePhoto) {

        // Compressed images are capped at 100 * 1024 = 102400 for size and at 800 for the largest
        // pixel dimension. The original is kept, and no progress bar is shown.
        int maxSize = 100 * 1024;
        int width = 800;
        boolean showProgressBar = false;
        boolean enableRawFile = true;
        CompressConfig config;

        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(enableRawFile)
                .create();

        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the system picker rather than the library's own gallery, with orientation
        // correction turned on.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    public String createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabeiyunwei/");
        // Creates the folder on first use. If it can't be created, createTempFile throws and the
        // method returns an empty path.
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        File image;
        try {
            // createTempFile adds a random part before .jpg, so photos taken within the same
            // second get distinct files.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
            return image.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The model's getRescuInfo yields a PeerInfoBean, which is handed to the raw callback without
     * a type check.
     */
    public void getRescueInfo(Map<String, Object> mapParams, int tag, ResultCallback callback) {
        getModel().getRescuInfo(mapParams, tag, new HttpOnNextListener<PeerInfoBean>() {
            @Override
            public void onNext(PeerInfoBean s) {
                if(callback !=null){
                    callback.onSuccess(s, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback !=null){
                    callback.onError(msg, tag);
                }
            }
        });
    }

    /**
     * On success the callback gets the model's String reply; on failure it gets the error message.
     * Both arrive under the caller's tag.
     */
    public void finishRescueOrder(Map<String, Object> mapParams, int tag, ResultCallback callback) {
        getModel().finishRescue(mapParams, tag, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if(callback !=null){
                    callback.onSuccess(s, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback !=null){
                    callback.onError(msg, tag);
                }
            }
        });
    }
}
