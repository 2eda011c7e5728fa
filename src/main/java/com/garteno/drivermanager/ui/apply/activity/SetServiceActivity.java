/*
 * Runs the first step of creating a repair order: it shows the car number passed in, lets the user
 * pick a date and a service way, and then forwards both with the car's id and number to
 * AddServiceActivity. The date is chosen on another screen and comes back through EventBus, so the
 * activity registers in initView and unregisters in onDestroy. The way is chosen from a list in a
 * right-side drawer. Each choice is stored in key, and the drawer's adapter is rebuilt with that
 * key every time the drawer opens.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.ui.apply.adapter.WaysMenuAdapter;
import com.garteno.drivermanager.ui.apply.presenter.ServiceManagerPresenter;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**维修工单第一个页面
 */
public class SetServiceActivity extends BaseActivity<ServiceManagerPresenter> implements View.OnClickListener, CustomChooseView.OnChooseViewListener, WaysMenuAdapter.OnWayMenuClickListener {
    EditText customEdit;
    CustomChooseView customServiceWay;
    CustomChooseView customBirthDay;
    TextView tvNext;
    DrawerLayout drawerLayout;
    private List<CarFuzzyBean> carFuzzyBeanList = new ArrayList<>();
    //记录carId
    private String selectCarId = "";
    /**
     * Last way picked from the drawer; it starts empty and is handed to each new WaysMenuAdapter.
     */
    private String key = "";
    /**
     * The two fixed ways offered in the drawer; waysList wraps this array in initView.
     */
    private String[] waysArray = {"整备中心", "维修厂"};
    private List<String> waysList;
    ListView lvListWay;
    private WaysMenuAdapter adapter;
    private String carNumber="";
    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_setrepair;
    }

    @Override
    public void initView() {
        // getStringExtra gives null when the extra is absent, replacing the "" default of these
        // fields.
        carNumber=getIntent().getStringExtra("carNumber");
        selectCarId = getIntent().getStringExtra("carId");
        CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        mCollapsingToolbarLayout.setTitle("创建维修工单");
        mCollapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black_new));
        Drawable upArrow = getResources().getDrawable(R.mipmap.iv_back_green);
        // getSupportActionBar() relies on initmap having installed the toolbar with
        // setSupportActionBar.
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        // Must stay paired with the unregister in onDestroy; onEventCome only receives events
        // between the two.
        EventBus.getDefault().register(this);
        tvNext.setOnClickListener(this);
        customServiceWay.setOnChooseViewListener(this);
        customBirthDay.setOnChooseViewListener(this);
        //进去初始化侧滑菜单
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Arrays.asList gives a fixed-size list backed by waysArray.
        waysList = Arrays.asList(waysArray);
        customEdit.setText(carNumber);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {
        // Installs the toolbar as the action bar so that the up arrow set in initView has a bar to
        // appear on.
        Toolbar toolbar = (Toolbar) findViewById(com.garteno.common.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public ServiceManagerPresenter bindPresenter() {
        return new ServiceManagerPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_next:
                String birthDay = customBirthDay.getValue();
                String serviceWay = customServiceWay.getValue();
                // An empty value or the placeholder text counts as not chosen yet; the click then
                // does nothing and shows no message.
                if (TextUtils.isEmpty(birthDay) || birthDay.equals("请选择")) {
                    break;
                }
                if (TextUtils.isEmpty(serviceWay) || serviceWay.equals("请选择")) {
                    break;
                }
                Intent intent = new Intent(this, AddServiceActivity.class);
                intent.putExtra("date", birthDay);
                intent.putExtra("way", serviceWay);
                intent.putExtra("carNumber", carNumber);
                intent.putExtra("carId", "" + selectCarId);
                intent.putExtra("title", "维修工单");
                //表示是新建的第一个页面
                intent.putExtra("type", "0");
                startActivity(intent);
                break;
        }
    }

   
    @Override
    public void onChooseViewClick(View view) {
        switch (view.getId()) {
            case R.id.custom_birthDay:
                // Started without expecting a result; the chosen date returns as an
                // ObjectNotifyEvent handled by onEventCome.
                Intent intent = new Intent(SetServiceActivity.this, ChooseDateForServiceOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.custom_serviceWay:
                // A new adapter is built on every open, so it always receives the current key.
                adapter = new WaysMenuAdapter(this, waysList, key);
                adapter.setOnWayMenuClickListener(this);
                lvListWay.setAdapter(adapter);
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCome(ObjectNotifyEvent event) {
        // Only events whose class name equals this activity's simple name are handled, and their
        // object is cast to String, so the sender must post the date as a String.
        if(event != null && event.getClassName().equals(SetServiceActivity.class.getSimpleName())){
            String date = (String) event.getObject();
            customBirthDay.setValue(date);
            tvNext.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onWayMenuCallback(View view, String result, int position) {
        // Closes the drawer, then keeps the result as key for the next open and shows it in the
        // way field.
        drawerLayout.closeDrawer(Gravity.RIGHT);
        key = result;
        customServiceWay.setValue(result);
    }
}
