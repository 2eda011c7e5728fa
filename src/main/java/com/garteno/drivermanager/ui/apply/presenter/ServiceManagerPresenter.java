/*
 * Drives the repair-order screens. Each request method either takes a caller-built BaseParamMap
 * and tag, or packs its own string arguments under a fixed tag. It then calls the matching
 * ServiceModel method and forwards the result or error message to an optional ResultCallback with
 * that tag. Photo helpers open the operate dialog from an Activity, set TakePhoto compression and
 * options, and reserve a uniquely named .jpg on external storage, while a timestamp helper turns a
 * date string into epoch milliseconds. The class declares no fields of its own, so calls made here
 * are independent of each other.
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
import com.garteno.drivermanager.bean.CarDamageDetail;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.CarLossPartBean;
import com.garteno.drivermanager.bean.CarServiceCreateBean;
import com.garteno.drivermanager.bean.ServiceDetailBean;
import com.garteno.drivermanager.ui.apply.model.ServiceModel;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ServiceManagerPresenter extends BasePresenter<ServiceModel> {

    public ServiceManagerPresenter(Context context) {
        super(context);
    }

    @Override
    protected ServiceModel bindModel() {
        // Builds the ServiceModel from the presenter's own context.
        return new ServiceModel(getContext());
    }


    /**
     * Loss-part lookup: the caller's map and tag go straight to the model, and the tag is echoed
     * to the listener together with the list or the error message.
     */
    public void queryCarLosspart(BaseParamMap map, int tag, final ResultCallback<List<CarLossPartBean>> listener) {
        getModel().queryCarLossPart(map, tag, new HttpOnNextListener<List<CarLossPartBean>>() {
            @Override
            public void onNext(List<CarLossPartBean> s) {
                if (listener != null) {
                    listener.onSuccess(s, tag);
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
     * Uses the same pass-through as queryCarLosspart, but returns damage detail rows.
     */
    public void queryCarLossDetails(BaseParamMap map, int tag, final ResultCallback<List<CarDamageDetail>> listener) {
        getModel().queryCarLossDetail(map, tag, new HttpOnNextListener<List<CarDamageDetail>>() {
            @Override
            public void onNext(List<CarDamageDetail> s) {
                if (listener != null) {
                    listener.onSuccess(s, tag);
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
     * Searches car numbers by keyword with a caller-chosen tag, following the same flow as the two
     * queries above.
     */
    public void queryCarNumberByKeyWord(BaseParamMap paramMap, int tag, final ResultCallback<List<CarFuzzyBean>> listener) {
        getModel().queryCarNumberByKeyWord(paramMap, tag, new HttpOnNextListener<List<CarFuzzyBean>>() {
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

    //时间字符串转为时间戳
    public String data2TimeStamp(String datetime, String format) {
        // Returns epoch milliseconds as a string, or an empty string when datetime does not fit
        // the pattern. The device's default time zone decides which instant the text means.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return String.valueOf(sdf.parse(datetime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 描述 创建维修工单
     */
    public void createServiceOrder(String repairType, String estimateTime, String carId, String groupId, String longitude, String latitude, String lossDetailId, final ResultCallback<CarServiceCreateBean> callback) {
        // Opens a repair order for carId with its repair type, estimated time, group, position and
        // lossDetailId. All values are sent as strings, and the reply is tagged 75 on both success
        // and error.
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("repairType", repairType);
        map.putStringParam("estimateTime", estimateTime);
        map.putStringParam("carId", carId);
        map.putStringParam("groupId", groupId);
        map.putStringParam("longitude", longitude);
        map.putStringParam("latitude", latitude);
        map.putStringParam("lossDetailId", lossDetailId);
        getModel().createServiceOrder(map, 75, new HttpOnNextListener<CarServiceCreateBean>() {
            @Override
            public void onNext(CarServiceCreateBean carServiceCreateBean) {
                if (callback != null) {
                    callback.onSuccess(carServiceCreateBean, 75);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 75);
                }
            }
        });
    }

    /**
     * 描述 通过主键类获得维修工单
     */
    public void queryServiceByOrderId(String workOrderId, final ResultCallback<ServiceDetailBean> callback) {
        // Fetches one repair order's details by workOrderId and reports them under tag 76.
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workOrderId", workOrderId);
        getModel().queryServiceByOrderId(map, 76, new HttpOnNextListener<ServiceDetailBean>() {
            @Override
            public void onNext(ServiceDetailBean bean) {
                if (callback != null) {
                    callback.onSuccess(bean, 76);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 76);
                }
            }
        });
    }

    /**
     * @描述 接收工单
     * @参数  [ruserId, receType, workOrderId, longitude, latitude, listener]
     * @返回值 void
     **/
    public void receiveOrderById(String ruserId,String receType,String workOrderId, String longitude, String latitude, final ResultCallback<String> listener) {
        // Accepts an order for ruserId, sending the receive type and position. The callback sees
        // tag 31 on both paths.
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("ruserId", ruserId);
        paramMap.putStringParam("receType", receType);
        paramMap.putStringParam("workOrderId", workOrderId);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        getModel().receiveOrderById( paramMap,31, new HttpOnNextListener<String>() {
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
     * 描述 关闭工单
     * @参数 [workOrderId, longitude, latitude, callback]
     * @返回值 void
     **/
    public void closeWorkOrder(int workOrderId, String longitude, String latitude, final ResultCallback<String> callback) {
        BaseParamMap paramMap = new BaseParamMap();
        // The int id becomes its decimal text, so 12 is sent as "12".
        paramMap.putStringParam("workOrderId", workOrderId + "");
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        // Closes the order with tag 34. The reply string is passed on without parsing.
        getModel().closeWorkOrder(paramMap, 34, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String aBoolean) {
                if (callback != null) {
                    callback.onSuccess(aBoolean, 34);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 34);
                }
            }
        });
    }

    /**
     * 照片操作
     *
     * @param context             上下文
     * @param onPhotoOperaListner 回调
     * @param tag                 标记
     */
    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListner, int tag) {
        PhotoOperateDialog photoDialog = new PhotoOperateDialog(onPhotoOperaListner, tag);
        // The context must be an Activity, or the cast throws ClassCastException. The dialog is
        // shown under the fragment tag "PhotoOperateDialog".
        photoDialog.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");
    }

    /**
     * Configures compression first and options second on the caller's TakePhoto, then returns the
     * same instance.
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        return takePhoto;
    }

    private void configCompress(TakePhoto takePhoto) {
        // 102400 (100 * 1024) caps the compressed size and 800 caps the largest pixel dimension.
        // The original file is kept and no progress bar is shown.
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
        // Uses the system gallery rather than TakePhoto's own, and switches image correction on.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 创建并返回一个新的图片文件路径
     */
    public String createImageFile(Context context) {
        File image;
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The folder is created on first use. If it cannot be made, createTempFile throws
        // IOException and an empty string is returned.
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabeiyunwei/");
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        try {
            image = File.createTempFile(
                    imageFileName, ".jpg", storageDir
            );
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        String mImageUri = image.getPath();
        return mImageUri;
    }

    /**
     * 描述 传入处理图片和处理情况
     * @param workOrderId 工单id
     * @param img       处理图片
     * @param remark    处理情况
     * @param longitude 经度
     * @param latitude  维度
     * @param callback  回调
     * @return void
     **/
    public void disposeServiceOrder(String workOrderId,String img, String remark, String longitude, String latitude, final ResultCallback<String> callback) {
        // Sends the handling image reference and remark for workOrderId along with the position,
        // tagged 102 on both paths. img is forwarded exactly as given.
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId",workOrderId);
        paramMap.putStringParam("img", img);
        paramMap.putStringParam("remark", remark);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        getModel().disposeServiceOrder(paramMap, 102, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String flag) {
                if (callback != null) {
                    callback.onSuccess(flag, 102);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 102);
                }
            }
        });
    }

    /**
     * 描述 完成维修工单
     **/
    public void finishCarServiceWorkOrder(String workOrderId, String remark,
                                          String longitude, String latitude,String repariMoney, final ResultCallback<String> callback) {
        // Finishes a repair order with a remark, the position and the repair fee under the key
        // "repariMoney". The callback sees tag 77 on success and error.
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("workOrderId", workOrderId);
        paramMap.putStringParam("remark", remark);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        paramMap.putStringParam("repariMoney",repariMoney);
        getModel().finishCarServiceWorkOrder(paramMap, 77, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (callback != null) {
                    callback.onSuccess(s, 77);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 77);
                }
            }
        });
    }

}
