/*
 * Serves the car list screens: it fetches car models, searches cars and one car's details by
 * number, lists orders, and posts start and stop requests. Each call goes through CarListModel
 * with its own fixed request code. The reply or error message is passed on to the ResultCallback
 * with that code, and a null callback drops it. Apart from GetCarList, callers build the parameter
 * map themselves.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.AllCarListBean;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.CarModeListBean;
import com.garteno.drivermanager.bean.CarOrderListBean;
import com.garteno.drivermanager.ui.apply.model.CarListModel;

import java.util.List;

public class AllCarListPresenter extends BasePresenter<CarListModel> {

    public AllCarListPresenter(Context context) {
        super(context);
    }

    @Override
    protected CarListModel bindModel() {
        return new CarListModel(getContext());
    }

    /**
     * Sends an empty parameter map under code 107 and returns the list of car models.
     */
    public void GetCarList(ResultCallback<List<CarModeListBean>> listener) {
        BaseParamMap map = new BaseParamMap();
        getModel().getCarlist(map,107, new HttpOnNextListener<List<CarModeListBean>>() {

            @Override
            public void onNext(List<CarModeListBean> carModeListBeans) {
                if (null != listener) {
                    listener.onSuccess(carModeListBeans, 107);
                }
            }

            @Override
            public void onError(String msg) {
                if (null != listener) {
                    listener.onError(msg, 107);
                }
            }
        });
    }

    /**
     * The map is passed on as given, so it must already hold the search fields; replies come back
     * under code 48.
     */
    public void getCarListByCarNumber(BaseParamMap map, ResultCallback<AllCarListBean> listener) {
        getModel().getCarListByCarNumber(map, 48, new HttpOnNextListener<AllCarListBean>() {

            @Override
            public void onNext(AllCarListBean allCarListBean) {

                if (null != listener) {
                    listener.onSuccess(allCarListBean, 48);
                }
            }

            @Override
            public void onError(String msg) {

                if (null != listener) {
                    listener.onError(msg, 48);
                }
            }
        });
    }

    /**
     * Returns one car's details for the fields in the map, under code 49.
     */
    public void getCarInfoByCarNumber(BaseParamMap map, ResultCallback<CarInfoBean> listener) {
        getModel().getCarInfoByCarNumber(map, 49, new HttpOnNextListener<CarInfoBean>() {

            @Override
            public void onNext(CarInfoBean carInfoBean) {

                if (null != listener) {
                    listener.onSuccess(carInfoBean, 49);
                }
            }

            @Override
            public void onError(String msg) {

                if (null != listener) {
                    listener.onError(msg, 49);
                }
            }
        });
    }

    /**
     * Returns the order list for the given map under code 134.
     */
    public void postCarOrderList(BaseParamMap map, ResultCallback<List<CarOrderListBean>> listener) {
        getModel().PostCarOrderList(map, 134, new HttpOnNextListener<List<CarOrderListBean>>() {

            @Override
            public void onNext(List<CarOrderListBean> carOrderListBeans) {

                if (null != listener) {
                    listener.onSuccess(carOrderListBeans, 134);
                }
            }

            @Override
            public void onError(String msg) {

                if (null != listener) {
                    listener.onError(msg, 134);
                }
            }
        });
    }

    /**
     * Returns the server's reply string under code 50 without reading it.
     */
    public void postCarstart(BaseParamMap map, ResultCallback<String> listener) {
        getModel().postCarstart(map, 50, new HttpOnNextListener<String>() {

            @Override
            public void onNext(String string) {

                if (null != listener) {
                    listener.onSuccess(string, 50);
                }
            }

            @Override
            public void onError(String msg) {

                if (null != listener) {
                    listener.onError(msg, 50);
                }
            }
        });
    }

    /**
     * Differs from postCarstart only in the model call and in code 51, so a shared callback can
     * tell start from stop by the requestCode.
     */
    public void postCarstop(BaseParamMap map, ResultCallback<String> listener) {
        getModel().postCarstop(map, 51, new HttpOnNextListener<String>() {

            @Override
            public void onNext(String string) {

                if (null != listener) {
                    listener.onSuccess(string, 51);
                }
            }

            @Override
            public void onError(String msg) {

                if (null != listener) {
                    listener.onError(msg, 51);
                }
            }
        });
    }

}
