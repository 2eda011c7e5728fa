/*
 * Lets the user search work groups by name and shows the results as one flat list of parent
 * entries, each followed by its groups. initView reads the work order id and type from the intent,
 * sets up a divided list with paging and pull-to-refresh off, and loads with an empty name. A
 * keyboard search clears the old data, stores the new name and loads again. Each load replaces the
 * adapter, which receives workOrderId and type along with the rows.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.GroupItem;
import com.garteno.drivermanager.bean.WorkGroupBean;
import com.garteno.drivermanager.ui.apply.adapter.RecyclerViewAdapter;
import com.garteno.drivermanager.ui.apply.presenter.WorkGroupPresenter;
import com.garteno.drivermanager.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchWorkGroupActivity extends BaseActivity<WorkGroupPresenter> implements View.OnClickListener, TextView.OnEditorActionListener {


    XRecyclerView search_recyclerview;

    EditText tv_activity_net_search_content;


    private RecyclerView.LayoutManager mLayoutManager;// 布局管理器
    private List<WorkGroupBean> othergrouplist = new ArrayList<>();
    /**
     * Flattened adapter rows: each parent followed by its groups, in order.
     */
    private ArrayList<GroupItem> mItems;
    private RecyclerView.Adapter mAdapter;
    private String groupname = "";
    private String workOrderId = "";
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_seargroup_layout;
    }

    @Override
    public void initView() {

        workOrderId = getIntent().getStringExtra("workOrderId");
        // type defaults to 0 when the intent has no such extra. It and workOrderId are passed
        // unchanged to every adapter built here.
        type = getIntent().getIntExtra("type", 0);

        tv_activity_net_search_content.setHint("请输入组名搜索");
        tv_activity_net_search_content.setOnEditorActionListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        search_recyclerview.setLayoutManager(mLayoutManager);
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_recycler);
        search_recyclerview.addItemDecoration(search_recyclerview.new DividerItemDecoration(dividerDrawable));
        // All results come in one response, so load-more and pull-to-refresh are both off.
        search_recyclerview.setLoadingMoreEnabled(false);
        search_recyclerview.setPullRefreshEnabled(false);
        GetGroupNameList();

    }


    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public WorkGroupPresenter bindPresenter() {
        return new WorkGroupPresenter(this);
    }


    public void GetGroupNameList() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("groupName", groupname);
        // groupname is read at call time, and 42 is passed through as the request tag.
        getPresenter().GetWorkGroupList(map.toMap(), 42, new ResultCallback<List<WorkGroupBean>>() {
            @Override
            public void onSuccess(List<WorkGroupBean> s, int tag) {

                // Results are appended, so othergrouplist must be cleared before a new search, as
                // onEditorAction does, or old groups would show again.
                othergrouplist.addAll(s);

                // Example: parent A with 2 cities, B with none and C with 1 give the rows A, A's
                // first group, A's second group, C, C's group. A parent with no cities is left out
                // entirely.
                mItems = new ArrayList<>();
                for (int i = 0; i < othergrouplist.size(); i++) {
                    int count = othergrouplist.get(i).cityArray.size();
                    if (count > 0) {
                        mItems.add(othergrouplist.get(i));
                    }
                    for (int j = 0; j < count; j++) {
                        mItems.add(othergrouplist.get(i).cityArray.get(j).group);
                    }
                }
                // A new adapter is set on every load instead of notifying the old one.
                mAdapter = new RecyclerViewAdapter(SearchWorkGroupActivity.this, mItems, workOrderId, type);
                search_recyclerview.setAdapter(mAdapter);

            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(SearchWorkGroupActivity.this, error);
                // On failure the list is replaced with an empty one, so earlier results disappear.
                mItems = new ArrayList<>();
                mAdapter = new RecyclerViewAdapter(SearchWorkGroupActivity.this, mItems, workOrderId, type);
                search_recyclerview.setAdapter(mAdapter);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_activity_search_cancle:
                finish();
                break;
            default:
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
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // Both lists are cleared first because a successful load appends to othergrouplist
                // and rebuilds mItems from all of it.
                othergrouplist.clear();
                // mItems is only set once a load has succeeded
                if (mItems != null) {
                    mItems.clear();
                }
                // The name is sent exactly as typed, without trimming.
                groupname = tv_activity_net_search_content.getText().toString();
                GetGroupNameList();
                break;
            default:
                break;
        }
        // Returns true for every action id, so non-search keyboard actions are consumed too.
        return true;
    }


}
