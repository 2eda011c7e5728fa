/*
 * Stand-in for SpeechUtility of the iflytek speech SDK (com.iflytek.cloud). The real SDK sends the
 * recorded voice to iflytek's servers, which can't be reached here, and records from a device
 * microphone: this is a plain stand-in, written from the app's calls. Set up once per process with
 * the app's id ("appid=<id>", further "key=value" pairs after commas);
 * SpeechRecognizer.createRecognizer gives null before it.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    /** Null, and nothing set up, when params name no appid. */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (params != null) {
            for (String pair : params.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && SpeechConstant.APPID.equals(pair.substring(0, eq).trim())
                        && !pair.substring(eq + 1).trim().isEmpty()) {
                    utility = new SpeechUtility();
                    return utility;
                }
            }
        }
        return null;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
