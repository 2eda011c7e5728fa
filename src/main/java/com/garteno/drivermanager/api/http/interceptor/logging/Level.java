package com.garteno.drivermanager.api.http.interceptor.logging;

/**
 * 报文日志拦截级别
 */
public enum Level {
    /**
     * 没有记录
     */
    NONE,
    /**
     * 请求行返回行
     */
    BASIC,
    /**
     * 请求行返回行，请求头返回头
     */
    HEADERS,
    /**
     * 请求行返回行，请求头返回头，请求体返回体
     */
    BODY
}
