/*
 * Lets the user pick the car for a new repair work order by typing part of a plate number, showing
 * matching cars as tags, and moving on to SetServiceActivity with that car. Each non-empty text
 * change sends a keyword query through ChargeManagerPresenter. A reply is dropped unless it
 * matches the text now in the box, and an accepted reply replaces carFuzzyBeanList, which backs
 * the TagFlowLayout adapter. Tapping a tag or passing the submit check sets selectCarId and
 * carnumber, which are then sent on as the "carNumber" and "carId" extras.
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
import com.garteno.drivermanager.ui.apply.presenter.ChargeManagerPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SetRePairActivity extends BaseActivity<ChargeManagerPresenter> implements View.OnClickListener {

    /**
     * Filled by the generated ViewBinder, so these fields must stay non-private.
     */
    EditText customEdit;
    TextView tvSubmit;
    TagFlowLayout carnumber_flowlayout;
    /**
     * Shared by the tag adapter, the tag click handler and the submit check, and holds the results
     * of the latest accepted query.
     */
    private List<CarFuzzyBean> carFuzzyBeanList = new ArrayList<>();
    private TagAdapter<CarFuzzyBean> tagAdapter;
    /**
     * Both start as empty strings, but initView overwrites them with the intent extras, which are
     * null when the caller passes none.
     */
    private String selectCarId = "";
    private String carnumber = "";

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_create_charginorder;
    }

    @Override
    public void initView() {
        carnumber = getIntent().getStringExtra("carNumber");
        selectCarId = getIntent().getStringExtra("carId");
        CollapsingToolbarLayout mCollapsingToolbarLayout = findViewById(R.id.collapsing);
        mCollapsingToolbarLayout.setTitle("创建维修工单");
        mCollapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);//字体加粗
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);//设置还没收缩时状态下字体颜色
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black_new));//设置收缩后Toolbar上字体的颜色
        Drawable upArrow = getResources().getDrawable(R.mipmap.iv_back_green);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        tvSubmit.setText("下一步");
        tvSubmit.setOnClickListener(this);
        LayoutInflater mInflater = LayoutInflater.from(this);
        // Each tag is a TextView inflated from the tag layout without being attached to the flow
        // layout, and it shows the car's number.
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
        //监听关键词
        customEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box sends no query and leaves the list alone, so the previous tags stay
                // on screen.
                if (!TextUtils.isEmpty(s)) {
                    BaseParamMap paramMap = new BaseParamMap();
                    final String keys = s.toString();
                    paramMap.putStringParam("keys", keys);
                    getPresenter().queryCarNumberByKeyWord(paramMap, 21, new ResultCallback<List<CarFuzzyBean>>() {
                        @Override
                        public void onSuccess(List<CarFuzzyBean> data, int tag) {
                            // Replies can arrive out of order. For example, typing "A1" and then
                            // "A12" makes a late reply for "A1" fail this check, so it is ignored.
                            if (!keys.equals(customEdit.getText().toString())) {
                                return;
                            }
                            // A reply for the current text replaces the whole list rather than appending to it.
                            carFuzzyBeanList.clear();
                            carFuzzyBeanList.addAll(data);
                            tagAdapter.notifyDataChanged();
                        }

                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtil().showToastNormal(SetRePairActivity.this, error);
                        }
                    });
                }
                // Submit is enabled after every change, including one that empties the box. Empty
                // input is rejected later by checkCarNumValide.
                tvSubmit.setEnabled(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //给子tag添加点击事件
        carnumber_flowlayout.setOnTagClickListener((view, position, parent) -> {
            // The tapped position indexes the same list the adapter draws from, so it picks the
            // car whose tag was shown.
            selectCarId = carFuzzyBeanList.get(position).getId() + "";
            carnumber = carFuzzyBeanList.get(position).getNumber();
            // Writing the number into the box fires onTextChanged, which queries again with the
            // full number.
            customEdit.setText(carFuzzyBeanList.get(position).getNumber());
            return false;
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {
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
                this.finish();
                break;
            case R.id.tv_submit:
                // Goes on only when the typed text exactly matches a listed car. The check also
                // overwrites selectCarId and carnumber with that match, so the extras follow the
                // typed number even after an earlier tag tap.
                if (checkCarNumValide(customEdit.getText().toString(), carFuzzyBeanList)) {
                    Intent intent = new Intent(this, SetServiceActivity.class);
                    intent.putExtra("carNumber", carnumber);
                    intent.putExtra("carId", selectCarId);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only for an exact, case-sensitive match in the current results. Empty text or
     * an empty list shows a toast, while text with no match returns false silently. For example,
     * with cars [A123, A124] and text "A124", selectCarId becomes the second car's id and the
     * method returns true.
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
                carnumber = carNumber;
                return true;
            }
        }
        return false;
    }
}
