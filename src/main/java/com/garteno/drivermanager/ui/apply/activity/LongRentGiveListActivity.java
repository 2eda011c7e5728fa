/*
 * Shows a paged, pull-to-refresh list of long-rent delivery records that it fetches through the
 * presenter's getLrdoPage. querylongleaseCar is the one loading path: a refresh resets to page 1
 * and bumps a generation counter, a load-more moves to the next page, and callbacks from an older
 * generation are dropped. After each successful response, mDataBeans is pointed at the adapter's
 * list, and the item click handlers index into it to open a detail, car or location screen, or a
 * dialog that hands the delivery point to one of two external navigation apps. An
 * OperateNotifyEvent posted on EventBus triggers a fresh refresh, and onDestroy unregisters and
 * detaches the drawables of the content tree.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.LongRentSongCheListBean;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.ui.apply.adapter.LongRentGiveAdapter;
import com.garteno.drivermanager.ui.apply.presenter.LongRentGivePresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.MapUtil;
import com.garteno.drivermanager.view.CommomDialog;
import com.garteno.drivermanager.view.CustomLoadMoreView;
import com.garteno.drivermanager.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LongRentGiveListActivity extends BaseActivity<LongRentGivePresenter> implements View.OnClickListener {

    Toolbar toolbar;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    TextView toolbarSortTv;
    CollapsingToolbarLayout collapsingToolbarLayout;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    EditText editText;
    ImageView ivClear;
    AppBarLayout appBar;
    RecyclerView recyclerview;
    SwipeRefreshLayout swipeLayout;
    LinearLayout llContent;

    private LongRentGiveAdapter adapter;
    /**
     * Reassigned to adapter.getData() after every successful response, so a click position indexes
     * the same list the adapter is showing.
     */
    List<LongRentSongCheListBean.ListBean> mDataBeans = new ArrayList<>();
    /**
     * Holds only the latest response page, or a new empty list when a response has no items.
     */
    private List<LongRentSongCheListBean.ListBean> mSeviceDataBeans = new ArrayList<>();
    private int PAGE_SIZE = 10;
    /**
     * 1-based. It is moved before each request and moved back if that request fails.
     */
    private int page_index = 1;
    private int mQueryGeneration = 0;// 每次刷新加一，之前发出的请求结果将被忽略
    /**
     * Number of items in the latest successful response, 0 when it was null or empty. It decides
     * whether paging ends.
     */
    private int mCurrentCounter = 0;
    private View notDataView;
    private TextView tv_msg;


    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_longleasesongchelist_layout;
    }

    @Override
    protected void initView() {
        // Starts every run of initView from page 1 with no data.
        mDataBeans.clear();
        mSeviceDataBeans.clear();
        page_index = 1;
        mCurrentCounter = 0;
        // The isRegistered check is needed because EventBus throws if the same subscriber
        // registers twice.
        if(!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this);

        ExtensionsKt.initToolbar(this,appBar,collapsingToolbarLayout,tvSubtitle,toolbarReturnIv,getString(R.string.songche_1),getString(R.string.moudle_3));


        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_28D6AF));

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setNestedScrollingEnabled(true);
        recyclerview.setFocusable(false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);

        // The adapter starts empty. Data arrives only through setNewData and addData in
        // querylongleaseCar.
        adapter = new LongRentGiveAdapter(this, new ArrayList<LongRentSongCheListBean.ListBean>());

        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(true);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_3AC57E));

        // A pull resets the empty-view text to the loading message and then reloads from page 1.
        swipeLayout.setOnRefreshListener(() -> {
            tv_msg.setText(getResources().getString(R.string.brvah_loading));
            querylongleaseCar(true);
        });

        adapter.setOnLoadMoreListener(() -> querylongleaseCar(false), recyclerview);

        adapter.disableLoadMoreIfNotFullPage();
        // Load-more fires when the list is scrolled to within 2 items of its end.
        adapter.setPreLoadNumber(2);
        recyclerview.setAdapter(adapter);


        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
        adapter.setLoadMoreView(customLoadMoreView);

        // The parent is passed only for layout parameters. The view is not attached here and
        // becomes the adapter's empty view below.
        notDataView = LayoutInflater.from(this).inflate(R.layout.moudle_view_empty, (ViewGroup) recyclerview.getParent(), false);

        tv_msg = (TextView) notDataView.findViewById(R.id.tv_msg);
        tv_msg.setText(getResources().getString(R.string.brvah_loading));
        adapter.setEmptyView(notDataView);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.cardView:
                    // The bounds check matters because mDataBeans can be replaced by a refresh
                    // while a row is still on screen.
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        Intent intent = new Intent(LongRentGiveListActivity.this, LongRentGiveDetilsActivity.class);
                        intent.putExtra("id", mDataBeans.get(position).getId());
                        intent.putExtra("carId", mDataBeans.get(position).getCar().getId());
                        intent.putExtra("IsMyself", false);
                        startActivity(intent);
                    }
                    break;
                case R.id.iv_drop_off_address:
                    // The dialog's two actions each send the delivery point to one map app:
                    // doGetCamera goes through openGaoDeMap and doGetPic through openBaiduMap. If
                    // the matching app is not installed, a toast is shown instead, and the dialog
                    // is dismissed in both cases.
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size() && mDataBeans.get(position).getDeliveryPoint() != null) {
                        CommomDialog dialog = new CommomDialog(this);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setClicklistener(new CommomDialog.ClickListenerInterface() {

                            @Override
                            public void doGetCamera() {
                                if (MapUtil.isHaveGaodeMap(LongRentGiveListActivity.this))
                                    openGaoDeMap(mDataBeans.get(position).getDeliveryPoint().getLatitude(), mDataBeans.get(position).getDeliveryPoint().getLongitude());
                                else
                                    new DialogUtil().showToastNormal(LongRentGiveListActivity.this, getResources().getString(R.string.moudle_123));
                                dialog.dismiss();
                            }

                            @Override
                            public void doGetPic() {
                                if (MapUtil.isHaveBaiduMap(LongRentGiveListActivity.this))
                                    openBaiduMap(mDataBeans.get(position).getDeliveryPoint().getLatitude(), mDataBeans.get(position).getDeliveryPoint().getLongitude());
                                else
                                    new DialogUtil().showToastNormal(LongRentGiveListActivity.this, getResources().getString(R.string.moudle_124));
                                dialog.dismiss();
                            }

                            @Override
                            public void doCancel() {

                            }
                        });
                        dialog.show();
                    }
                    break;

                case R.id.tv_car:
                case R.id.tv_carcoder:

                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        Intent intent = new Intent(this, CarListDetailActivity.class);
                        intent.putExtra("title", getResources().getString(R.string.moudle_125));
                        // The car id goes under "car_id" as an Integer, while the detail screen
                        // above receives it under "carId".
                        intent.putExtra("car_id", Integer.valueOf(mDataBeans.get(position).getCar().getId()));
                        startActivity(intent);
                    }
                    break;

                case R.id.tv_cardistance:
                    if (mDataBeans != null && mDataBeans.size() > 0 && position < mDataBeans.size()) {
                        Intent intent = new Intent(this, CarLocationActivity.class);
                        // The pickup point, not the delivery point, is sent here, with its string
                        // coordinates parsed to doubles.
                        intent.putExtra("lat",Double.parseDouble(mDataBeans.get(position).getPickUpPoint().getLatitude()));
                        intent.putExtra("lng",Double.parseDouble(mDataBeans.get(position).getPickUpPoint().getLongitude()));
                        intent.putExtra("engineNumber",mDataBeans.get(position).getCar().getEngineNumber());
                        startActivity(intent);
                    }
                    break;
            }

        });
        // The first load shows the refresh spinner and the loading text while page 1 is requested.
        swipeLayout.setRefreshing(true);
        tv_msg.setText(getResources().getString(R.string.brvah_loading));
        querylongleaseCar(true);

    }


    @Override
    public LongRentGivePresenter bindPresenter() {
        return new LongRentGivePresenter(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Central loader for both refresh and load-more. previousPage lets a failed request undo the
     * page move. For example, at page 3 a load-more requests page 4 and steps back to 3 on
     * failure, and a refresh requests page 1 and restores 3 on failure. Load-more stays disabled
     * while a refresh is in flight so the two don't mix.
     */
    private void querylongleaseCar(boolean isRefer) {
        // The views have been unbound, so nothing can be shown.
        if(recyclerview ==null){
            return;
        }
        final int previousPage = page_index;
        if (isRefer) {
            page_index = 1;
            mQueryGeneration++;
            adapter.setEnableLoadMore(false);
        } else {
            page_index=page_index+1;
        }
        // Captured per request. A response is applied only if no refresh has started since this
        // one was sent.
        final int generation = mQueryGeneration;
        getPresenter().getLrdoPage(page_index, PAGE_SIZE, new ResultCallback<LongRentSongCheListBean>() {
            @Override
            public void onSuccess(LongRentSongCheListBean s, int tag) {
                // The response can arrive after the views were unbound or after a newer refresh.
                if(recyclerview == null || generation != mQueryGeneration){
                    return;
                }
                // A null response, a null list and an empty list are all treated the same way, as
                // zero items.
                if (s == null || s.getList() == null || s.getList().size() ==0) {
                    mCurrentCounter = 0;
                    // a fresh list, so the adapter's data (which may share the old one) is left intact
                    mSeviceDataBeans = new ArrayList<>();
                } else {
                    mCurrentCounter = s.getList().size();
                    mSeviceDataBeans = s.getList();
                }

                // A refresh replaces the whole list, and when it comes back empty the empty view
                // switches from the loading text to the no-data message.
                if (isRefer) {
                    adapter.setNewData(mSeviceDataBeans);
                    if (mCurrentCounter <= 0) {
                        tv_msg.setText(getResources().getString(R.string.moudle_string_nodata));
                        adapter.setEmptyView(notDataView);
                    }
                    if (swipeLayout != null)
                        swipeLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                } else {
                    // A load-more appends only when the page has items, so an empty page leaves
                    // the list as it was.
                    if (mCurrentCounter > 0) {
                        adapter.addData(mSeviceDataBeans);
                    }
                }
                // With PAGE_SIZE 10, a page of 7 items ends paging. A page of exactly 10 keeps it
                // open, so a last full page costs one more request, which returns 0 items and then
                // ends paging.
                if (mCurrentCounter < PAGE_SIZE) {
                    // less than a full page: nothing more to load
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

                // Keeps the click handlers in step with what the adapter now holds.
                mDataBeans = adapter.getData();


            }

            @Override
            public void onError(String error, int tag) {
                // An error from a request that a newer refresh has overtaken is ignored, so it
                // cannot roll back page_index.
                if (generation != mQueryGeneration) {
                    return;
                }
                // The error text replaces the empty view only when a refresh fails and nothing is
                // displayed. Otherwise the existing list stays as it is.
                if (isRefer && mDataBeans.size() <= 0) {
                    tv_msg.setText(error);
                    adapter.setEmptyView(notDataView);
                }

                if (isRefer) {
                    page_index = previousPage;
                    if (swipeLayout != null)
                        swipeLayout.setRefreshing(false);
                    adapter.setEnableLoadMore(true);
                } else {
                    // Undoes the increment from the request, and loadMoreFail shows the load-more
                    // footer in its failed state.
                    page_index--;
                    adapter.loadMoreFail();
                }
                notDataView.setEnabled(true);
            }
        });

    }

    /**
     * Builds a navigation URI with the given coordinates and restricts the intent to one app
     * package. Nothing happens when either coordinate is empty. Any exception, for example when no
     * activity handles the intent, is caught and ignored, so the tap has no visible effect.
     */
    public void openGaoDeMap(String gotoLatitude, String gotoLongitude) {
        try {
            if (!TextUtils.isEmpty(gotoLatitude) && !TextUtils.isEmpty(gotoLongitude)) {
                String url = "androidamap://navi?sourceApplication=" + "我的位置" + "&poiname=" + "车的位置" + "&lat=" + gotoLatitude +
                        "&lon=" + gotoLongitude + "&dev=" + 0 + "&style=" + 1;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            }

        } catch (Exception e) {

        }
    }


    /**
     * Converts the coordinates with MapUtil.gaoDeToBaidu first, then uses element 0 as latitude
     * and element 1 as longitude in an intent: URI. Intent.parseUri turns that URI into an intent
     * with its own scheme and package. Empty coordinates skip the call, and any parse or launch
     * failure is caught and ignored.
     */
    public void openBaiduMap(String gotoLatitude, String gotoLongitude) {
        try {
            if (!TextUtils.isEmpty(gotoLatitude) && !TextUtils.isEmpty(gotoLongitude)){

                double[] gotoLang = MapUtil.gaoDeToBaidu(Double.parseDouble(gotoLatitude), Double.parseDouble(gotoLongitude));

                String url_map = "intent://map/direction?" + "destination=latlng:" + String.valueOf(gotoLang[0]) + "," + String.valueOf(gotoLang[1]) +
                        "|name:车的位置&mode=driving&region=我的位置&src=我的位置#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

                Intent intent = Intent.parseUri(url_map, 0);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Runs on the main thread. Any non-null OperateNotifyEvent causes a full refresh from page 1,
     * and the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperateNotifyEvent event) {
        if (event != null) {
            swipeLayout.setRefreshing(true);
            tv_msg.setText(getResources().getString(R.string.brvah_loading));
            querylongleaseCar(true);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters first so that no event can start a query while the activity is being torn
        // down.
        EventBus.getDefault().unregister(this);

        unbindDrawables(llContent);
        super.onDestroy();

    }

    /**
     * Walks the view tree depth-first. For each view it clears the background drawable's callback
     * so the drawable no longer refers to the view, then recurses into the children and detaches
     * them. AdapterView is skipped because it does not support removeAllViews. The loop finishes
     * before the children are removed, so getChildCount stays stable while it runs.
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
