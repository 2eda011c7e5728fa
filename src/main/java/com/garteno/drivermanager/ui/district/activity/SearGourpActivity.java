/*
 * Shows a paged, name-searchable list of the members of the cached group, loaded through
 * GroupMembersPresenter into the list that SearchListAdapter displays. initView sets up the
 * widgets that the binder filled and starts the first page load. onLoadMore and the IME search
 * action both call getGroupMembers, whose callback changes pageNum, total and goupmemberlist in
 * place. The right toolbar button either posts the adapter's chosen member on EventBus and closes,
 * or opens ArrangeActivity, depending on the "tilte" intent extra.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.content.Intent;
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
import com.garteno.drivermanager.adapter.SearchListAdapter;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.GroupMemberBean;
import com.garteno.drivermanager.bean.SearGourpBeanEvent;
import com.garteno.drivermanager.presenter.GroupMembersPresenter;
import com.garteno.drivermanager.ui.apply.activity.ArrangeActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearGourpActivity extends BaseActivity<GroupMembersPresenter> implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * These view fields are package-private so SearGourpActivity$$ViewBinder can assign them in
     * bind and null them in unbind.
     */
    XRecyclerView search_recyclerview;
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    LinearLayout layout_header_search;
    EditText edit_text;
    ImageView iv_clear;
    private GroupMemberBean groupmemberbean = new GroupMemberBean();
    /**
     * This is the same list instance handed to the adapter. Callbacks change it in place and then
     * call notifyDataSetChanged, so replacing it with a new list would leave the adapter showing
     * the old one.
     */
    private List<GroupMemberBean.ListBean> goupmemberlist = new ArrayList<>();
    private SearchListAdapter searchAdapter;
    /**
     * Sent as the realName parameter. Only the search action changes it, so later load-more pages
     * keep using the last searched name.
     */
    String realname = "";
    /**
     * pageNum starts at 1. total holds the count from the last successful response; while it is 0,
     * an empty list already counts as complete (0 >= 0), so load-more shows the no-more footer.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int total = 0;

    private View mFooterView;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private MyFooterViewCallBack myFooterViewCallBack;
    private int type = 0;//1 点击关闭返回结果 2 点击跳排班

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_seargroup_layout;
    }

    @Override
    public void initView() {
        mFooterView = View.inflate(this, R.layout.moudle_view_footer, null);  // 创建Footer布局
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(R.id.listview_foot_text);
        // A non-empty "tilte" extra selects confirm mode (type 1); otherwise the screen is in
        // scheduling mode (type 2). type must be set here, before the adapter below is created
        // with it.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("tilte"))) {
            toolbar_right_tv.setText("确认");
            type = 1;
        } else {
            toolbar_right_tv.setText("排班");
            type = 2;
        }
        edit_text.setFocusable(true);
        edit_text.setFocusableInTouchMode(true);
        edit_text.setHint("请输入姓名搜索");
        layout_header_search.setVisibility(View.VISIBLE);
        edit_text.setVisibility(View.VISIBLE);
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "小组人员", "");
        toolbar_right_tv.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_recyclerview.setLayoutManager(layoutManager);
        search_recyclerview.setLoadingMoreEnabled(true);
        search_recyclerview.setPullRefreshEnabled(false);
        searchAdapter = new SearchListAdapter(goupmemberlist, SearGourpActivity.this, type);
        search_recyclerview.setAdapter(searchAdapter);
        myFooterViewCallBack = new MyFooterViewCallBack();
        search_recyclerview.setFootView(mFooterView, myFooterViewCallBack);
        edit_text.setOnEditorActionListener(this);
        // pos indexes goupmemberlist, the list the adapter shows, so the detail screen gets the
        // clicked member.
        searchAdapter.setClickCallBack(pos -> {
            Intent intent = new Intent(this, MemberDetailActivity.class);
            intent.putExtra("MemberDetail", goupmemberlist.get(pos));
            startActivity(intent);
        });
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so whitespace-only input still hides the clear button.
                String key = edit_text.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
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
                // Pull-to-refresh is disabled above, so only a direct onRefresh call reaches this
                // reset to the first page.
                pageNum = 1;
                getGroupMembers(true);
            }

            @Override
            public void onLoadMore() {
                // Example: with total 23 and 20 members loaded, pageNum goes from 2 to 3 and the
                // third page is requested. Once 23 are loaded, no further request is made.
                if (goupmemberlist.size() >= total) {
                    search_recyclerview.setNoMore(true);
                    return;
                }
                pageNum++;
                getGroupMembers(false);
            }
        });
        // First load of page 1. The list starts empty, so no clearing is needed.
        getGroupMembers(false);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public GroupMembersPresenter bindPresenter() {
        return new GroupMembersPresenter(this);
    }

    /**
     * 获取小组人员
     */
    private void getGroupMembers(final boolean isclear) {
        String groupid = CacheInfo.getGroupID();
        // Without a group id the method returns before any request, so no callback updates the
        // footer or the list.
        if (TextUtils.isEmpty(groupid)) {
            return;
        }
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("pageNum", "" + pageNum);
        map.putStringParam("pageSize", "" + pageSize);
        map.putStringParam("groupId", groupid);
        map.putStringParam("realName", realname);
        map.putIntParam("stod", 0);
        getPresenter().getWorkGroups(map.toMap(), new ResultCallback<GroupMemberBean>() {
            @Override
            public void onSuccess(GroupMemberBean bean, int tag) {
                groupmemberbean = bean;
                // A new search passes isclear=true, so its results replace the old list instead of
                // being appended to it.
                if (isclear) {
                    goupmemberlist.clear();
                }
                if (groupmemberbean != null) {
                    goupmemberlist.addAll(groupmemberbean.list);
                    total = groupmemberbean.total;
                }
                if (searchAdapter == null) {
                    searchAdapter = new SearchListAdapter(goupmemberlist, SearGourpActivity.this, type);
                    search_recyclerview.setAdapter(searchAdapter);
                } else {
                    searchAdapter.notifyDataSetChanged();
                }
                // The footer switches to "no more" once the loaded count reaches the server total;
                // otherwise the load-more state is ended so another page can be requested.
                if (goupmemberlist.size() >= total) {
                    search_recyclerview.setNoMore(true);
                } else {
                    search_recyclerview.loadMoreComplete();
                }
                search_recyclerview.refreshComplete();
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(SearGourpActivity.this, error);
                // A failed load-more rolls the page back, for example from 3 to 2, so the next
                // attempt requests the same page again. Page 1 is never decremented.
                if (!isclear && pageNum > 1) {
                    pageNum--;
                }
                if (searchAdapter == null) {
                    searchAdapter = new SearchListAdapter(goupmemberlist, SearGourpActivity.this, type);
                    search_recyclerview.setAdapter(searchAdapter);
                } else {
                    searchAdapter.notifyDataSetChanged();
                }
                // The footer is updated from the count already loaded, which keeps the list usable
                // after an error.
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
        switch (v.getId()) {
            case R.id.btn_activity_search_cancle:
                finish();
                break;
            case R.id.iv_clear:
                edit_text.setText("");
                break;
            case R.id.toolbar_right_tv:
                // The extra is checked again here instead of using type. In confirm mode, the
                // adapter's chosen id and name are posted before finish, so subscribers receive
                // them after this screen closes.
                if (!StringUtils.isEmpty(getIntent().getStringExtra("tilte"))) {
                    EventBus.getDefault().post(new SearGourpBeanEvent(searchAdapter.getChooseID(), searchAdapter.getChooseName()));
                    finish();
                } else {
                    startActivity(new Intent(this, ArrangeActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key starts a query. The name is sent untrimmed, and the query restarts
        // from page 1 with the list cleared.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            realname = edit_text.getText().toString();
            pageNum = 1;
            getGroupMembers(true);
        }
        // Returning true consumes every editor action, including ones that are not searches.
        return true;
    }

    /**
     * Drives the footer view that setFootView attached: it shows progress during load-more, hides
     * the footer when loading completes, and shows the end message when there is nothing more.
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
            // When noMore is false nothing changes, so the footer keeps whatever state it was last
            // given.
            if (noMore) { //noMore = true 说明没有更多数据了，需要显示没有更多数据的提示
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }
    }
}
