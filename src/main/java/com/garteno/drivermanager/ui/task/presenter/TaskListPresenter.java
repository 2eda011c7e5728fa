/*
 * Wraps TaskListModel for the task screens. Both fetch methods call the model's getTaskList with a
 * request code: 27 with the result parsed as TaskTypeBean, and 95 with the result parsed as
 * TaskWorkOrderBean. Each passes the bean or the error text to a ResultCallback tagged with that
 * same code. checkListData does not touch the network: it turns the user's menu entries under
 * parent codes P2 and P3 into ButtonBean rows that record a label and a visibility flag per button
 * code.
 */
package com.garteno.drivermanager.ui.task.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.TaskTypeBean;
import com.garteno.drivermanager.bean.TaskWorkOrderBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.task.model.TaskListModel;

import java.util.List;
import java.util.Map;

public class TaskListPresenter extends BasePresenter<TaskListModel> {
    private static final String TAG = TaskListPresenter.class.getSimpleName();

    public TaskListPresenter(Context context) {
        super(context);
    }

    @Override
    protected TaskListModel bindModel() {
        // Builds the model with this presenter's context. Both fetch methods cast getModel() back
        // to TaskListModel, so the two must stay the same type.
        return new TaskListModel(context);
    }


    /**
     * 获取任务类
     *
     * @param map
     * @param callback
     */
    public void getTaskList(Map<String, Object> map, ResultCallback callback) {
        ((TaskListModel) getModel()).getTaskList(map, 27, true, new HttpOnNextListener<TaskTypeBean>() {
            // The request above always shows progress, unlike getMyTask, and uses the shared model
            // call with TaskTypeBean as the expected result type.
            @Override
            public void onNext(TaskTypeBean taskWorkOrderBean) {
                // A null callback is allowed; the result is then dropped without error.
                if (callback != null) {
                    // Passes 27 back as the request code, matching the one given to the model, so
                    // a callback shared with getMyTask can tell the two responses apart.
                    callback.onSuccess(taskWorkOrderBean, 27);
                }
            }

            @Override
            public void onError(String messsage) {
                if (callback != null) {
                    // Errors carry the same code as successes, so a shared callback routes them
                    // the same way.
                    callback.onError(messsage, 27);
                }
            }
        });
    }

    /**
     * 获取我的任务数据
     *
     * @param map
     * @param isShowProgress
     * @param callback
     */
    public void getMyTask(Map<String, Object> map, boolean isShowProgress, ResultCallback callback) {
        ((TaskListModel) getModel()).getTaskList(map, 95, isShowProgress, new HttpOnNextListener<TaskWorkOrderBean>() {
            // Same model method as getTaskList, but with code 95, a progress flag chosen by the
            // caller and TaskWorkOrderBean as the result type.
            @Override
            public void onNext(TaskWorkOrderBean taskWorkOrderBean) {
                if (callback != null) {
                    // Passes 95 back so a shared callback can route this result.
                    callback.onSuccess(taskWorkOrderBean, 95);
                }
            }

            @Override
            public void onError(String messsage) {
                if (callback != null) {
                    callback.onError(messsage, 95);
                }
            }
        });
    }

    /**
     * 校验当前按钮权限
     */
    public void checkListData(List<UserInfoBean.MenusBean> list, List<ButtonBean> myApplyBeanList) {
        // Only the first menu whose parent code is "P2" is used, and later P2 entries are ignored.
        // Every entry checked before it needs a non-null parent code, since equals is called on
        // it.
        UserInfoBean.MenusBean menusBean = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getParentCode().equals("P2")) {
                menusBean = list.get(i);
                break;
            }
        }
        // Without a P2 menu nothing is added for it, and the P3 pass below still runs.
        if (menusBean != null) {
            List<UserInfoBean.MenusBean.ButtonsBean> buttons = menusBean.getButtons();

            // Exactly one ButtonBean is appended per server button, in server order. A code
            // outside P2N1 to P2N11, or an empty one, still adds a bean whose name and code are
            // null and whose visibility is false. For buttons [P2N3 checked, P2N99], the list
            // gains {P2N3, 车损, true} and then {null, null, false}.
            for (int i = 0; i < buttons.size(); i++) {
                ButtonBean buttonBean = new ButtonBean();
                // The isEmpty test guards each comparison, so a null or empty code matches no
                // branch rather than throwing.
                if (!TextUtils.isEmpty(buttons.get(i).getButtonCode()) && buttons.get(i).getButtonCode().equals("P2N1")) {
                    buttonBean.setButtonCode("P2N1");
                    buttonBean.setName("巡检");
                    // Visibility is copied from the server's check flag, while the name is a fixed
                    // local label for the code.
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (!TextUtils.isEmpty(buttons.get(i).getButtonCode()) && buttons.get(i).getButtonCode().equals("P2N2")) {
                    buttonBean.setButtonCode("P2N2");
                    buttonBean.setName("调度");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (!TextUtils.isEmpty(buttons.get(i).getButtonCode()) && buttons.get(i).getButtonCode().equals("P2N3")) {
                    buttonBean.setButtonCode("P2N3");
                    buttonBean.setName("车损");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (!TextUtils.isEmpty(buttons.get(i).getButtonCode()) && buttons.get(i).getButtonCode().equals("P2N4")) {
                    buttonBean.setButtonCode("P2N4");
                    buttonBean.setName("事故");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (!TextUtils.isEmpty(buttons.get(i).getButtonCode()) && buttons.get(i).getButtonCode().equals("P2N5")) {
                    buttonBean.setButtonCode("P2N5");
                    buttonBean.setName("充电");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (!TextUtils.isEmpty(buttons.get(i).getButtonCode()) && buttons.get(i).getButtonCode().equals("P2N6")) {
                    buttonBean.setButtonCode("P2N6");
                    buttonBean.setName("洗车");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (!TextUtils.isEmpty(buttons.get(i).getButtonCode()) && buttons.get(i).getButtonCode().equals("P2N7")) {
                    buttonBean.setButtonCode("P2N7");
                    buttonBean.setName("维修");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (!TextUtils.isEmpty(buttons.get(i).getButtonCode()) && buttons.get(i).getButtonCode().equals("P2N8")) {
                    buttonBean.setButtonCode("P2N8");
                    buttonBean.setName("救援");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (!TextUtils.isEmpty(buttons.get(i).getButtonCode()) && buttons.get(i).getButtonCode().equals("P2N9")) {
                    buttonBean.setButtonCode("P2N9");
                    buttonBean.setName("调度司机");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (!TextUtils.isEmpty(buttons.get(i).getButtonCode()) && buttons.get(i).getButtonCode().equals("P2N10")) {
                    buttonBean.setButtonCode("P2N10");
                    buttonBean.setName("挪车");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                } else if (!TextUtils.isEmpty(buttons.get(i).getButtonCode()) && buttons.get(i).getButtonCode().equals("P2N11")) {
                    buttonBean.setButtonCode("P2N11");
                    buttonBean.setName("订单救援");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                }
                // The caller's list is appended to and never cleared, so calling twice with the
                // same menus doubles its entries.
                myApplyBeanList.add(buttonBean);
            }
        }

        // Same search as above, now for the first menu with parent code "P3".
        UserInfoBean.MenusBean menusBeanP3 = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getParentCode().equals("P3")) {
                menusBeanP3 = list.get(i);
                break;
            }
        }
        if (menusBeanP3 != null) {
            List<UserInfoBean.MenusBean.ButtonsBean> buttons = menusBeanP3.getButtons();

            for (int i = 0; i < buttons.size(); i++) {
                ButtonBean buttonBean = new ButtonBean();
                // Only P3N18 is recognised here; every other P3 button adds an empty, invisible
                // bean.
                if (!TextUtils.isEmpty(buttons.get(i).getButtonCode()) && buttons.get(i).getButtonCode().equals("P3N18")) {
                    buttonBean.setButtonCode("P3N18");
                    buttonBean.setName("长租送车");
                    buttonBean.setVisiable(buttons.get(i).isCheck());
                }
                myApplyBeanList.add(buttonBean);
            }
        }
    }

    /**
     * 用于标识当前任务的button对象
     */
    public class ButtonBean {
        /**
         * ButtonBean is a non-static inner class, so each instance keeps a reference to the
         * TaskListPresenter that created it. name holds the fixed label set in checkListData and
         * stays null for unrecognised codes.
         */
        private String name;
        /**
         * 当前button对应的pmcode
         */
        private String buttonCode;
        /**
         * 当前是否可见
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

        /**
         * Defaults to false, which is what a bean built for an unrecognised code keeps.
         */
        public boolean isVisiable() {
            return isVisiable;
        }

        public void setVisiable(boolean visiable) {
            isVisiable = visiable;
        }

        @Override
        public String toString() {
            return "ButtonBean{" +
                    "name='" + name + '\'' +
                    ", buttonCode='" + buttonCode + '\'' +
                    ", isVisiable=" + isVisiable +
                    '}';
        }
    }


}
