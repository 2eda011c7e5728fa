/*
 * Shows one car's paged history in a RecyclerView with pull-to-refresh and load-more, using a
 * title and car number taken from the intent. Both gestures call queryVDHistory, which sends
 * carId, pageSize and a page number to the presenter. The callback stores total, resets the
 * counters after a successful refresh and passes the page to setData. pageNum, currentSize and
 * total are shared by the listeners and the callback: setData adds each page's size to currentSize
 * and ends load-more once that reaches total.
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
import com.garteno.drivermanager.bean.UpDownLineBean;
import com.garteno.drivermanager.ui.apply.adapter.UpDownLineAdapter;
import com.garteno.drivermanager.ui.task.presenter.CarPatroPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.XrecyclerViewConfigurationUtils;
import com.garteno.drivermanager.view.CustomLoadMoreView;

public class UpDownLineActivity extends BasePhotoActivity<CarPatroPresenter> {
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    RecyclerView xrRecyclerView;
    SwipeRefreshLayout swipeLayout;
    String carNumber;
    String carId;
    String title;
    UpDownLineAdapter orderListAdpter;
    /**
     * The request's page number is 1-based. A successful queryVDHistory(true) resets it to 1, and
     * load-more increments it before asking.
     */
    private int pageNum = 1;
    /**
     * Fixed page size, sent as a string with every request.
     */
    private int pageSize = 10;
    boolean isRefresh = true;
    /**
     * Item count reported by the server, overwritten by every successful response.
     */
    private int total=0;
    /**
     * Items received since the last successful refresh, summed from each response's getSize().
     */
    private int currentSize=0;

    @Override
    public int getLayoutId() {
        return R.layout.module_activity_up_down_line;
    }

    @Override
    public void initView() {
        carNumber=getIntent().getStringExtra("carNumber");
        title=getIntent().getStringExtra("title");
        carId=getIntent().getStringExtra("carId");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, title, carNumber);
        XrecyclerViewConfigurationUtils.XrecyclerVertical(xrRecyclerView, this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The adapter must exist before the first query, because the callback writes into
        // orderListAdpter.
        intAdapter();
        queryVDHistory(true);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }


    private void intAdapter() {
        orderListAdpter = new UpDownLineAdapter(R.layout.moudle_activity_updownline_item,title);
        xrRecyclerView.setAdapter(orderListAdpter);
        swipeLayout.setOnRefreshListener(() -> {
            // pageNum and currentSize are reset only once the refresh succeeds.
            isRefresh = true;
            queryVDHistory(true);
        });
        orderListAdpter.setLoadMoreView(new CustomLoadMoreView());
        orderListAdpter.setOnLoadMoreListener(() -> {
            // Example: after the first page pageNum is 1, load-more makes it 2 and asks for page
            // 2; if that fails, onError steps back to 1 so the next attempt asks for 2 again.
            pageNum++;
            isRefresh = false;
            queryVDHistory(false);
        }, xrRecyclerView);
    }
    private void queryVDHistory(boolean isRefresh) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("carId", carId);
        map.putStringParam("pageSize", String.valueOf(pageSize));
        // A refresh always asks for page 1, whatever pageNum holds; pageNum itself is reset only
        // in onSuccess.
        map.putStringParam("pageNum", String.valueOf(isRefresh ? 1 : pageNum));
        getPresenter().getUpDownLineList(map.toMap(), new ResultCallback<UpDownLineBean>() {
            @Override
            public void onSuccess(UpDownLineBean s, int tag) {
                // isRefresh here is queryVDHistory's parameter captured by the callback, not the
                // field.
                KLog.e("===1", isRefresh + "");
                total=s.getTotal();
                if (isRefresh) {
                    // Reset before setData so its sum starts from zero for the new first page.
                    pageNum = 1;
                    currentSize = 0;
                }
                setData(isRefresh,s);
                if (isRefresh) {
                    KLog.e("===2", isRefresh +"=="+currentSize);
                    orderListAdpter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                }
            }
            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(UpDownLineActivity.this,error);
                // A failed refresh only stops the spinner and re-enables load-more. A failed page
                // steps pageNum back and marks the load-more footer as failed.
                if (isRefresh) {
                    orderListAdpter.setEnableLoadMore(true);
                    swipeLayout.setRefreshing(false);
                } else {
                    pageNum--;
                    orderListAdpter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Replaces the list on refresh or appends on load-more, then uses the running count to decide
     * whether more pages remain.
     */
    private void setData(boolean isRefresh, UpDownLineBean orderListBean1) {
        // The count comes from getSize(), not from the list length, and it is what currentSize
        // sums.
        int temSize = orderListBean1.getSize();
        KLog.e("===5", currentSize + "==" + total);
        currentSize += temSize;
        KLog.e("===6", currentSize + "==" + total);
        if (isRefresh) {
            if (orderListBean1.getList().size() == 0) {
                orderListAdpter.setNewData(null);
                // The empty view is set only when a refresh returns no items.
                orderListAdpter.setEmptyView(notDataView());
            } else {
                orderListAdpter.setNewData(orderListBean1.getList());
            }
        } else {
            // An empty later page adds nothing but still reaches the end check below.
            if(temSize>0){
                orderListAdpter.addData(orderListBean1.getList());
            }
        }
        KLog.e("===4", currentSize + "==" + total);
        // Example: with total 25 and pages of 10, currentSize goes 10, 20, then 25, which ends
        // load-more on the third page. With total 0 an empty refresh ends it at once, and true
        // hides the end footer, while after a later page false leaves it shown.
        if (currentSize >= total) {
            orderListAdpter.loadMoreEnd(isRefresh);
        } else {
            orderListAdpter.loadMoreComplete();
        }
    }

    private View notDataView() {
        // Inflated against the recycler's parent only for layout params and not attached, since
        // the adapter places it as its empty view.
        View view = LayoutInflater.from(this).inflate(R.layout.moudle_view_empty,
                (ViewGroup) xrRecyclerView.getParent(), false);
        return view;
    }

    @Override
    public CarPatroPresenter bindPresenter() {
        return new CarPatroPresenter(this);
    }
}
