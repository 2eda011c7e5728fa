/*
 * Stand-in for IUmengRegisterCallback of the Umeng push SDK (com.umeng.message). The real SDK
 * registers the device with Umeng's push servers, which can't be reached here: this is a plain
 * stand-in, written from the app's calls.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
