/*
 * Builds a car-wash work order: the user fills up to three photo slots, picks a cleaning method
 * from a right-side drawer list and may add a remark before confirming. pictureType is set when an
 * empty slot is tapped, just before the presenter's photo dialog opens, and onTakeSuccess reads it
 * to decide which slot gets the photo. On confirm the local photo paths are uploaded first. The
 * returned remote paths are joined with commas and sent with car, group, location, type and remark
 * to the presenter's createCarWashOrder. Success opens WashManagerActivity for the new order and
 * closes this screen.
 */
package com.garteno.drivermanager.ui.apply.activity;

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
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.CarWashBean;
import com.garteno.drivermanager.ui.apply.adapter.WaysMenuAdapter;
import com.garteno.drivermanager.ui.apply.presenter.WashManagerPresenter;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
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

/**
 * 洗车工单
 */
public class CreatWashActivity extends BasePhotoActivity<WashManagerPresenter> implements BasePhotoActivity.OnTakePhotoListener, PhotoOperateDialog.OnPhotoOperaListener, CustomChooseView.OnChooseViewListener, WaysMenuAdapter.OnWayMenuClickListener {
    String workOrderId = "";
    /**
     * Read from the "carNumber" extra and used only in the remark editor's title.
     */
    String carnumber = "";
    /**
     * The view fields below are filled by the view binder, so they are null before binding and
     * after unbind.
     */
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
    CustomChooseView custom_serviceview;
    CustomChooseView custom_remarkview;
    DrawerLayout drawerLayout;
    ListView lv_list_way;
    private CarInfoBean carinfo;
    /**
     * Local compressed image paths, one per slot. Each is null until a photo is taken and "" after
     * a delete, and the confirm check treats both as empty through TextUtils.isEmpty.
     */
    private String firstImgPath, secondImgPath, threeImgPath;
    private CustomProgressDialog progressDialog;
    /**
     * A true flag means the slot holds a photo: tapping the slot then opens a preview instead of
     * the photo dialog.
     */
    private boolean isImageOneVisiable = false;
    private boolean isImageTwoVisiable = false;
    private boolean isImageThreeVisiable = false;
    /**
     * The slot that the next camera or gallery result is written into.
     */
    private PictureType pictureType;

    enum PictureType {ONE_IMG, TWO_IMG, THREE_IMG}

    /**
     * Passed to every WaysMenuAdapter created in onChooseViewClick and never changed in this
     * class.
     */
    private String key = "";
    private List<String> waysList;
    private WaysMenuAdapter adapter;

    /**
     * These two texts must match the strings compared on confirm, where "简单清洁" maps to type "0"
     * and "全车清洁" maps to type "1".
     */
    private String[] waysArray = {"简单清洁", "全车清洁"};
    /**
     * type starts empty so that confirm can tell whether a cleaning method has been chosen.
     */
    private String carId, desc, type = "";

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_dispose_wash;
    }

    @Override
    public void initView() {
        // Intent extras come back as null when they are missing, and carId is sent as the
        // request's carId parameter exactly as read here.
        carnumber = getIntent().getStringExtra("carNumber");
        carId = getIntent().getStringExtra("carId");
        //确认按钮
        tvDispose.setText("确认");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "洗车工单", "洗车工单");
        setTakePhotoListener(this);
        // Delete buttons stay hidden until onTakeSuccess fills their slot.
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);
        // Locked closed, the drawer cannot be opened by swiping, but the programmatic openDrawer
        // in onChooseViewClick still shows the method list.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Arrays.asList gives a fixed-size list backed by waysArray, which the adapter shows as
        // the menu entries.
        waysList = Arrays.asList(waysArray);
        custom_serviceview.setOnChooseViewListener(this);
        custom_remarkview.setOnChooseViewListener(this);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public WashManagerPresenter bindPresenter() {
        return new WashManagerPresenter(this);
    }

    /**
     * Every view that the binder gave a click listener ends up here, and the switch picks the
     * action from the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                // The car operation dialog opens only when carinfo is set, and otherwise the tap
                // does nothing.
                if (carinfo != null) {
                    new CarOperationAlertDialog.Builder(this, workOrderId, carinfo, toolbar, true).create().show();
                }
                break;
            case R.id.iv_image_one:
                // A filled slot opens ImageShowDetailActivity with its path. An empty slot is
                // recorded in pictureType before the presenter shows the photo dialog, so the
                // result can find its way back to this slot.
                if (isImageOneVisiable) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", firstImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    pictureType = PictureType.ONE_IMG;
                    getPresenter().photoOperation(this, this, 1);
                }
                break;
            case R.id.iv_image_one_delete:
                //1图删除
                this.isImageOneVisiable = false;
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
            case R.id.iv_image_two_delete:
                //2图删除
                this.isImageTwoVisiable = false;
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
            case R.id.iv_image_three_delete:
                //3图删除
                this.isImageThreeVisiable = false;
                ivImageThreeDelete.setVisibility(View.GONE);
                threeImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageThree);
                break;
            case R.id.tv_dispose:
                //确认
                //获取图片
                if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                    new DialogUtil().showToastNormal(this, "图片不能为空");
                    return;
                } else {
                    // Paths are gathered in slot order and empty slots are skipped. For example,
                    // with slots one and three filled the list is [firstImgPath, threeImgPath].
                    List<String> list = new ArrayList<>();
                    if (!TextUtils.isEmpty(firstImgPath))
                        list.add(firstImgPath);
                    if (!TextUtils.isEmpty(secondImgPath))
                        list.add(secondImgPath);
                    if (!TextUtils.isEmpty(threeImgPath))
                        list.add(threeImgPath);
                    // The text chosen in the service view becomes the request's type, and any
                    // other text leaves type as it already was.
                    if ("简单清洁".equals(custom_serviceview.getValue())) {
                        type = "0";
                    } else if ("全车清洁".equals(custom_serviceview.getValue())) {
                        type = "1";
                    }
                    if (TextUtils.isEmpty(type)) {
                        new DialogUtil().showToastNormal(this, "清洁方式未选择");
                        return;
                    }
                    // If the remark view still shows the hint "请输入，非必填", the remark is sent as an
                    // empty string.
                    desc = custom_remarkview.getValue().toString().trim().equals("请输入，非必填") ? "" : custom_remarkview.getValue().toString().trim();
                    // The dialog is kept in a field so that the nested upload and order callbacks
                    // can dismiss it.
                    progressDialog = new CustomProgressDialog(this, "请求中...");
                    progressDialog.show();
                    ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                    // The order request is sent only from inside OnSuccess, after every image has
                    // remote paths. An upload failure therefore never creates an order.
                    uploadUtils.uploadImage(list, 33, 0, new ImageUploadUtils.OnImageUploadListener() {
                        @Override
                        public void OnSuccess(List<String> remotePath, int count) {
                            StringBuilder sb = new StringBuilder();
                            // The remote paths are joined with commas and no trailing comma. For
                            // example, ["a","b","c"] becomes "a,b,c", one path is kept as is, and
                            // an empty list gives "".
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
                            // Besides the form values, the request carries the group id and the
                            // current coordinates read from CacheInfo.
                            BaseParamMap baseParamMap = new BaseParamMap();
                            baseParamMap.putStringParam("carId", carId);
                            baseParamMap.putStringParam("groupId", CacheInfo.getGroupID());
                            baseParamMap.putStringParam("longitude", CacheInfo.getLongitude());
                            baseParamMap.putStringParam("latitude", CacheInfo.getLatitude());
                            baseParamMap.putStringParam("images", sb.toString());
                            baseParamMap.putStringParam("type", type);
                            baseParamMap.putStringParam("remark", desc);
                            getPresenter().createCarWashOrder(baseParamMap, 24, new ResultCallback<CarWashBean>() {
                                @Override
                                public void onSuccess(CarWashBean s, int tag) {
                                    // Every exit path dismisses the progress dialog only if it is
                                    // still showing.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    Intent intent = new Intent(CreatWashActivity.this, WashManagerActivity.class);
                                    intent.putExtra("IsMyself", true);
                                    // Appending "" turns the returned order id into a string
                                    // extra, whatever its type.
                                    intent.putExtra("workOrderId", s.getWorkOrderId() + "");
                                    intent.putExtra("carId", carId);
                                    startActivity(intent);
                                    // The screen is finished so that Back from the order page does
                                    // not return to the filled-in form.
                                    finish();
                                }

                                @Override
                                public void onError(String error, int tag) {
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    // On failure the form keeps its photos and choices, so
                                    // confirming again retries the whole upload.
                                    new DialogUtil().showToastNormal(CreatWashActivity.this, error);
                                }
                            });
                        }

                        @Override
                        public void OnError(String error) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            new DialogUtil().showToastNormal(CreatWashActivity.this, error);
                        }
                    });
                }
                break;
            case R.id.custom_remarkview:
                // This is the same remark editor launch as in onChooseViewClick, with request code
                // 2. The current remark is passed in so it can be edited.
                Intent remarkintent = new Intent(this, EditVoiceActivity.class);
                remarkintent.putExtra("title", "洗车工单-" + carnumber);
                remarkintent.putExtra("remark", custom_remarkview.getValue());
                startActivityForResult(remarkintent, 2);
                break;
        }
    }

    @Override
    public void onTakePhoto(View v, int position) {
        // The presenter supplies the file path the camera will write to, and an empty path stops
        // the capture with an error toast.
        String path = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(path)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
            return;
        }
        Uri uri = Uri.fromFile(new File(path));
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        // The capture result comes back through onTakeSuccess, onTakeFail or onTakeCancel.
        takePhoto.onPickFromCapture(uri);
    }

    @Override
    public void onGallery(View v, int position) {
        // The gallery pick uses the same presenter-configured TakePhoto as the camera and reports
        // through the same callbacks.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // The photo goes into whichever slot was last tapped while empty.
        switch (pictureType) {
            case ONE_IMG:
                this.isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                // The compressed path is the one stored and later uploaded. Glide shows the add
                // placeholder if the file fails to load.
                firstImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case TWO_IMG:
                this.isImageTwoVisiable = true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                secondImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(secondImgPath).error(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case THREE_IMG:
                this.isImageThreeVisiable = true;
                ivImageThreeDelete.setVisibility(View.VISIBLE);
                threeImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(threeImgPath).error(R.mipmap.icon_add_image).into(ivImageThree);
                break;
        }
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        // The slot is left unchanged and only the failure message is shown.
        new DialogUtil().showToastNormal(this, msg);
    }

    @Override
    public void onTakeCancel() {

    }

    @Override
    public void onWayMenuCallback(View v, String result, int position) {
        // The drawer closes first, then the picked text is shown. Confirm later reads that text
        // back to work out the type.
        drawerLayout.closeDrawer(Gravity.RIGHT);
        custom_serviceview.setValue(result);
    }

    @Override
    public void onChooseViewClick(View view) {
        switch (view.getId()) {
            case R.id.custom_remarkview:
                Intent remarkintent = new Intent(this, EditVoiceActivity.class);
                remarkintent.putExtra("title", "洗车工单-" + carnumber);
                remarkintent.putExtra("remark", custom_remarkview.getValue());
                startActivityForResult(remarkintent, 2);
                break;
            case R.id.custom_serviceview:
                // A new adapter is built on every open, using the same fixed list and key.
                adapter = new WaysMenuAdapter(this, waysList, key);
                adapter.setOnWayMenuClickListener(CreatWashActivity.this);
                lv_list_way.setAdapter(adapter);
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
        }
    }

    /**
     * pictureType and the three paths are saved so that a photo result arriving after the activity
     * is recreated can still fill the right slot. The flags are not saved because they are rebuilt
     * on restore.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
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
        // Each flag is recomputed from its restored path by showKeptImage, which also receives the
        // slot's image and delete views.
        isImageOneVisiable = showKeptImage(firstImgPath, ivImageOne, ivImageOneDelete);
        isImageTwoVisiable = showKeptImage(secondImgPath, ivImageTwo, ivImageTwoDelete);
        isImageThreeVisiable = showKeptImage(threeImgPath, ivImageThree, ivImageThreeDelete);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither the request code nor the result code is checked, so any returned intent with a
        // non-empty "voicestr" extra replaces the remark.
        if (data != null) {
            String voice = data.getStringExtra("voicestr");
            if (!TextUtils.isEmpty(voice))
                custom_remarkview.setValue(voice);
        }
    }
}
