/*
 * Lets the user choose a car for an order, optionally a pick-up branch first, plus a yes/no option
 * held in useLine, and then submit the choice. initView reads the starting values from Intent
 * extras. Branch and car choices go through other activities and come back via onActivityResult,
 * which updates the shared fields licence, carId, addressName and pickUpId and redraws the
 * matching rows. The confirm button sends carId, orderId, useLine and pickUpId through the
 * presenter. On success it returns licence, useLine, carId and model to the caller, posts a
 * LongLeaseCarEvent and finishes.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.NetPointBean;
import com.garteno.drivermanager.bean.event.LongLeaseCarEvent;
import com.garteno.drivermanager.ui.apply.presenter.LongRentMatchListPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.view.CommomBottomDialog;

import org.greenrobot.eventbus.EventBus;

public class LongRentMatchDeployActivity extends BaseActivity<LongRentMatchListPresenter> implements View.OnClickListener {

    EditText editText;

    ImageView ivClear;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    AppBarLayout appBar;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    TextView toolbarSortTv;
    CollapsingToolbarLayout collapsingToolbarLayout;
    Toolbar toolbar;
    /**
     * licence doubles as the "car chosen" flag. Both the confirm button's colour and whether
     * submitting is allowed depend only on it being non-empty.
     */
    private String modelId,licence, orderId, carId, model, addressName, pickUpId, deliveryLocation;
    TextView tvPickUpTime;
    ImageView ivTo1;
    RelativeLayout rlSelectedCar;
    TextView tvNeed;
    ImageView ivTo2;
    RelativeLayout rlNeed;
    TextView tvOk;
    TextView tvSelectAddress;
    TextView tvAddress;
    RelativeLayout rlSelectedAdress;

    /**
     * Read from the "page_type" extra, 0 if absent, and used only in the LongLeaseCarEvent posted
     * after a successful submit.
     */
    private int page_type;
    private boolean useLine;
    /**
     * Created on the first tap of the need row and reused afterwards.
     */
    private CommomBottomDialog commomDialog;
    /**
     * doYes and doNo store the answer in useLine, redraw the row and dismiss the dialog; doCancel
     * leaves everything unchanged. It refers to commomDialog, which is already set by the time the
     * dialog can call back.
     */
    private CommomBottomDialog.ClickListenerInterface mClickListenerInterface = new CommomBottomDialog.ClickListenerInterface() {
        @Override
        public void doYes() {
            setNeed(true);
            okButtonStyle();
            commomDialog.dismiss();
        }

        @Override
        public void doNo() {
            setNeed(false);
            okButtonStyle();
            commomDialog.dismiss();
        }

        @Override
        public void doCancel() {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_longrentmatch_deploy;
    }

    @Override
    protected void initView() {
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv, getString(R.string.moudle_30), getString(R.string.moudle_2));

        rlSelectedAdress.setOnClickListener(this);
        rlSelectedCar.setOnClickListener(this);
        rlNeed.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        // The address name arrives under the "pickUpName" key, and useLine defaults to false.
        page_type = getIntent().getIntExtra("page_type", 0);
        orderId = getIntent().getStringExtra("orderId");
        licence = getIntent().getStringExtra("licence");
        model = getIntent().getStringExtra("model");
        carId = getIntent().getStringExtra("carId");
        modelId = getIntent().getStringExtra("modelId");
        pickUpId = getIntent().getStringExtra("pickUpId");
        addressName = getIntent().getStringExtra("pickUpName");
        useLine = getIntent().getBooleanExtra("useLine", false);
        deliveryLocation = getIntent().getStringExtra("deliveryLocation");
        // With a delivery location but no car yet, any branch passed in is discarded. The address
        // row then shows the placeholder, and the car row only shows a toast until a branch is
        // picked.
        if (!TextUtils.isEmpty(deliveryLocation) && TextUtils.isEmpty(licence)) {
            addressName = "";
            pickUpId = "";
        }
        // The branch rows appear only for orders with a delivery location; without one, the preset
        // pickUpId is used as is.
        tvSelectAddress.setVisibility(TextUtils.isEmpty(deliveryLocation) ? View.GONE : View.VISIBLE);
        rlSelectedAdress.setVisibility(TextUtils.isEmpty(deliveryLocation) ? View.GONE : View.VISIBLE);
        setSelectAddress();
        setCarInfo();
        setNeed(useLine);
        okButtonStyle();
    }

    /**
     * An empty addressName shows the moudle_36 placeholder in the lighter colour, and a name shows
     * in the darker one. setCarInfo below applies the same rule to licence.
     */
    private void setSelectAddress() {
        tvAddress.setText(!TextUtils.isEmpty(addressName) ? addressName : getResources().getString(R.string.moudle_36));
        tvAddress.setTextColor(!TextUtils.isEmpty(addressName) ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_CCCCCC));
    }

    private void setCarInfo() {
        tvPickUpTime.setText(!TextUtils.isEmpty(licence) ? licence : getResources().getString(R.string.moudle_36));
        tvPickUpTime.setTextColor(!TextUtils.isEmpty(licence) ? getResources().getColor(R.color.color_333333) : getResources().getColor(R.color.color_CCCCCC));
    }

    /**
     * Sets the field as well as the text, because the value submitted on confirm is read from
     * this.useLine.
     */
    private void setNeed(boolean useLine) {
        this.useLine = useLine;
        tvNeed.setText(getResources().getString(useLine ? R.string.moudle_25 : R.string.moudle_26));
        tvNeed.setTextColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * Only the background changes and the click is not disabled, so onClick repeats the licence
     * check.
     */
    private void okButtonStyle() {
        if (!TextUtils.isEmpty(licence)) {
            tvOk.setBackground(getResources().getDrawable(R.drawable.bg_solidff3ac57e_radius24));
        } else {
            tvOk.setBackground(getResources().getDrawable(R.drawable.bg_solidcccccc_radius24));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_selected_adress:
                // The 4 passed here is the same request code that onActivityResult treats as a
                // returned branch.
                NetWorkListActivity.Companion.newInstance(4,this,"");
                break;
            case R.id.rl_selected_car:
                // 取车网点ID
                if (TextUtils.isEmpty(pickUpId)) {
                    new DialogUtil().showToastNormal(this, "请选择一个取车网点");
                    return;
                }
                Intent intent = new Intent(this, CarListActivity.class);
                intent.putExtra("subtitle", getResources().getString(R.string.moudle_2));
                intent.putExtra("entrance", 1);
                intent.putExtra("modelId", modelId);
                intent.putExtra("pickUpId", pickUpId);
                // Request code 1 is the branch of onActivityResult that reads the chosen car's
                // licence and carId.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_need:
                if (commomDialog == null) {
                    commomDialog = new CommomBottomDialog(this);
                    commomDialog.setCanceledOnTouchOutside(true);
                    commomDialog.setClicklistener(mClickListenerInterface);
                }
                // The isShowing check keeps a second tap from calling show on a dialog that is
                // already open.
                if (!commomDialog.isShowing()) {
                    commomDialog.show();
                }
                break;
            case R.id.tv_ok:
                if (!TextUtils.isEmpty(licence)) {
                    // Only a successful call returns a result and closes the screen. An error just
                    // shows its message and keeps the user's choices.
                    getPresenter().queryLongRentSetCarByKey(carId, orderId, useLine, pickUpId, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String resultData, int tag) {
                            resultData();
                        }

                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtil().showToastNormal(LongRentMatchDeployActivity.this, error);
                        }
                    });
                } else {
                    new DialogUtil().showToastNormal(this, getResources().getString(R.string.moudle_38));
                }
                break;
        }
    }

    @Override
    public LongRentMatchListPresenter bindPresenter() {
        return new LongRentMatchListPresenter(this);
    }

    /**
     * model is returned exactly as it was passed in at start, since nothing on this screen changes
     * it.
     */
    private void resultData() {
        Intent data = new Intent();
        data.putExtra("licence", licence);
        data.putExtra("useLine", useLine);
        data.putExtra("carId", carId);
        data.putExtra("model", model);
        setResult(RESULT_OK, data);
        // 返回成功通知触发
        EventBus.getDefault().post(new LongLeaseCarEvent(page_type));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current selection stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 && data != null) {
                licence = data.getStringExtra("licence");
                // carId comes back as an int extra and is stored as text, so an absent extra
                // yields "0". The rows are redrawn only when the returned licence is non-empty.
                carId = String.valueOf(data.getIntExtra("carId", 0));
                if (!TextUtils.isEmpty(licence)) {
                    setCarInfo();
                    okButtonStyle();
                }
            } else if (requestCode == 4 && data != null) {
                NetPointBean.ListBean netBean = (NetPointBean.ListBean) data.getSerializableExtra("data");
                if(netBean != null) {
                    // A new branch clears licence, so the car picked at the old branch no longer
                    // counts and the car row falls back to its placeholder.
                    licence = "";
                    addressName = netBean.getName();
                    pickUpId = netBean.getId();
                    // 地址更新
                    setSelectAddress();
                    // 车辆信息置空
                    setCarInfo();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog here avoids leaking its window once the activity is
        // gone. Dropping the reference keeps it from being reused.
        if (commomDialog != null) {
            if (commomDialog.isShowing()) {
                commomDialog.dismiss();
            }
            commomDialog = null;
        }

    }
}
