/*
 * Shows a paged list of operation records for one order in an XRecyclerView with a custom footer.
 * initView reads the order id, wires the footer and adapter, requests page 1 and only then
 * installs the loading listener. A load-more that still has rows left raises pageNum and calls
 * queryRecordlist, whose callback appends the page to datas, stores the server total and tells the
 * list whether more remain. datas is shared with the adapter, so it is changed in place and then
 * notified. MyFooterViewCallBack turns the list's loading states into footer visibility and text.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.OrderRecordBean;
import com.garteno.drivermanager.ui.apply.adapter.RecordListAdapter;
import com.garteno.drivermanager.ui.apply.presenter.RecordListPresenter;
import com.garteno.drivermanager.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderRecordActivity extends BaseActivity<RecordListPresenter> implements View.OnClickListener {

    ImageView iv_goback;

    TextView iv_title;

    TextView iv_rightMenu;

    XRecyclerView record_recyclerView;

    RecordListAdapter mRecordlistadpter;

    //---------------------footview和它的progress,text--------------
    private View mFooterView;//底部View
    private ProgressBar mFooterProgress;//底部Progressbar
    private TextView mFooterText;//底部提示文字
    //---------------------------------------------
    private MyFooterViewCallBack myFooterViewCallBack;//负责footview中progressbar,和text的显示逻辑
    /**
     * 1-based page requested next; load-more raises it before querying, and a failed load-more
     * lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Record count the server last reported; because it starts at 0, an empty first page already
     * counts as complete.
     */
    private int total = 0;
    List<OrderRecordBean.ListBean> datas = new ArrayList<>();
    String orderid = "";


    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_orderrecord_layout;
    }

    @Override
    public void initView() {
        orderid = getIntent().getStringExtra("orderId");
        iv_goback.setVisibility(View.VISIBLE);
        iv_goback.setOnClickListener(this);
        iv_title.setText("操作记录");
        mFooterView = View.inflate(this, R.layout.moudle_view_footer, null);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(R.id.listview_foot_text);

        record_recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        record_recyclerView.setPullRefreshEnabled(false);
        record_recyclerView.setLoadingMoreEnabled(true);


        mRecordlistadpter = new RecordListAdapter(datas, this);
        record_recyclerView.setAdapter(mRecordlistadpter);
        myFooterViewCallBack = new MyFooterViewCallBack();
        record_recyclerView.setFootView(mFooterView, myFooterViewCallBack);

        // The first page is fetched with isClear false since datas is still empty; the listener
        // below is attached afterwards.
        queryRecordlist(false);

        record_recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                queryRecordlist(true);
            }

            @Override
            public void onLoadMore() {
                // Asks the server only while fewer rows are held than it reported, e.g. 20 of 25
                // requests page 3, while 25 of 25 just shows the no-more footer.
                if (datas.size() >= total) {
                    record_recyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    queryRecordlist(false);
                }
            }
        });
    }


    private void queryRecordlist(final boolean isClear) {
        // pageNum, pageSize and orderid are read at call time, so the page requested is whatever
        // pageNum holds at this moment.
        getPresenter().GetRecordList(this, pageNum, pageSize, orderid, 68, new ResultCallback<OrderRecordBean>() {
            @Override
            public void onSuccess(OrderRecordBean data, int tag) {
                // The binder's unbind sets this field to null, so a reply arriving after unbinding
                // skips all list updates.
                if (record_recyclerView != null) {
                    if (isClear) {
                        datas.clear();
                    }
                    if (data != null) {
                        datas.addAll(data.list);
                        // When data is null nothing is appended and the previous total is kept.
                        total = data.total;
                    }
                    if (mRecordlistadpter == null) {
                        mRecordlistadpter = new RecordListAdapter(datas, OrderRecordActivity.this);
                        record_recyclerView.setAdapter(mRecordlistadpter);
                    } else {
                        mRecordlistadpter.notifyDataSetChanged();
                    }
                    // Worked case with total 25: pages 1 and 2 leave 10 and 20 rows and just end
                    // the load, while page 3 reaches 25 and switches the footer to no more.
                    if (datas.size() >= total) {
                        record_recyclerView.setNoMore(true);
                    } else {
                        record_recyclerView.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(String errorMsg, int tag) {
                new DialogUtil().showToastNormal(OrderRecordActivity.this, errorMsg);
                // Undoes the increment of a failed load-more so the next scroll asks for the same
                // page again, e.g. page 3 fails, pageNum returns to 2 and the retry requests 3.
                if (!isClear && pageNum > 1) {
                    pageNum--;
                }
                if (record_recyclerView != null) {
                    if (mRecordlistadpter == null) {
                        mRecordlistadpter = new RecordListAdapter(datas, OrderRecordActivity.this);
                        record_recyclerView.setAdapter(mRecordlistadpter);
                    } else {
                        mRecordlistadpter.notifyDataSetChanged();
                    }
                    // Same end-of-list check as on success, so the footer leaves its loading state
                    // even when nothing new arrived.
                    if (datas.size() >= total) {
                        record_recyclerView.setNoMore(true);
                    } else {
                        record_recyclerView.loadMoreComplete();
                    }
                }
            }
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {


    }

    @Override
    public RecordListPresenter bindPresenter() {
        return new RecordListPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback://返回
                finish();
                break;
        }
    }

    /**
     * Footer states driven by XRecyclerView: loading shows progress bar and text, completion hides
     * the whole footer, and no-more shows only the text.
     */
    class MyFooterViewCallBack implements CustomFooterViewCallBack {
        @Override
        public void onLoadingMore(View yourFooterView) {
            //正在加载更多
            yourFooterView.setVisibility(View.VISIBLE);
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setVisibility(View.VISIBLE);
            mFooterText.setText("正在加载更多的数据");
        }

        @Override
        public void onLoadMoreComplete(View yourFooterView) {
            //加载更多完成  使footview隐藏
            yourFooterView.setVisibility(View.GONE);
        }

        /**
         * noMore false leaves the footer as it is; onLoadingMore brings back the progress bar
         * hidden here.
         */
        @Override
        public void onSetNoMore(View yourFooterView, boolean noMore) {
            //若没有更多数据
            if (noMore) {
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }
    }
}
