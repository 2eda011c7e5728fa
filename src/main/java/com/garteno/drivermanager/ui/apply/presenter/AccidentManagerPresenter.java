/*
 * Serves accident and car-wash work orders. Each request method packs its arguments into a
 * BaseParamMap, calls AccidentManagerModel with a request code, and passes the reply or error
 * message on to a ResultCallback with that same code, skipping a null callback. Most methods use a
 * fixed code (82, 34, 31, 33 or 38), while the car search and wash-order creation take both map
 * and code from the caller. Photo helpers show the photo-choice dialog, set compression and
 * rotation correction on a TakePhoto instance, and create a uniquely named empty JPEG file on
 * external storage.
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
import com.garteno.drivermanager.bean.AccidentBean;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.CarWashBean;
import com.garteno.drivermanager.ui.apply.model.AccidentManagerModel;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AccidentManagerPresenter extends BasePresenter<AccidentManagerModel> {


    public AccidentManagerPresenter(Context context) {
        super(context);
    }

    @Override
    protected AccidentManagerModel bindModel() {
        return new AccidentManagerModel(getContext());
    }

    /**
     * Looks up one accident order by its id under request code 82.
     */
    public void queryAccidentOrderById(String workOrderId, ResultCallback<AccidentBean> listener) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workOrderId", workOrderId);
        getModel().queryAccidentOrderById(map, 82, new HttpOnNextListener<AccidentBean>() {
            @Override
            public void onNext(AccidentBean carWashBean) {
                if (listener != null) {
                    listener.onSuccess(carWashBean, 82);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, 82);
                }
            }
        });
    }

    /**
     * Closes a work order and sends the given position; the int id becomes text through + "", so
     * 25 is sent as "25". Replies use code 34.
     */
    public void closeWorkOrder(int workOrderId, String longitude, String latitude, ResultCallback<String> listener) {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId", workOrderId + "");
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        getModel().closeWorkOrder(paramMap, 34, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String aBoolean) {
                if (listener != null) {
                    listener.onSuccess(aBoolean, 34);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, 34);
                }
            }
        });
    }

    /**
     * Receives a work order for user ruserId with the type receType and the current position, each
     * value sent as the string it is given; replies use code 31.
     */
    public void receiveOrderById(String ruserId, String receType, String workOrderId, String longitude, String latitude, ResultCallback<String> listener) {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("ruserId", ruserId);
        paramMap.putStringParam("receType", receType);
        paramMap.putStringParam("workOrderId", workOrderId);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        getModel().receiveOrderById(paramMap, 31, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                if (null != listener) {
                    listener.onSuccess(flag, 31);
                }
            }

            @Override
            public void onError(String msg) {
                if (null != listener) {
                    listener.onError(msg, 31);
                }
            }
        });
    }

    /**
     * The caller builds the search map and chooses the tag, which comes back unchanged on both
     * paths.
     */
    public void queryCarNumberByKeyWord(BaseParamMap map, int tag, ResultCallback<List<CarFuzzyBean>> listener) {
        getModel().queryCarNumberByKeyWord(map, tag, new HttpOnNextListener<List<CarFuzzyBean>>() {
            @Override
            public void onNext(List<CarFuzzyBean> carFuzzyBeanList) {
                if (null != listener) {
                    listener.onSuccess(carFuzzyBeanList, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (null != listener) {
                    listener.onError(msg, tag);
                }
            }
        });
    }

    /**
     * Like the search above, this takes the map and tag from the caller and returns the created
     * CarWashBean under that tag.
     */
    public void createCarWashOrder(BaseParamMap map, int tag, ResultCallback<CarWashBean> listener) {
        getModel().createCarWashOrder(map, tag, new HttpOnNextListener<CarWashBean>() {
            @Override
            public void onNext(CarWashBean bean) {
                if (null != listener) {
                    listener.onSuccess(bean, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (null != listener) {
                    listener.onError(msg, tag);
                }
            }
        });
    }

    /**
     * Casts context to Activity and shows the dialog on the framework FragmentManager, so context
     * must be an Activity; requestCode is handed to the dialog along with the listener.
     */
    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListener, int requestCode) {
        PhotoOperateDialog dialog = new PhotoOperateDialog(onPhotoOperaListener, requestCode);
        dialog.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");
    }

    /**
     * Sets compression first, then capture options, on the same TakePhoto and returns it, so the
     * call can be chained.
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto) {
        // At most 102400 bytes, which is 100 KB, and at most 800 pixels on the longer side;
        // enableReserveRaw keeps the uncompressed original as well.
        int maxSize = 102400;
        int width = 800;
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //设置自带相册
        builder.setWithOwnGallery(false);
        // Has TakePhoto correct the rotation of captured photos.
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Returns the path of a new empty .jpg in an app folder on external storage, or an empty
     * string if the file cannot be created, so callers must check for "".
     */
    public String createImageFile(Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()); //获得当前时间的时间戳格式为yyyyMMdd_HHmmss
        String imageFileName = "JPEG_" + timeStamp + "_"; //JPEG_yyyyMMdd_HHmmss_
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/" + "jiabeiyunwei" + "/");
        // The folder is created on demand; the result of mkdirs is not checked, so a failure shows
        // up as the IOException below.
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        try {
            // createTempFile puts a random number between the prefix and ".jpg", so two calls
            // within the same second still get different files.
            File image = File.createTempFile(imageFileName, ".jpg", storageDir);
            return image.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Submits the handling of a wash order with one image and a remark under code 33; workId is
     * already a String, so + "" only changes a null into the text "null".
     */
    public void disposeWashOrder(String workId, String img, String content, String longitude, String latitude, ResultCallback<String> listener) {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId", workId + "");
        paramMap.putStringParam("img", img);
        paramMap.putStringParam("remark", content);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        getModel().disposeWashOrder(paramMap, 33, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                if (null != listener) {
                    listener.onSuccess(flag, 33);
                }
            }

            @Override
            public void onError(String msg) {
                if (null != listener) {
                    listener.onError(msg, 33);
                }
            }
        });
    }

    /**
     * Completes a wash order under code 38; the pictures go under the key "images", unlike the
     * "img" key of disposeWashOrder, and the int id is sent as text.
     */
    public void finishWashWorkOrder(int id, String images, String content, String longitude, String latitude, ResultCallback<String> listener) {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId", id + "");
        paramMap.putStringParam("images", images);
        paramMap.putStringParam("remark", content);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        getModel().finishWashOrder(paramMap, 38, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                if (listener != null) {
                    listener.onSuccess(flag, 38);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, 38);
                }
            }
        });
    }
}
