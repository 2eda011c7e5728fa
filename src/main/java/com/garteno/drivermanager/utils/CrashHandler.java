/*
 * Installs a process-wide handler for uncaught exceptions. getInstance creates a single instance,
 * which saves the default handler that exists at that moment; init then stores a Context and makes
 * this object the new default. When a crash happens, a worker thread with its own Looper shows a
 * toast and a DialogUtil message, the crashing thread sleeps two seconds, and then the saved
 * handler is called so the normal crash path still runs. init must run first so the Context is set
 * before any crash.
 */
package com.garteno.drivermanager.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 异常捕获类
 *
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static CrashHandler instance;
    private static final String TAG = "CrashHandler";
    // 程序的Context对象
    private Context mContext;

    // 日期格式
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultUEHandler;

    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {
        // The previous handler is saved here, at construction, not in init, so the handler used
        // for delegation is whichever default existed when getInstance was first called.
        mDefaultUEHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        // Locking on the class means that even concurrent first calls create only one instance.
        synchronized(CrashHandler.class) {
            if (instance == null) {
                instance = new CrashHandler();
            }
            return instance;
        }
    }

    public void init(Context context) {
        mContext = context;
        // Replaces the default handler for every thread in the process.
        Thread.setDefaultUncaughtExceptionHandler(this);

    }

    @SuppressLint("LongLogTag")
    @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            KLog.i(TAG, "uncaughtException: 先捕捉到");
            KLog.i(TAG, "uncaughtException: 被系统机制开始处理,app开始崩溃");
            // handleException returns false only when ex is null; every non-null throwable takes
            // the branch that shows the message and waits.
            if(handleException(ex)){//执行下面的异常代码
                KLog.i(TAG, "uncaughtException: 运行到这里");
                KLog.i(TAG, "uncaughtException: CrashHandler处理了");
                // The toast gets two seconds; then the default handler still ends the app.
                SystemClock.sleep(2000);
                mDefaultUEHandler.uncaughtException(thread, ex);
            }else {
                //如果handleException(ex)方法返回为false 则交由系统处理器处理
                mDefaultUEHandler.uncaughtException(thread, ex);
            }
            // Runs only if the saved default handler returns instead of ending the process.
            KLog.i(TAG, "uncaughtException: 后捕捉到");
        }

        @SuppressLint("LongLogTag")
        private boolean  handleException(Throwable ex) {
            // With a null throwable nothing is shown, and the caller passes the crash straight on.
            if (ex == null) {
                return false;
            }
            try {
                KLog.i(TAG, "handleException: 发现了个错误，处理中....");
                // A Toast needs a thread with a prepared Looper, so a new thread prepares one and
                // then loops to handle the toast and dialog messages while the crashing thread
                // sleeps.
                new Thread() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        Toast.makeText(mContext,"发现个错误",Toast.LENGTH_SHORT).show();
                        KLog.i(TAG, "run: " + ex.toString());
                        //展示异常信息
                        new DialogUtil().showToastNormal(mContext,ex.toString());
                        Looper.loop();
                    }
                }.start();
                KLog.i(TAG, "handleException: CrashHandler处理完成");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

}
