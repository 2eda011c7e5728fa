/*
 * Lets the user pick a network point from a searchable, paged server list, then either hands the
 * pick back over the event bus or, in one mode, confirms and dispatches a car to it. initView
 * reads the mode and car id from the intent, wires the list, footer and search box, and loads page
 * one. queryNetPointListByKey sends pageNum, pageSize and key through the presenter. Its callback
 * appends to or replaces mData, which the adapter shares, and compares mData's size with total to
 * tell the list whether more pages remain. pageNum, key, total and mData are shared by the
 * load-more listener, the search action and the callbacks.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.CustomFooterViewCallBack;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.NetPointBean;
import com.garteno.drivermanager.bean.event.CarListNotifyEvent;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.ui.apply.adapter.NetPointAdapter;
import com.garteno.drivermanager.ui.apply.presenter.ChooseNetPointPresenter;
import com.garteno.drivermanager.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseNetPointActivity extends BaseActivity<ChooseNetPointPresenter> implements View.OnClickListener, NetPointAdapter.OnNetPointClickListener {
    EditText etInput;
    TextView tvCancel;
    XRecyclerView xRecyclerView;
    /**
     * Backing list owned here and handed to the adapter, so clearing or adding to it and then
     * calling notifyDataSetChanged updates the screen without a new adapter.
     */
    private List<NetPointBean.ListBean> mData = new ArrayList<>();
    private NetPointAdapter adapter;
    /**
     * 1-based page index sent to the server; load-more raises it, a search resets it to 1, and a
     * failed load-more lowers it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int total = 0;//数据总条数
    private String key = "";//查询关键字
    private View mFooterView;
    private ProgressBar mFooterProgress;
    private TextView mFooterText;
    private MyFooterViewCallBack myFooterViewCallBack;
    private int type;//判断是审车点击进入还是调度点击进入
    private String carid="";

    /**
     * Drives the footer set in initView: shown with progress and loading text while a page loads,
     * hidden once it completes, and showing only the no-more text at the end.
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
            // A false noMore leaves the footer as it is.
            if (noMore) {
                yourFooterView.setVisibility(View.VISIBLE);
                mFooterProgress.setVisibility(View.GONE);
                mFooterText.setText("没有更多的数据了");
            }

        }

    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public ChooseNetPointPresenter bindPresenter() {
        return new ChooseNetPointPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_choose_netpoint;
    }

    @Override
    public void initView() {
        // Defaults to 0 when the extra is absent; a row click checks it against 3 and also passes
        // it in the posted event.
        type = getIntent().getIntExtra("type", 0);//获取审车和调度点击进来
        carid=getIntent().getStringExtra("carid");
        mFooterView = View.inflate(this, R.layout.moudle_view_footer, null);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.listview_foot_progress);
        mFooterText = (TextView) mFooterView.findViewById(R.id.listview_foot_text);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Pull-to-refresh is off; paging is done only by loading more at the bottom.
        xRecyclerView.setPullRefreshEnabled(false);//下拉刷新
        xRecyclerView.setLoadingMoreEnabled(true);//上拉加载
        adapter = new NetPointAdapter(this, mData);
        adapter.setOnNetPointClickListener(this);
        xRecyclerView.setAdapter(adapter);
        //设置自定义底部
        myFooterViewCallBack = new MyFooterViewCallBack();
        xRecyclerView.setFootView(mFooterView, myFooterViewCallBack);

        //设置上拉加载更多监听
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // With pageSize 10 and total 25, pages 1 and 2 bring mData to 10 and 20, so
                // load-more asks for page 3; after it mData holds 25, and the next pull stops
                // here.
                if (mData.size() >= total) {
                    xRecyclerView.setNoMore(true);
                } else {
                    pageNum++;
                    queryNetPointListByKey(false);
                }
            }
        });

        tvCancel.setOnClickListener(this);

        // First load of page 1 with an empty key; isClear is false because mData starts empty.
        queryNetPointListByKey(false);
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; other actions return false so
                // the field handles them itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideIputKeyboard(ChooseNetPointActivity.this);
                    //搜索
                    key = etInput.getText().toString().trim();
                    // A new keyword restarts at page 1 and, on success, replaces the old rows
                    // instead of appending.
                    pageNum = 1;
                    queryNetPointListByKey(true);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * isClear decides whether a success replaces the rows (search) or appends a page (first load
     * and load-more), and whether a failure keeps pageNum.
     */
    private void queryNetPointListByKey(final boolean isClear) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("pageNum", pageNum + "");
        map.putStringParam("pageSize", pageSize + "");
        map.putStringParam("keyWord", key);
        getPresenter().queryNetPointListByKey(map, new ResultCallback<NetPointBean>() {
            @Override
            public void onSuccess(NetPointBean netPointBean, int tag) {
                if (isClear){
                    mData.clear();
                }
                // A null body keeps the old rows and the old total.
                if (netPointBean!=null){
                    mData.addAll(netPointBean.getList());
                    total=netPointBean.getTotal();
                }
                // The binder nulls the views on unbind, so a response arriving after that updates
                // only the data and stops here.
                if (xRecyclerView==null){
                    return;
                }
                if (adapter==null){
                    adapter=new NetPointAdapter(ChooseNetPointActivity.this,mData);
                    adapter.setOnNetPointClickListener(ChooseNetPointActivity.this);
                    xRecyclerView.setAdapter(adapter);
                }else {
                    adapter.notifyDataSetChanged();
                }
                // Both branches end the loading state so the footer does not stay in loading mode.
                if (mData.size() >= total) {
                    xRecyclerView.setNoMore(true);//加载完毕后，调用此函数表示没有更多数据，再也不会进入OnLoadMore方法
                } else {
                    xRecyclerView.loadMoreComplete();//加载完毕后调用此函数，否则一直进入OnLoadMore方法
                }
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(ChooseNetPointActivity.this,error);
                // Undoes the increment from onLoadMore so the next pull asks for the same page
                // again; a failed page 3 sets pageNum back to 2, and the retry raises it to 3.
                if (!isClear && pageNum > 1) {
                    pageNum--;
                }
                // On failure the rows kept so far are redrawn and the end-of-list state is checked
                // again, as on success.
                if (xRecyclerView!=null){
                    if (adapter==null){
                        adapter=new NetPointAdapter(ChooseNetPointActivity.this,mData);
                        adapter.setOnNetPointClickListener(ChooseNetPointActivity.this);
                        xRecyclerView.setAdapter(adapter);
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                    if (mData.size() >= total) {
                        xRecyclerView.setNoMore(true);//加载完毕后，调用此函数表示没有更多数据，再也不会进入OnLoadMore方法
                    } else {
                        xRecyclerView.loadMoreComplete();//加载完毕后调用此函数，否则一直进入OnLoadMore方法
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetPointCallback(View view, NetPointBean.ListBean listBean, int position) {
        // When type is 3, the row is dispatched after a confirm dialog; for any other type, the
        // chosen point and type are posted to subscribers and the screen closes.
        if (type == 3) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
            builder.setTitle("网点调度");
            builder.setMessage("确定要调度到此网点吗");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setdispatchCar(position,dialog);
                }
            });
            builder.create().show();
        } else {
            EventBus.getDefault().post(new ObjectNotifyEvent(ChooseNetPointActivity.class.getSimpleName(), listBean, type));
            finish();
        }
    }

    /**
     * Sends the car id from the intent and the id of the row at pos, with a fixed state and tag,
     * to the presenter; the dialog is dismissed and the activity finished on both success and
     * error.
     */
    public void setdispatchCar(int pos,final DialogInterface dialog) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("carId", carid);
        map.putStringParam("pointId", mData.get(pos).getId());
        map.putStringParam("state", "1");
        getPresenter().dispatchCar(map.toMap(), 58, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s, int tag) {
                new DialogUtil().showToastNormal(ChooseNetPointActivity.this,"调度成功");
                EventBus.getDefault().post(new CarListNotifyEvent());//通知车辆列表可以刷新了
                dialog.dismiss();
                // Result code 2 goes to the starting activity only on success; the event above
                // tells car lists to refresh.
                setResult(2);
                finish();
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(ChooseNetPointActivity.this,error);
                dialog.dismiss();
                finish();
            }
        });
    }

}
