/*
 * Stand-in for RecognizerListener of the iflytek speech SDK (com.iflytek.cloud). The real SDK
 * sends the recorded voice to iflytek's servers, which can't be reached here, and records from a
 * device microphone: this is a plain stand-in, written from the app's calls.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
    void onVolumeChanged(int volume, byte[] data);

    void onBeginOfSpeech();

    void onEndOfSpeech();

    void onResult(RecognizerResult results, boolean isLast);

    void onError(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
