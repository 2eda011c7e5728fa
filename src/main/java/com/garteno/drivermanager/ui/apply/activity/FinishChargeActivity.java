/*
 * Screen for finishing a charging work order: the user attaches one to three photos, enters an
 * amount, a mileage and an optional remark, then submits. Each of the three photo slots keeps a
 * path, a picked flag and a delete button in step. Tapping an empty slot records it in pictureType
 * and opens the presenter's photo dialog, and onTakeSuccess later fills that slot. On submit the
 * non-empty paths are uploaded, the returned paths are joined with commas and sent to the
 * presenter with the amount, remark, location and mileage. Success posts an OperateNotifyEvent and
 * opens CarListOverActivity.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garteno.drivermanager.ui.apply.presenter.ChargeManagerPresenter;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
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
 * 功能描述：完成充电工单
 */
public class FinishChargeActivity extends BasePhotoActivity<ChargeManagerPresenter> implements BasePhotoActivity.OnTakePhotoListener, PhotoOperateDialog.OnPhotoOperaListener {

    private static final String TAG = FinishChargeActivity.class.getSimpleName();
    /**
     * The view fields are package-private because FinishChargeActivity$$ViewBinder writes them
     * directly in bind and nulls them in unbind.
     */
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;

    EditText etMoney;
    ImageView ivImageOne;
    ImageView ivImageTwo;
    ImageView ivImageThree;
    TextView tvComplete;
    ImageView ivImageOneDelete;
    ImageView ivImageTwoDelete;
    ImageView ivImageThreeDelete;
    /**
     * 标记图片上传情况（true位选择了图片未上传）
     */
    private boolean isImageOneVisiable = false;
    /**
     * A flag is true while its slot shows a picked photo, and then onClick opens the viewer
     * instead of the picker. onTakeSuccess sets it, the slot's delete click clears it, and
     * onRestoreInstanceState sets it from showKeptImage's result.
     */
    private boolean isImageTwoVisiable = false;
    private boolean isImageThreeVisiable = false;
    /**
     * 标记当前需要操作的图片
     */
    enum PictureType {
        ONE_IMG,
        TWO_IMG,
        THREE_IMG
    }

    /**
     * Set in onClick just before the photo dialog opens, and read by onTakeSuccess to pick the
     * slot that gets the result. It is kept in the saved state so the result still lands in the
     * right slot after the activity is recreated.
     */
    private PictureType pictureType;
    /**
     * 机动车信息实体
     */
    private CarInfoBean carinfo;

    /**
     * 工单ID
     */
    private String workOrderId;
    /**
     * 车牌号
     */
    String carnumber;
    /**
     * initView overwrites this with the "carId" extra, and the submit success path turns it into
     * an Integer for the next screen.
     */
    private String carid = "";

    /**
     * 标记上传图片路径
     */
    private String firstImgPath, secondImgPath, threeImgPath;

    /**
     * 数据加载中的进度条
     */
    private CustomProgressDialog progressDialog;
    /**
     * Its trimmed text is sent as the mileage string when the order is submitted.
     */
    EditText finish_chargemileage_edit;
    //备注
    LinearLayout remarks_layout;
    /**
     * Holds the remark returned by EditVoiceActivity. onClick sends it back to the editor for
     * further changes and submits it trimmed.
     */
    TextView tv_remarks;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_finish_charge;
    }

    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a second
        // initView call safe; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The submit path parses workOrderId with Integer.parseInt, so this extra must hold a
        // decimal integer. carinfo may be null; the toolbar click and onCarState both check for
        // that.
        workOrderId = getIntent().getStringExtra("workOrderId");
        carnumber = getIntent().getStringExtra("carNumber");
        carinfo = (CarInfoBean) getIntent().getSerializableExtra("carInfo");
        carid = getIntent().getStringExtra("carId");
        toolbar_right_tv.setText("电子钥匙");
        ExtensionsKt.initToolbar(this, app_bar,
                collapsing_toolbar_layout,
                tv_subtitle,
                toolbar_return_iv,
                "完成充电工单",
                "完成充电工单");
        // Makes this activity the receiver of onTakeSuccess, onTakeFail and onTakeCancel for
        // photos picked through the base class.
        setTakePhotoListener(this);
        // No slot has a photo yet, so all delete buttons start hidden; onTakeSuccess shows a
        // slot's button once it has a photo.
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);

    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public ChargeManagerPresenter bindPresenter() {
        return new ChargeManagerPresenter(FinishChargeActivity.this);
    }


    /**
     * The remarks_layout id goes to the final else branch; every other id goes through the chain
     * below, and an id not listed there does nothing.
     */
    public void onClick(View view) {
        int i = view.getId();
        if (i != R.id.remarks_layout) {   //备注
            if (i == R.id.tv_complete) {  //完成充电
                //判断是否选择了图片
                if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                    new DialogUtil().showToastNormal(this, "图片不能为空");
                    return;
                }

                // Only non-empty paths are collected, in slot order. For example, photos in slots
                // one and three give the list [firstImgPath, threeImgPath].
                final List<String> files = new ArrayList<>();
                if (!TextUtils.isEmpty(firstImgPath)) {
                    files.add(firstImgPath);
                }
                if (!TextUtils.isEmpty(secondImgPath)) {
                    files.add(secondImgPath);
                }
                if (!TextUtils.isEmpty(threeImgPath)) {
                    files.add(threeImgPath);
                }
                // These values are read once, before the upload starts, and are final so the
                // callbacks can use them. Edits made while the request runs do not change this
                // submission.
                final String backremark = tv_remarks.getText().toString().trim();
                final String money = etMoney.getText().toString().trim();
                final String mileage = finish_chargemileage_edit.getText().toString().trim();
                // Kept in a field so each callback can dismiss it; every dismiss first checks that
                // it is still showing.
                progressDialog = new CustomProgressDialog(this, "请求中...");
                progressDialog.show();
                ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                // The work order is finished only from OnSuccess, and it uses the paths the upload
                // returns, not the local files.
                uploadUtils.uploadImage(files, 25, 0, new ImageUploadUtils.OnImageUploadListener() {
                    @Override
                    public void OnSuccess(List<String> filePahts, int tag) {
                        final StringBuilder sb = new StringBuilder();
                        // Joins the returned paths with commas. For example, [a, b, c] gives
                        // "a,b,c", one path is appended as is, and an empty list gives "".
                        if (filePahts.size() == 1) {
                            sb.append(filePahts.get(0));
                        } else {
                            for (int i = 0; i < filePahts.size(); i++) {
                                if (i != filePahts.size() - 1) {
                                    sb.append(filePahts.get(i) + ",");
                                } else {
                                    sb.append(filePahts.get(i));
                                }
                            }
                        }
                        KLog.e(TAG, "图片：" + sb.toString());


                        // Longitude and latitude are read from CacheInfo at submit time, and a
                        // blank remark is sent as "".
                        getPresenter().finishChargeWorkOrder(money, Integer.parseInt(workOrderId), sb.toString(),
                                TextUtils.isEmpty(backremark) ? "" : backremark, CacheInfo.getLongitude(),
                                CacheInfo.getLatitude(), mileage, new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String flag, int tag) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        EventBus.getDefault().post(new OperateNotifyEvent());   //刷新列表数据
                                        // The next screen gets the car number as its title, the
                                        // car id as an Integer, the order id as a string and type
                                        // "1". Integer.valueOf needs carid to hold a decimal
                                        // integer.
                                        Intent intent = new Intent(FinishChargeActivity.this, CarListOverActivity.class);
                                        intent.putExtra("title", carnumber);
                                        intent.putExtra("car_id", Integer.valueOf(carid));
                                        intent.putExtra("orderId", workOrderId);
                                        intent.putExtra("subtitle", "充电工单已完成");
                                        intent.putExtra("type", "1");
                                        startActivity(intent);
                                        // Closes this screen after starting the next one, so it
                                        // does not stay on the back stack.
                                        finish();
                                    }

                                    @Override
                                    public void onError(String error, int flag) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        new DialogUtil().showToastNormal(FinishChargeActivity.this, error);
                                    }
                                });
                    }

                    @Override
                    public void OnError(String msg) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(FinishChargeActivity.this, msg);
                    }
                });
            } else {
                // Each photo slot behaves the same way. A picked slot shows its photo through
                // ImageShowDetailActivity under the key "path". An empty slot records itself in
                // pictureType and asks the presenter for the photo dialog, passing the slot number
                // as the last argument.
                if (i == R.id.iv_image_one) {
                    if (isImageOneVisiable) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", firstImgPath);
                        startActivity(ImageShowDetailActivity.class, bundle);
                    } else {
                        pictureType = PictureType.ONE_IMG;
                        getPresenter().photoOperation(this, this, 1);
                    }
                } else if (i == R.id.iv_image_two) {
                    if (isImageTwoVisiable) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", secondImgPath);
                        startActivity(ImageShowDetailActivity.class, bundle);
                    } else {
                        pictureType = PictureType.TWO_IMG;
                        getPresenter().photoOperation(this, this, 2);
                    }
                } else if (i == R.id.iv_image_three) {
                    if (isImageThreeVisiable) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", threeImgPath);
                        startActivity(ImageShowDetailActivity.class, bundle);
                    } else {
                        pictureType = PictureType.THREE_IMG;
                        getPresenter().photoOperation(this, this, 3);
                    }
                } else if (i == R.id.iv_image_one_delete) {
                    // Deleting resets the flag, the button and the path together and puts the
                    // add-image icon back. The path becomes "", which the submit check treats as
                    // empty.
                    isImageOneVisiable = false;
                    ivImageOneDelete.setVisibility(View.GONE);
                    firstImgPath = "";
                    Glide.with(FinishChargeActivity.this).load(R.mipmap.icon_add_image).into(ivImageOne);
                } else if (i == R.id.iv_image_two_delete) {
                    isImageTwoVisiable = false;
                    ivImageTwoDelete.setVisibility(View.GONE);
                    secondImgPath = "";
                    Glide.with(FinishChargeActivity.this).load(R.mipmap.icon_add_image).into(ivImageTwo);
                } else if (i == R.id.iv_image_three_delete) {
                    isImageThreeVisiable = false;
                    ivImageThreeDelete.setVisibility(View.GONE);
                    threeImgPath = "";
                    Glide.with(FinishChargeActivity.this).load(R.mipmap.icon_add_image).into(ivImageThree);
                } else if (i == R.id.toolbar_right_tv) {

                    // The dialog opens only when carinfo came in with the intent; otherwise the
                    // click does nothing.
                    if (carinfo != null) {
                        new CarOperationAlertDialog.Builder(this, workOrderId, carinfo, toolbar, true).create().show();
                    }
                }
            }
        } else {
            // The editor gets the current remark and a title built from the car number. Its result
            // comes back through onActivityResult with request code 2.
            Intent remarkintent = new Intent(this, EditVoiceActivity.class);
            remarkintent.putExtra("title", "充电工单-" + carnumber);
            remarkintent.putExtra("remark", tv_remarks.getText().toString());
            startActivityForResult(remarkintent, 2);

        }


    }

    /**
     * Only the slot choice and the three paths are saved. The picked flags are not saved; they are
     * rebuilt from the paths on restore.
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
        // Each flag is set from showKeptImage's result for that slot's path, image and delete
        // button.
        isImageOneVisiable = showKeptImage(firstImgPath, ivImageOne, ivImageOneDelete);
        isImageTwoVisiable = showKeptImage(secondImgPath, ivImageTwo, ivImageTwoDelete);
        isImageThreeVisiable = showKeptImage(threeImgPath, ivImageThree, ivImageThreeDelete);
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // The slot chosen in the last onClick receives the compressed path, replacing any earlier
        // photo; that path is what submit uploads. If Glide cannot load the file, it shows the
        // add-image icon, but the slot still counts as picked.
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
        }
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        // Only the message is shown; the slot's path and flag stay as they were.
        new DialogUtil().showToastNormal(this, msg);
    }

    /**
     * Cancelling leaves the chosen slot exactly as it was.
     */
    @Override
    public void onTakeCancel() {

    }

    @Override
    public void onTakePhoto(View view, int tag) {
        // When createImageFile returns an empty string, a toast is shown and no capture starts.
        // Otherwise the capture writes to that file, after configTakePhoto has applied the
        // presenter's settings.
        String folder = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(folder)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
            return;
        }
        Uri uri = Uri.fromFile(new File(folder));
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(uri);
    }

    @Override
    public void onGallery(View view, int tag) {
        // Uses the same presenter configuration as the camera, so both sources go through the same
        // settings.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent with a non-empty "voicestr" replaces the remark text. A missing or
        // empty value keeps the old remark.
        if (data != null) {
            String voicestr = data.getStringExtra("voicestr");
            if (!TextUtils.isEmpty(voicestr)) {
                tv_remarks.setText(voicestr);
            }

        }
    }

    /**
     * Runs on the main thread and parses the event's class-name string into carinfo.state, so a
     * toolbar dialog opened later sees the current state. Events with an empty class name, or
     * arriving with no carinfo, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        if (event != null && carinfo != null && !TextUtils.isEmpty(event.getClassName())) {
            carinfo.state = Integer.valueOf(event.getClassName());
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView, so the bus stops delivering car-state events
        // to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
