/*
 * Builds the network requests behind the vehicle-inspection work-order screens and also prepares
 * the photo tools those screens use. Each request method fills a BaseParamMap, calls the matching
 * method on the model returned by getModel(), and passes an anonymous HttpOnNextListener. That
 * listener relays onNext and onError to the caller's ResultCallback along with an int tag, so one
 * callback can serve several requests. A null callback is accepted, and the result is then
 * dropped. The photo helpers open the choose-photo dialog, set compression and correction options
 * on a TakePhoto instance, and reserve a uniquely named JPEG path in a fixed folder on external
 * storage.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TakePhotoOptions;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.CarPollingcreateBean;
import com.garteno.drivermanager.bean.PollingBean;
import com.garteno.drivermanager.ui.apply.model.PollingManagerModel;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * bindModel builds the model from the presenter's own context, and the request methods below reach
 * that model only through getModel().
 */
public class PollingManagerPresenter extends BasePresenter<PollingManagerModel> {
    public PollingManagerPresenter(Context context) {
        super(context);
    }

    @Override
    protected PollingManagerModel bindModel() {
        return new PollingManagerModel(getContext());
    }

    /**
     * The caller supplies both the query map and the tag. The tag is captured by the listener and
     * returned unchanged on success and on error, so the callback can tell this search apart from
     * its other requests.
     */
    public void queryCarNumberByKeyWord(BaseParamMap map, int tag, final ResultCallback<List<CarFuzzyBean>> listener) {
        getModel().queryCarNumberByKeyWord(map, tag, new HttpOnNextListener<List<CarFuzzyBean>>() {
            @Override
            public void onNext(List<CarFuzzyBean> carFuzzyBeanList) {
                // Each relay checks for a null callback, so callers that don't need the result may
                // pass null and the response is discarded.
                if (listener != null) {
                    listener.onSuccess(carFuzzyBeanList, tag);
                }
            }

            @Override
            public void onError(String message) {
                if (listener != null) {
                    listener.onError(message,tag);
                }
            }
        });
    }

    /**
     * Same relay as the search above: the map and tag come from the caller, and the created-order
     * bean is forwarded as received.
     */
    public void createPollingWorkOrder(BaseParamMap map, int tag, final ResultCallback<CarPollingcreateBean> callback) {
        getModel().createPollingWorkOrder(map, tag, new HttpOnNextListener<CarPollingcreateBean>() {
            @Override
            public void onNext(CarPollingcreateBean carPollingcreateBean) {
                if (callback != null) {
                    callback.onSuccess(carPollingcreateBean, tag);
                }
            }

            @Override
            public void onError(String message) {
                if (callback != null) {
                    callback.onError(message,tag);
                }
            }
        });
    }

    public void QueryPollingByID(String workOrderId, final ResultCallback<PollingBean> callback) {
        // The tag is fixed inside the method rather than chosen by the caller, and the same value
        // comes back in both onSuccess and onError.
        int tag = 57;

        BaseParamMap map = new BaseParamMap();
        // Only the work-order id is sent for this lookup.
        map.putStringParam("workOrderId", workOrderId);

        getModel().queryPollingByID(map, tag, new HttpOnNextListener<PollingBean>() {
            @Override
            public void onNext(PollingBean pollingBean) {
                if (callback != null) {
                    callback.onSuccess(pollingBean, tag);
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
     *
     * @param ruserId
     * @param receType
     * @param workOrderId
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void receiveOrderById(String ruserId, String receType,
                                 String workOrderId, String longitude, String latitude, final ResultCallback<String> callback) {
        // Tag 31 and the five keys match RescueManagerPresenter.receiveOrderById, so a callback
        // shared between the two screens gets the same tag from either one.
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
     * 结单
     *
     * @param workOrderId
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void closeWorkOrder(String workOrderId, String longitude, String latitude, final ResultCallback<String> callback) {
        // Tag 34 is also the tag used by RescueManagerPresenter.closeWorkOrder.
        int tag = 34;
        BaseParamMap paramMap = new BaseParamMap();
        // workOrderId is already a String here, so appending "" changes only a null id, which
        // becomes the text "null".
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

    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListener, int requestCode) {
        PhotoOperateDialog photoDialog = new PhotoOperateDialog(onPhotoOperaListener, requestCode);
        // The context must be an Activity or this cast throws ClassCastException. The dialog is
        // shown with the platform FragmentManager, and the listener and requestCode are handed to
        // it unchanged.
        photoDialog.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");
    }

    /**
     * @return 拍照
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        // Both helpers change the same TakePhoto object that was passed in, and that same object
        // is returned so the call can be chained.
        configCompress(takePhoto);    // 压缩
        configTakePhotoOption(takePhoto); // 配置TakePhotoOption
        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto) {
        // 100 * 1024 = 102400 is passed to setMaxSize, and 800 to setMaxPixel as the pixel limit;
        // enableReserveRaw(true) keeps the uncompressed original as well.
        int maxSize = 100 * 1024;
        int width = 800;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width).enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // The library's own gallery is turned off and its image correction is turned on for every
        // capture configured here.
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
        // The name starts with "JPEG_", then the current time formatted as yyyyMMdd_HHmmss, then
        // an underscore.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabeiyunwei/");
        // The folder is created on first use if it does not exist yet, because createTempFile
        // needs an existing directory.
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        try {
            // createTempFile adds a generated unique part between the prefix and ".jpg" and
            // creates the empty file, so two calls in the same second still get different paths.
            File image = File.createTempFile(imageFileName, /* prefix */
                    ".jpg", /* suffix */
                    storageDir /* directory */
            );
            return image.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the file cannot be created, the stack trace is printed and an empty string is
        // returned, so callers must check for "" before they use the path.
        return "";
    }

    /**
     * 处理巡检工单
     */
    public void disposePollingOrder(String shotRightImg, String shotLeftImg, String shotBackImg, String workOrderId,
                                    String remark, String shotProImgs, String longitude, String latitude, final ResultCallback<String> callback) {
        // Tag 59; all eight values are put into the map as given, including null or empty image
        // fields.
        int tag = 59;
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("shotRightImg", shotRightImg);
        map.putStringParam("shotLeftImg", shotLeftImg);
        map.putStringParam("shotBackImg", shotBackImg);
        map.putStringParam("workOrderId", workOrderId);
        map.putStringParam("remark", remark);
        map.putStringParam("shotProImgs", shotProImgs);
        map.putStringParam("longitude", longitude);
        map.putStringParam("latitude", latitude);

        getModel().disposePollingOrder(map, tag, new HttpOnNextListener<String>() {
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
     * 编辑完成巡检工单
     */
    public void finishPollingOrder(String workOrderId, String longitude, String latitude, final ResultCallback<String> callback) {
        // Tag 60 is fixed and also used by finishnewPollingOrder, so a shared callback cannot tell
        // the two finish calls apart by tag.
        final int tag = 60;
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workOrderId", workOrderId);
        map.putStringParam("longitude", longitude);
        map.putStringParam("latitude", latitude);

        getModel().finishPollingOrder(map, tag, new HttpOnNextListener<String>() {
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
     * 编辑完成巡检工单(new)
     */
    public void finishnewPollingOrder(String workOrderId, String longitude, String latitude, String remark, String backImg, String leftImg, String rightImg,
                                      String otherImg, final ResultCallback<String> callback) {
        // Same model call and tag as finishPollingOrder, but the image fields are named
        // backImg/leftImg/rightImg/otherImg instead of the shot... keys used in
        // disposePollingOrder.
        final int tag = 60;
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workOrderId", workOrderId);
        map.putStringParam("longitude", longitude);
        map.putStringParam("latitude", latitude);

        // remark is left out of the request entirely when it is null or empty; every other key is
        // always sent.
        if (!TextUtils.isEmpty(remark)) {
            map.putStringParam("remark", remark);
        }

        map.putStringParam("backImg", backImg);
        map.putStringParam("leftImg", leftImg);
        map.putStringParam("rightImg", rightImg);
        map.putStringParam("otherImg", otherImg);

        getModel().finishPollingOrder(map, tag, new HttpOnNextListener<String>() {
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
     * 编辑事故工单
     */
    public void finishAccidentOrder(String workOrderId, String accidentImg, String remark, String longitude, String latitude, final ResultCallback<String> callback) {
        // The accident edit goes through the model's finishPollingOrder, the same call as the
        // inspection finish, but with tag 89 instead of 60.
        final int tag = 89;
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workOrderId", workOrderId);
        map.putStringParam("accidentImg", accidentImg);
        map.putStringParam("remark", remark);
        map.putStringParam("longitude", longitude);
        map.putStringParam("latitude", latitude);

        getModel().finishPollingOrder(map, tag, new HttpOnNextListener<String>() {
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
     * 修复巡检问题
     */
    public void fixPollingProblem(int problemID, final ResultCallback<String> callback) {
        final int tag = 61;
        // Location is not a parameter here: it is read from CacheInfo, so the request carries
        // whatever coordinates were last cached.
        String lat = CacheInfo.getLatitude();
        String lon = CacheInfo.getLongitude();

        BaseParamMap map = new BaseParamMap();
        // The int id is turned into text, for example 42 becomes "42", and sent under the key
        // ProId.
        map.putStringParam("ProId", problemID + "");
        map.putStringParam("longitude", lon);
        map.putStringParam("latitude", lat);
        getModel().fixPollingProblem(map, tag, new HttpOnNextListener<String>() {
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

}
