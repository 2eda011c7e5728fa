/*
 * Stand-in for RecognizerResult of the iflytek speech SDK (com.iflytek.cloud). The real SDK sends
 * the recorded voice to iflytek's servers, which can't be reached here, and records from a device
 * microphone: this is a plain stand-in, written from the app's calls. One piece of recognised
 * text, as JSON: {"sn":1,"ls":true,"ws":[{"cw":[{"w":"text"}]}]}.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
