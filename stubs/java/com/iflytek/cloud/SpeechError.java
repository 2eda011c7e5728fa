/*
 * Stand-in for SpeechError of the iflytek speech SDK (com.iflytek.cloud). The real SDK sends the
 * recorded voice to iflytek's servers, which can't be reached here, and records from a device
 * microphone: this is a plain stand-in, written from the app's calls.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The description, followed by the code when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + "(错误码:" + errorCode + ")" : description;
    }
}
