/*
 * Screen for completing a wash work order: the user fills up to three photo slots, picks a wash
 * merchant (which pre-fills the cost), optionally adds a remark, then submits. initView reads the
 * work order id, car number, car id and car info from the launching intent. Each slot keeps a
 * flag, a local path and a delete button in step, and pictureType records which slot a pending
 * camera or gallery pick belongs to; both survive recreation. Submitting uploads the non-empty
 * paths and joins the returned remote paths with commas. It then sends them to the presenter with
 * location, merchant id and cost, and on success opens the completion screen and finishes.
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
import com.garteno.drivermanager.bean.WashBusinessBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.ui.apply.presenter.WashManagerPresenter;
import com.garteno.drivermanager.ui.task.activity.ChooseWashActivity;
import com.garteno.drivermanager.ui.task.activity.EditVoiceActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.utils.widgetview.CustomChooseView;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own listener both for the choice between camera and gallery and for the
 * photo result. pictureType is what links a request to its answer.
 */
public class FinishWashActivity extends BasePhotoActivity<WashManagerPresenter> implements PhotoOperateDialog.OnPhotoOperaListener, BasePhotoActivity.OnTakePhotoListener {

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
    TextView tvComplete;

    CustomChooseView custom_washview;
    EditText edit_washcost;

    /**
     * A true flag means the slot holds a picture, so tapping it previews the picture instead of
     * picking a new one. The flags are set in onTakeSuccess and onRestoreInstanceState and cleared
     * by the delete buttons.
     */
    private boolean isImageOneVisiable = false;
    private boolean isImageTwoVisiable = false;
    private boolean isImageThreeVisiable = false;

    /**
     * Each path is null before any pick and "" after a delete. TextUtils.isEmpty treats both as
     * empty, so either way the slot is left out of submission.
     */
    private String firstImgPath;
    private String secondImgPath;
    private String threeImgPath;

    /**
     * pictureType stays null until a slot is tapped for picking, and onTakeSuccess switches on it.
     */
    private PictureType pictureType;
    private String workOrderId;
    private CarInfoBean carinfo;
    private CustomProgressDialog progressDialog;

    /**
     * carid is overwritten from the intent in initView and parsed with Integer.valueOf when the
     * completion screen is opened.
     */
    private String carid = "";
    private String carnumber = "";
    /**
     * washbusiness stays null until a merchant comes back in onActivityResult, and submission
     * stops with a toast while it is null.
     */
    private WashBusinessBean.ListBean washbusiness;

    CustomChooseView custom_remarksview;
    /**
     * desc holds the trimmed remark at submit time, with the placeholder text replaced by "".
     */
    private String desc = "";

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_finish_wash;
    }

    @Override
    public void initView() {
        // EventBus.register throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        workOrderId = getIntent().getStringExtra("workOrderId");
        carnumber = getIntent().getStringExtra("carNumber");
        carid = getIntent().getStringExtra("carId");
        carinfo = (CarInfoBean) getIntent().getSerializableExtra("CarInfo");

        // The photo-result listener is registered here, before any slot can start a pick.
        setTakePhotoListener(this);

        // Delete buttons stay hidden until their slot holds a photo.
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);

        // This label (electronic key) marks the toolbar action that opens the car operation dialog
        // in onClick.
        toolbar_right_tv.setText("电子钥匙");

        // The title and the subtitle are both the same string: for a car number X, the text is
        // "洗车工单-X".
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "洗车工单" + "-" + carnumber, "洗车工单" + "-" + carnumber);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public WashManagerPresenter bindPresenter() {
        return new WashManagerPresenter(this);
    }

    /**
     * This single handler serves every view the binder attached a listener to, switching on the
     * view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_remarksview:
                Intent remarkintent = new Intent(FinishWashActivity.this, EditVoiceActivity.class);
                // The current remark is passed along, so the editor opens with what is already
                // shown.
                remarkintent.putExtra("remark", custom_remarksview.getValue().trim());
                remarkintent.putExtra("title", "洗车工单");

                startActivityForResult(remarkintent, 1004);
                break;

            case R.id.custom_washview:
                Intent intent1 = new Intent(FinishWashActivity.this, ChooseWashActivity.class);
                startActivityForResult(intent1, 1003);
                break;
            case R.id.toolbar_right_tv:
                // Without car info from the intent, this tap does nothing.
                if (carinfo != null) {
                    new CarOperationAlertDialog.Builder(FinishWashActivity.this, workOrderId, carinfo, toolbar, true).create().show();
                }
                break;
            case R.id.iv_image_one:
                // A filled slot previews its local file. An empty slot sets pictureType before
                // asking the presenter to start a pick with slot number 1, so onTakeSuccess later
                // knows where the result belongs.
                if (isImageOneVisiable) {
                    Bundle bundle;
                    bundle = new Bundle();
                    bundle.putString("path", firstImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    pictureType = PictureType.ONE_IMG;
                    getPresenter().photoOperation(this, this, 1);
                }
                break;
            case R.id.iv_image_one_delete:
                isImageOneVisiable = false;
                ivImageOneDelete.setVisibility(View.GONE);
                // Setting the path to "" makes this slot count as empty in the submit check and in
                // the upload list.
                firstImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case R.id.iv_image_two:
                if (isImageTwoVisiable) {
                    Bundle bundle;
                    bundle = new Bundle();
                    bundle.putString("path", secondImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    pictureType = PictureType.TWO_IMG;
                    getPresenter().photoOperation(this, this, 2);
                }
                break;
            case R.id.iv_image_two_delete:
                isImageTwoVisiable = false;
                ivImageTwoDelete.setVisibility(View.GONE);
                secondImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case R.id.iv_image_three:
                if (isImageThreeVisiable) {
                    Bundle bundle;
                    bundle = new Bundle();
                    bundle.putString("path", threeImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    pictureType = PictureType.THREE_IMG;
                    getPresenter().photoOperation(this, this, 3);
                }
                break;
            case R.id.iv_image_three_delete:
                isImageThreeVisiable = false;
                ivImageThreeDelete.setVisibility(View.GONE);
                threeImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageThree);
                break;
            // Checks run in this order: at least one image, then a merchant, then a cost. Each
            // failure shows a toast and returns before any dialog or upload starts.
            case R.id.tv_complete:
                // 校验图片
                if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                    new DialogUtil().showToastNormal(FinishWashActivity.this, "图片不能为空");
                    return;
                }

                // Only non-empty paths are kept, in slot order. For example, if slot one was
                // deleted and slots two and three are filled, the list is [second, three].
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(firstImgPath))
                    list.add(firstImgPath);
                if (!TextUtils.isEmpty(secondImgPath))
                    list.add(secondImgPath);
                if (!TextUtils.isEmpty(threeImgPath))
                    list.add(threeImgPath);

                desc = custom_remarksview.getValue().toString().trim();
                final String cost = edit_washcost.getText().toString().trim();
                if (washbusiness == null) {
                    new DialogUtil().showToastNormal(FinishWashActivity.this, "洗车商户未选择");
                    return;
                }
                if (TextUtils.isEmpty(cost)) {
                    new DialogUtil().showToastNormal(FinishWashActivity.this, "洗车费用不能为空");
                    return;
                }

                // If the remark still equals the placeholder text, it is treated as no remark.
                if ("请输入，非必填".equals(desc)) {
                    desc = "";
                }
                // The progress dialog is shown before uploading. Every success or error path below
                // dismisses it if it is still showing.
                progressDialog = new CustomProgressDialog(FinishWashActivity.this, "请求中...");
                progressDialog.show();

                ImageUploadUtils uploadUtils = new ImageUploadUtils(FinishWashActivity.this);
                uploadUtils.uploadImage(list, 33, 0, new ImageUploadUtils.OnImageUploadListener() {
                    @Override
                    public void OnSuccess(List<String> remotePath, int flag) {
                        // Remote paths are joined with commas and no trailing comma: ["a","b","c"]
                        // gives "a,b,c", and ["a"] gives "a".
                        StringBuilder sb = new StringBuilder();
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
                        // The server call runs only after every upload has succeeded. It receives
                        // the order id, the joined remote paths, the remark, the cached longitude
                        // and latitude, the merchant id and the cost text as typed.
                        getPresenter().finishWashWorkOrder(
                                workOrderId,
                                sb.toString(),
                                TextUtils.isEmpty(desc) ? "" : desc,
                                CacheInfo.getLongitude(),
                                CacheInfo.getLatitude(),
                                washbusiness.getId(),
                                cost,
                                new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(final String data, int flag) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // Any EventBus subscribers are notified of the finished
                                        // operation before this screen leaves.
                                        EventBus.getDefault().post(new OperateNotifyEvent());
                                        Intent intent = new Intent(FinishWashActivity.this, CarListOverActivity.class);
                                        intent.putExtra("title", carnumber);
                                        // The car id travels as a String in the intent and is
                                        // converted to an Integer here.
                                        intent.putExtra("car_id", Integer.valueOf(carid));
                                        intent.putExtra("orderId", workOrderId);
                                        intent.putExtra("subtitle", "洗车工单已完成");
                                        intent.putExtra("type", "1");
                                        startActivity(intent);
                                        // The activity finishes, so going back does not return to
                                        // the completed form.
                                        finish();
                                    }

                                    @Override
                                    public void onError(String error, int flag) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        new DialogUtil().showToastNormal(FinishWashActivity.this, error);
                                    }
                                });
                    }

                    @Override
                    public void OnError(String error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(FinishWashActivity.this, error);
                    }
                });

                break;
            default:
                break;
        }
    }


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
        isImageOneVisiable = showKeptImage(firstImgPath, ivImageOne, ivImageOneDelete);
        isImageTwoVisiable = showKeptImage(secondImgPath, ivImageTwo, ivImageTwoDelete);
        isImageThreeVisiable = showKeptImage(threeImgPath, ivImageThree, ivImageThreeDelete);
    }

    @Override
    public void onTakeSuccess(TResult result) {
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
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 1003 && data != null) {
            washbusiness = (WashBusinessBean.ListBean) data.getSerializableExtra("wash");
            custom_washview.setValue(washbusiness.getName());
            edit_washcost.setText(washbusiness.getWashFee());
        }

        // The remark comes back in the "voicestr" extra and replaces the displayed value.
        if (resultCode == 1002 && data != null) {
            custom_remarksview.setValue(data.getStringExtra("voicestr"));
        }
    }


    @Override
    public void onTakeFail(TResult result, String msg) {
        new DialogUtil().showToastNormal(FinishWashActivity.this, msg);
    }

    @Override
    public void onTakeCancel() {

    }

    @Override
    public void onTakePhoto(View view, int flag) {
        String path = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(path)) {
            new DialogUtil().showToastNormal(FinishWashActivity.this, "系统资源错误");
            return;
        }

        Uri imageUri = Uri.fromFile(new File(path));
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(imageUri);
    }

    @Override
    public void onGallery(View view, int flag) {
        // Gallery picks need no target file. The presenter applies the same TakePhoto
        // configuration as for the camera.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    /**
     * PictureType identifies which of the three slots a pending photo pick fills.
     */
    enum PictureType {
        ONE_IMG,
        TWO_IMG,
        THREE_IMG
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        if (event != null && carinfo != null && !TextUtils.isEmpty(event.getClassName())) {
            carinfo.state = Integer.valueOf(event.getClassName());
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
