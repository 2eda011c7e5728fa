/*
 * Shows a searchable list of work groups. initView reads the work order id, work group id and type
 * from the host activity's intent, then sets up an XRecyclerView with pull-refresh and load-more
 * turned off and wires the search box. lazyLoad fetches with the current groupname. A search
 * action from the keyboard stores the typed text in groupname and fetches again. Each response is
 * flattened into mItems, each group followed by its cities' groups, and shown through a new
 * RecyclerViewAdapter.
 */
package com.garteno.drivermanager.ui.apply.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseOtherFragment;
import com.garteno.drivermanager.bean.GroupItem;
import com.garteno.drivermanager.bean.WorkGroupBean;
import com.garteno.drivermanager.ui.apply.adapter.RecyclerViewAdapter;
import com.garteno.drivermanager.ui.apply.presenter.WorkGroupPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class OtherGroupFragment extends BaseOtherFragment implements TextView.OnEditorActionListener {

    EditText edit_text;
    ImageView iv_clear;
    LinearLayout layout_header_search;
    XRecyclerView othergroup_recyclerview;
    private WorkGroupPresenter workGroupPresenter;
    private List<WorkGroupBean> othergrouplist = new ArrayList<>();

    /**
     * Read from the intent in initView and passed to every adapter this fragment creates, together
     * with type.
     */
    private String workOrderId = "";
    private String workGroupId = "";

    private int type = 0;
    /**
     * Sent as the groupName filter. It stays empty until the first search action.
     */
    private String groupname = "";

    private RecyclerViewAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<GroupItem> mItems;
    @Override
    protected int getLayoutResource() {
        return R.layout.moudle_fragment_othergroup_layout;
    }

    @Override
    protected void initView() {
        // A missing extra leaves the id null or type at 0. An empty or null workGroupId makes the
        // query fall back to the cached group id.
        this.workOrderId = getActivity().getIntent().getStringExtra("workOrderId");
        this.workGroupId = getActivity().getIntent().getStringExtra("workGroupId");
        this.type = getActivity().getIntent().getIntExtra("type",0);

        edit_text.setFocusable(true);
        edit_text.setFocusableInTouchMode(true);
        edit_text.setHint("请输入工作组名称搜索");
        workGroupPresenter = new WorkGroupPresenter(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity());
        othergroup_recyclerview.setLayoutManager(mLayoutManager);

        Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_recycler);
        // The divider is XRecyclerView's own inner decoration class, so it is created through the
        // list instance.
        othergroup_recyclerview.addItemDecoration(othergroup_recyclerview.new DividerItemDecoration(dividerDrawable));

        // The whole list comes in one response, so neither pull-refresh nor paging is used.
        this.othergroup_recyclerview.setPullRefreshEnabled(false);
        this.othergroup_recyclerview.setLoadingMoreEnabled(false);

        edit_text.setOnEditorActionListener(this);
        edit_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only when the trimmed text is non-empty. For example, "  "
                // hides it.
                String key = edit_text.getText().toString().trim();
                if (TextUtils.isEmpty(key)){
                    iv_clear.setVisibility(View.GONE);
                    return;
                }
                iv_clear.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the text does not reload the list. Only the search action does.
        iv_clear.setOnClickListener(v -> edit_text.setText(""));
    }

    @Override
    protected void lazyLoad() {
        GetWorkGroupList();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void GetWorkGroupList() {
        // wgid comes from the intent when it has one, otherwise from CacheInfo.
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("groupName", groupname);
        if (!TextUtils.isEmpty(workGroupId)){
            map.putStringParam("wgid",workGroupId);
        }else {
            String groupid = CacheInfo.getGroupID();
            map.putStringParam("wgid", groupid);
        }
        workGroupPresenter.GetWorkGroupList(map.toMap(), 42, new ResultCallback<List<WorkGroupBean>>() {
            @Override
            public void onSuccess(List<WorkGroupBean> s, int tag) {
                othergrouplist = s;
                mItems = new ArrayList<>();
                // each group is followed by the groups of its cities
                for (int i = 0; i < othergrouplist.size(); i++) {
                    mItems.add(othergrouplist.get(i));
                    int sum = othergrouplist.get(i).cityArray.size();
                    for (int j = 0; j < sum; j++) {
                        mItems.add(othergrouplist.get(i).cityArray.get(j).group);
                    }
                }
                // A new adapter replaces the old one on every response instead of updating its
                // data.
                mAdapter = new RecyclerViewAdapter(getActivity(), mItems,workOrderId,type);
                othergroup_recyclerview.setAdapter(mAdapter);
            }

            // On error the list is emptied, so no earlier results stay on screen.
            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(getActivity(), error);
                mItems = new ArrayList<>();
                mAdapter = new RecyclerViewAdapter(getActivity(), mItems,workOrderId,type);
                othergroup_recyclerview.setAdapter(mAdapter);
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action triggers a query, using the untrimmed text. The method returns
        // true for every action, so every editor action is consumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            othergrouplist.clear();
            groupname = edit_text.getText().toString();
            GetWorkGroupList();
        }
        return true;
    }
}
