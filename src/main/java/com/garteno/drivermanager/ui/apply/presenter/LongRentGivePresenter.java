/*
 * Builds requests for long-rent delivery work orders and passes them to LongRentGiveModel, and
 * also holds the same photo-capture helpers as the help screen. Unlike HelpManagerPresenter, each
 * request method fills its own BaseParamMap and adds the cached location or user id from CacheInfo
 * where needed. It also uses a fixed request code, which goes both to the model and back to the
 * callback. Callbacks may be null, in which case results are dropped. The photo helpers hold no
 * state.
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
import com.garteno.drivermanager.bean.LongRentSongCheInfoBean;
import com.garteno.drivermanager.bean.LongRentSongCheListBean;
import com.garteno.drivermanager.ui.apply.model.LongRentGiveModel;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LongRentGivePresenter extends BasePresenter<LongRentGiveModel> {
    public LongRentGivePresenter(Context context) {
        super(context);
    }

    /**
     * Supplies this presenter's model, created with the presenter's context.
     */
    @Override
    protected LongRentGiveModel bindModel() {
        return new LongRentGiveModel(getContext());
    }

    /**
     * Requests one page of delivery orders; pageNum and pageSize are sent as given, together with
     * the latitude and longitude CacheInfo holds at call time. Code 131 tags both the request and
     * the reply.
     */
    public void getLrdoPage(int pageNum, int pageSize, final ResultCallback<LongRentSongCheListBean> callback) {
        final int code = 131;
        BaseParamMap mapParams = new BaseParamMap();
        mapParams.putIntParam("pageNum", pageNum);
        mapParams.putIntParam("pageSize", pageSize);
        mapParams.putStringParam("latitude", CacheInfo.getLatitude());
        mapParams.putStringParam("longitude", CacheInfo.getLongitude());
        getModel().getLrdoPage(mapParams, code, new HttpOnNextListener<LongRentSongCheListBean>() {
            @Override
            public void onNext(LongRentSongCheListBean longRentSongCheListBean) {
                if (callback != null) {
                    callback.onSuccess(longRentSongCheListBean, code);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, code);
                }
            }
        });
    }

    /**
     * Fetches one delivery order's details, sending aetAgentId under the key "id"; code 132 comes
     * back with the bean or the error.
     */
    public void getLrdoInfo(String aetAgentId, final ResultCallback<LongRentSongCheInfoBean> callback) {
        BaseParamMap mapParams = new BaseParamMap();
        int code = 132;
        mapParams.putStringParam("id", aetAgentId);
        getModel().getLrdoInfo(mapParams, code, new HttpOnNextListener<LongRentSongCheInfoBean>() {
            @Override
            public void onNext(LongRentSongCheInfoBean longRentSongCheInfoBean) {
                if (callback != null) {
                    callback.onSuccess(longRentSongCheInfoBean, code);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, code);
                }
            }
        });
    }

    /**
     * Reports a finished work order in one request tagged 133: the cached user id, the order id
     * aid, the remark, the photo string under "image" and the cached location.
     */
    public void postWorkOrderFinish(String aid, String remark, String abase64Photo, final ResultCallback<String> callback) {
        BaseParamMap mapParams = new BaseParamMap();
        int code = 133;
        mapParams.putStringParam("userId", CacheInfo.getUserID());
        mapParams.putStringParam("workOrderId", aid);
        mapParams.putStringParam("remark", remark);
        mapParams.putStringParam("image", abase64Photo);
        mapParams.putStringParam("latitude", CacheInfo.getLatitude());
        mapParams.putStringParam("longitude", CacheInfo.getLongitude());
        getModel().postWorkOrderFinish(mapParams, code, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String longRentSongCheInfoBean) {
                if (callback != null) {
                    callback.onSuccess(longRentSongCheInfoBean, code);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, code);
                }
            }
        });
    }

    /**
     * Closes a work order using a location supplied by the caller rather than one read from
     * CacheInfo; code 34 tags the request and the reply.
     */
    public void closeWorkOrder(String aLongRentId, String longitude, String latitude, final ResultCallback<String> callback) {
        BaseParamMap paramMap = new BaseParamMap();
        int code = 34;
        // Concatenating with "" turns the id into a String, so a null id becomes the text "null".
        paramMap.putStringParam("workOrderId", "" + aLongRentId);
        paramMap.putStringParam("longitude", longitude);
        paramMap.putStringParam("latitude", latitude);
        getModel().closeWorkOrder(paramMap, code, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String aBoolean) {
                if (callback != null) {
                    callback.onSuccess(aBoolean, code);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, code);
                }
            }
        });
    }

    /**
     * Requires an Activity context, because the cast to Activity is what gives access to the
     * fragment manager that shows the dialog; maxPics is passed straight to the dialog.
     */
    public void photoOperation(Context context, PhotoOperateDialog.OnPhotoOperaListener onPhotoOperaListener, int maxPics) {
        PhotoOperateDialog popupWindow = new PhotoOperateDialog(onPhotoOperaListener, maxPics);
        popupWindow.show(((Activity) context).getFragmentManager(), "PhotoOperateDialog");
    }

    /**
     * 配置TakePhoto
     */
    public TakePhoto configTakePhoto(TakePhoto takePhoto) {
        // Configures compression and then options on the given instance and returns that same
        // instance.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        return takePhoto;
    }

    /**
     * 配置压缩
     */
    private void configCompress(TakePhoto takePhoto) {
        // 100 * 1024 is a 102400-byte cap, and 800 is the pixel limit given to setMaxPixel;
        // enableReserveRaw(true) asks the library to keep the original file next to the compressed
        // one.
        int maxSize = 100 * 1024;
        int width = 800;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize).setMaxPixel(width).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 配置TakePhoto Option
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the system gallery instead of the library's own, and corrects image orientation.
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }


    /**
     * Gives a unique .jpg path under the jiabeiyunwei folder of external storage, or an empty
     * string when creation fails.
     */
    public String createImageFile(Context context) {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).
                format(new Date());
        // For a call at 09:05:07 the prefix is "JPEG_", the eight date digits, "_090507" and a
        // closing "_".
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStorageDirectory() + "/jiabeiyunwei/");
        if (!storageDir.isDirectory()) {
            storageDir.mkdirs();
        }
        File image = null;
        // createTempFile adds a random part between the prefix and ".jpg", so calls within the
        // same second do not collide. An IOException here, for example when the folder could not
        // be made, is printed and turned into the empty-string result.
        try {
            image = File.createTempFile(
                    imageFileName,
                    ".jpg",
                    storageDir
            );
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return image.getPath();
    }


}
