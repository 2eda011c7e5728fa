/*
 * Screen for choosing car-damage details and turning them into either a repair work order or a
 * damage-recovery work order, depending on the "type" extra. initView reads the intent extras and
 * requests the car's parts, and initUI builds both lists once parts arrive. Tapping a part loads
 * its damage details, and checking details adds them to the shared mSelectloss selection, which
 * the badge counter, the cart dialog and both submit paths all read. EventBus events from the cart
 * dialog replace, clear or submit that selection, while part and damage update events trigger a
 * full reload. A successful submission opens the created order's detail screen, and this screen
 * closes when that screen returns.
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

public class AddServiceActivity extends BaseActivity<ServiceManagerPresenter> implements CarDeviceAdapter.OnCarDeviceClickListener, CarDamageListAdapter.OnCarDamageDeviceClickListener {
    private static final String TAG = AddServiceActivity.class.getSimpleName();
    ListView lvList;//车损部件
    ListView expandListView;//车损细节
    ImageView ivGoback;
    TextView ivTitle;
    TextView ivRightMenu;
    TextView tvNumber;
    LinearLayout llShopCar;
    TextView tvSubmit;
    /**
     * Request code for both order-detail screens; onActivityResult closes this screen for any
     * result carrying it.
     */
    private int QuestCode = 101;
    private CarDeviceAdapter deviceAdapter;//车损部件
    private CarDamageListAdapter damageListAdapter;//车损详情
    private String type = "";
    private String title = "";
    private String carNumber, carId, birthDay, serviceWay;
    private List<CarLossPartBean> carparts = new ArrayList<>();//车辆部件
    private List<CarDamageDetail> mLossDetailBean = new ArrayList<>();//车损详情
    /**
     * Selection that survives switching between parts; entries are matched to freshly loaded
     * details by loss-detail id, not by object identity.
     */
    private List<CarDamageDetail> mSelectloss = new ArrayList<>();//已选车损

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_creatcardamage;
    }

    @Override
    public void initView() {
        // Registration is paired with unregister in onDestroy; the three @Subscribe methods
        // receive events only while registered.
        EventBus.getDefault().register(this);
        birthDay = getIntent().getStringExtra("date");
        serviceWay = getIntent().getStringExtra("way");
        carNumber = getIntent().getStringExtra("carNumber");
        carId = getIntent().getStringExtra("carId");
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");

        ivGoback.setVisibility(View.VISIBLE);
        // A type other than "0" or "1" leaves the title and button text as laid out, though submit
        // still falls to the damage-recovery path.
        if ("0".equals(type)) {
            ivTitle.setText(title + "-" + carNumber);
            tvSubmit.setText("创建维修工单");
        } else if ("1".equals(type)) {
            ivTitle.setText(title + "-" + carNumber);
            tvSubmit.setText("创建车损追讨工单");
        }


        getpartLoss();
    }

    /**
     * 车损部件列表
     */
    private void getpartLoss() {
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putStringParam("carId", carId);
        // On success the part list is replaced wholesale; an empty result closes the screen
        // instead of building the lists, so initUI can rely on at least one part.
        getPresenter().queryCarLosspart(baseParamMap, 0x1D, new ResultCallback<List<CarLossPartBean>>() {
            @Override
            public void onSuccess(List<CarLossPartBean> result, int tag) {
                carparts.clear();
                carparts.addAll(result);
                if (carparts.isEmpty()) {
                    new DialogUtil().showToastNormal(AddServiceActivity.this, "没有查询到对应车损信息");
                    Handler handler = new Handler();
                    Runnable r = new Runnable() {
                        public void run() {
                            finish();
                        }
                    };
                    // Closing after a one-second delay lets the toast appear before the screen
                    // goes away; onError by contrast finishes at once.
                    handler.postDelayed(r, 1000);

                } else {
                    initUI();
                }
            }

            @Override
            public void onError(String msg, int tag) {
                new DialogUtil().showToastNormal(AddServiceActivity.this, msg);
                finish();
            }
        });
    }

    /**
     * 车损详情列表
     */
    private void getCarLossDetail(String partid) {
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putStringParam("carId", carId);
        baseParamMap.putStringParam("partId", partid);
        getPresenter().queryCarLossDetails(baseParamMap, 0x63, new ResultCallback<List<CarDamageDetail>>() {
            @Override
            public void onSuccess(List<CarDamageDetail> result, int tag) {
                // Details are rebuilt for the chosen part and each one whose id is already in
                // mSelectloss is marked checked, so switching from part A to B and back re-shows
                // earlier choices: a selected id 7 from A is checked again when A's list returns.
                mLossDetailBean.clear();
                for (int i = 0; i < result.size(); i++) {
                    CarDamageDetail detailBean = result.get(i);
                    for (int j = 0; j < mSelectloss.size(); j++) {
                        if (mSelectloss.get(j).getLossDetailId().equals(detailBean.getLossDetailId())) {
                            detailBean.setChecked(true);
                        }
                    }
                    mLossDetailBean.add(detailBean);
                }

                damageListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg, int tag) {
                new DialogUtil().showToastNormal(AddServiceActivity.this, msg);
                // On failure the detail list is emptied rather than left showing the previous
                // part's details.
                mLossDetailBean.clear();
                damageListAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initUI() {
        // The first part starts selected and its details are requested straight away, so the
        // right-hand list is filled without a tap.
        carparts.get(0).setChecked(true);
        deviceAdapter = new CarDeviceAdapter(AddServiceActivity.this, carparts);
        lvList.setAdapter(deviceAdapter);

        getCarLossDetail(carparts.get(0).getPartId());
        // The adapter wraps mLossDetailBean itself, which is why getCarLossDetail refills that
        // list in place and only notifies the adapter.
        damageListAdapter = new CarDamageListAdapter(AddServiceActivity.this, mLossDetailBean, type, false);
        expandListView.setAdapter(damageListAdapter);

        deviceAdapter.setOnCarDeviceClickListener(this);
        damageListAdapter.setOnCarDamageDeviceClickListener(this);
        refreshCar();
        damageListAdapter.setClickCallBack(pos -> {
            Intent intent = new Intent(AddServiceActivity.this, CarDamageInfoActivity.class);
            intent.putExtra("carNumber", carNumber);
            // The detail screen gets relate "1" when the loss state is set to anything but "0",
            // and "0" when it is empty or "0".
            if (!TextUtils.isEmpty(mLossDetailBean.get(pos).getLossState()) && !"0".equals(mLossDetailBean.get(pos).getLossState())) {
                intent.putExtra("relate", "1");
            } else {
                intent.putExtra("relate", "0");
            }
            intent.putExtra("LossId", mLossDetailBean.get(pos).getLossDetailId());
            startActivity(intent);
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public ServiceManagerPresenter bindPresenter() {
        return new ServiceManagerPresenter(this);
    }

    @Override
    public void onCarDeviceCallback(View view, CarLossPartBean carLossPartBean, int position) {
        // Loads details for the tapped part; the part's checked state is changed by the adapter,
        // and this call only redraws the list.
        getCarLossDetail(carLossPartBean.getPartId());
        deviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCarDamageDeviceCallback(View view, CarDamageDetail detailBean, int position) {
        // The adapter has already toggled the item's checked flag, so the flag here tells whether
        // the tap added or removed it from the selection.
        if (detailBean.isChecked()) {
            detailBean.setChecked(true);
            mSelectloss.add(detailBean);
        } else {
            detailBean.setChecked(false);
            // Removal matches by loss-detail id because the selected entry can be a different
            // object from an earlier load of the same detail.
            for (int i = 0; i < mSelectloss.size(); i++) {
                if (mSelectloss.get(i).getLossDetailId().equals(detailBean.getLossDetailId())) {
                    mSelectloss.remove(mSelectloss.get(i));
                }
            }
        }
        refreshCar();
        damageListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCarDamageDeviceMoreCallback(View view, CarDamageDetail detailBean, int position) {

    }

    private void refreshCar() {
        // Shows the selection count on the cart badge; an empty selection shows "0".
        tvNumber.setText(mSelectloss.isEmpty() ? "0" : mSelectloss.size() + "");
    }

    @Override
    public void onCarDamageImageDetail(View view, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("path", url);
        startActivity(ImageShowDetailActivity.class, bundle);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.ll_shopCar:
                ShopCarDialog shopCarDialog = new ShopCarDialog();
                Bundle bundle = new Bundle();
                Gson gson = new Gson();
                // The selection is passed to the cart dialog as a JSON string under
                // "LossDetailBeanList"; the dialog answers through ObjectNotifyEvent.
                String json = gson.toJson(mSelectloss);
                bundle.putString("LossDetailBeanList", json);
                shopCarDialog.setArguments(bundle);
                shopCarDialog.show(getFragmentManager(), "");
                break;
            case R.id.tv_submit://提交
                // Type "0" creates a repair order; any other type creates a damage-recovery order.
                if ("0".equals(type)) {
                    createOrder();
                } else {
                    creatCarDamage();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ObjectNotifyEvent event) {
        if (event == null) {
            return;
        }
        String classname = AddServiceActivity.class.getSimpleName();
        // Events are addressed by simple class name, so only events targeted at this screen are
        // handled.
        if (event.getClassName().equals(classname)) {
            switch (event.getType()) {
                case 0://选择的车损
                    // Type 0 replaces the selection with the dialog's list and recomputes every
                    // visible detail's check mark from it, clearing those no longer chosen.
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
                case 1://删除的车损
                    // Type 1 unchecks only visible details that were selected, then empties the
                    // whole selection.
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
                case 2://创建维修工单
                    // Type 2 adopts the dialog's list as the selection before submitting, so the
                    // submit methods read the cart's contents.
                    mSelectloss.clear();
                    mSelectloss.addAll((List<CarDamageDetail>) event.getObject());
                    // The cart submits what the screen's own button submits for this type.
                    if ("0".equals(type)) {
                        createOrder();
                    } else {
                        creatCarDamage();
                    }
                    break;
            }
        }
    }

    /**
     * 监听部件更新后刷新数据
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLossNotify(LossNotifyEvent event) {
        if (event != null) {
            // Clearing parts first and calling getpartLoss reruns initUI on success, which builds
            // new adapters and again selects the first part; an empty reply closes the screen.
            carparts.clear();
            if (deviceAdapter != null) {
                deviceAdapter.notifyDataSetChanged();
            }
            getpartLoss();
        }
    }

    /**
     * 监听车损是否有更新后刷新相应的车损部件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssNotify(AssNotifyEvent event) {
        if (event != null) {
            carparts.clear();
            if (deviceAdapter != null) {
                deviceAdapter.notifyDataSetChanged();
            }
            getpartLoss();
        }
    }

    /**
     * 创建工单
     */
    private void createOrder() {
        // The non-empty check is what makes the substring below safe: ids 12 and 15 build "12,15,"
        // and dropping the last character yields "12,15".
        if (mSelectloss.isEmpty()) {
            new DialogUtil().showToastNormal(AddServiceActivity.this, "请选择对应的车损部件");
            return;
        }
        final StringBuilder builder_foradgat = new StringBuilder();
        for (CarDamageDetail bean : mSelectloss) {
            builder_foradgat.append(bean.getLossDetailId() + ",");
        }
        String lossDetailId = builder_foradgat.substring(0, builder_foradgat.length() - 1);
        String repairType = null;
        // Service way "维修厂" maps to repair type "0"; every other value maps to "1".
        if (serviceWay.equals("维修厂")) {
            repairType = "0";
        } else {
            repairType = "1";
        }
        // The "date" extra is converted to a timestamp through the presenter using the pattern
        // "yyyy年MM月dd日", so the extra must be written in that form.
        String yuyue = getPresenter().data2TimeStamp(birthDay, "yyyy年MM月dd日");
        // Group id and location come from CacheInfo, so they reflect whatever was cached before
        // this screen opened.
        getPresenter().createServiceOrder(repairType, yuyue, carId, CacheInfo.getGroupID(), CacheInfo.getLongitude(), CacheInfo.getLatitude(), lossDetailId, new ResultCallback<CarServiceCreateBean>() {
            @Override
            public void onSuccess(CarServiceCreateBean result, int tag) {
                Intent intent = new Intent(AddServiceActivity.this, ServiceDetailActivity.class);
                intent.putExtra("carNumber", carNumber);
                intent.putExtra("carId", carId);
                // The work order id is sent as a String by appending an empty string.
                intent.putExtra("workOrderId", result.getWorkOrderId() + "");
                startActivityForResult(intent, QuestCode);
            }

            @Override
            public void onError(String msg, int tag) {
                new DialogUtil().showToastNormal(AddServiceActivity.this, msg);
            }
        });
    }

    /**
     * 创建车损追讨
     */
    private void creatCarDamage() {
        if (mSelectloss.isEmpty()) {
            new DialogUtil().showToastNormal(AddServiceActivity.this, "请选择对应的车损部件");
            return;
        }
        final StringBuilder builder_foradgat = new StringBuilder();
        for (CarDamageDetail bean : mSelectloss) {
            builder_foradgat.append(bean.getLossDetailId() + ",");
        }
        String lossDetailId = builder_foradgat.substring(0, builder_foradgat.length() - 1);

        // This order type goes through a separate CarDamagePresenter created on each call, not the
        // screen's bound ServiceManagerPresenter.
        CarDamagePresenter presenter = new CarDamagePresenter(AddServiceActivity.this);
        presenter.createCarDamageOrder(lossDetailId, CacheInfo.getGroupID(), CacheInfo.getLongitude(),
                CacheInfo.getLatitude(), carId, new ResultCallback<CarDamageScreateBean>() {
                    @Override
                    public void onSuccess(CarDamageScreateBean result, int tag) {
                        Intent intent = new Intent(AddServiceActivity.this, CarDamageDetailActivity.class);
                        intent.putExtra("carNumber", carNumber);
                        intent.putExtra("workOrderId", result.getWorkOrderId());
                        intent.putExtra("IsMyself", true);
                        intent.putExtra("carId", carId);
                        // Both puts use the "workOrderId" key; the later one replaces the earlier,
                        // so the extra arrives as a String.
                        intent.putExtra("workOrderId", result.getWorkOrderId() + "");
                        startActivityForResult(intent, QuestCode);
                    }

                    @Override
                    public void onError(String s, int i) {
                        new DialogUtil().showToastNormal(AddServiceActivity.this, s);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode and data are not checked; any return from either order-detail screen closes
        // this screen.
        if (requestCode == QuestCode) {
            finish();
        }
    }
}
