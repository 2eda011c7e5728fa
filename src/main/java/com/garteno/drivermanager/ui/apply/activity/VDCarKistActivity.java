/*
 * Lets the user pick car-damage loss items part by part, keeps the picks in a cart and submits
 * them as an order. initView reads the intent extras and loads the car's parts; a non-empty part
 * list makes initUI select part 0, load its loss items and wire both adapters. Tapping a part
 * reloads the item list, and toggling an item adds it to or removes it from mSelectloss, whose
 * size refreshCar shows. The cart outlives part switches, so items loaded later are re-marked as
 * checked. Submit opens a result screen, and its return finishes this screen; EventBus events from
 * the cart dialog or loss updates edit the cart or reload the parts.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarDamageDetail;
import com.garteno.drivermanager.bean.CarDamageScreateBean;
import com.garteno.drivermanager.bean.CarLossPartBean;
import com.garteno.drivermanager.bean.CarServiceCreateBean;
import com.garteno.drivermanager.bean.event.AssNotifyEvent;
import com.garteno.drivermanager.bean.event.LossNotifyEvent;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.ui.apply.adapter.CarDamageListAdapter;
import com.garteno.drivermanager.ui.apply.adapter.CarDeviceAdapter;
import com.garteno.drivermanager.ui.apply.presenter.CarDamagePresenter;
import com.garteno.drivermanager.ui.apply.presenter.ServiceManagerPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.widgetview.ShopCarDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车损选择定损项目列表+选择车损
 */
public class VDCarKistActivity extends BaseActivity<ServiceManagerPresenter> implements CarDeviceAdapter.OnCarDeviceClickListener
        , CarDamageListAdapter.OnCarDamageDeviceClickListener {
    /**
     * Holds AddServiceActivity's simple name, the same string onEventCome requires as an event's
     * class name.
     */
    private static final String TAG = AddServiceActivity.class.getSimpleName();
    /**
     * Request code used by both submit paths; onActivityResult finishes this screen when it comes
     * back.
     */
    private int QuestCode = 101;
   //获取到的订单类型 0:线上你维修服务详情  1:车损详情
    private String type = "";
    private String title = "";

    /**
     * 部件
     */
    ListView lvList;
    /**
     * 定损项目列表
     */
    ListView expandListView;

    ImageView ivGoback;
    /**
     * 购物数量
     */
    TextView tvNumber;
    LinearLayout llShopCar;
    /**
     * 提交数据
     */
    TextView tvSubmit;
    
    /**
     * Date text from the "date" extra; createOrder parses it with the pattern "yyyy年MM月dd日".
     */
    private String birthDay;
    /*维修方式*/
    private String serviceWay;
    private String carNumber;
    /**
     * Sent with every part query, item query and order request.
     */
    private String carId;
    /*汽车部件列表*/
    private List<CarLossPartBean> carparts = new ArrayList<>();

    /**
     * Loss items of the currently selected part only; it is cleared and refilled in place,
     * followed by notifyDataSetChanged, rather than reassigned.
     */
    private List<CarDamageDetail> mLossDetailBean = new ArrayList<>();
    /**
     * 选中的定损项目*
     */
    private List<CarDamageDetail> mSelectloss = new ArrayList<>();
    /**
     * Both adapters are null until initUI runs after the first non-empty part query.
     */
    private CarDeviceAdapter deviceAdapter;
    private CarDamageListAdapter damageListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.module_activity_vdcar_kist;
    }

    @Override
    public void initView() {
        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        birthDay = getIntent().getStringExtra("date");
        serviceWay = getIntent().getStringExtra("way");
        carNumber = getIntent().getStringExtra("carNumber");
        carId = getIntent().getStringExtra("carId");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        ivGoback.setVisibility(View.VISIBLE);
        getpartLoss();
    }

    @Override
    public void initmap(Bundle savedInstanceState) {
    }

    @Override
    public ServiceManagerPresenter bindPresenter() {
        return new ServiceManagerPresenter(this);
    }

    /**
     * 查询车辆部件列表
     */
    private void getpartLoss() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("carId", carId);
        // The query uses tag 29; the callback replaces carparts with the response.
        getPresenter().queryCarLosspart(map, 29, new ResultCallback<List<CarLossPartBean>>() {
            @Override
            public void onSuccess(List<CarLossPartBean> data, int tag) {
                carparts.clear();
                carparts.addAll(data);
                // With no parts the screen has nothing to show, so it shows a toast and finishes
                // after 1000 ms.
                if (carparts.isEmpty()) {
                    new DialogUtil().showToastNormal(VDCarKistActivity.this, "没有查询到对应车损信息");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    // Runs again on every non-empty reload (see onLossNotify), which builds new
                    // adapters and selects part 0 again.
                    initUI();
                }
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(VDCarKistActivity.this, error);
                // Unlike the empty case, an error finishes at once.
                finish();
            }
        });
    }

    /**
     * 根据部件查询定损项目
     */
    private void getCarLossDetail(String partid) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("carId", carId);
        map.putStringParam("partId", partid);
        // Uses tag 99; the result replaces mLossDetailBean.
        getPresenter().queryCarLossDetails(map, 99, new ResultCallback<List<CarDamageDetail>>() {
            @Override
            public void onSuccess(List<CarDamageDetail> data, int tag) {
                mLossDetailBean.clear();
                for (int j = 0; j < data.size(); j++) {
                    CarDamageDetail data1 = data.get(j);
                    // Marks each returned item whose id is already in the cart as checked.
                    // Example: cart holds ids A and C, server returns A and B, so A is checked and
                    // B keeps the flag it came with.
                    for (int i = 0; i < mSelectloss.size(); i++) {
                        if (mSelectloss.get(i).getLossDetailId().equals(data1.getLossDetailId())) {
                            data1.setChecked(true);
                        }
                    }
                    mLossDetailBean.add(data1);
                }
                damageListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error, int tag) {
                // Clears the rows so the previous part's items are not left on screen under the
                // newly tapped part.
                mLossDetailBean.clear();
                damageListAdapter.notifyDataSetChanged();
                new DialogUtil().showToastNormal(VDCarKistActivity.this, error);
            }
        });
    }
    
    private void initUI() {
        //默认选中第一个部件
        carparts.get(0).setChecked(true);
        deviceAdapter = new CarDeviceAdapter(this, carparts);
        lvList.setAdapter(deviceAdapter);
        //默认选中第一个部件的车模拟伤
        getCarLossDetail(carparts.get(0).getPartId());
        damageListAdapter = new CarDamageListAdapter(this, mLossDetailBean, type, true);
        expandListView.setAdapter(damageListAdapter);
        deviceAdapter.setOnCarDeviceClickListener(this);
        damageListAdapter.setOnCarDamageDeviceClickListener(this);
        refreshCar();
        // The tapped row's lossState picks the "relate" extra: empty, null or "0" sends "0", any
        // other value sends "1".
        damageListAdapter.setClickCallBack(pos -> {
                Intent intent = new Intent(VDCarKistActivity.this, CarDamageInfoActivity.class);
                intent.putExtra("carNumber", carNumber);
                if (TextUtils.isEmpty(mLossDetailBean.get(pos).getLossState()) || "0".equals(mLossDetailBean.get(pos).getLossState())) {
                    intent.putExtra("relate", "0");
                } else {
                    intent.putExtra("relate", "1");
                }
                intent.putExtra("LossId", mLossDetailBean.get(pos).getLossDetailId());
                startActivity(intent);
        });
    }

    @Override
    public void onCarDeviceCallback(View view, CarLossPartBean damageInfo, int position) {
        getCarLossDetail(damageInfo.getPartId());
        // Redraws the part list after the adapter's click.
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCarDamageDeviceCallback(View view, CarDamageDetail detailBean, int position) {
        // isChecked() is read as the item's new state after the adapter's toggle. A checked item
        // is appended to the cart without a duplicate check; an unchecked one is removed by
        // matching lossDetailId.
        if (detailBean.isChecked()) {
            detailBean.setChecked(true);
            mSelectloss.add(detailBean);
        } else {
            detailBean.setChecked(false);
            for (int i = 0; i < mSelectloss.size(); i++) {
                if (mSelectloss.get(i).getLossDetailId().equals(detailBean.getLossDetailId())) {
                    mSelectloss.remove(mSelectloss.get(i));
                }
            }
        }
        // Refreshes the count first, then redraws the rows.
        refreshCar();
        damageListAdapter.notifyDataSetChanged();
    }

    /**
     * 点击更多
     * @param view
     * @param detailBean
     * @param position
     */
    @Override
    public void onCarDamageDeviceMoreCallback(View view, CarDamageDetail detailBean, int position) {

    }

    /*刷新页面购物数量*/
    private void refreshCar() {
        // Shows the cart size as text, "0" when empty.
        tvNumber.setText(mSelectloss.isEmpty() ? "0" : mSelectloss.size() + "");
    }

    @Override
    public void onCarDamageImageDetail(View view, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        // Opens the image viewer with the tapped path under the "path" key.
        startActivity(ImageShowDetailActivity.class, bundle);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:    //返回
                finish();
                break;
            case R.id.tv_submit:
                // Type "0" submits a repair order; any other value, null included, creates a
                // damage-assessment order.
                if ("0".equals(type)) {
                    createOrder();      //常规维修
                } else {
                    creatCarDamage();   //车谁定损
                }
                break;
            case R.id.ll_shopCar:
                //购物车
                ShopCarDialog dialog = new ShopCarDialog();
                Bundle bundle = new Bundle();
                // The cart goes to ShopCarDialog as a JSON string under "LossDetailBeanList".
                bundle.putString("LossDetailBeanList",new Gson().toJson(mSelectloss));
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), "");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ObjectNotifyEvent event) {
        // Only events carrying AddServiceActivity's simple name are handled; others and unknown
        // type values are ignored.
        if (event == null || !event.getClassName().equals(AddServiceActivity.class.getSimpleName())) {
            return;
        }
        switch (event.getType()) {
            case 0:     //减商品
                // Replaces the cart with the payload, then re-derives every visible row's flag
                // from it, unchecking rows no longer present.
                mSelectloss.clear();
                mSelectloss.addAll((List<CarDamageDetail>) event.getObject());
                for (CarDamageDetail bean : mLossDetailBean) {
                    bean.setChecked(false);
                    for (int i = 0; i < mSelectloss.size(); i++) {
                        if (TextUtils.equals(bean.getLossDetailId(), mSelectloss.get(i).getLossDetailId())) {
                            bean.setChecked(true);
                        }
                    }
                }
                damageListAdapter.notifyDataSetChanged();
                refreshCar();
                break;
            case 1:     //清空购物车
                // Unchecks only the visible rows that were in the cart, then empties the cart.
                for (CarDamageDetail bean : mLossDetailBean) {
                    for (int i = 0; i < mSelectloss.size(); i++) {
                        if (TextUtils.equals(bean.getLossDetailId(), mSelectloss.get(i).getLossDetailId())) {
                            bean.setChecked(false);
                        }
                    }
                }
                mSelectloss.clear();
                damageListAdapter.notifyDataSetChanged();
                refreshCar();
                break;
            case 2:     //提交
                // Type 2 replaces the cart with the payload and then submits a
                // regular repair order.
                mSelectloss.clear();
                mSelectloss.addAll((List<CarDamageDetail>) event.getObject());
                createOrder();  //常规维修
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLossNotify(LossNotifyEvent event) {
        // Any non-null event reloads the part list from the server.
        if (event != null) {
            carparts.clear();
            getpartLoss();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssNotify(AssNotifyEvent event) {
        if (event != null) {
            carparts.clear();
            getpartLoss();
        }
    }
    /**
     * 提交订单
     */
    private void createOrder() {
        // Submitting an empty cart only shows a toast.
        if (mSelectloss.isEmpty()) {
            new DialogUtil().showToastNormal(this, "请选择对应的车损部件");
            return;
        }
        // Exactly "维修厂" gives repair state "0"; any other way gives "1".
        String repaireState = serviceWay.equals("维修厂") ? "0" : "1";
        String hopeDueTime = getPresenter().data2TimeStamp(birthDay, "yyyy年MM月dd日");
        getPresenter().createServiceOrder(repaireState, hopeDueTime, carId, CacheInfo.getGroupID(),
                CacheInfo.getLongitude(), CacheInfo.getLatitude(), "", new ResultCallback<CarServiceCreateBean>() {
                    @Override
                    public void onSuccess(CarServiceCreateBean data, int tag) {
                        Intent intent = new Intent(VDCarKistActivity.this, ServiceDetailActivity.class);
                        intent.putExtra("carNumber", carNumber);
                        intent.putExtra("carId", carId);
                        intent.putExtra("workOrderId", data.getWorkOrderId() + "");
                        // ServiceDetailActivity gets the order id as a string; its return finishes
                        // this screen.
                        startActivityForResult(intent, QuestCode);
                    }

                    @Override
                    public void onError(String error, int tag) {
                        new DialogUtil().showToastNormal(VDCarKistActivity.this, error);
                    }
                });
    }
    /**
     * 创建保险报装定损工单
     */
    private void creatCarDamage() {
        if (mSelectloss.isEmpty()) {
            new DialogUtil().showToastNormal(this, "请选择对应的车损部件");
            return;
        }
        // Joins the cart ids with commas and cuts the trailing one. Example: ids 12 and 15 give
        // "12,15," and then "12,15". The guard above keeps the builder non-empty.
        StringBuilder sb = new StringBuilder();
        for (CarDamageDetail bean : mSelectloss) {
            sb.append(bean.getLossDetailId()).append(",");
        }
        String lossId = sb.substring(0, sb.length() - 1);
        // This path builds its own CarDamagePresenter instead of using getPresenter().
        CarDamagePresenter presenter = new CarDamagePresenter(this);
        presenter.createCarDamageOrder(lossId, CacheInfo.getGroupID(), CacheInfo.getLongitude(), CacheInfo.getLatitude(), carId, new ResultCallback<CarDamageScreateBean>() {
            @Override
            public void onSuccess(CarDamageScreateBean data, int tag) {
                Intent intent = new Intent(VDCarKistActivity.this, CarDamageDetailActivity.class);
                intent.putExtra("carNumber", carNumber);
                intent.putExtra("workOrderId", data.getWorkOrderId());
                intent.putExtra("IsMyself", true);
                intent.putExtra("carId", carId);
                // Uses the same key as two lines above, so the receiver gets the string form of
                // the id.
                intent.putExtra("workOrderId", data.getWorkOrderId() + "");
                startActivityForResult(intent, QuestCode);
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(VDCarKistActivity.this, error);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes for any result code on QuestCode, including a cancelled return.
        if (requestCode == QuestCode) {
            finish();
        }
    }
}
