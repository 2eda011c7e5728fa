/*
 * Presenter for work group data and for permission-driven buttons. getWorkGroups and getCurMembers
 * both go through WorkGroupModel's single request method. They use tags 20 and 94, with listeners
 * typed for lists of GroupNameBean and OperaMemberBean respectively, and results and errors return
 * to the callback under the same tag. checkListData finds the menu with parent code P1 and appends
 * one ButtonBean per button to the caller's list. This ButtonBean is a separate type from
 * CarLocationPresenter's, so lists of the two cannot be mixed.
 */
package com.garteno.drivermanager.ui.district.presenter;

import android.content.Context;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.GroupNameBean;
import com.garteno.drivermanager.bean.OperaMemberBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.district.model.WorkGroupModel;

import java.util.List;
import java.util.Map;

public class WorkGroupPresenter extends BasePresenter<WorkGroupModel> {

    private static final String TAG = WorkGroupPresenter.class.getSimpleName();

    public WorkGroupPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    protected WorkGroupModel bindModel() {
        return new WorkGroupModel(context);
    }

    public void getWorkGroups(Map<String, Object> mapParams, final ResultCallback callback) {
        // Tag 20 accompanies the request and both callback branches.
        getModel().getWorkGroups(mapParams, 20, new HttpOnNextListener<List<GroupNameBean>>() {
            @Override
            public void onNext(List<GroupNameBean> s) {
                if (callback != null) {
                    callback.onSuccess(s, 20);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 20);
                }
            }
        });
    }

    public void getCurMembers(Map<String, Object> mapParams, final ResultCallback callback) {
        // This reuses the model's getWorkGroups. Only the map contents and tag 94 set it apart
        // from the call above, and the response is read as a list of OperaMemberBean.
        getModel().getWorkGroups(mapParams, 94, new HttpOnNextListener<List<OperaMemberBean>>() {
            @Override
            public void onNext(List<OperaMemberBean> s) {
                if (callback != null) {
                    callback.onSuccess(s, 94);
                }
            }

            @Override
            public void onError(String msg) {
                if (callback != null) {
                    callback.onError(msg, 94);
                }
            }
        });
    }
    /**
     * 根据菜单 P1 下的按钮权限生成按钮列表
     */
    public void checkListData(List<UserInfoBean.MenusBean> menus, List<WorkGroupPresenter.ButtonBean> myApplyBeanList) {
        // This stays null unless a menu with parent code P1 is found. The first match wins and
        // ends the scan.
        UserInfoBean.MenusBean menusBean = null;
        for (int k = 0; k < menus.size(); k++) {
            if (menus.get(k).getParentCode().equals("P1")) {
                menusBean = menus.get(k);
                break;
            }
        }
        // With no P1 menu, the list passed in is left untouched. Existing entries are never
        // cleared, so repeat calls add duplicates.
        if (menusBean != null) {
            List<UserInfoBean.MenusBean.ButtonsBean> buttons = menusBean.getButtons();
            for (int l = 0; l < buttons.size(); l++) {
                // Every button yields one bean, even when its code is neither P1N2 nor P1N1; such
                // beans keep a null name and code and visibility false. For example, buttons P1N1
                // (checked) and P1N2 (unchecked) add P1N1 visible, then P1N2 hidden, in button
                // order.
                WorkGroupPresenter.ButtonBean buttonBean = new WorkGroupPresenter.ButtonBean();
                if (buttons.get(l).getButtonCode().equals("P1N2")) {
                    buttonBean.setButtonCode("P1N2");
                    buttonBean.setName("区域首页");
                    buttonBean.setVisiable(buttons.get(l).isCheck());
                } else if (buttons.get(l).getButtonCode().equals("P1N1")) {
                    buttonBean.setButtonCode("P1N1");
                    buttonBean.setName("查看区域报表数据");
                    buttonBean.setVisiable(buttons.get(l).isCheck());
                }
                myApplyBeanList.add(buttonBean);
            }
        }
    }
    /**
     * This is an inner class, so each instance needs an enclosing WorkGroupPresenter. Its fields
     * start as null and false until set.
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
