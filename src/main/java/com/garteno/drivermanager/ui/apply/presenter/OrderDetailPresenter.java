/*
 * Serves the order detail screen. Two request methods forward caller-built maps and tags to
 * OrderDetailModel and relay the answers to a ResultCallback. checkPowerList turns the user's menu
 * permissions into ButtonBean entries for the screen's buttons. It makes no network call and
 * appends to a list the caller owns.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.EndOrderBean;
import com.garteno.drivermanager.bean.OrderDetailBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.apply.model.OrderDetailModel;

import java.util.List;
import java.util.Map;

public class OrderDetailPresenter extends BasePresenter<OrderDetailModel> {

    public OrderDetailPresenter(Context context) {
        super(context);
    }

    @Override
    protected OrderDetailModel bindModel() {
        return new OrderDetailModel(getContext());
    }

    public void getOrderDetail(Map<String, Object> map, final int tag, final ResultCallback<OrderDetailBean> listener) {
        getModel().getOrderDetail(map, tag, new HttpOnNextListener<OrderDetailBean>() {
            @Override
            public void onNext(OrderDetailBean s) {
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
     * Ends an order through the model's endOrder call; the EndOrderBean or the error message
     * returns with the caller's tag.
     */
    public void returnCar(Map<String, Object> map, final int tag, final ResultCallback<EndOrderBean> listener) {
        getModel().endOrder(map, tag, new HttpOnNextListener<EndOrderBean>() {
            @Override
            public void onNext(EndOrderBean s) {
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
     * Only the first menu whose parent code equals "P7" is used, and if none matches nothing is
     * appended. Every parent code and button code must be non-null, since equals is called on
     * them. The output list is appended to, not cleared, so a second call adds the entries again.
     */
    public void checkPowerList(List<UserInfoBean.MenusBean> orderCheckPowerBeanList, List<ButtonBean> myApplyBeanList) {
        UserInfoBean.MenusBean menusBean = null;
        for (int i = 0; i < orderCheckPowerBeanList.size(); i++) {
            if (orderCheckPowerBeanList.get(i).getParentCode().equals("P7")) {
                menusBean = orderCheckPowerBeanList.get(i);
                break;
            }
        }
        if (menusBean != null) {
            List<UserInfoBean.MenusBean.ButtonsBean> buttonsBeanList = menusBean.getButtons();
            // One ButtonBean is appended per button, in the menu's order. P7N1 is named 人工还车 and
            // P7N2 is named 操作记录, each visible when its isCheck is true. Any other code still adds
            // an entry, with null name and code and visibility false.
            for (int j = 0; j < buttonsBeanList.size(); j++) {
                ButtonBean buttonBean = new ButtonBean();
                if (buttonsBeanList.get(j).getButtonCode().equals("P7N1")) {
                    buttonBean.setButtonCode("P7N1");
                    buttonBean.setName("人工还车");
                    buttonBean.setVisiable(buttonsBeanList.get(j).isCheck());
                } else if (buttonsBeanList.get(j).getButtonCode().equals("P7N2")) {
                    buttonBean.setButtonCode("P7N2");
                    buttonBean.setName("操作记录");
                    buttonBean.setVisiable(buttonsBeanList.get(j).isCheck());
                }
                myApplyBeanList.add(buttonBean);
            }
        }
    }

    /**
     * Non-static inner class, so each instance is created through an OrderDetailPresenter and
     * keeps a reference to it.
     */
    public class ButtonBean {
        private String name;
        private String buttonCode;
        private boolean isVisiable;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getButtonCode() {
            return buttonCode;
        }

        public void setButtonCode(String buttonCode) {
            this.buttonCode = buttonCode;
        }

        public boolean isVisiable() {
            return isVisiable;
        }

        public void setVisiable(boolean visiable) {
            isVisiable = visiable;
        }
    }
}
