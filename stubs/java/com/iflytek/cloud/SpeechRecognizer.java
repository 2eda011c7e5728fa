/*
 * Stand-in for SpeechRecognizer of the iflytek speech SDK (com.iflytek.cloud). The real SDK sends
 * the recorded voice to iflytek's servers, which can't be reached here, and records from a device
 * microphone: this is a plain stand-in, written from the app's calls. Listening starts with
 * startListening and ends with stopListening, or by itself after 60 seconds; the listener hears it
 * all on the main thread. The text heard comes from a setting (a Java system property):
 *   stub.speech.text  what the user said; listening ends with one last result holding it. When it
 *                     is not set (or empty) listening ends with SpeechError MSP_ERROR_NO_DATA,
 *                     "您好像没有说话哦", as when nobody speaks.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    /** The longest one can speak at a time. */
    private static final long MAX_SPEECH_MS = 60000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    private RecognizerListener listener;
    private final Runnable timeout = this::stopListening;

    private SpeechRecognizer() {
    }

    /** Null until SpeechUtility.createUtility has run. The InitListener hears SUCCESS. */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.mainHandler.post(() -> initListener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    /** A null value removes the parameter. */
    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** Starts a new session (one still open is dropped without a result). */
    public int startListening(final RecognizerListener recognizerListener) {
        mainHandler.removeCallbacks(timeout);
        listener = recognizerListener;
        mainHandler.post(recognizerListener::onBeginOfSpeech);
        mainHandler.postDelayed(timeout, MAX_SPEECH_MS);
        return ErrorCode.SUCCESS;
    }

    /** Ends listening: the listener hears the end of speech, then the result or the error. */
    public void stopListening() {
        final RecognizerListener ending = listener;
        if (ending == null) {
            return;
        }
        listener = null;
        mainHandler.removeCallbacks(timeout);
        final String text = System.getProperty("stub.speech.text", "");
        mainHandler.post(() -> {
            ending.onEndOfSpeech();
            if (text.isEmpty()) {
                ending.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
            } else {
                ending.onResult(new RecognizerResult(resultJson(text)), true);
            }
        });
    }

    /** Ends listening with no result: the listener hears nothing more. */
    public void cancel() {
        listener = null;
        mainHandler.removeCallbacks(timeout);
    }

    /** Cancels and lets the recognizer go; true when done. */
    public boolean destroy() {
        cancel();
        return true;
    }

    private static String resultJson(String text) {
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
