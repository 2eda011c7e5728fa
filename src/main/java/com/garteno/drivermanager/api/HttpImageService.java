/*
 * Retrofit declaration for uploading one file as a multipart part to /UpLoad/AppUploadFile. The
 * token, user id, business id, business type and image order are sent as query parameters, and the
 * wrapped ImageUpBean is emitted through an RxJava Observable.
 */
package com.garteno.drivermanager.api;

import com.garteno.drivermanager.bean.ImageUpBean;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface HttpImageService {
    @Multipart
    @POST("/UpLoad/AppUploadFile")
    Observable<BaseResultEntity<ImageUpBean>> uploadImage(@Part MultipartBody.Part body, @Query("CusToken") String CusToken,
                                                          @Query("UserID") String UserID, @Query("BizID") String BizID,
                                                          @Query("BizType") int BizType, @Query("ImageOrder") int ImageOrder);
}
