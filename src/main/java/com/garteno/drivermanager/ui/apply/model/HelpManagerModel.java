/*
 * Sends five work-order requests. Each converts the caller's BaseParamMap with toMap(), wraps the
 * listener and the inherited context in a ProgressSubscriber with the flag set to true, and hands
 * the resulting BaseRequestMapParams to the HttpManager singleton. Create and query replies come
 * back as CarHelpcreatBean, and the other three as String. Nothing is cached, so every call builds
 * a new request entity.
 */
package com.garteno.drivermanager.ui.apply.model;

import android.content.Context;

import com.garteno.drivermanager.api.HttpManager;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.ProgressSubscriber;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.api.utils.BaseRequestMapParams;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.bean.CarHelpcreatBean;

public class HelpManagerModel extends BaseModel {


    /**
     * Stores the context in BaseModel, and every method below reuses it for its
     * ProgressSubscriber.
     */
    public HelpManagerModel(Context context) {
        super(context);
    }


    /**
     * post  创建打板工单
     */


    public void createHelpWorkOrder(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<CarHelpcreatBean> listener) {

        // toMap() is called on baseParam at once, so a null argument throws before any request is
        // built.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }



    /**
     * post  通过ID查询工单信息
     */


    public void queryHelpOrderById(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<CarHelpcreatBean> listener) {

        // This shares CarHelpcreatBean as its reply type with createHelpWorkOrder, so one listener
        // type can serve both.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * post  取消工单
     */


    public void closeHelpOrderById(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<String> listener) {

        // The body matches peopleCloseHelpOrderById line for line, so the only difference a caller
        // can make is the parameters and byWhich passed in.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }



    /**
     * post  取消工单
     */


    public void peopleCloseHelpOrderById(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<String> listener) {

        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }

    /**
     * post  结束工单
     */


    public void overHelpOrderById(BaseParamMap baseParam, final int byWhich, HttpOnNextListener<String> listener) {

        // The reply is a plain String, like the two cancel calls above.
        BaseRequestMapParams postEntity = new BaseRequestMapParams(new ProgressSubscriber(listener, context, true),
                baseParam.toMap(), byWhich);
        HttpManager.getInstance().doHttpDeal(postEntity);
    }



}
