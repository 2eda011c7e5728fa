/*
 * Base for a request whose subclasses supply the Observable built from HttpService and the
 * Subscriber that consumes it. As a Func1, it unwraps BaseResultEntity: code "100" returns the
 * data, and code "999" ends the session and opens LoginActivity before throwing. Any other code
 * throws HttpTimeException carrying the server message, which reaches the subscriber's onError.
 * showLog is a static helper for logging long text.
 */
package com.garteno.drivermanager.api;

import android.content.Intent;
import android.content.SharedPreferences;

import com.garteno.drivermanager.app.AppApplication;
import com.garteno.drivermanager.ui.LoginActivity;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.SharedPreferencesManager;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class BaseEntity<T> implements Func1<BaseResultEntity<T>, T> {

    private static final String TAG = "BaseEntity";



    /**
     * Logs the trimmed text in pieces of at most 8000 characters, in order; for example, 20000
     * characters are logged as 8000, 8000 and 4000. Text that is empty after trimming logs
     * nothing.
     */
    public static void showLog(String log) {
        log = log.trim();
        int index = 0;
        int maxLength = 8000;
        String sub;
        while (index < log.length()) {
            // java的字符不允许指定超过总的长度end
            if (log.length() <= index + maxLength) {
                sub = log.substring(index);
            } else {
                sub = log.substring(index, index + maxLength);
            }

            index += maxLength;
            KLog.e(TAG, sub.trim());
        }
    }


    public abstract Observable getObservable(HttpService myService);

    public abstract Subscriber getSubscirber();


    @Override
    public T call(BaseResultEntity<T> httpResult) {
        // Comparing from the constant side means a null errcode does not throw and ends in the
        // final else.
        if ("100".equals(httpResult.getErrcode())) {
            return httpResult.getData();
        } else if ("999".equals(httpResult.getErrcode())) {
            // The subscriber is unsubscribed and the stored user info cleared before login opens;
            // NEW_TASK is needed because the application context is not an activity, and
            // CLEAR_TASK drops the existing back stack.
            getSubscirber().unsubscribe();
            SharedPreferences loginAccountPreferences = SharedPreferencesManager
                    .getInstance()
                    .getUserInfoPreferences();
            loginAccountPreferences.edit().clear().commit();
            Intent intent = new Intent(AppApplication.getAppContext(),
                        LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                AppApplication.getAppContext().startActivity(intent);
            // Throwing anyway stops the stream, so no data reaches onNext after the forced logout.
            throw new HttpTimeException(httpResult.getErrmsg());
        }else {
            throw new HttpTimeException(httpResult.getErrmsg());
        }

    }
}
