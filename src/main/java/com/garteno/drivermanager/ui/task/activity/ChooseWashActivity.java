/*
 * Shows a paged list of wash merchants near the cached location and hands the one the user taps
 * back to the caller. initView reads the intent, sets up the toolbar and list, installs the
 * adapter listeners, and requests page 1. Pull-to-refresh resets pageNum to 1 and load-more
 * increments it; both go through queryOrderListByKey, whose callback keeps washlist in step with
 * the adapter and then calls setData. A tap returns the matching washlist entry with result code
 * 1003 and finishes the activity.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.adapter.WashBusinessListAdpter;
import com.garteno.drivermanager.api.BaseResultEntity;
import com.garteno.drivermanager.api.retrofit.BaseObserver;
import com.garteno.drivermanager.api.retrofit.RetrofitFactory;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.MvpBasePresenter;
import com.garteno.drivermanager.bean.WashBusinessBean;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.StringUtils;
import com.garteno.drivermanager.utils.XrecyclerViewConfigurationUtils;
import com.garteno.drivermanager.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Desc:选择洗车商户
 */
public class ChooseWashActivity extends BaseActivity {

    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    RecyclerView xrRecyclerView;
    SwipeRefreshLayout swipeLayout;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    EditText editText;
    ImageView ivClear;
    AppBarLayout appBar;

    private WashBusinessListAdpter orderListAdpter;
    private String key = "";
    private String carid = "";
    /**
     * A 1-based page index sent with every request. Refresh resets it to 1, load-more adds one,
     * and a failed load-more takes one back.
     */
    private int pageNum = 1;
    /**
     * Serves both as the page size sent to the server and as the threshold that decides whether
     * more pages exist.
     */
    private int pageSize = 10;
    boolean isRefresh = true;
    private String orderId = "";

    private String carName = "";

    /**
     * Mirrors the adapter's items in the same order, so a clicked adapter position indexes the
     * same merchant here.
     */
    private List<WashBusinessBean.ListBean> washlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_washbussines_list;
    }

    @Override
    protected void initView() {
        // Must run before initToolbar, because carName is passed as the toolbar's subtitle.
        initIntent();
        //初始化标题栏
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, "洗车商户", carName);
        //初始化recyclerview
        XrecyclerViewConfigurationUtils.XrecyclerVertical(xrRecyclerView, this);
        // Sets the colour of the pull-to-refresh spinner.
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        //初始化适配器
        intAdapter();
        // The first load is a refresh of page 1, so it replaces the adapter data rather than
        // appending to it.
        queryOrderListByKey("", isRefresh);


    }

    private void intAdapter() {
        orderListAdpter = new WashBusinessListAdpter(R.layout.moudle_item_chargestate_layout);
        xrRecyclerView.setAdapter(orderListAdpter);

        //swipeRrfresh相关
        swipeLayout.setOnRefreshListener(() -> {
            // A refresh always starts again from the first page.
            pageNum = 1;
            isRefresh = true;
            queryOrderListByKey(key, true);
        });

        // 自定义LoadMoreView
        orderListAdpter.setLoadMoreView(new CustomLoadMoreView());
        //加载更多
        orderListAdpter.setOnLoadMoreListener(() -> {
            // Requests the next page; onFailure reverts this increment if the load fails.
            pageNum++;
            isRefresh = false;
            queryOrderListByKey(key, false);
        }, xrRecyclerView);


        // The position is valid in washlist only because the success callback clears and appends
        // to it exactly as setData does to the adapter.
        orderListAdpter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent=new Intent();
            intent.putExtra("wash",washlist.get(position));
            // Result code 1003 tells the caller that the wash extra holds the chosen merchant.
            setResult(1003,intent);
            finish();
        });

    }

    private void initIntent() {
        // carName is read only when carid is non-empty; otherwise both keep their "" defaults.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("carid"))) {
            carid = getIntent().getStringExtra("carid");
            carName = getIntent().getStringExtra("carName");
        }
    }


    /**
     * 获取洗车商户列表
     */

    private void queryOrderListByKey(String key, boolean isRefresh) {
        // Location and city code come from CacheInfo and are sent as string parameters, as are the
        // page values, e.g. pageNum "2" and pageSize "10".
        String latitude= CacheInfo.getLatitude();
        String longitude=CacheInfo.getLongitude();
        String citycode=CacheInfo.getCityCode();
        BaseParamMap stringObjectMap = new BaseParamMap();
        stringObjectMap.putStringParam("latitude", latitude);
        stringObjectMap.putStringParam("longitude", longitude);
        stringObjectMap.putStringParam("pageSize", "" + pageSize);
        stringObjectMap.putStringParam("pageNum", "" + pageNum);
        stringObjectMap.putStringParam("cityNo",citycode);


        // The request runs on the IO scheduler and its callbacks on the main thread, so the
        // adapter and swipe layout are touched only on the UI thread. The subscription is kept in
        // mSubscription, and the callbacks read the isRefresh parameter captured here, not the
        // field.
        mSubscription = RetrofitFactory.INSTANCE.getAPI().washMerchants(stringObjectMap.toMap())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WashBusinessBean>(this, true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<WashBusinessBean> t) throws Exception {

                        // keep the list in step with the adapter, which accumulates pages
                        if (isRefresh) {
                            washlist.clear();
                        }
                        if (t != null) {
                            washlist.addAll(t.getData().getList());
                        }
                        // Passes the page to setData, which updates the adapter and the load-more
                        // state.
                        ChooseWashActivity.this.setData(isRefresh, t.getData());

                        if (isRefresh) {
                            //恢复适配器加载更多监听
                            orderListAdpter.setEnableLoadMore(true);
                            // Stops the spinner that the refresh gesture started.
                            swipeLayout.setRefreshing(false);
                        }

                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Lets BaseObserver run its common failure handling before the list state
                        // is restored.
                        super.onFailure(e, isNetWorkError);
                        if (isRefresh) {
                            //恢复适配器加载更多监听
                            orderListAdpter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);

                        } else {
                            // On a failed page load, pageNum steps back so a retry asks for the same page.
                            pageNum--;
                            // Puts the load-more footer into its failed state so the page can be
                            // requested again.
                            orderListAdpter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * A refresh replaces the adapter data, and an empty list also installs the empty view. A page
     * load appends only when getSize() is positive. The end test uses the item count of the page
     * just received. For example, a first page of 7 items is under pageSize 10, so loading ends.
     */
    private void setData(boolean isRefresh, WashBusinessBean orderListBean) {

        // size decides only whether a page load appends; the end-of-list test below counts the
        // list itself.
        int size = orderListBean.getSize();
        if (isRefresh) {
            // On an empty refresh the adapter is cleared and given the empty view; the setNewData
            // call below then installs the empty list.
            if (orderListBean.getList().size() == 0) {
                orderListAdpter.setNewData(null);
                orderListAdpter.setEmptyView(notDataView());
            }
            orderListAdpter.setNewData(orderListBean.getList());
        } else {
            if (size > 0) {
                orderListAdpter.addData(orderListBean.getList());
            }
        }
        // A page of exactly 10 items counts as full, so loading completes and another page can
        // still be requested. isRefresh is passed as loadMoreEnd's argument.
        if (orderListBean.getList().size() < pageSize) {
            orderListAdpter.loadMoreEnd(isRefresh);
        } else {
            orderListAdpter.loadMoreComplete();
        }
    }

    //空白数据

    private View notDataView() {
        // The recycler's parent is used for layout parameters, but attachToRoot is false, so the
        // view is returned for the adapter to show.
        View view = LayoutInflater.from(this).inflate(R.layout.moudle_view_empty, (ViewGroup) xrRecyclerView.getParent(), false);
        return view;
    }

    @Override
    public MvpBasePresenter bindPresenter() {
        // No presenter is used; the activity calls the API directly.
        return null;
    }
}
