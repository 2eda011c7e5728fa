/*
 * Shows a paged, pull-to-refresh list of long-rent records fetched through
 * LongRentMatchListPresenter, filtered by page_type (sent as hasCar) and a search key. initView
 * builds the adapter, empty view and listeners, then starts the first refresh. querylongleaseCar
 * is the one loading path: a refresh resets to page 1 and bumps a generation counter so older
 * responses are dropped, while load-more advances the page and rolls it back on error. After each
 * successful load, mDataBeans is pointed at the adapter's data, so row clicks can dial the
 * record's mobile number or open the detail screen.
 */
package com.garteno.drivermanager.ui.apply.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BaseFragment;
import com.garteno.drivermanager.bean.LongRentDetailBean;
import com.garteno.drivermanager.bean.LongRentListBean;
import com.garteno.drivermanager.ui.apply.activity.LongRentMatchDetilsActivity;
import com.garteno.drivermanager.ui.apply.adapter.LongRentMatchAdapter;
import com.garteno.drivermanager.ui.apply.presenter.LongRentMatchListPresenter;
import com.garteno.drivermanager.view.CustomLoadMoreView;
import com.garteno.drivermanager.view.WrapContentLinearLayoutManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 长租
 */
public class LongRentMatchFragment extends BaseFragment<LongRentMatchListPresenter> {

    private static final String PAGE_TYPE= "page_type";
    private static final String ARG_PARAM2 = "param2";

    RecyclerView recyclerview;
    SwipeRefreshLayout swipeLayout;
    LinearLayout llContent;//rootView
    private int page_type;//是否有车进入，同时作为 hasCar 参数
    private String mParam2;

    /**
     * A page with fewer rows than this ends load-more.
     */
    private int PAGE_SIZE = 10;
    private int page_index = 1;// 页索引 下拉刷新 会重置为1
    private int mCurrentCounter = 0;// 当前条数 下拉刷新 会重置为0
    private int mQueryGeneration = 0;// 每次刷新加一，之前发出的请求结果将被忽略
    /**
     * Points at the adapter's data after each successful load, so click positions index the rows
     * on screen. Set to null in onDetach.
     */
    private List<LongRentDetailBean> mDataBeans = new ArrayList<>();
    /**
     * Holds the rows of the last response only. After a refresh it is the same list the adapter
     * was given.
     */
    private List<LongRentDetailBean> mSeviceDataBeans = new ArrayList<>();
    private LongRentMatchAdapter adapter;
    private TextView tv_msg;
    /**
     * EmptyView
     */
    private View notDataView;
    /**
     * Text form of page_type sent with every query; for example, page_type 1 gives "1".
     */
    private String hasCar;

    /**
     * Search key sent with every query. initView resets it to "", which discards any key set
     * before the view was built.
     */
    private String key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, page_type stays 0 and mParam2 stays null.
        if (getArguments() != null) {
            page_type = getArguments().getInt(PAGE_TYPE);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    public static LongRentMatchFragment newInstance(int page_type, String param2) {
        LongRentMatchFragment fragment = new LongRentMatchFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_TYPE, page_type);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.moudle_fragment_longrentmatch;
    }

    @Override
    public void initPresenter() {
        mPresenter = new LongRentMatchListPresenter(getActivity());
    }

    @Override
    protected void initView() {
        // Resets paging and lists so a recreated view starts again from page 1 with an empty key.
        this.page_index = 1;
        this.mCurrentCounter = 0;
        this.mDataBeans.clear();
        this.mSeviceDataBeans.clear();
        this.hasCar = page_type+"";
        this.key="";
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.color_28D6AF));
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setNestedScrollingEnabled(true);
        recyclerview.setFocusable(false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);

        adapter = new LongRentMatchAdapter(new ArrayList<LongRentDetailBean>(),getActivity(),page_type);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(true);


        swipeLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.color_3AC57E));
        // Pull-to-refresh shows the loading text in the empty view and reloads page 1.
        swipeLayout.setOnRefreshListener(() -> {
            tv_msg.setText(getActivity().getResources().getString(R.string.brvah_loading));
            querylongleaseCar(true);
        });
        // Load-more requests the next page. With a preload number of 2, it starts when two items
        // remain before the end of the list.
        adapter.setOnLoadMoreListener(() -> querylongleaseCar(false), recyclerview);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setPreLoadNumber(2);

        recyclerview.setAdapter(adapter);
        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
        adapter.setLoadMoreView(customLoadMoreView);

        // Inflated with the list's parent only for layout parameters and not attached. tv_msg
        // inside it shows the loading, no-data or error text.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.moudle_view_empty, (ViewGroup) recyclerview.getParent(), false);
        tv_msg = (TextView) notDataView.findViewById(R.id.tv_msg);
        tv_msg.setText(getActivity().getResources().getString(R.string.brvah_loading));
        adapter.setEmptyView(notDataView);

        // Both branches check the position against mDataBeans, because that list can be null after
        // onDetach or shorter than the clicked position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_phone:
                    if(mDataBeans!=null&&mDataBeans.size()>0&&position<mDataBeans.size()){
                        if (!TextUtils.isEmpty(mDataBeans.get(position).getMobile()) && getActivity() != null) {
                            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity());
                            builder.setTitle("提示");
                            builder.setMessage("打电话给 " + mDataBeans.get(position).getMobile());
                            builder.setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            });
                            builder.setPositiveButton("拨打", (dialog, which) -> {
                                //用intent启动拨打电话
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                // The number is read again when the button is pressed, from
                                // whatever mDataBeans holds at that moment.
                                Uri data = Uri.parse("tel:" + mDataBeans.get(position).getMobile());
                                intent.setData(data);
                                // If CALL_PHONE is not granted, the dialer is opened with the
                                // number instead. No permission request is made here.
                                if (ActivityCompat.checkSelfPermission(new WeakReference<Context>(getActivity()).get(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    intent.setAction(Intent.ACTION_DIAL);
                                }
                                getActivity().startActivity(intent);
                                dialog.dismiss();
                            });
                            builder.create().show();
                        }
                    }
                    break;
                // Copies the clicked record's fields, plus page_type, into a Bundle under fixed
                // keys for the detail activity.
                case R.id.cardView:
                    if(mDataBeans!=null&&mDataBeans.size()>0&&position<mDataBeans.size()){
                        Bundle bundle = new Bundle();
                        bundle.putInt("page_type",page_type);
                        bundle.putString("orderId",mDataBeans.get(position).getId());
                        bundle.putString("startTime",mDataBeans.get(position).getStartTime());
                        bundle.putString("endTime",mDataBeans.get(position).getEndTime());
                        bundle.putString("days",mDataBeans.get(position).getDays());
                        bundle.putString("realName",mDataBeans.get(position).getRealName());
                        bundle.putString("licence",mDataBeans.get(position).getLicence());
                        bundle.putString("mobile",mDataBeans.get(position).getMobile());
                        bundle.putString("model",mDataBeans.get(position).getModel());
                        bundle.putBoolean("useLine",mDataBeans.get(position).isUseLine());
                        bundle.putString("deliveryLocation",mDataBeans.get(position).getDeliveryLocation());
                        startActivity(LongRentMatchDetilsActivity.class,bundle);
                    }
                    break;
            }
        });
        // The first load shows the spinner and the loading text and requests page 1 right away, so
        // nothing waits for lazyLoad.
        swipeLayout.setRefreshing(true);
        tv_msg.setText(getActivity().getResources().getString(R.string.brvah_loading));
        querylongleaseCar(true);
    }

    @Override
    protected void lazyLoad() {

    }
    /**
     * 仅设置页面 不触发加载数据
     * @param phoneNum
     * @param onPageScrolledPosition
     */
    public void setPhoneNum(String phoneNum ,int onPageScrolledPosition){
        // Only the fragment whose page_type equals the given position stores the key. It takes
        // effect on the next query, and a later load-more also sends it.
        if(onPageScrolledPosition==page_type)
        this.key = phoneNum;
    }
    /**
     * 设置页面 并触发加载数据
     * @param phoneNum
     * @param onPageScrolledPosition
     */
    public void setPhoneNumLoad(String phoneNum ,int onPageScrolledPosition){
        // Same position check as setPhoneNum, then scrolls to the top and runs a full refresh with
        // the new key.
        if(onPageScrolledPosition==page_type) {
            this.key = phoneNum;
            recyclerview.scrollToPosition(0);
            swipeLayout.setRefreshing(true);
            tv_msg.setText(getActivity().getResources().getString(R.string.brvah_loading));
            querylongleaseCar(true);
        }
    }

    /**
     * 上下拉刷新和加载更多
     * @param isRefresh
     */
    private void querylongleaseCar(final boolean isRefresh){
        // Skips querying while the views are unbound.
        if(recyclerview==null){
            return;
        }
        if (isRefresh) {
            page_index = 1;
            // Only refreshes bump the generation, so any response still in flight from before this
            // point, including a load-more, is ignored.
            mQueryGeneration++;
            // Keeps load-more from firing during a refresh. Both callbacks turn it back on.
            adapter.setEnableLoadMore(false);
        } else {
            // The page is advanced before the request. onError steps it back if the request fails.
            page_index = page_index + 1;
        }
        // Example: refresh A is sent with generation 1, then refresh B moves the counter to 2.
        // When A's response arrives, its generation 1 differs from 2, so A is dropped.
        final int generation = mQueryGeneration;
        mPresenter.queryLongRentListByKey(page_index,PAGE_SIZE,hasCar,key, new ResultCallback<LongRentListBean>() {
            @Override
            public void onSuccess(LongRentListBean s, int tag) {
                // The response can arrive after the views were unbound or after a newer refresh.
                if(recyclerview==null||generation!=mQueryGeneration){
                    return;
                }
                // A null response, a null list or an empty list all count as zero rows.
                if(s==null||s.getList()==null||s.getList().size()==0){
                    mCurrentCounter=0;
                    // the previous page list may be the adapter's own data, so it is replaced rather than cleared
                    mSeviceDataBeans = new ArrayList<>();
                }else{
                    mCurrentCounter = s.getList().size();
                    mSeviceDataBeans = s.getList();
                }
                // A refresh replaces the adapter's rows. If zero rows came back, the empty view
                // switches to the no-data text.
                if (isRefresh) {
                    adapter.setNewData(mSeviceDataBeans);
                    if (mCurrentCounter <= 0) {
                        tv_msg.setText(getActivity().getResources().getString(R.string.moudle_string_nodata));
                        adapter.setEmptyView(notDataView);
                    }
                    if(swipeLayout!=null){
                        swipeLayout.setRefreshing(false);
                    }
                    adapter.setEnableLoadMore(true);
                } else {
                    // Load-more appends only non-empty pages.
                    if (mCurrentCounter>0) {
                        adapter.addData(mSeviceDataBeans);
                    }
                }
                // Example with PAGE_SIZE 10: a page of 7 rows calls loadMoreEnd and no further
                // pages are requested, while a page of 10 calls loadMoreComplete so the next page
                // can load. An empty refresh also ends loading.
                if (mCurrentCounter < PAGE_SIZE) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // Syncs the click list with the rows now in the adapter.
                mDataBeans = adapter.getData();
            }

            @Override
            public void onError(String error, int tag) {
                if(recyclerview==null||generation!=mQueryGeneration){
                    return;
                }
                // The error text replaces the empty view message only on a refresh with nothing
                // displayed. Otherwise the existing rows stay on screen.
                if (isRefresh&&mDataBeans.size() <= 0) {
                    tv_msg.setText(error);
                    adapter.setEmptyView(notDataView);
                }
                if (isRefresh) {
                    if(swipeLayout!=null){
                        swipeLayout.setRefreshing(false);
                    }
                    adapter.setEnableLoadMore(true);
                } else {
                    // Undoes the increment so a retry asks for the same page. For example, a
                    // failed request for page 3 leaves page_index at 2, and the next load-more
                    // asks for 3 again.
                    page_index = page_index - 1;
                    adapter.loadMoreFail();
                }
                notDataView.setEnabled(true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Walks the content layout, detaching background drawable callbacks and removing child
        // views.
        unbindDrawables(llContent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the lists and the presenter when the fragment leaves its activity.
        if (mDataBeans != null) {
            mDataBeans = null;
        }
        if (mSeviceDataBeans != null) {
            mSeviceDataBeans = null;
        }
        if (mPresenter != null) {
            mPresenter = null;
        }
    }
    /**
     * Recursive, depth-first. AdapterView is skipped because its removeAllViews throws
     * UnsupportedOperationException. Each ViewGroup is emptied only after all of its children have
     * been visited.
     */
    private void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
