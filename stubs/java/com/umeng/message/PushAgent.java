/*
 * Stand-in for PushAgent of the Umeng push SDK (com.umeng.message). The real SDK registers the
 * device with Umeng's push servers, which can't be reached here: this is a plain stand-in, written
 * from the app's calls. Registration always succeeds, with a device token made once per install
 * and kept. The aliases (one per alias type) are kept in the app's preferences: setAlias binds
 * one, deleteAlias unbinds it when it is the one bound. Callbacks come on the main thread.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_stand_in";
    private static final String KEY_TOKEN = "device_token";
    private static final String KEY_ALIAS = "alias.";

    private static PushAgent instance;

    private final SharedPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PushAgent(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        final String deviceToken = token;
        mainHandler.post(() -> callback.onSuccess(deviceToken));
    }

    /** Binds alias under type, in place of the one bound there before. */
    public void setAlias(String alias, String type, final UTrack.ICallBack callback) {
        preferences.edit().putString(KEY_ALIAS + type, alias).apply();
        mainHandler.post(() -> callback.onMessage(true, "alias set"));
    }

    /** Unbinds alias from type; fails when another alias, or none, is bound there. */
    public void deleteAlias(String alias, String type, final UTrack.ICallBack callback) {
        boolean bound = alias != null && alias.equals(preferences.getString(KEY_ALIAS + type, null));
        if (bound) {
            preferences.edit().remove(KEY_ALIAS + type).apply();
        }
        mainHandler.post(() -> callback.onMessage(bound, bound ? "alias deleted" : "alias not bound"));
    }

    /** The stand-in's own: the alias bound under type now, null for none. */
    public String getAlias(String type) {
        return preferences.getString(KEY_ALIAS + type, null);
    }
}
