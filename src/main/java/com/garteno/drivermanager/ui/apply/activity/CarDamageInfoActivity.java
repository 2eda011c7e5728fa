/*
 * Shows one vehicle damage record for the car named in the launching intent, and lets the user
 * switch its loss type and open the screen for adding an assessment. initView reads the intent
 * extras, wires two image grids to list-backed adapters and starts getLossDetail. Its success
 * callback stores the result in lossbean and posts message 1130, so mhandler runs initdata to fill
 * the views. Changing the radio group calls updateLoss, which on success posts LossNotifyEvent. An
 * AssNotifyEvent clears both image lists and repeats the fetch; the EventBus registration in
 * initView is undone in onDestroy.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.adapter.GridViewAddImgesAdpter;
import com.garteno.drivermanager.adapter.GridViewLossImgesAdpter;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.LossDetailBean;
import com.garteno.drivermanager.bean.event.AssNotifyEvent;
import com.garteno.drivermanager.bean.event.LossNotifyEvent;
import com.garteno.drivermanager.ui.apply.presenter.LossDetailPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter type is supplied by bindPresenter, and getLossDetail and updateLoss reach it
 * through getPresenter().
 */
public class CarDamageInfoActivity extends BaseActivity<LossDetailPresenter> implements View.OnClickListener {

    AppBarLayout app_bar;

    CollapsingToolbarLayout collapsing_toolbar_layout;

    Toolbar toolbar;

    AppCompatImageButton toolbar_return_iv;

    TextView tv_subtitle;

    TextView toolbar_right_tv;

    RadioButton rad_newstate;

    RadioButton rad_oldstate;


    TextView tv_losspart;

    TextView tv_lossdev;

    TextView tv_losstime;

    TextView tv_lossperson;

    TextView tv_lossmoney;

    TextView tv_assstate;

    LinearLayout lossdec_layout;

    TextView tv_lossdesc;

    Button addass_bt;

    LinearLayout isfixloss_layout;

    GridView assimg_gridview;

    GridView lossimg_gridview;

    TextView tv_asssmoney;

    TextView tv_assmark;

    RadioGroup radiogroup_loss;

    /**
     * Adapter for the assessment photo grid, backed by datas and capped at 9 images in initView.
     */
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    /**
     * Adapter for the damage photo grid, backed by lossimglist and capped at 4 images in initView.
     */
    private GridViewLossImgesAdpter lossImgesAdpter;


    /**
     * Car number from the intent, used only to build the toolbar title.
     */
    private String carnum;

    /**
     * Record id from the intent extra "LossId", sent as lossDetailId in both the detail request
     * and the update request.
     */
    private String LossId;

    /**
     * When this equals "1", addass_bt is disabled in initView; any other value, null included,
     * leaves the button enabled.
     */
    private String relate;


    /**
     * Starts as an empty bean rather than null, so onClick can go ahead before the first response
     * arrives; getLossDetail replaces it on success.
     */
    private LossDetailBean lossbean = new LossDetailBean();


    /**
     * Each map holds one assessment image URL under the key "path"; initdata appends to this list
     * and the grid's click handler reads it back in order.
     */
    private List<Map<String, String>> datas = new ArrayList<>();
    /**
     * Same layout as datas, but for the damage images shown in lossimg_gridview.
     */
    private List<Map<String, String>> lossimglist = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_fixloss_info;
    }

    @Override
    protected void initView() {
        // Registered before the first fetch so that an AssNotifyEvent can trigger a reload;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        carnum = getIntent().getStringExtra("carNumber");
        LossId = getIntent().getStringExtra("LossId");
        relate = getIntent().getStringExtra("relate");

        // initdata later adds to these same list objects and then calls notifyDataSetChanged on
        // the adapter.
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, "1", this);
        gridViewAddImgesAdpter.setMaxImages(9);
        assimg_gridview.setAdapter(gridViewAddImgesAdpter);

        lossImgesAdpter = new GridViewLossImgesAdpter(lossimglist, this);
        lossImgesAdpter.setMaxImages(4);
        lossimg_gridview.setAdapter(lossImgesAdpter);

        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, carnum + "车损信息", "");
        if ("1".equals(relate)) {
            addass_bt.setEnabled(false);
        } else {
            addass_bt.setEnabled(true);
        }


        getLossDetail();


        addass_bt.setOnClickListener(this);
        assimg_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Collects every path in grid order, so the clicked position points at the same
                // image in the pager; a tap on the third tile opens the viewer at index 2 of all
                // assessment images.
                List<String> imgs = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    imgs.add(datas.get(i).get("path"));
                }

                PictureConfig config = new PictureConfig.Builder()
                        .setListData((ArrayList<String>) imgs)
                        .setPosition(position)
                        .setDownloadPath("pictureviewer")
                        .setIsShowNumber(true)
                        .needDownload(true)
                        .setPlacrHolder(R.mipmap.icon_fail_img)
                        .build();
                ImagePagerActivity.startActivity(CarDamageInfoActivity.this, config);

            }
        });


        // Same viewer setup as the assessment grid, but built from the damage image list.
        lossimg_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                List<String> losslist = new ArrayList<>();
                for (int i = 0; i < lossimglist.size(); i++) {
                    losslist.add(lossimglist.get(i).get("path"));
                }

                PictureConfig config = new PictureConfig.Builder()
                        .setListData((ArrayList<String>) losslist)
                        .setPosition(position)
                        .setDownloadPath("pictureviewer")
                        .setIsShowNumber(true)
                        .needDownload(true)
                        .setPlacrHolder(R.mipmap.icon_fail_img)
                        .build();
                ImagePagerActivity.startActivity(CarDamageInfoActivity.this, config);

            }
        });


    }

    @Override
    public LossDetailPresenter bindPresenter() {
        return new LossDetailPresenter(this);
    }

    private void getLossDetail() {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("lossDetailId", LossId);
        // Tag 108 goes with this request. The response is not applied to views here: it is stored
        // and handed to mhandler, whose handleMessage calls initdata.
        getPresenter().GetLossDetail(map.toMap(), 108, new ResultCallback<LossDetailBean>() {
            @Override
            public void onSuccess(LossDetailBean lossDetailBean, int tag) {
                lossbean = lossDetailBean;
                Message msg = new Message();
                msg.what = 1130;
                mhandler.sendMessage(msg);

            }

            @Override
            public void onError(String message, int tag) {
                new DialogUtil().showToastNormal(CarDamageInfoActivity.this, message);
            }
        });

    }


    /**
     * losstype is "1" for the new-state button and "0" for the old-state button, matching the ids
     * checked in initdata's listener.
     */
    private void updateLoss(final String losstype) {
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("lossDetailId", LossId);
        map.putStringParam("lossType", losstype);
        getPresenter().updateLoss(map.toMap(), 111, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s, int tag) {
                new DialogUtil().showToastNormal(CarDamageInfoActivity.this, "更改成功");
                // Any EventBus subscriber to LossNotifyEvent is told of the change. The buttons
                // are then set to match what was sent: "0" selects rad_oldstate, and any other
                // value selects rad_newstate.
                EventBus.getDefault().post(new LossNotifyEvent());
                if ("0".equals(losstype)) {
                    rad_oldstate.setChecked(true);
                    rad_newstate.setChecked(false);
                } else {
                    rad_newstate.setChecked(true);
                    rad_oldstate.setChecked(false);
                }
            }

            @Override
            public void onError(String message, int tag) {
                new DialogUtil().showToastNormal(CarDamageInfoActivity.this, message);
            }
        });
    }


    /**
     * Copies lossbean into the views; mhandler runs it after each successful getLossDetail.
     */
    private void initdata() {
        if (lossbean != null) {

            // "0" checks the old-state button; any other lossType, null included, checks the
            // new-state button.
            if ("0".equals(lossbean.getLossType())) {
                rad_newstate.setChecked(false);
                rad_oldstate.setChecked(true);
            } else {
                rad_newstate.setChecked(true);
                rad_oldstate.setChecked(false);
            }

            // The listener is attached only after the initial check state is set, so filling the
            // form on the first load does not itself send an updateLoss request.
            radiogroup_loss.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.rad_newstate:
                            updateLoss("1");
                            break;
                        case R.id.rad_oldstate:
                            updateLoss("0");
                            break;
                    }

                }
            });


            // A non-empty assId marks the record as assessed: the status text and colour change,
            // and the block with the assessment amount and remark is shown. Otherwise that block
            // is hidden.
            if (!TextUtils.isEmpty(lossbean.getAssId())) {
                tv_assstate.setText("已定损");
                tv_assstate.setTextColor(getResources().getColor(R.color.color_ff911));
                isfixloss_layout.setVisibility(View.VISIBLE);
                tv_asssmoney.setText(lossbean.getAssMoney());
                tv_assmark.setText(lossbean.getAssDesc());
            } else {
                tv_assstate.setText("未定损");
                tv_assstate.setTextColor(getResources().getColor(R.color.black_new));
                isfixloss_layout.setVisibility(View.GONE);
            }

            if (lossbean.getLossDesc() == null || TextUtils.isEmpty(lossbean.getLossDesc())) {
                lossdec_layout.setVisibility(View.GONE);
            } else {
                lossdec_layout.setVisibility(View.VISIBLE);
                tv_lossdesc.setText(lossbean.getLossDesc());
            }
            // The comma-separated URL string is split into one map per image; "a.jpg,b.jpg" adds
            // two entries, with paths a.jpg and b.jpg. Entries are appended, so the lists have to
            // be emptied before a refetch, as onAssNotify does.
            if (!TextUtils.isEmpty(lossbean.getLossImg())) {
                String[] lossimg = lossbean.getLossImg().split(",");
                for (int i = 0; i < lossimg.length; i++) {
                    Map<String, String> urlmap = new HashMap<>();
                    urlmap.put("path", lossimg[i]);
                    lossimglist.add(urlmap);
                }
                lossImgesAdpter.notifyDataSetChanged();
            }


            if (!TextUtils.isEmpty(lossbean.getAssImage())) {
                String[] assimgs = lossbean.getAssImage().split(",");

                for (int i = 0; i < assimgs.length; i++) {
                    Map<String, String> urlmap = new HashMap<>();
                    urlmap.put("path", assimgs[i]);
                    datas.add(urlmap);
                }
                gridViewAddImgesAdpter.notifyDataSetChanged();
            }

            tv_losspart.setText(lossbean.getPartName());
            tv_lossdev.setText(lossbean.getDeviceName());
            tv_losstime.setText(lossbean.getCreateTime());
            tv_lossperson.setText(lossbean.getCreateName());
            tv_lossmoney.setText(lossbean.getLossMoney());
        }


    }


    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there, and initdata touches views on that thread whichever thread the network callback used.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 1130 is the only code handled, and it is the one posted by getLossDetail's
                // success callback; any other what is ignored.
                case 1130:
                    initdata();
                    break;
            }
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addass_bt:
                // lossbean starts non-null, so this case arises only if a response set it to null;
                // the click then does nothing.
                if (lossbean == null) {
                    break;
                }
                Intent intent = new Intent(CarDamageInfoActivity.this, AddFixedLossActivity.class);
                // Passes the record id and the current assessment id to the add screen.
                intent.putExtra("lossDetailId", lossbean.getLossDetailId());
                intent.putExtra("AssId", lossbean.getAssId());
                startActivity(intent);
                break;
        }

    }


    /**
     * Runs on the main thread, as the annotation requests. Both image lists are emptied before the
     * refetch because initdata appends to them; without this, each refresh would show every image
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAssNotify(AssNotifyEvent event) {
        if (event != null) {
            datas.clear();
            lossimglist.clear();
            getLossDetail();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so EventBus stops delivering events to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
