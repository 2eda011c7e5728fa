/*
 * A screen for completing a car-wash work order. The user fills up to three photo slots, picks a
 * cleaning type from a locked side drawer, can add a remark, then submits. Camera or gallery
 * results come back through TakePhoto into onTakeSuccess, which fills the slot stored in
 * pictureType. Submit uploads the non-empty local paths, joins the returned remote paths with
 * commas and hands them to the presenter with the type code, the remark and the cached
 * coordinates. Each slot's path and flag must stay in step with its thumbnail and delete button.
 * They are kept across recreation through the saved instance state, and EventBus is registered in
 * initView and unregistered in onDestroy.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.ImageUploadUtils;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.ui.apply.adapter.WaysMenuAdapter;
import com.garteno.drivermanager.ui.apply.presenter.WashManagerPresenter;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
import com.garteno.drivermanager.utils.ActivityCollectorUtlis;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 处理洗车工单界面
 */
public class DisposeWashActivity extends BasePhotoActivity<WashManagerPresenter> implements BasePhotoActivity.OnTakePhotoListener, PhotoOperateDialog.OnPhotoOperaListener, CustomChooseView.OnChooseViewListener, WaysMenuAdapter.OnWayMenuClickListener {

    /**
     * These start as "" but initView replaces them with the intent extras, which may be null. They
     * are passed on to WashManagerActivity and to the presenter.
     */
    String workOrderId = "";
    String carnumber = "";
    private String carId;
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    ImageView ivImageOne;
    ImageView ivImageOneDelete;
    ImageView ivImageTwo;
    ImageView ivImageTwoDelete;
    ImageView ivImageThree;
    ImageView ivImageThreeDelete;
    TextView tvDispose;
    /**
     * Read from the "CarInfo" extra. The toolbar's right button opens the car-operation dialog
     * only when this is non-null, and onCarState updates its state.
     */
    private CarInfoBean carinfo;
    /**
     * Holds the slot the next photo result should fill. onClick sets it before the picker opens
     * and onTakeSuccess reads it. It is saved in instance state because the camera app can cause
     * this activity to be recreated in between.
     */
    private PictureType pictureType;
    /**
     * True while the slot holds a picked photo. A tap on the thumbnail then opens a full-size
     * preview instead of the picker.
     */
    private boolean isImageOneVisiable = false;
    private boolean isImageTwoVisiable = false;
    private boolean isImageThreeVisiable = false;
    enum PictureType {ONE_IMG, TWO_IMG, THREE_IMG}

    /**
     * Local compressed file paths for the three slots. Null or "" means the slot is empty, and
     * submit sends only the non-empty ones, in slot order.
     */
    private String firstImgPath;
    private String secondImgPath;
    private String threeImgPath;
    private CustomProgressDialog progressDialog;
    CustomChooseView custom_remarkview;
    CustomChooseView custom_serviceview;
    DrawerLayout drawerLayout;
    ListView lv_list_way;
    private WaysMenuAdapter adapter;
    private String key = "";
    private List<String> waysList;
    /**
     * These labels are compared literally with custom_serviceview's value on submit to get the
     * type code ("0" for the first, "1" for the second). Changing a label here means changing that
     * comparison too.
     */
    private String[] waysArray = new String[]{"简单清洁", "全车清洁"};
    private String type = "";
    String desc;
    int ret = 0;

    @Override
    public int getLayoutId() {

        return R.layout.moudle_activity_dispose_wash;
    }

    @Override
    public void initView() {
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice, which could happen if initView ran again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        workOrderId = getIntent().getStringExtra("workOrderId");
        carnumber = getIntent().getStringExtra("carNumber");
        carId = getIntent().getStringExtra("carId");
        carinfo = (CarInfoBean) getIntent().getSerializableExtra("CarInfo");
        toolbar_right_tv.setText("电子钥匙");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "处理洗车工单", "处理洗车工单");
        setTakePhotoListener(this);
        // The delete buttons stay hidden until onTakeSuccess puts a photo in their slot.
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);
        // LOCKED_CLOSED stops the user from swiping the drawer open. Only openDrawer in
        // onChooseViewClick shows it, and it still works while the drawer is locked.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        waysList = Arrays.asList(waysArray);
        custom_serviceview.setOnChooseViewListener(this);
        custom_remarkview.setOnChooseViewListener(this);
        // The back button looks through ActivityCollectorUtlis.activities by simple class name for
        // a WashManagerActivity. If none is found, it starts one with this order's extras so the
        // user lands on the order list. The screen finishes either way.
        toolbar_return_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean Tag = false;
                for (Activity ac : ActivityCollectorUtlis.activities) {
                    if (ac.getClass().getSimpleName().equals(WashManagerActivity.class.getSimpleName())) {
                        Tag = true;
                    }
                }
                if (!Tag) {
                    Intent intent = new Intent(DisposeWashActivity.this, WashManagerActivity.class);
                    intent.putExtra("workOrderId", workOrderId);
                    intent.putExtra("workGroupId", CacheInfo.getGroupID());
                    intent.putExtra("carId", carId);
                    intent.putExtra("carNumber", carnumber);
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
    public WashManagerPresenter bindPresenter() {
        return new WashManagerPresenter(this);
    }


    /**
     * Handles every click bound by the view binder. The case is chosen by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
            // Without carinfo, a tap on the electronic-key button does nothing.
            if (carinfo != null) {
                new CarOperationAlertDialog.Builder(DisposeWashActivity.this, workOrderId, carinfo, toolbar, true).create().show();
            }

            break;
            case R.id.iv_image_one:
                // Slot 1 works as follows: when it is filled, its path goes to
                // ImageShowDetailActivity under "path" and the method returns. Otherwise
                // pictureType is set and the presenter is asked for the photo dialog with slot
                // number 1, which leads to onTakePhoto or onGallery.
                if (isImageOneVisiable) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", firstImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                    return;
                }
                // pictureType must be set before the dialog opens, because onTakeSuccess only
                // knows the slot from this field.
                pictureType = PictureType.ONE_IMG;
                getPresenter().photoOperation(this, DisposeWashActivity.this, 1);
                break;
            // Delete undoes what onTakeSuccess did: it clears the flag, hides the button, sets the
            // path to "" and shows the add placeholder again. Submit treats "" as an empty slot.
            case R.id.iv_image_one_delete:
                isImageOneVisiable = false;
                ivImageOneDelete.setVisibility(View.GONE);
                firstImgPath = "";
                Glide.with(this)
                        .load(R.mipmap.icon_add_image)
                        .into(ivImageOne);
                break;
            case R.id.iv_image_two:
                if (isImageTwoVisiable) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", secondImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                    return;
                }
                pictureType = PictureType.TWO_IMG;
                getPresenter().photoOperation(this, DisposeWashActivity.this, 2);
                break;
            case R.id.iv_image_two_delete:
                isImageTwoVisiable = false;
                ivImageTwoDelete.setVisibility(View.GONE);
                secondImgPath = "";
                Glide.with(this)
                        .load(R.mipmap.icon_add_image)
                        .into(ivImageTwo);
                break;
            case R.id.iv_image_three:
                if (isImageThreeVisiable) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", threeImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                    return;
                }
                pictureType = PictureType.THREE_IMG;
                getPresenter().photoOperation(this, DisposeWashActivity.this, 3);
                break;
            case R.id.iv_image_three_delete:
                isImageThreeVisiable = false;
                ivImageThreeDelete.setVisibility(View.GONE);
                threeImgPath = "";
                Glide.with(this)
                        .load(R.mipmap.icon_add_image)
                        .into(ivImageThree);
                break;
            case R.id.tv_dispose:
                // At least one photo is required. The list keeps slot order and skips gaps, so
                // with slots one and three filled it is [firstImgPath, threeImgPath].
                if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                    new DialogUtil().showToastNormal(DisposeWashActivity.this, "图片不能为空");
                    return;
                }
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(firstImgPath)) {
                    list.add(firstImgPath);
                }
                if (!TextUtils.isEmpty(secondImgPath)) {
                    list.add(secondImgPath);
                }
                if (!TextUtils.isEmpty(threeImgPath)) {
                    list.add(threeImgPath);
                }
                // The chosen label is mapped to a code: "简单清洁" gives "0" and "全车清洁" gives "1". Any
                // other value leaves type as it was, so if no type has ever been mapped, type is
                // "" and the check below stops the submit.
                if ("简单清洁".equals(custom_serviceview.getValue())) {
                    type = "0";
                } else if ("全车清洁".equals(custom_serviceview.getValue())) {
                    type = "1";
                }
                if (TextUtils.isEmpty(type)) {
                    new DialogUtil().showToastNormal(DisposeWashActivity.this, "清洁方式未选择");
                    return;
                }
                // If the remark view still shows its hint text, the remark is sent as empty.
                desc = custom_remarkview.getValue().toString().trim();
                if ("请输入，非必填".equals(desc)) {
                    desc = "";
                }
                // The progress dialog stays up until one of the three failure or success callbacks
                // dismisses it.
                progressDialog = new CustomProgressDialog(this, "请求中...");
                progressDialog.show();
                ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                uploadUtils.uploadImage(list, 33, 0, new ImageUploadUtils.OnImageUploadListener() {
                    @Override
                    public void OnSuccess(List<String> remotePath, int count) {
                        // The remote paths are joined with commas and no trailing comma. For
                        // example, ["a","b","c"] gives "a,b,c", one path gives "a", and an empty
                        // list gives "".
                        final StringBuilder sb = new StringBuilder();
                        if (remotePath.size() == 1) {
                            sb.append(remotePath.get(0));
                        } else {
                            for (int i = 0; i < remotePath.size(); i++) {
                                if (i != remotePath.size() - 1) {
                                    sb.append(remotePath.get(i) + ",");
                                } else {
                                    sb.append(remotePath.get(i));
                                }
                            }
                        }

                        getPresenter().disposeWashOrder(workOrderId, type, sb.toString(), TextUtils.isEmpty(desc) ? "" : desc, CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String flag, int tag) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // Posting OperateNotifyEvent tells other subscribers that an order
                                // changed. Then the same back-to-list check as the back button
                                // runs before this screen finishes.
                                EventBus.getDefault().post(new OperateNotifyEvent());
                                Boolean Tag = false;
                                for (Activity ac : ActivityCollectorUtlis.activities) {
                                    if (ac.getClass().getSimpleName().equals(WashManagerActivity.class.getSimpleName())) {
                                        Tag = true;
                                    }
                                }
                                if (!Tag) {
                                    Intent intent = new Intent(DisposeWashActivity.this, WashManagerActivity.class);
                                    intent.putExtra("workOrderId", workOrderId);
                                    intent.putExtra("workGroupId", CacheInfo.getGroupID());
                                    intent.putExtra("carId", carId);
                                    intent.putExtra("carNumber", carnumber);
                                    intent.putExtra("IsMyself", true);
                                    startActivity(intent);
                                }

                                finish();
                            }

                            @Override
                            public void onError(String error, int tag) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                new DialogUtil().showToastNormal(DisposeWashActivity.this, error);
                            }
                        });
                    }

                    @Override
                    public void OnError(String error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(DisposeWashActivity.this, error);
                    }
                });
                break;
            case R.id.custom_remarkview:
                // The remark editor opens with the current remark and request code 2. The edited
                // text comes back through onActivityResult.
                Intent remarkintent = new Intent(this, EditVoiceActivity.class);
                remarkintent.putExtra("title", "洗车工单-" + carnumber);
                remarkintent.putExtra("remark", custom_remarkview.getValue().toString().trim());
                startActivityForResult(remarkintent, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTakePhoto(View view, int flag) {
        // The presenter creates the file the camera will write to. An empty path means no file
        // could be made, so capture is not started. The result arrives in onTakeSuccess.
        String path = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(path)) {
            new DialogUtil().showToastNormal(DisposeWashActivity.this, "系统资源错误");
            return;
        }
        final Uri uri = Uri.fromFile(new File(path));
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(uri);
    }

    @Override
    public void onGallery(View view, int flag) {
        // A gallery pick also goes through the presenter's TakePhoto setup, so both sources
        // deliver a compressed path to onTakeSuccess.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving pictureType and the paths lets a result that arrives after recreation fill the
        // right slot, and keeps photos picked earlier.
        super.onSaveInstanceState(outState);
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
        // The slot flags take the value showKeptImage returns for each restored path and its
        // thumbnail and delete views.
        isImageOneVisiable = showKeptImage(firstImgPath, ivImageOne, ivImageOneDelete);
        isImageTwoVisiable = showKeptImage(secondImgPath, ivImageTwo, ivImageTwoDelete);
        isImageThreeVisiable = showKeptImage(threeImgPath, ivImageThree, ivImageThreeDelete);
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // Only the slot named by pictureType is filled. Its compressed path is stored, the delete
        // button is shown and the image is loaded, with the add icon used if the load fails.
        switch (pictureType) {
            case ONE_IMG:
                isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                firstImgPath = result.getImage().getCompressPath();
                Glide.with(this)
                        .load(firstImgPath)
                        .error(R.mipmap.icon_add_image)
                        .into(ivImageOne);
                break;
            case TWO_IMG:
                isImageTwoVisiable = true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                secondImgPath = result.getImage().getCompressPath();
                Glide.with(this)
                        .load(secondImgPath)
                        .error(R.mipmap.icon_add_image)
                        .into(ivImageTwo);
                break;
            case THREE_IMG:
                isImageThreeVisiable = true;
                ivImageThreeDelete.setVisibility(View.VISIBLE);
                threeImgPath = result.getImage().getCompressPath();
                Glide.with(this)
                        .load(threeImgPath)
                        .error(R.mipmap.icon_add_image)
                        .into(ivImageThree);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        new DialogUtil().showToastNormal(DisposeWashActivity.this, msg);
    }

    @Override
    public void onTakeCancel() {

    }

    @Override
    public void onWayMenuCallback(View view, String result, int position) {
        // Picking a drawer item closes the drawer and writes the label into the service view,
        // which submit later maps to a type code.
        drawerLayout.closeDrawer(Gravity.RIGHT);
        custom_serviceview.setValue(result);

    }

    @Override
    public void onChooseViewClick(View view) {
        switch (view.getId()) {
            case R.id.custom_serviceview:
                // A new adapter is built each time the drawer opens, using the two fixed labels
                // and key.
                adapter = new WaysMenuAdapter(this, waysList, key);
                adapter.setOnWayMenuClickListener(this);
                lv_list_way.setAdapter(adapter);
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.custom_remarkview:
                Intent remarkintent = new Intent(this, EditVoiceActivity.class);
                remarkintent.putExtra("title", "洗车工单-" + carnumber);
                remarkintent.putExtra("remark", custom_remarkview.getValue().toString().trim());
                startActivityForResult(remarkintent, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked. Any returned intent with a non-empty
        // "voicestr" replaces the remark, and an empty one keeps the old text.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            String voice = data.getStringExtra("voicestr");
            if (!TextUtils.isEmpty(voice)) {
                custom_remarkview.setValue(voice);
            }
        }
    }

    /**
     * Runs on the main thread. The event's class-name string is read as an integer and stored as
     * the car's state, which the key dialog later receives through carinfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        if (event != null && carinfo != null && !TextUtils.isEmpty(event.getClassName())) {
            carinfo.state=Integer.valueOf(event.getClassName());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in initView and stops further events from
        // reaching a finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
