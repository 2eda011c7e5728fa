/*
 * Stand-in for ErrorCode of the iflytek speech SDK (com.iflytek.cloud). The real SDK sends the
 * recorded voice to iflytek's servers, which can't be reached here, and records from a device
 * microphone: this is a plain stand-in, written from the app's calls.
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Listening ended without any speech. */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
