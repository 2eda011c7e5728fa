/*
 * Stand-in for InitListener of the iflytek speech SDK (com.iflytek.cloud). The real SDK sends the
 * recorded voice to iflytek's servers, which can't be reached here, and records from a device
 * microphone: this is a plain stand-in, written from the app's calls.
 */
package com.iflytek.cloud;

public interface InitListener {
    /** code is ErrorCode.SUCCESS when the recognizer is ready. */
    void onInit(int code);
}
