/*
 * Lets the user pick a charging station near the cached location and returns it to the caller.
 * initView sets up a paged XRecyclerView. The first request loads page one, pull-to-refresh
 * reloads from page one, and scrolling to the end asks for the next page until the loaded count
 * reaches the server's total. Requests go through the presenter. Both result callbacks update the
 * shared list, total and page number, then tell the list whether more pages remain. Picking a
 * station finishes the activity with result code 1 and the station under the extra "chargestite".
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.ChargeStationBean;
import com.garteno.drivermanager.ui.apply.adapter.CarChargeStiteAdapter;
import com.garteno.drivermanager.ui.apply.presenter.ChooseCarRoomPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择充电站
 */
public class ChooseChargeStiteActivity extends BaseActivity<ChooseCarRoomPresenter> implements View.OnClickListener, CarChargeStiteAdapter.OnNetPointClickListener {

    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    XRecyclerView xRecyclerView;

    /**
     * Read from the intent with a default of 0, and used only to construct the adapter.
     */
    private int type=0;
    private int pageNum = 1;
    /**
     * Sent with every request. Together with total it decides when paging stops.
     */
    private int pageSize = 10;
    /**
     * The total reported by the last successful non-null response, and 0 until then.
     */
    private int total = 0;
    private String key = "";
    private String carid = "";
    /**
     * This is the same list the adapter holds. It is changed in place and followed by
     * notifyDataSetChanged, rather than being replaced.
     */
    private List<ChargeStationBean.ListBean> mlist = new ArrayList<>();
    private CarChargeStiteAdapter adapter;
    private View mFooterView;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private MyFooterViewCallBack myFooterViewCallBack;   //footView的回调类

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_choosechargestite;
    }

    @Override
    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        carid = getIntent().getStringExtra("carid");

        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "充电站", "充电站");
        // Inflated without a parent, because XRecyclerView attaches it as its footer.
        mFooterView = View.inflate(this, R.layout.moudle_view_footer, null);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(R.id.listview_foot_text);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        // The adapter is created here, so by the time a response arrives it is non-null and the
        // callbacks take their notifyDataSetChanged branch.
        adapter = new CarChargeStiteAdapter(this, mlist, type);
        xRecyclerView.setAdapter(adapter);
        myFooterViewCallBack = new MyFooterViewCallBack();
        xRecyclerView.setFootView(mFooterView, myFooterViewCallBack);
        adapter.setClickCallBack(new CarChargeStiteAdapter.ItemClickCallBack() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes mlist directly, so adapter positions must line up with the list.
                Intent stiteintent = new Intent();
                stiteintent.putExtra("chargestite", mlist.get(pos));
                setResult(1, stiteintent);
                finish();

            }
        });
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page is reset before the request. The old rows stay in the list until the
                // success callback clears it for the returned page one.
                pageNum = 1;
                queryNetPointListByKey(true);

            }

            @Override
            public void onLoadMore() {
                // Example: total is 23 and the page size is 10. After pages 1 and 2 the list holds
                // 20, which is below 23, so page 3 is requested. Once page 3 brings the count to
                // 23, no more requests are made.
                if (mlist.size() >= total) {
                    xRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    queryNetPointListByKey(false);
                }

            }
        });
        // The first load passes isClear as false, which is harmless because the list starts empty.
        queryNetPointListByKey(false);

    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public ChooseCarRoomPresenter bindPresenter() {
        return new ChooseCarRoomPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Closes the picker without setting a result.
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public void onNetPointCallback(View view, ChargeStationBean.ListBean listBean, int position) {
        Intent stiteintent = new Intent();
        stiteintent.putExtra("chargestite", listBean);
        setResult(1, stiteintent);
        finish();
    }

    private void queryNetPointListByKey(boolean isClear) {
        // Location and city are read from the cache on every call, so each page and each refresh
        // uses their current values.
        String latitude = CacheInfo.getLatitude();
        String longitude = CacheInfo.getLongitude();
        String cityno = CacheInfo.getCityCode();
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("latitude", latitude);
        map.putStringParam("longitude", longitude);
        map.putStringParam("pageNum", pageNum + "");
        map.putStringParam("pageSize", pageSize + "");
        map.putStringParam("cityNo", cityno);
        // 97 is passed through as the request tag. isClear is captured by the callback and decides
        // whether the list is cleared before adding rows.
        getPresenter().getCarchargestations(map.toMap(), 97, new ResultCallback<ChargeStationBean>() {
            @Override
            public void onSuccess(ChargeStationBean s, int tag) {
                // Skips all list work once unbind has set the view fields to null, so a late
                // response does not touch a released list.
                if (xRecyclerView != null) {
                    if (isClear) {
                        mlist.clear();
                    }
                    // A null body leaves both the list and total unchanged.
                    if (s != null) {

                        mlist.addAll(s.getList());
                        total = s.getTotal();
                    }
                    if (adapter == null) {
                        adapter = new CarChargeStiteAdapter(ChooseChargeStiteActivity.this, mlist, type);
                        adapter.setOnNetPointClickListener(ChooseChargeStiteActivity.this);
                        xRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // If the count has reached total, the list is marked as having no more data
                    // and shows the no-more footer. Otherwise only the load-more state is ended.
                    if (mlist.size() >= total) {
                        xRecyclerView.setNoMore(true);
                    } else {
                        xRecyclerView.loadMoreComplete();
                    }
                    // Called in every case, so the refresh header stops even after a load-more
                    // response.
                    xRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onError(String error, int tag) {
                // The error message is shown even when the view fields have been cleared.
                new DialogUtil().showToastNormal(ChooseChargeStiteActivity.this, error);
                // A failed refresh empties the list. A failed later page steps pageNum back so the
                // next load-more asks for that page again. For example, if page 3 fails, pageNum
                // returns to 2 and the next scroll requests page 3 again. pageNum is never stepped
                // below 1.
                if (isClear) {
                    mlist.clear();
                } else if (pageNum > 1) {
                    pageNum--;
                }
                if (xRecyclerView != null) {
                    if (adapter == null) {
                        adapter = new CarChargeStiteAdapter(ChooseChargeStiteActivity.this, mlist, type);
                        adapter.setOnNetPointClickListener(ChooseChargeStiteActivity.this);
                        xRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    if (mlist.size() >= total) {
                        xRecyclerView.setNoMore(true);
                    } else {
                        xRecyclerView.loadMoreComplete();

                    }
                    // As on success, both the refresh and load-more states are ended.
                    xRecyclerView.refreshComplete();
                }
            }
        });
    }

    /**
     * Drives the custom footer through XRecyclerView's loading states, using the progress bar and
     * text that initView looked up.
     */
    class MyFooterViewCallBack implements CustomFooterViewCallBack {

        @Override
        public void onLoadingMore(View yourFooterView) {
            yourFooterView.setVisibility(View.VISIBLE);
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setVisibility(View.VISIBLE);
            // Both the progress bar and the text are made visible, because onSetNoMore may have
            // hidden the progress bar earlier.
            mFooterText.setText("正在加载更多的数据");
        }

        @Override
        public void onLoadMoreComplete(View yourFooterView) {
            // Hides the whole footer, including its progress bar and text.
            yourFooterView.setVisibility(View.GONE);
        }

        @Override
        public void onSetNoMore(View yourFooterView, boolean noMore) {
            // When noMore is false, the footer is left as it is.
            if (noMore) {
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }
    }
}
