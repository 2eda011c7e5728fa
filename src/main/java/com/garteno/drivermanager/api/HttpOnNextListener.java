/*
 * Callback pair used by ProgressSubscriber to pass a result, or a readable error message, back to
 * the caller.
 */
package com.garteno.drivermanager.api;

public interface HttpOnNextListener<T> {

    //成功后的回调方法
    void onNext(T t);
    //失败
    void onError(String error);
}
