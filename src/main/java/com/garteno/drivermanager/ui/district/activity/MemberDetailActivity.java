/*
 * Shows one group member's profile and a year of that member's order counts in a chart. initView
 * reads the member from the "MemberDetail" intent extra, asks a separate MainPresenter for the
 * avatar, name and department, wires the back button, chart taps and period radio group, checks
 * the week button, then calls getOrderInfo. getOrderInfo fetches 365 days of stats through the
 * bound UserInfoMainPresenter into the shared data list and MaxValue. The radio listener reuses
 * that list to redraw the chart for another period without fetching again. Tapping a chart point
 * shows its date and count in the two labels.
 */
package com.garteno.drivermanager.ui.district.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.garteno.common.commonutils.GlideRoundTransformUtil;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.GroupMemberBean;
import com.garteno.drivermanager.bean.OrderPointBean;
import com.garteno.drivermanager.bean.UserBean;
import com.garteno.drivermanager.presenter.MainPresenter;
import com.garteno.drivermanager.presenter.UserInfoMainPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.widgetview.OrderTableView;

import java.util.ArrayList;
import java.util.List;

public class MemberDetailActivity extends BaseActivity<UserInfoMainPresenter> implements View.OnClickListener, OrderTableView.OnTableSelectListener {
    ImageView member_img;
    ImageView iv_goback;
    TextView tv_username;
    TextView tv_departmentName;
    //历史订单数据
    OrderTableView myOrderTableView;
    RadioButton rbMainTableWeek;
    RadioButton rbMainTableMonth;
    RadioButton rbMainTableThreeMonth;
    RadioButton rbMainTableSixMonth;
    RadioButton rbMainTableYear;
    RadioGroup rgMainController;
    TextView tvMyOrderDate;
    TextView tvMyOrderNum;

    /**
     * Must be set before anything else runs, because initView and getOrderInfo both dereference it
     * without a null check.
     */
    GroupMemberBean.ListBean mMemberdetail;
    /**
     * The same list object is handed to the chart by the fetch callback and by the radio listener,
     * so it is cleared and refilled in place rather than replaced.
     */
    private List<OrderPointBean.StatsBean> data = new ArrayList<>();
    /**
     * Holds the largest y seen so far and is never reset, so it only grows across fetches; for y
     * values "3", "7" and "5" it ends at 7.
     */
    private int MaxValue = 0;
    /**
     * Remembers the last chosen period so the fetch callback draws with it; week matches the
     * button checked in initView.
     */
    private OrderTableView.Type type = OrderTableView.Type.TYPE_Week;
    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_memberdetail;
    }

    @Override
    public void initView() {
        // getSerializableExtra returns null when the extra is absent, and getId on the next line
        // would then throw.
        mMemberdetail= (GroupMemberBean.ListBean) this.getIntent().getSerializableExtra("MemberDetail");
        final String userID = mMemberdetail.getId();
        // This request uses a new MainPresenter rather than the bound presenter, and its result
        // comes back only to the callback below.
        new MainPresenter(MemberDetailActivity.this).getMyUserInfo(userID, 71, new ResultCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean bean, int tag) {
                // Each value is applied only when it is non-empty, so a missing avatar, name or
                // department leaves what the layout shows.
                if (!TextUtils.isEmpty(bean.getAvatar())) {
                    // The placeholder shows while the image loads; the image is then
                    // center-cropped and passed through the round transform before it goes into
                    // member_img.
                    Glide.with(MemberDetailActivity.this)
                            .load(bean.getAvatar())
                            .placeholder(R.mipmap.ic_userinfo_normal)
                            .centerCrop().transform(new BitmapTransformation[]{new GlideRoundTransformUtil(mContext)})
                            .into(member_img);
                }
                if (!TextUtils.isEmpty(bean.getRealName())){
                    tv_username.setText(bean.getRealName());
                }
                if (!TextUtils.isEmpty(bean.getDepartmentName())){
                    tv_departmentName.setText(bean.getDepartmentName());
                }
            }

            // Failure is ignored here, so the header keeps its layout defaults.
            @Override
            public void onError(String error, int tag) {

            }
        });

        iv_goback.setOnClickListener(this);

        myOrderTableView.setOnTableSelectListener(this);
        // Each branch records the period in type and redraws with the current data and MaxValue;
        // before the fetch returns, data is still empty.
        rgMainController.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_main_table_week:
                        type=OrderTableView.Type.TYPE_Week;
                        myOrderTableView.setData(data, OrderTableView.Type.TYPE_Week,MaxValue);
                        break;
                    case R.id.rb_main_table_month:
                        type=OrderTableView.Type.TYPE_OneMonth;
                        myOrderTableView.setData(data, OrderTableView.Type.TYPE_OneMonth,MaxValue);
                        break;
                    case R.id.rb_main_table_three_month:
                        type=OrderTableView.Type.TYPE_ThreeMonth;
                        myOrderTableView.setData(data, OrderTableView.Type.TYPE_ThreeMonth,MaxValue);
                        break;
                    case R.id.rb_main_table_six_month:
                        type=OrderTableView.Type.TYPE_SixMonth;
                        myOrderTableView.setData(data, OrderTableView.Type.TYPE_SixMonth,MaxValue);
                        break;
                    case R.id.rb_main_table_year:
                        type=OrderTableView.Type.TYPE_Year;
                        myOrderTableView.setData(data, OrderTableView.Type.TYPE_Year,MaxValue);
                        break;
                }
            }
        });

        // Selects week before the fetch so the checked button and type agree; the listener set
        // above may already draw the empty list.
        rgMainController.check(R.id.rb_main_table_week);
        getOrderInfo();
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    //获取成员的历史订单
    public void getOrderInfo() {
        // The group comes from the cache and the member from the intent; both go to the stats
        // request as string parameters.
        String groupid = CacheInfo.getGroupID();
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("groupId", groupid);
        // One year of points is requested once, and every period choice reuses this single
        // response.
        map.putStringParam("lastDays", "365");
        map.putStringParam("memberId", "" + mMemberdetail.id);
        (getPresenter()).GetMyAllOrderStats(map.toMap(), new ResultCallback<OrderPointBean>() {
            @Override
            public void onSuccess(OrderPointBean pointBean, int tag) {
                // Clearing and refilling in place keeps the list shared with the radio listener in
                // step with the newest response.
                data.clear();
                data.addAll(pointBean.getStats());
                // Each y is parsed as an int, so a non-numeric y makes parseInt throw inside this
                // callback.
                for (int i = 0; i < data.size(); i++) {
                    if(MaxValue<=Integer.parseInt(data.get(i).getY())){
                        MaxValue=Integer.parseInt(data.get(i).getY());
                    }
                }

                // The last point is shown in the labels as the latest day, for example y "5"
                // displays as the completed-tasks label followed by 5 and the order unit.
                if (!data.isEmpty()) {
                    tvMyOrderDate.setText(""+data.get(data.size()-1).getX());
                    tvMyOrderNum.setText("已完成任务："+data.get(data.size()-1).getY()+"单");
                    myOrderTableView.setData(data, type,MaxValue);
                } else {
                    // An empty response fills data with the chart's initial points but does not
                    // call setData, so those points are drawn only after a period change.
                    data.addAll(myOrderTableView.getInitData());
                }
            }

            @Override
            public void onError(String error, int tag) {
                // The request's error text is shown to the user as a toast.
                new DialogUtil().showToastNormal(MemberDetailActivity.this, error);
            }
        });
    }

    /**
     * getOrderInfo reaches this presenter through getPresenter.
     */
    @Override
    public UserInfoMainPresenter bindPresenter() {
        return new UserInfoMainPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_goback:
                finish();
                break;
        }
    }

    @Override
    public void onTableSelect(int index, OrderPointBean.StatsBean point) {
        // The tapped point replaces the latest-day text that the fetch callback set; index is not
        // used.
        tvMyOrderDate.setText(""+point.getX());
        tvMyOrderNum.setText("已完成任务："+point.getY()+"单");
    }

    @Override
    public void onRestoreSelect(int index, OrderPointBean.StatsBean point) {

    }
}
