/*
 * Stand-in for SpeechConstant of the iflytek speech SDK (com.iflytek.cloud). The real SDK sends
 * the recorded voice to iflytek's servers, which can't be reached here, and records from a device
 * microphone: this is a plain stand-in, written from the app's calls. Names of the parameters the
 * app sets.
 */
package com.iflytek.cloud;

public class SpeechConstant {
    public static final String APPID = "appid";
    public static final String DOMAIN = "domain";
    public static final String LANGUAGE = "language";
    public static final String ACCENT = "accent";
}
