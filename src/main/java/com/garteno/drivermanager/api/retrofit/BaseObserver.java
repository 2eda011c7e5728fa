/*
 * Base RxJava subscriber for server replies wrapped in BaseResultEntity. It shows an optional
 * loading dialog on start and closes it when the stream completes or fails. Each emitted entity is
 * routed by its success flag to onSuccees or onCodeError. Transport failures reach onFailure with
 * a flag that is true only for timeouts, refused connections and unknown hosts. Subclasses
 * implement onSuccees and may override onCodeError, onFailure and onRequestEnd; exceptions those
 * hooks throw are caught and printed rather than passed on.
 */
package com.garteno.drivermanager.api.retrofit;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonParseException;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.api.BaseResultEntity;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.UserInfoUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import rx.Subscriber;

/**
 * Retrofit回调抽取基类
 */
public abstract class BaseObserver<T> extends Subscriber<BaseResultEntity<T>> {

    /**
     * Set only by constructors that take an Activity, so it is an Activity or null; the dialog
     * helpers rely on this when they cast it.
     */
    protected Context mContext;
    /**
     * Created lazily by the first showProgressDialog call and reused after that.
     */
    private CustomProgressDialog mLoadingDialog;
    private boolean isShowDialog;
    private OnErrorListeners mListener;

    /**
     * Leaves the context null and the dialog disabled.
     */
    public BaseObserver() {
    }

    public BaseObserver(Activity cxt) {
        mContext = cxt;
    }

    public BaseObserver(Activity cxt, boolean isShowDialog) {
        this.mContext = cxt;
        this.isShowDialog = isShowDialog;
    }

    public BaseObserver(Activity cxt, boolean isShowDialog, OnErrorListeners listeners) {
        this.mContext = cxt;
        this.isShowDialog = isShowDialog;
        this.mListener = listeners;
    }

    /**
     * 开始网络连接
     */
    @Override
    public void onStart() {
        showProgressDialog();
    }

    /**
     * 完成网络连接
     */
    @Override
    public void onCompleted() {
        onRequestEnd();
    }

    /**
     * 返回结果，按是否成功分发
     * @param tBaseEntity
     */
    @Override
    public void onNext(BaseResultEntity<T> tBaseEntity) {
        if (tBaseEntity.isSuccess()) {
            // A throwing handler is printed and swallowed here, so its exception never turns into
            // a call to this subscriber's onError.
            try {
                onSuccees(tBaseEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                onCodeError(tBaseEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 网络错误
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The dialog is closed before the failure is classified, so onFailure always runs after
        // the dismissal.
        onRequestEnd();
        try {
            // Timeouts, refused connections and unknown hosts count as network errors (flag true);
            // parse failures and every other throwable get false.
            if (e instanceof SocketTimeoutException) {
                onFailure(e, true);
            } else if (e instanceof ConnectException) {
                onFailure(e, true);
            } else if (e instanceof UnknownHostException) {
                onFailure(e, true);
            } else if (e instanceof ParseException || e instanceof JsonParseException) {
                onFailure(e, false);
            } else {
                e.getMessage();
                onFailure(e, false);
                KLog.i("error", "error----------->" + e.toString());
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    protected abstract void onSuccees(BaseResultEntity<T> t) throws Exception;

    /**
     * code错误回送
     * @param t
     * @throws Exception
     */
    protected void onCodeError(BaseResultEntity<T> t) throws Exception {
        // An expired token takes priority: the server message is shown and the user is logged out,
        // and the listener is skipped even when data is present.
        if (t.isTokenLose()) {
            new DialogUtil().showToastNormal(mContext, t.getErrmsg());
            UserInfoUtils.logOut(mContext);
        } else if (mListener != null && t.getData() != null) {
            mListener.onFail(t.getData());
        } else {
            new DialogUtil().showToastNormal(mContext, t.getErrmsg());
        }
    }

    /**
     * 网络失败
     *
     * @param e
     * @param isNetWorkError
     * @throws Exception
     */
    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {

    }

    /**
     * 完成请求,用于回调后进行其他处理
     */
    protected void onRequestEnd() {
        // Overrides should call super, or the loading dialog stays open.
        closeProgressDialog();
    }

    private void showProgressDialog() {
        // Does nothing unless the dialog was requested at construction.
        if (!isShowDialog) return;
        if (mLoadingDialog == null) {
            // A dialog is built only for a live Activity; if the Activity is already destroyed,
            // none is created and show is skipped.
            if (null != mContext && !((Activity) mContext).isDestroyed()) {
                mLoadingDialog = new CustomProgressDialog(mContext);
            }
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.show();
        }
    }

    private void closeProgressDialog() {
        if (!isShowDialog) return;
        // Dismissal is skipped once the Activity is destroyed, so a request that ends after the
        // screen closed leaves the dialog alone.
        if (mLoadingDialog != null && mContext != null
                && !((Activity) mContext).isDestroyed()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Receives the payload of an unsuccessful reply; see onCodeError for when it is called.
     */
    public interface OnErrorListeners {
        void onFail(Object o);
    }

}
