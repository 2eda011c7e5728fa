/*
 * Shows a paged, searchable and filterable list of work orders for the work group id held in
 * CacheInfo. initView sets up the views and derives the allowed work types from the stored user
 * menus, then starts the first refresh. getGroupTask builds the request from searchkey, worktype,
 * priority, requestType and groupState, and sends it through the presenter. Pull-to-refresh,
 * load-more, the search key, the clear button, the filter screen's result and EventBus events all
 * lead back into getGroupTask. Row child clicks open detail or map screens, or confirm and then
 * receive an order; a successful receive posts an event that reloads this list. mDataBeans is
 * reassigned after each load because the click handlers index it by adapter position.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.TaskWorkOrderBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.activity.AccidentManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.CarDamageDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.CarListDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.CarLocationActivity;
import com.garteno.drivermanager.ui.apply.activity.ChargeManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatCarParkActivity;
import com.garteno.drivermanager.ui.apply.activity.CreatHelpActivity;
import com.garteno.drivermanager.ui.apply.activity.WorkOrderDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.GarageListDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.LongRentGiveDetilsActivity;
import com.garteno.drivermanager.ui.apply.activity.NetWorkListDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.PollingManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.RescueManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.ScheduManagerActivity;
import com.garteno.drivermanager.ui.apply.activity.ServiceDetailActivity;
import com.garteno.drivermanager.ui.apply.activity.WashManagerActivity;
import com.garteno.drivermanager.ui.task.adapter.TaskListAdapter;
import com.garteno.drivermanager.ui.task.presenter.ReceiveOrderPresenter;
import com.garteno.drivermanager.ui.task.presenter.TaskListPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.MapUtil;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.view.CommomDialog;
import com.garteno.drivermanager.view.CustomLoadMoreView;
import com.garteno.drivermanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses TaskListPresenter for list requests. It listens for clicks itself (filter icon and clear
 * button) and handles keyboard actions from the search box.
 */
public class GourpTaskActivity extends BaseActivity<TaskListPresenter> implements View.OnClickListener, TextView.OnEditorActionListener {
    @Bind(R.id.edit_text)
    EditText edit_text;
    @Bind(R.id.layout_header_search)
    LinearLayout layout_header_search;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    @Bind(R.id.app_bar)
    AppBarLayout app_bar;
    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsing_toolbar_layout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_return_iv)
    AppCompatImageButton toolbar_return_iv;
    @Bind(R.id.tv_subtitle)
    TextView tv_subtitle;
    @Bind(R.id.toolbar_right_tv)
    TextView toolbar_right_tv;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    private TaskListAdapter adapter;
    //每页数量
    private int PAGE_SIZE = 10;
    //当前页
    private int page_index = 1;
    /**
     * Number of rows in the most recent response only, not the running total. It decides whether
     * paging ends.
     */
    private int mCurrentCounter = 0;
    /**
     * Rows currently shown. After each successful load it is reassigned from adapter.getData(), so
     * click positions map to the displayed rows.
     */
    List<TaskWorkOrderBean.RowsBean> mDataBeans = new ArrayList<>();
    private View notDataView;
    private TextView tv_msg;
    /**
     * Rows from the latest response page, before they are handed to the adapter.
     */
    private List<TaskWorkOrderBean.RowsBean> mSeviceDataBeans = new ArrayList<>();
    /**
     * Comma-joined work type numbers. isHavePower rebuilds it from permissions, and
     * onActivityResult falls back to it when no filter category comes back.
     */
    private StringBuffer workTypebuffer = new StringBuffer();
    /**
     * Search text sent as the "key" parameter. It is empty until a search action or the clear
     * button sets it.
     */
    private String searchkey = "";
    private String worktype = "";//工单类型
    private String priority = "";//紧急程度
    private String requestType = "";//执行类型
    private String groupState = "";//群组成员状态
    /**
     * False until the filter screen has been opened once. onActivityResult can set it back to
     * false so the next opening again sends an empty work type.
     */
    private boolean isFirst = false;
    /**
     * Filter category handed to and returned from GroupTaskFliterActivity. Being empty or not
     * selects how onActivityResult rebuilds worktype.
     */
    private String curselecttype = "";
    /**
     * Filled by TaskListPresenter.checkListData in isHavePower. It is then scanned for button
     * codes that grant work types.
     */
    private List<TaskListPresenter.ButtonBean> mButtonBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_groupmember_layout;
    }

    @Override
    public void initView() {
        // Resets the paging state and both row lists so each setup starts from page 1 with nothing
        // shown.
        page_index = 1;
        mCurrentCounter = 0;
        mDataBeans.clear();
        mSeviceDataBeans.clear();
        // The check avoids a second registration, which EventBus rejects with an exception.
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        edit_text.setFocusableInTouchMode(true);
        edit_text.setFocusable(true);
        layout_header_search.setVisibility(View.VISIBLE);
        edit_text.setHint("输入姓名或车牌号搜索");
        // Copies the existing params of the right toolbar view into RelativeLayout params. -1 is
        // RelativeLayout.TRUE, so the view is centred vertically and pinned to the right edge. The
        // 48 × 48 size and the 24 right margin are raw pixels, because LayoutParams take pixels.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(toolbar_right_tv.getLayoutParams());
        lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        lp.width = 48;
        lp.height = 48;
        lp.setMargins(0, 0, 24, 0);
        toolbar_right_tv.setLayoutParams(lp);
        // The filter icon is drawn as the background of the right toolbar text view, and clicks on
        // it reach onClick as toolbar_right_tv.
        toolbar_right_tv.setBackground(getResources().getDrawable(R.mipmap.icon_screen));
        toolbar_right_tv.setOnClickListener(this);
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv,
                "小组任务", CacheInfo.getUserInfoFromCache().getRealName() + "的任务");
        //默认是这些权限
        workTypebuffer.append("0").append(",").append("1").
                append(",").append("2").append(",").append("3").append(",").append("4").
                append(",").append("5").append(",").append("6").append(",").append("7").
                append(",").append("8").append("9").append(",").append("10").append(",").append("11");
        // Only the keyboard action starts a search. The text watcher below merely shows or hides
        // the clear button.
        edit_text.setOnEditorActionListener(this);
        iv_clear.setOnClickListener(this);
        //设置RecyclerView 样式
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setNestedScrollingEnabled(true);
        recyclerview.setFocusable(false);
        recyclerview.setLayoutManager(layoutManager);
        // setHasFixedSize(false) because the list grows with each loaded page and shrinks on
        // refresh.
        recyclerview.setHasFixedSize(false);
        //设置适配器
        adapter = new TaskListAdapter(new ArrayList<>(), this);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The scale-in animation plays only the first time each item appears, not when it scrolls
        // back into view.
        adapter.isFirstOnly(true);
        //设置刷新样式
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_28D6AF));
        // A pull shows the loading text in the empty view and requests page 1 again.
        swipeLayout.setOnRefreshListener(() -> {
            tv_msg.setText(getResources().getString(R.string.brvah_loading));
            swipeLayout.setRefreshing(true);
            getGroupTask(true);
        });
        //加载
        adapter.setOnLoadMoreListener(() -> getGroupTask(false), recyclerview);
        adapter.disableLoadMoreIfNotFullPage();
        // Load-more fires when the user scrolls within 2 items of the end, not only at the very
        // last row.
        adapter.setPreLoadNumber(2);
        recyclerview.setAdapter(adapter);
        //加载显示的样式
        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
        adapter.setLoadMoreView(customLoadMoreView);
        //没有数据显示
        notDataView = LayoutInflater.from(this).inflate(R.layout.moudle_view_empty, (ViewGroup) recyclerview.getParent(), false);
        tv_msg = (TextView) notDataView.findViewById(R.id.tv_msg);
        tv_msg.setText(getResources().getString(R.string.brvah_loading));
        adapter.setEmptyView(notDataView);
        // Every case below first checks position < mDataBeans.size(). A click that arrives after a
        // refresh has shortened the list then does nothing instead of reading past the end.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            Intent intent;
            switch (view.getId()) {
                // tv_car and tv_carcoder both open the same car detail screen for the row's car
                // id.
                case R.id.tv_car:
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        intent = new Intent(GourpTaskActivity.this, CarListDetailActivity.class);
                        intent.putExtra("title", getResources().getString(R.string.moudle_125));
                        intent.putExtra("car_id", Integer.valueOf(mDataBeans.get(position).getCarId()));
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_carcoder:
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        intent = new Intent(GourpTaskActivity.this, CarListDetailActivity.class);
                        intent.putExtra("title", getResources().getString(R.string.moudle_125));
                        intent.putExtra("car_id", Integer.valueOf(mDataBeans.get(position).getCarId()));
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_pointlabel:
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        // The patrol/charge sub-object is preferred. Only if it is null does the
                        // dispatch sub-object's target id become the point id. With both null,
                        // nothing opens.
                        if (mDataBeans.get(position).getOrderMap().getPatrolAndCharge() != null) {
                            intent = new Intent(GourpTaskActivity.this, NetWorkListDetailActivity.class);
                            intent.putExtra("title", getResources().getString(R.string.moudle_126));
                            intent.putExtra("pointId", mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointId());
                            startActivity(intent);
                        } else {
                            if (mDataBeans.get(position).getOrderMap().getDispatch() != null) {
                                intent = new Intent(GourpTaskActivity.this, NetWorkListDetailActivity.class);
                                intent.putExtra("title", getResources().getString(R.string.moudle_126));
                                intent.putExtra("pointId", mDataBeans.get(position).getOrderMap().getDispatch().getTargetId());
                                startActivity(intent);
                            }
                        }
                    }
                    break;
                case R.id.tv_ponit:
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        if (mDataBeans.get(position).getOrderMap().getPatrolAndCharge() != null) {
                            // sourceType "0" opens the network point detail with pointId. Any
                            // other value, null included, opens the garage detail with the same id
                            // under garageId.
                            if ("0".equals(mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getSourceType())) {
                                intent = new Intent(GourpTaskActivity.this, NetWorkListDetailActivity.class);
                                intent.putExtra("title", getResources().getString(R.string.moudle_126));
                                intent.putExtra("pointId", mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointId());
                                startActivity(intent);
                            } else {
                                intent = new Intent(GourpTaskActivity.this, GarageListDetailActivity.class);
                                intent.putExtra("title", getResources().getString(R.string.moudle_126));
                                intent.putExtra("garageId", mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointId());
                                startActivity(intent);
                            }

                        } else {
                            // In the dispatch branch, the source id and source type are used,
                            // unlike tv_pointlabel which uses the dispatch target id.
                            if (mDataBeans.get(position).getOrderMap().getDispatch() != null) {
                                if ("0".equals(mDataBeans.get(position).getOrderMap().getDispatch().getSourceType())) {
                                    intent = new Intent(GourpTaskActivity.this, NetWorkListDetailActivity.class);
                                    intent.putExtra("title", getResources().getString(R.string.moudle_126));
                                    intent.putExtra("pointId", mDataBeans.get(position).getOrderMap().getDispatch().getSourceId());
                                    startActivity(intent);
                                } else {
                                    intent = new Intent(GourpTaskActivity.this, GarageListDetailActivity.class);
                                    intent.putExtra("title", getResources().getString(R.string.moudle_126));
                                    intent.putExtra("garageId", mDataBeans.get(position).getOrderMap().getDispatch().getSourceId());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                    break;
                case R.id.tv_cardistance:
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        intent = new Intent(GourpTaskActivity.this, CarLocationActivity.class);
                        intent.putExtra("lat", Double.parseDouble(mDataBeans.get(position).getLaMap()));
                        intent.putExtra("lng", Double.parseDouble(mDataBeans.get(position).getLdMap()));
                        intent.putExtra("engineNumber", mDataBeans.get(position).getEngineNo());
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_pointdistance:
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        // Both branches offer a two-choice dialog. doGetCamera goes to the Gaode
                        // map and doGetPic goes to the Baidu map. Each first checks through
                        // MapUtil that the app is installed, and shows a toast otherwise.
                        if (mDataBeans.get(position).getOrderMap().getPatrolAndCharge() != null) {
                            CommomDialog commomDialog = new CommomDialog(GourpTaskActivity.this
                            );
                            // Only this dialog closes on an outside touch, and its doCancel does
                            // nothing. The dispatch dialog below dismisses in doCancel.
                            commomDialog.setCanceledOnTouchOutside(true);
                            commomDialog.setClicklistener(new CommomDialog.ClickListenerInterface() {
                                @Override
                                public void doGetCamera() {
                                    //调用高德地图
                                    if (MapUtil.isHaveGaodeMap(GourpTaskActivity.this)) {
                                        // The "" + concatenation turns the coordinates into
                                        // Strings for openGaoDeMap.
                                        openGaoDeMap("" + mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointLatitude(),
                                                "" + mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointLongitute());
                                    } else {
                                        new DialogUtil().showToastNormal(GourpTaskActivity.this, getResources().getString(R.string.moudle_123));
                                    }
                                    commomDialog.dismiss();
                                }

                                @Override
                                public void doGetPic() {
                                    //调用百度地图
                                    if (MapUtil.isHaveBaiduMap(GourpTaskActivity.this)) {
                                        openBaiduMap(mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointLatitude(),
                                                mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointLongitute());
                                    } else {
                                        new DialogUtil().showToastNormal(GourpTaskActivity.this, getResources().getString(R.string.moudle_124));
                                    }
                                    commomDialog.dismiss();
                                }

                                @Override
                                public void doCancel() {
                                }
                            });
                            commomDialog.show();
                        } else {
                            // The dispatch branch navigates to the dispatch source coordinates,
                            // not to the target.
                            if (mDataBeans.get(position).getOrderMap().getDispatch() != null) {
                                CommomDialog commomDialog = new CommomDialog(GourpTaskActivity.this);
                                commomDialog.setClicklistener(new CommomDialog.ClickListenerInterface() {
                                    @Override
                                    public void doGetCamera() {
                                        //调用高德地图
                                        if (MapUtil.isHaveGaodeMap(GourpTaskActivity.this)) {
                                            openGaoDeMap("" + mDataBeans.get(position).getOrderMap().getDispatch().getSourceLatitude(),
                                                    "" + mDataBeans.get(position).getOrderMap().getDispatch().getSourceLongitute());
                                        } else {
                                            new DialogUtil().showToastNormal(GourpTaskActivity.this, getResources().getString(R.string.moudle_123));
                                        }
                                        commomDialog.dismiss();
                                    }

                                    @Override
                                    public void doGetPic() {
                                        //调用百度地图
                                        if (MapUtil.isHaveBaiduMap(GourpTaskActivity.this)) {
                                            openBaiduMap(mDataBeans.get(position).getOrderMap().getDispatch().getSourceLatitude(),
                                                    mDataBeans.get(position).getOrderMap().getDispatch().getSourceLongitute());
                                        } else {
                                            new DialogUtil().showToastNormal(GourpTaskActivity.this, getResources().getString(R.string.moudle_124));
                                        }
                                        commomDialog.dismiss();
                                    }

                                    @Override
                                    public void doCancel() {
                                        commomDialog.dismiss();
                                    }
                                });
                                commomDialog.show();
                            }
                        }

                    }
                    break;
                case R.id.taskitem_layout:
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        // The row's type string picks the detail screen. "0" through "11" each map
                        // to one activity, and every branch sets IsMyself to true.
                        intent = null;
                        if ("0".equals(mDataBeans.get(position).getType())) {
                            intent = new Intent(GourpTaskActivity.this, AccidentManagerActivity.class);
                            intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                            intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                            intent.putExtra("carId", mDataBeans.get(position).getCarId());
                            intent.putExtra("IsMyself", true);
                        } else if ("1".equals(mDataBeans.get(position).getType())) {
                            intent = new Intent(GourpTaskActivity.this, RescueManagerActivity.class);
                            intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                            intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                            intent.putExtra("carId", mDataBeans.get(position).getCarId());
                            intent.putExtra("IsMyself", true);
                        } else if ("2".equals(mDataBeans.get(position).getType())) {
                            intent = new Intent(GourpTaskActivity.this, WorkOrderDetailActivity.class);
                            intent.putExtra("subtitle", ""); // the dispatch-driver detail, as the other lists open it
                            intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                            intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                            intent.putExtra("IsMyself", true);
                        } else if ("3".equals(mDataBeans.get(position).getType())) {
                            intent = new Intent(GourpTaskActivity.this, PollingManagerActivity.class);
                            intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                            intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                            intent.putExtra("carId", mDataBeans.get(position).getCarId());
                            intent.putExtra("IsMyself", true);
                        } else if ("4".equals(mDataBeans.get(position).getType())) {
                            intent = new Intent(GourpTaskActivity.this, WashManagerActivity.class);
                            intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                            intent.putExtra("carId", mDataBeans.get(position).getCarId());
                            intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                            intent.putExtra("IsMyself", true);
                        } else if ("5".equals(mDataBeans.get(position).getType())) {
                            intent = new Intent(GourpTaskActivity.this, ChargeManagerActivity.class);
                            intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                            intent.putExtra("carId", mDataBeans.get(position).getCarId());
                            intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                            intent.putExtra("IsMyself", true);
                        } else if ("6".equals(mDataBeans.get(position).getType())) {
                            intent = new Intent(GourpTaskActivity.this, CarDamageDetailActivity.class);
                            intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                            intent.putExtra("carId", mDataBeans.get(position).getCarId());
                            intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                            intent.putExtra("IsMyself", true);
                        } else if ("7".equals(mDataBeans.get(position).getType())) {
                            intent = new Intent(GourpTaskActivity.this, ServiceDetailActivity.class);
                            intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                            intent.putExtra("carId", mDataBeans.get(position).getCarId());
                            intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                            intent.putExtra("IsMyself", true);
                        } else if ("8".equals(mDataBeans.get(position).getType())) {
                            intent = new Intent(GourpTaskActivity.this, ScheduManagerActivity.class);
                            intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                            intent.putExtra("carId", mDataBeans.get(position).getCarId());
                            intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                            intent.putExtra("IsMyself", true);
                        } else if ("9".equals(mDataBeans.get(position).getType())) {
                            intent = new Intent(GourpTaskActivity.this, CreatCarParkActivity.class);
                            intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                            intent.putExtra("carId", mDataBeans.get(position).getCarId());
                            intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                            intent.putExtra("IsMyself", true);
                        } else if ("10".equals(mDataBeans.get(position).getType())) {
                            intent = new Intent(GourpTaskActivity.this, CreatHelpActivity.class);
                            intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                            intent.putExtra("carId", mDataBeans.get(position).getCarId());
                            intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                            intent.putExtra("IsMyself", true);
                        } else if ("11".equals(mDataBeans.get(position).getType())) {
                            // Type "11" passes the work order id under "id" instead of
                            // "workOrderId" and sends no car number.
                            intent = new Intent(GourpTaskActivity.this, LongRentGiveDetilsActivity.class);
                            intent.putExtra("id", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                            intent.putExtra("carId", mDataBeans.get(position).getCarId());
                            intent.putExtra("IsMyself", true);
                        }
                        startActivity(intent);
                    }
                    break;
                // Opens GetTaskActivity to assign the order to someone, with type 1.
                // GetTaskActivity posts a TransmitEvent, and onTransmit reloads this list.
                case R.id.button_allot:
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        intent = new Intent(GourpTaskActivity.this, GetTaskActivity.class);
                        intent.putExtra("orderid", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                    break;
                // Receiving needs a confirmation. The positive button calls receviceOrder with
                // this row's order id and hands it the dialog so the request's callback can close
                // it.
                case R.id.button_receive:
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(GourpTaskActivity.this);
                        builder.setTitle(getResources().getString(R.string.moudle_127));
                        builder.setMessage(getResources().getString(R.string.moudle_128));
                        builder.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                        builder.setPositiveButton(getResources().getString(R.string.moudle_string_receive),
                                (dialog, which) -> receviceOrder(String.valueOf(mDataBeans.get(position).getWorkOrderId()), dialog));
                        builder.create().show();
                    }
                    break;
            }
        });
        // worktype must be computed before the first request, because getGroupTask sends it as the
        // workType parameter.
        worktype = isHavePower();
        tv_msg.setText(getResources().getString(R.string.brvah_loading));
        swipeLayout.setRefreshing(true);
        getGroupTask(true);
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so input made only of spaces keeps the clear button hidden.
                String key = edit_text.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public TaskListPresenter bindPresenter() {
        return new TaskListPresenter(this);
    }

    /**
     * Sends one page request. isRefresh=true resets to page 1 and turns load-more off until the
     * response arrives, so a scroll cannot start a second load at the same time. For example, with
     * page_index at 3, a refresh requests page 1, while a load-more requests page 4.
     */
    private void getGroupTask(final boolean isRefresh) {
        String groupid = CacheInfo.getGroupID();
        // The activity's views or presenter may already be gone. In that case no request is sent.
        if (recyclerview == null || getPresenter() == null)
            return;
        // Without a cached group id, no request is made: the spinner stops and the empty view
        // shows the no-data text.
        if (TextUtils.isEmpty(groupid)) {
            swipeLayout.setRefreshing(false);
            tv_msg.setText(getResources().getString(R.string.moudle_string_nodata));
            return;
        }
        if (!TextUtils.isEmpty(groupid)) {
            if (isRefresh) {
                page_index = 1;
                adapter.setEnableLoadMore(false);
            } else {
                page_index++;
            }
            if (!TextUtils.isEmpty(groupid)) {
                BaseParamMap baseParamMap = new BaseParamMap();
                baseParamMap.putStringParam("workGroupId", groupid);
                baseParamMap.putStringParam("workType",worktype);
                baseParamMap.putStringParam("pageNum", String.valueOf(page_index));
                baseParamMap.putStringParam("pageSize", String.valueOf(PAGE_SIZE));
                baseParamMap.putStringParam("key", searchkey);
                baseParamMap.putStringParam("type", "0");
                baseParamMap.putStringParam("requestType", requestType);
                baseParamMap.putStringParam("priority", priority);
                baseParamMap.putStringParam("groupState", groupState);
                getPresenter().getMyTask(baseParamMap.toMap(), false, new ResultCallback<TaskWorkOrderBean>() {
                    @Override
                    public void onSuccess(TaskWorkOrderBean s, int Tag) {
                        // The response can arrive after the views were released, so the callback
                        // stops here.
                        if (recyclerview == null)
                            return;
                        // A null response, null rows or zero rows all count as an empty page with
                        // an empty list. Later code can then use mSeviceDataBeans without null
                        // checks.
                        if (s != null && s.getRows() != null && s.getRows().size() != 0) {
                            mCurrentCounter = s.getRows().size();
                            mSeviceDataBeans = s.getRows();
                        } else {
                            mCurrentCounter = 0;
                            mSeviceDataBeans = new ArrayList<>();
                        }
                        // A refresh replaces all rows and shows the no-data text when the page is
                        // empty. A load-more appends only non-empty pages.
                        if (isRefresh) {
                            adapter.setNewData(mSeviceDataBeans);
                            if (mCurrentCounter <= 0) {
                                tv_msg.setText(getResources().getString(R.string.moudle_string_nodata));
                                adapter.setEmptyView(notDataView);
                            }
                            if (swipeLayout != null) {
                                swipeLayout.setRefreshing(false);
                            }
                            adapter.setEnableLoadMore(true);
                        } else {
                            if (mCurrentCounter > 0) {
                                adapter.addData(mSeviceDataBeans);
                            }
                        }
                        // A short page ends paging. For example, 7 rows against PAGE_SIZE 10 calls
                        // loadMoreEnd, which hides further loading. Exactly 10 rows calls
                        // loadMoreComplete, so the next scroll asks for another page; if that page
                        // has 0 rows, it then ends.
                        if (mCurrentCounter < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        mDataBeans = adapter.getData();
                    }

                    @Override
                    public void onError(String error, int tag) {
                        // The error text replaces the empty view's message only on a refresh while
                        // no rows are shown. Rows that are already visible stay on screen.
                        if (isRefresh && mDataBeans.size() <= 0) {
                            tv_msg.setText(error);
                            adapter.setEmptyView(notDataView);
                        }
                        if (isRefresh) {
                            if (swipeLayout != null) {
                                swipeLayout.setRefreshing(false);
                            }
                            adapter.setEnableLoadMore(true);
                        } else {
                            // Undoes the increment made before the failed request. The retry then
                            // asks for the same page: a failed page 3 leaves page_index at 2, and
                            // the next load-more requests 3 again.
                            page_index--;
                            adapter.loadMoreFail();
                        }
                        notDataView.setEnabled(true);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activity_search_cancle:
                finish();
                break;
            // The field is cleared first, so searchkey becomes empty and the refresh reloads the
            // list without a key. The spinner is not switched on here.
            case R.id.iv_clear:
                edit_text.setText("");
                searchkey = edit_text.getEditableText().toString().trim();
                getGroupTask(true);
                break;
            case R.id.toolbar_right_tv:
                // Only the first time, an empty work type is sent so the filter screen opens with no work
                // types preselected instead of the full permission list.
                String worktypeExtra = worktype;
                if (!isFirst) {
                    worktypeExtra = "";
                    isFirst = true;
                }
                // Request code 0. The choices come back through onActivityResult, which does not
                // check requestCode or resultCode.
                Intent intent = new Intent(GourpTaskActivity.this, GroupTaskFliterActivity.class);
                intent.putExtra("worktype", worktypeExtra);
                intent.putExtra("priority", priority);
                intent.putExtra("groupState", groupState);
                intent.putExtra("curselecttype", curselecttype);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example when the filter screen is left without returning data, keeps
        // the current filters and skips the reload.
        if (data == null) {
            return;
        }
        worktype = data.getStringExtra("worktype");
        priority = data.getStringExtra("priority");
        curselecttype = data.getStringExtra("curselecttype");
        groupState = data.getStringExtra("groupState");
        // With a category chosen but no work types, worktype becomes "-1" and isFirst is reset.
        // With no category at all, worktype falls back to the permission buffer. Otherwise the
        // returned work type string is used as it is.
        if (!TextUtils.isEmpty(curselecttype)) {
            if (TextUtils.isEmpty(worktype)) {
                isFirst = false;
                worktype = "-1";
            }
        } else {
            worktype = workTypebuffer.toString();
        }
        getGroupTask(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs on the main thread because it touches views. receviceOrder posts this event after a
     * successful receive, so this activity reloads its own list too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperateNotifyEvent notifyEvent) {
        tv_msg.setText(getResources().getString(R.string.brvah_loading));
        swipeLayout.setRefreshing(true);
        getGroupTask(true);
    }

    /** GetTaskActivity posts TransmitEvent once it has assigned an order: the list reloads too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmit(TransmitEvent event) {
        // Goes through onEvent, so both events use the same refresh path, with the loading text
        // and the spinner.
        onEvent(new OperateNotifyEvent());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search key is taken untrimmed here, unlike the clear button path. Returning true
        // consumes every editor action, search or not.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchkey = edit_text.getEditableText().toString();
            tv_msg.setText(getResources().getString(R.string.brvah_loading));
            swipeLayout.setRefreshing(true);
            getGroupTask(true);
        }
        return true;
    }

    /**
     * Returns the work types that the user's menus allow, as a comma-joined string. Each visible
     * button code adds one number, so visible P2N4 and P2N9 give the buffer "0,2," and the return
     * value "0,2". The order follows mButtonBeanList, and no match returns "".
     */
    private String isHavePower() {
        // Clears the buffer first, so the result reflects only this call's permissions and nothing
        // appended earlier.
        workTypebuffer.setLength(0);
        // Reads the cached user JSON, parses it with Gson and lets a fresh presenter fill
        // mButtonBeanList from the menus.
        String strings = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(strings, UserInfoBean.class);
        TaskListPresenter taskListPresenter = new TaskListPresenter(this);
        taskListPresenter.checkListData(loginBean.getMenus(), mButtonBeanList);
        if (mButtonBeanList != null && mButtonBeanList.size() > 0) {
            for (int i = 0; i < mButtonBeanList.size(); i++) {
                TaskListPresenter.ButtonBean bean = mButtonBeanList.get(i);
                if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N4")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("0").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N8")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("1").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N9")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("2").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N1")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("3").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N6")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("4").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N5")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("5").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N3")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("6").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N7")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("7").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N2")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("8").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N10")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("9").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P2N11")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("10").append(",");
                    }
                } else if (!TextUtils.isEmpty(bean.getButtonCode()) && bean.getButtonCode().equals("P3N18")) {
                    if (bean.isVisiable()) {
                        workTypebuffer.append("11").append(",");
                    }
                }
            }
        }
        // 去掉末尾的逗号；没有任何权限时返回空串
        if (workTypebuffer.length() == 0) {
            return "";
        }
        // Drops the trailing comma that each append leaves behind. The buffer itself keeps it.
        return workTypebuffer.toString().substring(0, workTypebuffer.toString().length() - 1);
    }


    /**
     * Opens turn-by-turn navigation in the Gaode app through its URI scheme. setPackage limits the
     * intent to that package. An empty coordinate returns early, and any exception (such as no
     * matching activity) is swallowed without a message.
     */
    public void openGaoDeMap(String gotoLatitude, String gotoLongitude) {
        try {
            if (TextUtils.isEmpty(gotoLatitude) || TextUtils.isEmpty(gotoLongitude)) {
                return;
            }

            String url = "androidamap://navi?" +
                    "sourceApplication=我的位置" +
                    "&poiname=车的位置" + "&lat=" + gotoLatitude +
                    "&lon=" + gotoLongitude + "&dev=0" + "&style=1";
            Intent it = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
            it.setPackage("com.autonavi.minimap");
            startActivity(it);
        } catch (Exception e) {

        }

    }

    /**
     * Converts the coordinates with MapUtil.gaoDeToBaidu before building a Baidu intent URI for a
     * driving route. Index 0 and index 1 of the result are used as latitude and longitude.
     * Non-numeric input makes parseDouble throw, which the catch ignores.
     */
    public void openBaiduMap(String gotoLatitude, String gotoLongitude) {
        try {
            if (TextUtils.isEmpty(gotoLatitude) || TextUtils.isEmpty(gotoLongitude)) {
                return;
            }
            double[] gotoLang = MapUtil.gaoDeToBaidu(Double.parseDouble(gotoLatitude), Double.parseDouble(gotoLongitude));
            String url_map = "intent://map/direction?destination=" +
                    "latlng:" + String.valueOf(gotoLang[0]) + "," + String.valueOf(gotoLang[1]) +
                    "|name:车的位置" + "&mode=driving&region=我的位置&" +
                    "src=我的位置#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Intent intent = Intent.parseUri(url_map, 0);
            startActivity(intent); //启动调用
        } catch (Exception e) {
        }

    }

    /**
     * Receives the order at the device position cached in CacheInfo, with receType "4" and an
     * empty ruserId. On success it toasts and posts OperateNotifyEvent so the list reloads. The
     * confirmation dialog is dismissed on success and on error alike.
     */
    public void receviceOrder(String orderid, DialogInterface dialog) {
        String lgtude = CacheInfo.getLongitude();
        String lattdue = CacheInfo.getLatitude();
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putStringParam("ruserId", "");
        baseParamMap.putStringParam("receType", "4");
        baseParamMap.putStringParam("workOrderId", orderid);
        baseParamMap.putStringParam("longitude", lgtude);
        baseParamMap.putStringParam("latitude", lattdue);
        ReceiveOrderPresenter receiveOrderPresenter = new ReceiveOrderPresenter(this);
        receiveOrderPresenter.ReceviceOrder(baseParamMap.toMap(), new ResultCallback() {
            @Override
            public void onSuccess(Object s, int tag) {
                new DialogUtil().showToastNormal(GourpTaskActivity.this, getResources().getString(R.string.moudle_133));
                EventBus.getDefault().post(new OperateNotifyEvent());
                dialog.dismiss();
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(GourpTaskActivity.this, getResources().getString(R.string.moudle_134));
                dialog.dismiss();
            }
        });
    }

    /**
     * Unregisters from EventBus to match the registration in initView, then releases the drawables
     * and child views under llContent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbindDrawables(llContent);
    }

    /**
     * 解除view与drawable的绑定，有助于GC回收
     *
     * @param view 待处理的view
     */
    private void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }

    }

}
