/*
 * Shows one collaboration request fetched by id and lets the user claim it or move on to feedback.
 * initView reads claimState, state and id from the intent, sets the button from those extras,
 * keeps tvOk disabled and asks the presenter for the details. A non-null result enables tvOk,
 * fills the views and replaces claimState and state with the server's values. setButtonType turns
 * those two strings into either the bottom button or the deal panel, and onClick branches on the
 * same claimState. A successful claim sets claimState to "1" and posts event message 1, while
 * incoming message 0 triggers a refetch.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.CoordinateInfoBean;
import com.garteno.drivermanager.bean.event.GMCollaborationEvent;
import com.garteno.drivermanager.ui.apply.presenter.GMCollaborationPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.widgetview.NormalDialog;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Both network calls go through the presenter created in bindPresenter, and the activity itself is
 * the click listener for three views.
 */
public class GMCollaborationDetailsActivity extends BaseActivity<GMCollaborationPresenter> implements View.OnClickListener {

    /**
     * View fields are package-private because the generated binder assigns them directly by name.
     */
    Toolbar toolbar;
    AppCompatImageButton toolbarReturnIv;

    TextView tvSubtitle;
    TextView toolbarRightTv;
    TextView toolbarSortTv;
    CollapsingToolbarLayout collapsingToolbarLayout;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    EditText editText;
    ImageView ivClear;
    AppBarLayout appBar;
    TextView tvName;
    TextView tvTime;
    TextView tvOrderNum;
    ImageView ivTo2;
    RelativeLayout rlAssociatedOrder;
    TextView tvExpectedProcessingTime;
    TextView tvfeedback;
    ImageView ivTo1;
    RelativeLayout rlFeedback;
    TextView tvRemark;
    TextView tvDealName;
    TextView tvDealTime;
    TextView tvDealRemark;
    LinearLayout llDeal;
    NestedScrollView scrollLayout;
    TextView tvOk;

    /**
     * Holds the last loaded details and stays null until the first successful fetch, which is why
     * the order-row click and the claim callback both check it.
     */
    private CoordinateInfoBean mInfoBean;
    /**
     * Starts as an intent extra and is replaced by the server value in setDataToView. Wherever it
     * is tested, an empty value is treated the same as "0".
     */
    private String claimState;
    private String requestId;
    private String state;
    /**
     * Passed to the feedback screen as h5_url, and null until details load, so a tap on that row
     * before then passes null.
     */
    private String customerFeedbackURL;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_gmdetails_layout;
    }

    @Override
    protected void initView() {
        // The extras are read before setButtonType so the button reflects the caller's state
        // before the network reply arrives.
        claimState = getIntent().getStringExtra("claimState");
        state = getIntent().getStringExtra("state");
        requestId = getIntent().getStringExtra("id");
        setButtonType();
        // A disabled tvOk fires no clicks, so a claim cannot start until getServiceData receives a
        // non-null bean.
        tvOk.setEnabled(false);
        ExtensionsKt.initToolbar(GMCollaborationDetailsActivity.this, appBar, collapsingToolbarLayout, tvSubtitle, toolbarReturnIv,
                getString(R.string.moudle_72), getString(R.string.moudle_57));
        rlAssociatedOrder.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getServiceData();
    }

    private void getServiceData() {
        getPresenter().getCoordinateInfo(requestId, new ResultCallback<CoordinateInfoBean>() {
            @Override
            public void onSuccess(CoordinateInfoBean infoBean, int code) {
                // A null body leaves the button state and the views untouched, with no message
                // shown.
                if (infoBean != null) {
                    tvOk.setEnabled(true);
                    setDataToView(infoBean);
                }
            }
            @Override
            public void onError(String error, int code) {
                // Errors only show a toast; the views keep whatever they already displayed.
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showToastNormal(GMCollaborationDetailsActivity.this, error);
            }
        });
    }

    @Override
    public GMCollaborationPresenter bindPresenter() {
        return new GMCollaborationPresenter(this);
    }

    private void setDataToView(CoordinateInfoBean mInfoBean) {
        // Server values replace the intent extras here, so the setButtonType call at the end sees
        // the current claim and deal state.
        this.mInfoBean = mInfoBean;
        this.claimState = mInfoBean.getClaimState();
        this.state = mInfoBean.getState();
        this.customerFeedbackURL = mInfoBean.getCustomerFeedbackURL();
        tvName.setText(TextUtils.isEmpty(mInfoBean.getCreateName()) ? getString(R.string.moudle_80) : mInfoBean.getCreateName());
        // Drop the seconds and swap the date/time separators for display text
        String time;
        // Empty values and values of 17 characters or fewer get the fallback text instead. For a
        // longer value whose time part reads 12:30:45, cutting at the last colon leaves 12:30.
        if (!TextUtils.isEmpty(mInfoBean.getCreateTime()) && mInfoBean.getCreateTime().length() > 17) {
            time = mInfoBean.getCreateTime();
            time = time.substring(0, time.lastIndexOf(":"));
            time = time.replace(getString(R.string.moudle_42), getString(R.string.moudle_83));
            time = time.replace(getString(R.string.moudle_42), getString(R.string.moudle_40));
            time = time.replace(" ", getString(R.string.moudle_41));
        } else {
            time = this.mContext.getResources().getString(R.string.moudle_43);
        }
        tvTime.setText(time);
        // A missing order number shows the same text that onClick toasts when the order row has no
        // oid.
        tvOrderNum.setText(TextUtils.isEmpty(mInfoBean.getOno()) ? getString(R.string.moudle_84) : mInfoBean.getOno());
        tvExpectedProcessingTime.setText(TextUtils.isEmpty(mInfoBean.getEstimateTime()) ? "" : mInfoBean.getEstimateTime());
        // A null count is formatted as "0" through the same format string, so the row always shows
        // a number.
        tvfeedback.setText(mInfoBean.getCustomerFeedbackNum() == null ? String.format(getString(R.string.moudle_85), "0") :
                String.format(getString(R.string.moudle_85), mInfoBean.getCustomerFeedbackNum()));
        // bind(this) keys this render to the activity, and onDestroy passes the same key to
        // RichText.clear.
        RichText.initCacheDir(this);
        RichText.from(TextUtils.isEmpty(mInfoBean.getRemark()) ? getString(R.string.moudle_71) : mInfoBean.getRemark())
                .autoFix(true)
                .autoPlay(true)
                .scaleType(ImageHolder.ScaleType.fit_center)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .resetSize(false)
                .bind(this)
                .into(tvRemark);

        // Only state "1" fills the deal fields. Its time goes through the same trim-and-replace
        // steps as the creation time above.
        if (!TextUtils.isEmpty(state) && state.equals("1")) {
            tvDealName.setText(TextUtils.isEmpty(mInfoBean.getFeedbackName()) ? getString(R.string.moudle_80) : mInfoBean.getFeedbackName());
            String time1;
            if (!TextUtils.isEmpty(mInfoBean.getFeedbackTime()) && mInfoBean.getFeedbackTime().length() > 17) {
                time1 = mInfoBean.getFeedbackTime();
                time1 = time1.substring(0, time1.lastIndexOf(":"));
                time1 = time1.replace(getString(R.string.moudle_42), getString(R.string.moudle_83));
                time1 = time1.replace(getString(R.string.moudle_42), getString(R.string.moudle_40));
                time1 = time1.replace(" ", getString(R.string.moudle_41));
            } else {
                time1 = this.mContext.getResources().getString(R.string.moudle_43);
            }
            tvDealTime.setText(time1);
            tvDealRemark.setText(TextUtils.isEmpty(mInfoBean.getFeedback()) ? getString(R.string.moudle_71) : mInfoBean.getFeedback());
        }
        // Runs again so the button or panel follows the server's state and claimState rather than
        // the extras.
        setButtonType();
    }

    private void setButtonType() {
        // An empty or "0" state shows the button and hides the deal panel, and the label then
        // depends on claimState. For example, claimState "1" after a claim gives the moudle_73
        // text. Any other state hides the button and shows the panel.
        if (TextUtils.isEmpty(state) || state.equals("0")) {
            llDeal.setVisibility(View.GONE);
            tvOk.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(claimState) || claimState.equals("0")) {
                tvOk.setText(R.string.moudle_string_receive);
            } else {
                tvOk.setText(R.string.moudle_73);
            }
        } else {
            llDeal.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_associated_order:
                // Without loaded details, or with an empty oid, the tap only shows a toast.
                if (mInfoBean == null || TextUtils.isEmpty(mInfoBean.getOid())) {
                    DialogUtil dialogUtil = new DialogUtil();
                    dialogUtil.showToastNormal(this, getString(R.string.moudle_84));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderid", mInfoBean.getOid());
                    bundle.putInt("tag", 1);
                    startActivity(OrderDetailsActivity.class, bundle);
                }
                break;
            case R.id.rl_feedback:
                Bundle bundle = new Bundle();
                bundle.putString("h5_url", customerFeedbackURL);
                startActivity(UserFeedbackActivity.class, bundle);
                break;
            case R.id.tv_ok:
                // An unclaimed request asks for confirmation and claims only on submit. Once
                // claimState is set, the same button opens FeedBackContentActivity with the
                // request id instead.
                if (TextUtils.isEmpty(claimState) || claimState.equals("0")) {
                    new NormalDialog()
                            .setMessage(getString(R.string.moudle_74))
                            .setCancelListener(getString(R.string.cancel), (view, dialogFragment) -> dialogFragment.dismiss())
                            .setSubmitListener(getString(R.string.moudle_33), (view, dialogFragment) -> {
                                dialogFragment.dismiss();
                                getCoordinateReceive();
                            }).show(getFragmentManager(), NormalDialog.class.getSimpleName());
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("id", requestId);
                    startActivity(FeedBackContentActivity.class, bundle1);
                }
                break;
            default:
                break;
        }
    }

    private void getCoordinateReceive() {
        getPresenter().getCoordinateClaim(requestId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s, int code) {
                // claimState is set on both the bean and the field, so setButtonType relabels the
                // button at once without another fetch.
                if(mInfoBean != null)
                    mInfoBean.setClaimState("1");
                claimState = "1";
                setButtonType();
                // Message 1 announces the claim to other subscribers. This activity's own onEvent
                // reacts only to 0, so it does not refetch on its own post.
                EventBus.getDefault().post(new GMCollaborationEvent(1));
            }

            @Override
            public void onError(String error, int code) {
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showToastNormal(GMCollaborationDetailsActivity.this, error);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GMCollaborationEvent event) {
        // Message 0 reloads the details, which enables tvOk again and reruns setDataToView. Other
        // messages are ignored.
        if (event.getMessage() == 0) {
            getServiceData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mInfoBean != null)
            mInfoBean = null;
        // Pairs with the registration in initView, so a destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
        // Clears the RichText work keyed on this activity, matching bind(this) in setDataToView.
        RichText.clear(this);
    }
}
