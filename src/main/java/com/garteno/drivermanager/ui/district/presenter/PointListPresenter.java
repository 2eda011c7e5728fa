/*
 * Presenter that fetches a point list. getPointlist calls PointListModel's getAreaInfo with tag 28
 * and a listener typed for a list of PointBean. It then passes the list or the error message,
 * again with tag 28, to the caller's callback. bindModel builds the model on the presenter's
 * context.
 */
package com.garteno.drivermanager.ui.district.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.PointBean;
import com.garteno.drivermanager.ui.district.model.PointListModel;

import java.util.List;
import java.util.Map;

public class PointListPresenter  extends BasePresenter<PointListModel>{
    private static final String TAG = PointListPresenter.class.getSimpleName();

    public PointListPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    protected PointListModel bindModel() {
        return new PointListModel(context);
    }

    public void getPointlist(Map<String, Object> mapParams, final ResultCallback callback) {
        getModel().getAreaInfo(mapParams, 28, new HttpOnNextListener<List<PointBean>>() {
            @Override
            public void onNext(List<PointBean> s) {
                // A null callback is allowed; in that case the response is discarded.
                if (callback != null) {
                    callback.onSuccess(s, 28);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 28);
                }
            }
        });
    }
}
