/*
 * Wraps the wash-order requests of WashManagerModel and the photo setup used when attaching
 * pictures to those orders. Each request method packs its arguments into a BaseParamMap and hands
 * it to the model with a request tag and an HttpOnNextListener. That listener forwards the model's
 * result or error message to the caller's ResultCallback with the same tag. Most request methods
 * fix the tag as a constant, while queryCarNumberByKeyWord and createCarWashOrder take it from the
 * caller. The photo helpers show a capture-or-gallery dialog, configure a TakePhoto instance for
 * compression and orientation, and create a uniquely named JPEG file under external storage.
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
import com.garteno.drivermanager.ui.apply.model.WashManagerModel;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WashManagerPresenter extends BasePresenter<WashManagerModel> {
    public WashManagerPresenter(Context context) {
        super(context);
    }

    @Override
    protected WashManagerModel bindModel() {
        return new WashManagerModel(getContext());
    }

    /**
     * 查询单条工单信息
     * @param workOrderId 工单id
     * @param callback 回调方法
     */
    public void queryWashOrderById(String workOrderId, final ResultCallback<CarWashBean> callback) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workOrderId", workOrderId);
        // The constant 37 goes to the model and is reused in both callback branches, so every
        // reply to this request carries the same tag.
        getModel().queryWashOrderById(map, 37, new HttpOnNextListener<CarWashBean>() {
            @Override
            public void onNext(CarWashBean carWashBean) {
                // A null callback is allowed: the model call above still runs, and its result is
                // simply dropped.
                if (callback != null) {
                    callback.onSuccess(carWashBean, 37);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback != null){
                    callback.onError(msg, 37);
                }
            }
        });
    }

    /**
     * 关闭工单
     * @param workOrderId workOrderId
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void closeWorkOrder(String workOrderId, String longitude, String latitude, final ResultCallback<String> callback){
        // Coordinates arrive as strings and are put into the map unchanged; the presenter does no
        // parsing or range check.
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId",workOrderId);
        paramMap.putStringParam("longitude",longitude);
        paramMap.putStringParam("latitude",latitude);

        // Same pattern as the single-order query, with 34 as the tag on the request and on both
        // callback paths.
        getModel().closeWorkOrder(paramMap, 34, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (callback != null) {
                    callback.onSuccess(s, 34);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback != null){
                    callback.onError(msg, 34);
                }
            }
        });
    }

    /**
     * 接收洗车工单
     * @param ruserId ruserId
     * @param receType receType
     * @param workOrderId workOrderId
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void receiveOrderById(String ruserId, String receType, String workOrderId, String longitude, String latitude, final ResultCallback<String> listener){
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("ruserId", ruserId);
        paramMap.putStringParam("receType", receType);
        paramMap.putStringParam("workOrderId", workOrderId);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        // Tag 31 marks this call in both onSuccess and onError, and the success value is passed on
        // as the flag string the model returns.
        getModel().receiveOrderById(paramMap, 31, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                if (listener != null) {
                    listener.onSuccess(flag, 31);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, 31);
                }
            }
        });
    }

    /**
     * 模糊查询车牌号码
     * @param map 所需参数
     * @param listener 回调监听
     */
    public void queryCarNumberByKeyWord(BaseParamMap map, final int tag, final ResultCallback<List<CarFuzzyBean>> listener){
        // Unlike the fixed-tag methods, the caller builds the map and picks the tag, and that tag
        // is echoed back unchanged on success and on error.
        getModel().queryCarNumberByKeyWord(map, tag, new HttpOnNextListener<List<CarFuzzyBean>>() {
            @Override
            public void onNext(List<CarFuzzyBean> carFuzzyBeanList) {
                if (listener != null) {
                    listener.onSuccess(carFuzzyBeanList, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, tag);
                }
            }
        });
    }
    /**
     * 创建洗车工单
     * @param map 参数
     * @param tag 请求标识
     * @param listener 回调方法
     */
    public void createCarWashOrder(BaseParamMap map, final int tag, final ResultCallback<CarWashBean> listener) {
        // Same pass-through as the plate search: the caller's map and tag go to the model, and the
        // returned CarWashBean comes back with that tag.
        getModel().createCarWashOrder(map, tag, new HttpOnNextListener<CarWashBean>() {
            @Override
            public void onNext(CarWashBean carWashBean) {
                if (listener != null) {
                    listener.onSuccess(carWashBean, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, tag);
                }
            }
        });
    }

    /**
     * 拍照和我的相册
     * @param context context
     * @param onPhotoOperaListener 照片操作监听
     */
    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListener, int tag) {
        // The listener and the tag are both handed to the dialog.
        PhotoOperateDialog dialog = new PhotoOperateDialog(onPhotoOperaListener, tag);
        // context must be an Activity, or this cast throws ClassCastException; the dialog is shown
        // through the framework FragmentManager under the tag "PhotoOperateDialog".
        dialog.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");
    }

    /**
     * 配置压缩和拍照参数
     *
     * @param takePhoto takePhoto
     * @return takePhoto
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        // Both helpers change the same instance, which is then returned so the call can be
        // chained.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        return takePhoto;
    }

    /**
     * 压缩配置
     *
     * @param takePhoto takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        // 100 * 1024 = 102400 bytes is the size cap, and 800 is the value given to setMaxPixel.
        int maxSize = 100 * 1024; // 100kb
        int width = 800;
        CompressConfig config;
        // enableReserveRaw(true) keeps the uncompressed original as well as the compressed result.
        config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 拍照参数配置
     *
     * @param takePhoto takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // false selects the system picker rather than the library's own gallery.
        builder.setWithOwnGallery(false);
        // Asks TakePhoto to correct the rotation of captured images.
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 随机生产文件名称
     */
    public String createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // The prefix is "JPEG_" (5 chars) + the 15-char timestamp + "_" (1 char) = 21 characters.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory()+"/jiabeiyunwei/");
        // The folder is created on first use, when the path is not already a directory.
        if (!storageDir.isDirectory()) {

            storageDir.mkdirs();
        }
        File image;
        try {
            // createTempFile inserts a random number between the prefix and ".jpg", so two calls
            // in the same second still get different names; the file is created empty on disk.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the caller gets an empty string, not null, so check for "" before using
            // the path.
            return "";
        }
        // The returned path points to the empty file just created.
        return image.getPath();
    }

    /**
     * 处理已取车的洗车工单
     * @param workOrderId workOrderId
     * @param remark 情况说明
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void disposeWashOrder(String workOrderId, String type, String img, String remark, String longitude, String latitude, final ResultCallback<String> callback){
        BaseParamMap paramMap = new BaseParamMap();
        // Concatenating with "" turns a null id into the text "null" instead of passing null.
        paramMap.putStringParam("workOrderId", workOrderId +"");
        paramMap.putStringParam("images", img);
        paramMap.putStringParam("remark", remark);
        paramMap.putStringParam("type", type);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);

        // Tag 98 is used on both paths, and the success value is the flag string from the model.
        getModel().disposeWashOrder(paramMap, 98, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                if(callback != null ){
                    callback.onSuccess(flag, 98);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback !=  null){
                    callback.onError(msg, 98);
                }
            }
        });
    }
    /**
     * 完成洗车工单
     * @param workOrderId workOrderId
     * @param remark 情况说明
     * @param wmid 套餐选择ID
     * @param fee 洗车金额
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void finishWashWorkOrder(String workOrderId, String images, String remark, String longitude, String latitude, String wmid, String fee, final ResultCallback<String> callback){
        // wmid and fee are sent as strings next to the images and remark, and no amount formatting
        // happens here.
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId", workOrderId);
        paramMap.putStringParam("images", images);
        paramMap.putStringParam("remark", remark);
        paramMap.putStringParam("wmid", wmid);
        paramMap.putStringParam("fee", fee);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);

        // The model method called is finishWashOrder, with 38 as the tag on both callback paths.
        getModel().finishWashOrder(paramMap, 38, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                if(callback != null ){
                    callback.onSuccess(flag, 38);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback !=  null){
                    callback.onError(msg, 38);
                }
            }
        });
    }
}
