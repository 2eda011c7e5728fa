/*
 * Presenter for the accident (damage) work-order screens. Its network methods build request
 * parameters and pass them to the CarDamageModel from getModel(). Each result is wrapped in an
 * HttpOnNextListener that forwards success or error, together with a request tag, to the caller's
 * ResultCallback when that callback is non-null. The photo methods are separate from this.
 * photoOperation shows a picker dialog, configTakePhoto applies compression and option settings to
 * a TakePhoto instance, and createImageFile reserves a uniquely named .jpg file under external
 * storage for a capture to write into.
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
import com.garteno.drivermanager.bean.CarDamageDetailBean;
import com.garteno.drivermanager.bean.CarDamageScreateBean;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.ui.apply.model.CarDamageModel;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 事故处理
 */
public class CarDamagePresenter extends BasePresenter<CarDamageModel> {

    public CarDamagePresenter(Context context) {
        super(context);
    }

    @Override
    protected CarDamageModel bindModel() {
        // Builds the model from the presenter's context. The network methods below all reach it
        // through getModel().
        return new CarDamageModel(getContext());
    }

    /**
     * 模糊查询车牌号
     * @param baseParamMap
     * @param tag
     * @param callback
     */
    public void queryCarNumberByKeyWord(BaseParamMap baseParamMap, int tag,ResultCallback<List<CarFuzzyBean>> callback){
        // The caller supplies both the query parameters and the tag. The same tag is echoed back
        // in both callbacks, so one ResultCallback can serve several requests and tell them apart.
        getModel().queryCarNumberByKeyWord(baseParamMap, tag, new HttpOnNextListener<List<CarFuzzyBean>>() {
            @Override
            public void onNext(List<CarFuzzyBean> carFuzzyBeanList) {
                // A null callback is allowed, in which case the result is dropped silently. The
                // same holds in every relay in this class.
                if (callback != null) {
                    callback.onSuccess(carFuzzyBeanList,tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg,tag);
                }
            }
        });
    }

    /**
     * 拍照图片操作（自定义拍照/拍照）
     */
    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListener,int flag){
        // The flag is handed to the dialog unchanged, and the listener receives the user's choice.
        // What the flag selects is decided inside PhotoOperateDialog.
        PhotoOperateDialog pphotoOperateDialog=new PhotoOperateDialog(onPhotoOperaListener,flag);
        // The cast means context must be an Activity; any other Context throws ClassCastException
        // before the dialog shows. The dialog is added through the framework fragment manager
        // under the tag "PhotoOperateDialog".
        pphotoOperateDialog.show(((Activity)context).getFragmentManager(),"PhotoOperateDialog");
    }

    /**
     * 配置TakePhoto
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto){
        // Both settings are applied to the instance passed in, which is then returned so the call
        // can be chained.
        configCompress(takePhoto);   // 配置照片压缩
        configTakePhotoOption(takePhoto);   // 配置选择照片
        return takePhoto;
    }

    /**
     * 配置照片压缩
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto){
        // 100 * 1024 = 102400 bytes is the byte ceiling given to setMaxSize, and width is the
        // pixel ceiling given to setMaxPixel.
        int maxSize = 100*1024; // 压缩到不超过100k
        int width = 800; // 压缩到不超过800*800
        boolean showProgressBar = false;
        TakePhoto takePhoto1 = takePhoto;
        CompressConfig config;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize) // 设置字节上限值
                .setMaxPixel(width) //设置图片尺寸上限值
                .enableReserveRaw(true) //压缩后是否保持源文件
                .create();
        // Compression is switched on without a progress bar, because showProgressBar is false.
        takePhoto1.onEnableCompress(config,showProgressBar);
    }

    /**
     *  配置照片选择
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto){
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);    //不使用TakePhoto自带相册
        builder.setCorrectImage(true);   //纠正旋转后图片。
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 创建名称
     * @param context
     * @return
     */
    public String createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // The prefix becomes JPEG_ plus the yyyyMMdd_HHmmss timestamp plus an underscore.
        // File.createTempFile then appends a generated unique number and the .jpg suffix, so two
        // calls within the same second still get distinct files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory()+"/jiabeiyunwei/");
        // When the folder under external storage is missing, it is created, parent folders
        // included, before the file is reserved in it.
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        File image = null;
        String capturePath= "";
        try {
            // createTempFile creates the empty file on disk, so the returned path already exists
            // for the camera to write into.
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
            capturePath = image.getPath();
        } catch (IOException e) {
            // On IOException the stack trace is printed and the method returns the empty string
            // set above, so callers must treat "" as failure.
            e.printStackTrace();
        }
        return capturePath;
    }

    /**
     * 创建定损工单
     * @param lossdetail
     * @param groupid
     */
    public void createCarDamageOrder(String lossdetail, String groupid, String longitude, String latitude, String carId,ResultCallback<CarDamageScreateBean> callback){
        BaseParamMap baseParamMap=new BaseParamMap();
        // The map keys are camelCase (lossDetail, groupId) while the Java arguments are lowercase;
        // the request carries the map keys.
        baseParamMap.putStringParam("lossDetail",lossdetail);
        baseParamMap.putStringParam("groupId",groupid);
        baseParamMap.putStringParam("longitude",longitude);
        baseParamMap.putStringParam("latitude",latitude);
        baseParamMap.putStringParam("carId",carId);
        // Unlike queryCarNumberByKeyWord, the tag here is fixed at 23 and reused in both
        // callbacks, so a shared callback sees 23 for this request.
        getModel().createCarDamageOrder(baseParamMap, 23, new HttpOnNextListener<CarDamageScreateBean>() {
            @Override
            public void onNext(CarDamageScreateBean carDamageScreateBean) {
                if (callback != null) {
                    callback.onSuccess(carDamageScreateBean,23);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg,23);
                }
            }
        });
    }

    /**
     * 根据工单id查询定损工单详情
     * @param workOrderId
     * @param callback
     */
    public void queryCarDamageDetail(String workOrderId,ResultCallback<CarDamageDetailBean> callback){
        BaseParamMap baseParamMap=new BaseParamMap();
        baseParamMap.putStringParam("workOrderId",workOrderId);
        // The fixed tag 54 identifies this detail lookup in both callback paths.
        getModel().queryCarDamageDetail(baseParamMap, 54, new HttpOnNextListener<CarDamageDetailBean>() {
            @Override
            public void onNext(CarDamageDetailBean carDamageDetailBean) {
                if (callback != null) {
                    callback.onSuccess(carDamageDetailBean,54);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg,54);
                }
            }
        });
    }

    /**
     * 接单
     */
    public void receiveOrderById(String ruserId, String receType, String workOrderId, String longitude, String latitude, ResultCallback<String> callback){
        // All five values go in as strings under the keys shown; nothing is validated or defaulted
        // here.
        BaseParamMap paramMap=new BaseParamMap();
        paramMap.putStringParam("ruserId",ruserId);
        paramMap.putStringParam("receType",receType);
        paramMap.putStringParam("workOrderId",workOrderId);
        paramMap.putStringParam("longitude",longitude);
        paramMap.putStringParam("latitude",latitude);
        // The fixed tag 31 is echoed to the callback, and the String result is passed through
        // untouched.
        getModel().receiveOrderById(paramMap, 31, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                if (callback != null) {
                    callback.onSuccess(flag,31);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg,31);
                }
            }
        });
    }

    /**
     * 关闭工单
     * @param workOrderId
     * @param longitude
     * @param latitude
     * @param callback
     */
    public void closeWorkOrder(int workOrderId, String longitude, String latitude,ResultCallback<String> callback){
        BaseParamMap paramMap=new BaseParamMap();
        // The int id is turned into text by concatenating it with an empty string, because
        // putStringParam takes strings. For example, 1203 becomes "1203".
        paramMap.putStringParam("workOrderId",workOrderId+"");
        paramMap.putStringParam("longitude",longitude);
        paramMap.putStringParam("latitude",latitude);
        // Tag 34 marks the close result for the callback.
        getModel().closeWorkOrder(paramMap, 34, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String aBoolean) {
                if (callback != null) {
                    callback.onSuccess(aBoolean,34);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg,34);
                }
            }
        });
    }

    /**
     * 结束事故工单
     * @param workOrderId
     * @param remark
     * @param longitude
     * @param latitude
     * @param actualMoney
     * @param resulttype
     * @param assmoney
     * @param callback
     */
    public void finishCarDamageWorkOrder(String workOrderId, String remark, String longitude, String latitude, String actualMoney,String resulttype, String assmoney,ResultCallback<String> callback){
        // Seven string parameters are sent. The keys resultType and assMoney differ in case from
        // the argument names resulttype and assmoney.
        BaseParamMap paramMap=new BaseParamMap();
        paramMap.putStringParam("workOrderId",workOrderId);
        paramMap.putStringParam("remark",remark);
        paramMap.putStringParam("longitude",longitude);
        paramMap.putStringParam("latitude",latitude);
        paramMap.putStringParam("actualMoney",actualMoney);
        paramMap.putStringParam("resultType",resulttype);
        paramMap.putStringParam("assMoney",assmoney);
        // Tag 55 marks the finish result in both callbacks.
        getModel().finishCarDamageWorkOrder(paramMap, 55, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (callback != null) {
                    callback.onSuccess(s,55);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg,55);
                }
            }
        });
    }

    /**
     * Cancels a damage order by id, sending the given coordinates, and reports the outcome to the
     * callback under the fixed tag 62.
     */
    public void  cancelContactDamageOrder(String workOrderId, String longitude, String latitude,ResultCallback<String> callback){
        BaseParamMap paramMap=new BaseParamMap();
        paramMap.putStringParam("workOrderId",workOrderId);
        paramMap.putStringParam("longitude",longitude);
        paramMap.putStringParam("latitude",latitude);
        getModel().cancelContactDamageOrder(paramMap, 62, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (callback != null) {
                    callback.onSuccess(s,62);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg,62);
                }
            }
        });
    }
}
