/*
 * Lets a user create a charge work order for a car by collecting up to three photos, a fast or
 * slow charge method, a remark and a charge station, then submitting them. Each of the three image
 * slots is either empty or filled. Tapping an empty slot opens the photo picker and records the
 * slot in pictureType, and onTakeSuccess then fills that slot. Tapping a filled slot opens a
 * full-size preview. The station and the remark come back through onActivityResult. Submitting
 * first uploads the chosen images, then passes the returned strings and the other fields to the
 * presenter; when an order comes back, it opens ChargeManagerActivity and closes this screen.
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
import com.garteno.drivermanager.bean.ChargeOrderEntity;
import com.garteno.drivermanager.bean.ChargeStationBean;
import com.garteno.drivermanager.ui.apply.presenter.CarInfoPresenter;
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

/**
 * Inherits getTakePhoto and setTakePhotoListener from BasePhotoActivity, and registers itself for
 * photo results, the photo-source choice and radio-group changes.
 */
public class CreatChargeActivity extends BasePhotoActivity<ChargeManagerPresenter> implements
        PhotoOperateDialog.OnPhotoOperaListener,
        BasePhotoActivity.OnTakePhotoListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Used as the log tag when the joined image list is logged on submit.
     */
    private static final String TAG = CreatChargeActivity.class.getSimpleName();

    /**
     * These fields are package-private rather than private because CreatChargeActivity$$ViewBinder
     * assigns them directly in bind and nulls them in unbind; they are null before bind and after
     * unbind.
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

    TextView tv_remarks;
    RelativeLayout chargelocation_layout;
    LinearLayout remarks_layout;
    TextView tv_chargestite;

    /**
     * Records which slot the pending photo request is for. It is set just before the picker starts
     * and read when the result arrives, which may be after the activity has been recreated, so it
     * is also saved and restored.
     */
    private PictureType pictureType;
    /**
     * Each flag is true while its slot holds a picture. In that state a tap previews the picture
     * instead of picking a new one, and the slot's delete icon is shown.
     */
    private boolean isImageOneVisiable = false;
    private boolean isImageTwoVisiable = false;
    private boolean isImageThreeVisiable = false;
    enum PictureType {
        ONE_IMG,
        TWO_IMG,
        THREE_IMG
    }
    /**
     * Charge method sent as the "method" parameter: "0" for fast and "1" for slow.
     */
    private String chargetype="";
    /**
     * workOrderId, carnum and carid are overwritten from the launching intent in initView, and
     * getStringExtra gives null for a missing extra. carid goes into the new order and into
     * queryCarInfo, carnum only titles the remark editor, and workOrderId only goes to the
     * electronic key dialog.
     */
    private String workOrderId="";
    String carnum="";
    String carid="";
    /**
     * Holds the trimmed remark text, read on submit before the upload starts.
     */
    String desc="";

    private List<Object> list = new ArrayList<>();
    /**
     * Local file paths of the compressed photos, one per slot. A path that is null or the empty
     * string means an empty slot, and submit skips it.
     */
    private String firstImgPath;
    private String secondImgPath;
    private String threeImgPath;

    /**
     * A new dialog is created on each submit and dismissed by whichever upload or create callback
     * ends the request.
     */
    private CustomProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_dispose_charge;
    }

    /**
     * Reads the intent extras, sets the collapsing toolbar title and the label of the right-hand
     * key button, and hides all three delete icons because every slot starts empty.
     */
    @Override
    public void initView() {
        workOrderId=getIntent().getStringExtra("workOrderId");
        carnum=getIntent().getStringExtra("carNumber");
        carid=getIntent().getStringExtra("carId");
        toolbar_right_tv.setText("电子钥匙");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout,
                tv_subtitle, toolbar_return_iv, "充电工单详情", "充电工单详情");
        setTakePhotoListener(this);
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);
        // The checked-change listener is attached only after this setChecked, so the setChecked
        // call does not reach onCheckedChanged, and chargetype has to be set to "0" by hand to
        // match.
        rad_fastcharge.setChecked(true);
        chargetype="0";
        radiogroup_chargeway.setOnCheckedChangeListener(this);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }
    @Override
    public ChargeManagerPresenter bindPresenter() {
        return new ChargeManagerPresenter(this);
    }
    /**
     * Stays null until queryCarInfo gets a successful reply; while it is null, the electronic key
     * button does nothing.
     */
    CarInfoBean carinfo;
    /**
     * One click handler for every view the binder wires up; the case is chosen by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image_one:
                if (isImageOneVisiable) {
                    //大图预览
                    Bundle bundlei = new Bundle();
                    bundlei.putString("path", firstImgPath);
                    startActivity(ImageShowDetailActivity.class, bundlei);
                } else {
                    pictureType = PictureType.ONE_IMG;
                    // The values 1, 2 and 3 are passed for the three slots, but the slot that
                    // actually receives the photo is decided by pictureType, set on the line
                    // above.
                    getPresenter().photoOperation(CreatChargeActivity.this, CreatChargeActivity.this, 1);
                }
                break;
            case R.id.iv_image_two:
                if (isImageTwoVisiable) {
                    //大图预览
                    Bundle bundlei = new Bundle();
                    bundlei.putString("path", secondImgPath);
                    startActivity(ImageShowDetailActivity.class, bundlei);
                } else {
                    pictureType = PictureType.TWO_IMG;
                    getPresenter().photoOperation(CreatChargeActivity.this, CreatChargeActivity.this, 2);
                }
                break;
            case R.id.iv_image_three:
                if (isImageThreeVisiable) {
                    //大图预览
                    Bundle bundlei = new Bundle();
                    bundlei.putString("path", threeImgPath);
                    startActivity(ImageShowDetailActivity.class, bundlei);
                } else {
                    pictureType = PictureType.THREE_IMG;
                    getPresenter().photoOperation(CreatChargeActivity.this, CreatChargeActivity.this, 3);
                }
                break;
            // Clearing a slot sets its path to the empty string so that submit skips it, hides its
            // delete icon and shows the add-image icon again.
            case R.id.iv_image_one_delete:
                isImageOneVisiable = false;
                ivImageOneDelete.setVisibility(View.GONE);
                firstImgPath = "";
                Glide.with(CreatChargeActivity.this).load(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case R.id.iv_image_two_delete:
                isImageTwoVisiable = false;
                ivImageTwoDelete.setVisibility(View.GONE);
                secondImgPath = "";
                Glide.with(CreatChargeActivity.this).load(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case R.id.iv_image_three_delete:
                isImageThreeVisiable = false;
                ivImageThreeDelete.setVisibility(View.GONE);
                threeImgPath = "";
                Glide.with(CreatChargeActivity.this).load(R.mipmap.icon_add_image).into(ivImageThree);
                break;
            case R.id.tv_dispose:
                // At least one photo is required; when all three slots are empty the user gets a
                // toast and nothing is sent.
                if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                    new DialogUtil().showToastNormal(CreatChargeActivity.this, "图片不能为空");
                    return;
                }
                // Non-empty paths are collected in slot order. With only slots one and three
                // filled, the list is [first, third], and the uploaded results follow that order.
                List<String> listImages = new ArrayList<>();
                if (!TextUtils.isEmpty(firstImgPath)) {
                    listImages.add(firstImgPath);
                }
                if (!TextUtils.isEmpty(secondImgPath)) {
                    listImages.add(secondImgPath);
                }
                if (!TextUtils.isEmpty(threeImgPath)) {
                    listImages.add(threeImgPath);
                }
                desc=tv_remarks.getText().toString().trim();

                // A station counts as chosen only when its label holds text other than empty or
                // '请选择'. The label is only changed in onActivityResult, together with
                // mSelectstatiebean, whose id is read below.
                if(TextUtils.isEmpty(tv_chargestite.getText().toString())||
                        "请选择".equals(tv_chargestite.getText().toString())){
                    new DialogUtil().showToastNormal(CreatChargeActivity.this, "充电站未选择");
                    return;
                }

                progressDialog = new CustomProgressDialog(CreatChargeActivity.this, "请求中...");
                progressDialog.show();
                ImageUploadUtils imageUploadUtils = new ImageUploadUtils(CreatChargeActivity.this);
                // uploadImage is given the local paths and the arguments 25 and 0, and on success
                // it hands back a list of strings, which are joined into the images parameter.
                imageUploadUtils.uploadImage(listImages, 25, 0, new ImageUploadUtils.OnImageUploadListener() {
                    @Override
                    public void OnSuccess(List<String> list, int i) {
                        StringBuilder strimages = new StringBuilder();
                        // Joins the strings with commas and no trailing comma: ["a"] gives "a",
                        // ["a","b","c"] gives "a,b,c", and an empty list gives an empty string.
                        if (list.size() == 1) {
                            strimages.append(list.get(0));
                        } else {
                            for (int j = 0; j < list.size(); j++) {
                                if (j != list.size() - 1) {
                                    strimages.append(list.get(j) + ",");
                                } else {
                                    strimages.append(list.get(j));
                                }
                            }
                        }
                        KLog.e(TAG, "图片：" + strimages.toString());

                        // If the remark still holds the editor's hint text '请输入,非必填', it is sent
                        // as an empty remark.
                        if ("请输入,非必填".equals(desc)) {
                            desc = "";
                        }
                        //这只用户所在的车组编号
                        String groupid=CacheInfo.getGroupID();
                        // The group id and position are read from CacheInfo at the moment of
                        // submitting, so they are whatever values were cached last.
                        String latitude=CacheInfo.getLatitude();
                        String longtitude=CacheInfo.getLongitude();

                        BaseParamMap baseParamMap=new BaseParamMap();
                        baseParamMap.putStringParam("carId",carid);
                        baseParamMap.putStringParam("groupId",groupid);
                        baseParamMap.putStringParam("images", strimages.toString());
                        baseParamMap.putStringParam("remark", desc);
                        baseParamMap.putStringParam("longitude",longtitude);
                        baseParamMap.putStringParam("latitude",latitude);
                        baseParamMap.putStringParam("method",chargetype);
                        baseParamMap.putStringParam("stationId",mSelectstatiebean.getId());
                        // 22 is the request tag handed to the presenter and passed back as tag in
                        // the callback.
                        getPresenter().createChargeWorkOrder(baseParamMap, 22, new ResultCallback<ChargeOrderEntity>() {
                            @Override
                            public void onSuccess(ChargeOrderEntity flag, int tag) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                // A null entity only closes the progress dialog, leaving the user
                                // on this screen with the form intact.
                                if (flag!=null) {
                                    //创建成功
                                    Intent intent =new Intent(CreatChargeActivity.this, ChargeManagerActivity.class);
                                    // IsMyself is always true here, and finish removes this form
                                    // so that Back from the new screen does not return to it.
                                    intent.putExtra("workOrderId", ""+flag.getWorkOrderId());
                                    intent.putExtra("carId", ""+flag.getCarId());
                                    intent.putExtra("IsMyself",true);//默认自己创建的充电工单
                                    startActivity(intent);
                                    finish();
                                }
                            }

                            // Both failure paths dismiss the dialog and show the returned message
                            // as a toast; the form keeps its data, so submitting again repeats the
                            // whole upload.
                            @Override
                            public void onError(String msg, int tag) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                new DialogUtil().showToastNormal(CreatChargeActivity.this, msg);
                            }
                        });
                    }

                    @Override
                    public void OnError(String s) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(CreatChargeActivity.this, s);
                    }
                });
                break;
            case R.id.chargelocation_layout://充电站位置
                Intent stiteintent=new Intent(this,ChooseChargeStiteActivity.class);
                // Uses request code 1, but onActivityResult recognises the station result by
                // result code 1, not by this request code.
                startActivityForResult(stiteintent,1);
                break;
            case R.id.remarks_layout:
                // The editor receives the current remark text and a title built from the car
                // number; its result comes back under request code 2.
                Intent remarkintent=new Intent(this,EditVoiceActivity.class);
                remarkintent.putExtra("title","充电工单-"+carnum);
                remarkintent.putExtra("remark",tv_remarks.getText().toString());
                startActivityForResult(remarkintent,2);
                break;
            case R.id.toolbar_right_tv://电子钥匙
                // Ignored until the car info has loaded.
                if(carinfo!=null){
                    new CarOperationAlertDialog.Builder(this,workOrderId,carinfo,toolbar,true).create().show();
                }
                break;
        }
    }
    /**
     * The station chosen in the picker; its id becomes the stationId parameter on submit.
     */
    private ChargeStationBean.ListBean mSelectstatiebean;
    /**
     * Branches on resultCode only. Result code 1 with data is read as a station choice, and the
     * label changes only when the station has a name. Any other result that carries data is
     * searched for a "voicestr" extra, which replaces the remark when it is non-empty. A result
     * without data changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==1&&data!=null){
            mSelectstatiebean=(ChargeStationBean.ListBean)data.getSerializableExtra("chargestite");
            if(mSelectstatiebean!=null&&!TextUtils.isEmpty(mSelectstatiebean.getName())){
                tv_chargestite.setText(mSelectstatiebean.getName());
            }
        }else{
            if(data!=null) {
                String voice = data.getStringExtra("voicestr");
                if (!TextUtils.isEmpty(voice)) {
                    tv_remarks.setText(voice);
                }
            }
        }
    }

    /**
     * Asks the presenter for a new image file path. An empty path ends in a toast; otherwise the
     * camera capture is pointed at that file through a file Uri.
     */
    @Override
    public void onTakePhoto(View view, int position) {
        String path = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(path)) {
            new DialogUtil().showToastNormal(CreatChargeActivity.this, "系统资源错误");
            return;
        }
        Uri uri = Uri.fromFile(new File(path));
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(uri);
    }

    /**
     * Picks from the gallery using the same presenter configuration as the camera capture.
     */
    @Override
    public void onGallery(View view, int position) {
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    /**
     * Saves the pending slot and all three paths, so that a photo result arriving after recreation
     * still knows its slot and the filled slots are kept.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("pictureType", pictureType);
        outState.putString("firstImgPath", firstImgPath);
        outState.putString("secondImgPath", secondImgPath);
        outState.putString("threeImgPath", threeImgPath);
    }

    /**
     * Restores the saved fields, then redraws each slot through showKeptImage and takes its return
     * value as that slot's flag, so tap-to-preview and the delete icons follow the restored paths.
     */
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

    /**
     * Fills the slot that pictureType names with the compressed file path. If the image fails to
     * load, only the add-image icon is shown; the path and flag still mark the slot as filled, so
     * it is still uploaded on submit.
     */
    @Override
    public void onTakeSuccess(TResult result) {
        switch (pictureType) {
            case ONE_IMG:
                isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                firstImgPath = result.getImage().getCompressPath();
                Glide.with(CreatChargeActivity.this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case TWO_IMG:
                isImageTwoVisiable = true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                secondImgPath = result.getImage().getCompressPath();
                Glide.with(CreatChargeActivity.this).load(secondImgPath).error(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case THREE_IMG:
                isImageThreeVisiable = true;
                ivImageThreeDelete.setVisibility(View.VISIBLE);
                threeImgPath = result.getImage().getCompressPath();
                Glide.with(CreatChargeActivity.this).load(threeImgPath).error(R.mipmap.icon_add_image).into(ivImageThree);
                break;
        }
    }

    /**
     * Shows the failure message as a toast; pictureType and all slots stay as they were.
     */
    @Override
    public void onTakeFail(TResult result, String msg) {
        new DialogUtil().showToastNormal(CreatChargeActivity.this, msg);
    }

    /**
     * Cancelling leaves every slot unchanged.
     */
    @Override
    public void onTakeCancel() {

    }

    /**
     * Keeps chargetype in step with the checked button; any id other than the two buttons leaves
     * it unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rad_fastcharge:
                chargetype="0";
                break;
            case R.id.rad_slowcharge:
                chargetype="1";
                break;

        }
    }
    /**
     * Loads the car's details by carid with request tag 49 through a separate CarInfoPresenter.
     * Success stores them for the electronic key dialog, while errors are ignored and leave
     * carinfo null.
     */
    public void queryCarInfo() {
        BaseParamMap baseParamMap = new BaseParamMap();
        baseParamMap.putStringParam("id", carid);
        CarInfoPresenter carInfoPresenter = new CarInfoPresenter(this);
        carInfoPresenter.GetCarInfo(baseParamMap.toMap(), 49, new ResultCallback<CarInfoBean>() {
            @Override
            public void onSuccess(CarInfoBean infoBean, int index) {
                carinfo = infoBean;
            }

            @Override
            public void onError(String msg, int index) {

            }
        });
    }
}
