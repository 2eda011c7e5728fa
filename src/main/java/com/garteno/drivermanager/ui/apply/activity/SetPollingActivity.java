/*
 * Lets the user create an inspection work order by picking a car through a live search. Typing in
 * customEdit sends each non-empty text to the presenter as a keyword query, and the matching cars
 * replace carFuzzyBeanList, which the tag layout shows. Tapping a tag puts its number into the
 * edit box. On submit, checkCarNumValide checks the text against the list and records the matched
 * car's id and number in selectCarId and selectCarNumber. The presenter then creates the order
 * with the cached group and location, and on success this screen opens PollingManagerActivity and
 * finishes.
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
import com.garteno.drivermanager.bean.CarPollingcreateBean;
import com.garteno.drivermanager.ui.apply.presenter.PollingManagerPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SetPollingActivity extends BaseActivity<PollingManagerPresenter> implements View.OnClickListener {

    private static final String TAG = SetPollingActivity.class.getSimpleName();


  /**
   * These fields are assigned by the ViewBinder, so they must stay non-private.
   */
  @Bind(R.id.custom_edit)
  EditText customEdit;
  @Bind(R.id.tv_submit)
  TextView tvSubmit;
  @Bind(R.id.carnumber_flowlayout)
  TagFlowLayout carnumber_flowlayout;
    /**
     * One list is shared by the adapter, query callback, tag clicks and validation. Refilling it
     * in place is what lets notifyDataChanged refresh the tags.
     */
    private List<CarFuzzyBean> carFuzzyBeanList = new ArrayList<>();

    private TagAdapter<CarFuzzyBean> tagAdapter;

    /**
     * Seeded from the "carId" extra, then replaced by tag clicks and by a successful validation
     * before it is sent.
     */
    private String  selectCarId = "";

    /**
     * Set only when checkCarNumValide finds a match, and passed on as the "carNumber" extra after
     * the order is created.
     */
    private String  selectCarNumber = "";

    private String carnumber = "" ;

  @Override
  public int getLayoutId() {
    return R.layout.moudle_activity_setpolling;
  }

  @Override
  public void initView() {
      // A missing extra makes these null instead of "".
      carnumber = getIntent().getStringExtra("carNumber");
      selectCarId = getIntent().getStringExtra("carId");

      CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
    mCollapsingToolbarLayout.setTitle("创建巡检工单");
    mCollapsingToolbarLayout.setCollapsedTitleTypeface(Typeface.DEFAULT_BOLD);
    mCollapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);
		mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.black_new));
    Drawable upArrow = getResources().getDrawable(R.mipmap.iv_back_green);
    getSupportActionBar().setHomeAsUpIndicator(upArrow);
    tvSubmit.setOnClickListener(this);

      LayoutInflater mInflater = LayoutInflater.from(this);

      // The adapter builds one TextView per car showing its number, inflated without attaching so
      // the flow layout can add it.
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
              // No query is sent for empty text, so the last list and its tags remain.
              if (!TextUtils.isEmpty(s)) {
                  BaseParamMap paramMap = new BaseParamMap();
                  final String keyWord = s.toString();
                  paramMap.putStringParam("keys", keyWord);
                  getPresenter().queryCarNumberByKeyWord(paramMap, 21, new ResultCallback<List<CarFuzzyBean>>() {
                      @Override
                      public void onSuccess(List<CarFuzzyBean> data, int Tag) {
                          // A reply is ignored if the box text has changed since it was sent. This
                          // stops an older, slower search from replacing newer results.
                          if (!keyWord.equals(customEdit.getText().toString())) {
                              return;
                          }
                          carFuzzyBeanList.clear();
                          carFuzzyBeanList.addAll(data);
                          tagAdapter.notifyDataChanged();
                      }

                      @Override
                      public void onError(String error, int tag) {
                          new DialogUtil().showToastNormal(SetPollingActivity.this, error);
                      }
                  });
              }
              // Called on every edit, whether or not a query was sent.
              tvSubmit.setEnabled(true);
          }

          @Override
          public void afterTextChanged(Editable s) {

          }
      });

      // setText triggers onTextChanged, which queries the full chosen number and refreshes the
      // list before submit checks it.
      carnumber_flowlayout.setOnTagClickListener((view, position, parent) -> {
          selectCarId = carFuzzyBeanList.get(position).getId() + "";
          carnumber = carFuzzyBeanList.get(position).getNumber();
          customEdit.setText(carFuzzyBeanList.get(position).getNumber());
          return false;
      });

  }
 
  @Override
  public void initmap(Bundle savedInstanceState) {
      // The toolbar id comes from the common module's R.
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
  public PollingManagerPresenter bindPresenter(){
    return new PollingManagerPresenter(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_submit:
          if (checkCarNumValide(customEdit.getText().toString(), carFuzzyBeanList)){
              BaseParamMap paramMap = new BaseParamMap();
              // Prefixing "" gives the literal "null" if selectCarId is null, instead of passing
              // null itself.
              paramMap.putStringParam("carId", ""+ selectCarId);
              paramMap.putStringParam("groupId", CacheInfo.getGroupID());
              paramMap.putStringParam("longitude", CacheInfo.getLongitude());
              paramMap.putStringParam("latitude", CacheInfo.getLatitude());
              // Unlike the charging screen, this request sends "requestType" set to "2" rather
              // than a "way" value.
              paramMap.putStringParam("requestType", "2");
              getPresenter().createPollingWorkOrder(paramMap, 56, new ResultCallback<CarPollingcreateBean>() {
                  @Override
                  public void onSuccess(CarPollingcreateBean entity, int Tag) {
                      // Passes the new order id, the validated car number and id, and IsMyself as
                      // true. finish() then removes this screen so Back skips it.
                      Intent intent = new Intent(SetPollingActivity.this, PollingManagerActivity.class);
                      intent.putExtra("workOrderId",entity.getWorkOrderId() + "");
                      intent.putExtra("carNumber", selectCarNumber );
                      intent.putExtra("carId", selectCarId );
                      intent.putExtra("IsMyself", true);
                      startActivity(intent);
                      finish();

                  }

                  @Override
                  public void onError(String error, int tag) {
                      new DialogUtil().showToastNormal(SetPollingActivity.this, error);
                  }
              });
          }

          break;

    }
  }

    /**
     * Requires carNumber to equal a listed number exactly, then records that entry's id and
     * number. Empty text or an empty list gives false with a toast, and no match gives false
     * silently. For example, with "B200" and "B201" listed, the text "B20" fails and "B201"
     * succeeds.
     */
    private boolean checkCarNumValide(String carNumber, List<CarFuzzyBean> carFuzzyBeanList) {
        if (TextUtils.isEmpty(carNumber)){
            new DialogUtil().showToastNormal(this,"车牌号不能为空");
            return false;
        }
        if (carFuzzyBeanList.isEmpty()){
            new DialogUtil().showToastNormal(this,"未找到对应的车牌号，请联系管理员");
            return false;
        }
        for (int i = 0; i < carFuzzyBeanList.size(); i++) {
            if ((carFuzzyBeanList.get(i).getNumber()).equals((carNumber))){
                selectCarId = carFuzzyBeanList.get(i).getId()+"";
                selectCarNumber = carFuzzyBeanList.get(i).getNumber();
                return true;
            }
        }

        return false;
    }

}
