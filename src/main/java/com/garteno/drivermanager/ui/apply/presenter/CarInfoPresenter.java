/*
 * Presenter for a vehicle's info page. Five request methods pass a caller-built parameter map and
 * request id to CarInfoModel, then relay the typed result or error message, with that same id, to
 * the caller's ResultCallback if one is given. checkListData is separate and synchronous. It finds
 * the first menu whose parent code is "P8" and turns each of that menu's buttons into a
 * ButtonBean, with a display name and a visibility flag taken from the button's check state. The
 * beans are appended to a caller-owned list. ButtonBean is a plain holder for those three values.
 */
package com.garteno.drivermanager.ui.apply.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.CarOrderStateBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.apply.model.CarInfoModel;

import java.util.List;
import java.util.Map;

public class CarInfoPresenter extends BasePresenter<CarInfoModel> {

    public CarInfoPresenter(Context context) {
        super(context);
    }

    @Override
    protected CarInfoModel bindModel() {
        // Supplies a CarInfoModel built from the presenter's context.
        return new CarInfoModel(getContext());
    }

    /**
     * requestId is not interpreted here; it goes to the model and comes back unchanged in
     * whichever callback fires.
     */
    public void GetCarInfo(Map<String, Object> param, int requestId, ResultCallback<CarInfoBean> listener) {
        getModel().getCarInfo(param, requestId, new HttpOnNextListener<CarInfoBean>() {
            @Override
            public void onNext(CarInfoBean s) {
                // A null listener is permitted and simply discards the outcome, here and in every
                // relay below.
                if (listener != null) {
                    listener.onSuccess(s, requestId);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, requestId);
                }
            }
        });
    }

    /**
     * Uses the same relay pattern as GetCarInfo; the model method is spelled getActiveCarOrder.
     */
    public void getActiveCarorder(Map<String, Object> param, int requestId, ResultCallback<CarOrderStateBean> listener) {
        getModel().getActiveCarOrder(param, requestId, new HttpOnNextListener<CarOrderStateBean>() {
            @Override
            public void onNext(CarOrderStateBean s) {
                if (listener != null) {
                    listener.onSuccess(s, requestId);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, requestId);
                }
            }
        });
    }


    /**
     * The online, offline and control methods differ only in the model call they make, and all
     * three report a String result.
     */
    public void SetCarOnline(Map<String, Object> param, int requestId, ResultCallback<String> listener) {
        getModel().setCarOnline(param, requestId, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (listener != null) {
                    listener.onSuccess(s, requestId);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, requestId);
                }
            }
        });
    }

    public void SetCarOffline(Map<String, Object> param, int requestId, ResultCallback<String> listener) {
        getModel().setCarOffline(param, requestId, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (listener != null) {
                    listener.onSuccess(s, requestId);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, requestId);
                }
            }
        });
    }

    public void SetCarControl(Map<String, Object> param, int requestId, ResultCallback<String> listener) {
        getModel().setCarControl(param, requestId, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                if (listener != null) {
                    listener.onSuccess(s, requestId);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg, requestId);
                }
            }
        });
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to its presenter and
     * must be created through one, as checkListData does.
     */
    public class ButtonBean {
        private String name;
        private String buttonCode;
        /**
         * Set in checkListData from the matched button's check flag; false when the code matched
         * no branch.
         */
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


    /**
     * Appends to myApplyBeanList without clearing it, so calling twice with the same list
     * duplicates entries. menus must be non-null, and so must each scanned menu's parent code,
     * because equals is called on it.
     */
    public void checkListData(List<UserInfoBean.MenusBean> menus, List<ButtonBean> myApplyBeanList) {
        UserInfoBean.MenusBean menusBean = null;
        // Only the first menu with parent code P8 is used; the loop breaks on the first match.
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i).getParentCode().equals("P8")) {
                menusBean = menus.get(i);
                break;
            }
        }
        // With no P8 menu nothing is added, and the list stays as it was.
        if (menusBean != null) {
            List<UserInfoBean.MenusBean.ButtonsBean> buttons = menusBean.getButtons();
            // One ButtonBean is added per button, in order. For example, buttons [P8N7, P8N1] give
            // entries labelled [上线, 断电].
            for (int i = 0; i < buttons.size(); i++) {
                ButtonBean buttonBean = new ButtonBean();
                // Each of the eleven branches copies the matched code and the check flag in the
                // same way; only the Chinese label differs. Supporting another code means adding
                // one more branch of this shape.
                if (buttons.get(i).getButtonCode().equals("P8N7")) {
                    buttonBean.setButtonCode("P8N7");
                    buttonBean.setName("上线");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (buttons.get(i).getButtonCode().equals("P8N8")) {
                    buttonBean.setButtonCode("P8N8");
                    buttonBean.setName("下线");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (buttons.get(i).getButtonCode().equals("P6N3")) {
                    buttonBean.setButtonCode("P6N3");
                    buttonBean.setName("车库调度");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (buttons.get(i).getButtonCode().equals("P6N4")) {
                    buttonBean.setButtonCode("P6N4");
                    buttonBean.setName("网点调度");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (buttons.get(i).getButtonCode().equals("P8N5")) {
                    buttonBean.setButtonCode("P8N5");
                    buttonBean.setName("鸣笛");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (buttons.get(i).getButtonCode().equals("P6N6")) {
                    buttonBean.setButtonCode("P6N6");
                    buttonBean.setName("定位车辆");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (buttons.get(i).getButtonCode().equals("P8N4")) {
                    buttonBean.setButtonCode("P8N4");
                    buttonBean.setName("开门");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (buttons.get(i).getButtonCode().equals("P8N3")) {
                    buttonBean.setButtonCode("P8N3");
                    buttonBean.setName("锁门");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (buttons.get(i).getButtonCode().equals("P8N6")) {
                    buttonBean.setButtonCode("P8N6");
                    buttonBean.setName("闪灯");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (buttons.get(i).getButtonCode().equals("P8N2")) {
                    buttonBean.setButtonCode("P8N2");
                    buttonBean.setName("通电");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (buttons.get(i).getButtonCode().equals("P8N1")) {
                    buttonBean.setButtonCode("P8N1");
                    buttonBean.setName("断电");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                }
                // The add sits outside the if-chain, so a code matching no branch still adds an
                // entry, with null name and code and visibility false.
                myApplyBeanList.add(buttonBean);
            }
        }
    }

}
