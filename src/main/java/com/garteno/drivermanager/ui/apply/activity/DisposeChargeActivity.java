/*
 * Screen for completing a charging work order. The user fills up to three photo slots, picks fast
 * or slow charging, chooses a charging station, may add a remark, and then submits. initView reads
 * the order id, car number and car id from the launching intent, sets defaults and starts an
 * asynchronous car-info query; the result of that query enables the toolbar's right-hand button.
 * Each photo slot keeps a path and a visible flag. pictureType records which slot a pending pick
 * should fill. Submitting uploads the filled paths, joins the returned remote paths with commas
 * and passes them to the presenter's disposeChargeOrder.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.ImageUploadUtils;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.ChargeStationBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
import com.garteno.drivermanager.ui.apply.presenter.ChargeManagerPresenter;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
import com.garteno.drivermanager.utils.ActivityCollectorUtlis;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理充电工单
 */

public class DisposeChargeActivity extends BasePhotoActivity<ChargeManagerPresenter> implements PhotoOperateDialog.OnPhotoOperaListener, BasePhotoActivity.OnTakePhotoListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = DisposeChargeActivity.class.getSimpleName();
    /**
     * These view fields are package-private because DisposeChargeActivity$$ViewBinder assigns them
     * in bind and nulls them in unbind. They hold null until bind has run.
     */
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;

    ImageView ivImageOne;
    ImageView ivImageTwo;
    ImageView ivImageThree;
    TextView tvDispose;
    ImageView ivImageOneDelete;
    ImageView ivImageTwoDelete;
    ImageView ivImageThreeDelete;
    RadioGroup radiogroup_chargeway;
    RadioButton rad_fastcharge;
    RadioButton rad_slowcharge;
    TextView tv_remarks;  //备注

    RelativeLayout chargelocation_layout;
    LinearLayout remarks_layout;
    TextView tv_chargestite;   //充电站
    //当前选择的图片位置
    enum PictureType {
        ONE_IMG, TWO_IMG, THREE_IMG
    }

    /**
     * Set before each photo request and read by onTakeSuccess to choose the slot. initView starts
     * it at ONE_IMG, and it is saved and restored across recreation because switching on a null
     * value would throw.
     */
    private PictureType pictureType;
    /**
     * Each flag is true while its slot holds a photo. While it is true, tapping the slot opens a
     * preview instead of starting a new pick; the matching delete handler sets it back to false.
     */
    private boolean isImageOneVisiable = false;
    private boolean isImageTwoVisiable = false;
    private boolean isImageThreeVisiable = false;
    /**
     * Replaced in initView by the intent extra, which is null if the launcher did not supply one.
     */
    private String workOrderId = "";
    /**
     * "0" means fast and "1" means slow, as mapped in onCheckedChanged. The value is sent
     * unchanged to disposeChargeOrder.
     */
    private String chargetype = "";
    /**
     * Set from the returned extra in onActivityResult. Its id is read on submit, after
     * tv_chargestite has passed the not-chosen check.
     */
    private ChargeStationBean.ListBean mSelectstatiebean;
    private CustomProgressDialog progressDialog;
    String carnum = "";  //车牌号
    String carid = "";

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_dispose_charge;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        pictureType = PictureType.ONE_IMG;
        workOrderId = getIntent().getStringExtra("workOrderId");
        carnum = getIntent().getStringExtra("carNumber");
        carid = getIntent().getStringExtra("carId");
        toolbar_right_tv.setText("电子钥匙");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv,
                "充电工单-" + carnum, "充电工单-" + carnum);
        setTakePhotoListener(this);
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);
        // The fast button is checked before the listener is attached, so no callback fires. That
        // is why chargetype is set by hand to match.
        rad_fastcharge.setChecked(true);
        chargetype = "0"; //默认快充
        radiogroup_chargeway.setOnCheckedChangeListener(this);
        // Runs after carid has been read from the intent, because the request sends carid as its
        // id parameter.
        queryCarInfo();
        // Back finishes this screen. Before that it starts ChargeManagerActivity with this order's
        // extras, but only when no activity with that simple class name is in
        // ActivityCollectorUtlis.activities.
        toolbar_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean Tag = false;
                for (Activity ac : ActivityCollectorUtlis.activities) {
                    if (ChargeManagerActivity.class.getSimpleName().equals(ac.getClass().getSimpleName())) {
                        Tag = true;
                    }
                }
                if (!Tag) {
                    Intent intent = new Intent(DisposeChargeActivity.this, ChargeManagerActivity.class);
                    intent.putExtra("workOrderId", workOrderId);
                    intent.putExtra("workGroupId", CacheInfo.getGroupID());
                    intent.putExtra("carId", carid);
                    intent.putExtra("carNumber", carnum);
                    intent.putExtra("IsMyself", true);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public ChargeManagerPresenter bindPresenter() {
        return new ChargeManagerPresenter(this);
    }


    /**
     * One click handler for all ten views the binder wires up, told apart by view id. Ids not
     * listed fall to default and do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chargelocation_layout://充电站
                Intent stiteintent = new Intent(this, ChooseChargeStiteActivity.class);
                // Request codes 1 and 2 are passed, but onActivityResult chooses its branch by
                // resultCode, not requestCode.
                startActivityForResult(stiteintent, 1);
                break;
            case R.id.remarks_layout://备注
                Intent remarkintent = new Intent(this, EditVoiceActivity.class);
                remarkintent.putExtra("title", "充电工单-" + carnum);
                // The current remark text goes to the editor so that editing starts from it. The
                // edited text comes back as the voicestr extra.
                remarkintent.putExtra("remark", tv_remarks.getText().toString());
                startActivityForResult(remarkintent, 2);
                break;
            case R.id.toolbar_right_tv: //电子钥匙
                // carinfo stays null until queryCarInfo succeeds, so until then a tap here does
                // nothing.
                if (carinfo != null)
                    new CarOperationAlertDialog.Builder(this, workOrderId, carinfo, toolbar, true).create().show();
                break;
            case R.id.iv_image_one://上传图片
                // A filled slot opens ImageShowDetailActivity with its path. An empty slot first
                // records itself in pictureType and then asks the presenter for a photo, so
                // onTakeSuccess knows which slot to fill.
                if (isImageOneVisiable) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", firstImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    pictureType = PictureType.ONE_IMG;
                    getPresenter().photoOperation(this, this, 1);
                }
                break;
            case R.id.iv_image_one_delete://删除图片
                // Deleting returns the slot to its empty state: flag off, delete button hidden,
                // path set to "" and the add icon shown. The empty path is what the submit check
                // reads as no photo.
                isImageOneVisiable = false;
                ivImageOneDelete.setVisibility(View.GONE);
                firstImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case R.id.iv_image_two:
                if (isImageTwoVisiable) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", secondImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    pictureType = PictureType.TWO_IMG;
                    getPresenter().photoOperation(this, this, 2);

                }
                break;
            case R.id.iv_image_two_delete://删除图片
                isImageTwoVisiable = false;
                ivImageTwoDelete.setVisibility(View.GONE);
                secondImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case R.id.iv_image_three:
                if (isImageThreeVisiable) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", threeImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    pictureType = PictureType.THREE_IMG;
                    getPresenter().photoOperation(this, this, 3);
                }
                break;
            case R.id.iv_image_three_delete://删除图片
                isImageThreeVisiable = false;
                ivImageThreeDelete.setVisibility(View.GONE);
                threeImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageThree);
                break;
            case R.id.tv_dispose://处理
                // At least one photo is required. TextUtils.isEmpty treats null as empty, so a
                // slot never filled (null) and a deleted slot ("") both count as missing.
                if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                    new DialogUtil().showToastNormal(this, "图片不能为空");
                    return;
                }
                // Filled paths are collected in slot order with gaps dropped. For example, with
                // slot one deleted and slots two and three filled, the list is [second, third].
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(firstImgPath))
                    list.add(firstImgPath);
                if (!TextUtils.isEmpty(secondImgPath))
                    list.add(secondImgPath);
                if (!TextUtils.isEmpty(threeImgPath))
                    list.add(threeImgPath);
                // desc is captured here, before the station check, and read later inside the
                // upload callback.
                desc = tv_remarks.getText().toString().trim();
                // The station counts as chosen only when its text is non-empty and not the
                // placeholder 请选择. This check comes after the photo check, so a submit missing
                // both reports the photos first.
                if (TextUtils.isEmpty(tv_chargestite.getText().toString()) || "请选择".equals(tv_chargestite.getText().toString())) {
                    new DialogUtil().showToastNormal(this, "充电站未选择");
                    return;
                }
                // The dialog is kept in a field so that both the upload callback and the submit
                // callback can dismiss it.
                progressDialog = new CustomProgressDialog(this, "请求中...");
                progressDialog.show();
                ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                uploadUtils.uploadImage(list, 25, 0, new ImageUploadUtils.OnImageUploadListener() {
                    @Override
                    public void OnSuccess(List<String> remotePath, int resCardType) {
                        // Remote paths are joined with commas and no trailing comma. ["a", "b",
                        // "c"] gives "a,b,c", a single entry gives just that entry, and an empty
                        // list leaves sb as "".
                        final StringBuilder sb = new StringBuilder();
                        if (remotePath.size() == 1) {
                            sb.append(remotePath.get(0));
                        } else {
                            for (int i = 0; i < remotePath.size(); i++) {
                                if (i != remotePath.size() - 1)
                                    sb.append(remotePath.get(i) + ",");
                                else
                                    sb.append(remotePath.get(i));
                            }
                        }
                        KLog.e(TAG, "图片：" + sb.toString());
                        // The placeholder hint text is cleared so that it is not sent as a remark.
                        if ("请输入,非必填".equals(desc))
                            desc = "";
                        // Longitude and latitude are read from CacheInfo at submit time and sent
                        // with the joined paths, the remark, chargetype and the chosen station's
                        // id.
                        getPresenter().disposeChargeOrder(workOrderId, sb.toString(), !TextUtils.isEmpty(desc) ? desc : "",
                                CacheInfo.getLongitude(), CacheInfo.getLatitude(), chargetype, mSelectstatiebean.getId(), new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String flag, int tag) {
                                        if (progressDialog != null && progressDialog.isShowing())
                                            progressDialog.dismiss();
                                        // OperateNotifyEvent is posted before the screen finishes,
                                        // so EventBus subscribers get it while this activity is
                                        // still alive.
                                        EventBus.getDefault().post(new OperateNotifyEvent());
                                        // Same return logic as the toolbar back button: open
                                        // ChargeManagerActivity only if none is tracked, then
                                        // finish.
                                        Boolean Tag = false;
                                        for (Activity ac : ActivityCollectorUtlis.activities) {
                                            if (ChargeManagerActivity.class.getSimpleName().equals(ac.getClass().getSimpleName())) {
                                                Tag = true;
                                            }
                                        }
                                        if (!Tag) {
                                            Intent intent = new Intent(DisposeChargeActivity.this, ChargeManagerActivity.class);
                                            intent.putExtra("workOrderId", workOrderId);
                                            intent.putExtra("workGroupId", CacheInfo.getGroupID());
                                            intent.putExtra("carId", carid);
                                            intent.putExtra("carNumber", carnum);
                                            intent.putExtra("IsMyself", true);
                                            startActivity(intent);
                                        }
                                        finish();
                                    }

                                    @Override
                                    public void onError(String error, int tag) {
                                        // On failure the dialog is dismissed unless the activity
                                        // is already destroyed, and the error text is shown as a
                                        // toast. The screen stays open.
                                        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed())
                                            progressDialog.dismiss();
                                        new DialogUtil().showToastNormal(DisposeChargeActivity.this, error);
                                    }
                                });
                    }

                    @Override
                    public void OnError(String errormsg) {
                        // If the upload itself fails, disposeChargeOrder is never called. The
                        // dialog and toast are handled the same way as in the submit error path.
                        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed())
                            progressDialog.dismiss();
                        new DialogUtil().showToastNormal(DisposeChargeActivity.this, errormsg);
                    }
                });
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of 1 with data is treated as a station pick; any other result that carries
        // data is treated as a remark. mSelectstatiebean is replaced even when the extra is
        // missing, but the displayed name changes only for a non-empty name.
        if (resultCode == 1 && data != null) {
            ChargeStationBean.ListBean serializableExtra = (ChargeStationBean.ListBean) data.getSerializableExtra("chargestite");
            mSelectstatiebean = serializableExtra;
            if (mSelectstatiebean != null && !TextUtils.isEmpty(mSelectstatiebean.getName())) {
                tv_chargestite.setText(mSelectstatiebean.getName());
            }
        } else if (data != null) {
            String voice = data.getStringExtra("voicestr");
            if (!TextUtils.isEmpty(voice)) {
                tv_remarks.setText(voice);
            }
        }
    }

    @Override
    public void onTakePhoto(View view, int flag) {
        // The presenter's createImageFile supplies the capture target. An empty path shows a toast
        // and stops here, so the camera is not launched.
        String imageCameraPath = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(imageCameraPath)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
            return;
        }
        Uri imageUri = Uri.fromFile(new File(imageCameraPath));
        // configTakePhoto applies the presenter's settings to the base class's TakePhoto before
        // the pick starts. onGallery does the same without a target file.
        TakePhoto mTakePhoto = getPresenter().configTakePhoto(getTakePhoto());
        mTakePhoto.onPickFromCapture(imageUri);
    }

    @Override
    public void onGallery(View view, int flag) {
        TakePhoto mTakePhoto = getPresenter().configTakePhoto(getTakePhoto());
        mTakePhoto.onPickFromGallery();
    }

    /**
     * Local paths of the compressed photos, one per slot. Each is null until filled and "" after a
     * delete. The preview and the upload list both read them.
     */
    private String firstImgPath;
    private String secondImgPath;
    private String threeImgPath;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // pictureType and the three paths are saved so they survive recreation while the camera or
        // gallery is in front. The visible flags are not saved; they are rebuilt from the paths on
        // restore.
        outState.putSerializable("pictureType", pictureType);
        outState.putString("firstImgPath", firstImgPath);
        outState.putString("secondImgPath", secondImgPath);
        outState.putString("threeImgPath", threeImgPath);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pictureType = (PictureType) savedInstanceState.getSerializable("pictureType");
        firstImgPath = savedInstanceState.getString("firstImgPath");
        secondImgPath = savedInstanceState.getString("secondImgPath");
        threeImgPath = savedInstanceState.getString("threeImgPath");
        // Each slot's visible flag takes the value showKeptImage returns, so tap behaviour after
        // recreation follows the restored paths.
        isImageOneVisiable = showKeptImage(firstImgPath, ivImageOne, ivImageOneDelete);
        isImageTwoVisiable = showKeptImage(secondImgPath, ivImageTwo, ivImageTwoDelete);
        isImageThreeVisiable = showKeptImage(threeImgPath, ivImageThree, ivImageThreeDelete);
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // The compressed path is stored, the delete button shown and the image loaded. If Glide
        // cannot load the file, the add icon is shown instead, while the flag still marks the slot
        // as filled.
        switch (pictureType) {
            case ONE_IMG:
                isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                firstImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case TWO_IMG:
                isImageTwoVisiable = true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                secondImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(secondImgPath).error(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case THREE_IMG:
                isImageThreeVisiable = true;
                ivImageThreeDelete.setVisibility(View.VISIBLE);
                threeImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(threeImgPath).error(R.mipmap.icon_add_image).into(ivImageThree);
                break;
        }

    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        // msg comes from the photo library's failure callback and is shown as-is. The slot, its
        // path and pictureType are left unchanged.
        new DialogUtil().showToastNormal(this, msg);
    }

    /**
     * Cancelling leaves every slot and path as it was. pictureType keeps the slot chosen for this
     * attempt.
     */
    @Override
    public void onTakeCancel() {

    }

    /**
     * The remark sent with the order. It is assigned when submit is pressed and cleared if it
     * equals the hint text.
     */
    String desc = "";
    /**
     * Filled asynchronously by queryCarInfo. onCarState updates its state field, and the toolbar
     * button passes it to CarOperationAlertDialog.
     */
    CarInfoBean carinfo;

    /**
     * 获取车辆信息
     */
    public void queryCarInfo() {
        // The request sends carid as the id parameter and passes 49 as the tag argument to
        // GetCarInfo.
        BaseParamMap carBaseParamMap = new BaseParamMap();
        carBaseParamMap.putStringParam("id", carid);
        new CarInfoPresenter(this).GetCarInfo(carBaseParamMap.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean s, int tag) {
                carinfo = s;
            }

            // On error carinfo keeps its previous value, which is null on first load, so the
            // toolbar button stays inactive.
            @Override
            public void onError(String error, int tag) {

            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Ids other than the two buttons leave chargetype unchanged.
        switch (checkedId) {
            case R.id.rad_fastcharge:
                chargetype = "0";
                break;
            case R.id.rad_slowcharge:
                chargetype = "1";
                break;
        }

    }

    /**
     * 车辆状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        // The event's class name is parsed as the car's new integer state. Integer.valueOf throws
        // NumberFormatException on non-numeric text. The event is ignored while carinfo has not
        // loaded or the name is empty.
        if (event != null && carinfo != null && !TextUtils.isEmpty(event.getClassName())) {
            carinfo.state = Integer.valueOf(event.getClassName());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops onCarState from being delivered after the
        // screen is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
