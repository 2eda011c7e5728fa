/*
 * Loads an existing entry for a part and work order, shows it as one required radio choice and two
 * check-box groups, and saves the user's choices back. initView reads the ids from the launching
 * intent and calls getPartList. That request clears every control and checks those named by the
 * server's cleanType, goodType and tyreCheck codes. Pressing tv_complete reaches onClick, which
 * turns the checked controls back into codes and, once every group has a choice, stores them in
 * fields that handlerPart then sends. A successful save closes the screen.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.NewEntryBean;
import com.garteno.drivermanager.bean.PartListBean;
import com.garteno.drivermanager.presenter.UserInfoMainPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.KLog;

import java.util.ArrayList;
import java.util.List;

public class NewEntryPhotoActivity extends BasePhotoActivity<UserInfoMainPresenter> {

    /**
     * getStringExtra returns null for a missing extra, so after initView these may hold null
     * instead of the "" set here.
     */
    private String partId = "";
    private String workorderId = "";
    private String carid = "";
    private String patrolId = "";

    private String type = "";
    private String requestype = "";

    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;

    RadioGroup rg_new;

    RadioButton rb_new1;
    RadioButton rb_new2;
    RadioButton rb_new3;


    CheckBox rb_new11;
    CheckBox rb_new12;
    CheckBox rb_new13;
    CheckBox rb_new110;
    CheckBox rb_new120;


    CheckBox rb_new21;
    CheckBox rb_new22;
    CheckBox rb_new23;
    CheckBox rb_new210;

    /**
     * Set only by onClick, just before it calls handlerPart, which sends them. handlerPart
     * therefore depends on onClick having run first.
     */
    private String cleanType, goodType, tyreCheck;

    @Override
    public int getLayoutId() {
        // This layout must contain every id the binder requires, or binding fails before initView
        // runs.
        return R.layout.module_activity_new_entry_photo;
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    List<PartListBean> list = new ArrayList<>();
    private PartListBean curpart = null;

    @Override
    public void initView() {
        //默认显示方式
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "", "物品与卫生");

        // The intent keys differ from the field names, for example "workOrderId" into workorderId
        // and "car_id" into carid.
        partId = getIntent().getStringExtra("partId");
        workorderId = getIntent().getStringExtra("workOrderId");
        carid = getIntent().getStringExtra("car_id");
        type = getIntent().getStringExtra("type");
        requestype = getIntent().getStringExtra("requestType");
        patrolId = getIntent().getStringExtra("patrolId");
        // Called last because the request reads patrolId, workorderId and partId from the lines
        // above.
        getPartList();
    }

    @Override
    public UserInfoMainPresenter bindPresenter() {
        return new UserInfoMainPresenter(this);
    }

    /**
     * Fetches the saved entry and redraws all three groups from it. Every request sends reqSource
     * "7".
     */
    public void getPartList() {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("patrolId", patrolId);
        paramMap.putStringParam("workOrderId", workorderId);
        paramMap.putStringParam("partId", partId);
        paramMap.putStringParam("reqSource", "7");
        getPresenter().getNewPartList(paramMap.toMap(), new ResultCallback<NewEntryBean>() {
            @Override
            public void onSuccess(NewEntryBean result, int tag) {
                KLog.e("===", result.toString());

                // Every control is cleared first, so after a reload only the codes in this result
                // are checked. Earlier choices are never merged in.
                rg_new.clearCheck();
                rb_new1.setChecked(false);
                rb_new2.setChecked(false);
                rb_new3.setChecked(false);

                rb_new11.setChecked(false);
                rb_new12.setChecked(false);
                rb_new13.setChecked(false);

                rb_new110.setChecked(false);
                rb_new120.setChecked(false);

                rb_new21.setChecked(false);
                rb_new22.setChecked(false);
                rb_new23.setChecked(false);

                rb_new210.setChecked(false);

                // cleanType "1", "2" and "3" select rb_new1, rb_new2 and rb_new3. Any other value
                // leaves the group empty.
                if (!TextUtils.isEmpty(result.getCleanType())){
                    if (result.getCleanType().equals("1")) {
                        rg_new.check(R.id.rb_new1);
                    }
                    if (result.getCleanType().equals("2")) {
                        rg_new.check(R.id.rb_new2);
                    }
                    if (result.getCleanType().equals("3")) {
                        rg_new.check(R.id.rb_new3);
                    }
                }

                if (!TextUtils.isEmpty(result.getGoodType())){
                    // A value one character long is compared directly. Longer values are treated
                    // as a comma list, for example "0,3" splits into "0" and "3" and checks
                    // rb_new11 and rb_new110.
                    if (result.getGoodType().trim().length() == 1) {
                        if (result.getGoodType().equals("0")) {
                            rb_new11.setChecked(true);
                        }
                        if (result.getGoodType().equals("1")) {
                            rb_new12.setChecked(true);
                        }
                        if (result.getGoodType().equals("2")) {
                            rb_new13.setChecked(true);
                        }
                        if (result.getGoodType().equals("3")) {
                            rb_new110.setChecked(true);
                        }
                        if (result.getGoodType().equals("4")) {
                            rb_new120.setChecked(true);
                        }
                    } else {
                        // Codes outside 0 to 4 are ignored, and a repeated code just checks the
                        // same box again.
                        String s[] = result.getGoodType().split(",");
                        for (int i = 0; i < s.length; i++) {
                            if (s[i].equals("0")) {
                                rb_new11.setChecked(true);
                            }
                            if (s[i].equals("1")) {
                                rb_new12.setChecked(true);
                            }
                            if (s[i].equals("2")) {
                                rb_new13.setChecked(true);
                            }
                            if (s[i].equals("3")) {
                                rb_new110.setChecked(true);
                            }
                            if (s[i].equals("4")) {
                                rb_new120.setChecked(true);
                            }
                        }
                    }
                }

                // Uses the same single-or-list scheme as goodType, with codes 0 to 3 mapping to
                // rb_new21, rb_new22, rb_new23 and rb_new210.
                if (!TextUtils.isEmpty(result.getTyreCheck())){
                    if (result.getTyreCheck().trim().length() == 1) {
                        if (result.getTyreCheck().equals("0")) {
                            rb_new21.setChecked(true);
                        }
                        if (result.getTyreCheck().equals("1")) {
                            rb_new22.setChecked(true);
                        }
                        if (result.getTyreCheck().equals("2")) {
                            rb_new23.setChecked(true);
                        }
                        if (result.getTyreCheck().equals("3")) {
                            rb_new210.setChecked(true);
                        }
                    } else {
                        String s[] = result.getTyreCheck().split(",");
                        for (int i = 0; i < s.length; i++) {
                            if (s[i].equals("0")) {
                                rb_new21.setChecked(true);
                            }
                            if (s[i].equals("1")) {
                                rb_new22.setChecked(true);
                            }
                            if (s[i].equals("2")) {
                                rb_new23.setChecked(true);
                            }
                            if (s[i].equals("3")) {
                                rb_new210.setChecked(true);
                            }
                        }
                    }
                }

            }

            @Override
            public void onError(String error, int tag) {
                // On failure only a toast is shown. The controls keep whatever state they had
                // before the request.
                new DialogUtil().showToastNormal(NewEntryPhotoActivity.this, error);
            }
        });
    }

    /**
     * The three result fields are reset first, so nothing from an earlier press can leak into this
     * submit.
     */
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_complete) {
            cleanType = "";
            goodType = "";
            tyreCheck = "";
            // The if/else-if order picks the first checked button, but rg_new allows only one to
            // be checked anyway.
            if (rb_new1.isChecked()) {
                cleanType = "1";
            } else if (rb_new2.isChecked()) {
                cleanType = "2";
            } else if (rb_new3.isChecked()) {
                cleanType = "3";
            }

            // Each checked box adds its code and a comma in the fixed order 0 to 4, whatever order
            // the user clicked them in. So rb_new110 and rb_new11 always give "0,3,".
            StringBuilder sb = new StringBuilder();
            if (rb_new11.isChecked()) {
                sb.append("0,");
            }
            if (rb_new12.isChecked()) {
                sb.append("1,");
            }
            if (rb_new13.isChecked()) {
                sb.append("2,");
            }
            if (rb_new110.isChecked()) {
                sb.append("3,");
            }
            if (rb_new120.isChecked()) {
                sb.append("4,");
            }


            StringBuilder sb2 = new StringBuilder();
            if (rb_new21.isChecked()) {
                sb2.append("0,");
            }
            if (rb_new22.isChecked()) {
                sb2.append("1,");
            }
            if (rb_new23.isChecked()) {
                sb2.append("2,");
            }
            if (rb_new210.isChecked()) {
                sb2.append("3,");
            }

            // TextUtils.isEmpty takes a CharSequence, so the builders are tested directly. If any
            // group is empty, only a toast appears and nothing is sent.
            if (TextUtils.isEmpty(cleanType) || TextUtils.isEmpty(sb) || TextUtils.isEmpty(sb2)) {
                new DialogUtil().showToastNormal(this, "每一栏都为必选项！");
            } else {
                // Drops the trailing comma: "0,3," has length 4, so substring(0, 3) gives "0,3".
                // The check above guarantees length at least 2, so the index is never negative.
                goodType = sb.toString().substring(0, sb.length() - 1);
                tyreCheck = sb2.toString().substring(0, sb2.length() - 1);

                KLog.e("===", goodType + "==" + tyreCheck);

                handlerPart();
            }
        }

    }

    /**
     * Sends the codes built by onClick together with the ids from the intent.
     */
    public void handlerPart() {
        BaseParamMap paramMap = new BaseParamMap();
        paramMap.putStringParam("partId", partId);
        paramMap.putStringParam("workOrderId", workorderId);
        paramMap.putStringParam("carId", carid);
        // type is always sent as the constant "2".
        paramMap.putStringParam("type", "2");
        paramMap.putStringParam("reqSource", "7");
        // The key is "goodsType", but it carries the same comma-separated format that getPartList
        // reads back from getGoodType.
        paramMap.putStringParam("goodsType", goodType);
        paramMap.putStringParam("cleanType", cleanType);
        paramMap.putStringParam("tyreCheck", tyreCheck);
        getPresenter().handlerPart(paramMap.toMap(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result, int tag) {
                new DialogUtil().showToastNormal(NewEntryPhotoActivity.this, "录入完成");
                // finish runs only on success. On error the screen stays open with the choices
                // intact, so the user can press tv_complete again.
                finish();
            }

            @Override
            public void onError(String error, int tag) {
                new DialogUtil().showToastNormal(NewEntryPhotoActivity.this, error);
            }
        });
    }
}
