/*
 * Shows a searchable, paged list of members of the cached group and lets the user assign the work
 * order from the intent to one of them. initView wires up the search box, the XRecyclerView with
 * its custom footer and the adapter, then requests page 1. getTranUserList builds each request
 * from the shared fields pageNum, pageSize and realname and merges the reply into goupmemberlist,
 * which the adapter holds by reference. A search or a clear resets to page 1 and replaces the
 * rows, while scrolling to the end steps pageNum and appends rows. Tapping a row's select view
 * calls receviceOrder, which on success posts a TransmitEvent and closes the screen.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.activity.ImageFixDetailActivity;
import com.garteno.drivermanager.ui.task.presenter.GiveTaskListPresenter;
import com.garteno.drivermanager.ui.task.presenter.ReceiveOrderPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own listener for the clear icon's clicks and for the search box's keyboard
 * actions.
 */
public class GetTaskActivity extends BaseActivity<GiveTaskListPresenter> implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * These view fields stay package-private so that GetTaskActivity$$ViewBinder can assign and
     * clear them.
     */
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    XRecyclerView search_recyclerview;
    EditText edit_text;
    ImageView iv_clear;
    LinearLayout layout_header_search;

    private GroupMemberBean groupmemberbean = new GroupMemberBean();
    /**
     * The adapter is given this same list instance, so it is only changed in place with clear and
     * addAll and never reassigned.
     */
    private List<GroupMemberBean.ListBean> goupmemberlist = new ArrayList<>();
    private TranSearchtAdapter searchAdapter;
    /**
     * This is a second presenter, separate from the one returned by bindPresenter, and it is used
     * only for the assign request.
     */
    private ReceiveOrderPresenter receiveOrderPresenter = null;

    /**
     * This name filter is sent with every page request. It changes only when a search is submitted
     * or the clear icon is tapped, so typing alone never changes the query.
     */
    String realname = "";
    private String workid = "";
    /**
     * Pages are 1-based. For example, with total 25 the rows come from pages 1, 2 and 3, and after
     * page 3 the list holds 25, so no further page is requested.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int total = 0;
    private MyFooterViewCallBack myFooterViewCallBack;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private View mFooterView;

    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_seargroup_layout;
    }

    @Override
    public void initView() {
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout,
                tv_subtitle, toolbar_return_iv,
                "分配任务",
                "分配任务"
        );
        // If the extra is absent, getStringExtra returns null and replaces the empty default.
        workid = getIntent().getStringExtra("orderid");
        type = getIntent().getIntExtra("type", 0);
        edit_text.setFocusable(true);
        edit_text.setFocusableInTouchMode(true);
        edit_text.setHint("请输入姓名搜索");
        layout_header_search.setVisibility(View.VISIBLE);
        edit_text.setOnEditorActionListener(this);

        receiveOrderPresenter = new ReceiveOrderPresenter(this);
        // The footer is inflated with no parent, and its progress bar and text are kept in fields
        // so MyFooterViewCallBack can change them.
        mFooterView = View.inflate(this, R.layout.moudle_view_footer, null);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(R.id.listview_foot_text);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_recyclerview.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so page-1 reloads come from a search or the clear icon rather
        // than a pull gesture.
        search_recyclerview.setLoadingMoreEnabled(true);
        search_recyclerview.setPullRefreshEnabled(false);
        // The adapter is created here, so the null checks in getTranUserList normally take the
        // notifyDataSetChanged branch.
        searchAdapter = new TranSearchtAdapter(goupmemberlist, GetTaskActivity.this, workid, type, clickListener);
        search_recyclerview.setAdapter(searchAdapter);
        myFooterViewCallBack = new MyFooterViewCallBack();
        search_recyclerview.setFootView(mFooterView, myFooterViewCallBack);
        edit_text.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a box holding only spaces still hides the clear icon.
                String search = edit_text.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        search_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getTranUserList(true);
            }

            @Override
            public void onLoadMore() {
                // If the rows already reach total, no request is sent. For example, with total 10
                // and one full page of 10 loaded, the footer is switched to no-more.
                if (goupmemberlist.size() >= total) {
                    search_recyclerview.setNoMore(true);
                } else {
                    pageNum = pageNum + 1;
                    getTranUserList(false);
                }
            }
        });

        // The first load passes false, but the list is still empty, so appending gives the same
        // result as replacing.
        getTranUserList(false);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public GiveTaskListPresenter bindPresenter() {
        return new GiveTaskListPresenter(this);
    }

    /**
     * With isclear true, the reply replaces the shown rows; with false, it is appended after them.
     */
    public void getTranUserList(final boolean isclear) {
        String groupid = CacheInfo.getGroupID();
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("pageNum", "" + pageNum);
        map.putStringParam("pageSize", "" + pageSize);
        map.putStringParam("groupId", groupid);
        map.putStringParam("realName", realname);
        getPresenter().GiveTask(map.toMap(), new ResultCallback<GroupMemberBean>() {
            @Override
            public void onSuccess(GroupMemberBean s, int tag) {
                groupmemberbean = s;
                if (isclear) {
                    // The list is cleared before the null check, so a null reply on a search
                    // leaves it empty, and total keeps its previous value.
                    goupmemberlist.clear();
                }
                if (groupmemberbean != null) {
                    goupmemberlist.addAll(groupmemberbean.list);
                    total = groupmemberbean.total;
                }
                if (searchAdapter == null) {
                    searchAdapter = new TranSearchtAdapter(goupmemberlist, GetTaskActivity.this, workid, type, clickListener);
                    search_recyclerview.setAdapter(searchAdapter);
                } else {
                    searchAdapter.notifyDataSetChanged();
                }
                // setNoMore(true) makes the footer show its no-more state, while loadMoreComplete
                // hides the footer. For example, with total 23, after page 3 the list holds 23 and
                // no-more is shown.
                if (goupmemberlist.size() >= total) {
                    search_recyclerview.setNoMore(true);
                } else {

                    search_recyclerview.loadMoreComplete();

                }
                // This ends the refresh state set by a pull, which matters only if a refresh was
                // started.
                search_recyclerview.refreshComplete();
            }

            @Override
            public void onError(String error, int tag) {
                // On failure the rows already shown are kept, the page number steps back so the
                // failed page loads again, and the footer state is updated.
                new DialogUtil().showToastNormal(GetTaskActivity.this, error);
                // For example, if page 3 fails, pageNum goes back to 2, so the next onLoadMore
                // requests 3 again. Requests with isclear true stay on page 1.
                if (!isclear && pageNum > 1) {
                    pageNum = pageNum - 1;
                }
                if (searchAdapter == null) {
                    searchAdapter = new TranSearchtAdapter(goupmemberlist, GetTaskActivity.this, workid, type, clickListener);
                    search_recyclerview.setAdapter(searchAdapter);
                } else {
                    searchAdapter.notifyDataSetChanged();
                }
                // Total comes from the last successful reply. Before any success it is 0, so an
                // empty list meets the check and shows the no-more footer.
                if (goupmemberlist.size() >= total) {
                    search_recyclerview.setNoMore(true);
                } else {

                    search_recyclerview.loadMoreComplete();

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the clear icon is handled. The search box is registered too, but its clicks fall
        // through to default.
        switch (v.getId()) {
            case R.id.iv_clear:
                edit_text.setText("");
                // The text has just been emptied, so realname becomes empty and the reload of page
                // 1 is unfiltered.
                realname = edit_text.getText().toString();
                pageNum = 1;
                getTranUserList(true);
                break;
            default:
                break;
        }

    }

    /**
     * Being a field initializer, this is set during construction, before initView passes it to the
     * adapter. The position indexes goupmemberlist, and the member id is sent as a string.
     */
    TranSearchtAdapter.CustomClickListener clickListener = (v, position) -> {
        if (v.getId() == R.id.tv_selecttask) {
            receviceOrder(workid, String.valueOf(goupmemberlist.get(position).id));
        }
    };

    /**
     * The request carries the fixed receType "3", the chosen member, the order id and the cached
     * coordinates. On failure, a fixed message is shown instead of the server error, and the
     * screen stays open so another member can be picked.
     */
    public void receviceOrder(String orderid, String ruserId) {
        final String lgtude = CacheInfo.getLongitude();
        final String lattdue = CacheInfo.getLatitude();
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("ruserId", ruserId);
        map.putStringParam("receType", "3");
        map.putStringParam("workOrderId", orderid);
        map.putStringParam("longitude", lgtude);
        map.putStringParam("latitude", lattdue);
        receiveOrderPresenter.ReceviceOrder(map.toMap(), new ResultCallback() {
            @Override
            public void onSuccess(Object s, int tag) {
                new DialogUtil().showToastNormal(GetTaskActivity.this, "分配成功");
                EventBus.getDefault().post(new TransmitEvent());
                finish();
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(GetTaskActivity.this, "分配失败，请重试");
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // realname takes the untrimmed text, whereas the clear-icon check trims it.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            realname = edit_text.getText().toString();
            pageNum = 1;
            getTranUserList(true);
        }
        // Returning true marks every editor action as handled, including actions other than
        // search.
        return true;
    }

    @Override
    protected void onDestroy() {
        // This event is posted whenever the screen is destroyed, whether or not an assignment
        // succeeded, and it is posted before super.onDestroy.
        EventBus.getDefault().post(new ObjectNotifyEvent(ImageFixDetailActivity.class.getSimpleName(), "", 0));
        super.onDestroy();
    }

    /**
     * XRecyclerView calls these methods when loading more starts, when it completes, and when
     * setNoMore is called.
     */
    class MyFooterViewCallBack implements CustomFooterViewCallBack {

        @Override
        public void onLoadingMore(View yourFooterView) {
            yourFooterView.setVisibility(View.VISIBLE);
            // The progress bar is shown again here because onSetNoMore may have hidden it.
            mFooterProgress.setVisibility(View.VISIBLE);
            mFooterText.setVisibility(View.VISIBLE);
            mFooterText.setText("正在加载更多的数据");
        }

        @Override
        public void onLoadMoreComplete(View yourFooterView) {
            // Hiding the whole footer also hides any no-more text from earlier.
            yourFooterView.setVisibility(View.GONE);
        }

        @Override
        public void onSetNoMore(View yourFooterView, boolean noMore) {
            // When noMore is false, the footer is left as it is. When it is true, the footer shows
            // its text without the progress bar.
            if (noMore) {
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }
    }
}
