/*
 * Lets the user search orders by keyword, page through the results, open an order, or link one to
 * the loss record whose id came in the launching intent. initView reads the intent extras, sets up
 * the list, footer and listeners, and fires the first query with an empty keyword.
 * queryOrderListByKey fetches one page through the presenter and merges it into mData, which the
 * adapter displays. pageNum, key and total are shared by the search box, the load-more listener
 * and the callbacks; together they decide which page is requested next and when the list reports
 * that nothing more is left.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.OrderListBean;
import com.garteno.drivermanager.ui.apply.adapter.OrderListAdapter;
import com.garteno.drivermanager.ui.apply.presenter.OrderListPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

public class SearchOrderListActivity extends BaseActivity<OrderListPresenter> implements View.OnClickListener, OrderListAdapter.OnNetPointClickListener {

    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;

    XRecyclerView tasktype_recyclerview;
    EditText tv_activity_net_search_content;
    LinearLayout droplayout;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppBarLayout app_bar;

    private ArrayList<String> listData;
    /**
     * A 1-based page index sent to the server. A new search resets it to 1, load-more raises it,
     * and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total match count from the last successful response. While it is still 0, load-more treats
     * the list as complete.
     */
    private int total = 0;
    /**
     * Passed to the adapter when the adapter is created. The callbacks change this list in place
     * and call notifyDataSetChanged rather than passing in a new list.
     */
    private List<OrderListBean.ListBean> mData = new ArrayList<>();

    private OrderListAdapter mAdapter;
    /**
     * Search keyword sent as keys. It stays empty until the user submits a search, so the first
     * query runs with no keyword.
     */
    private String key = "";
    /**
     * Loss record id from the intent, sent as lossOrderId when an order is linked.
     */
    private String lossId = "";
    private String activitytype = "";
    private String carid = "";

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_carplace_layout;
    }

    private View mFooterView;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private MyFooterViewCallBack myFooterViewCallBack;

    @Override
    public void initView() {
        activitytype = getIntent().getStringExtra("activitytype");
        lossId = getIntent().getStringExtra("lossId");
        // carid is optional and is only sent with a query when it is non-empty; activitytype goes
        // straight to the adapter.
        carid = getIntent().getStringExtra("carid");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout,
                tv_subtitle, toolbar_return_iv, "查订单", "查订单");
        droplayout.setVisibility(View.GONE);
        tv_activity_net_search_content.setHint("请输入车牌号,客户姓名或手机号搜索");
        // The footer is inflated with no parent and handed to the list together with the callback
        // below, which switches its progress bar and text as loading starts, ends or runs out.
        mFooterView = View.inflate(this, R.layout.moudle_view_footer, null);
        mFooterProgress = (ProgressBar)
                mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterText = (TextView)
                mFooterView.findViewById(R.id.listview_foot_text);
        myFooterViewCallBack = new MyFooterViewCallBack();
        tasktype_recyclerview.setFootView(mFooterView, myFooterViewCallBack);
        tasktype_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

                // Example with total 23: page 1 gives 10 < 23, so page 2 is requested; page 2
                // gives 20 < 23, so page 3; page 3 gives 23 >= 23, so the list is marked as having
                // no more and no further request is made.
                if (mData.size() >= total) {
                    tasktype_recyclerview.setNoMore(true);
                    return;
                } else {
                    pageNum++;
                    // isClear false appends the new page to the rows already shown.
                    queryOrderListByKey(false);
                    return;
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tasktype_recyclerview.setLayoutManager(layoutManager);
        // Pull-to-refresh is turned off, which matches the empty onRefresh above, so only
        // load-more drives paging.
        tasktype_recyclerview.setPullRefreshEnabled(false);
        tasktype_recyclerview.setLoadingMoreEnabled(true);
        mAdapter = new OrderListAdapter(mData, SearchOrderListActivity.this, activitytype);
        tasktype_recyclerview.setAdapter(mAdapter);
        mAdapter.setOnNetPointClickListener(this);
        mAdapter.setClickCallBack(new OrderListAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(int pos) {

                Intent orderintent = new Intent(SearchOrderListActivity.this, OrderDetailActivity.class);
                // The detail screen receives the tapped order's id as a string under orderid. pos
                // indexes mData, the list the adapter was built on.
                orderintent.putExtra("orderid", String.valueOf(mData.get(pos).id));
                startActivity(orderintent);
            }
        });
        if (tasktype_recyclerview != null) {
            // The first query uses page 1 and the empty key.
            queryOrderListByKey(false);
        }
        tv_activity_net_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a new search, and it returns true to
                // consume the event. Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    hideIputKeyboard(SearchOrderListActivity.this);
                    // The keyword is trimmed and paging restarts at page 1. isClear true makes the
                    // callback drop the old results before adding page 1.
                    key = tv_activity_net_search_content.getText().toString().trim();
                    pageNum = 1;
                    queryOrderListByKey(true);
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Drives the custom footer. onLoadingMore shows the progress bar and a loading message, and
     * onLoadMoreComplete hides the whole footer. onSetNoMore with true shows the footer with its
     * end-of-list text and no progress bar; with false it changes nothing.
     */
    class MyFooterViewCallBack implements CustomFooterViewCallBack {

        @Override
        public void onLoadingMore(View yourFooterView) {
            yourFooterView.setVisibility(View.VISIBLE);
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setVisibility(View.VISIBLE);
            mFooterText.setText("正在加载更多的数据");
        }

        @Override
        public void onLoadMoreComplete(View yourFooterView) {
            yourFooterView.setVisibility(View.GONE);
        }

        @Override
        public void onSetNoMore(View yourFooterView, boolean noMore) {
            if (noMore) {
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }

    }

    /**
     * Builds the request from pageNum, pageSize, key and the optional carid as they stand at call
     * time, so callers must set pageNum and key first. isClear decides whether the returned page
     * replaces mData or is appended to it.
     */
    private void queryOrderListByKey(final boolean isClear) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("pageNum", pageNum + "");
        map.putStringParam("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(carid)) {
            map.putStringParam("carId", carid);
        }
        map.putStringParam("keys", key);
        getPresenter().GetOrderList(map.toMap(), new ResultCallback<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean orderListBean, int tag) {

                // The view binder's unbind nulls this field, so a response that arrives after
                // unbinding is dropped without touching the UI.
                if (tasktype_recyclerview != null) {

                    // Old rows are cleared only when the response arrives, so they stay on screen
                    // until the new page is ready.
                    if (isClear) {
                        mData.clear();
                    }
                    // A null body adds nothing and leaves total as it was.
                    if (orderListBean != null) {
                        mData.addAll(orderListBean.list);
                        total = orderListBean.total;
                    }

                    // Creates and attaches the adapter if none exists yet. Otherwise the changes
                    // already made to mData are simply redrawn.
                    if (mAdapter == null) {
                        mAdapter = new OrderListAdapter(mData, SearchOrderListActivity.this, activitytype);
                        mAdapter.setOnNetPointClickListener(SearchOrderListActivity.this);
                        tasktype_recyclerview.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // Once every reported row is loaded, load-more is switched off. Otherwise
                    // loadMoreComplete ends the current loading state so the footer hides and the
                    // next scroll can request another page.
                    if (mData.size() >= total) {
                        tasktype_recyclerview.setNoMore(true);
                    } else {
                        tasktype_recyclerview.setNoMore(false);
                        tasktype_recyclerview.loadMoreComplete();
                    }
                }

            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(SearchOrderListActivity.this, error);
                // Undoes the increment made in onLoadMore so the failed page is requested again.
                // For example, if page 3 fails, pageNum returns to 2 and the next load-more asks
                // for 3 again. A failed new search leaves pageNum at 1 and keeps the old rows in
                // mData.
                if (!isClear && pageNum > 1) {
                    pageNum--;
                }

                if (tasktype_recyclerview != null) {

                    if (mAdapter == null) {
                        mAdapter = new OrderListAdapter(mData, SearchOrderListActivity.this, activitytype);
                        mAdapter.setOnNetPointClickListener(SearchOrderListActivity.this);
                        tasktype_recyclerview.setAdapter(mAdapter);
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                    // The same completeness check as on success, using the total from the last
                    // successful response.
                    if (mData.size() >= total) {
                        tasktype_recyclerview.setNoMore(true);
                    } else {
                        tasktype_recyclerview.loadMoreComplete();
                    }
                }
            }
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }


    @Override
    public OrderListPresenter bindPresenter() {
        return new OrderListPresenter(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the screen for the view with the cancel-button id; any other id is ignored.
            case R.id.btn_activity_search_cancle:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetPointCallback(View view, OrderListBean.ListBean listBean, int position) {
        relationOrder(String.valueOf(listBean.id));
    }

    /**
     * Links carOrderId to the loss record from the intent and sends the cached latitude and
     * longitude with it. On success it shows a toast and closes the screen; on failure it only
     * shows a toast and the user stays on the list.
     */
    public void relationOrder(String carOrderId) {
        String latitude = CacheInfo.getLatitude();
        String longitude = CacheInfo.getLongitude();
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("carOrderId", carOrderId);
        map.putStringParam("lossOrderId", lossId);
        map.putStringParam("latitude", latitude);
        map.putStringParam("longitude", longitude);
        getPresenter().RelationOrder(map.toMap(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String s, int tag) {
                new DialogUtil().showToastNormal(SearchOrderListActivity.this, "关联成功");
                finish();
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(SearchOrderListActivity.this, "关联失败");
            }
        });
    }


}
