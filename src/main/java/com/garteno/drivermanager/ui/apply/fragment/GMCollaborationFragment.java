/*
 * Shows a pull-to-refresh list of collaboration items for one page type, loaded through the
 * presenter ten at a time with load-more paging. initView configures the RecyclerView, adapter,
 * empty view and listeners, starts the first refresh and registers for events. Swipe refresh,
 * GMCollaborationEvent and scrolling to the end all call getCoordinateList. That method keeps
 * page_index and a generation counter so that late or stale responses are dropped. Tapping a card
 * opens the detail screen for that item. On teardown the fragment unregisters from EventBus,
 * detaches drawables and drops its lists and presenter.
 */
package com.garteno.drivermanager.ui.apply.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BaseFragment;
import com.garteno.drivermanager.bean.CoordinateListBean;
import com.garteno.drivermanager.bean.GMCollaborationListBean;
import com.garteno.drivermanager.bean.event.GMCollaborationEvent;
import com.garteno.drivermanager.ui.apply.activity.GMCollaborationDetailsActivity;
import com.garteno.drivermanager.ui.apply.adapter.GMCollaborationAdapter;
import com.garteno.drivermanager.ui.apply.presenter.GMCollaborationPresenter;
import com.garteno.drivermanager.view.CustomLoadMoreView;
import com.garteno.drivermanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GMCollaborationFragment extends BaseFragment<GMCollaborationPresenter> {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String PAGE_TYPE = "page_type";
    private static final String ARG_PARAM2 = "param2";

    RecyclerView recyclerview;
    SwipeRefreshLayout swipeLayout;
    LinearLayout llContent;

    private GMCollaborationAdapter adapter;

    /**
     * mDataBeans points at the adapter's current data after each successful load and backs the
     * click handler; mSeviceDataBeans holds only the page returned last.
     */
    private List<GMCollaborationListBean> mDataBeans = new ArrayList<>();
    private List<GMCollaborationListBean> mSeviceDataBeans = new ArrayList<>();

    private View notDataView;
    private TextView tv_msg;

    /**
     * Sent to the presenter as the page size and compared with each page's item count to decide
     * whether more pages exist.
     */
    private int PAGE_SIZE = 10;

    private int page_index = 1;
    private int mCurrentCounter = 0;
    private int mQueryGeneration = 0;// 每次刷新加一，之前发出的请求结果将被忽略

    /**
     * Passed to both the adapter and the presenter; stays 0 when the fragment was created without
     * arguments.
     */
    private int page_type;
    private String mParam2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            page_type = getArguments().getInt(PAGE_TYPE);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.moudle_fragment_gmcollaboration_layout;
    }

    /**
     * Creating the fragment through this factory is what lets onCreate read page_type and mParam2
     * from the arguments Bundle.
     */
    public static GMCollaborationFragment newInstance(int page_type, String param2) {
        GMCollaborationFragment fragment = new GMCollaborationFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_TYPE, page_type);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new GMCollaborationPresenter(getActivity());
    }

    @Override
    protected void initView() {

        // Paging starts from page 1 with empty lists, matching the refresh issued at the end of
        // this method.
        page_index = 1;
        mCurrentCounter = 0;

        mDataBeans.clear();
        mSeviceDataBeans.clear();

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setNestedScrollingEnabled(true);
        recyclerview.setFocusable(false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);

        //创建适配器
        adapter = new GMCollaborationAdapter(new ArrayList<>(),getActivity(),page_type);
        // 如果不想在第一次滑动时使用默认动画，将isFirstOnly设置为false
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);//放大动画效果
        adapter.isFirstOnly(true);

        swipeLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.color_28D6AF));

        // 设置刷新监听
        swipeLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh resets the empty-view text to loading before requesting page 1
            // again.
            tv_msg.setText(getActivity().getResources().getString(R.string.brvah_loading));
            getCoordinateList(true);
        });

        // 上拉加载更多
        adapter.setOnLoadMoreListener(() -> {
            // Load more requests the next page; getCoordinateList increments page_index before
            // sending the request.
            getCoordinateList(false);
        }, recyclerview);

        //当不满一屏时，禁用上拉加载
        adapter.disableLoadMoreIfNotFullPage();
        // 开启预加载
        adapter.setPreLoadNumber(2);
        recyclerview.setAdapter(adapter);

        //使用自定义的加载更多视图
        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
        adapter.setLoadMoreView(customLoadMoreView);

        // The view is inflated against the RecyclerView's parent for its layout params but not
        // attached. The adapter shows it while there is no data, and tv_msg is reused for loading,
        // no-data and error text.
        notDataView = LayoutInflater.from(getActivity()).inflate(R.layout.moudle_view_empty, (ViewGroup) recyclerview.getParent(), false);
        tv_msg = (TextView) notDataView.findViewById(R.id.tv_msg);
        tv_msg.setText(getActivity().getResources().getString(R.string.brvah_loading));

        adapter.setEmptyView(notDataView);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.cardView:
                    // mDataBeans only changes when a load finishes and becomes null after
                    // onDetach, so the null and bounds checks keep a stale position from failing.
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("claimState", mDataBeans.get(position).getRequest().getClaimState());
                        bundle.putString("state", mDataBeans.get(position).getRequest().getState());
                        bundle.putString("id", mDataBeans.get(position).getRequest().getId());
                        startActivity(GMCollaborationDetailsActivity.class, bundle);
                    }

                    break;
                default:
                    break;
            }
        });

        // setRefreshing(true) shows the spinner but does not fire the refresh listener, so the
        // first load is started explicitly below.
        swipeLayout.setRefreshing(true);
        tv_msg.setText(getActivity().getResources().getString(R.string.brvah_loading));
        getCoordinateList(true);

        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // 数据的懒加载
    @Override
    protected void lazyLoad() {

    }

    /**
     * A refresh resets page_index to 1, bumps the generation and pauses load-more so a page-2
     * request cannot overlap it. Load-more increments page_index instead, for example from 2 to 3.
     */
    private void getCoordinateList(final boolean is_refresh) {
        if (recyclerview == null) {
            return;
        }
        if (is_refresh) {
            page_index = 1;
            mQueryGeneration++;
            adapter.setEnableLoadMore(false);
        } else {
            page_index++;
        }

        // Captured per request; for example, refresh A runs with generation 1, and refresh B then
        // raises it to 2, so A's late callback sees 1 != 2 and returns.
        final int generation = mQueryGeneration;
        mPresenter.getCoordinateList(page_index, PAGE_SIZE, page_type, new ResultCallback<CoordinateListBean>() {
            @Override
            public void onSuccess(CoordinateListBean s, int tag) {
                // The view may have been torn down while the request was running; the view
                // binder's unbind nulls recyclerview, so the callback stops here instead of
                // touching views that are gone. A result of a request sent before a newer refresh
                // is dropped too.
                if (recyclerview == null || generation != mQueryGeneration) {
                    return;
                }
                // A null response, a null list or an empty list all count as zero items.
                if (s == null || s.getList() == null || s.getList().size() == 0) {
                    mCurrentCounter = 0;
                    // 使用新列表，避免清空适配器正在持有的数据
                    mSeviceDataBeans = new ArrayList<>();
                } else {
                    mCurrentCounter = s.getList().size();
                    mSeviceDataBeans = s.getList();
                }

                // A refresh replaces the adapter's data with this page. Load-more appends to it
                // only when the page is non-empty.
                if (is_refresh) {
                    adapter.setNewData(mSeviceDataBeans);
                    if (mCurrentCounter <= 0) {
                        tv_msg.setText(getActivity().getResources().getString(R.string.moudle_string_nodata));
                        adapter.setEmptyView(notDataView);
                    }
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                    }
                    adapter.setEnableLoadMore(true);
                } else {
                    //如果本次获取的数据大小大于0，那么就向后添加新数据
                    if (mCurrentCounter > 0) {
                        adapter.addData(mSeviceDataBeans);
                    }
                }

                // A short page ends paging: 7 items < 10 calls loadMoreEnd, while exactly 10 calls
                // loadMoreComplete and allows another request.
                if (mCurrentCounter < PAGE_SIZE) {
                    //数据全部加载完毕
                    adapter.loadMoreEnd();
                } else {
                    //成功获取更多数据
                    adapter.loadMoreComplete();
                }

                // Keeps the click handler in step with what the adapter displays.
                mDataBeans = adapter.getData();
            }

            @Override
            public void onError(String error, int tag) {
                // The fragment may have been torn down while the request was running.
                if (recyclerview == null || mDataBeans == null || generation != mQueryGeneration) {
                    return;
                }
                // The error text is shown only when a refresh fails with nothing listed; existing
                // items otherwise stay visible.
                if (is_refresh && mDataBeans.size() <= 0) {
                    tv_msg.setText(error);
                    adapter.setEmptyView(notDataView);
                }

                if (is_refresh) {
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                    }
                    adapter.setEnableLoadMore(true);
                } else {
                    // Undoes the increment so a retry asks for the same page; for example, failing
                    // on page 3 returns page_index to 2, and the next load-more requests 3 again.
                    page_index--;
                    //获取更多数据失败
                    adapter.loadMoreFail();
                }
                notDataView.setEnabled(true);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GMCollaborationEvent event) {
        // A claim (message 1) and a feedback (message 0) reload the list, on the main thread
        // because it updates views.
        if (event.getMessage() == 1 || event.getMessage() == 0) {
            swipeLayout.setRefreshing(true);
            tv_msg.setText(getActivity().getResources().getString(R.string.brvah_loading));
            getCoordinateList(true);
        }
    }

    /**
     * Unregistering here stops events from reaching the fragment once its views are gone.
     * unbindDrawables then walks the content layout from llContent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbindDrawables(llContent);
    }

    /**
     * Dropping these references means a callback arriving after detach finds mDataBeans null;
     * onError checks for that and returns.
     */
    @Override
    public void onDetach() {
        super.onDetach();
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
     * Clears each background's drawable callback and then recurses into children before removing
     * them, so drawables no longer hold the views.
     */
    private void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {

            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
