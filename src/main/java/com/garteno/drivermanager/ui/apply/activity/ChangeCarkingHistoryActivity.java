/*
 * Shows the parking-space change records for one network point. initView reads the point id from
 * the intent, sets up the toolbar and a vertical list with its adapter, and then requests the
 * records. The Retrofit call runs on an IO thread, and its result reaches the adapter on the main
 * thread. The view fields are filled from the layout by the matching ViewBinder. There is no
 * presenter, so the activity makes the request itself.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.BaseResultEntity;
import com.garteno.drivermanager.api.retrofit.BaseObserver;
import com.garteno.drivermanager.api.retrofit.RetrofitFactory;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.MvpBasePresenter;
import com.garteno.drivermanager.bean.PointhistoryBean;
import com.garteno.drivermanager.ui.apply.adapter.ChangeCaringHistoryAdpter;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.StringUtils;
import com.garteno.drivermanager.utils.XrecyclerViewConfigurationUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe:变更车位记录
 */
public class ChangeCarkingHistoryActivity extends BaseActivity {

    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    RecyclerView xrRecyclerView;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    EditText editText;
    ImageView ivClear;
    AppBarLayout appBar;
    /**
     * Sent as the pointId request parameter. It stays an empty string when the intent carries no
     * usable value.
     */
    private String pointId="";

    ChangeCaringHistoryAdpter changeCaringHistoryAdpter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_change_carking_record;
    }

    @Override
    protected void initView() {
        // Must run before getData so that the request carries the id from the intent.
        initIntent();
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, "变更车位记录",
                "网点管理");
        XrecyclerViewConfigurationUtils.XrecyclerVertical(xrRecyclerView,ChangeCarkingHistoryActivity.this);
        // The adapter is attached before getData, so the success callback always has an adapter to
        // fill.
        changeCaringHistoryAdpter=new ChangeCaringHistoryAdpter(R.layout.moudle_layout_change_carking_record);
        xrRecyclerView.setAdapter(changeCaringHistoryAdpter);
        getData();


    }


    private void initIntent(){
        // An absent or empty extra leaves pointId at its default.
        if(! StringUtils.isEmpty(getIntent().getStringExtra("pointId"))){
            pointId=getIntent().getStringExtra("pointId");
        }
    }


    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }






    /**
     * Builds the parameter map, subscribes to the request, and keeps the subscription in the
     * inherited mSubscription field.
     */
    private void getData() {
        BaseParamMap stringObjectMap = new BaseParamMap();
        stringObjectMap.putStringParam("pointId", pointId);
        mSubscription = RetrofitFactory.INSTANCE.getAPI().getPointHistory(stringObjectMap.toMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PointhistoryBean>(this, true) {
                               @Override
                               protected void onSuccees(BaseResultEntity<PointhistoryBean> pointhistoryBean) throws Exception {
                                   // When no records come back, the inflated empty view is shown
                                   // in place of the list rows.
                                   if (pointhistoryBean.getData().getList().size() == 0) {
                                          changeCaringHistoryAdpter.setNewData(null);
                                          changeCaringHistoryAdpter.setEmptyView(notDataView());
                                   }

                                   // Only logs each record's creator name and creation time; it
                                   // does not change what is shown.
                                   for (int i = 0; i < pointhistoryBean.getData().getList().size(); i++) {
                                       KLog.d("xg",pointhistoryBean.getData().getList().get(i).getCreateName());
                                       KLog.d("xg",pointhistoryBean.getData().getList().get(i).getCreateTime());
                                   }
                                   // Replaces the adapter's rows with the returned list.
                                   changeCaringHistoryAdpter.setNewData(pointhistoryBean.getData().getList());
                               }

                             @Override
                               protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                                   // All failure handling is left to BaseObserver.
                                   super.onFailure(e, isNetWorkError);
                               }
                           }
                );
    }

    private View notDataView() {
        // Inflated against the list's parent so its layout params suit that container. It is not
        // attached, because the adapter adds it as its empty view.
        View view = LayoutInflater.from(this).inflate(R.layout.moudle_view_empty, (ViewGroup) xrRecyclerView.getParent(), false);
        return view;
    }

}
