/*
 * Shows one car inspection work order: on every resume it loads the order and the car's details,
 * puts a count badge on each car-part button, lists step records and device types, and turns
 * goods, cleanliness and tyre codes into labels. The order result is stored in pllingOrderBean and
 * passed to initUI through a Handler message, while the car result is only stored in carInfoBean.
 * initUI chooses the visible action buttons from the user's saved P4 permissions and the order's
 * state. onClick opens part-entry screens using the part id held in each view's tag, or sends
 * receive and close requests. EventBus events update the car's state or close the screen.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.adapter.DeviceListAdapter;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.PllingOrderBean;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.district.activity.CarOutSideEntryActivity;
import com.garteno.drivermanager.ui.task.activity.CreatRoutingActivity;
import com.garteno.drivermanager.ui.task.activity.GetTaskActivity;
import com.garteno.drivermanager.ui.task.presenter.CarPatroPresenter;
import com.garteno.drivermanager.ui.task.presenter.ReceiveOrderPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.widgetview.ItemPollingStepView;
import com.garteno.drivermanager.utils.widgetview.NormalDialog;
import com.garteno.drivermanager.view.CarOperationAlertDialog;
import com.garteno.drivermanager.view.widget.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * The view fields are valid only between the binder's bind and unbind; the CarPatroPresenter from
 * bindPresenter carries both the order query and the close request.
 */
public class PollingManagerActivity extends BaseActivity<CarPatroPresenter> {
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    LinearLayout ll_step_layout;
    TextView tv_allocation;//分配
    TextView tv_get;//领取
    TextView tv_complete;//完工
    TextView tv_dispose;//处置
    TextView tv_pass;//流转
    TextView tv_close;//关闭
    TextView tv_left_mirror; //左后视镜
    TextView tv_front_guard; //前保险杠
    TextView tv_right_mirror; //右后视镜
    TextView tv_front_side; //左前侧
    TextView tv_left_whell; //左前轮
    TextView tv_left_door;//左车门
    TextView tv_left_behind_wheel;//左后轮
    TextView tv_left_after;//左后侧
    TextView tv_right_front_side;//右前侧
    TextView tv_right_frontwheel;//右前轮
    TextView tv_right_cardoor;//右车门
    TextView tv_right_afterwheel;//右后轮
    TextView tv_right_afterside;//右后侧
    TextView tv_car_below;//车辆底部
    TextView tv_realcover;//后备箱盖
    TextView tv_afterbumper;//后保险杠
    TextView tv_hood; //引擎盖
    TextView tv_carinside; //车内部
    TextView tv_carhealth;//物品与卫生
    /**
     * Filled through DeviceListAdapter, and replaced only when a load returns a non-empty
     * device-type list.
     */
    CustomListView device_list;
    /**
     * The latest order response. It is null until the first query succeeds, and onClick uses that
     * null to drop clicks that need the work entity.
     */
    PllingOrderBean pllingOrderBean;
    /**
     * Gets each successful response's records appended and is never cleared in this class.
     */
    List<PllingOrderBean.RecordBean> pollingList = new ArrayList<>();
    DeviceListAdapter deviceListAdapter;
    /**
     * The false here is overwritten in initView, where a missing IsMyself extra gives true. This
     * flag shows the electronic-key button and gates every permission-based action button.
     */
    private boolean isMySelf = false;
    /**
     * Holds the list from the last non-empty response, and it is handed to the adapter as is.
     */
    private List<PllingOrderBean.PartListBean.DeviceTypeBean> deviceTypeBeanList = new ArrayList<>();
    ImageView iv_white_fronthood;
    ImageView iv_white_turkcover;
    ImageView iv_white_carin;
    ImageView iv_white_afterbumper;
    ImageView iv_white_front;
    ImageView iv_white_rightdoor;
    ImageView iv_white_rightafter;
    ImageView iv_white_rightfront;
    ImageView iv_white_rightfrontwheel;
    ImageView iv_white_leftdoor;
    ImageView iv_white_leftafter;
    ImageView iv_white_leftafterweel;
    ImageView iv_white_rightafterwheel;
    ImageView iv_white_leftmirror;
    ImageView iv_white_leftfront;
    ImageView iv_white_leftfrontwheel;
    ImageView iv_white_carbottom;
    ImageView iv_white_rightmirror;
    /**
     * Shown for the P4N5 permission or order state 4; no code here hides it again.
     */
    LinearLayout routinfo_layout;
    TextView tv_goods;
    TextView tv_trye;
    TextView tv_health;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_pollingmanager;
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    /**
     * All four are read once from the launching intent in initView. workOrderId and carid key the
     * queries, workGroupId goes only to the pass screen, and carNumber goes to the title and to
     * the dispose and complete screens.
     */
    private String workOrderId, workGroupId,carid, carNumber;
    /**
     * Set by queryCarInfo and null until that request succeeds; the electronic-key dialog needs
     * it, and onCarState changes its state in place.
     */
    CarInfoBean carInfoBean;

    /**
     * Reads the ids every later request uses and registers for EventBus events; the isRegistered
     * check matters because EventBus throws when the same subscriber registers twice.
     */
    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        workOrderId = getIntent().getStringExtra("workOrderId");
        workGroupId = getIntent().getStringExtra("workGroupId");
        carNumber = getIntent().getStringExtra("carNumber");
        carid = getIntent().getStringExtra("carId");
        // A launch without the IsMyself extra is treated as the user's own order.
        isMySelf = getIntent().getBooleanExtra("IsMyself", true);
        // finish() only asks the system to close the activity, so the rest of this method still
        // runs with the empty workOrderId.
        if (TextUtils.isEmpty(workOrderId)) finish();
        // Only the user's own order gets the electronic-key entry in the toolbar; initUI can still
        // hide it later, depending on the order's state.
        if (isMySelf) {
            toolbar_right_tv.setVisibility(View.VISIBLE);
            toolbar_right_tv.setText("电子钥匙");
        } else {
            toolbar_right_tv.setVisibility(View.GONE);
        }
        ExtensionsKt.initToolbar(this, app_bar,
                collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "巡检工单-" + carNumber, "巡检工单" + carNumber);
    }


    /**
     * getPresenter() returns the presenter created here when queryPolling and the close dialog
     * need it.
     */
    @Override
    public CarPatroPresenter bindPresenter() {
        return new CarPatroPresenter(this);
    }

    /**
     * Requests the inspection order and, on success, keeps the response and schedules initUI. It
     * is called from onResume and after a successful receive, so the screen is rebuilt from a
     * fresh response each time.
     */
    private void queryPolling() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("workOrderId", workOrderId);
        // Concatenating with "" turns a null carid into the text "null": a launch without a carId
        // extra sends carId as the string "null", not as a missing value.
        map.putStringParam("carId", "" + carid);
        getPresenter().getCarPratro(map.toMap(), new ResultCallback<PllingOrderBean>() {
            @Override
            public void onSuccess(PllingOrderBean entity, int Tag) {
                pllingOrderBean = entity;
                // A response without records leaves pollingList unchanged, but pllingOrderBean is
                // still replaced.
                if (entity.getRecord() != null)
                    pollingList.addAll(entity.getRecord());
                // initUI is not called directly: message 1156 goes through mhandler so that initUI
                // runs on mhandler's thread, and the number must match the check in handleMessage.
                Message message = new Message();
                message.what = 1156;
                mhandler.sendMessage(message);
            }

            @Override
            public void onError(String error, int tag) {
                // On failure only a toast appears, and pllingOrderBean and the screen keep their
                // previous state.
                new DialogUtil().showToastNormal(PollingManagerActivity.this, error);
            }
        });
    }


    /**
     * Fetches the car by carid, passing request tag 49, and stores it. Nothing is redrawn on
     * success; the value is read only when the electronic-key, dispose or complete button is
     * pressed, or when a car-state event arrives.
     */
    public void queryCarInfo() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("id", carid);
        new CarInfoPresenter(PollingManagerActivity.this).GetCarInfo(map.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean s, int tag) {
                carInfoBean = s;
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(PollingManagerActivity.this, error);
            }
        });
    }

    /**
     * Created with no Looper argument while the activity is being built, so it belongs to the main
     * thread's looper; that is why initUI can safely touch views here.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any other message code is ignored after the base handling.
            if (msg.what == 1156) {
                initUI(pllingOrderBean);
            }
        }
    };

    /**
     * Rebuilds everything that depends on the order: badges and part tags, step rows, goods,
     * cleanliness and tyre labels, the device list and then the action buttons. It runs after
     * every successful query, so each part first clears or overwrites what the previous run put
     * there.
     */
    private void initUI(PllingOrderBean entity) {

        KLog.e("===", entity.toString());
        // Badges from an earlier run are removed first; without this step each resume would stack
        // another QBadgeView on every part.
        removeBadges(tv_hood, tv_realcover, tv_afterbumper, tv_right_afterside, tv_car_below, tv_left_after,
                tv_left_behind_wheel, tv_right_afterwheel, tv_right_cardoor, tv_left_door, tv_left_mirror,
                tv_front_guard, tv_right_mirror, tv_front_side, tv_right_front_side, tv_left_whell,
                tv_right_frontwheel, tv_carinside, tv_carhealth);
        // Parts are matched by their name text, so a name the response spells differently gets
        // neither a badge nor a tag, and its button sends a null or stale partId.
        for (int i = 0; i < entity.getPartArray().size(); i++) {
           String partid= entity.getPartArray().get(i).getPartId();
            String partName = entity.getPartArray().get(i).getPartName();
            Integer partnumber = entity.getPartArray().get(i).getNumber();
            boolean inner = entity.getPartArray().get(i).isInner();
            if ("引擎盖".equals(partName)) {
                // A count of zero gets no badge; because badges were removed above, a part whose
                // count fell to zero ends up without one.
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_hood).setBadgeNumber(partnumber);
                }
                // The tag is set whatever the count, since onClick reads it as the partId for that
                // part's entry screen.
                tv_hood.setTag(partid);
            }else if("后备箱盖".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_realcover).setBadgeNumber(partnumber);
                }
                tv_realcover.setTag(partid);
            }else if("后保险杠".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_afterbumper).setBadgeNumber(partnumber);
                }
                tv_afterbumper.setTag(partid);
            }else if("右后侧".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_right_afterside).setBadgeNumber(partnumber);
                }
                tv_right_afterside.setTag(partid);
            }else if("车辆底部".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_car_below).setBadgeNumber(partnumber);
                }
                tv_car_below.setTag(partid);
            }else if("左后侧".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_left_after).setBadgeNumber(partnumber);
                }
                tv_left_after.setTag(partid);
            }else if("左后轮".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_left_behind_wheel).setBadgeNumber(partnumber);
                }
                tv_left_behind_wheel.setTag(partid);
            }else if("右后轮".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_right_afterwheel).setBadgeNumber(partnumber);
                }
                tv_right_afterwheel.setTag(partid);
            }else if("右车门".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_right_cardoor).setBadgeNumber(partnumber);
                }
                tv_right_cardoor.setTag(partid);
            }else if("左车门".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_left_door).setBadgeNumber(partnumber);
                }
                tv_left_door.setTag(partid);
            }else if("左后视镜".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_left_mirror).setBadgeNumber(partnumber);
                }
                tv_left_mirror.setTag(partid);
            }else if("前保险杠".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_front_guard).setBadgeNumber(partnumber);
                }
                tv_front_guard.setTag(partid);
            }else if("右后视镜".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_right_mirror).setBadgeNumber(partnumber);
                }
                tv_right_mirror.setTag(partid);
            }else if("左前侧".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeGravity(Gravity.END | Gravity.TOP).setBadgeTextSize(5, true).setGravityOffset(-5, -3, false).bindTarget(tv_front_side).setBadgeNumber(partnumber);
                }
                tv_front_side.setTag(partid);
            }else if("右前侧".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_right_front_side).setBadgeNumber(partnumber);
                }
                tv_right_front_side.setTag(partid);
            }else if("左前轮".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_left_whell).setBadgeNumber(partnumber);
                }
                tv_left_whell.setTag(partid);
            }else if("右前轮".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_right_frontwheel).setBadgeNumber(partnumber);
                }
                tv_right_frontwheel.setTag(partid);
            }else if("车内部".equals(partName)){
                if(partnumber>0) {
                    new QBadgeView(this).setBadgeTextSize(5, true).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(-5, -3, false).bindTarget(tv_carinside).setBadgeNumber(partnumber);
                }
                tv_carinside.setTag(partid);
            }else if("物品与卫生".equals(partName)){
                // This part uses the inner flag instead of a count: when inner is true it binds a
                // small badge with number 2 and transparent text, so a marker shows without a
                // readable number.
                if(inner) {
                    new QBadgeView(this).setBadgeTextSize(2, true).setBadgeTextColor(getResources().getColor(R.color.transparent)).setBadgeGravity(Gravity.END | Gravity.TOP).setGravityOffset(0, 0, false).bindTarget(tv_carhealth).setBadgeNumber(2);
                }
                tv_carhealth.setTag(partid);
            }
        }
        // Step rows are rebuilt from scratch, and each ItemPollingStepView gets the whole record
        // list plus its own index i.
        ll_step_layout.removeAllViews();
        if (entity.getRecord() != null) {
            for (int i = 0; i < entity.getRecord().size(); i++) {
                ItemPollingStepView itemPollingStepView = new ItemPollingStepView(this, entity.getRecord(), i);
                ll_step_layout.addView(itemPollingStepView.getContentView());
            }
        }
        // The goods code string is a comma-separated list; a missing entity part or an empty
        // string shows the not-checked label instead.
        if(entity!=null&&entity.getPartList()!=null&&entity.getPartList().getGoodCleanTyre()!=null&&!TextUtils.isEmpty(entity.getPartList().getGoodCleanTyre().getGoodType())){
            String goodtype=entity.getPartList().getGoodCleanTyre().getGoodType();
            String[] goodstr=goodtype.split(",");
            StringBuffer stringBuffer=new StringBuffer();
            for(int i=0;i<goodstr.length;i++){
                // Codes 0 to 4 map to none, key lost, licence lost, tripod lost and tow hook lost;
                // empty or unknown codes are skipped. Each label is followed by a comma that the
                // setText below trims.
                if(!TextUtils.isEmpty(goodstr[i])&&"0".equals(goodstr[i])){
                    stringBuffer.append("无");
                    stringBuffer.append(",");
                }else if(!TextUtils.isEmpty(goodstr[i])&&"1".equals(goodstr[i])){
                    stringBuffer.append("钥匙丢失");
                    stringBuffer.append(",");
                }else if(!TextUtils.isEmpty(goodstr[i])&&"2".equals(goodstr[i])){
                    stringBuffer.append("行驶证丢失");
                    stringBuffer.append(",");
                }else if(!TextUtils.isEmpty(goodstr[i])&&"3".equals(goodstr[i])){
                    stringBuffer.append("三脚架丢失");
                    stringBuffer.append(",");
                }else if(!TextUtils.isEmpty(goodstr[i])&&"4".equals(goodstr[i])){
                    stringBuffer.append("拖车钩丢失");
                    stringBuffer.append(",");
                }
                // setText runs on every pass, so the last pass decides the text. Example "1,x,3":
                // pass 0 shows the key-lost label, x adds nothing, and pass 2 shows the key-lost
                // and tripod-lost labels joined by a comma. If no code matches, the view keeps its
                // old text.
                if(stringBuffer.length()>0)
                    tv_goods.setText(stringBuffer.toString().substring(0,stringBuffer.toString().length()-1));
            }

        }else{
            tv_goods.setText("未检查");
        }

        // The clean code is a single value: 1 clean, 2 average, 3 dirty. Any other value leaves
        // tv_health showing its previous text.
        if(entity!=null&&entity.getPartList()!=null&&entity.getPartList().getGoodCleanTyre()!=null&&!TextUtils.isEmpty(entity.getPartList().getGoodCleanTyre().getCleanType())){
           String cleantype=entity.getPartList().getGoodCleanTyre().getCleanType();
           if(!TextUtils.isEmpty(cleantype)&&"1".equals(cleantype)){
               tv_health.setText("干净");
           }else if(!TextUtils.isEmpty(cleantype)&&"2".equals(cleantype)){
               tv_health.setText("一般");
           }else if(!TextUtils.isEmpty(cleantype)&&"3".equals(cleantype)){
               tv_health.setText("脏乱");
           }
        }else{
            tv_health.setText("未检查");
        }

        // The tyre codes are decoded the same way as goods: 0 normal, 1 low pressure, 2 damaged, 3
        // worn. The last matching pass sets the comma-joined text.
        if(entity!=null&&entity.getPartList()!=null&&entity.getPartList().getGoodCleanTyre()!=null&&!TextUtils.isEmpty(entity.getPartList().getGoodCleanTyre().getTyreCheck())){
            String goodtype=entity.getPartList().getGoodCleanTyre().getTyreCheck();
            String[] tyrestr=goodtype.split(",");
            StringBuffer stringBuffer=new StringBuffer();
            for(int i=0;i<tyrestr.length;i++){
                if(!TextUtils.isEmpty(tyrestr[i])&&"0".equals(tyrestr[i])){
                    stringBuffer.append("正常");
                    stringBuffer.append(",");
                }else if(!TextUtils.isEmpty(tyrestr[i])&&"1".equals(tyrestr[i])){
                    stringBuffer.append("胎压低");
                    stringBuffer.append(",");
                }else if(!TextUtils.isEmpty(tyrestr[i])&&"2".equals(tyrestr[i])){
                    stringBuffer.append("轮胎破损");
                    stringBuffer.append(",");
                }else if(!TextUtils.isEmpty(tyrestr[i])&&"3".equals(tyrestr[i])){
                    stringBuffer.append("轮胎磨损");
                    stringBuffer.append(",");
                }
                if(stringBuffer.length()>0)
                    tv_trye.setText(stringBuffer.toString().substring(0,stringBuffer.toString().length()-1));
            }

        }else{
            tv_trye.setText("未检查");
        }


        // An empty or missing device-type list leaves the previous adapter and rows in place
        // instead of clearing the list.
        if (entity != null && entity.getPartList() != null && entity.getPartList().getDeviceType() != null && entity.getPartList().getDeviceType().size() > 0) {
            deviceTypeBeanList = entity.getPartList().getDeviceType();
            deviceListAdapter = new DeviceListAdapter(this, deviceTypeBeanList);
            device_list.setAdapter(deviceListAdapter);
            deviceListAdapter.notifyDataSetChanged();
        }

        // The action buttons depend on the login profile stored as JSON under UserInfo in
        // preferences, which Gson parses here on each rebuild.
        String userInfo = SharedPreferencesManager.getInstance().getUserInfoPreferences().getString("UserInfo", "");
        UserInfoBean loginBean = new Gson().fromJson(userInfo, UserInfoBean.class);
        List<UserInfoBean.MenusBean> menus = loginBean.getMenus();
        // Every action button is hidden first, so only permission and state can show one; for an
        // order that is not the user's own, all six stay hidden.
        hideAllButton();
        if (isMySelf) {//我的工单
            List<UserInfoBean.MenusBean.ButtonsBean> buttons = new ArrayList<>();
            UserInfoBean.MenusBean menusBean;
            // Only the first menu whose parent code is P4 counts. If there is none, buttons stays
            // empty and no action button is shown.
            for (int i = 0; i < menus.size(); i++) {
                menusBean = menus.get(i);
                if (menusBean.getParentCode().equals("P4")) {//找到P4菜单的按钮权限
                    buttons = menusBean.getButtons();
                    break;
                }
            }

            // Each permitted code shows one button; no code here maps to P4N3, and duplicate codes
            // just set the same visibility again.
            for (int i = 0; i < buttons.size(); i++) {
                UserInfoBean.MenusBean.ButtonsBean buttonsBean = buttons.get(i);
                if (buttonsBean.getButtonCode().equals("P4N1")) {//分配
                    tv_allocation.setVisibility(View.VISIBLE);
                } else if (buttonsBean.getButtonCode().equals("P4N2")) {//领取
                    tv_get.setVisibility(View.VISIBLE);
                } else if (buttonsBean.getButtonCode().equals("P4N4")) {//处置
                    tv_dispose.setVisibility(View.VISIBLE);
                } else if (buttonsBean.getButtonCode().equals("P4N5")) {//完工
                    tv_complete.setVisibility(View.VISIBLE);
                    routinfo_layout.setVisibility(View.VISIBLE);
                } else if (buttonsBean.getButtonCode().equals("P4N6")) {//流转
                    tv_pass.setVisibility(View.VISIBLE);
                } else if (buttonsBean.getButtonCode().equals("P4N7")) {//关闭
                    tv_close.setVisibility(View.VISIBLE);
                }
            }

            // The order state narrows the buttons that permissions allowed: state 0 hides dispose,
            // complete and pass; state 1 hides allocation, receive and complete; state 2 changes
            // nothing; state 3 hides allocation, receive and dispose. Any other value keeps the
            // permission result.
            switch (Integer.valueOf(entity.getWorkEntity().getState())) {
                case 0:
                    toolbar_right_tv.setVisibility(View.GONE);
                    tv_dispose.setVisibility(View.GONE);
                    tv_complete.setVisibility(View.GONE);
                    tv_pass.setVisibility(View.GONE);
                    break;
                case 1:
                    // isMySelf is always true inside this block, so this line shows the
                    // electronic-key button.
                    toolbar_right_tv.setVisibility(isMySelf ? View.VISIBLE : View.GONE);
                    tv_allocation.setVisibility(View.GONE);//隐藏分配
                    tv_get.setVisibility(View.GONE);//隐藏领取
                    tv_complete.setVisibility(View.GONE);//隐藏完工
                    break;
                case 2:
                    break;
                case 3:
                    toolbar_right_tv.setVisibility(isMySelf ? View.VISIBLE : View.GONE);
                    tv_allocation.setVisibility(View.GONE);//隐藏分配
                    tv_get.setVisibility(View.GONE);//隐藏领取
                    tv_dispose.setVisibility(View.GONE);//隐藏处置
                    break;
                // State 4 hides every action and the key but shows routinfo_layout; state 5 hides
                // the same buttons without showing it.
                case 4:
                    toolbar_right_tv.setVisibility(View.GONE);//隐藏电子钥匙
                    routinfo_layout.setVisibility(View.VISIBLE);
                    hideAllButton();//隐藏所有按钮
                    break;
                case 5:
                    toolbar_right_tv.setVisibility(View.GONE);
                    hideAllButton();//隐藏所有按钮
                    break;
            }

        }
    }

    /**
     * Resets only the six action buttons. The electronic-key button and routinfo_layout are set
     * separately by their callers.
     */
    private void hideAllButton() {
        tv_allocation.setVisibility(View.GONE);
        tv_get.setVisibility(View.GONE);
        tv_dispose.setVisibility(View.GONE);
        tv_complete.setVisibility(View.GONE);
        tv_pass.setVisibility(View.GONE);
        tv_close.setVisibility(View.GONE);
    }

    /**
     * Removes every QBadgeView among the children of each target's parent, which is where the
     * badges bound by initUI sit, without touching the targets themselves.
     */
    private void removeBadges(View... targets) {
        for (View target : targets) {
            if (target.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) target.getParent();
                // The loop runs backwards so that a removal doesn't shift children it has not
                // visited yet. For children [target, badgeA, badgeB], i=2 removes badgeB, i=1
                // removes badgeA and i=0 keeps the target.
                for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                    if (parent.getChildAt(i) instanceof QBadgeView) parent.removeViewAt(i);
                }
            }
        }
    }

    //点击事件由PollingManagerActivity$$ViewBinder绑定
    public void onClick(View view) {
        // Before the first order arrives, only the buttons whose cases don't read pllingOrderBean
        // go through. A tap on the hood or on dispose at that point does nothing.
        if (pllingOrderBean == null && view.getId() != R.id.toolbar_right_tv && view.getId() != R.id.tv_allocation
                && view.getId() != R.id.tv_complete && view.getId() != R.id.tv_pass && view.getId() != R.id.tv_close) {
            return;
        }
        switch (view.getId()) {
            case R.id.toolbar_right_tv: //电子钥匙
                // If the car details aren't loaded yet, this tap only starts queryCarInfo and no
                // dialog opens; a later tap shows it.
                if (isMySelf) {
                    if (carInfoBean != null) {
                        CarOperationAlertDialog carOperationAlertBuilder = new CarOperationAlertDialog.Builder(this, workOrderId, carInfoBean, toolbar, true, "巡检").create();
                        carOperationAlertBuilder.show();
                    } else
                        queryCarInfo();
                }
                break;
            case R.id.tv_dispose:
                // The work order id comes from the loaded work entity, not from the intent;
                // carInfoBean is passed as it stands and may still be null.
                Intent createntryintent = new Intent(this, CreatRoutingActivity.class);
                createntryintent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                createntryintent.putExtra("car_id", carid);
                createntryintent.putExtra("carInfo", carInfoBean);
                createntryintent.putExtra("carNumber", carNumber);
                startActivity(createntryintent);
                break;
            case R.id.tv_allocation://分配
                Intent intent = new Intent(this, GetTaskActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("orderid", workOrderId);
                startActivity(intent);
                break;
            case R.id.tv_get://领取
                // The receive request carries the cached position, an empty ruserId and receType
                // 4. On success it reloads the order so the buttons follow the new state.
                String lgtude = CacheInfo.getLongitude();
                String lattdue = CacheInfo.getLatitude();
                BaseParamMap map = new BaseParamMap();
                map.putStringParam("ruserId", "");
                map.putStringParam("receType", "4");
                map.putStringParam("workOrderId", pllingOrderBean.getWorkEntity().getId());
                map.putStringParam("longitude", lgtude);
                map.putStringParam("latitude", lattdue);
                new ReceiveOrderPresenter(mContext).ReceviceOrder(map.toMap(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s, int tag) {
                        new DialogUtil().showToastNormal(mContext, "领取成功");
                        queryPolling();
                    }

                    @Override
                    public void onError(String error, int tag) {
                        new DialogUtil().showToastNormal(mContext, "领取失败，请重试");
                    }
                });

                break;
            case R.id.tv_complete://完工
                // The finish screen gets the intent's workOrderId together with the car data
                // loaded so far.
                Intent intentcomplete = new Intent(this, FinishRoutingActivity.class);
                intentcomplete.putExtra("workOrderId", workOrderId);
                intentcomplete.putExtra("carNumber", carNumber);
                intentcomplete.putExtra("carInfo", carInfoBean);
                intentcomplete.putExtra("carId",carid);
                startActivity(intentcomplete);
                break;
            case R.id.tv_pass: //流转
                // Opens the member list for the intent's work group, passing type 1 and this
                // order's id.
                Intent intent1 = new Intent(this, WorkGroupMemberActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("workGroupId", workGroupId);
                intent1.putExtra("workOrderId", workOrderId);
                startActivity(intent1);
                break;
            case R.id.tv_close://关闭
                // Cancel only dismisses. Confirm dismisses first and then sends the close request
                // with the cached position; on success it posts OperateNotifyEvent for other
                // subscribers and finishes this screen, and on failure it shows the error and
                // stays.
                new NormalDialog().setTitle("关闭工单").setMessage("确定要关闭改工单吗?").setCancelListener("取消", (view12, dialogFragment) ->
                        dialogFragment.dismiss()).setSubmitListener("确定", (view1, dialogFragment) -> {
                    dialogFragment.dismiss();
                    getPresenter().closeWorkOrder(workOrderId, CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String s, int tag) {
                            new DialogUtil().showToastNormal(PollingManagerActivity.this, "关闭成功");
                            EventBus.getDefault().post(new OperateNotifyEvent());
                            finish();
                        }

                        @Override
                        public void onError(String error, int tag) { //操作失败
                            new DialogUtil().showToastNormal(PollingManagerActivity.this, error);
                        }
                    });
                }).show(getFragmentManager(), NormalDialog.class.getSimpleName());
                break;

            case R.id.tv_left_mirror: //左后视镜
                // Every exterior and interior part case opens CarOutSideEntryActivity the same
                // way, with isCan false, type 1 and requestType 2, and only the partId differs.
                // The cast works because initUI stores part ids as String tags.
                Intent entryintent = new Intent(this, CarOutSideEntryActivity.class);
                entryintent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                entryintent.putExtra("car_id", carid);
                entryintent.putExtra("partId",(String)tv_left_mirror.getTag());
                entryintent.putExtra("isCan", false);
                entryintent.putExtra("type", "1");
                entryintent.putExtra("requestType", "2");
                startActivity(entryintent);
                break;
            case R.id.tv_front_guard: //前保险杠
                Intent frontguardintent = new Intent(this, CarOutSideEntryActivity.class);
                frontguardintent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                frontguardintent.putExtra("car_id", carid);
                frontguardintent.putExtra("partId",(String)tv_front_guard.getTag());
                frontguardintent.putExtra("type", "1");
                frontguardintent.putExtra("isCan", false);
                frontguardintent.putExtra("requestType", "2");
                startActivity(frontguardintent);
                break;
            case R.id.tv_right_mirror: //右后视镜
                Intent rigthintent = new Intent(this, CarOutSideEntryActivity.class);
                rigthintent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                rigthintent.putExtra("car_id", carid);
                rigthintent.putExtra("partId",(String)tv_right_mirror.getTag());
                rigthintent.putExtra("type", "1");
                rigthintent.putExtra("isCan", false);
                rigthintent.putExtra("requestType", "2");
                startActivity(rigthintent);
                break;
            case R.id.tv_front_side: //左前侧
                Intent frontside_intent = new Intent(this, CarOutSideEntryActivity.class);
                frontside_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                frontside_intent.putExtra("car_id", carid);
                frontside_intent.putExtra("isCan", false);
                frontside_intent.putExtra("partId",(String)tv_front_side.getTag());
                frontside_intent.putExtra("type", "1");
                frontside_intent.putExtra("requestType", "2");
                startActivity(frontside_intent);
                break;
            case R.id.tv_left_whell://左前轮
                Intent leftwhell_intent = new Intent(this, CarOutSideEntryActivity.class);
                leftwhell_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                leftwhell_intent.putExtra("car_id", carid);
                leftwhell_intent.putExtra("isCan", false);
                leftwhell_intent.putExtra("partId",(String)tv_left_whell.getTag());
                leftwhell_intent.putExtra("type", "1");
                leftwhell_intent.putExtra("requestType", "2");
                startActivity(leftwhell_intent);
                break;
            case R.id.tv_left_door://左车门
                Intent leftdoor_intent = new Intent(this, CarOutSideEntryActivity.class);
                leftdoor_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                leftdoor_intent.putExtra("car_id", carid);
                leftdoor_intent.putExtra("isCan", false);
                leftdoor_intent.putExtra("partId",(String)tv_left_door.getTag());
                leftdoor_intent.putExtra("type", "1");
                leftdoor_intent.putExtra("requestType", "2");
                startActivity(leftdoor_intent);
                break;
            case R.id.tv_left_behind_wheel://左后轮
                Intent leftwheel_intent = new Intent(this, CarOutSideEntryActivity.class);
                leftwheel_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                leftwheel_intent.putExtra("car_id", carid);
                leftwheel_intent.putExtra("isCan", false);
                leftwheel_intent.putExtra("partId",(String)tv_left_behind_wheel.getTag());
                leftwheel_intent.putExtra("type", "1");
                leftwheel_intent.putExtra("requestType", "2");
                startActivity(leftwheel_intent);
                break;
            case R.id.tv_left_after://左后侧
                Intent leftafter_intent = new Intent(this, CarOutSideEntryActivity.class);
                leftafter_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                leftafter_intent.putExtra("car_id", carid);
                leftafter_intent.putExtra("partId",(String)tv_left_after.getTag());
                leftafter_intent.putExtra("type", "1");
                leftafter_intent.putExtra("isCan", false);
                leftafter_intent.putExtra("requestType", "2");
                startActivity(leftafter_intent);
                break;
            case R.id.tv_right_front_side:
                Intent rightfrontside_intent = new Intent(this, CarOutSideEntryActivity.class);
                rightfrontside_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                rightfrontside_intent.putExtra("car_id", carid);
                rightfrontside_intent.putExtra("isCan", false);
                rightfrontside_intent.putExtra("partId",(String)tv_right_front_side.getTag());
                rightfrontside_intent.putExtra("type", "1");
                rightfrontside_intent.putExtra("requestType", "2");
                startActivity(rightfrontside_intent);
                break;
            case R.id.tv_right_frontwheel://右前轮
                Intent rightfrontwhell_intent = new Intent(this, CarOutSideEntryActivity.class);
                rightfrontwhell_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                rightfrontwhell_intent.putExtra("car_id", carid);
                rightfrontwhell_intent.putExtra("partId",(String)tv_right_frontwheel.getTag());
                rightfrontwhell_intent.putExtra("isCan", false);
                rightfrontwhell_intent.putExtra("type", "1");
                rightfrontwhell_intent.putExtra("requestType", "2");
                startActivity(rightfrontwhell_intent);
                break;
            case R.id.tv_right_cardoor: //右侧车门
                Intent righcardoor_intent = new Intent(this, CarOutSideEntryActivity.class);
                righcardoor_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                righcardoor_intent.putExtra("car_id", carid);
                righcardoor_intent.putExtra("isCan", false);
                righcardoor_intent.putExtra("partId",(String)tv_right_cardoor.getTag());
                righcardoor_intent.putExtra("type", "1");
                righcardoor_intent.putExtra("requestType", "2");
                startActivity(righcardoor_intent);
                break;
            case R.id.tv_right_afterwheel://右后轮
                Intent rightwheel_intent = new Intent(this, CarOutSideEntryActivity.class);
                rightwheel_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                rightwheel_intent.putExtra("car_id", carid);
                rightwheel_intent.putExtra("isCan", false);
                rightwheel_intent.putExtra("partId",(String)tv_right_afterwheel.getTag());
                rightwheel_intent.putExtra("type", "1");
                rightwheel_intent.putExtra("requestType", "2");
                startActivity(rightwheel_intent);
                break;
            case R.id.tv_right_afterside://右后侧
                Intent rightside_intent = new Intent(this, CarOutSideEntryActivity.class);
                rightside_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                rightside_intent.putExtra("car_id", carid);
                rightside_intent.putExtra("isCan", false);
                rightside_intent.putExtra("partId",(String)tv_right_afterside.getTag());
                rightside_intent.putExtra("type", "1");
                rightside_intent.putExtra("requestType", "2");
                startActivity(rightside_intent);
                break;
            case R.id.tv_car_below://底部
                Intent carbelow_intent = new Intent(this, CarOutSideEntryActivity.class);
                carbelow_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                carbelow_intent.putExtra("car_id", carid);
                carbelow_intent.putExtra("isCan", false);
                carbelow_intent.putExtra("partId",(String)tv_car_below.getTag());
                carbelow_intent.putExtra("type", "1");
                carbelow_intent.putExtra("requestType", "2");
                startActivity(carbelow_intent);
                break;
            case R.id.tv_realcover: //后备箱盖
                Intent realcoverintent = new Intent(this, CarOutSideEntryActivity.class);
                realcoverintent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                realcoverintent.putExtra("car_id", carid);
                realcoverintent.putExtra("partId",(String)tv_realcover.getTag());
                realcoverintent.putExtra("type", "1");
                realcoverintent.putExtra("isCan", false);
                realcoverintent.putExtra("requestType", "2");
                startActivity(realcoverintent);
                break;
            case R.id.tv_afterbumper://后保险杠
                Intent afterbumper_intent = new Intent(this, CarOutSideEntryActivity.class);
                afterbumper_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                afterbumper_intent.putExtra("car_id", carid);
                afterbumper_intent.putExtra("isCan", false);
                afterbumper_intent.putExtra("partId",(String)tv_afterbumper.getTag());
                afterbumper_intent.putExtra("type", "1");
                afterbumper_intent.putExtra("requestType", "2");
                startActivity(afterbumper_intent);
                break;
            case R.id.tv_hood://引擎盖
                Intent hood_intent = new Intent(this, CarOutSideEntryActivity.class);
                hood_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                hood_intent.putExtra("car_id", carid);
                hood_intent.putExtra("isCan", false);
                hood_intent.putExtra("partId",(String)tv_hood.getTag());
                hood_intent.putExtra("type", "1");
                hood_intent.putExtra("requestType", "2");
                startActivity(hood_intent);
                break;
            case R.id.tv_carinside:
                Intent carinside_intent = new Intent(this, CarOutSideEntryActivity.class);
                carinside_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                carinside_intent.putExtra("car_id", carid);
                carinside_intent.putExtra("partId",(String)tv_carinside.getTag());
                carinside_intent.putExtra("isCan", false);
                carinside_intent.putExtra("type", "1");
                carinside_intent.putExtra("requestType", "2");
                startActivity(carinside_intent);
                break;
            case R.id.tv_carhealth:
                // The items-and-cleanliness part opens the photo-entry screen instead: it also
                // sends the patrol order id, with isCan true and type 3.
                Intent health_intent = new Intent(this, NewEntryPhotoActivity.class);
                health_intent.putExtra("workOrderId", pllingOrderBean.getWorkEntity().getId());
                health_intent.putExtra("patrolId", pllingOrderBean.getPatrolOrderId());
                health_intent.putExtra("car_id", carid);
                health_intent.putExtra("isCan", true);
                health_intent.putExtra("partId",(String) tv_carhealth.getTag());
                health_intent.putExtra("type", "3");
                health_intent.putExtra("requestType", "2");
                startActivity(health_intent);
                break;
        }
    }


    /**
     * Both queries run again on every resume, for example after returning from a part-entry
     * screen. Their results arrive independently, so the car details may load before or after the
     * order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        queryPolling();
        queryCarInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, which matches the registration done in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The event's class-name field carries the new state as a number string, for example "3" sets
     * state 3; Integer.valueOf throws on non-numeric text. When carInfoBean hasn't loaded yet, the
     * event is ignored and the next queryCarInfo brings the current state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        if (event != null&&!TextUtils.isEmpty(event.getClassName())&&carInfoBean != null){
            carInfoBean.state = Integer.valueOf(event.getClassName());
        }
    }

    /**
     * Any TransmitEvent delivered while this screen is registered closes it; the event's contents
     * are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmit(TransmitEvent event) {
        if (event!=null){
            finish();
        }
    }
}
