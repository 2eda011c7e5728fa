/*
 * Shows one member's completed-task counts in an OrderTableView chart with five selectable ranges.
 * initView sets up the toolbar, the chart listener and the range RadioGroup, selects the week
 * range, and then requests stats through UserInfoMainPresenter. The response is kept in data and
 * MaxValue, and every range switch redraws the chart from that same data with the newly stored
 * type. Chart selection callbacks update the date and count labels with the chosen point.
 */
package com.garteno.drivermanager.ui.userinfo;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.OrderPointBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.presenter.UserInfoMainPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.UserInfoUtils;
import com.garteno.drivermanager.utils.widgetview.OrderTableView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户任务统计
 */
public class MissonActivity extends BaseActivity<UserInfoMainPresenter> implements OrderTableView.OnTableSelectListener{
    /**
     * These fields are package-private because MissonActivity$$ViewBinder assigns them directly,
     * and they are null until that binder runs.
     */
    OrderTableView myOrderTableView;
    RadioButton rbMainTableWeek;
    RadioButton rbMainTableMonth;
    RadioButton rbMainTableThreeMonth;
    RadioButton rbMainTableSixMonth;
    RadioButton rbMainTableYear;
    RadioGroup rgMainController;
    TextView tvMyOrderDate;
    TextView tvMyOrderNum;
    /**
     * Refilled in place by each successful load; the same list instance is passed to setData on
     * every redraw.
     */
    private List<OrderPointBean.StatsBean> data = new ArrayList<>();
    /**
     * Largest y value seen across loads. It starts at 0 and is never reset, so it can only grow.
     */
    private int MaxValue = 0;
    /**
     * Current range, starting at week. A load that finishes later draws with whichever range is
     * selected by then.
     */
    private OrderTableView.Type type = OrderTableView.Type.TYPE_Week;

    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_misson_titlelayout;
    }

    @Override
    protected void initView() {
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "任务统计", "任务统计");
        myOrderTableView.setOnTableSelectListener(this);
        // Each case stores the range and redraws from the current data and MaxValue, so switching
        // ranges sends no new request. Before the load returns, data is empty.
        rgMainController.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_main_table_week:
                    type = OrderTableView.Type.TYPE_Week;
                    myOrderTableView.setData(data, OrderTableView.Type.TYPE_Week, MaxValue);
                    break;
                case R.id.rb_main_table_month:
                    type = OrderTableView.Type.TYPE_OneMonth;
                    myOrderTableView.setData(data, OrderTableView.Type.TYPE_OneMonth, MaxValue);
                    break;
                case R.id.rb_main_table_three_month:
                    type = OrderTableView.Type.TYPE_ThreeMonth;
                    myOrderTableView.setData(data, OrderTableView.Type.TYPE_ThreeMonth, MaxValue);
                    break;
                case R.id.rb_main_table_six_month:
                    type = OrderTableView.Type.TYPE_SixMonth;
                    myOrderTableView.setData(data, OrderTableView.Type.TYPE_SixMonth, MaxValue);
                    break;
                case R.id.rb_main_table_year:
                    type = OrderTableView.Type.TYPE_Year;
                    myOrderTableView.setData(data, OrderTableView.Type.TYPE_Year, MaxValue);
                    break;
            }
        });
        // The listener is registered first, so this check runs it, when it changes the selection,
        // and sets type to week.
        rgMainController.check(R.id.rb_main_table_week);
        // The request starts only after the listener and the default range are in place.
        getUserInfo();
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public UserInfoMainPresenter bindPresenter() {
        return new UserInfoMainPresenter(this);
    }


    public void getUserInfo() {
        // Without a shared login no request is made, and the chart keeps whatever the listener
        // drew.
        if (UserInfoUtils.isSharedLogin()) {
            String userinfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
            String groupid = CacheInfo.getGroupID();
            // The stored JSON must parse to a UserInfoBean, whose id becomes memberId below.
            UserInfoBean userInfoBean = new Gson().fromJson(userinfo, UserInfoBean.class);
            BaseParamMap baseParamMap = new BaseParamMap();
            baseParamMap.putStringParam("groupId", groupid);
            // The last 365 days are requested once, and all five ranges are redrawn from this one
            // data set.
            baseParamMap.putStringParam("lastDays", "365");
            baseParamMap.putStringParam("memberId", userInfoBean.getId());
            getPresenter().GetMyAllOrderStats(baseParamMap.toMap(), new ResultCallback<OrderPointBean>() {
                @Override
                public void onSuccess(OrderPointBean orderPointBean, int requestCode) {
                    data.clear();
                    data.addAll(orderPointBean.getStats());
                    // MaxValue is raised to each y at least as large as it. For y values "3", "7",
                    // "5" and MaxValue 0, it ends at 7. Every y must parse as an int.
                    for (int i = 0; i < data.size(); i++) {
                        if (MaxValue <= Integer.parseInt(data.get(i).getY())) {
                            MaxValue = Integer.parseInt(data.get(i).getY());
                        }
                    }
                    // The labels and the chart show the last point of the list.
                    if (!data.isEmpty()) {
                        tvMyOrderDate.setText("" + data.get(data.size() - 1).getX());
                        tvMyOrderNum.setText("已完成任务：" + data.get(data.size() - 1).getY() + "单");
                        myOrderTableView.setData(data, type, MaxValue);
                    } else {
                        // With no stats, the view's initial data fills the list but nothing is
                        // redrawn; later range switches draw it.
                        data.addAll(myOrderTableView.getInitData());
                    }
                }

                @Override
                public void onError(String message, int requestCode) {
                    // On error only a toast appears, and data and the chart stay as they were.
                    new DialogUtil().showToastNormal(MissonActivity.this, message);
                }
            });
        }

    }


    /**
     * A point with y "12" shows "已完成任务：12单"; x is shown in its string form.
     */
    @Override
    public void onTableSelect(int selectedIndex, OrderPointBean.StatsBean point) {
        tvMyOrderDate.setText("" + point.getX());
        tvMyOrderNum.setText("已完成任务：" + point.getY() + "单");
    }

    @Override
    public void onRestoreSelect(int selectedIndex, OrderPointBean.StatsBean point) {
        // Restoring a selection updates the labels exactly as a new selection does.
        tvMyOrderDate.setText("" + point.getX());
        tvMyOrderNum.setText("已完成任务：" + point.getY() + "单");
    }
}
