/*
 * Wraps the help work-order requests of HelpManagerModel and the photo-capture setup a help screen
 * needs. Each request method takes a caller-built parameter map and an int tag and hands both to
 * the matching model call. It then turns the model's HttpOnNextListener answers into
 * ResultCallback calls that carry the same tag back. The photo helpers keep no state and are
 * separate from the requests: photoOperation shows the pick dialog, configTakePhoto sets up a
 * TakePhoto instance, and createImageFile reserves a file for a captured image.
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
import com.garteno.drivermanager.bean.CarHelpcreatBean;
import com.garteno.drivermanager.ui.apply.model.HelpManagerModel;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HelpManagerPresenter extends BasePresenter<HelpManagerModel> {
    public HelpManagerPresenter(Context context) {
        super(context);
    }

    /**
     * Creates a help work order. The parsed CarHelpcreatBean reaches onSuccess, or the error
     * message reaches onError, always with the caller's tag, so one callback serving several
     * requests can tell their answers apart.
     */
    public void createHelpWorkOrder(BaseParamMap mapParams, int tag, final ResultCallback<CarHelpcreatBean> callback) {
        getModel().createHelpWorkOrder(mapParams, tag, new HttpOnNextListener<CarHelpcreatBean>() {
            @Override
            public void onNext(CarHelpcreatBean carPollingcreateBean) {
                // A null callback is allowed; the result is then dropped.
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
     * Looks up one help order; success and failure are forwarded with the tag exactly as in
     * createHelpWorkOrder.
     */
    public void queryHelpOrderById(BaseParamMap mapParams, int tag, final ResultCallback<CarHelpcreatBean> callback) {
        getModel().queryHelpOrderById(mapParams, tag, new HttpOnNextListener<CarHelpcreatBean>() {
            @Override
            public void onNext(CarHelpcreatBean carPollingcreateBean) {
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
     * Sends the close request through closeHelpOrderById and forwards the server's text reply, not
     * a bean, to the callback.
     */
    public void closeWorkOrder(BaseParamMap mapParams, int tag, final ResultCallback<String> callback) {
        getModel().closeHelpOrderById(mapParams, tag, new HttpOnNextListener<String>() {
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

    /**
     * Same forwarding as closeWorkOrder, but through the model's peopleCloseHelpOrderById call.
     */
    public void peopleCloseWorkOrder(BaseParamMap mapParams, int tag, final ResultCallback<String> callback) {
        getModel().peopleCloseHelpOrderById(mapParams, tag, new HttpOnNextListener<String>() {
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

    /**
     * Same forwarding as closeWorkOrder, through overHelpOrderById.
     */
    public void overWorkOrder(BaseParamMap mapParams, int tag, final ResultCallback<String> callback) {
        getModel().overHelpOrderById(mapParams, tag, new HttpOnNextListener<String>() {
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


    /**
     * Supplies this presenter's model, built with the presenter's own context.
     */
    @Override
    protected HelpManagerModel bindModel() {
        return new HelpManagerModel(getContext());
    }


    /**
     * The context must be an Activity, because the dialog is shown through its fragment manager
     * under the tag "PhotoOperateDialog"; any other Context fails the cast with a
     * ClassCastException.
     */
    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListener, int maxPics) {
        PhotoOperateDialog popupWindow = new PhotoOperateDialog(onPhotoOperaListener, maxPics);
        popupWindow.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");
    }


    /**
     * 配置TakePhoto
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        // Applies compression first and then the option settings to the same instance, and returns
        // that instance so the call can be chained.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        return takePhoto;
    }

    /**
     * 配置压缩
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = 100 * 1024;
        int width = 800;
        // 100 * 1024 gives a 102400-byte size cap, and 800 is the pixel limit given to
        // setMaxPixel; enableReserveRaw(true) asks the library to keep the uncompressed original
        // as well.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 配置TakePhoto Option
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Turns off the library's own gallery picker and turns on its image-orientation
        // correction.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }


    /**
     * Returns the path of a new empty .jpg in the jiabeiyunwei folder on external storage, or ""
     * when the file cannot be created, so callers must check for "" first.
     */
    public String createImageFile(Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).
                format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File filePath = new File(Environment.getExternalStorageDirectory() + "/jiabeiyunwei/");
        if (!filePath.isDirectory()) {
            filePath.mkdirs();
        }
        File image = null;
        try {
            // createTempFile inserts a random part between the "JPEG_<timestamp>_" prefix and
            // ".jpg", so two calls in the same second still get different files.
            image = File.createTempFile(
                    imageFileName,
                    ".jpg",
                    filePath
            );
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return image.getPath();
    }


}
