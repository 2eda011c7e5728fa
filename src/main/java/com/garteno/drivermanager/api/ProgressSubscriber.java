/*
 * RxJava subscriber that can show a CustomProgressDialog during a request and passes results to an
 * HttpOnNextListener. The dialog is built in the constructor, shown in onStart, and dismissed on
 * completion or error. onError turns common network and parse exceptions into Chinese messages
 * before forwarding them. A cancelable dialog unsubscribes when dismissed with back, which cancels
 * the request, and the context is held weakly.
 */
package com.garteno.drivermanager.api;

import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.JsonParseException;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.utils.KLog;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import rx.Subscriber;

public class ProgressSubscriber<T> extends Subscriber<T> {
    //结果回调
    private HttpOnNextListener mSubscriberOnNextListener;
    //弱引用反正内存泄露
    private WeakReference<Context> mActivity;
    //进度条
    private CustomProgressDialog pd;
    //进度条是否可取消，默认不可取消
    private boolean cancel;

    public ProgressSubscriber(HttpOnNextListener mSubscriberOnNextListener, Context mActivity, boolean showProgress) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.mActivity = new WeakReference<>(mActivity);
        // With this constructor the dialog can never be cancelled.
        cancel = false;
        if (showProgress) {
            initProgressDialog();
        }
    }

    /**
     * Here the third argument decides whether the dialog is created and the fourth whether it can
     * be cancelled.
     */
    public ProgressSubscriber(HttpOnNextListener mSubscriberOnNextListener, Context mActivity, boolean loadingCancel, boolean progress) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.mActivity = new WeakReference<>(mActivity);
        this.cancel = progress;
        if (loadingCancel) {
            initProgressDialog();
        }

    }

    /**
     * 加载进度条
     */
    private void initProgressDialog() {

        Context context = mActivity.get();
        // The dialog is built at most once and skipped if the context is already gone; show and
        // dismiss are then no-ops.
        if (pd == null && context != null) {
            pd = new CustomProgressDialog(context);
            // Both constructors assign cancel before calling this, so the dialog picks up the
            // right setting.
            pd.setCancelable(cancel);
            if (cancel) {
                //点击返回键盘之后取消请求
                pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        onCancelProgress();
                    }
                });
            }
        }
    }

    /**
     * 显示进度条
     */
    private void showProgressDialog() {

        if (mActivity != null) {
            Context context = mActivity.get();
            // Nothing is shown when no dialog was built or the context has been collected.
            if (pd == null || context == null) {
                return;
            }
            if (mActivity != null && !pd.isShowing()) {
                pd.show();
            }
        }
    }

    /**
     * 销毁
     */
    private void dismissProgressDialog() {
        // dismiss can throw once the owning window is gone, so the failure is caught and printed
        // instead of crashing.
        if (pd != null && pd.isShowing()) {
            try {
                pd.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * 订阅开始时调用
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    /**
     * 完成，隐藏进度条
     */
    @Override
    public void onCompleted() {

        dismissProgressDialog();
    }

    /**
     * 错误处理
     *
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        Context context = mActivity.get();
        // When the context has been collected, the error is dropped: the dialog stays as it is and
        // the listener is not told.
        if (context == null) {
            return;
        }
        String mErrorMsg;
        if (e instanceof SocketTimeoutException) {//请求超时
            mErrorMsg = "网络连接超时，请检查您的网络状态";
        } else if (e instanceof ConnectException) {//网络中断
            mErrorMsg = "网络中断，请检查您的网络状态";
        } else if (e instanceof UnknownHostException) {
            mErrorMsg = "网络无法访问，请连接网络";
        } else if (e instanceof ParseException || e instanceof JsonParseException) {//数据解析异常
            mErrorMsg = "数据解析发生异常";
        } else {
            // Other exceptions forward their own message, for example the server errmsg in an
            // HttpTimeException thrown by BaseEntity; it may be null.
            mErrorMsg = e.getMessage();
        }
        KLog.i("Exception", "error----------->" + e.toString());
        // The dialog is closed before the listener reacts to the error.
        dismissProgressDialog();
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onError(mErrorMsg);
        }
    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber 时的泛型类型
     */
    @Override
    public void onNext(T t) {
        // The dialog is not dismissed here; that waits for onCompleted.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }


    /**
     * 取消ProgressDialog的时候，取消对observable的订阅，同时也取消了http请求
     */
    public void onCancelProgress() {
        // The guard keeps a second cancel from unsubscribing again.
        if (!this.isUnsubscribed()) {

            this.unsubscribe();
        }
    }


}
