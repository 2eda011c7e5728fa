/*
 * Unwraps BaseResultEntity for image-upload requests built on HttpImageService. It returns the
 * data on code "100" and otherwise throws HttpTimeException with the server message; unlike
 * BaseEntity, no code triggers a logout.
 */
package com.garteno.drivermanager.api;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class BaseImageEntity<T> implements Func1<BaseResultEntity<T>, T> {

    private static final String TAG = "HttpLogInfo";

    public BaseImageEntity() {
    }


    public abstract Observable getObservable(HttpImageService myService);

    public abstract Subscriber getSubscirber();


    @Override
    public T call(BaseResultEntity<T> httpResult) {
        if("100".equals(httpResult.getErrcode())){
            return httpResult.getData();
        }else{
            throw new HttpTimeException(httpResult.getErrmsg());
        }

    }
}
