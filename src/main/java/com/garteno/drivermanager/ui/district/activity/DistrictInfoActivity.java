/*
 * Shows statistics for the area or group id held in CacheInfo. The header text views get the
 * area's name, size and counts from getAreaInfo, and the lower panel switches between five tabs
 * picked in onClick: daily orders, battery range, mileage, per-person workload and user-to-car
 * ratio. Each tab sets linetype, shows either the OrderTableView or the ColumnChartView, and asks
 * the presenter for its data; table tabs fill the shared data list and MaxValue, while chart tabs
 * build ChartEntity lists for drawChart. The range radio group feeds type through checkedRangeType
 * and, on the mileage and workload tabs, refetches with a new days span. The table's select
 * callbacks and the chart's touch listener read linetype to decide what to show or open.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garteno.common.commonutils.TimeUtil;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.AreaInfoBean;
import com.garteno.drivermanager.bean.BatteryBean;
import com.garteno.drivermanager.bean.OrderPointBean;
import com.garteno.drivermanager.bean.UserDistance;
import com.garteno.drivermanager.ui.district.presenter.AreaInfoPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.CommonUtils;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.widgetview.ChartEntity;
import com.garteno.drivermanager.utils.widgetview.OrderTableView;
import com.garteno.drivermanager.view.widget.hellocharts.gesture.ContainerScrollType;
import com.garteno.drivermanager.view.widget.hellocharts.listener.ColumnChartOnValueSelectListener;
import com.garteno.drivermanager.view.widget.hellocharts.model.Axis;
import com.garteno.drivermanager.view.widget.hellocharts.model.AxisValue;
import com.garteno.drivermanager.view.widget.hellocharts.model.Column;
import com.garteno.drivermanager.view.widget.hellocharts.model.ColumnChartData;
import com.garteno.drivermanager.view.widget.hellocharts.model.SubcolumnValue;
import com.garteno.drivermanager.view.widget.hellocharts.model.Viewport;
import com.garteno.drivermanager.view.widget.hellocharts.view.ColumnChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as its own click listener for the five tab views and as the OrderTableView selection
 * listener, so both routes end in methods of this class that branch on linetype.
 */
public class DistrictInfoActivity extends BaseActivity<AreaInfoPresenter> implements View.OnClickListener, OrderTableView.OnTableSelectListener {
    /**
     * Filled by getAreaInfo's callback; no tab touches them.
     */
    TextView tv_district;
    TextView tv_acreage;
    TextView tv_latticepoint;
    TextView tv_chargepile;


    /**
     * Visible only on the daily-order and ratio tabs (linetype 0 and 4); columchart takes its
     * place on tabs 1 to 3.
     */
    OrderTableView myOrderTableView;
    /**
     * The five range buttons keep their ids, but onClick relabels them per tab, so what a button
     * means depends on linetype. The range listener in initView turns the checked one into type or
     * days.
     */
    RadioButton rbMainTableWeek;
    RadioButton rbMainTableMonth;
    RadioButton rbMainTableThreeMonth;
    RadioButton rbMainTableSixMonth;
    RadioButton rbMainTableYear;
    RadioGroup rgMainController;
    TextView tvMyOrderDate;
    TextView tvMyOrderNum;
    /**
     * The five tab views. onClick marks exactly one as selected, and initView starts with
     * day_orderview selected to match linetype 0.
     */
    TextView day_orderview;
    TextView average_renewalview;
    TextView run_distanceview;
    TextView work_numview;
    TextView person_carview;

    /**
     * Shown only on the battery tab, where the range group is hidden.
     */
    LinearLayout lay_bottom;
    ColumnChartView columchart;
    /**
     * Last getAreaInfo response, kept only to fill the header texts.
     */
    private AreaInfoBean areaInfoBean = null;
    /**
     * Shared by the daily-order, ratio and workload callbacks, each of which clears and refills it
     * in place. The range listener passes whichever set was loaded last to the table.
     */
    private List<OrderPointBean.StatsBean> data = new ArrayList<OrderPointBean.StatsBean>();//次数据为订单数量
    /**
     * Y ceiling handed to the table along with data. Only getUserCarRatio resets it to 0 before
     * scanning; getDayOrderStats only raises it.
     */
    private int MaxValue = 0;//最大值Y轴
    /**
     * Set from the checked range button by checkedRangeType, except on the ratio tab. There
     * onClick forces TYPE_DAY and hides the buttons, so the listener cannot replace it.
     */
    private OrderTableView.Type type = OrderTableView.Type.TYPE_Week;//默认是第一条，本周信息
    /**
     * Stored by getUserDistance before the chart is drawn, so the chart touch listener can turn a
     * column index back into a stats row.
     */
    private UserDistance userDistance;//存在控件点击才会使用，刚开始不用赋值默认null
    /**
     * Current tab code as set in onClick: 0 daily orders, 1 battery range, 2 mileage, 3 workload,
     * 4 user-to-car ratio.
     */
    private int linetype = 0;//默认是柱状图
    /**
     * lastDays sent with the mileage and workload requests. The range listener sets 1, 1, 7, 30 or
     * 90 for the five buttons on those tabs, and onClick puts it back to 1 when either tab opens.
     */
    private int days = 1;//默认值
    /**
     * Average ratio from the last ratio response. While linetype is 4, both table callbacks show
     * it again instead of the touched point.
     */
    private String curstr = "";

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_districtinfo_layout;
    }

    /**
     * Sets up the collapsing title and back arrow, then wires listeners and fires the first
     * requests. getAreaInfo is sent only from here. Its callback and that of getDayOrderStats fill
     * the views once they answer, while the week button checked at the end sets the starting
     * range.
     */
    @Override
    public void initView() {
        CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        mCollapsingToolbarLayout.setTitle("区域信息");
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black_new));
        Drawable upArrow = getResources().getDrawable(R.mipmap.iv_back_green);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        day_orderview.setOnClickListener(this);//控件点击监听
        average_renewalview.setOnClickListener(this);
        run_distanceview.setOnClickListener(this);
        work_numview.setOnClickListener(this);
        person_carview.setOnClickListener(this);
        getAreaInfo();//区域信息接口调用
        getDayOrderStats();//每日订单
        // Chart taps matter only on the mileage tab. getUserDistance built one column per stats
        // row in order, so columnIndex is also the index into userDistance.getStats(), whose user
        // id and X label go to MemberTrailActivity.
        columchart.setOnValueTouchListener(new ColumnChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
                if (linetype == 2) {//里程集中度
                    if (userDistance!=null){
                        Intent intent = new Intent(DistrictInfoActivity.this, MemberTrailActivity.class);
                        intent.putExtra("userid", userDistance.getStats().get(columnIndex).getUserId());
                        intent.putExtra("name", userDistance.getStats().get(columnIndex).getX());
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onValueDeselected() {

            }
        });
        day_orderview.setSelected(true);
        myOrderTableView.setOnTableSelectListener(this);
        // Runs on each range change. type is read from the group first, so the table sees the new
        // range. On the workload and mileage tabs (linetype 3 and 2), the checked id then picks a
        // start date and a days span and refetches. On every other tab it only redraws the table
        // from the cached data and MaxValue, without a request.
        rgMainController.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                type = checkedRangeType();
                switch (checkedId) {
                    case R.id.rb_main_table_week://点击的是本周
                        // First button: one day starting today on the mileage and workload tabs.
                        String date = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
                        if (linetype == 3) {
                            days = 1;
                            getWorkOrderStats(date);
                        } else if (linetype == 2) {
                            days = 1;
                            getUserDistance(date);
                        } else {
                            myOrderTableView.setData(data, type, MaxValue);
                        }
                        break;
                    case R.id.rb_main_table_month://点击的是本月
                        // Second button: one day starting at the date TimeUtil.getLastDate
                        // returns, in the same format as today's date.
                        String lastdate = TimeUtil.getLastDate(TimeUtil.dateFormatYMD);
                        if (linetype == 3) {
                            days = 1;
                            getWorkOrderStats(lastdate);
                        } else if (linetype == 2) {
                            days = 1;
                            getUserDistance(lastdate);
                        } else {
                            myOrderTableView.setData(data, type, MaxValue);
                        }
                        break;
                    // Third button: 7 days from today on the chart tabs; on table tabs only type
                    // changes, to TYPE_ThreeMonth.
                    case R.id.rb_main_table_three_month:
                        String curdate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
                        if (linetype == 3) {
                            days = 7;
                            getWorkOrderStats(curdate);
                        } else if (linetype == 2) {
                            days = 7;
                            getUserDistance(curdate);
                        } else {
                            myOrderTableView.setData(data, type, MaxValue);
                        }
                        break;
                    // Fourth button: 30 days from today, or TYPE_SixMonth for the table.
                    case R.id.rb_main_table_six_month:
                        String monthdate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
                        if (linetype == 3) {
                            days = 30;
                            getWorkOrderStats(monthdate);
                        } else if (linetype == 2) {
                            days = 30;
                            getUserDistance(monthdate);
                        } else {
                            myOrderTableView.setData(data, type, MaxValue);
                        }
                        break;
                    // Fifth button: 90 days from today, or TYPE_Year for the table.
                    case R.id.rb_main_table_year:
                        String halfdate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
                        if (linetype == 3) {
                            days = 90;
                            getWorkOrderStats(halfdate);
                        } else if (linetype == 2) {
                            days = 90;
                            getUserDistance(halfdate);
                        } else {
                            myOrderTableView.setData(data, type, MaxValue);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Starts on the first range. If this changes the checked button, the listener runs with
        // linetype 0 and hands data, as it stands at that moment, to the table.
        rgMainController.check(R.id.rb_main_table_week);
    }

    /**
     * Installs the layout's toolbar as the action bar with an up arrow; tapping its navigation
     * icon goes through onBackPressed.
     */
    @Override
    public void initmap(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(com.garteno.common.R.id.toolbar);
        //去掉toolbar自带标题
        setSupportActionBar(toolbar);
        //添加返回图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * The presenter made here is given this activity; every fetch in this class goes through
     * getPresenter().
     */
    @Override
    public AreaInfoPresenter bindPresenter() {
        return new AreaInfoPresenter(this);
    }

    /**
     * Sends the cached area id and fills the four header texts from the answer. An error only
     * shows a toast and leaves the texts as they were.
     */
    private void getAreaInfo() {
        String areaid = CacheInfo.getAreaID();//获取到当前操作的区域id
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("areaId", areaid);//区域id
        getPresenter().getAreaInfo(map.toMap(), new ResultCallback<AreaInfoBean>() {
            @Override
            public void onSuccess(AreaInfoBean result, int tag) {
                areaInfoBean = result;
                // A null result leaves the header untouched.
                if (areaInfoBean != null) {
                    // An empty or null name shows a dash placeholder instead.
                    if (!TextUtils.isEmpty(areaInfoBean.getName())) {
                        tv_district.setText(areaInfoBean.getName());//区域名称
                    } else {
                        tv_district.setText("- -");
                    }
                    if (!TextUtils.isEmpty(String.valueOf(areaInfoBean.getArea()))) {
                        tv_acreage.setText(areaInfoBean.getArea() + "平方公里");//区域面积
                    } else {
                        tv_acreage.setText("- -" + "平方公里");//区域面积
                    }
                    if (!TextUtils.isEmpty(areaInfoBean.getPointNum() + "")) {
                        tv_latticepoint.setText(areaInfoBean.getPointNum() + "个");//区域内格子点数量
                    } else {
                        tv_latticepoint.setText("- - " + "个");//区域内格子点数量
                    }
                    // The pile count is shown only when its string form is neither empty nor
                    // "null"; otherwise the text view keeps whatever it already displays.
                    if (!TextUtils.isEmpty(areaInfoBean.getPileNum() + "") && !"null".equals(areaInfoBean.getPileNum() + "")) {
                        tv_chargepile.setText("- - " + "个");
                        tv_chargepile.setText(areaInfoBean.getPileNum() + "个");//充电桩数量
                    }
                }
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(DistrictInfoActivity.this, error);
            }
        });
    }


    /**
     * @desc:获取区域每日订单
     */
    public void getDayOrderStats() {
        String areaid = CacheInfo.getAreaID();//获取到当前操作的区域id
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("areaId", areaid);//区域id
        map.putStringParam("lastDays", "365");//统计天数
        // Asks for a year of daily order counts for the cached area. The callback refills data,
        // raises MaxValue and shows the newest day.
        getPresenter().getOrderStats(map.toMap(), new ResultCallback<OrderPointBean>() {
            @Override
            public void onSuccess(OrderPointBean result, int tag) {

                // Clearing first means the list holds only this response, not rows left by the
                // ratio or workload tab.
                data.clear();
                data.addAll(result.getStats());
                for (int i = 0; i < data.size(); i++) {
                    // Y arrives as text and is parsed as an int. With MaxValue at 0 and Y values
                    // "4", "12" and "7", the loop ends at 12.
                    if (MaxValue <= Integer.parseInt(data.get(i).getY())) {
                        MaxValue = Integer.parseInt(data.get(i).getY());
                    }
                }//查询最大

                // Besides giving the table something to draw, the placeholder rows keep
                // data.size() - 1 valid for the two lookups below.
                if (data.isEmpty()) {//无数据时填入初始数据，使其显示
                    data.addAll(myOrderTableView.getInitData());
                }
                // The battery or ratio tab may have hidden the range group, so it is shown again
                // here.
                rgMainController.setVisibility(View.VISIBLE);
                tvMyOrderDate.setText(data.get(data.size() - 1).getX() + "");//最后一个数据默认成为选中状态
                tvMyOrderNum.setText("日订单：" + data.get(data.size() - 1).getY() + "单");
                myOrderTableView.setData(data, type, MaxValue);//表格显示当前类型的数据
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(DistrictInfoActivity.this, error);
            }
        });
    }


    /**
     * @desc:获取人车比值
     */
    public void getUserCarRatio() {
        String areaid = CacheInfo.getAreaID();//获取到当前操作的区域id
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("areaId", areaid);//区域id
        // Asks for the ratio series for the cached area with no date range. The table then shows
        // it with TYPE_DAY, which onClick sets before calling this.
        getPresenter().getUserCarRatio(map.toMap(), new ResultCallback<OrderPointBean>() {
            @Override
            public void onSuccess(OrderPointBean result, int tag) {
                // A null result or a null stats list changes nothing on screen, including MaxValue
                // and data.
                if (result != null && result.getStats() != null) {
                    // Reset before scanning so the ceiling reflects only this response, not a
                    // higher order count from another tab.
                    MaxValue = 0;
                    data.clear();
                    data.addAll(result.getStats());
                    // A non-numeric Y ends the scan at that row. MaxValue keeps the largest value
                    // seen before it, rounded up, and all rows still load.
                    try {
                        for (int i = 0; i < data.size(); i++) {
                            // Y may be fractional here, so it is parsed as a double and rounded
                            // up: 2.3 becomes 3.
                            int y = (int) Math.ceil(Double.parseDouble(String.valueOf(data.get(i).getY())));
                            if (MaxValue <= y) {
                                MaxValue = y;
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if (data.isEmpty()) {//无数据时填入初始数据，使其显示
                        data.addAll(myOrderTableView.getInitData());
                    }
                    if (data.size() > 0) {//如果该区域内没有数据,则掩藏掉日期和数量textview控件
                        tvMyOrderDate.setVisibility(View.VISIBLE);
                        tvMyOrderNum.setVisibility(View.VISIBLE);
                        // The date shown is today's, not a row's X, since this line reports an
                        // average.
                        String date = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
                        tvMyOrderDate.setText(date);
                        tvMyOrderNum.setText("平均人车比：" + result.getAvg());
                        // Kept so onTableSelect and onRestoreSelect can repeat the average when a
                        // cell is touched.
                        curstr = result.getAvg();
                        myOrderTableView.setData(data, type, MaxValue);//表格显示当前类型的数据
                    } else {
                        tvMyOrderDate.setVisibility(View.GONE);
                        tvMyOrderNum.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(DistrictInfoActivity.this, error);
            }
        });
    }


    /**
     * @desc:个人里程
     */
    public void getUserDistance(String date) {
        // Uses the cached group id rather than the area id, with date as startDate and the current
        // days as lastDays, so callers must set days first.
        String groupid = CacheInfo.getGroupID();//获取到当前操作的副本id
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("groupId", groupid);//副本id
        map.putStringParam("startDate", date);//开始时间
        map.putStringParam("lastDays", days + "");//统计天数

        getPresenter().getUserDistance(map.toMap(), new ResultCallback<UserDistance>() {
            @Override
            public void onSuccess(UserDistance result, int tag) {
                // Stored before the columns are built so the touch listener in initView indexes
                // the same rows.
                userDistance = result;
                List<ChartEntity> chartdata = new ArrayList<>();
                // One ChartEntity per stats row, in response order. An empty X becomes a blank
                // axis label, and Y is parsed with Float.valueOf, so "12.5" plots as 12.5.
                for (int i = 0; i < result.getStats().size(); i++) {
                    ChartEntity chartEntity;
                    if (i < result.getStats().size()) {
                        String xLab = result.getStats().get(i).getX();
                        if (!TextUtils.isEmpty(xLab)) {
                            chartEntity = new ChartEntity(result.getStats().get(i).getX(), Float.valueOf(result.getStats().get(i).getY()));
                        } else {
                            chartEntity = new ChartEntity("", Float.valueOf(result.getStats().get(i).getY()));
                        }
                    } else {
                        chartEntity = new ChartEntity("", Float.valueOf("0"));
                    }
                    chartdata.add(chartEntity);
                }
                // An empty response hides the date, text and chart instead of calling drawChart,
                // which needs at least one column.
                if (chartdata.size() > 0) {
                    tvMyOrderDate.setVisibility(View.VISIBLE);
                    tvMyOrderNum.setVisibility(View.VISIBLE);
                    // Shows the request's start date, not a date from the response.
                    tvMyOrderDate.setText(date);
                    tvMyOrderNum.setText("平均跑动距离：" + result.getAvgDistance());
                    columchart.setVisibility(View.VISIBLE);
                    drawChart(columchart, chartdata);
                } else {
                    tvMyOrderDate.setVisibility(View.GONE);
                    tvMyOrderNum.setVisibility(View.GONE);
                    columchart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(DistrictInfoActivity.this, error);
            }
        });
    }

    /**
     * @desc:区域电池续航里程
     */
    public void getBatteryLife() {
        // Takes no range from the radio group, which this tab hides. It asks from today's date
        // with fixed charge buckets, and the date shown comes from the response's getTime.
        String areaId = CacheInfo.getAreaID();//获取到当前操作的区域id
        String date = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("areaId", areaId);//区域id
        map.putStringParam("startDate", date);//开始时间
        map.putStringParam("startPoint", "30");//开始电量
        map.putStringParam("interval", "30");//电量间隔
        map.putStringParam("intNum", "5");//电量间隔数量
        getPresenter().getBatteryLifestats(map.toMap(), new ResultCallback<BatteryBean>() {
            @Override
            public void onSuccess(BatteryBean result, int tag) {
                // Built the same way as in getUserDistance: one entity per row, with a blank label
                // for an empty X.
                List<ChartEntity> chartdata = new ArrayList<>();
                for (int i = 0; i < result.getStats().size(); i++) {
                    ChartEntity chartEntity;
                    if (i < result.getStats().size()) {
                        String xLab = result.getStats().get(i).getX();
                        if (!TextUtils.isEmpty(xLab)) {
                            chartEntity = new ChartEntity(result.getStats().get(i).getX(), Float.valueOf(result.getStats().get(i).getY()));
                        } else {
                            chartEntity = new ChartEntity("", Float.valueOf(result.getStats().get(i).getY()));
                        }
                    } else {
                        chartEntity = new ChartEntity("", 0F);
                    }
                    chartdata.add(chartEntity);
                }
                // Same empty handling as the mileage tab: nothing is drawn, and the date and text
                // are hidden.
                if (chartdata.size() > 0) {
                    tvMyOrderDate.setVisibility(View.VISIBLE);
                    tvMyOrderNum.setVisibility(View.VISIBLE);
                    tvMyOrderDate.setText(result.getTime());
                    tvMyOrderNum.setText("平均续航：" + result.getAveBatteryLife() + "公里");
                    columchart.setVisibility(View.VISIBLE);
                    drawChart(columchart, chartdata);
                } else {
                    tvMyOrderDate.setVisibility(View.GONE);
                    tvMyOrderNum.setVisibility(View.GONE);
                    columchart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(DistrictInfoActivity.this, error);
            }
        });
    }

    /**
     * @desc:人均工作量
     */
    public void getWorkOrderStats(String curdate) {

        // Like getUserDistance, keyed by the cached group id and the current days; curdate is both
        // the startDate sent and the date shown.
        String groupid = CacheInfo.getGroupID();//获取到当前操作的副本id
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("groupId", groupid);//副本id
        map.putStringParam("startDate", curdate);//开始时间
        map.putStringParam("lastDays", days + "");//统计天数
        getPresenter().getWorkOrderStats(map.toMap(), new ResultCallback<OrderPointBean>() {
            @Override
            public void onSuccess(OrderPointBean result, int tag) {
                // Also refills the shared data list, although this tab draws only from chartdata.
                data.clear();
                data.addAll(result.getStats());
                List<ChartEntity> chartdata = new ArrayList<>();
                for (int i = 0; i < result.getStats().size(); i++) {
                    ChartEntity barEntry;
                    if (i < result.getStats().size()) {
                        String xLab = result.getStats().get(i).getX();
                        if (!TextUtils.isEmpty(xLab)) {
                            barEntry = new ChartEntity(result.getStats().get(i).getX(), Float.valueOf(result.getStats().get(i).getY()));
                        } else {
                            barEntry = new ChartEntity("", Float.valueOf(result.getStats().get(i).getY()));
                        }
                    } else {
                        barEntry = new ChartEntity("", Float.valueOf("0"));
                    }
                    chartdata.add(barEntry);
                }
                if (chartdata.size() > 0) {
                    tvMyOrderDate.setVisibility(View.VISIBLE);
                    tvMyOrderNum.setVisibility(View.VISIBLE);
                    tvMyOrderDate.setText(curdate);
                    tvMyOrderNum.setText("人均工作量：" + result.getAvg() + "单");
                    columchart.setVisibility(View.VISIBLE);
                    drawChart(columchart, chartdata);
                } else {
                    tvMyOrderDate.setVisibility(View.GONE);
                    tvMyOrderNum.setVisibility(View.GONE);
                    columchart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(DistrictInfoActivity.this, error);
            }
        });
    }

    /**
     * Switches tabs. Each tab case records linetype, selects its own tab view and deselects the
     * other four, and picks table or chart. It sets the range group and range labels, then fires
     * that tab's request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.day_orderview://每日订单
                linetype = 0;
                // Re-derived from the checked button because the ratio tab may have left type at
                // TYPE_DAY.
                type = checkedRangeType();
                average_renewalview.setSelected(false);
                day_orderview.setSelected(true);
                run_distanceview.setSelected(false);
                work_numview.setSelected(false);
                person_carview.setSelected(false);
                columchart.setVisibility(View.GONE);
                myOrderTableView.setVisibility(View.VISIBLE);
                rgMainController.setVisibility(View.VISIBLE);
                lay_bottom.setVisibility(View.GONE);
                // Table ranges get their labels back after the chart tabs relabelled them.
                rbMainTableWeek.setText("近1周");
                rbMainTableMonth.setText("近1月");
                rbMainTableThreeMonth.setText("近3月");
                rbMainTableSixMonth.setText("近6月");
                rbMainTableYear.setText("近1年");
                getDayOrderStats();
                break;
            case R.id.average_renewal_view://电池续航里程
                // type and the checked range are left as they are; the range group is hidden and
                // getBatteryLife ignores both.
                linetype = 1;
                average_renewalview.setSelected(true);
                day_orderview.setSelected(false);
                run_distanceview.setSelected(false);
                work_numview.setSelected(false);
                person_carview.setSelected(false);
                columchart.setVisibility(View.VISIBLE);
                myOrderTableView.setVisibility(View.GONE);
                rgMainController.setVisibility(View.GONE);
                lay_bottom.setVisibility(View.VISIBLE);
                getBatteryLife();
                break;
            case R.id.run_distanceview://里程集中度
                // linetype changes before the week button is checked, so if the listener fires it
                // requests mileage, never the previous tab's data. The explicit request below is
                // for today with days = 1.
                linetype = 2;
                rbMainTableWeek.setChecked(true);
                average_renewalview.setSelected(false);
                day_orderview.setSelected(false);
                run_distanceview.setSelected(true);
                work_numview.setSelected(false);
                person_carview.setSelected(false);
                columchart.setVisibility(View.VISIBLE);
                myOrderTableView.setVisibility(View.GONE);
                rgMainController.setVisibility(View.VISIBLE);
                lay_bottom.setVisibility(View.GONE);
                // Relabelled the same as on the workload tab, matching the 1, 1, 7, 30 and 90 day
                // spans the range listener sends.
                rbMainTableWeek.setText("今天");
                rbMainTableMonth.setText("昨天");
                rbMainTableThreeMonth.setText("近1周");
                rbMainTableSixMonth.setText("近1月");
                rbMainTableYear.setText("近3月");
                // Reset here as well because RadioGroup does not call the listener when the week
                // button was already checked.
                days = 1;
                String date = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
                getUserDistance(date);
                break;
            case R.id.work_numview://人均工作量
                // days and linetype are set first so that any request made from here is for
                // workload over 1 day.
                days = 1;
                linetype = 3;
                rbMainTableWeek.setChecked(true);
                average_renewalview.setSelected(false);
                day_orderview.setSelected(false);
                run_distanceview.setSelected(false);
                work_numview.setSelected(true);
                person_carview.setSelected(false);
                columchart.setVisibility(View.VISIBLE);
                myOrderTableView.setVisibility(View.GONE);
                rgMainController.setVisibility(View.VISIBLE);
                lay_bottom.setVisibility(View.GONE);
                rbMainTableWeek.setText("今天");
                rbMainTableMonth.setText("昨天");
                rbMainTableThreeMonth.setText("近1周");
                rbMainTableSixMonth.setText("近1月");
                rbMainTableYear.setText("近3月");
                String curdate = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMD);
                getWorkOrderStats(curdate);
                break;
            case R.id.person_carview://人车比
                linetype = 4;
                type = OrderTableView.Type.TYPE_DAY;//人车比按天类型显示
                average_renewalview.setSelected(false);
                day_orderview.setSelected(false);
                run_distanceview.setSelected(false);
                work_numview.setSelected(false);
                person_carview.setSelected(true);
                columchart.setVisibility(View.GONE);
                myOrderTableView.setVisibility(View.VISIBLE);
                // Hiding the range group keeps the buttons from replacing TYPE_DAY through the
                // listener.
                rgMainController.setVisibility(View.GONE);
                lay_bottom.setVisibility(View.GONE);
                getUserCarRatio();
                break;
            default:
                break;
        }
    }

    /***
     * table选中回调
     *
     * @param index
     * @param point
     */
    @Override
    public void onTableSelect(int index, OrderPointBean.StatsBean point) {
        // On the ratio tab, a touched cell only restates the stored average and leaves the date as
        // it was. On other tabs, the cell's X and Y replace the date and count text.
        if (linetype == 4) {//人车比
            tvMyOrderNum.setText("平均人车比：" + curstr);
        } else {
            tvMyOrderDate.setText(point.getX() + "");
            tvMyOrderNum.setText("已完成任务：" + point.getY() + "单");
        }

    }

    /***
     * table非选中回调
     *
     * @param index
     * @param point
     */
    @Override
    public void onRestoreSelect(int index, OrderPointBean.StatsBean point) {
        // Same output as onTableSelect; here the table passes the point to show when nothing is
        // selected.
        if (linetype == 4) {//人车比
            tvMyOrderNum.setText("平均人车比：" + curstr);
        } else {
            //当无选中时，显示当前表格对应的最后一个数据的信息
            tvMyOrderDate.setText(point.getX() + "");
            tvMyOrderNum.setText("已完成任务：" + point.getY() + "单");
        }
    }

    /** The table range that the checked range button stands for. */
    private OrderTableView.Type checkedRangeType() {
        // With no button checked the group returns -1, which, like the week id, falls through to
        // TYPE_Week.
        int checkedId = rgMainController.getCheckedRadioButtonId();
        if (checkedId == R.id.rb_main_table_month) {
            return OrderTableView.Type.TYPE_OneMonth;
        } else if (checkedId == R.id.rb_main_table_three_month) {
            return OrderTableView.Type.TYPE_ThreeMonth;
        } else if (checkedId == R.id.rb_main_table_six_month) {
            return OrderTableView.Type.TYPE_SixMonth;
        } else if (checkedId == R.id.rb_main_table_year) {
            return OrderTableView.Type.TYPE_Year;
        }
        return OrderTableView.Type.TYPE_Week;
    }

    /**
     * 画柱状图
     */
    private void drawChart(ColumnChartView columnChartView, List<ChartEntity> chartdata) {
        // chartdata must not be empty, since Collections.max below throws on an empty ylist; all
        // three callers check the size first.
        int numColumns = chartdata.size();
        List<Column> columns = new ArrayList<>();//柱状列表
        List<AxisValue> axisValues = new ArrayList<>();
        ArrayList<Double> ylist = new ArrayList<>();
        for (int i = 0; i < numColumns; ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            float height = chartdata.get(i).getyValue();//Y轴数值
            // Each height is rounded up for the axis maximum, e.g. 3.2 becomes 4.0, while the bar
            // itself keeps 3.2.
            ylist.add(Math.ceil(Double.parseDouble("" + height)));
            values.add(new SubcolumnValue(height, getResources().getColor(R.color.color_ff42)).setLabel("" + height).setLabelColor(getResources().getColor(R.color.color_ff42)).setLabelTextsize(CommonUtils.dp2px(this, 10)));
            Column column = new Column(values);
            // Labels stay hidden until a column is selected, which setValueSelectionEnabled below
            // allows.
            column.setHasLabels(false).setHasLabelsOnlyForSelected(true);
            columns.add(column);
            // AxisValue(i) places label i under column i, since the columns sit at x = 0, 1, 2 and
            // so on.
            axisValues.add(new AxisValue(i).setLabel(chartdata.get(i).getxLabel()));
        }

        // This local data shadows the activity's data field; it is only the chart model.
        ColumnChartData data = new ColumnChartData(columns);
        // 设置x底部坐标轴样式
        Axis axisx = new Axis(axisValues).setTextColor(getResources().getColor(R.color.black_new)).setTextSize(9).setHasLines(false).setHasSeparationLine(true).setLineColor(getResources().getColor(R.color.black_new));
        axisx.setHasTiltedLabels(true);
        data.setAxisXBottom(axisx);
        data.setFillRatio(0.5f);
        Axis axisY = new Axis().setHasLines(true).setHasSeparationLine(false).setMaxLabelChars(3);
        axisY.setTextColor(getResources().getColor(R.color.black_new)).setTextSize(9).setLineColor(getResources().getColor(R.color.black_new)).setHasSeparationLineColor(getResources().getColor(R.color.black_new));
        data.setAxisYLeft(axisY);
        axisY.setHasTiltedLabels(true);
        columnChartView.setColumnChartData(data);
        columnChartView.setZoomEnabled(false);//设置表格是否允许缩放
        columnChartView.setScrollEnabled(true);//设置表格是否允许拖动滚动
        columnChartView.setInteractive(true);//设置是否可以触摸，在垂直滚动中使用是很有用的
        columnChartView.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);//设置为true（当图标位于滚动容器中）时，水平滚动显示图形时请求从父级（父级）拦截触摸事件可滚动容器），或者false表示显示图形中的垂直滚动。
        columnChartView.setValueSelectionEnabled(true);// 设置是否允许选择值
        // Automatic viewport calculation is off so the hand-set viewports below are not replaced.
        columnChartView.setViewportCalculationEnabled(false);//关闭视口自动计算
        double maxYvaule = Math.ceil(Collections.max(ylist));
        Viewport v = new Viewport(columnChartView.getMaximumViewport());
        v.bottom = 0;
        // Headroom example: a maximum of 237.2 rounds to 238 and the top becomes 288. A maximum of
        // 150.5 gives a top of exactly 151, level with the tallest bar.
        if (maxYvaule > 200) {//超过200时顶部多留50
            v.top = (float) maxYvaule + 50;
        } else {
            v.top = (float) maxYvaule;
        }
        // Half a unit either side of the first and last column centres keeps the outer bars whole;
        // with 12 columns the full range is -0.5 to 11.5.
        v.left = -0.5f;
        v.right = (numColumns - 1) + 0.5f;
        columnChartView.setMaximumViewport(v);//设置最大值
        v.left = -0.5f;
        // The visible window covers at most seven columns. With 12 columns it ends at 6.5, showing
        // columns 0 to 6, and horizontal scrolling reaches the rest; with 4 columns it ends at 3.5
        // and shows all of them.
        v.right = Math.min(6.5f, (numColumns - 1) + 0.5f);
        columnChartView.setCurrentViewport(v);
    }
}
