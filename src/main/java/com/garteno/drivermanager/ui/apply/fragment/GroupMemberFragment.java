/*
 * Shows a paged, searchable list of group members so that one can be picked to take over a work
 * order. The work order id, group id and type come from the host activity's intent, and the server
 * returns the list ten rows at a time. lazyLoad starts the first page, the search key restarts
 * from page one with a name filter, and scrolling to the end fetches the next page until the list
 * size reaches the server total. Tapping a row opens the member's details, while the select action
 * sends the transfer request, posts a TransmitEvent and closes the host activity.
 */
package com.garteno.drivermanager.ui.apply.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.garteno.drivermanager.base.BaseOtherFragment;
import com.garteno.drivermanager.bean.GroupMemberBean;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.district.activity.MemberDetailActivity;
import com.garteno.drivermanager.ui.task.presenter.GiveTaskListPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMemberFragment extends BaseOtherFragment implements TextView.OnEditorActionListener {

    // Views are bound by GroupMemberFragment$$ViewBinder
    LinearLayout layout_header_search;
    EditText edit_text;
    ImageView iv_clear;
    XRecyclerView groupmember_recyclerview;
    /**
     * Holds the most recent page response; its total drives the end-of-list check.
     */
    private GroupMemberBean groupmemberbean =new GroupMemberBean();
    /**
     * This is the same list handed to the adapter, so it is changed in place and then followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<GroupMemberBean.ListBean> goupmemberlist =new ArrayList<>();
    private TranSearchtAdapter groupAdapter;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private View mFooterView;
    private MyFooterViewCallBack myFooterViewCallBack;
    private GiveTaskListPresenter giveTaskListPresenter;
    /**
     * Name filter sent with every page request; it stays empty, matching all names, until a search
     * is submitted, and changes only on a search.
     */
    String realname ="";
    private String workOrderId="";
    private String workGroupId="";
    private int type=0;

    /**
     * pageNum is 1-based and is rolled back when a request fails; total is the server's row count,
     * used to decide when there are no more pages.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int total=0;

    @Override
    protected void initView() {

        // A missing extra gives null for the ids, which the request builder treats as empty; type
        // defaults to 0.
        workOrderId =  getActivity().getIntent().getStringExtra("workOrderId");
        workGroupId =  getActivity().getIntent().getStringExtra("workGroupId");
        type=  getActivity().getIntent().getIntExtra("type",0);
           edit_text.setFocusable(true);
           edit_text.setFocusableInTouchMode(true);
        edit_text.setHint("请输入姓名搜索");

        giveTaskListPresenter=new GiveTaskListPresenter(getActivity());

        //适配底部加载更多的加载样式
        mFooterView = View.inflate(getActivity(), R.layout.moudle_view_footer, null);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(R.id.listview_foot_text);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        groupmember_recyclerview.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so rows are added only through load more and search.
        groupmember_recyclerview.setLoadingMoreEnabled(true);
        groupmember_recyclerview.setPullRefreshEnabled(false);

        groupAdapter=new TranSearchtAdapter(goupmemberlist, getActivity(),workOrderId,type,null);
        groupmember_recyclerview.setAdapter(groupAdapter);

        myFooterViewCallBack =new MyFooterViewCallBack();
        groupmember_recyclerview.setFootView(mFooterView, myFooterViewCallBack);

        // The detail screen gets a new bean holding only mobile, avatar, real name and id copied
        // from the tapped row.
        groupAdapter.setClickCallBack((pos) -> {

            Intent intent=new Intent(getActivity(), MemberDetailActivity.class);
            GroupMemberBean.ListBean groupmemberbean = new GroupMemberBean.ListBean();
            groupmemberbean.mobile = goupmemberlist.get(pos).mobile;
            groupmemberbean.avatar = goupmemberlist.get(pos).avatar;
            groupmemberbean.realName = goupmemberlist.get(pos).realName;
            groupmemberbean.id = goupmemberlist.get(pos).id;
            intent.putExtra("MemberDetail",groupmemberbean);
            startActivity(intent);
        });
        //点击搜索内容
        edit_text.setOnEditorActionListener(this);

        //点击选中人员
        groupAdapter.setOnClick((v, pos) -> TransferOrder(String.valueOf(goupmemberlist.get(pos).id)));

        groupmember_recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                GetTranUserList(true);
            }

            @Override
            public void onLoadMore() {
                // Example: with total 25 and page size 10, pages 2 and 3 are fetched; after page 3
                // the list holds 25 rows and the footer switches to no-more.
                if (goupmemberlist.size() >= total) {
                    groupmember_recyclerview.setNoMore(true);
                } else {
                    pageNum++;
                    GetTranUserList(false);
                }
            }
        });

        edit_text.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The trimmed text decides visibility, so text made only of spaces keeps the clear
                // icon hidden.
                String key = edit_text.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void afterTextChanged(Editable s) {
            }
        });

        // Clearing the text does not reload the list; the old filter stays in realname until the
        // next search.
        iv_clear.setOnClickListener(v -> edit_text.setText(""));

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.moudle_fragment_groupmember_layout;
    }

    @Override
    protected void lazyLoad() {
        // The list is cleared here, so the request can use false and still start from an empty
        // list.
        goupmemberlist.clear();
        pageNum = 1;
        GetTranUserList(false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * When isclear is true, the list is cleared only once the response arrives, so the new page
     * replaces the old rows instead of being appended to them.
     */
    public void GetTranUserList(final boolean isclear) {

        BaseParamMap map =new BaseParamMap();
        // A group id from the intent wins; otherwise the cached group id of the current user is
        // used.
        if (!TextUtils.isEmpty(workGroupId)){
            map.putStringParam("groupId",workGroupId);
        }else {
            String groupid = CacheInfo.getGroupID();
            map.putStringParam("groupId",groupid);
        }
        map.putStringParam("realName", realname);
        map.putStringParam("pageNum", pageNum + "");
        map.putStringParam("pageSize", pageSize + "");

        giveTaskListPresenter.GiveTask(map.toMap(), new ResultCallback<GroupMemberBean>() {
            @Override
            public void onSuccess(GroupMemberBean s, int tag) {
                groupmemberbean =s;
                if (isclear){
                    goupmemberlist.clear();
                }
                // If the response is null, nothing is appended and the previous total is kept.
                if (groupmemberbean != null) {
                    goupmemberlist.addAll(groupmemberbean.list);
                    total = groupmemberbean.total;
                }
                if (groupAdapter == null) {
                    groupAdapter = new TranSearchtAdapter(goupmemberlist, getActivity(),workOrderId,type,null);
                    groupmember_recyclerview.setAdapter(groupAdapter);
                } else {
                    groupAdapter.notifyDataSetChanged();
                }

                // When the list has reached the total, the footer shows no-more; otherwise it is
                // reset so the next scroll to the end can load again.
                if (goupmemberlist.size() >= total) {
                    groupmember_recyclerview.setNoMore(true);
                } else {
                    groupmember_recyclerview.loadMoreComplete();
                }
                groupmember_recyclerview.refreshComplete();
            }

            @Override
            public void onError(String error, int tag) {
                // Undo the page increment from onLoadMore so the next load retries the same page;
                // page 1 is never lowered below 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                new DialogUtil().showToastNormal(getActivity(), error);
                if (groupAdapter == null) {
                    groupAdapter = new TranSearchtAdapter(goupmemberlist, getActivity(),workOrderId,type,null);
                    groupmember_recyclerview.setAdapter(groupAdapter);
                } else {
                    groupAdapter.notifyDataSetChanged();
                }
                if (goupmemberlist.size() >= total) {
                    groupmember_recyclerview.setNoMore(true);
                } else {
                    groupmember_recyclerview.loadMoreComplete();
                }
            }
        });

    }

    /**
     * Sends the chosen member id with a fixed transfer type of 1, the current work order and the
     * cached location.
     */
    public void TransferOrder(String tuserId) {
        String longitude = CacheInfo.getLongitude();
        String latitude = CacheInfo.getLatitude();
        BaseParamMap map =new BaseParamMap();
        map.putStringParam("tuserId", tuserId);
        map.putStringParam("transferType", "1");
        map.putStringParam("workOrderId", workOrderId);
        map.putStringParam("longitude", longitude);
        map.putStringParam("latitude", latitude);

        giveTaskListPresenter.TransferOrder(map.toMap(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String s, int tag) {
                new DialogUtil().showToastNormal(getActivity(), "转交成功");
                EventBus.getDefault().post(new TransmitEvent());

                // The response may arrive after the fragment is detached, when getActivity is
                // null, so the finish call is guarded.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(getActivity(), error);
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search; realname is taken untrimmed, unlike
        // the key checked by the text watcher. True is returned for every action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH){  //搜索逻辑
            goupmemberlist.clear();
            realname = edit_text.getText().toString();
            pageNum = 1;
            GetTranUserList(true);
        }
        return true;
    }

    /**
     * Drives the custom footer: it shows a spinner with a loading message while a page loads,
     * hides itself when loading is done, and shows only the no-more message once the end is
     * reached.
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
                // The progress bar is hidden here but shown again by onLoadingMore, so the footer
                // views are switched between these two states.
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }
        }
    }
}
