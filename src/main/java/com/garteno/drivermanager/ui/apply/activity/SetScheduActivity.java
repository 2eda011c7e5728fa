/*
 * Collects the inputs for a new dispatch work order (pick-up outlet, drop-off outlet, deadline and
 * remark) and submits them through ScheduManagerPresenter. Outlets are chosen on
 * ChooseNetPointActivity, opened with type 1 or 2, and come back as an EventBus ObjectNotifyEvent
 * whose type says which field to fill. The deadline comes from the presenter's date picker through
 * onDateSelectCallback. onClick checks the inputs in order, then creates the order, and on success
 * opens ScheduManagerActivity for it and closes this screen.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.NetPointBean;
import com.garteno.drivermanager.bean.ScheduCreateBean;
import com.garteno.drivermanager.bean.event.ObjectNotifyEvent;
import com.garteno.drivermanager.ui.apply.presenter.ScheduManagerPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetScheduActivity extends BasePhotoActivity<ScheduManagerPresenter> implements CustomChooseView.OnChooseViewListener, ScheduManagerPresenter.OnDataSelectListener {

    CustomChooseView customTakeCar;
    CustomChooseView customPutCar;
    CustomChooseView customByTime;
    EditText etInput;
    LinearLayout llVoice;
    TextView tvComplete;
    /**
     * Set only by eventCome. A name shown in a choose view is not enough to submit unless the
     * matching bean is also set.
     */
    private NetPointBean.ListBean takeCarPoint;
    private NetPointBean.ListBean putCarPoint;
    private static final String TAG = SetScheduActivity.class.getSimpleName();
    private String carnumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_create_schedu;
    }

    @Override
    public void initView() {
        carnumber = getIntent().getStringExtra("carNumber");
        // This registration pairs with the unregister in onDestroy. Without it, eventCome would
        // never receive outlet picks.
        EventBus.getDefault().register(this);
        CollapsingToolbarLayout mCollapsingToolbarLayout = findViewById(R.id.collapsing);
        mCollapsingToolbarLayout.setTitle("创建调度工单");
        mCollapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);//字体加粗
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);//设置還没收缩时状态下字体颜色
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black_new));//设置收缩后Toolbar上字体的颜色
        Drawable upArrow = getResources().getDrawable(R.mipmap.iv_back_green);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        customTakeCar.setOnChooseViewListener(this);
        customPutCar.setOnChooseViewListener(this);
        customByTime.setOnChooseViewListener(this);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(com.garteno.common.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public ScheduManagerPresenter bindPresenter() {
        return new ScheduManagerPresenter(this);
    }

    @Override
    public void onChooseViewClick(View view) {
        switch (view.getId()) {
            case R.id.custom_byTime:
                // This activity is passed both as the context and as the OnDataSelectListener that
                // receives the chosen date.
                getPresenter().showDate(this, this);
                break;
            case R.id.custom_putCar:
                Intent intent2 = new Intent(this, ChooseNetPointActivity.class);
                // eventCome treats type 2 events as drop-off picks, matching this extra. Type 1,
                // below, marks the pick-up outlet.
                intent2.putExtra("type", 2);
                startActivity(intent2);
                break;
            case R.id.custom_takeCar:
                Intent intent1 = new Intent(this, ChooseNetPointActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                String takecarname = customTakeCar.getValue();
                String putcarname = customPutCar.getValue();
                String byTime = customByTime.getValue();
                String remark = etInput.getText().toString().trim();
                // Checks run in this order and stop at the first failure, so only one toast shows.
                // A name in the view without a picked bean still fails the outlet check.
                if (TextUtils.isEmpty(takecarname) || takeCarPoint == null) {
                    new DialogUtil().showToastNormal(this, "取车网点不能为空");
                } else if (TextUtils.isEmpty(putcarname) || putCarPoint == null) {
                    new DialogUtil().showToastNormal(this, "投放网点不能为空");
                } else if (TextUtils.isEmpty(byTime)) {
                    new DialogUtil().showToastNormal(this, "截止时间不能为空");
                } else if (TextUtils.isEmpty(remark)) {
                    new DialogUtil().showToastNormal(this, "备注不能为空");
                } else {
                    // Choosing the same outlet for pick-up and drop-off is rejected before any
                    // request is sent.
                    if (takeCarPoint.getId() == putCarPoint.getId()) {
                        new DialogUtil().showToastNormal(this, "取车网点和投放网点不能一致");
                        return;
                    }
                    // byTime is parsed with the pattern yyyy/MM/dd HH:mm, so the date text set by
                    // onDateSelectCallback has to use that format. The group id and location are
                    // read from CacheInfo at submit time.
                    getPresenter().createScheduOrder("1", takeCarPoint.getId() + "", putCarPoint.getId() + "",
                            getPresenter().data2TimeStamp(byTime, "yyyy/MM/dd HH:mm"), remark, CacheInfo.getGroupID(), CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<ScheduCreateBean>() {
                                @Override
                                public void onSuccess(ScheduCreateBean bean, int tag) {
                                    // The new order's id is sent as a string together with
                                    // IsMyself=true. This screen then finishes, so pressing back
                                    // does not return to the filled-in form.
                                    Intent intent = new Intent(SetScheduActivity.this, ScheduManagerActivity.class);
                                    intent.putExtra("IsMyself", true);
                                    intent.putExtra("workOrderId", bean.getWorkOrderId()+"");
                                    startActivity(intent);
                                    SetScheduActivity.this.finish();
                                }

                                @Override
                                public void onError(String error, int tag) {
                                    new DialogUtil().showToastNormal(SetScheduActivity.this, error);
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so the choose views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventCome(ObjectNotifyEvent event) {
        // Only events tagged with ChooseNetPointActivity's simple name and holding a ListBean are
        // used. The instanceof test also rejects a null object.
        if (event != null && event.getClassName().equals(ChooseNetPointActivity.class.getSimpleName())) {
            if (event.getObject() == null || !(event.getObject() instanceof NetPointBean.ListBean)) return;
            NetPointBean.ListBean listBean = (NetPointBean.ListBean) event.getObject();
            // A later pick of the same type replaces the earlier bean and the displayed name.
            switch (event.getType()) {
                case 1:
                    takeCarPoint = listBean;
                    customTakeCar.setValue(listBean.getName());
                    break;
                case 2:
                    putCarPoint = listBean;
                    customPutCar.setValue(listBean.getName());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from delivering events to this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDateSelectCallback(String date) {
        // Only the text is stored; onClick reads it back and parses it into a timestamp.
        customByTime.setValue(date);
    }
}
