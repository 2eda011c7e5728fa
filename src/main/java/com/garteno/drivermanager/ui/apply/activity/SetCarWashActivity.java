/*
 * Lets the user pick a car by plate before creating a car-wash order. Each non-empty edit of the
 * box sends a keyword query through the presenter, and only the reply to the newest query refills
 * the list behind the tag layout. Tapping a tag records that car and copies its plate into the
 * box, which starts another query. Submit opens CreatWashActivity only when the typed text exactly
 * equals a plate in the current list; otherwise nothing is launched.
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

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.ui.apply.presenter.WashManagerPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SetCarWashActivity extends BaseActivity<WashManagerPresenter> implements View.OnClickListener {

    /**
     * Filled in by the generated view binder; null before binding and after unbind.
     */
    EditText customEdit;
    TextView tvSubmit;
    TagFlowLayout carnumber_flowlayout;

    /**
     * The tag adapter, the tag click handler and the submit check all use this list. It is
     * refilled in place because the adapter was built over this instance.
     */
    private List<CarFuzzyBean> carFuzzyBeanList = new ArrayList<>();
    private TagAdapter<CarFuzzyBean> tagAdapter;
    /**
     * selectCarId and carnumber start as the intent extras and are null if those were not passed;
     * a tag tap or a matching submit check overwrites them.
     */
    private String selectCarId = "";
    private String carnumber = "";
    /**
     * Counts the queries sent. A reply is applied only while its number is still the latest, which
     * drops replies that arrive out of order.
     */
    private int querySeq = 0;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_create_carwash;
    }

    @Override
    public void initView() {
        carnumber = getIntent().getStringExtra("carNumber");
        selectCarId = getIntent().getStringExtra("carId");
        CollapsingToolbarLayout mCollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        mCollapsingToolbarLayout.setTitle("创建洗车工单");
        mCollapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black_new));

        Drawable upArrow = getResources().getDrawable(R.mipmap.iv_back_green);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        tvSubmit.setOnClickListener(this);

        final LayoutInflater mInflater = LayoutInflater.from(this);
        tagAdapter = new TagAdapter<CarFuzzyBean>(carFuzzyBeanList) {

            @Override
            public View getView(FlowLayout parent, int position, CarFuzzyBean carFuzzyBean) {
                TextView tv = (TextView) mInflater.inflate(R.layout.moudle_view_tagview_layout,
                        carnumber_flowlayout, false);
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
                // Empty text sends no query and does not bump the counter, so the reply to the
                // last non-empty query can still refill the list after the box is cleared.
                if (!TextUtils.isEmpty(s)) {
                    BaseParamMap paramMap = new BaseParamMap();
                    paramMap.putStringParam("keys", s.toString());
                    // Each callback keeps its own number. Example: typing A sends query 1 and AB
                    // sends query 2; if query 1 replies after that, 1 does not equal 2 and it is
                    // dropped, while query 2's reply is applied.
                    final int seq = ++querySeq;
                    getPresenter().queryCarNumberByKeyWord(paramMap, 21, new ResultCallback<List<CarFuzzyBean>>() {
                        @Override
                        public void onSuccess(List<CarFuzzyBean> data, int Tag) {
                            if (seq != querySeq) {
                                return;
                            }
                            carFuzzyBeanList.clear();
                            carFuzzyBeanList.addAll(data);
                            tagAdapter.notifyDataChanged();
                        }

                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtil().showToastNormal(SetCarWashActivity.this, error);
                        }
                    });
                }
                // Enabled on every change, empty text included; the submit check rejects empty
                // input.
                tvSubmit.setEnabled(true);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // setText triggers onTextChanged, so a tap also sends a query for the full plate and bumps
        // the counter. That drops any reply still pending for the partial text.
        carnumber_flowlayout.setOnTagClickListener((view, position, parent) -> {
            selectCarId = carFuzzyBeanList.get(position).getId() + "";
            carnumber = carFuzzyBeanList.get(position).getNumber();
            customEdit.setText(carFuzzyBeanList.get(position).getNumber());
            return false;
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(com.garteno.common.R.id.toolbar);
        setSupportActionBar(toolbar);
        // 显示返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public WashManagerPresenter bindPresenter() {
        return new WashManagerPresenter(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_submit:
                // The typed text is what gets checked, so edits made after a tap decide the match.
                // On success, the extras carry the values the check just set.
                if (checkCarNumValide(customEdit.getText().toString(), carFuzzyBeanList)) {
                    Intent intent = new Intent(this, CreatWashActivity.class);
                    intent.putExtra("carNumber", carnumber);
                    intent.putExtra("carId", selectCarId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Checks the typed plate against the last query results. Empty text or an empty list shows a
     * toast and returns false. No match returns false silently. Matching is exact and
     * case-sensitive, and the first match wins, giving selectCarId and carnumber.
     */
    private boolean checkCarNumValide(String number, List<CarFuzzyBean> carFuzzyBeanList) {
        if (TextUtils.isEmpty(number)) {
            new DialogUtil().showToastNormal(this, "车牌号不能为空");
            return false;
        }
        // The list reflects the last applied reply, which may belong to an earlier keyword if the
        // reply for the current text has not come back.
        if (carFuzzyBeanList.isEmpty()) {
            new DialogUtil().showToastNormal(this, "未找到对应的车牌号，请联系管理员");
            return false;
        }
        for (int i = 0; i < carFuzzyBeanList.size(); i++) {
            if (carFuzzyBeanList.get(i).getNumber().equals(number)) {
                selectCarId = carFuzzyBeanList.get(i).getId() + "";
                carnumber = number;
                return true;
            }
        }
        return false;
    }
}
