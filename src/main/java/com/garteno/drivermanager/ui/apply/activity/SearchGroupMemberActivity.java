/*
 * Searches members of a work group by real name and shows the matches as a paged XRecyclerView
 * list with a custom footer. initView reads workOrderId, the group id and type from the intent,
 * builds the adapter over goupmemberlist and loads page 1. An IME search action restarts from page
 * 1 with the typed name, and each load-more that still has rows left fetches the next page.
 * GetTranUserList builds the query parameters, and its callback appends results, updates total and
 * sets the footer state. The adapter shares goupmemberlist, so the list is changed in place and
 * then notified.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.adapter.TranSearchtAdapter;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.GroupMemberBean;
import com.garteno.drivermanager.ui.task.presenter.GiveTaskListPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchGroupMemberActivity extends BaseActivity<GiveTaskListPresenter> implements View.OnClickListener, TextView.OnEditorActionListener {

    //--------------view--------------
    XRecyclerView groupmember_recyclerview;

    Button btn_search_cancle;

    EditText tv_activity_net_search_content;

    //------适配器
    private TranSearchtAdapter groupAdapter;

    //---------footview和它的progress,text--------------
    private View mFooterView;//底部View
    private ProgressBar mFooterProgress;//底部Progressbar
    private TextView mFooterText;//底部提示文字
    //---------------------------------------------
    private GroupMemberBean groupmemberbean = new GroupMemberBean();
    private MyFooterViewCallBack myFooterViewCallBack;//负责footview中progressbar,和text的显示逻辑
    /**
     * Read from the intent with default 0 and handed unchanged to the adapter.
     */
    private int type;
    private List<GroupMemberBean.ListBean> goupmemberlist = new ArrayList<>();
    /**
     * Last text submitted through the search key; it is sent as realName with every page request,
     * so paging stays within the current search.
     */
    private String realname = "";
    private String workOrderId = "";
    private String workGroupId = "";
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Member count the server last reported; while it is 0, an empty list already counts as
     * complete.
     */
    private int total = 0;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_search_groupmember_layout;
    }

    @Override
    public void initView() {
        workOrderId = getIntent().getStringExtra("workOrderId");
        workGroupId = getIntent().getStringExtra("workGroupId");
        type = getIntent().getIntExtra("type", 0);

        mFooterView = View.inflate(this, R.layout.moudle_view_footer, null);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(R.id.listview_foot_text);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        groupmember_recyclerview.setLayoutManager(linearLayoutManager);
        groupmember_recyclerview.setLoadingMoreEnabled(true);
        groupmember_recyclerview.setPullRefreshEnabled(false);
        btn_search_cancle.setOnClickListener(this);
        tv_activity_net_search_content.setOnEditorActionListener(this);

        // workOrderId and type are fixed for the adapter at creation, using the intent values read
        // above.
        groupAdapter = new TranSearchtAdapter(goupmemberlist, this, workOrderId, type, null);
        groupmember_recyclerview.setAdapter(groupAdapter);
        myFooterViewCallBack = new MyFooterViewCallBack();
        groupmember_recyclerview.setFootView(mFooterView, myFooterViewCallBack);

        groupmember_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                GetTranUserList(true);
            }

            @Override
            public void onLoadMore() {
                // Another page is requested only while fewer members are held than total, e.g. 10
                // of 12 asks for page 2, while 12 of 12 shows the no-more footer.
                if (goupmemberlist.size() >= total) {
                    groupmember_recyclerview.setNoMore(true);
                } else {
                    pageNum++;
                    GetTranUserList(false);
                }
            }
        });

        // The initial load runs after the listener is set, with isclear false because the list is
        // still empty.
        GetTranUserList(false);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {
    }

    @Override
    public GiveTaskListPresenter bindPresenter() {
        return new GiveTaskListPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activity_search_cancle:
                finish();
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a query, yet true is returned for every action, so the
        // event is always consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Clears first and passes isclear true so results of the old search are not merged
            // with the new one.
            goupmemberlist.clear();
            realname = tv_activity_net_search_content.getText().toString();
            pageNum = 1;
            GetTranUserList(true);
        }
        return true;
    }

    public void GetTranUserList(final boolean isclear) {
        BaseParamMap param = new BaseParamMap();
        // An explicit group id from the intent wins; otherwise the id held by CacheInfo is sent.
        if (!TextUtils.isEmpty(workGroupId)) {
            param.putStringParam("groupId", workGroupId);
        } else {
            String GroupID = CacheInfo.getGroupID();
            param.putStringParam("groupId", GroupID);
        }
        param.putStringParam("realName", realname);
        // Paging values go as strings, e.g. page 2 of size 10 sends pageNum "2" and pageSize "10".
        param.putStringParam("pageNum", String.valueOf(pageNum));
        param.putStringParam("pageSize", String.valueOf(pageSize));
        getPresenter().GiveTask(param.toMap(), new ResultCallback<GroupMemberBean>() {
            @Override
            public void onSuccess(GroupMemberBean data, int tag) {
                groupmemberbean = data;
                if (isclear) {
                    goupmemberlist.clear();
                }
                // A null reply appends nothing and keeps the previous total.
                if (groupmemberbean != null) {
                    goupmemberlist.addAll(groupmemberbean.list);
                    total = groupmemberbean.total;
                }
                if (groupAdapter == null) {
                    groupAdapter = new TranSearchtAdapter(goupmemberlist, SearchGroupMemberActivity.this, workOrderId, type, null);
                    groupmember_recyclerview.setAdapter(groupAdapter);
                } else {
                    groupAdapter.notifyDataSetChanged();
                }
                // With total 12 and pageSize 10, page 1 leaves 10 rows and ends the load, and page
                // 2 brings 12 and sets no more.
                if (goupmemberlist.size() >= total) {
                    groupmember_recyclerview.setNoMore(true);
                } else {
                    groupmember_recyclerview.loadMoreComplete();
                }
                // Also ends any refresh state; only the success path calls this.
                groupmember_recyclerview.refreshComplete();
            }

            @Override
            public void onError(String errorMsg, int tag) {
                new DialogUtil().showToastNormal(SearchGroupMemberActivity.this, errorMsg);
                // Rolls back a failed load-more so the next scroll retries the same page; failed
                // searches and page 1 keep pageNum unchanged.
                if (!isclear && pageNum > 1) {
                    pageNum--;
                }
                if (groupAdapter == null) {
                    groupAdapter = new TranSearchtAdapter(goupmemberlist, SearchGroupMemberActivity.this, workOrderId, type, null);
                    groupmember_recyclerview.setAdapter(groupAdapter);
                } else {
                    groupAdapter.notifyDataSetChanged();
                }
                // Repeats the end-of-list check so the footer leaves its loading state after a
                // failure too.
                if (goupmemberlist.size() >= total) {
                    groupmember_recyclerview.setNoMore(true);
                } else {
                    groupmember_recyclerview.loadMoreComplete();
                }
            }
        });
    }


    /**
     * Maps XRecyclerView's footer events to views: loading shows progress bar and text, completion
     * hides the footer, and no-more shows only the text with the progress bar gone.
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
