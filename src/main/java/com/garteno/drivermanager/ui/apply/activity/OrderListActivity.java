/*
 * Shows a searchable, paged list of car orders and lets the user call an order's contact, open its
 * details, or link or unlink it with a loss order. Intent extras are first copied into string
 * fields. A keyboard search or pull-to-refresh asks queryOrderListByKey for page 1, and scrolling
 * to the end asks for the next page with the same key. Responses are handled on the main thread,
 * where setData replaces or appends adapter data and decides whether paging continues. Linking or
 * cancelling sends the cached latitude and longitude and closes the screen on success.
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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.BaseResultEntity;
import com.garteno.drivermanager.api.retrofit.BaseObserver;
import com.garteno.drivermanager.api.retrofit.RetrofitFactory;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.MvpBasePresenter;
import com.garteno.drivermanager.bean.OrderListBean;
import com.garteno.drivermanager.ui.apply.adapter.OrderListAdpter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.CleanableEditText;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.StringUtils;
import com.garteno.drivermanager.utils.XrecyclerViewConfigurationUtils;
import com.garteno.drivermanager.view.CustomLoadMoreView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//订单列表页
public class OrderListActivity extends BaseActivity {
    /**
     * Holds the last search text that was sent. Load more only runs while it is non-empty, so
     * nothing pages before the first search.
     */
    private String key = "";
    /**
     * Filled from the "lossId" extra and sent as lossOrderId when an order is linked.
     */
    private String lossId = "";
    private String activitytype = "";
    private String carid = "";//车辆ID
    /**
     * Page number of the last load-more request. It is increased before a load-more call, put back
     * on that call's failure, and reset to 1 after a refresh succeeds.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Field copy of the refresh flag. queryOrderListByKey and setData read their own parameter of
     * the same name, not this field.
     */
    boolean isRefresh = true;
    /**
     * Total count from the latest response, which setData compares with currentSize.
     */
    private int total = 0;
    private int currentSize = 0;
    /**
     * Filled from the "workorderId" extra and sent as workOrderId by cancelLoss. It is a different
     * value from id.
     */
    private String orderId = "";
    private String username = "";
    /**
     * Filled from the "orderId" extra. An item whose id equals it counts as already linked, so its
     * associate button cancels instead of linking.
     */
    private String id = "";
    /**
     * Package-private so the view binder in this package can assign and clear these views.
     */
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    RecyclerView xrRecyclerView;
    SwipeRefreshLayout swipeLayout;
    CleanableEditText tvActivitySearchContent;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    EditText editText;
    ImageView ivClear;
    AppBarLayout appBar;

    private OrderListAdpter orderListAdpter;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_order_list;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No presenter is used; every request is made directly from this activity.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initView() {
        // initIntent must run before intAdapter, because the adapter is built with activitytype
        // and id as they are at that moment.
        initIntent();
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, "查订单", "应用");
        XrecyclerViewConfigurationUtils.XrecyclerVertical(xrRecyclerView, this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        intAdapter();
        // The search key or an unspecified editor action starts a new query with the trimmed text.
        // An empty box shows a toast and returns false, so the event is not consumed.
        tvActivitySearchContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                String text = tvActivitySearchContent.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    new DialogUtil().showToastNormal(this, "搜索内容不能为空");
                    return false;
                }
                key = text;
                hideIputKeyboard(this);

                // 新的搜索总是从第一页开始
                isRefresh = true;
                queryOrderListByKey(key, isRefresh);
                return true;
            }
            return false;
        });
    }

    private void intAdapter() {
        orderListAdpter = new OrderListAdpter(R.layout.moudle_orderlist_item, activitytype, id);
        xrRecyclerView.setAdapter(orderListAdpter);
        swipeLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh reruns the box text untrimmed, unlike the keyboard search. With an
            // empty box it only stops the spinner.
            if (!TextUtils.isEmpty(tvActivitySearchContent.getText().toString())) {
                isRefresh = true;
                key = tvActivitySearchContent.getText().toString();
                queryOrderListByKey(key, true);
            } else {
                swipeLayout.setRefreshing(false);
            }
        });
        orderListAdpter.setLoadMoreView(new CustomLoadMoreView());
        // Load more only runs once a query has been loaded, and reuses that query's key.
        orderListAdpter.setOnLoadMoreListener(() -> {
            if (!TextUtils.isEmpty(key)) {
                pageNum++;
                isRefresh = false;
                queryOrderListByKey(key, false);
            }
        }, xrRecyclerView);

        // Each tap is dispatched by the id of the child view that was clicked inside the item.
        orderListAdpter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.phone_layout:
                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
                    builder.setTitle("提示");
                    builder.setMessage("打电话给 " + orderListAdpter.getData().get(position).getMobile());
                    builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                    builder.setPositiveButton("拨打", (dialog, which) -> {
                        Intent phoneintent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + orderListAdpter.getData().get(position).getMobile());
                        phoneintent.setData(data);
                        // Without CALL_PHONE granted, the dialer is opened with the number instead.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            phoneintent.setAction(Intent.ACTION_DIAL);
                        }
                        startActivity(phoneintent);
                        dialog.dismiss();
                    });
                    builder.create().show();

                    break;
                case R.id.tv_associate_order:
                    // When no activitytype extra was given, id stays empty and no item matches, so
                    // every tap links.
                    if (id.equals(orderListAdpter.getData().get(position).id)) {
                        cancelLoss();
                    } else {
                        relationOrder(orderListAdpter.getData().get(position).id);
                    }
                    break;
                case R.id.ll_orderlist_item:
                    Intent intent = new Intent(this, OrderDetailsActivity.class);
                    // The details screen gets the item's id under "orderid" along with tag 0.
                    intent.putExtra("orderid", orderListAdpter.getData().get(position).id);
                    intent.putExtra("tag", 0);
                    startActivity(intent);
                    break;
            }
        });
    }

    private void initIntent() {
        // Extras are read only when activitytype is non-empty. Otherwise every field keeps its
        // empty default.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("activitytype"))) {
            activitytype = getIntent().getStringExtra("activitytype");
            lossId = getIntent().getStringExtra("lossId");
            carid = getIntent().getStringExtra("carid");
            orderId = getIntent().getStringExtra("workorderId");
            username = getIntent().getStringExtra("userName");
            id = getIntent().getStringExtra("orderId");
        }
    }

    //按关键字查询订单列表
    private void queryOrderListByKey(String key, boolean isRefresh) {

        BaseParamMap map = new BaseParamMap();
        // A refresh asks for page 1 and resets pageNum only once it succeeds. Load more sends the
        // page after the last one requested.
        map.putStringParam("pageNum", (isRefresh ? 1 : pageNum) + "");
        map.putStringParam("pageSize", pageSize + "");
        // The car filter is sent only when a carid extra was supplied.
        if (!TextUtils.isEmpty(carid)) {
            map.putStringParam("carId", carid);
        }
        map.putStringParam("keys", key);
        // The call runs on an IO thread and its result is handled on the main thread. The observer
        // reads this method's isRefresh parameter, not the field.
        mSubscription = RetrofitFactory.INSTANCE.getAPI().carOrders(map.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderListBean>(this, true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<OrderListBean> t) throws Exception {
                        total = t.getData().total;
                        setData(isRefresh, t.getData());
                        // After a refresh, pageNum goes back to 1 so the next load more asks for
                        // page 2. Load more is switched back on and the spinner stops.
                        if (isRefresh) {
                            pageNum = 1;
                            orderListAdpter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);

                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        super.onFailure(e, isNetWorkError);
                        if (isRefresh) {
                            orderListAdpter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            // A failed load more takes pageNum back down, so a retry asks for the
                            // same page. For example, pageNum 3 becomes 2, and the next attempt
                            // sends 3 again.
                            pageNum--;
                            orderListAdpter.loadMoreFail();
                        }
                    }
                });
    }

    private void setData(boolean isRefresh, OrderListBean orderListBean) {
        // currentSize is the size the server reports for this response, not the adapter's item
        // count.
        currentSize = orderListBean.size;
        if (isRefresh) {
            // An empty first page clears the list and shows the empty layout instead.
            if (orderListBean.list.size() == 0) {
                orderListAdpter.setNewData(null);
                orderListAdpter.setEmptyView(notDataView());
            } else {
                orderListAdpter.setNewData(orderListBean.list);
            }
        } else {
            // For load more, items are appended only when the response reports a positive size.
            if (currentSize > 0) {
                orderListAdpter.addData(orderListBean.list);
            }
        }
        // With total 25 and size 10, loadMoreComplete is called and paging continues. With size 10
        // and total 10, paging ends. loadMoreEnd receives isRefresh, so its argument is true only
        // when the end is reached on a refresh.
        if (currentSize >= total) {
            orderListAdpter.loadMoreEnd(isRefresh);
        } else {
            orderListAdpter.loadMoreComplete();
        }
    }

    private View notDataView() {
        // Inflated against the list's parent to get layout params, without being attached. The
        // adapter then holds it as its empty view.
        View view = LayoutInflater.from(this).inflate(R.layout.moudle_view_empty, (ViewGroup) xrRecyclerView.getParent(), false);
        return view;
    }

    /**
     * Links the chosen car order to lossId and sends the cached position. On success the screen
     * closes; on failure the error message is toasted and the screen stays open.
     */
    public void relationOrder(String carorderId) {
        String lat = CacheInfo.getLatitude();
        String lng = CacheInfo.getLongitude();

        BaseParamMap map = new BaseParamMap();
        map.putStringParam("carOrderId", carorderId);
        map.putStringParam("lossOrderId", lossId);
        map.putStringParam("latitude", lat);
        map.putStringParam("longitude", lng);
        mSubscription = RetrofitFactory.INSTANCE.getAPI().RelationOrder(map.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<String> t) throws Exception {
                        finish();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        super.onFailure(e, isNetWorkError);
                        new DialogUtil().showToastNormal(OrderListActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * Sends the orderId field, taken from the "workorderId" extra, with the cached position to
     * cancel the link. It closes the screen on success and toasts the error message otherwise.
     */
    public void cancelLoss() {

        String lat = CacheInfo.getLatitude();
        String lng = CacheInfo.getLongitude();

        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workOrderId", orderId);
        map.putStringParam("latitude", lat);
        map.putStringParam("longitude", lng);
        mSubscription = RetrofitFactory.INSTANCE.getAPI().cancelContactDamageOrder(map.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(this, true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<String> t) throws Exception {
                        finish();

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        super.onFailure(e, isNetWorkError);
                        new DialogUtil().showToastNormal(OrderListActivity.this, e.getMessage());
                    }
                });
    }
}
