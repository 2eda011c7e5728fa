package com.garteno.drivermanager.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.garteno.drivermanager.utils.CrashHandler;
import com.garteno.drivermanager.utils.KLog;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the app context for code that runs without an Activity, keeps the open
 * activities, and starts the parts every screen relies on.
 */
public class AppApplication extends Application {

    private static final String TAG = AppApplication.class.getSimpleName();
    /**
     * 讯飞语音 application id of this app, handed to SpeechUtility once per process. Replace it
     * with the id the iflytek console issues for a release build.
     */
    private static final String SPEECH_APPID = "drivermanager";

    private static AppApplication instance;

    /**
     * Activities register in BaseActivity.onCreate and leave in onDestroy.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: preferences, interceptors and services read the context through
        // getAppContext().
        instance = this;
        // Sets HttpManager's addresses before any request is built.
        BuildConfigUtils.initInterFaceAddress();
        CrashHandler.getInstance().init(this);
        initPush();
        // Speech recognizers can only be created after this.
        SpeechUtility.createUtility(this, SpeechConstant.APPID + "=" + SPEECH_APPID);
    }

    /**
     * Registers the device for push; PushUtils sets and removes the user's alias on it at login
     * and logout.
     */
    private void initPush() {
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                KLog.i(TAG, "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                KLog.e(TAG, "push register failed: " + s + " " + s1);
            }
        });
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity; the process keeps running, so a screen can be started right
     * after.
     */
    public void finishAll() {
        // A copy, because a finishing activity may leave the list while this runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity and ends the process.
     */
    public void exitApp() {
        finishAll();
        Process.killProcess(Process.myPid());
    }
}
