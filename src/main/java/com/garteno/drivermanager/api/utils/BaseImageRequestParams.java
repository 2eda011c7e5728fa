/*
 * Bundles one multipart image part with its token, user, business id, business type and image
 * order, and hands them to HttpImageService.uploadImage when an Observable is requested. The
 * ProgressSubscriber given at construction is returned as the subscriber for that upload.
 */
package com.garteno.drivermanager.api.utils;

import com.garteno.drivermanager.api.BaseImageEntity;
import com.garteno.drivermanager.api.HttpImageService;
import com.garteno.drivermanager.api.ProgressSubscriber;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.Subscriber;

public class BaseImageRequestParams extends BaseImageEntity {

    private ProgressSubscriber mSubscriber;
    private MultipartBody.Part requestBody;
    private String CusToken;
    private String UserID;
    private String BizID;
    private int BizType;
    private int ImageOrder;

    public BaseImageRequestParams(ProgressSubscriber mSubscriber, String CusToken, String UserID, String BizID, int BizType, int ImageOrder, MultipartBody.Part requestBody) {
        this.mSubscriber = mSubscriber;
        this.requestBody = requestBody;
        this.CusToken = CusToken;
        this.UserID = UserID;
        this.BizID = BizID;
        this.BizType = BizType;
        this.ImageOrder = ImageOrder;

    }


    /**
     * Passes the image part first, then the form values in the order the constructor received
     * them.
     */
    @Override
    public Observable getObservable(HttpImageService methods) {
        return methods.uploadImage(requestBody, CusToken, UserID, BizID, BizType, ImageOrder);
    }

    @Override
    public Subscriber getSubscirber() {
        return mSubscriber;
    }

}
