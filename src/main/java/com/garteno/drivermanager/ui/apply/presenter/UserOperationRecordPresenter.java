/*
 * Fetches a page of user operation records. userOperationRecord puts number, pageSize and pageNum
 * into a BaseParamMap as strings and sends them through UserOperationRecordModel under tag 1000.
 * It then passes the AllCarListBean or the error message to an optional callback with the same
 * tag.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.AllCarListBean;
import com.garteno.drivermanager.ui.apply.model.UserOperationRecordModel;

public class UserOperationRecordPresenter extends BasePresenter<UserOperationRecordModel> {

    public UserOperationRecordPresenter(Context context) {
        super(context);
    }

    @Override
    protected UserOperationRecordModel bindModel() {
        return new UserOperationRecordModel(getContext());
    }

    /**
     * Paging values arrive as strings and are sent unchanged, so the caller decides how pages are
     * numbered and sized.
     */
    public void userOperationRecord(String number,String pageSize,String pageNum,final ResultCallback<AllCarListBean> callback) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("number",number);
        map.putStringParam("pageSize",pageSize);
        map.putStringParam("pageNum",pageNum);
        getModel().userOperationRecord(map, 1000, new HttpOnNextListener<AllCarListBean>() {
            @Override
            public void onNext(AllCarListBean carRoomBean) {
                if(callback!=null){
                    callback.onSuccess(carRoomBean,1000);
                }
            }

            @Override
            public void onError(String msg) {
                if(callback!=null){
                    callback.onError(msg,1000);
                }
            }
        });
    }

}
