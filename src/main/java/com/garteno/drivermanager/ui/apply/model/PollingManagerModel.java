/*
 * Sends eight work-order requests. Each converts a BaseParamMap with toMap(), wraps the listener
 * and the inherited context in a ProgressSubscriber, and passes the resulting
 * BaseRequestMapParams, with the caller's int, to the HttpManager singleton. The keyword search
 * and the report submission pass false as the subscriber flag, and the other six pass true. Search
 * replies come back as a List of CarFuzzyBean, create and query replies as their own bean types,
 * and the rest as String. Nothing is stored here, so no call order is enforced.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.CarPollingcreateBean;
import com.garteno.drivermanager.bean.PollingBean;

import java.util.List;

public class PollingManagerModel extends BaseModel {
    /**
     * Hands the context to BaseModel, and each request below reuses it for its ProgressSubscriber.
     */
    public PollingManagerModel(Context context) {
        super(context);

    }


    /**
     * 关键字车牌搜索
     */

    public void queryCarNumberByKeyWord(BaseParamMap mapParam, final int TAG, HttpOnNextListener<List<CarFuzzyBean>> listener) {

        // The int is named TAG here but fills the same slot that byWhich fills in the other
        // methods. The listener receives the whole list rather than a single bean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                mapParam.toMap(), TAG);
        HttpManager.getInstance().doHttpDeal(postEntity);

    }


    /**
     * post  创建工单
     */


    public void createPollingWorkOrder(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<CarPollingcreateBean> listener) {

        // A null baseParam throws at toMap() before the request is built. The reply comes back as
        // CarPollingcreateBean.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }


    /**
     * post  通过ID查询工单信息
     */


    public void queryPollingByID(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<PollingBean> listener) {

        // The reply is typed as PollingBean, not the CarPollingcreateBean returned on create.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 接单
     */

    public void receiveOrderById(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<String> listener) {

        // Accept, close, submit, finish and fix all expect a String reply.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 取消工单
     */

    public void closeWorkOrder(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<String> listener) {

        // The body is identical to receiveOrderById, so the parameters and the int are all that
        // separate the two.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * 提交巡检报告
     */


    public void disposePollingOrder(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<String> listener) {

        // This passes false as the subscriber flag, unlike the neighbouring work-order calls.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, false),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }


    /**
     * 完成巡检工单
     */

    public void finishPollingOrder(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<String> listener) {

        // This passes true as the flag, and the reply is a String.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }


    public void fixPollingProblem(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<String> listener) {

        // This uses the same construction as finishPollingOrder, with a true flag and a String
        // reply.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }
}
