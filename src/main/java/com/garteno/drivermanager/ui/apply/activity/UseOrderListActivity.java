/*
 * Shows a paged list of car orders, optionally limited to one car named in the launching intent,
 * with pull-to-refresh, load-more, and item taps that open order details, open an operation record
 * or call the order's mobile number. initView reads the intent, sets up the toolbar and list,
 * builds the adapter and requests the first page. queryOrderListByKey sends the page, size, car
 * and keyword, and its callbacks pass the result to setData and update pageNum. The listeners and
 * request callbacks share pageNum, key, carid and the adapter. checkCan reads the stored user info
 * to decide whether a permission code is visible.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.BaseResultEntity;
import com.garteno.drivermanager.api.retrofit.BaseObserver;
import com.garteno.drivermanager.api.retrofit.RetrofitFactory;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.MvpBasePresenter;
import com.garteno.drivermanager.bean.OrderListBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.ui.apply.adapter.UseOrderListAdpter;
import com.garteno.drivermanager.ui.apply.presenter.OrderDetailPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.StringUtils;
import com.garteno.drivermanager.utils.XrecyclerViewConfigurationUtils;
import com.garteno.drivermanager.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：用车订单列表界面
 */

public class UseOrderListActivity extends BaseActivity {
    /**
     * Non-private view fields are assigned by UseOrderListActivity$$ViewBinder and are null before
     * binding.
     */
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    RecyclerView xrRecyclerView;
    SwipeRefreshLayout swipeLayout;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    EditText tvActivityNetSearchContent;

    private UseOrderListAdpter orderListAdpter;
    ImageView ivSearch;
    AppBarLayout appBar;
    /**
     * This keyword is sent as keys on every request. It is private and only assigned here, so both
     * refresh and load-more query with an empty keyword.
     */
    private String key = "";

    /**
     * Stays empty unless the intent has a non-empty carid. While it is empty, carId is left out of
     * the request.
     */
    private String carid = "";
    /**
     * Counts the last page loaded. Refresh resets it to 1 and only a successful load-more raises
     * it, so a failed load-more asks for the same page again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    EditText editText;
    ImageView ivClear;
    /**
     * The listeners set this field, but each request gets its own isRefresh argument, and the
     * callbacks use that argument.
     */
    boolean isRefresh = true;
    private String orderId = "";
    /**
     * Passed to initToolbar. It is filled only when carid is present.
     */
    private String carName  = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_userorder_list;
    }


    @Override
    protected void initView() {
        // Must run first so carName is set before the toolbar uses it and carid is set before the
        // first query.
        initIntent();
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, "用户订单", carName);
        XrecyclerViewConfigurationUtils.XrecyclerVertical(xrRecyclerView, this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        intAdapter();
        // The first load uses an empty keyword and refresh mode, so it asks for page 1.
        queryOrderListByKey("", isRefresh);
    }


    private void intAdapter() {
        // checkCan is evaluated once here for the adapter. The operation-record tap calls it again
        // at click time.
        orderListAdpter = new UseOrderListAdpter(R.layout.moudle_item_useorderlist,checkCan("P7N2"));
        xrRecyclerView.setAdapter(orderListAdpter);
        //下拉刷新
        swipeLayout.setOnRefreshListener(() -> {
            isRefresh = true;
            // Refresh always restarts from page 1, whatever has been loaded.
            queryOrderListByKey(key, true);
        });
        //上拉加载
        orderListAdpter.setLoadMoreView(new CustomLoadMoreView());
        orderListAdpter.setOnLoadMoreListener(() -> {
            isRefresh = false;
            // Load-more fetches pageNum + 1 and appends it in setData.
            queryOrderListByKey(key, false);
        }, xrRecyclerView);

        //列表监听器
        orderListAdpter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_orderlist_item://订单详情

                    Intent intent = new Intent(UseOrderListActivity.this, OrderDetailsActivity.class);
                    // position indexes the adapter's data, the same list setData replaces or
                    // appends to.
                    intent.putExtra("orderid", orderListAdpter.getData().get(position).id);
                    intent.putExtra("tag", 0);
                    startActivity(intent);
                    break;
                case R.id.orderdetal_head_carcode://操作记录

                    // The permission is checked again at tap time; if it is refused, only a toast
                    // is shown.
                    if (checkCan("P7N2") == true) {
                        Intent intent1 = new Intent(UseOrderListActivity.this, UserOperationRecordActivity.class);
                        intent1.putExtra("orderid", orderListAdpter.getData().get(position).id);
                        startActivity(intent1);
                    } else {
                        new DialogUtil().showToastNormal(this, "抱歉，您没有此权限");
                    }


                    break;
                case R.id.phone_layout:
                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
                    builder.setTitle("提示");
                    // The same item's mobile number is read again when the call button is pressed.
                    builder.setMessage("打电话给 " + orderListAdpter.getData().get(position).getMobile());
                    builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                    builder.setPositiveButton("拨打", (dialog, which) -> {
                        Intent phoneintent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + orderListAdpter.getData().get(position).getMobile());
                        phoneintent.setData(data);
                        // ACTION_CALL needs CALL_PHONE at runtime. Without it the dialer is
                        // opened with the number instead.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            phoneintent.setAction(Intent.ACTION_DIAL);
                        }
                        startActivity(phoneintent);

                        dialog.dismiss();
                    });
                    builder.create().show();
                    break;
                default:
            }
        });
    }


    private void initIntent() {
        // carid and carName are copied only when the carid extra is non-empty. carName can still
        // be null if its own extra is missing.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("carid"))) {
            carid = getIntent().getStringExtra("carid");
            carName = getIntent().getStringExtra("carName");
        }
    }

    /**
     * 通过关键字和车辆查询订单
     */
    private void queryOrderListByKey(String key, boolean isRefresh) {
        BaseParamMap map = new BaseParamMap();
        // Worked example: after two successful pages pageNum is 2, so load-more sends "3". Java
        // evaluates pageNum + 1 + "" left to right, so it adds before turning the number into
        // text.
        map.putStringParam("pageNum", isRefresh ? "1" : pageNum + 1 + "");
        map.putStringParam("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(carid)) {
            map.putStringParam("carId", carid);
        }
        // keys is sent even when it is empty.
        map.putStringParam("keys", key);
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // callbacks can touch views. The subscription is kept in mSubscription, which this class
        // does not declare.
        mSubscription = RetrofitFactory.INSTANCE
                .getAPI()
                .carOrders(map.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderListBean>(this, true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<OrderListBean> t) throws Exception {

                        // setData runs before pageNum changes, so the page count reflects a page
                        // that was already added.
                        setData(isRefresh, t.getData());
                        if (isRefresh) {
                            // A successful refresh sets the count back to page 1 and re-enables
                            // load-more.
                            pageNum = 1;
                            swipeLayout.setRefreshing(false);
                            orderListAdpter.setEnableLoadMore(true);
                        } else {
                            // pageNum rises only here, after a load-more succeeds.
                            pageNum++;
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // On a load-more failure, loadMoreFail runs and pageNum keeps its value.
                        super.onFailure(e, isNetWorkError);
                        if (isRefresh) {
                            pageNum = 1;
                            orderListAdpter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            orderListAdpter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 设置订单列表数据
     *
     * @param isRefresh
     * @param orderListBean
     */
    private void setData(boolean isRefresh, OrderListBean orderListBean) {
        KLog.e(UseOrderListActivity.class.getSimpleName(), "获取数据判断 orderListBean:" + orderListBean.toString());
        // size comes from the bean's size field, not from list.size(). It controls both appending
        // and the end-of-list check below.
        int size = orderListBean.size;
        if (isRefresh) {
            // An empty first page clears the list and shows the empty view.
            if(orderListBean.list.size() == 0){
                orderListAdpter.setNewData(null);
                orderListAdpter.setEmptyView(notDataView());
            }else{
                orderListAdpter.setNewData(orderListBean.list);
            }
        } else {
            // A load-more page with size 0 adds nothing but still reaches loadMoreEnd below.
            if (size > 0) {
                orderListAdpter.addData(orderListBean.list);
            }
        }
        // Compares the page just received, not the total item count. With pageSize 10, a page
        // returning 7 items ends loading more, while 10 or more keeps it open.
        if (size < pageSize) {
            orderListAdpter.loadMoreEnd(isRefresh);
        } else {
            orderListAdpter.loadMoreComplete();
        }
    }
    private View notDataView() {
        // The RecyclerView's parent is passed for layout parameters, and attachToRoot is false so
        // the adapter places the view.
        View view = LayoutInflater.from(this).inflate(R.layout.moudle_view_empty, (ViewGroup)xrRecyclerView.getParent(), false);
        return view;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No presenter is bound; this activity sends its requests directly.
        return null;
    }


    /**
     * Every checkCan call shares this list and passes it to checkPowerList to fill.
     */
    private List<OrderDetailPresenter.ButtonBean> mButtonBeanList = new ArrayList<>();

    /**
     * 校验一些状态
     *
     * @param key
     */
    public boolean checkCan(String key) {


        // If no entry matches the key, the result stays false.
        boolean islocation = false;

        // The user info is stored as JSON under "UserInfo", with an empty string as the default.
        String userInfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(userInfo,
                UserInfoBean.class);

        OrderDetailPresenter mDetailPresenter = new OrderDetailPresenter(this);
        // checkPowerList turns the user's menus into button entries in mButtonBeanList.
        mDetailPresenter.checkPowerList(loginBean.getMenus(), mButtonBeanList);


        if (mButtonBeanList != null && mButtonBeanList.size() > 0) {
            for (int i = 0; i < mButtonBeanList.size(); i++) {
                OrderDetailPresenter.ButtonBean bean = mButtonBeanList.get(i);
                // The last matching entry decides the result. For a visible P7N2 entry followed by
                // a hidden P7N2 entry, the result is false.
                if (key.equals(bean.getButtonCode())) {
                    if (bean.isVisiable()) {
                        islocation = true;
                    } else {
                        islocation = false;
                    }
                }

                if (key.equals(bean.getButtonCode())) {
                    if (bean.isVisiable()) {
                        islocation = true;
                    } else {
                        islocation = false;
                    }
                }
            }
        }
        // The result is true only when the last entry with this code is visible.
        return islocation;
    }


}
