/*
 * Uploads a list of local images one at a time. uploadImage stores the batch and starts at
 * position 0, and each upload reads the token and user id from the saved user-info JSON and sends
 * one multipart part through HttpManager. A ProgressSubscriber reports the response back to this
 * object, and onNext records the returned URL and uses the returned ImageOrder to choose the next
 * file. After the last file, all URLs are reported with the caller's count, and any error ends the
 * chain. Batch state lives on the instance, so a new uploadImage call replaces what pending
 * responses read.
 */
package com.garteno.drivermanager.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garteno.drivermanager.api.utils.BaseImageRequestParams;
import com.garteno.drivermanager.bean.ImageUpBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.SharedPreferencesManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUploadUtils implements HttpOnNextListener<ImageUpBean> {
    private final static String TAG = ImageUploadUtils.class.getSimpleName();
    /**
     * Held weakly so the screen can be collected; if it is gone, a null context reaches
     * ProgressSubscriber, which shows no dialog here anyway.
     */
    private WeakReference<Context> mContextArray;
    private OnImageUploadListener onImageUploadListener;
    /**
     * Replaced at each uploadImage call, so only URLs of the current batch are reported.
     */
    private List<String> remotePathList;//上传后远程url
    private List<String> localPathList;//本地文件地址
    private static ImageUploadUtils instance;
    private int BizType;
    /**
     * Holds the batch size rather than a position; onNext treats order index - 1 as the last
     * image.
     */
    private int index;
    /**
     * Not used by the upload itself; it is handed back unchanged in OnSuccess.
     */
    private int mCount;
    private Map<String, String> map = new HashMap<>();


    public ImageUploadUtils(Context context) {
        mContextArray = new WeakReference<Context>(context);
        remotePathList = new ArrayList<>();
        localPathList = new ArrayList<>();
        index = 0;
        mCount = 0;
    }

    /**
     * 上传图片，供外部调用
     *
     * @param pathList 图片路径
     * @param BizType  图片的所属业务类型
     */
    public void uploadImage(List<String> pathList, int BizType, int count, OnImageUploadListener onImageUploadListener) {
        // An empty list returns without calling the listener at all.
        if (pathList.isEmpty())
            return;
        mCount = count;
        localPathList.clear();
        // The paths are copied, so later changes to the caller's list do not affect this batch.
        localPathList.addAll(pathList);
        remotePathList = new ArrayList<>();
        this.BizType = BizType;
        this.onImageUploadListener = onImageUploadListener;
        // For example, three paths give index 3, so orders 0, 1 and 2 are uploaded.
        index = localPathList.size();
        upload(0);
    }

    /**
     * 上传图片，图片递归上传
     */
    private void upload(int i) {
        if (mContextArray == null)
            return;
        Context mContext = mContextArray.get();
        SharedPreferences loginAccountPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        String logString = loginAccountPreferences.getString("UserInfo", "");
        String CusToken = "";
        String UserID = "";
        String BizID = "";
        // Without stored user info, the token and ids are still sent, as empty strings.
        if (!TextUtils.isEmpty(logString)) {
            Gson gson = new Gson();
            UserInfoBean loginBean = gson.fromJson(logString, UserInfoBean.class);
            CusToken = TextUtils.isEmpty(loginBean.getToken()) ? "" : loginBean.getToken();
            UserID = TextUtils.isEmpty(loginBean.getId()) ? "" : loginBean.getId();
            // The business id sent is the user's own id.
            BizID = UserID;
        }
        String filePath = localPathList.get(i);

        // 创建 RequestBody，用于封装构建RequestBody
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field name is the current time plus ".JPG", while the sent filename is the
        // file's own name.
        String fileName = String.valueOf(System.currentTimeMillis()) + ".JPG";
        MultipartBody.Part body = MultipartBody.Part.createFormData(fileName, file.getName(), requestFile);
        // i is sent as ImageOrder, which onNext reads back to find the next file; no progress
        // dialog is shown per image.
        BaseImageRequestParams baseImageRequestParams = new BaseImageRequestParams(new ProgressSubscriber(this, mContext, false),
                CusToken, UserID, BizID, BizType, i, body);
        HttpManager.getInstance().doUploadImg(baseImageRequestParams);
    }

    @Override
    public void onNext(ImageUpBean imageUpBean) {
        KLog.e(TAG, "ImageUpBean:" + imageUpBean.toString());
        // For a batch of three, order 0 uploads file 1, order 1 uploads file 2, and order 2 is not
        // below 2, so OnSuccess receives three URLs.
        int imageOrder = Integer.parseInt(imageUpBean.getImageOrder());
        // URLs are appended in the order responses arrive, which follows the chain order because
        // only one upload runs at a time.
        remotePathList.add(imageUpBean.getImageURL());
        if (imageOrder < index - 1) {
            imageOrder++;
            upload(imageOrder);
        } else {
            if (onImageUploadListener != null)
                onImageUploadListener.OnSuccess(remotePathList, mCount);
        }

    }

    @Override
    public void onError(String error) {
        // The chain stops at the failed file; URLs collected so far are not reported.
        if (onImageUploadListener != null)
            onImageUploadListener.OnError(error);
    }

    public interface OnImageUploadListener {
        void OnSuccess(List<String> remotePathList, int count);

        void OnError(String error);
    }
}
