/*
 * Forwards task-assignment and order-transfer calls to GiveTaskModel and reports each result to a
 * ResultCallback with the tag used for the request: 25 for GiveTask and 72 for TransferOrder. The
 * callback is untyped, so GiveTask's GroupMemberBean and TransferOrder's String both reach it as
 * plain objects. A null callback silently drops the result.
 */
package com.garteno.drivermanager.ui.task.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.GroupMemberBean;
import com.garteno.drivermanager.ui.task.model.GiveTaskModel;

import java.util.Map;

public class GiveTaskListPresenter extends BasePresenter<GiveTaskModel> {
    private static final String TAG = GiveTaskListPresenter.class.getSimpleName();

    public GiveTaskListPresenter(Context context) {
        super(context);
    }

    @Override
    protected GiveTaskModel bindModel() {
        return new GiveTaskModel(context);
    }

    public void GiveTask(Map<String, Object> mapParams, final ResultCallback callback) {
        // The listener here expects a GroupMemberBean, while TransferOrder's listener expects a
        // String.
        getModel().GiveTask(mapParams, 25, new HttpOnNextListener<GroupMemberBean>() {
            @Override
            public void onNext(GroupMemberBean o) {
                if (null != callback)
                    callback.onSuccess(o, 25);
            }

            @Override
            public void onError(String msg) {
                if (null != callback)
                    callback.onError(msg, 25);
            }
        });
    }

    public void TransferOrder(Map<String, Object> mapParams, final ResultCallback callback) {
        getModel().TransterOrder(mapParams, 72, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String o) {
                if (null != callback)
                    callback.onSuccess(o, 72);
            }

            @Override
            public void onError(String msg) {
                if (null != callback)
                    callback.onError(msg, 72);
            }
        });
    }
}
