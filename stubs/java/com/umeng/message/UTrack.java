/*
 * Stand-in for UTrack of the Umeng push SDK (com.umeng.message). The real SDK registers the device
 * with Umeng's push servers, which can't be reached here: this is a plain stand-in, written from
 * the app's calls. The app uses only its callback type, for PushAgent's alias calls.
 */
package com.umeng.message;

public class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
