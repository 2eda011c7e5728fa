/*
 * Presenter for the car-park work-order screens. Four network methods forward a caller-built
 * BaseParamMap and tag to CarParkManagerModel, then relay success or error, with that tag, to an
 * optional ResultCallback. Creating an order and fetching one by id both yield a CarParkCreatBean,
 * while closing and finishing an order yield a String. The photo helpers cover a picker dialog,
 * TakePhoto compression and option settings, and reserving a timestamped .jpg file under external
 * storage.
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
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.CarParkCreatBean;
import com.garteno.drivermanager.ui.apply.model.CarParkManagerModel;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CarParkManagerPresenter extends BasePresenter<CarParkManagerModel> {
    public CarParkManagerPresenter(Context context) {
        super(context);
    }

    /**
     * The tag and parameters come entirely from the caller. The tag returns unchanged in both
     * callbacks, and a null callback drops the result.
     */
    public void createCarParkWorkOrder(BaseParamMap strings, int tag, ResultCallback<CarParkCreatBean> callback) {
        getModel().createCarParkWorkOrder(strings, tag, new HttpOnNextListener<CarParkCreatBean>() {

            @Override
            public void onNext(CarParkCreatBean carPollingcreateBean) {
                if (callback != null) {
                    callback.onSuccess(carPollingcreateBean, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, tag);
                }
            }
        });
    }

    /**
     * 根据工单号获取详情
     *
     * @param gsons
     * @param tag
     * @param callback
     */
    public void getCarParkWorkOrder(BaseParamMap gsons, int tag, ResultCallback<CarParkCreatBean> callback) {
        // Returns the same bean type as createCarParkWorkOrder, relayed with the caller's tag.
        getModel().getCarParkWorkOrder(gsons, tag, new HttpOnNextListener<CarParkCreatBean>() {
            @Override
            public void onNext(CarParkCreatBean carPollingcreateBean) {
                if (callback != null) {
                    callback.onSuccess(carPollingcreateBean, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, tag);
                }
            }
        });
    }

    /**
     * closeWorkOrder and overWorkOrder below both yield a String result and pass the caller's tag
     * through.
     */
    public void closeWorkOrder(BaseParamMap gsons, int tag, ResultCallback<String> callback) {
        getModel().closeWorkOrder(gsons, tag, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String carPollingcreateBean) {
                if (callback != null) {
                    callback.onSuccess(carPollingcreateBean, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, tag);
                }
            }
        });
    }

    public void overWorkOrder(BaseParamMap gsons, int tag, ResultCallback<String> callback) {
        getModel().overWorkOrder(gsons, tag, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String carPollingcreateBean) {
                if (callback != null) {
                    callback.onSuccess(carPollingcreateBean, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, tag);
                }
            }
        });
    }

    @Override
    protected CarParkManagerModel bindModel() {
        // Builds the CarParkManagerModel from the presenter's context for the network methods
        // above.
        return new CarParkManagerModel(getContext());
    }


    /**
     * 拍照图片操作（自定义拍照/拍照）
     */
    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListener, int flag) {
        PhotoOperateDialog pphotoOperateDialog = new PhotoOperateDialog(onPhotoOperaListener, flag);
        // context must be an Activity, or the cast throws ClassCastException before the dialog is
        // shown.
        pphotoOperateDialog.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");
    }

    /**
     * 配置TakePhoto
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        configCompress(takePhoto);   // 配置照片压缩
        configTakePhotoOption(takePhoto);   // 配置选择照片
        return takePhoto;
    }

    /**
     * 配置照片压缩
     *
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        // Sets a 102400-byte ceiling and an 800-pixel ceiling, and compression runs without a
        // progress bar.
        int maxSize = 100 * 1024; // 压缩到不超过100k
        int width = 800; // 压缩到不超过800*800
        boolean showProgressBar = false;
        TakePhoto takePhoto1 = takePhoto;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize) // 设置字节上限值
                .setMaxPixel(width) //设置图片尺寸上限值
                .enableReserveRaw(true) //压缩后是否保持源文件
                .create();
        takePhoto1.onEnableCompress(config, showProgressBar);
    }

    /**
     * 配置照片选择
     *
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);    //不使用TakePhoto自带相册
        builder.setCorrectImage(true);   //纠正旋转后图片。
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 创建名称
     *
     * @param context
     * @return
     */
    public String createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // The name prefix is JPEG_ plus yyyyMMdd_HHmmss plus an underscore. createTempFile adds a
        // unique number and .jpg, so repeated calls within one second do not collide.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabeiyunwei/");
        // The folder, together with any missing parents, is created before the file is reserved in
        // it.
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        File image = null;
        String capturePath = "";
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
            capturePath = image.getPath();
        } catch (IOException e) {
            // On IOException the method returns the empty string, which callers need to check
            // before using the path.
            e.printStackTrace();
        }
        return capturePath;
    }
}
