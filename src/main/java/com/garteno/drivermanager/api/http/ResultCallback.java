/*
 * Receives an HTTP result or an error text, each with the request's tag.
 */
package com.garteno.drivermanager.api.http;

/**
 * Http请求返回接口
 */
public interface ResultCallback<T> {
    void onSuccess(T data, int tag);

    void onError(String errMsg, int tag);
}
