/*
 * Presenter that offers a car position request and a helper that turns the user's menu permissions
 * into ButtonBean entries. getCarPosition sends the map through CarLocationModel under tag 73,
 * then forwards the CarLocationBean or the error message to the callback. checkListData looks for
 * the menu with parent code P6 and turns each of that menu's buttons into a ButtonBean appended to
 * the caller's list.
 */
package com.garteno.drivermanager.ui.district.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.CarLocationBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.district.model.CarLocationModel;

import java.util.List;
import java.util.Map;

public class CarLocationPresenter extends BasePresenter<CarLocationModel> {
    private static final String TAG = CarLocationPresenter.class.getSimpleName();

    public CarLocationPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    protected CarLocationModel bindModel() {
        return new CarLocationModel(context);
    }

    public void getCarPosition(Map<String, Object> mapParams, final ResultCallback callback) {
        // Tag 73 goes out with the request and comes back to the callback on both success and
        // error. A null callback drops the outcome.
        getModel().getCarlist(mapParams, 73, new HttpOnNextListener<CarLocationBean>() {
            @Override
            public void onNext(CarLocationBean s) {
                if (callback != null) {
                    callback.onSuccess(s, 73);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 73);
                }
            }
        });
    }
    /**
     * Only the first menu whose parent code equals P6 is used; any later P6 menus are ignored. If
     * there is no such menu, or the menu list is empty, the output list is left unchanged. The
     * output list is appended to and never cleared, so calling this twice on the same list
     * duplicates its entries.
     */
    public void checkListData(List<UserInfoBean.MenusBean> menus, List<ButtonBean> myApplyBeanList) {
        UserInfoBean.MenusBean menusBean = null;

        for (int j = 0; j < menus.size(); j++) {
            // The parent code is the receiver of equals, so a menu with a null parent code throws
            // NullPointerException here.
            if (menus.get(j).getParentCode().equals("P6")){
                menusBean = menus.get(j);
                break;
            }
        }
        if (menusBean != null) {
            List<UserInfoBean.MenusBean.ButtonsBean> buttons = menusBean.getButtons();
            for (int k = 0; k < buttons.size(); k++) {
                // A bean is created and added for every button, whether or not its code matches.
                // For example, buttons P6N6 (checked), P6N3 (unchecked) and one other code give
                // three entries in button order: P6N6 visible, P6N3 hidden, and a bean with null
                // name and code and visibility false.
                ButtonBean buttonBean = new ButtonBean();
                if (buttons.get(k).getButtonCode().equals("P6N6")) {
                    buttonBean.setButtonCode("P6N6");
                    buttonBean.setName("定位车辆");
                    // Visibility copies the button's check flag. The name is a fixed label set
                    // here, not read from the button.
                    buttonBean.setVisiable(buttons.get(k).isCheck());
                } else if (buttons.get(k).getButtonCode().equals("P6N3")) {
                    buttonBean.setButtonCode("P6N3");
                    buttonBean.setName("变更网点车库");
                    buttonBean.setVisiable(buttons.get(k).isCheck());
                }
                myApplyBeanList.add(buttonBean);
            }
        }
    }
    /**
     * This is an inner, not static, class, so creating an instance needs an enclosing presenter;
     * checkListData uses its own. isVisiable stays false until setVisiable is called.
     */
    public class ButtonBean {
        private String  name;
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
