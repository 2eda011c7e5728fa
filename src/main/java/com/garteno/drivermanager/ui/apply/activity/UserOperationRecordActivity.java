/*
 * Shows a paged list of operation records for one order, with the order id taken from the intent
 * extra "orderid". getData requests one page of pageSize records from customerOptRecords on an IO
 * thread and handles the reply on the main thread. Results are added to stringList, the list the
 * adapter was built on, and total decides whether more pages can be loaded. Pull-to-refresh asks
 * for page 1 and replaces the list; load-more asks for the next page and steps pageNum back if the
 * request fails.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.BaseResultEntity;
import com.garteno.drivermanager.api.retrofit.BaseObserver;
import com.garteno.drivermanager.api.retrofit.RetrofitFactory;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.OrderRecordBean;
import com.garteno.drivermanager.ui.apply.adapter.UserOperationRecordAdapter;
import com.garteno.drivermanager.ui.apply.presenter.UserOperationRecordPresenter;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.StringUtils;
import com.garteno.drivermanager.utils.XrecyclerViewConfigurationUtils;
import com.garteno.drivermanager.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserOperationRecordActivity extends BaseActivity {


    TextView toolbarRightTv;
    AppCompatImageButton toolbarReturnIv;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    RecyclerView xrRecyclerView;
    SwipeRefreshLayout swipeLayout;
    TextView tvSubtitle;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    EditText editText;
    ImageView ivClear;
    AppBarLayout appBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields through UserOperationRecordActivity$$ViewBinder after
        // super.onCreate returns; before that every view field is null.
        ButterKnife.bind(this);
    }


    /**
     * The adapter holds this same list object, so responses clear it and add to it in place and
     * then notify the adapter; assigning a new list would leave the adapter showing the old one.
     */
    private List<OrderRecordBean.ListBean> stringList = new ArrayList<>();
    UserOperationRecordAdapter userOperationRecordAdapter;
    boolean isRefresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_useroperation_record;
    }

    /**
     * Stays empty when the extra is missing or empty, and is then sent as an empty orderId.
     */
    private String orderId = "";
    /**
     * Page numbers start at 1; pageNum is the last page requested, and each request asks for
     * pageSize records.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set from each successful response; compared with the list size to decide whether load-more
     * has reached the end.
     */
    private int total = 0;


    @Override
    protected void initView() {
        // Has to run before getData because the request reads orderId.
        initIntent();
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, "用户操作记录", "订单详情");

        XrecyclerViewConfigurationUtils.XrecyclerVertical(xrRecyclerView, this);
        // Spinner colour with red 47, green 223 and blue 189.
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The request starts before initAdapter, but its reply is delivered through the main
        // thread's queue after initView returns, so the adapter exists by then; onSuccees also
        // creates one if it does not.
        getData(true);
        initAdapter();
    }

    private void initIntent() {
        if (!StringUtils.isEmpty(getIntent().getStringExtra("orderid"))) {
            orderId = getIntent().getStringExtra("orderid");
        }
    }

    private void initAdapter() {
        // Built on stringList itself rather than a copy, so later in-place changes to the list
        // show up in the adapter.
        userOperationRecordAdapter = new UserOperationRecordAdapter(R.layout.moudle_item_useroperation_record, stringList, this);
        xrRecyclerView.setAdapter(userOperationRecordAdapter);
        swipeLayout.setOnRefreshListener(() -> {
            // Refresh asks for page 1; pageNum goes back to 1 only once it succeeds. The argument
            // passed to getData, not the field, decides whether the list is cleared.
            isRefresh = true;
            getData(true);
        });
        userOperationRecordAdapter.setLoadMoreView(new CustomLoadMoreView());
        userOperationRecordAdapter.setOnLoadMoreListener(() -> {
            // pageNum goes up before the request; for example, with two pages loaded it becomes 3
            // and page 3 is requested, and if that fails onFailure sets it back to 2.
            pageNum++;
            isRefresh = false;
            getData(false);
        }, xrRecyclerView);


    }

    @Override
    public UserOperationRecordPresenter bindPresenter() {
        return new UserOperationRecordPresenter(this);
    }


    /**
     * The isRefresh parameter hides the field of the same name, and the observer below reads this
     * parameter.
     */
    private void getData(boolean isRefresh) {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("orderId", orderId);
        paramMap.putStringParam("pageSize", pageSize + "");
        // A refresh always sends "1"; a load-more sends the current pageNum, for example "3".
        paramMap.putStringParam("pageNum", (isRefresh ? 1 : pageNum) + "");
        // Each call replaces mSubscription, so only the most recent request is kept there.
        this.mSubscription = RetrofitFactory.INSTANCE.getAPI().customerOptRecords(paramMap.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<OrderRecordBean>(this, true) {
                    @Override
                    protected void onSuccees(BaseResultEntity<OrderRecordBean> t) throws Exception {
                        // A refresh resets pageNum and empties the list before adding page 1, so
                        // after three pages of 10 a refresh leaves 10 items.
                        if (isRefresh) {
                            pageNum = 1;
                            stringList.clear();
                        }

                        // With no data in the reply, the list and total stay as they were.
                        if (t.getData() != null) {
                            stringList.addAll(t.getData().list);
                            total = t.getData().total;
                        }

                        if (userOperationRecordAdapter == null) {
                            userOperationRecordAdapter = new UserOperationRecordAdapter(R.layout.moudle_item_useroperation_record, stringList, UserOperationRecordActivity.this);
                            xrRecyclerView.setAdapter(userOperationRecordAdapter);
                        } else {
                            userOperationRecordAdapter.notifyDataSetChanged();
                        }
                        // With total 23 and pages of 10, sizes 10 and 20 keep load-more open and
                        // 23 ends it; if the first reply has no data, 0 >= 0 ends it at once.
                        if (stringList.size() >= total) {
                            userOperationRecordAdapter.loadMoreEnd();
                        } else {
                            userOperationRecordAdapter.loadMoreComplete();
                        }

                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        super.onFailure(e, isNetWorkError);
                        // A failed refresh turns load-more back on and stops the spinner; a failed
                        // load-more steps pageNum back and marks the load as failed so it can be
                        // tried again.
                        if (isRefresh) {
                            userOperationRecordAdapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        } else {
                            pageNum--;
                            userOperationRecordAdapter.loadMoreFail();
                        }
                    }
                });

    }


    private void setData(boolean isRefresh, OrderRecordBean orderRecordBean) {
        // Reads size from the bean; a later page adds its records only when size is above zero.
        int size = orderRecordBean.size;
        if (isRefresh) {
            // An empty first page clears the adapter and installs the empty view before the list
            // is set.
            if (orderRecordBean.list.size() == 0) {
                userOperationRecordAdapter.setNewData(null);
                userOperationRecordAdapter.setEmptyView(notDataView());
            }
            userOperationRecordAdapter.setNewData(orderRecordBean.list);
        } else {
            if (size > 0) {
                userOperationRecordAdapter.addData(orderRecordBean.list);
            }
        }
        if (userOperationRecordAdapter.getItemCount() < total) {
            userOperationRecordAdapter.loadMoreEnd(isRefresh);
        } else {
            userOperationRecordAdapter.loadMoreComplete();
        }
    }


    /**
     * 没数据的时候
     */
    private View notDataView() {
        // The parent is passed only to size the view from its layout parameters; attachToRoot is
        // false, so whoever sets it as the empty view attaches it.
        View view = LayoutInflater.from(this).inflate(R.layout.moudle_view_empty, (ViewGroup) xrRecyclerView.getParent(), false);
        return view;
    }


}
