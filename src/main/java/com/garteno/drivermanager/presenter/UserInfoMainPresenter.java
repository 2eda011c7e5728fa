/*
 * Presenter for the user-center screens. It forwards order statistics, avatar, footprint, parts
 * and message requests to UserInfoMainModel, each with a fixed request code. It passes the result
 * or error message to the caller's ResultCallback with that same code, and does nothing when the
 * callback is null. It also prepares photo capture: it shows the photo choice dialog, configures
 * TakePhoto compression and options, and creates a timestamped JPEG path on external storage.
 */
package com.garteno.drivermanager.presenter;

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
import com.garteno.drivermanager.bean.FootPrintBean;
import com.garteno.drivermanager.bean.MessageBean;
import com.garteno.drivermanager.bean.NewEntryBean;
import com.garteno.drivermanager.bean.OrderPointBean;
import com.garteno.drivermanager.bean.PartListBean;
import com.garteno.drivermanager.model.UserInfoMainModel;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 用户中心页面
 */
public class UserInfoMainPresenter extends BasePresenter<UserInfoMainModel> {
    private static final String TAG= UserInfoMainPresenter.class.getSimpleName();
    public UserInfoMainPresenter( Context context) {
        super(context);
    }

    @Override
    protected UserInfoMainModel bindModel() {
        return new UserInfoMainModel(getContext());
    }

    /**
     *正常返回的数据
     * @param appKey
     * @param apiToken
     * @param lastday
     * @param callback
     */
    public void GetMyAllOrderStatsNormal(String appKey,String apiToken,String lastday, final  ResultCallback<String> callback){
        // Same flow as GetMyAllOrderStats below, but it goes through the model's
        // OnGetMyAllOrderStatsNormal and logs the raw response string before delivering it with
        // code 16.
        getModel().OnGetMyAllOrderStatsNormal(appKey, apiToken,lastday, 16, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                KLog.e(TAG,"s:"+s);
                if(callback!=null)
                    callback.onSuccess(s,16);
            }

            @Override
            public void onError(String msg) {
                if(callback!=null){
                    callback.onError(msg,16);
                }
            }
        });

    }

    /**
     * 获取订单统计数据
     *
     * @param appKey
     * @param apiToken
     * @param lastday
     * @param callback
     */
    public void GetMyAllOrderStats(String appKey, final String apiToken,  String lastday, final ResultCallback<String> callback) {

        // All three order statistics methods report with code 16, so a callback listening to
        // several of them cannot tell them apart by code alone.
        getModel().OnGetMyAllOrderStats(appKey, apiToken, lastday, 16, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                KLog.e(TAG,"s:"+s);
                if (callback != null) {
                    callback.onSuccess(s, 16);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 16);
                }
            }
        });
    }


    /**
     * 获取订单统计数据
     *
     * @param appKey
     * @param callback
     */
    public void GetMyAllOrderStats(Map<String,Object> appKey, final ResultCallback<OrderPointBean> callback) {

        // This overload takes a prepared parameter map and receives the response parsed as an
        // OrderPointBean instead of a string.
        getModel().OnGetMyAllOrderStats(appKey,  16, new HttpOnNextListener<OrderPointBean>() {
            @Override
            public void onNext(OrderPointBean s) {
                if (callback != null) {
                    callback.onSuccess(s, 16);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 16);
                }
            }
        });
    }

    /**
     * 拍照提示
     *
     * @param context
     * @param onPhotoOperaListener
     * @param requestCode
     */
    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListener, int requestCode) {

        // requestCode is passed to the dialog along with the listener that receives the user's
        // choice.
        PhotoOperateDialog dialog = new PhotoOperateDialog(onPhotoOperaListener, requestCode);
        // The context must be an Activity, otherwise this cast throws ClassCastException. The
        // dialog is shown through the framework FragmentManager under the tag
        // "PhotoOperateDialog".
        dialog.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");

    }

    /**
     * 配置拍照获取的属性
     *
     * @param takePhoto
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        // Compression is configured before the take-photo options. Both steps change the same
        // TakePhoto instance, which is then returned so the call can be chained.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        return takePhoto;
    }

    /**
     * <p>配置压缩参数</p>
     */
    private void configCompress(TakePhoto takePhoto) {
        // maxSize is 1024 * 1000 = 1,024,000, the size limit given to CompressConfig, and width
        // 800 is used as the maximum pixel dimension.
        int maxSize = (1024 * 1000);
        int width = 800;

        // enableReserveRaw(true) keeps the uncompressed original alongside the compressed result.
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * <p>配置拍照选项：不使用TakePhoto自带相册，纠正图片角度</p>
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 生成图片的路径
     */
    public String createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // The prefix has the form "JPEG_yyyyMMdd_HHmmss_" filled with the current time, and
        // Locale.CHINA fixes the digit format. createTempFile adds generated characters before
        // ".jpg", so two files made within the same second still get different names.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // The directory is a jiabeiyunwei folder directly under the external storage root, and it
        // is created when it does not yet exist.
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabeiyunwei/");
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );

        } catch (IOException e) {
            e.printStackTrace();
            // On IOException the method returns an empty string instead of a path, so callers need
            // to check for "" before using the result.
            return "";
        }

        return image.getPath();
    }

    /**
     * 更换头像
     */
    public void updateUserImage(String avatar, final ResultCallback<String> callback) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("avatar", avatar);

        // The model returns a Boolean, and String.valueOf turns it into "true" or "false" for the
        // String callback, or "null" if the value is null. Code 70 tags both outcomes.
        getModel().updateUserImage(map.toMap(), 70, new HttpOnNextListener<Boolean>() {
            @Override
            public void onNext(Boolean bean) {
                if (null != callback) {
                    callback.onSuccess(String.valueOf(bean), 70);
                }
            }

            @Override
            public void onError(String msg) {
                if (null != callback) {
                    callback.onError(msg, 70);
                }
            }
        });
    }

    /**
     * 获取我的足迹
     * @param mapParams
     * @param callback
     */
    public void GetFootprints(Map<String,Object> mapParams,final ResultCallback<List<FootPrintBean>> callback){
        // Footprints arrive as a list of FootPrintBean and are reported with code 92.
        getModel().getFootPrint(mapParams, 92, new HttpOnNextListener<List<FootPrintBean>>() {
            @Override
            public void onNext(List<FootPrintBean> s) {
                if(callback!=null)
                    callback.onSuccess(s,92);
            }

            @Override
            public void onError(String msg) {
                if(callback!=null)
                    callback.onError(msg,92);
            }
        });
    }

    /**
     * 获取待处理配件列表
      * @param mapParas
     * @param callback
     */
    public void getPartList(Map<String, Object> mapParas, final ResultCallback<List<PartListBean>> callback) {
        // Code 100 separates this list request from the other calls below that also go through the
        // model's getPartList.
        getModel().getPartList(mapParas, 100, new HttpOnNextListener<List<PartListBean>>() {
            @Override
            public void onNext(List<PartListBean> o) {
                if (callback != null)
                    callback.onSuccess(o, 100);
            }

            @Override
            public void onError(String msg) {
                if (callback != null)
                    callback.onError(msg, 100);
            }
        });

    }

    /**
     * 获取待处理配件
     * @param mapParas
     * @param callback
     */
    public void getNewPartList(Map<String,Object> mapParas,final ResultCallback<NewEntryBean> callback){
        // This call goes to the model's getNewMessage and yields a NewEntryBean, reported under
        // code 120.
        getModel().getNewMessage(mapParas, 120, new HttpOnNextListener<NewEntryBean>() {
            @Override
            public void onNext(NewEntryBean o) {
                if(callback!=null){
                    callback.onSuccess(o,120);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback!=null){
                    callback.onError(msg,120);
                }
            }
        });
    }

    /**
     * 处理配件
     * @param mapParas
     * @param callback
     */
    public void  handlerPart(Map<String,Object> mapParas,final ResultCallback<String> callback){
        // Processing a part is sent through getPartList with code 101, and the response is
        // delivered to the caller as a String.
        getModel().getPartList(mapParas, 101, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String o) {
                if(callback!=null){
                    callback.onSuccess(o,101);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback!=null){
                    callback.onError(msg,101);
                }
            }
        });
    }

    /**
     * Fetches messages as a MessageBean. The request goes through the model's getPartList with
     * code 106, and the callback, if present, receives the bean or the error message with that
     * code.
     */
    public void getNewMessage(Map<String,Object> mapParas,final  ResultCallback<MessageBean> callback){

        getModel().getPartList(mapParas, 106, new HttpOnNextListener<MessageBean>() {
            @Override
            public void onNext(MessageBean o) {
                if(callback!=null){
                    callback.onSuccess(o,106);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback!=null){
                    callback.onError(msg,106);
                }
            }
        });
    }
}
