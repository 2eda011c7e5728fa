/*
 * Presenter base that stores the context, creates a Gson and a Handler, and obtains its model from
 * bindModel when constructed. Subclasses reach these through the getters, and onDestroy clears the
 * Rx subscriptions held in mRxManage.
 */
package com.garteno.drivermanager.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.garteno.common.baserx.RxManager;

public abstract class BasePresenter<M extends BaseModel> extends MvpBasePresenter {
    private Gson gson;
    private M model;
    private Handler mHandler;
    public RxManager mRxManage = new RxManager();

    public Context context;

    
    public BasePresenter(Context applicationContext) {
        this.context=applicationContext;
        gson = new Gson();
        // bindModel runs inside this constructor, before any subclass field initializers, so an
        // implementation cannot rely on its own fields yet.
        model = bindModel();
        // Looper.myLooper() is the constructing thread's looper, so messages posted to getHandler
        // run on that thread.
        mHandler = new Handler(Looper.myLooper());
    }

    protected abstract M bindModel();

    public M getModel() {
        return model;
    }

    public Context getContext() {
        return context;
    }

    public Gson getGson() {
        return gson;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public void onStart() {
    }


    public void onDestroy() {
        mRxManage.clear();
    }

}
