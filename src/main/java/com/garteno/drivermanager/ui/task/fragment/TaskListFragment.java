/*
 * Shows one tab of a paged work-order list and routes taps on rows to detail, map, order-taking
 * and dispatch screens. The tab index given to newInstance picks the state and requestType query
 * values in initView. Only the TaskNotifyEvent handler starts getTaskListData; pull to refresh,
 * load-more and the first load just post type 1 events. Each successful response replaces or
 * extends the adapter's rows, then points mDataBeans at adapter.getData(), so click handlers index
 * the same rows that are drawn. EventBus registration starts in initView and ends in
 * onDestroyView.
 */
package com.garteno.drivermanager.ui.task.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseFragment;
import com.garteno.drivermanager.bean.TaskWorkOrderBean;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.bean.event.TaskNotifyEvent;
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
import com.garteno.drivermanager.ui.task.activity.GetTaskActivity;
import com.garteno.drivermanager.ui.task.adapter.TaskListAdapter;
import com.garteno.drivermanager.ui.task.presenter.ReceiveOrderPresenter;
import com.garteno.drivermanager.ui.task.presenter.TaskListPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.MapUtil;
import com.garteno.drivermanager.view.CommomDialog;
import com.garteno.drivermanager.view.CustomLoadMoreView;
import com.garteno.drivermanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The class keeps its own mPresenter, built in initPresenter, and getTaskListData requests pages
 * through it.
 */
public class TaskListFragment extends BaseFragment<TaskListPresenter> implements View.OnClickListener {

    /**
     * Bundle key for the tab index read back in onCreate. Values 0 to 3 are mapped to query values
     * in initView; any other value keeps the defaults, state "1" and an empty requestType.
     */
    private static final String PAGE_TYPE = "page_type";

    private static final String ARG_PARAM2 = "param2";
    /**
     * Stays 0 when the fragment has no arguments. It is also matched against the event's page
     * position, so only the matching tab reacts to type 2 events.
     */
    private int page_type = 0;
    private String mParam2;

    /**
     * Set by TaskListFragment$$ViewBinder and nulled by its unbind. getTaskListData and its
     * success callback test recyclerview for null to tell that the view is gone.
     */
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeLayout;
    LinearLayout llContent;

    private TaskListAdapter adapter;
    private TaskListPresenter mPresenter;
    private TextView tv_msg;
    private String groupid;
    /**
     * state and requestType are sent with every page request and come from page_type.
     */
    private String state = "1", requestType = "";
    /**
     * Filters copied from the latest type 2 or type 3 TaskNotifyEvent and sent with each later
     * request. They start empty.
     */
    private String worktype = "", priority = "", groupstr = "";

    /**
     * Rows the click handlers index by adapter position. After each successful load it is replaced
     * with adapter.getData().
     */
    List<TaskWorkOrderBean.RowsBean> mDataBeans = new ArrayList<>();
    /**
     * Rows from the latest response only. They are handed to the adapter through setNewData on
     * refresh or addData on load-more.
     */
    private List<TaskWorkOrderBean.RowsBean> mSeviceDataBeans = new ArrayList<>();

    private View notDataView;
    /**
     * Rows asked for per request. A response with fewer rows than this marks the last page.
     */
    private int PAGE_SIZE = 10;
    /**
     * Page number sent as pageNum, starting at 1. It is advanced before a load-more request and
     * stepped back if that request fails.
     */
    private int page_index = 1;
    /**
     * Row count of the latest response, or 0 when it had no rows.
     */
    private int mCurrentCounter = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, page_type stays 0, so the fragment behaves as the first tab.
        if (getArguments() != null) {
            page_type = getArguments().getInt(PAGE_TYPE);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Puts the tab index and the second value into the arguments Bundle. Android keeps that Bundle
     * when it recreates the fragment, so onCreate can read both values back.
     */
    public static TaskListFragment newInstance(int page_type, String param2) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_TYPE, page_type);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.moudle_fragment_tasklist_layout;
    }

    @Override
    public void initPresenter() {
        // getTaskListData makes no request while this is still null.
        mPresenter = new TaskListPresenter(getActivity());
    }


    @Override
    protected void initView() {
        // Paging and both row lists are reset, so each new view starts from page 1 with no rows.
        page_index = 1;
        mCurrentCounter = 0;
        mDataBeans.clear();
        mSeviceDataBeans.clear();

        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // initView from failing.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // An empty group id makes getTaskListData return without sending any request.
        groupid = CacheInfo.getGroupID();
        // Tabs 0, 1, 2 and 3 ask for state 1, 4, 5 and 0. Only tab 3 also sends requestType 2.
        if (page_type == 0) {
            state = "1";
            requestType = "";
        } else if (page_type == 1) {
            state = "4";
            requestType = "";
        } else if (page_type == 2) {
            state = "5";
            requestType = "";
        } else if (page_type == 3) {
            state = "0";
            requestType = "2";
        }

        // A vertical list with a wrap-content layout manager. Fixed size is off because pages of
        // rows are replaced and appended after layout.
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setNestedScrollingEnabled(true);
        recyclerview.setFocusable(false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setHasFixedSize(false);

        // The adapter starts empty; rows come later from setNewData or addData in the load
        // callback.
        adapter = new TaskListAdapter(new ArrayList<TaskWorkOrderBean.RowsBean>(), getActivity());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The scale-in animation plays only the first time each row is shown.
        adapter.isFirstOnly(true);


        swipeLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.color_28D6AF));
        // Pull to refresh does not load directly. It posts a type 1 event for this tab, and
        // onEvent here acts only on types 2 and 3, so the reload runs when one of those arrives.
        swipeLayout.setOnRefreshListener(() -> {
            EventBus.getDefault().post(new TaskNotifyEvent(1, page_type, true, true));

        });
        // Load-more also posts a type 1 event for this tab, here with both flags false instead of
        // true.
        adapter.setOnLoadMoreListener(() -> {
            EventBus.getDefault().post(new TaskNotifyEvent(1, page_type, false, false));
        }, recyclerview);
        // Load-more stays off until the first page fills the screen. setPreLoadNumber(2) then asks
        // for the next page once the list scrolls to within two rows of its end.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setPreLoadNumber(2);
        recyclerview.setAdapter(adapter);
        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
        adapter.setLoadMoreView(customLoadMoreView);


        // The empty view shows loading text first. The load callback later swaps in the no-data
        // text or the error message.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.moudle_view_empty, (ViewGroup) recyclerview.getParent(), false);
        tv_msg = (TextView) notDataView.findViewById(R.id.tv_msg);
        tv_msg.setText(getActivity().getResources().getString(R.string.brvah_loading));
        adapter.setEmptyView(notDataView);

        // Child clicks are routed by the id of the tapped view. Every branch first checks that the
        // fragment is attached and that position still falls inside mDataBeans, since a reload can
        // shrink the list.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.taskitem_layout: {
                    if (getActivity() != null && mDataBeans != null && mDataBeans.size() > 0) {
                        if (position < mDataBeans.size() && mDataBeans != null && mDataBeans.size() > 0) {
                            Intent intent = null;
                            // The row's type string picks the detail screen. Types "0" to "10"
                            // send workOrderId, workGroupId, carNumber and IsMyself true, and all
                            // of them except "2" also send carId. Type "11" sends the order id
                            // under the key "id", and sends no car number.
                            if ("0".equals(mDataBeans.get(position).getType())) {
                                intent = new Intent(getActivity(), AccidentManagerActivity.class);
                                intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                                intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                                intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                                intent.putExtra("carId", mDataBeans.get(position).getCarId());
                                intent.putExtra("IsMyself", true);
                            } else if ("1".equals(mDataBeans.get(position).getType())) {
                                intent = new Intent(getActivity(), RescueManagerActivity.class);
                                intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                                intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                                intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                                intent.putExtra("carId", mDataBeans.get(position).getCarId());
                                intent.putExtra("IsMyself", true);
                            } else if ("2".equals(mDataBeans.get(position).getType())) {
                                intent = new Intent(getActivity(), WorkOrderDetailActivity.class);
                                intent.putExtra("subtitle", ""); // the dispatch-driver detail, as the other lists open it
                                intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                                intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                                intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                                intent.putExtra("IsMyself", true);
                            } else if ("3".equals(mDataBeans.get(position).getType())) {
                                intent = new Intent(getActivity(), PollingManagerActivity.class);
                                intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                                intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                                intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                                intent.putExtra("carId", mDataBeans.get(position).getCarId());
                                intent.putExtra("IsMyself", true);
                            } else if ("4".equals(mDataBeans.get(position).getType())) {
                                intent = new Intent(getActivity(), WashManagerActivity.class);
                                intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                                intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                                intent.putExtra("carId", mDataBeans.get(position).getCarId());
                                intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                                intent.putExtra("IsMyself", true);
                            } else if ("5".equals(mDataBeans.get(position).getType())) {
                                intent = new Intent(getActivity(), ChargeManagerActivity.class);
                                intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                                intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                                intent.putExtra("carId", mDataBeans.get(position).getCarId());
                                intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                                intent.putExtra("IsMyself", true);
                            } else if ("6".equals(mDataBeans.get(position).getType())) {
                                intent = new Intent(getActivity(), CarDamageDetailActivity.class);
                                intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                                intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                                intent.putExtra("carId", mDataBeans.get(position).getCarId());
                                intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                                intent.putExtra("IsMyself", true);
                            } else if ("7".equals(mDataBeans.get(position).getType())) {
                                intent = new Intent(getActivity(), ServiceDetailActivity.class);
                                intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                                intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                                intent.putExtra("carId", mDataBeans.get(position).getCarId());
                                intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                                intent.putExtra("IsMyself", true);
                            } else if ("8".equals(mDataBeans.get(position).getType())) {
                                intent = new Intent(getActivity(), ScheduManagerActivity.class);
                                intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                                intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                                intent.putExtra("carId", mDataBeans.get(position).getCarId());
                                intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                                intent.putExtra("IsMyself", true);
                            } else if ("9".equals(mDataBeans.get(position).getType())) {
                                intent = new Intent(getActivity(), CreatCarParkActivity.class);
                                intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                                intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                                intent.putExtra("carId", mDataBeans.get(position).getCarId());
                                intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                                intent.putExtra("IsMyself", true);
                            } else if ("10".equals(mDataBeans.get(position).getType())) {
                                intent = new Intent(getActivity(), CreatHelpActivity.class);
                                intent.putExtra("workOrderId", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                                intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                                intent.putExtra("carId", mDataBeans.get(position).getCarId());
                                intent.putExtra("carNumber", mDataBeans.get(position).getCarNumber());
                                intent.putExtra("IsMyself", true);
                            } else if ("11".equals(mDataBeans.get(position).getType())) {
                                intent = new Intent(getActivity(), LongRentGiveDetilsActivity.class);
                                intent.putExtra("id", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                                intent.putExtra("workGroupId", String.valueOf(mDataBeans.get(position).getWorksGroupId()));
                                intent.putExtra("carId", mDataBeans.get(position).getCarId());
                                intent.putExtra("IsMyself", true);
                            }
                            startActivity(intent);
                        }
                    }
                    break;
                }
                // The car number here and the car label in the tv_car branch open the same car
                // detail screen, passing the car id as an Integer extra.
                case R.id.tv_carcoder: {
                    if (getActivity() != null && mDataBeans != null && mDataBeans.size() > 0) {
                        if (position < mDataBeans.size() && mDataBeans != null && mDataBeans.size() > 0) {
                            Intent intent = new Intent(getActivity(), CarListDetailActivity.class);
                            intent.putExtra("title", getActivity().getResources().getString(R.string.moudle_125));
                            intent.putExtra("car_id", Integer.valueOf(mDataBeans.get(position).getCarId()));
                            startActivity(intent);
                        }
                    }
                    break;
                }
                case R.id.tv_cardistance: {
                    if (getActivity() != null && mDataBeans != null && mDataBeans.size() > 0) {
                        if (position < mDataBeans.size() && mDataBeans != null && mDataBeans.size() > 0) {
                            Intent intent = new Intent(getActivity(), CarLocationActivity.class);
                            // The coordinate text is parsed to double here, so the location screen
                            // receives numbers.
                            intent.putExtra("lat", Double.parseDouble(mDataBeans.get(position).getLaMap()));
                            intent.putExtra("lng", Double.parseDouble(mDataBeans.get(position).getLdMap()));
                            intent.putExtra("engineNumber", mDataBeans.get(position).getEngineNo());
                            startActivity(intent);
                        }
                    }
                    break;
                }

                case R.id.tv_car: {
                    if (getActivity() != null && mDataBeans != null && mDataBeans.size() > 0) {
                        if (position < mDataBeans.size() && mDataBeans != null && mDataBeans.size() > 0) {
                            Intent intent = new Intent(getActivity(), CarListDetailActivity.class);
                            intent.putExtra("title", getActivity().getResources().getString(R.string.moudle_125));
                            intent.putExtra("car_id", Integer.valueOf(mDataBeans.get(position).getCarId()));
                            startActivity(intent);
                        }
                    }
                    break;
                }

                case R.id.tv_pointdistance: {
                    if (getActivity() != null && mDataBeans != null && mDataBeans.size() > 0) {
                        if (position < mDataBeans.size() && mDataBeans != null && mDataBeans.size() > 0) {
                            // Picks the navigation target. A patrol-or-charge order uses its point
                            // coordinates first; otherwise a dispatch order uses its source
                            // coordinates. A row with neither opens no dialog.
                            if (mDataBeans.get(position).getOrderMap().getPatrolAndCharge() != null) {
                                CommomDialog commomDialog = new CommomDialog(getActivity());
                                commomDialog.setCanceledOnTouchOutside(true);
                                commomDialog.setClicklistener(new com.garteno.drivermanager.view.CommomDialog.ClickListenerInterface() {
                                    @Override
                                    public void doGetCamera() {
                                        if (MapUtil.isHaveGaodeMap(getActivity())) {
                                            openGaoDeMap(mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointLatitude() + "",
                                                    mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointLongitute() + "");
                                        } else {
                                            DialogUtil util = new DialogUtil();
                                            util.showToastNormal(getActivity(), getActivity().getResources().getString(R.string.moudle_123));
                                        }
                                        commomDialog.dismiss();
                                    }

                                    @Override
                                    public void doGetPic() {
                                        if (MapUtil.isHaveBaiduMap(getActivity())) {
                                            openBaiduMap(mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointLatitude(),
                                                    mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointLongitute());
                                        } else {
                                            DialogUtil util = new DialogUtil();
                                            util.showToastNormal(getActivity(), getActivity().getResources().getString(R.string.moudle_124));
                                        }
                                        commomDialog.dismiss();
                                    }

                                    @Override
                                    public void doCancel() {

                                    }
                                });
                                commomDialog.show();
                            } else if (mDataBeans.get(position).getOrderMap().getDispatch() != null) {
                                CommomDialog commomDialog = new CommomDialog(getActivity());
                                commomDialog.setClicklistener(new com.garteno.drivermanager.view.CommomDialog.ClickListenerInterface() {
                                    @Override
                                    public void doGetCamera() {
                                        if (MapUtil.isHaveGaodeMap(getActivity())) {
                                            openGaoDeMap(mDataBeans.get(position).getOrderMap().getDispatch().getSourceLatitude() + "",
                                                    mDataBeans.get(position).getOrderMap().getDispatch().getSourceLongitute() + "");
                                        } else {
                                            DialogUtil util = new DialogUtil();
                                            util.showToastNormal(getActivity(), getActivity().getResources().getString(R.string.moudle_123));
                                        }
                                        commomDialog.dismiss();
                                    }

                                    @Override
                                    public void doGetPic() {
                                        if (MapUtil.isHaveBaiduMap(getActivity())) {
                                            openBaiduMap(mDataBeans.get(position).getOrderMap().getDispatch().getSourceLatitude(),
                                                    mDataBeans.get(position).getOrderMap().getDispatch().getSourceLongitute());
                                        } else {
                                            DialogUtil util = new DialogUtil();
                                            util.showToastNormal(getActivity(), getActivity().getResources().getString(R.string.moudle_124));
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
                }
                case R.id.tv_pointlabel: {
                    if (getActivity() != null && mDataBeans != null && mDataBeans.size() > 0) {
                        if (position < mDataBeans.size() && mDataBeans != null && mDataBeans.size() > 0) {
                            // Opens the network point detail with the patrol point id, or with the
                            // target id for a dispatch order.
                            if (mDataBeans.get(position).getOrderMap().getPatrolAndCharge() != null) {
                                Intent intent = new Intent(getActivity(), NetWorkListDetailActivity.class);
                                intent.putExtra("title", getActivity().getResources().getString(R.string.moudle_126));
                                intent.putExtra("pointId", mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointId());
                                startActivity(intent);
                            } else if (mDataBeans.get(position).getOrderMap().getDispatch() != null) {
                                Intent intent = new Intent(getActivity(), NetWorkListDetailActivity.class);
                                intent.putExtra("title", getActivity().getResources().getString(R.string.moudle_126));
                                intent.putExtra("pointId", mDataBeans.get(position).getOrderMap().getDispatch().getTargetId());
                                startActivity(intent);
                            }
                        }
                    }
                    break;
                }
                case R.id.tv_ponit: {
                    if (getActivity() != null && mDataBeans != null && mDataBeans.size() > 0) {
                        if (position < mDataBeans.size() && mDataBeans != null && mDataBeans.size() > 0) {
                            if (mDataBeans.get(position).getOrderMap().getPatrolAndCharge() != null) {
                                // Source type "0" opens the network point detail with pointId. Any
                                // other value opens the garage detail with the same id under
                                // garageId. The dispatch branch below does the same with its
                                // source id.
                                if ("0".equals(mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getSourceType())) {
                                    Intent intent = new Intent(getActivity(), NetWorkListDetailActivity.class);
                                    intent.putExtra("title", getActivity().getResources().getString(R.string.moudle_126));
                                    intent.putExtra("pointId", mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointId());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), GarageListDetailActivity.class);
                                    intent.putExtra("title", getActivity().getResources().getString(R.string.moudle_126));
                                    intent.putExtra("garageId", mDataBeans.get(position).getOrderMap().getPatrolAndCharge().getPointId());
                                    startActivity(intent);
                                }
                            } else if (mDataBeans.get(position).getOrderMap().getDispatch() != null) {
                                if ("0".equals(mDataBeans.get(position).getOrderMap().getDispatch().getSourceType())) {
                                    Intent intent = new Intent(getActivity(), NetWorkListDetailActivity.class);
                                    intent.putExtra("title", getActivity().getResources().getString(R.string.moudle_126));
                                    intent.putExtra("pointId", mDataBeans.get(position).getOrderMap().getDispatch().getSourceId());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(getActivity(), GarageListDetailActivity.class);
                                    intent.putExtra("title", getActivity().getResources().getString(R.string.moudle_126));
                                    intent.putExtra("garageId", mDataBeans.get(position).getOrderMap().getDispatch().getSourceId());
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                    break;
                }
                case R.id.button_receive:   //接单
                {
                    if (getActivity() != null && mDataBeans != null && mDataBeans.size() > 0) {
                        if (position < mDataBeans.size() && mDataBeans != null && mDataBeans.size() > 0) {
                            // Taking an order asks for confirmation first. The positive button
                            // passes the dialog to receviceOrder, which dismisses it in both its
                            // success and error callbacks.
                            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity());
                            builder.setTitle(getActivity().getResources().getString(R.string.moudle_127));
                            builder.setMessage(getActivity().getResources().getString(R.string.moudle_128));
                            builder.setNegativeButton(getActivity().getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                            builder.setPositiveButton(getActivity().getResources().getString(R.string.moudle_string_receive), (dialog, which) -> receviceOrder(String.valueOf(mDataBeans.get(position).getWorkOrderId()), dialog));
                            builder.create().show();
                        }
                    }
                    break;
                }
                case R.id.button_allot:   //去调派  GetTaskActivity
                {
                    if (getActivity() != null && mDataBeans != null && mDataBeans.size() > 0) {
                        if (position < mDataBeans.size() && mDataBeans != null && mDataBeans.size() > 0) {
                            // Opens GetTaskActivity with the order id as a String and type 1.
                            Intent intent = new Intent(getActivity(), GetTaskActivity.class);
                            intent.putExtra("orderid", String.valueOf(mDataBeans.get(position).getWorkOrderId()));
                            intent.putExtra("type", 1);
                            startActivity(intent);
                        }
                    }
                    break;
                }
            }
        });

        // Makes the first load request for this tab, the same way pull to refresh does.
        EventBus.getDefault().post(new TaskNotifyEvent(1, page_type, true, true));
    }

    @Override
    protected void lazyLoad() {

    }


    /**
     * Requests one page of this tab's orders. isRefresh true starts again from page 1; false asks
     * for the page after page_index. It returns without a request if the view is gone, there is no
     * presenter, or the group id is empty.
     */
    private void getTaskListData(boolean isRefresh) {
        if (recyclerview == null || mPresenter == null || TextUtils.isEmpty(groupid)) return;
        if (isRefresh) {
            page_index = 1;
            // Load-more is switched off during a refresh so a page append cannot overlap the
            // reload. Both callbacks switch it back on after a refresh.
            adapter.setEnableLoadMore(false);
        } else {
            // page_index is raised before the request, and onError undoes this. For example, if
            // page 2 fails, page_index drops back to 1 and the next load-more asks for page 2
            // again.
            page_index++;
        }
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workType", worktype);
        map.putStringParam("state", state);
        map.putStringParam("pageNum", String.valueOf(page_index));
        map.putStringParam("pageSize", String.valueOf(PAGE_SIZE));
        map.putStringParam("key", "");
        map.putStringParam("type", "1");
        map.putStringParam("requestType", requestType);        //任务类别
        map.putStringParam("priority", priority);//优先级
        // workGroupId is sent only after an event has set a group filter; otherwise the request
        // carries no group parameter.
        if (!TextUtils.isEmpty(groupstr))
            map.putStringParam("workGroupId", groupstr);
        mPresenter.getMyTask(map.toMap(), false, new ResultCallback<TaskWorkOrderBean>() {

            @Override
            public void onSuccess(TaskWorkOrderBean s, int tag) {
                // The response can arrive after the view is destroyed; the nulled field shows
                // that, and the response is dropped.
                if (recyclerview == null) return;
                if (s != null && getActivity() != null) {
                    // Builds four labels, each a resource text followed by its count from
                    // getTaskLen, and posts them as a type 0 event.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(getActivity().getResources().getString(R.string.moudle_129) + s.getTaskLen().getUntreatLen());
                    list.add(getActivity().getResources().getString(R.string.moudle_130) + s.getTaskLen().getOverLen());
                    list.add(getActivity().getResources().getString(R.string.moudle_131) + s.getTaskLen().getCloseLen());
                    list.add(getActivity().getResources().getString(R.string.moudle_132) + s.getTaskLen().getHandLen());
                    EventBus.getDefault().post(new TaskNotifyEvent(0, list));
                }

                // A null response, null rows or empty rows all count as a page of zero rows.
                if (s != null && s.getRows() != null && s.getRows().size() != 0) {
                    mCurrentCounter = s.getRows().size();
                    mSeviceDataBeans = s.getRows();
                } else {
                    mCurrentCounter = 0;
                    // a fresh list, since the previous one may be the adapter's own data
                    mSeviceDataBeans = new ArrayList<>();
                }

                // On refresh, the adapter data is replaced; if no rows came back, the empty view
                // shows the no-data text. On load-more, only non-empty pages are appended.
                if (isRefresh) {
                    adapter.setNewData(mSeviceDataBeans);
                    if (mCurrentCounter <= 0) {
                        tv_msg.setText(getActivity().getResources().getString(R.string.moudle_string_nodata));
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
                // With PAGE_SIZE 10, a page of exactly 10 rows leaves load-more open for the next
                // page. A page of 0 to 9 rows ends it, so no further request is made.
                if (mCurrentCounter < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // Keeps the click handlers' list equal to what the adapter shows, after either a
                // replace or an append.
                mDataBeans = adapter.getData();
            }

            @Override
            public void onError(String error, int tag) {
                // The error text goes into the empty view only on a refresh with no rows already
                // shown, so a failed reload leaves existing rows visible.
                if (isRefresh && mDataBeans.size() <= 0) {
                    tv_msg.setText(error);
                    adapter.setEmptyView(notDataView);// 请求失败，显示无数据图片
                }
                if (isRefresh) {
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                    }
                    adapter.setEnableLoadMore(true);
                } else {
                    // Undoes the page increment made before this load-more request, and lets the
                    // adapter offer a retry.
                    page_index--;
                    adapter.loadMoreFail();
                }
                // Re-enables the empty view after an error.
                notDataView.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    //跳转到高德地图
    public void openGaoDeMap(String gotoLatitude, String gotoLongitude) {
        try {
            // Nothing is launched when either coordinate is empty or the fragment is detached.
            if (!TextUtils.isEmpty(gotoLatitude) && !TextUtils.isEmpty(gotoLongitude) && getActivity() != null) {
                // Builds a navigation URI with the destination lat and lon, and setPackage limits
                // the VIEW intent to that map app. If the app is missing, startActivity throws,
                // and the catch absorbs it.
                final String urlString = "androidamap://navi?sourceApplication=我的位置&poiname=车的位置&lat=" + gotoLatitude + "&lon=" + gotoLongitude + "&dev=0&style=1";
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(urlString));
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    //跳转到百度地图
    public void openBaiduMap(String gotoLatitude, String gotoLongitude) {
        try {
            // Errors from Double.parseDouble or Intent.parseUri, and a missing app, are all
            // caught, so the screen stays as it was.
            if (!TextUtils.isEmpty(gotoLatitude) && !TextUtils.isEmpty(gotoLongitude) && getActivity() != null) {
                //gaodeMap转baidumap
                double[] gotoLang = MapUtil.gaoDeToBaidu(Double.parseDouble(gotoLatitude), Double.parseDouble(gotoLongitude));
                // The destination is the converted pair, latitude first. Intent.parseUri reads the
                // "#Intent;...;end" suffix to set the bdapp scheme and the target package.
                String url_map = "intent://map/direction?destination=latlng:" + String.valueOf(gotoLang[0]) + "," + String.valueOf(gotoLang[1]) + "|name:车的位置&mode=driving&region=我的位置&src=我的位置#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                Intent intent = Intent.parseUri(url_map, 0);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    //接单
    public void receviceOrder(String orderid, DialogInterface dialog) {
        // The cached longitude and latitude, as read at the moment of confirming, are sent with
        // the order.
        String lgtude = CacheInfo.getLongitude();
        String lattdue = CacheInfo.getLatitude();

        BaseParamMap map = new BaseParamMap();
        map.putStringParam("ruserId", "");
        map.putStringParam("receType", "4");
        map.putStringParam("workOrderId", orderid);
        map.putStringParam("longitude", lgtude);
        map.putStringParam("latitude", lattdue);
        // A new presenter is made per request; its callback reports back to this fragment's
        // activity.
        ReceiveOrderPresenter presenter = new ReceiveOrderPresenter(getActivity());
        presenter.ReceviceOrder(map.toMap(), new ResultCallback() {
            @Override
            public void onSuccess(Object s, int tag) {
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showToastNormal(getActivity(), getActivity().getResources().getString(R.string.moudle_133));
                // Every registered TaskListFragment handles this event in onEvent below, and each
                // one posts a refresh request for its own tab.
                EventBus.getDefault().post(new OperateNotifyEvent());//更新列表
                dialog.dismiss();
            }

            @Override
            public void onError(String error, int tag) {
                // On failure the user sees a failure toast, the dialog is still closed, and no
                // reload is requested.
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showToastNormal(getActivity(), getActivity().getResources().getString(R.string.moudle_134));
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs on the main thread. Like onTransmit, it only posts a type 1 refresh request for this
     * tab, so the reload itself follows the same path as pull to refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperateNotifyEvent event) {
          /*    更新过，要再请求一次，更新list的顺序*/
        EventBus.getDefault().post(new TaskNotifyEvent(1, page_type, true, true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmit(TransmitEvent event) {
          /*    更新过，要再请求一次，更新list的顺序*/
        EventBus.getDefault().post(new TaskNotifyEvent(1, page_type, true, true));
    }


    /**
     * Type 2 events apply only to the tab whose page position equals page_type; they carry the
     * filters plus refresh and spinner flags. Type 3 events reach every tab and always force a
     * refresh with the spinner shown. All other types, including the 0 and 1 this class posts, are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TaskNotifyEvent event) {
        if (event.getType() == 2) {  //上下拉列表
            if (event.getOnPageScrolledPosition() != page_type)
                return;
            worktype = event.getWorktype();
            priority = event.getPriority();
            groupstr = event.getGroupstr();
            if (event.isRefresh()) {
                tv_msg.setText(getActivity().getResources().getString(R.string.brvah_loading));
            }
            // The spinner is shown only when the event asks for it, so a load-more request does
            // not show the pull-to-refresh indicator.
            if (event.isShowRefreshing()) {
                swipeLayout.setRefreshing(true);
            }
            getTaskListData(event.isRefresh());

        } else if (event.getType() == 3) {
            // Tab 3 reads its work-type filter from getWorktype1; the other tabs read getWorktype.
            if (page_type == 3) {
                worktype = event.getWorktype1();  //待调度，取待调度类型
            } else {
                worktype = event.getWorktype();
            }
            priority = event.getPriority();
            groupstr = event.getGroupstr();
            tv_msg.setText(getActivity().getResources().getString(R.string.brvah_loading));
            swipeLayout.setRefreshing(true);
            getTaskListData(true);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so a destroyed view gets no more events.
        // initView registers again if a new view is created.
        EventBus.getDefault().unregister(this);
        // Clears background callbacks across the content tree and empties it as the view is
        // released.
        unbindDrawables(llContent);
    }

    /**
     * Walks the tree depth first. It detaches each background drawable's callback so the drawable
     * stops referring to its view, then removes each ViewGroup's children. AdapterView is skipped
     * because it does not support removeAllViews and throws if that is called.
     */
    private void unbindDrawables(View view) {
        if (view == null)
            return;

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
