/*
 * Lets the user type part of a plate, shows the matching cars as tappable tags, and on submit
 * starts the next step for the task type passed in the intent. Each text change sends a keyword
 * query through the presenter, and the reply replaces the list that backs the tag adapter. Tapping
 * a tag stores the car id, the plate and a point or garage as the selected network, then writes
 * the plate into the edit box, which fires another query. onClick reads those stored fields: type
 * 31 opens a dispatch screen, 34 first matches the typed plate against the list, and 35 creates a
 * parking work order from cached coordinates.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.CarParkCreatBean;
import com.garteno.drivermanager.ui.apply.activity.CreatCarParkActivity;
import com.garteno.drivermanager.ui.apply.activity.DispatchActivity;
import com.garteno.drivermanager.ui.apply.activity.DispatchDriverWorkOrderActivity;
import com.garteno.drivermanager.ui.apply.presenter.CarParkManagerPresenter;
import com.garteno.drivermanager.ui.apply.presenter.ChargeManagerPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AddSearchCarActivity extends BaseActivity<ChargeManagerPresenter> implements View.OnClickListener {
    /**
     * AddSearchCarActivity$$ViewBinder assigns these fields directly from the same package, so
     * they cannot be private.
     */
    EditText customEdit;
    TextView tvSubmit;
    TagFlowLayout carnumber_flowlayout;
    private TagAdapter<CarFuzzyBean> tagAdapter;

    /**
     * Cleared and refilled in place by the query callback, and indexed by tag position in the
     * click listener and in checkCarNumValide.
     */
    private List<CarFuzzyBean> carFuzzyBeanList = new ArrayList<>();


    /**
     * Overwritten in initView by the carId extra, then by a tag tap or a plate match; sent as
     * car_id or carId on submit.
     */
    private String selectCarId = "";
    private String selectNetId;
    /**
     * Stays empty until a tag tap or a plate match sets it; type 31 refuses to submit while it is
     * empty.
     */
    private String selectNetName = "";
    private String carnumber ="";
    /**
     * Set to 1 when the tapped car has no point id, so the garage is used as its network, and to 0
     * otherwise; forwarded as sourceType for type 31.
     */
    private String targetType="";

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_searchcar_layout;
    }


    @Override
    public void initView() {
         // getStringExtra returns null for a missing key, so both fields can start out null.
         carnumber = getIntent().getStringExtra("carNumber");
         selectCarId = getIntent().getStringExtra("carId");

        CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapseToolBarLayout);
        // A caller-supplied title replaces the default one; type 35 relabels the submit button
        // only when such a title is present.
        if(!StringUtils.isEmpty(getIntent().getStringExtra("title"))){
            mCollapsingToolbarLayout.setTitle(getIntent().getStringExtra("title"));
            if(35 == getIntent().getIntExtra("Tasktype",0)){
                tvSubmit.setText("创建");
            }
        }else {
            mCollapsingToolbarLayout.setTitle("创建调度工单");
        }
        mCollapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black_new));
        Drawable upArrow = getResources().getDrawable(R.mipmap.iv_back_green);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);


        tvSubmit.setOnClickListener(this);
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Each tag is a TextView showing only the plate. Inflating with the flow layout as parent
        // and attachToRoot false gives the view layout params without adding it, and the flow
        // layout places it.
        tagAdapter= new TagAdapter<CarFuzzyBean>(carFuzzyBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, CarFuzzyBean carFuzzyBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.moudle_view_tagview_layout, carnumber_flowlayout, false);
                tv.setText(carFuzzyBean.getNumber());
                return tv;
            }
        };

        carnumber_flowlayout.setAdapter(tagAdapter);

        customEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box sends no query, so the last results stay on screen.
                if (!TextUtils.isEmpty(s)) {
                    final String keyword = s.toString();
                    BaseParamMap paramMap = new BaseParamMap();
                    paramMap.putStringParam("keys", keyword);
                    // 21 is the request tag. keyword is captured final so the callback can compare
                    // it with the box text when the reply arrives.
                    getPresenter().queryCarNumberByKeyWord(paramMap, 21, new ResultCallback<List<CarFuzzyBean>>() {
                        @Override
                        public void onSuccess(List<CarFuzzyBean> data, int Tag) {
                            //模糊查询并调取数据
                            if (!keyword.equals(customEdit.getText().toString())) {
                                // Drops replies to stale keywords: if the user types A and then AB
                                // and A's reply comes last, this check keeps it from replacing
                                // AB's tags.
                                return;
                            }
                            // Clear, refill and then notify, so the adapter redraws from the new
                            // contents.
                            carFuzzyBeanList.clear();
                            carFuzzyBeanList.addAll(data);
                            tagAdapter.notifyDataChanged();
                        }

                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtil().showToastNormal(AddSearchCarActivity.this, error);
                        }
                    });
                }
                // Runs on every change, empty text included.
                tvSubmit.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        carnumber_flowlayout.setOnTagClickListener((view, position, parent) -> {
            //点击后事件
            String point = (String) carFuzzyBeanList.get(position).getPointId();
            // An empty point id marks a garage-based car. For example, pointId "" gives targetType
            // 1 and takes the network from getGarageName and getGarageId; any other value gives 0
            // and uses the point fields.
            if(TextUtils.isEmpty(point)){
                targetType="1";
            }else {
                targetType="0";
            }
            selectCarId = carFuzzyBeanList.get(position).getId() + "";
            if("0".equals(targetType)){
                selectNetName =carFuzzyBeanList.get(position).getPointName()+"";
                selectNetId =carFuzzyBeanList.get(position).getPointId()+"";
            }else {
                selectNetName =carFuzzyBeanList.get(position).getGarageName()+"";
                selectNetId =carFuzzyBeanList.get(position).getGarageId()+"";
            }
            carnumber = carFuzzyBeanList.get(position).getNumber();
            // Setting the plate text fires onTextChanged, which queries again with the full plate
            // and refreshes the tags.
            customEdit.setText(carFuzzyBeanList.get(position).getNumber());
            return false;
        });


    }

    @Override
    public void initmap(Bundle savedInstanceState) {
        // Installs this toolbar as the action bar, so getSupportActionBar here and in initView
        // refers to it; the navigation icon just goes back.
        Toolbar toolbar = (Toolbar) findViewById(com.garteno.common.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public ChargeManagerPresenter bindPresenter() {
        return new ChargeManagerPresenter(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // Tasktype defaults to 0 when absent, which matches no branch, so the click then
                // does nothing.
                if(31==getIntent().getIntExtra("Tasktype",0)){
                    // On this path only a tag tap fills selectNetName, so typing a plate without
                    // tapping a tag stops here with a toast.
                    if(TextUtils.isEmpty(selectNetName)){
                        Toast.makeText(AddSearchCarActivity.this,"未查到本车号", Toast.LENGTH_LONG).show();
                        return;
                    }
                    Intent intent = new Intent(this, DispatchActivity.class);
                    intent.putExtra("title", carnumber);
                    intent.putExtra("subtitle", "任务");
                    intent.putExtra("NetName", selectNetName);
                    intent.putExtra("NetId", selectNetId);
                    intent.putExtra("car_id", selectCarId);
                    intent.putExtra("sourceType", targetType);
                    startActivity(intent);
                    // finish removes this screen, so going back from the dispatch screen skips it.
                    finish();
                }else if(34==getIntent().getIntExtra("Tasktype",0)) {
                    // The typed text must equal a plate in the current list exactly; a match
                    // resets selectCarId to that car. This screen stays open.
                    if (checkCarNumValide(customEdit.getText().toString(), carFuzzyBeanList)) {
                        Intent intent = new Intent(this, DispatchDriverWorkOrderActivity.class);
                        intent.putExtra("carId", selectCarId);
                        startActivity(intent);
                    }
                }else if(35==getIntent().getIntExtra("Tasktype",0)) {
                    //泊车调度
                    if(TextUtils.isEmpty(CacheInfo.getLongitude())|| TextUtils.isEmpty(CacheInfo.getLatitude())){
                        new DialogUtil().showToastNormal(this,"经纬度为空");
                        return;
                    }
                    // If no tag was tapped, selectCarId may still hold the carId extra; the group
                    // id and coordinates come from CacheInfo.
                    BaseParamMap baseParamMap = new BaseParamMap();
                    baseParamMap.putStringParam("carId",selectCarId);
                    baseParamMap.putStringParam("groupId", CacheInfo.getGroupID());
                    baseParamMap.putIntParam("type",1);
                    baseParamMap.putStringParam("longitude",CacheInfo.getLongitude());
                    baseParamMap.putStringParam("latitude",CacheInfo.getLatitude());
                    // A CarParkManagerPresenter is built on the spot with 117 as the request tag;
                    // an error shows a toast and leaves the screen open.
                    new CarParkManagerPresenter(this).createCarParkWorkOrder(baseParamMap,117, new ResultCallback<CarParkCreatBean>() {
                        @Override
                        public void onSuccess(CarParkCreatBean s, int tag) {
                            // The reply, not the local selection, supplies the work order id, the
                            // plate and the car id passed on; the car id is converted to a string.
                            Intent intent = new Intent(AddSearchCarActivity.this, CreatCarParkActivity.class);
                            intent.putExtra("IsMyself", true);
                            intent.putExtra("workOrderId", s.getWorkOrderId());
                            intent.putExtra("carNumber", s.getNumber());
                            intent.putExtra("carId", String.valueOf(s.getCarId()));
                            startActivity(intent);
                            finish();
                        }
                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtil().showToastNormal(AddSearchCarActivity.this, error);
                        }
                    });

                }
                break;
            // Reached only if this activity is that view's click listener; initView registers it
            // on tvSubmit only.
            case R.id.iv_goback:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same names. Empty text or an empty list shows a
     * toast and returns false; text that matches no plate returns false without a message.
     */
    private boolean checkCarNumValide(String carnumber, List<CarFuzzyBean> carFuzzyBeanList) {
        if (TextUtils.isEmpty(carnumber)) {
            new DialogUtil().showToastNormal(this, "车牌号不能为空");
            return false;
        } else if (carFuzzyBeanList.isEmpty()) {
            new DialogUtil().showToastNormal(this, "未找到对应的车牌号，请联系管理员");
            return false;
        } else {
            for (int i = 0; i < carFuzzyBeanList.size(); i++) {
                // Exact, case-sensitive match, and the first hit in list order wins: with A1 and
                // A12 listed, typing A12 skips A1. This path always takes the point fields and
                // leaves targetType and the carnumber field unchanged.
                if (carFuzzyBeanList.get(i).getNumber().equals(carnumber)) {
                    selectCarId = carFuzzyBeanList.get(i).getId() + "";
                    selectNetName=carFuzzyBeanList.get(i).getPointName()+"";
                    selectNetId=carFuzzyBeanList.get(i).getPointId()+"";
                    return true;
                }

            }
            return false;
        }
    }
}
