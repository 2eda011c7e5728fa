/*
 * Wraps the charge work-order requests for a screen. Request methods either build a BaseParamMap
 * from their arguments or take one from the caller, then hand it and a numeric tag to the
 * ChargeManagerModel from getModel(). The model's onNext or onError is relayed to an optional
 * ResultCallback under that same tag. Alongside the requests it prepares photo capture:
 * configTakePhoto sets compression and picker options on a TakePhoto instance, photoOperation
 * shows the photo choice dialog, and createImageFile reserves a uniquely named .jpg file under
 * external storage for a captured picture.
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
import com.garteno.drivermanager.bean.ChargeOrderEntity;
import com.garteno.drivermanager.ui.apply.model.ChargeManagerModel;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChargeManagerPresenter extends BasePresenter<ChargeManagerModel> {
    /**
     * Labels the KLog lines written when a charge order is disposed or created.
     */
    private static final String TAG = ChargeManagerPresenter.class.getSimpleName();

    public ChargeManagerPresenter(Context context) {
        super(context);
    }

    @Override
    protected ChargeManagerModel bindModel() {
        return new ChargeManagerModel(getContext());
    }

    /**
     * Looks up one charge order by id under tag 30. The same tag goes to the model and is echoed
     * back on both success and error, so one ResultCallback shared by several requests can tell
     * which one answered. A null listener drops the result.
     */
    public void QueryChargeByID(String workOrderId, ResultCallback<ChargeOrderEntity> listener){
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId",workOrderId);
        getModel().queryChargeOrderInfoByID(paramMap, 30, new HttpOnNextListener<ChargeOrderEntity>() {
            @Override
            public void onNext(ChargeOrderEntity chargeOrderEntity) {
                if(listener != null){
                    listener.onSuccess(chargeOrderEntity,30);
                }
            }

            @Override
            public void onError(String msg) {
                if(listener != null){
                    listener.onError(msg,30);
                }
            }
        });
    }

    /**
     * The context must be an Activity, because it is cast to reach the fragment manager; any other
     * Context throws ClassCastException. The tag is passed into the dialog together with the
     * listener.
     */
    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListener, int tag) {
        PhotoOperateDialog photoOperateDialog = new PhotoOperateDialog(onPhotoOperaListener, tag);
        photoOperateDialog.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");
    }

    /**
     * Applies compression first and then the capture options to the same instance, and returns it
     * so the call can be used inline.
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        return takePhoto;
    }


    private void configCompress(TakePhoto takePhoto) {

        // Compressed images are capped at 100 * 1024 = 102400 for size and at 800 for the largest
        // pixel dimension.
        int maxSize = 100 * 1024;
        int width = 800;
        boolean showProgressBar = false;
        // Keeps the uncompressed original next to the compressed copy; no progress bar is shown
        // while compressing.
        boolean enableRawFile = true;
        CompressConfig config;

        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(enableRawFile)
                .create();

        takePhoto.onEnableCompress(config,showProgressBar);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the system picker instead of the library's own gallery, and turns on the library's
        // image orientation correction.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    public String createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabeiyunwei/");
        // Creates the directory tree on first use. If it still can't be made, createTempFile
        // throws and the method falls through to the empty-path return.
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        File image;
        try {
            // createTempFile puts a random part between the prefix and the .jpg suffix and creates
            // the file, so two photos taken in the same second still get different paths.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
            return image.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException; callers get an empty path instead of an exception.
        return "";
    }

    /**
     * Accepts an order for a user under tag 31. It sends the receive type and the position as
     * longitude and latitude strings, and the reply comes back as a String flag.
     */
    public void receiveOrderById(String ruserId, String receType, String workOrderId, String longitude, String latitude, ResultCallback<String> listener) {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("ruserId",ruserId);
        paramMap.putStringParam("receType",receType);
        paramMap.putStringParam("workOrderId",workOrderId);
        paramMap.putStringParam("longitude",longitude);
        paramMap.putStringParam("latitude",latitude);
        getModel().receiveOrderById(paramMap, 31, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                if(listener != null){
                    listener.onSuccess(flag,31);
                }
            }

            @Override
            public void onError(String msg) {
                if(listener != null){
                    listener.onError(msg,31);
                }
            }
        });
    }

    /**
     * Submits the handling of a charge order under tag 33. param is sent as the method field and
     * img goes out unchanged as images. Because of ""+workOrderId, a null id is sent as the text
     * null.
     */
    public void disposeChargeOrder(String workOrderId, String img, String remark, String longitude, String latitude, String param, String stationId,
                                   ResultCallback<String> callback) {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId",""+workOrderId);
        paramMap.putStringParam("images",img);
        paramMap.putStringParam("remark",remark);
        paramMap.putStringParam("longitude",longitude);
        paramMap.putStringParam("latitude",latitude);
        paramMap.putStringParam("method",param);
        paramMap.putStringParam("stationId",stationId);
        getModel().disposeChargeOrder(paramMap, 33, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                // Both outcomes are logged at error level before the callback runs; appending ""
                // lets a null value print as null.
                KLog.e(TAG, flag + "");
                if(callback != null){
                    callback.onSuccess(flag,33);
                }
            }

            @Override
            public void onError(String msg) {
                KLog.e(TAG,msg + "");
                if(callback != null){
                    callback.onError(msg,33);
                }
            }
        });
    }

    /**
     * Closes a work order under tag 34. The int id is sent as its decimal text, so 1024 becomes
     * "1024".
     */
    public void closeWorkOrder(int workOrderId, String longitude, String latitude, ResultCallback<String> callback){
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId",""+workOrderId);
        paramMap.putStringParam("longitude",longitude);
        paramMap.putStringParam("latitude",latitude);
        getModel().closeWorkOrder(paramMap, 34, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                if(callback != null){
                    callback.onSuccess(result,34);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback != null){
                    callback.onError(msg,34);
                }
            }
        });


    }

    /**
     * Finishes a charge order under tag 35 with the charged amount, mileage, images, remark and
     * position. workOrderId is an Integer, so a null is sent as the text null rather than failing.
     */
    public void finishChargeWorkOrder(String chargeMoney, Integer workOrderId, String images, String remark, String longitude, String latitude, String mileage, ResultCallback<String> callback) {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId",""+workOrderId);
        paramMap.putStringParam("images",images);
        paramMap.putStringParam("remark",remark);
        paramMap.putStringParam("longitude",longitude);
        paramMap.putStringParam("latitude",latitude);
        paramMap.putStringParam("chargeMoney",chargeMoney);
        paramMap.putStringParam("mileage",mileage);
        getModel().finishChargeWorkOrder(paramMap, 35, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if(callback != null)callback.onSuccess(s,35);
            }

            @Override
            public void onError(String msg) {
                if(callback != null)callback.onError(msg,35);
            }
        });
    }

    /**
     * Unlike the fixed-tag methods, the caller builds the query map and chooses the tag, which
     * comes back unchanged in the callback.
     */
    public void queryCarNumberByKeyWord(BaseParamMap map,int tag,ResultCallback<List<CarFuzzyBean>> listener){
        getModel().queryCarNumberByKeyWord(map, tag, new HttpOnNextListener<List<CarFuzzyBean>>() {
            @Override
            public void onNext(List<CarFuzzyBean> carFuzzyBeanList) {
                if(listener != null){
                    listener.onSuccess(carFuzzyBeanList,tag);
                }
            }

            @Override
            public void onError(String msg) {
                if(listener != null){
                    listener.onError(msg,tag);
                }
            }
        });
    }

    /**
     * Creates a charge work order from a map and tag supplied by the caller. The returned order's
     * toString is logged before it is passed to the listener.
     */
    public void createChargeWorkOrder(BaseParamMap map,int tag,ResultCallback<ChargeOrderEntity> listener){
        getModel().createChargeWorkOrder(map, tag, new HttpOnNextListener<ChargeOrderEntity>() {
            @Override
            public void onNext(ChargeOrderEntity s) {
                KLog.e(TAG,"s:" + s.toString());
                if(listener != null){
                    listener.onSuccess(s,tag);
                }
            }

            @Override
            public void onError(String msg) {
                if(listener != null){
                    listener.onError(msg,tag);
                }
            }
        });
    }
}
