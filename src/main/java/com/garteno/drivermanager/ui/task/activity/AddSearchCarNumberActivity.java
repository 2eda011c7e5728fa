/*
 * Searches cars by partial plate, shows the matches as tags, and on submit opens the detail screen
 * of the car whose plate exactly matches the typed text. Each edit sends a keyword query, and the
 * reply replaces the list behind the tag adapter unless the text has changed in the meantime.
 * Tapping a tag records that car and writes its plate into the box, which triggers a new query for
 * the full plate. Submit checks the typed plate against the current list before leaving.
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

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.ui.apply.activity.CarListDetailActivity;
import com.garteno.drivermanager.ui.apply.presenter.ChargeManagerPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class AddSearchCarNumberActivity extends BaseActivity<ChargeManagerPresenter> implements View.OnClickListener {
    /**
     * AddSearchCarNumberActivity$$ViewBinder assigns these fields directly from the same package,
     * so they cannot be private.
     */
    EditText customEdit;
    TextView tvSubmit;
    TagFlowLayout carnumber_flowlayout;
    private TagAdapter<CarFuzzyBean> tagAdapter;

    /**
     * Shared by the adapter, the query callback, the tag listener and the submit check, and
     * refilled in place.
     */
    private List<CarFuzzyBean> carFuzzyBeanList = new ArrayList<>();


    private String selectCarId = "";
    private String selectNetId;
    private String selectNetName = "";
    private String carnumber ="";
    private String targetType="";

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_searchcar_layout;
    }


    @Override
    public void initView() {
        // Either extra may be null when absent; a later tag tap or plate match overwrites both.
        carnumber = getIntent().getStringExtra("carNumber");
        selectCarId = getIntent().getStringExtra("carId");

        CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapseToolBarLayout);

            // A fixed title; this screen reads no title or task-type extra.
            mCollapsingToolbarLayout.setTitle("新增并处理任务");

        mCollapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black_new));
        Drawable upArrow = getResources().getDrawable(R.mipmap.iv_back_green);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);


        tvSubmit.setOnClickListener(this);
        final LayoutInflater mInflater = LayoutInflater.from(this);
        tagAdapter= new TagAdapter<CarFuzzyBean>(carFuzzyBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, CarFuzzyBean carFuzzyBean) {
                // Inflated with the flow layout as parent but not attached, so the flow layout
                // places each plate tag itself.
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
                // Empty text sends no query and keeps the previous tags.
                if (!TextUtils.isEmpty(s)) {
                    final String keyword = s.toString();
                    BaseParamMap paramMap = new BaseParamMap();
                    paramMap.putStringParam("keys", keyword);
                    getPresenter().queryCarNumberByKeyWord(paramMap, 21, new ResultCallback<List<CarFuzzyBean>>() {
                        @Override
                        public void onSuccess(List<CarFuzzyBean> data, int Tag) {
                            //模糊查询并调取数据
                            if (!keyword.equals(customEdit.getText().toString())) {
                                // A reply to an older keyword is dropped when the box now holds
                                // different text, for example a reply for A that arrives after AB
                                // was typed.
                                return;
                            }
                            carFuzzyBeanList.clear();
                            carFuzzyBeanList.addAll(data);
                            tagAdapter.notifyDataChanged();
                        }

                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtil().showToastNormal(AddSearchCarNumberActivity.this, error);
                        }
                    });
                }
                // Enabled after every change, whether the text is empty or not.
                tvSubmit.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        carnumber_flowlayout.setOnTagClickListener((view, position, parent) -> {
            //点击后事件
            selectCarId = carFuzzyBeanList.get(position).getId() + "";
            selectNetName=carFuzzyBeanList.get(position).getPointName()+"";
            selectNetId=carFuzzyBeanList.get(position).getPointId()+"";
            carnumber = carFuzzyBeanList.get(position).getNumber();
            // The point id decides targetType: empty gives 1, anything else gives 0. The network
            // fields come from the point either way.
            String point = (String) carFuzzyBeanList.get(position).getPointId();
            if(TextUtils.isEmpty(point)){
                targetType="1";
            }else {
                targetType="0";
            }
            // Writing the plate fires onTextChanged, so the list is queried again for the full
            // plate.
            customEdit.setText(carFuzzyBeanList.get(position).getNumber());
            return false;
        });


    }

    @Override
    public void initmap(Bundle savedInstanceState) {
        // Installs this toolbar as the action bar, so getSupportActionBar in initView refers to
        // it; the navigation icon just goes back.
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
                //新增并处理任务
                  if (checkCarNumValide(customEdit.getText().toString(), carFuzzyBeanList)) {
                    // Reached only on an exact plate match, which has just reset selectCarId and
                    // carnumber from the matched entry.
                    Intent intent = new Intent(this, CarListDetailActivity.class);
                    intent.putExtra("title", carnumber);
                    intent.putExtra("subtitle", "任务");
                    // The id travels as an Integer: getId 57 became "57" in the check and is
                    // parsed back to 57 here; a non-numeric string would throw
                    // NumberFormatException.
                    intent.putExtra("car_id", Integer.valueOf(selectCarId));
                    // This screen is not finished, so going back returns here.
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Empty text or empty results show a toast and return false. No exact match returns false
     * silently. A match keeps its plate and car in the fields, which the parameters shadow.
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
                // Exact comparison, and the first match in list order wins: with A1 and A12
                // listed, A1 matches A1, while A alone matches nothing.
                if (carFuzzyBeanList.get(i).getNumber().equals(carnumber)) {
                    selectCarId = carFuzzyBeanList.get(i).getId() + "";
                    this.carnumber = carnumber;
                    // The network always comes from the point fields here, and targetType is left
                    // as it was.
                    selectNetName=carFuzzyBeanList.get(i).getPointName()+"";
                    selectNetId=carFuzzyBeanList.get(i).getPointId()+"";
                    return true;
                }

            }
            return false;
        }
    }
}
