/*
 * Lets the user create a charging work order by picking a car through a live search. Each
 * non-empty edit of customEdit sends the typed text to the presenter as a keyword query, and the
 * matching cars replace carFuzzyBeanList, which tagAdapter shows as tags in the flow layout.
 * Tapping a tag copies that car's number into the edit box, which starts another query. On submit,
 * checkCarNumValide requires the text to equal a number in the current list and sets selectCarId
 * from that entry. The presenter then creates the order with the cached group and location, and on
 * success ChargeManagerActivity opens with the new work-order id.
 */
package com.garteno.drivermanager.ui.apply.activity;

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

import butterknife.Bind;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.bean.ChargeOrderEntity;
import com.garteno.drivermanager.ui.apply.presenter.ChargeManagerPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SetChargingActivity extends BaseActivity<ChargeManagerPresenter> implements View.OnClickListener {



    /**
     * These fields are assigned by the ViewBinder and must stay non-private so it can reach them.
     */
    @Bind(R.id.custom_edit)
    EditText customEdit;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.carnumber_flowlayout)
    TagFlowLayout carnumber_flowlayout;
    /**
     * This is the one list shared by the adapter, the query callback, the tag click handler and
     * submit validation. The adapter wraps this same object, so clearing and refilling it updates
     * the tags.
     */
    private List<CarFuzzyBean> carFuzzyBeanList = new ArrayList<>();

    private TagAdapter<CarFuzzyBean> tagAdapter;

    /**
     * Starts from the "carId" extra, is replaced on tag click and again by a successful
     * checkCarNumValide, and is what submit sends as "carId".
     */
    private String selectCarId = "";

    private String carnumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_create_charginorder;
    }

    @Override
    public void initView() {
        // getStringExtra returns null when the extra is absent, which replaces the "" defaults
        // above.
        carnumber = getIntent().getStringExtra("carNumber");
        selectCarId = getIntent().getStringExtra("carId");
        CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        mCollapsingToolbarLayout.setTitle("创建充电工单");
        mCollapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black_new));
        Drawable upArrow = getResources().getDrawable(R.mipmap.iv_back_green);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        tvSubmit.setOnClickListener(this);

        LayoutInflater mInflater = LayoutInflater.from(this);

        // Each tag is one inflated TextView showing the car's number. Passing false for
        // attachToRoot leaves adding the view to the flow layout itself.
        tagAdapter = new TagAdapter<CarFuzzyBean>(carFuzzyBeanList) {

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
                // Empty text sends no query and keeps the previous list, so old tags stay on
                // screen. An empty submit is still rejected by checkCarNumValide.
                if (!TextUtils.isEmpty(s)) {
                    BaseParamMap paramMap = new BaseParamMap();
                    final String keyWord = s.toString();
                    paramMap.putStringParam("keys", keyWord);
                    getPresenter().queryCarNumberByKeyWord(paramMap, 21, new ResultCallback<List<CarFuzzyBean>>() {
                        @Override
                        public void onSuccess(List<CarFuzzyBean> data, int Tag) {
                            // Replies can come back out of order, so a reply is applied only if
                            // its keyword still equals the box text. For example, after typing
                            // "A1" then "A12", a late reply for "A1" is dropped and the tags keep
                            // the "A12" result.
                            if (!keyWord.equals(customEdit.getText().toString())) {
                                return;
                            }
                            carFuzzyBeanList.clear();
                            carFuzzyBeanList.addAll(data);
                            tagAdapter.notifyDataChanged();
                        }

                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtil().showToastNormal(SetChargingActivity.this, error);
                        }
                    });
                }
                // Runs on every text change, including when the text becomes empty.
                tvSubmit.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // setText here fires onTextChanged, so the full chosen number is queried again. The list
        // is then replaced by that query's result, which submit validates against.
        carnumber_flowlayout.setOnTagClickListener((view, position, parent) -> {
            // Appending "" turns the id into the String form stored in selectCarId.
            selectCarId = carFuzzyBeanList.get(position).getId() + "";
            carnumber = carFuzzyBeanList.get(position).getNumber();
            customEdit.setText(carFuzzyBeanList.get(position).getNumber());
            return false;
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {
        // The toolbar id comes from the common module's R, not this app's.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_submit:
                // Group id and coordinates are read from CacheInfo on each tap, before validation,
                // so the request uses the latest cached values.
                String groupid = CacheInfo.getGroupID();
                String longitude = CacheInfo.getLongitude();
                String latidute = CacheInfo.getLatitude();
                // Validation runs against whatever list the last applied query left. It may also
                // overwrite selectCarId with the matching entry's id.
                if (checkCarNumValide(customEdit.getText().toString(), carFuzzyBeanList)) {
                    BaseParamMap paramMap = new BaseParamMap();
                    paramMap.putStringParam("carId", selectCarId);
                    paramMap.putStringParam("groupId", groupid);
                    paramMap.putStringParam("longitude", longitude);
                    paramMap.putStringParam("latitude", latidute);
                    paramMap.putStringParam("way", "0");
                    getPresenter().createChargeWorkOrder(paramMap, 22, new ResultCallback<ChargeOrderEntity>() {
                        @Override
                        public void onSuccess(ChargeOrderEntity entity, int tag) {
                            // The new order's id is passed as a String together with the selected
                            // car id. This screen is not finished, so Back returns to it.
                            Intent intent = new Intent(SetChargingActivity.this, ChargeManagerActivity.class);
                            intent.putExtra("workOrderId", String.valueOf(entity.getWorkOrderId()));
                            intent.putExtra("carId", selectCarId);
                            intent.putExtra("IsMyself", true);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtil().showToastNormal(SetChargingActivity.this, error);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Returns true only when carNumber exactly equals a listed car's number, and as a side effect
     * stores that car's id in selectCarId. Empty text or an empty list shows a toast and returns
     * false. No exact match returns false with no message. For example, with numbers "A123" and
     * "A124", the text "A12" gives false, while "A124" gives true and the id of the second entry.
     */
    private boolean checkCarNumValide(String carNumber, List<CarFuzzyBean> carFuzzyBeanList) {
        if (TextUtils.isEmpty(carNumber)) {
            new DialogUtil().showToastNormal(this, "车牌号不能为空");
            return false;
        }
        if (carFuzzyBeanList.isEmpty()) {
            new DialogUtil().showToastNormal(this, "未找到对应的车牌号，请联系管理员");
            return false;
        }
        for (int i = 0; i < carFuzzyBeanList.size(); i++) {
            if (carFuzzyBeanList.get(i).getNumber().equals(carNumber)) {
                selectCarId = carFuzzyBeanList.get(i).getId() + "";
                return true;
            }
        }

        return false;
    }

}
