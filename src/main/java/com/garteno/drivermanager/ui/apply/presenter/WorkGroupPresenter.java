/*
 * Forwards work-group requests to WorkGroupModel and relays each result or error to a
 * ResultCallback. GetWorkGroupList lets the caller pick the tag, while TransferOrder always uses
 * 72. Both skip the callback when it is null.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.WorkGroupBean;
import com.garteno.drivermanager.ui.apply.model.WorkGroupModel;

import java.util.List;
import java.util.Map;

public class WorkGroupPresenter extends BasePresenter<WorkGroupModel> {

    private static final String TAG = WorkGroupPresenter.class.getSimpleName();
    public WorkGroupPresenter(Context context) {
        super(context);
    }

    @Override
    protected WorkGroupModel bindModel() {
        return new WorkGroupModel(getContext());
    }

    /**
     * 获取工作组列表
     */
    public void GetWorkGroupList(Map<String, Object> mapParams, final int tag, final ResultCallback<List<WorkGroupBean>> callback) {
        // The model and the callback both receive the caller's tag, on both paths.
        getModel().GetWorkGroups(mapParams, tag, new HttpOnNextListener<List<WorkGroupBean>>() {
            @Override
            public void onNext(List<WorkGroupBean> groups) {
                // With a null callback the request still goes out and the list is dropped.
                if(callback != null) {
                    callback.onSuccess(groups, tag);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback != null) {
                    callback.onError(msg, tag);
                }
            }
        });
    }

    /**
     * callback is a raw ResultCallback, so the String result is passed without compile-time type
     * checking.
     */
    public void TransferOrder(Map<String, Object> mapParams, final ResultCallback callback) {
        // TransterOrder is the model method as declared, and the fixed tag 72 is echoed in both
        // branches.
        getModel().TransterOrder(mapParams, 72, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                if(callback!= null) {
                    callback.onSuccess(result, 72);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback != null) {
                    callback.onError(msg, 72);
                }
            }
        });
    }

}
