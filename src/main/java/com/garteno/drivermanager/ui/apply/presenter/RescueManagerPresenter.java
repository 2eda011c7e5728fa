/*
 * Builds the requests behind the rescue and car-wash work-order screens and provides the same
 * photo helpers as the inspection presenter. Each network method puts its keys into a
 * BaseParamMap, calls the matching method on the model from getModel(), and wraps the caller's
 * ResultCallback in an HttpOnNextListener. That listener passes success or error on along with the
 * tag. Some tags are fixed inside the method and others, for the plate search and car-wash
 * creation, come from the caller. A null callback is allowed and simply receives nothing.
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
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.CarWashBean;
import com.garteno.drivermanager.bean.RescueBean;
import com.garteno.drivermanager.ui.apply.model.RescueManagerModel;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RescueManagerPresenter extends BasePresenter<RescueManagerModel> {
    public RescueManagerPresenter(Context context) {
        super(context);
    }

    @Override
    protected RescueManagerModel bindModel() {
        return new RescueManagerModel(getContext());
    }

    /**
     * 查询救援工单
     */
    public void queryRescueOrderById(String workOrderId, final ResultCallback<RescueBean> callback) {
        // Tag 81 is fixed for the rescue lookup and comes back in both the success and the error
        // path.
        final int tag = 81;
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workOrderId", workOrderId);
        // The lookup goes through the model's queryWashOrderById, and the reply is typed as
        // RescueBean before it is forwarded.
        getModel().queryWashOrderById(map, tag, new HttpOnNextListener<RescueBean>() {
            @Override
            public void onNext(RescueBean carWashBean) {
                if (callback != null) {
                    callback.onSuccess(carWashBean, tag);
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message, tag);
                }
            }
        });
    }

    /**
     * 结单
     *
     * @param workOrderId
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void closeWorkOrder(int workOrderId, String longitude, String latitude, final ResultCallback<String> callback) {
        // Tag 34 and the three keys match the inspection presenter's closeWorkOrder, but here the
        // id arrives as an int.
        int tag = 34;
        BaseParamMap paramMap = new BaseParamMap();
        // The int id becomes decimal text, so 1005 is sent as "1005".
        paramMap.putStringParam("workOrderId", workOrderId + "");
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);

        getModel().closeWorkOrder(paramMap, tag, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (callback != null) {
                    callback.onSuccess(s, tag);
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message, tag);
                }
            }
        });

    }

    /**
     * 受理工单
     */
    public void receiveOrderById(String ruserId, String receType, String workOrderId, String longitude,
                                 String latitude, final ResultCallback<String> listener) {
        // Same keys and tag 31 as the inspection presenter's receiveOrderById; the callback
        // parameter is named listener here.
        int tag = 31;
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("ruserId", ruserId);
        paramMap.putStringParam("receType", receType);
        paramMap.putStringParam("workOrderId", workOrderId);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        getModel().receiveOrderById(paramMap, tag, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (listener != null) {
                    listener.onSuccess(s, tag);
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message, tag);
                }
            }
        });
    }

    /**
     * 搜索车牌
     *
     * @param tag
     * @param listener
     */
    public void queryCarNumberByKeyWord(BaseParamMap map, int tag, final ResultCallback<List<CarFuzzyBean>> listener) {
        // The caller builds the search map and picks the tag, which is echoed back unchanged in
        // onSuccess or onError.
        getModel().queryCarNumberByKeyWord(map, tag, new HttpOnNextListener<List<CarFuzzyBean>>() {
            @Override
            public void onNext(List<CarFuzzyBean> carFuzzyBeanList) {
                if (listener != null) {
                    listener.onSuccess(carFuzzyBeanList, tag);
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message, tag);
                }
            }
        });
    }

    /**
     * 创建洗车单
     *
     * @param map
     * @param tag
     * @param listener
     */
    public void createCarWashOrder(BaseParamMap map, int tag, final ResultCallback<CarWashBean> listener) {
        // Wash-order creation also takes its map and tag from the caller, and the returned
        // CarWashBean is forwarded as received.
        getModel().createCarWashOrder(map, tag, new HttpOnNextListener<CarWashBean>() {
            @Override
            public void onNext(CarWashBean bean) {
                if (listener != null) {
                    listener.onSuccess(bean, tag);
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message, tag);
                }
            }
        });
    }

    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListener, int requestCode) {
        PhotoOperateDialog photoDialog = new PhotoOperateDialog(onPhotoOperaListener, requestCode);
        // The context must be an Activity or this cast throws ClassCastException. The dialog gets
        // the listener and requestCode unchanged.
        photoDialog.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");
    }


    /**
     * @return 拍照
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        // Compression is configured first and then the options, both on the passed TakePhoto,
        // which is returned for chaining.
        configCompress(takePhoto);    // 压缩
        configTakePhotoOption(takePhoto); // 配置TakePhotoOption
        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto) {
        // 100 * 1024 = 102400 goes to setMaxSize and 800 goes to setMaxPixel; the raw original is
        // kept.
        int maxSize = 100 * 1024;
        int width = 800;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width).enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 创建存储的路径
     */
    public String createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Photos are stored in the same fixed external-storage folder as in
        // PollingManagerPresenter, created if it is missing.
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabeiyunwei/");
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        try {
            // createTempFile creates the empty file with a unique middle part, so repeated calls
            // within one second do not collide.
            File image = File.createTempFile(imageFileName, /* prefix */
                    ".jpg", /* suffix */
                    storageDir /* directory */
            );
            return image.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty string signals that the file could not be created, so callers must check for it
        // before using the path.
        return "";
    }

    /**
     * 处理洗车工单
     */
    public void disposeWashOrder(String workOrderId, String img, String remark, String longitude, String latitude, final ResultCallback<String> callback) {
        // Tag 33; image, remark and location are put into the map as given, with no emptiness
        // checks.
        int tag = 33;
        BaseParamMap paramMap = new BaseParamMap();
        // workOrderId is a String, so appending "" changes only null, which is sent as "null".
        paramMap.putStringParam("workOrderId", workOrderId + "");
        paramMap.putStringParam("img", img);
        paramMap.putStringParam("remark", remark);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);

        getModel().disposeWashOrder(paramMap, tag, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                if (callback != null) {
                    callback.onSuccess(flag, tag);
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message, tag);
                }
            }
        });
    }

    /**
     * 完成洗车工单
     */
    public void finishWashWorkOrder(int workOrderId, String images, String remark, String longitude, String latitude, final ResultCallback<String> callback) {
        // Tag 38; here the id is an int and the images go under the key images, not img as in
        // disposeWashOrder.
        int tag = 38;
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId", workOrderId + "");
        paramMap.putStringParam("images", images);
        paramMap.putStringParam("remark", remark);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        getModel().finishWashOrder(paramMap, tag, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                if (callback != null) {
                    callback.onSuccess(flag, tag);
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message, tag);
                }
            }
        });
    }
}
