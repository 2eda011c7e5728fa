/*
 * Builds the entries of an apply grid from a user's menu permissions, sizes a GridView to fit all
 * its rows, and fetches a string result for a city number. checkListData turns the buttons of the
 * menu with parent code P3 into MyApplyBean entries, each tagged CREATE or QUERY with a name, icon
 * and visibility. setGridViewHeightByChildren measures one item to set the grid's full height, and
 * postCoordinateNumber goes through the ApplyMainModel from bindModel and reports back to a
 * ResultCallback under tag 135.
 */
package com.garteno.drivermanager.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.HttpOnNextListener;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePresenter;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.apply.adapter.ApplyMainAdapter;
import com.garteno.drivermanager.ui.apply.model.ApplyMainModel;
import com.garteno.drivermanager.utils.Density;
import com.garteno.drivermanager.utils.KLog;

import java.util.List;

public class ApplyMainPresenter extends BasePresenter<ApplyMainModel> {
    private final static String TAG = ApplyMainAdapter.class.getSimpleName();

    public ApplyMainPresenter(Context context) {
        super(context);
    }

    /**
     * Supplies this presenter's ApplyMainModel, built on the presenter's context.
     */
    @Override
    protected ApplyMainModel bindModel() {
        return new ApplyMainModel(getContext());
    }

    /**
     * Appends one MyApplyBean per button of the first menu whose parent code is P3, in button
     * order; if no menu matches, the list is left untouched. Entries are added, never replaced, so
     * calling this twice on one list gives each button twice.
     */
    public void checkListData(List<UserInfoBean.MenusBean> menus, List<MyApplyBean> myApplyBeanList) {
        UserInfoBean.MenusBean menusBean = null;
        // Stops at the first match, so any later menu that also has parent code P3 is ignored.
        for (int i = 0; i < menus.size(); i++) {
            if (menus.get(i).getParentCode().equals("P3")) {
                menusBean = menus.get(i);
                break;
            }
        }
        if (menusBean != null) {
            KLog.e(TAG, "menu:" + menusBean.toString());
            List<UserInfoBean.MenusBean.ButtonsBean> buttons = menusBean.getButtons();
            for (int i = 0; i < buttons.size(); i++) {
                // MyApplyBean is an inner class, so each bean is created against this presenter
                // instance.
                MyApplyBean bean = new MyApplyBean();
                // Each branch copies the code, sets CREATE or QUERY, a display name and an icon,
                // and takes visibility from the button's check flag. Matching is by exact string,
                // so P3N1 never matches P3N10 or P3N13, and the order of the branches does not
                // change the result.
                if (buttons.get(i).getButtonCode().equals("P3N1")) {
                    bean.setButtonCode("P3N1");
                    bean.setType(ApplyType.CREATE);
                    bean.setName("充电");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_charging);
                } else if (buttons.get(i).getButtonCode().equals("P3N2")) {
                    bean.setButtonCode("P3N2");
                    bean.setType(ApplyType.CREATE);
                    bean.setName("车损");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_cardamage);
                } else if (buttons.get(i).getButtonCode().equals("P3N3")) {
                    bean.setButtonCode("P3N3");
                    bean.setType(ApplyType.CREATE);
                    bean.setName("维修");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_service);
                } else if (buttons.get(i).getButtonCode().equals("P3N4")) {
                    bean.setButtonCode("P3N4");
                    bean.setType(ApplyType.CREATE);
                    bean.setName("调度");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_scheduling);
                } else if (buttons.get(i).getButtonCode().equals("P3N5")) {
                    bean.setButtonCode("P3N5");
                    bean.setType(ApplyType.CREATE);
                    bean.setName("洗车");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_carwash);
                } else if (buttons.get(i).getButtonCode().equals("P3N6")) {
                    bean.setButtonCode("P3N6");
                    bean.setType(ApplyType.CREATE);
                    bean.setName("巡检");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_polling);
                } else if (buttons.get(i).getButtonCode().equals("P3N7")) {
                    bean.setButtonCode("P3N7");
                    bean.setType(ApplyType.QUERY);
                    bean.setName("车辆");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_car);
                } else if (buttons.get(i).getButtonCode().equals("P3N8")) {
                    bean.setButtonCode("P3N8");
                    bean.setType(ApplyType.QUERY);
                    bean.setName("网点");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_website);
                } else if (buttons.get(i).getButtonCode().equals("P3N9")) {
                    bean.setButtonCode("P3N9");
                    bean.setType(ApplyType.QUERY);
                    bean.setName("订单");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_order);
                } else if (buttons.get(i).getButtonCode().equals("P3N10")) {
                    bean.setButtonCode("P3N10");
                    bean.setType(ApplyType.QUERY);
                    bean.setName("组员");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_members);
                } else if (buttons.get(i).getButtonCode().equals("P3N13")) {
                    bean.setButtonCode("P3N13");
                    bean.setType(ApplyType.QUERY);
                    bean.setName("车库");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.ic_carport);
                } else if (buttons.get(i).getButtonCode().equals("P3N11")) {
                    bean.setButtonCode("P3N11");
                    bean.setType(ApplyType.QUERY);
                    bean.setName("救援");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_rescue);
                } else if (buttons.get(i).getButtonCode().equals("P3N12")) {
                    bean.setButtonCode("P3N12");
                    bean.setType(ApplyType.QUERY);
                    bean.setName("事故");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_accident);
                } else if (buttons.get(i).getButtonCode().equals("P3N14")) {
                    // P3N14 and P3N15 are CREATE entries even though they come after a run of
                    // QUERY branches; each type is set per branch, not by position.
                    bean.setButtonCode("P3N14");
                    bean.setType(ApplyType.CREATE);
                    bean.setName("调度司机");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_scheduling_driver);
                } else if (buttons.get(i).getButtonCode().equals("P3N15")) {
                    bean.setButtonCode("P3N15");
                    bean.setType(ApplyType.CREATE);
                    bean.setName("挪车");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_park_car);
                } else if (buttons.get(i).getButtonCode().equals("P3N16")) {
                    bean.setButtonCode("P3N16");
                    bean.setType(ApplyType.QUERY);
                    bean.setName("长租配车");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_longlease_car);
                } else if (buttons.get(i).getButtonCode().equals("P3N17")) {
                    bean.setButtonCode("P3N17");
                    bean.setType(ApplyType.QUERY);
                    bean.setName("客服协同");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_gm);
                } else if (buttons.get(i).getButtonCode().equals("P3N18")) {
                    bean.setButtonCode("P3N18");
                    bean.setType(ApplyType.QUERY);
                    bean.setName("长租送车");
                    bean.setVisiable(buttons.get(i).isCheck());
                    bean.setResId(R.mipmap.icon_apply_longlease_songcar);
                }
                // Runs for every button, so an unrecognised code still adds a bean with null name
                // and type, icon 0 and visibility false.
                myApplyBeanList.add(bean);
            }
        }
    }

    /**
     * Sets the grid's height to the row count times the first item's height, plus a 16dp gap
     * between each pair of rows. columns must be positive; 0 throws ArithmeticException at the
     * modulo.
     */
    public void setGridViewHeightByChildren(Context context, GridView gridView, int columns) {
        ListAdapter listAdapter = gridView.getAdapter();
        // With no adapter there is nothing to measure, and the layout params are left as they
        // were.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int row = 0;
        // Rounds the row count up: 7 items in 3 columns gives 7 % 3 = 1, so row = 7 / 3 + 1 = 3,
        // while 6 items gives exactly 2.
        if (listAdapter.getCount() % columns == 0) {
            row = listAdapter.getCount() / columns;
        } else {
            row = listAdapter.getCount() / columns + 1;
        }

        // With no items there are no rows, so the height stays 0.
        if (row > 0) {
            // Only item 0 is built and measured, so every row is taken to be as tall as the first
            // item; with 3 rows and a 100px item the height is 300px plus two 16dp gaps.
            View listitem = listAdapter.getView(0, null, gridView);
            // measure(0, 0) passes UNSPECIFIED specs, letting the item report its natural size
            // with no limit from the parent.
            listitem.measure(0, 0);
            //先测量出第一行view的高度   假如item 多于一行
            totalHeight = listitem.getMeasuredHeight() * row + Density.dip2px(context, 16) * (row - 1);//获取item之间分割线的高度
        }

        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        //最后在重新赋值给布局参数就可以了
        params.height = totalHeight;
        // setLayoutParams requests a new layout pass; changing params.height alone would not
        // trigger one.
        gridView.setLayoutParams(params);
    }

    /**
     * Sends cityNo under the key cityNo with tag 135 and forwards the String result or the error
     * message to callback under that same tag; a null callback silently drops both.
     */
    public void postCoordinateNumber(String cityNo, ResultCallback<String> callback) {

        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putStringParam("cityNo", cityNo);
        getModel().postCoordinateNumber(baseParamMap, 135, new HttpOnNextListener<String>() {
            @Override
            public void onNext(String nums) {
                if (callback != null)
                    callback.onSuccess(nums, 135);
            }

            @Override
            public void onError(String e) {
                if (callback != null)
                    callback.onError(e, 135);
            }
        });
    }


    /**
     * CREATE for P3N1 to P3N6, P3N14 and P3N15; QUERY for every other code checkListData
     * recognises.
     */
    public enum ApplyType {
        CREATE,
        QUERY
    }

    /**
     * Display entry for one button, with name, icon resource, type, button code and visibility
     * filled by checkListData; nums is set only through setNums and stays null until then.
     */
    public class MyApplyBean {
        private String name;
        private ApplyType type;
        private String buttonCode;
        private boolean isVisiable;
        private int resId;
        private String nums;

        public String getNums() {
            return nums;
        }

        public void setNums(String nums) {
            this.nums = nums;
        }

        public ApplyType getType() {
            return type;
        }

        public void setType(ApplyType type) {
            this.type = type;
        }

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

}
