/*
 * Sends the task-list, loss-list, up/down-line and close-work-order requests for
 * CarPatroPresenter. Each method builds a BaseRequestMapParams from a parameter map, a tag and a
 * ProgressSubscriber wrapping the listener, then hands it to the single HttpManager instance
 * without waiting for the response. Only getTaskList lets the caller choose the ProgressSubscriber
 * flag, and only closeWorkOrder takes a BaseParamMap, converting it with toMap before sending.
 */
package com.garteno.drivermanager.ui.task.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.UpDownLineBean;
import com.garteno.drivermanager.bean.VDHistoryBean;

import java.util.Map;

public class TaskListModel extends BaseModel {


    public TaskListModel(Context context) {
        super(context);
    }

    /**
     * isShowLoadView goes straight into the ProgressSubscriber, where the other methods here pass
     * true.
     */
    public void getTaskList(Map<String, Object> mapParam, final int TAG, boolean isShowLoadView, HttpOnNextListener httpOnNextListener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(
                new ProgressSubscriber(httpOnNextListener, context, isShowLoadView), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    public void getLossList(Map<String, Object> mapParam, final int TAG, HttpOnNextListener<VDHistoryBean> listener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(
                new ProgressSubscriber(listener, context, true), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    public void getUpDownLineList(Map<String, Object> mapParam, final int TAG, HttpOnNextListener<UpDownLineBean> listener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(
                new ProgressSubscriber(listener, context, true), mapParam, TAG);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }

    /**
     * Unlike the other methods, this one takes a BaseParamMap, and its toMap result becomes the
     * request's parameters.
     */
    public void closeWorkOrder(BaseParamMap map, final int tag, HttpOnNextListener<String> listener) {
        BaseRequestMapParams postEntity = new BaseRequestMapParams(
                new ProgressSubscriber(listener, context, true), map.toMap(), tag);
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(postEntity);
    }
}
