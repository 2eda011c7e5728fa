/*
 * Turns the permission menus from the user's login data into the list of task categories shown on
 * the task screen. checkListData finds the first menu whose parent code is "P2". It converts each
 * of that menu's buttons into a TaskBean carrying a code, a label, an icon resource and a
 * visibility flag taken from the button's check state. None of the shown methods make a network
 * call.
 */
package com.garteno.drivermanager.presenter;

import android.content.Context;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseModel;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.apply.adapter.ApplyMainAdapter;
import com.garteno.drivermanager.utils.KLog;

import java.util.List;

/**
 * 订单和任务界面接口
 */
public class TaskMainPresenter extends BasePresenter {
    private static final String TAG= ApplyMainAdapter.class.getSimpleName();
    /**
     * 任务分类实体类
     */
    public static class TaskBean{
        private String name;
        private String buttonCode;
        private  boolean isVisiable;
        private int resId;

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

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }
    }

    public TaskMainPresenter(Context context) {
        super(context);
    }

    @Override
    protected BaseModel bindModel() {

        return null;
    }

    /**
     * 根据权限获取任务分类
     * @param myMenusBeanList
     * @param myTaskBeanList
     */
    public void  checkListData(List<UserInfoBean.MenusBean> myMenusBeanList,List<TaskBean> myTaskBeanList){

        // Only the first menu with parent code "P2" is used and later ones are ignored. Every menu
        // scanned before it must have a non-null parent code, because equals is called on it.
        UserInfoBean.MenusBean userInfoBean=null;
        for(int i=0;i<myMenusBeanList.size();i++){
            if(myMenusBeanList.get(i).getParentCode().equals("P2")){
                userInfoBean=myMenusBeanList.get(i);
                break;
            }
        }
        // When no "P2" menu exists the output list is left as the caller passed it, so no
        // categories are added.
        if(userInfoBean!=null){
            KLog.e(TAG,"menu:"+userInfoBean.toString());
            List<UserInfoBean.MenusBean.ButtonsBean> buttonsBeanList=userInfoBean.getButtons();
            // Results are appended rather than replacing the list's contents, so passing a list
            // that already holds beans from an earlier call keeps the old entries.
            for(int i=0;i<buttonsBeanList.size();i++){
                // Known codes P2N1 to P2N8 each map to a fixed label and icon. For example,
                // buttons [P2N2 checked, P2N5 unchecked] append two beans: the first is visible
                // with ic_dispatch_task, and the second is hidden with ic_charge_elc.
                TaskBean taskBean=new TaskBean();
                if(buttonsBeanList.get(i).getButtonCode().equals("P2N1")){
                    taskBean.setButtonCode("P2N1");
                    taskBean.setName("巡检");
                    taskBean.setVisiable(buttonsBeanList.get(i).isCheck());
                    taskBean.setResId(R.mipmap.ic_task_check);

                }else if(buttonsBeanList.get(i).getButtonCode().equals("P2N2")){
                    taskBean.setButtonCode("P2N2");
                    taskBean.setName("调度");
                    taskBean.setVisiable(buttonsBeanList.get(i).isCheck());
                    taskBean.setResId(R.mipmap.ic_dispatch_task);
            }else if(buttonsBeanList.get(i).getButtonCode().equals("P2N3")){
                taskBean.setButtonCode("P2N3");
                taskBean.setName("车损");
                taskBean.setVisiable(buttonsBeanList.get(i).isCheck());
                taskBean.setResId(R.mipmap.ic_carloss);

            }else if(buttonsBeanList.get(i).getButtonCode().equals("P2N4")){
                taskBean.setButtonCode("P2N4");
                taskBean.setName("事故");
                taskBean.setVisiable(buttonsBeanList.get(i).isCheck());
                taskBean.setResId(R.mipmap.ic_accident);

            }else if(buttonsBeanList.get(i).getButtonCode().equals("P2N5")){
                taskBean.setButtonCode("P2N5");
                taskBean.setName("充电");
                taskBean.setVisiable(buttonsBeanList.get(i).isCheck());
                taskBean.setResId(R.mipmap.ic_charge_elc);

            }else if(buttonsBeanList.get(i).getButtonCode().equals("P2N6")){
                taskBean.setButtonCode("P2N6");
                taskBean.setName("洗车");
                taskBean.setVisiable(buttonsBeanList.get(i).isCheck());
                taskBean.setResId(R.mipmap.ic_wash_cartask);
            }else if(buttonsBeanList.get(i).getButtonCode().equals("P2N7")){
                taskBean.setButtonCode("P2N7");
                taskBean.setName("维修");
                taskBean.setVisiable(buttonsBeanList.get(i).isCheck());
                taskBean.setResId(R.mipmap.ic_repair_task);

            }else if(buttonsBeanList.get(i).getButtonCode().equals("P2N8")){
                taskBean.setButtonCode("P2N8");
                taskBean.setName("救援");
                taskBean.setVisiable(buttonsBeanList.get(i).isCheck());
                taskBean.setResId(R.mipmap.ic_rescue);

            }
                // This add sits outside the if chain, so a button with an unrecognised code still
                // contributes a TaskBean. That bean has a null name and code, visibility false and
                // resId 0.
                myTaskBeanList.add(taskBean);
            }

        }

    }



}
