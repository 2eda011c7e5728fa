/*
 * Shows a car's damage-history records page by page in a RecyclerView, with pull-to-refresh and
 * load-more. initView reads the "carNumber" extra, sets up the list and its listeners, and
 * requests the first page. queryVDHistory sends carNumber, pageSize and pageNum through the
 * presenter's getLossList. On a refresh, its callback resets the paging counters, then passes the
 * page to setData and restores the refresh and load-more state. pageNum, currentSize and total are
 * shared by the listeners and callbacks, and they decide when loading more ends.
 */
package com.garteno.drivermanager.ui.apply.activity;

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
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.VDHistoryBean;
import com.garteno.drivermanager.ui.apply.adapter.VDHistoryAdapter;
import com.garteno.drivermanager.ui.task.presenter.CarPatroPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.XrecyclerViewConfigurationUtils;
import com.garteno.drivermanager.view.CustomLoadMoreView;

/**
 * 车损历史
 */
public class VDHistoryCarActivity extends BasePhotoActivity<CarPatroPresenter> {

    //控制器
    AppBarLayout app_bar;

    CollapsingToolbarLayout collapsing_toolbar_layout;

    Toolbar toolbar;

    AppCompatImageButton toolbar_return_iv;

    TextView tv_subtitle;

    TextView toolbar_right_tv;

    RecyclerView xrRecyclerView;

    SwipeRefreshLayout swipeLayout;

    VDHistoryAdapter orderListAdpter;

    /**
     * Page to request on the next load-more; it is raised before the request, lowered again if the
     * request fails, and reset to 1 after a successful refresh.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The listeners set this field, but queryVDHistory and its callback read their own parameter
     * of the same name.
     */
    boolean isRefresh = true;
    private int total = 0;//记录总数
    /**
     * Sum of getSize() over every page loaded since the last successful refresh; setData compares
     * it with total.
     */
    private int currentSize = 0;

    @Override
    public int getLayoutId() {
        return R.layout.module_activity_vdhistory_car;
    }

    @Override
    public void initView() {
        ExtensionsKt.initToolbar(VDHistoryCarActivity.this,app_bar,collapsing_toolbar_layout,tv_subtitle,toolbar_return_iv,"车损历史","");

        // carNumber must be read before the first queryVDHistory call, because every request sends
        // it.
        carNumber = getIntent().getStringExtra("carNumber");
        XrecyclerViewConfigurationUtils.XrecyclerVertical(xrRecyclerView,VDHistoryCarActivity.this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        intAdapter();
        // The first load runs as a refresh, so its page replaces the adapter data and the paging
        // counters start from zero.
        queryVDHistory(true);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public CarPatroPresenter bindPresenter() {
        return new CarPatroPresenter(this);
    }

    String carNumber;

    private void intAdapter() {
        orderListAdpter = new VDHistoryAdapter(R.layout.moudle_vdhistory_item);
        xrRecyclerView.setAdapter(orderListAdpter);
        // Pull-to-refresh leaves pageNum alone because a refresh request always asks for page 1.
        swipeLayout.setOnRefreshListener(() -> {
            // pageNum and currentSize are reset only once the refresh succeeds.
            isRefresh = true;
            queryVDHistory(true);
        });
        orderListAdpter.setLoadMoreView(new CustomLoadMoreView());
        orderListAdpter.setOnLoadMoreListener(() -> {
            // pageNum is raised before the request, so after page 1 the next load-more asks for
            // page 2.
            pageNum++;
            isRefresh = false;
            queryVDHistory(false);
        },xrRecyclerView);
    }

    private void queryVDHistory(boolean isRefresh){
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("carNumber",carNumber);
        map.putStringParam("pageSize", String.valueOf(pageSize));
        // With pageSize 10, a refresh sends pageNum 1 whatever pageNum holds, and a load-more
        // after two pages sends 3.
        map.putStringParam("pageNum", String.valueOf(isRefresh ? 1 : pageNum));
        getPresenter().getLossList(map.toMap(), new ResultCallback<VDHistoryBean>() {
            @Override
            public void onSuccess(VDHistoryBean s, int tag) {
                KLog.e("===1",isRefresh+"");
                // total is overwritten by every response, so the end-of-list test always uses the
                // server's latest count.
                total = s.getTotal();
                // The reset must come before setData. For example, after three pages currentSize
                // is 30; a successful refresh sets it to 0, and setData then adds only the new
                // page's size.
                if(isRefresh){
                    pageNum = 1;
                    currentSize = 0;
                }
                setData(isRefresh,s);
                if(isRefresh){
                    KLog.e("===2",isRefresh+"=="+currentSize);
                    // After a refresh, load-more is turned back on and the swipe spinner is
                    // stopped, whether or not more pages remain.
                    orderListAdpter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                }

            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(VDHistoryCarActivity.this, error);
                if(isRefresh){
                    orderListAdpter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                }else{
                    // Undoing the increment makes the next load-more ask for the same page again
                    // instead of skipping it.
                    pageNum--;
                    orderListAdpter.loadMoreFail();
                }
            }
        });
    }
    private void setData(boolean isRefresh, VDHistoryBean orderListBean){
        // The page size comes from the bean's getSize(), not from the list length, and it is added
        // even on a refresh.
        int size = orderListBean.getSize();
        KLog.e("===5",currentSize+"=="+total);
        currentSize = currentSize+size;
        KLog.e("===6",currentSize+"=="+total);
        if (isRefresh) {
            // An empty first page clears the adapter and shows the empty view in place of stale
            // rows.
            if (orderListBean.getList().size()==0) {
                orderListAdpter.setNewData(null);
                orderListAdpter.setEmptyView(notDataView());
            } else {
                orderListAdpter.setNewData(orderListBean.getList());
            }
        } else {
            // A load-more page is appended only when getSize() reports rows.
            if (size > 0) {
                orderListAdpter.addData(orderListBean.getList());
            }
        }
        KLog.e("===4",currentSize+"=="+total);
        // With total 25 and pageSize 10, pages 1 and 2 give currentSize 20, which is below 25, so
        // loadMoreComplete runs. Page 3 adds 5, reaching 25, so loadMoreEnd runs and load-more
        // stops.
        if (currentSize >= total) {
            orderListAdpter.loadMoreEnd(isRefresh);
        } else {
            orderListAdpter.loadMoreComplete();
        }
    }

    private View notDataView() {
        // The view is inflated against the list's parent without being attached, so it gets that
        // parent's layout params and the adapter can place it itself.
        View view = LayoutInflater.from(VDHistoryCarActivity.this).inflate(R.layout.moudle_view_empty, (ViewGroup) xrRecyclerView.getParent(), false);
        return view;
    }
}
