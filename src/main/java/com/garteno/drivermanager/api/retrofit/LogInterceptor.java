package com.garteno.drivermanager.api.retrofit;

import com.garteno.drivermanager.utils.KLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 日志拦截器: logs each request line and its answer. The body is read through peekBody, so the
 * converter still gets the whole body.
 */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "HttpLogInfo";
    /**
     * Bodies larger than this are logged cut off; the response itself is untouched.
     */
    private static final long MAX_LOG_BODY = 64 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        KLog.i(TAG, "--> " + request.method() + " " + request.url());
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            KLog.e(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - start) / 1000000L;
        ResponseBody body = response.peekBody(MAX_LOG_BODY);
        KLog.i(TAG, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        KLog.i(TAG, body.string());
        return response;
    }
}
