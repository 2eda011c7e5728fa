/*
 * Forwards loss-record requests to LossDetailModel. The caller supplies the whole parameter map
 * and a tag, and each result or error message goes to the ResultCallback with that same tag.
 * Nothing is delivered when the callback is null.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.LossDetailBean;
import com.garteno.drivermanager.ui.apply.model.LossDetailModel;

import java.util.Map;

public class LossDetailPresenter extends BasePresenter<LossDetailModel> {

    public LossDetailPresenter(Context context) {
        super(context);
    }

    @Override
    protected LossDetailModel bindModel() {
        return new LossDetailModel(getContext());
    }

    /**
     * Fetches loss details, delivered as a LossDetailBean.
     */
    public void GetLossDetail(Map<String, Object> map, final int tag, final ResultCallback<LossDetailBean> listener) {
        getModel().getLossDetail(map, tag, new HttpOnNextListener<LossDetailBean>() {
            @Override
            public void onNext(LossDetailBean s) {
                // The tag lets one listener tell this reply apart from an updateLoss reply.
                if (listener != null) {
                    listener.onSuccess(s, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, tag);
                }
            }
        });
    }

    /**
     * Sends an update for a loss record; the server's reply arrives as plain text.
     */
    public void updateLoss(Map<String, Object> map, final int tag, final ResultCallback<String> listener) {
        getModel().updateLoss(map, tag, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (listener != null) {
                    listener.onSuccess(s, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, tag);
                }
            }
        });

    }
}
