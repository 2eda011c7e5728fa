/*
 * Shows a paged list of past orders, filtered by car id and by a car number or a typed search key.
 * Tapping a row opens its order detail. Pressing a row's link button links that order to the loss
 * order passed in. initView reads the intent extras, builds the footer and list, and requests page
 * 1. Load-more and the search action both go through queryOrderListByKey, whose callbacks share
 * pageNum, total and mData with the loading listener. relationOrder sends the chosen order id
 * together with lossId and closes the screen on success.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.garteno.drivermanager.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：
 * 1.历史订单列表
 * 2.点击条目上的关联按钮时关联订单
 */

public class HistoryOrderListActivity extends BaseActivity<OrderListPresenter> implements View.OnClickListener, OrderListAdapter.OnNetPointClickListener {

    /**
     * These view fields are filled by the generated view binder and set to null again by its
     * unbind.
     */
    ImageView iv_goback;
    TextView iv_title;
    Button btn_search_cancle;
    LinearLayout search_layout;
    XRecyclerView tasktype_recyclerview;
    LinearLayout droplayout;
    EditText tv_activity_net_search_content;


    private OrderListAdapter mAdapter;

    private TextView mFooterText;
    private ProgressBar mFooterProgress;
    /**
     * One-based page index: raised before each load-more, reset to 1 by a search, and lowered
     * again when a load-more fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Order count reported by the server. Paging stops once mData holds at least this many rows.
     */
    private int total = 0;
    private View mFooterView;
    /**
     * The single list the adapter renders. Each page is appended to it, and a new search clears it
     * first.
     */
    private List<OrderListBean.ListBean> mData = new ArrayList<>();
    private MyFooterViewCallBack myFooterViewCallBack;
    private ArrayList<String> listData;
    /**
     * Stays empty until the user searches. While it is empty, carNumber is sent as the keys
     * parameter instead.
     */
    private String key = "";
    private String lossId = "";
    /**
     * Passed to the adapter when it is created.
     */
    private String activitytype = "";
    private String carid = "";
    private String carNumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_carplace_layout;
    }

    @Override
    public void initView() {
        // getStringExtra returns null for a missing extra; carid and the key fallback are tested
        // with TextUtils.isEmpty, which accepts null.
        activitytype = getIntent().getStringExtra("activitytype");
        lossId = getIntent().getStringExtra("lossId");
        carid = getIntent().getStringExtra("carid");
        carNumber = getIntent().getStringExtra("carNumber");

        // Both the drop-down area and the search bar start hidden.
        droplayout.setVisibility(View.GONE);
        search_layout.setVisibility(View.GONE);
        btn_search_cancle.setOnClickListener(this);
        iv_goback.setOnClickListener(this);
        //标题
        iv_title.setText("历史订单");
        tv_activity_net_search_content.setHint("请输入车牌号,客户姓名或手机号搜索");

        //foot
        mFooterView = View.inflate(this, R.layout.moudle_view_footer, null);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(R.id.listview_foot_text);
        //自定义LoadingMoreFooter
        myFooterViewCallBack = new MyFooterViewCallBack();
        // The footer's look is driven by the MyFooterViewCallBack methods below.
        tasktype_recyclerview.setFootView(mFooterView, myFooterViewCallBack);


        tasktype_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {

                // Example with total 25 and pageSize 10: after pages 1 and 2, mData holds 20,
                // which is below 25, so page 3 is requested; at 25 rows the list is marked as
                // having no more.
                if (mData.size() >= total) {
                    tasktype_recyclerview.setNoMore(true);
                } else {
                    pageNum++;
                    queryOrderListByKey(false);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        tasktype_recyclerview.setLayoutManager(layoutManager);
        // Only load-more paging is enabled.
        tasktype_recyclerview.setPullRefreshEnabled(false);
        tasktype_recyclerview.setLoadingMoreEnabled(true);
        mAdapter = new OrderListAdapter(mData, this, activitytype);
        tasktype_recyclerview.setAdapter(mAdapter);
        mAdapter.setOnNetPointClickListener(this);
        mAdapter.setClickCallBack(new OrderListAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(int pos) {
                //条目点击事件
                Intent orderintent = new Intent(HistoryOrderListActivity.this, OrderDetailActivity.class);
                // The order id is passed as a string extra named orderid.
                orderintent.putExtra("orderid", String.valueOf(mData.get(pos).id));

                startActivity(orderintent);
            }
        });
        // First request; nothing needs clearing because mData is still empty.
        queryOrderListByKey(false);

        tv_activity_net_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideIputKeyboard(HistoryOrderListActivity.this);
                    key = tv_activity_net_search_content.getText().toString().trim();
                    // A new search restarts at page 1 with isClear true, so its results replace
                    // the rows already shown.
                    pageNum = 1;
                    queryOrderListByKey(true);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Requests page pageNum. isClear true replaces mData with the response; false appends it for
     * load-more.
     */
    private void queryOrderListByKey(boolean isClear) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("pageNum", pageNum + "");
        map.putStringParam("pageSize", pageSize + "");
        if (!TextUtils.isEmpty(carid)) {
            map.putStringParam("carId", carid);
        }
        // A typed search key replaces the car number that the screen was opened with.
        map.putStringParam("keys", TextUtils.isEmpty(key) ? carNumber : key);
        getPresenter().GetOrderList(map.toMap(), new ResultCallback<OrderListBean>() {
            @Override
            public void onSuccess(OrderListBean orderListBean, int tag) {
                // isClear is captured from the enclosing call, so each callback knows whether its
                // own request was a fresh search.
                if (isClear) {
                    mData.clear();
                }
                // A null response leaves both the rows and total unchanged.
                if (orderListBean != null) {
                    mData.addAll(orderListBean.list);
                    total = orderListBean.total;
                }
                // Creates the adapter only if none exists; otherwise it redraws the shared mData
                // list.
                if (mAdapter == null) {
                    mAdapter = new OrderListAdapter(mData, HistoryOrderListActivity.this, activitytype);
                    mAdapter.setOnNetPointClickListener(HistoryOrderListActivity.this);
                    tasktype_recyclerview.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // Same end-of-data test as onLoadMore. setNoMore shows the no-more footer, while
                // loadMoreComplete ends the current load so a further one can start.
                if (mData.size() >= total) {
                    tasktype_recyclerview.setNoMore(true);
                } else {
                    tasktype_recyclerview.loadMoreComplete();
                }
            }

            @Override
            public void onError(String error, int tag) {
                // The server's error text is shown as a toast.
                new DialogUtil().showToastNormal(HistoryOrderListActivity.this, error);
                // A failed load-more steps back so the same page is requested again.
                if (!isClear && pageNum > 1) {
                    pageNum--;
                }
                if (mAdapter == null) {
                    mAdapter = new OrderListAdapter(mData, HistoryOrderListActivity.this, activitytype);
                    mAdapter.setOnNetPointClickListener(HistoryOrderListActivity.this);
                    tasktype_recyclerview.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                // Example: if the very first load fails, mData size and total are both 0, so 0 >=
                // 0 marks the list as having no more and paging stops.
                if (mData.size() >= total) {
                    tasktype_recyclerview.setNoMore(true);
                } else {
                    tasktype_recyclerview.loadMoreComplete();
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
        // The cancel button and the back icon both close the screen.
        switch (v.getId()) {
            case R.id.btn_activity_search_cancle:
                finish();
                break;
            case R.id.iv_goback:
                finish();
                break;
        }
    }

    //自定义loadingmoreFooter
    class MyFooterViewCallBack implements CustomFooterViewCallBack {

        @Override
        public void onLoadingMore(View yourFooterView) {
            // Shows the footer with its spinner and a loading message.
            yourFooterView.setVisibility(View.VISIBLE);
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setVisibility(View.VISIBLE);
            mFooterText.setText("正在加载更多的数据");
        }

        @Override
        public void onLoadMoreComplete(View yourFooterView) {
            // Hides the whole footer between loads.
            yourFooterView.setVisibility(View.GONE);
        }

        @Override
        public void onSetNoMore(View yourFooterView, boolean noMore) {
            // When noMore is false, the footer is left as it is. When true, it shows the end
            // message without the spinner.
            if (noMore) {
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }
    }

    @Override
    public void onNetPointCallback(View view, OrderListBean.ListBean listBean, int position) {//关联订单
        // The row's order id is sent as the order to link to this loss order.
        relationOrder(String.valueOf(listBean.id));
    }


    /**
     * 关联订单
     */
    public void relationOrder(String carOrderId) {
        BaseParamMap map = new BaseParamMap();
        // lossId comes from the lossId extra read in initView.
        map.putStringParam("carOrderId", carOrderId);
        map.putStringParam("lossOrderId", lossId);
        getPresenter().RelationOrder(map.toMap(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String s, int tag) {
                new DialogUtil().showToastNormal(HistoryOrderListActivity.this, "关联成功");
                // The screen closes only on success. On failure it stays open, so the user can
                // press the link button again.
                finish();
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(HistoryOrderListActivity.this, "关联失败");
            }
        });
    }
}
