/*
 * Lets the user close a work order by entering a description, typed or dictated, and optionally
 * attaching up to three photos. The photo slots stay packed from the left: onTakeSuccess fills the
 * slot recorded in pictureType, and ReSetIMG shifts later paths down on delete. Dictated text
 * accumulates in curstr and is written into etInput, whose watcher rebuilds curstr from the field.
 * Submitting calls overWorkOrder directly when no photo is set, otherwise after uploading the
 * photos and joining their remote paths; success posts OperateNotifyEvent, opens
 * CarListOverActivity and finishes.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.ImageUploadUtils;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.CarInfoBean;
import com.garteno.drivermanager.bean.event.CarSateNotifyEvent;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.ui.apply.presenter.CarParkManagerPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.JsonParser;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the take-photo result listener set in initView and as the photo-operation listener
 * passed to the presenter, so capture and gallery results come back into this class. The view
 * fields are package-visible because FinishCarParkActivity$$ViewBinder assigns them directly.
 */
public class FinishCarParkActivity extends BasePhotoActivity<CarParkManagerPresenter> implements BasePhotoActivity.OnTakePhotoListener, PhotoOperateDialog.OnPhotoOperaListener {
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
    EditText etInput;
    LinearLayout llVoice;
    TextView tvComplete;
    /**
     * Records which slot the next photo result belongs to; set before the photo operation starts,
     * read in onTakeSuccess, and saved and restored with the instance state because picking a
     * photo can leave this activity.
     */
    private PictureType pictureType;

    enum PictureType {
        ONE_IMG, TWO_IMG, THREE_IMG;
    }

    /**
     * A null or empty path means the slot holds no photo; every check uses TextUtils.isEmpty,
     * which treats both alike, and deletes set the path to "".
     */
    private String firstImgPath;
    private String secondImgPath;
    private String threeImgPath;
    /**
     * While a slot's flag is true, tapping its image opens ImageShowDetailActivity with the stored
     * path instead of picking a new photo.
     */
    private boolean isImageOneVisiable = false;
    private boolean isImageTwoVisiable = false;
    private boolean isImageThreeVisiable = false;
    TextView tv_voiceview;
    private String carNumber;
    private String carId;
    private String workOrderId;
    /**
     * Used only for the operation dialog opened from toolbar_right_tv; when the caller sent no
     * "CarInfo" extra it is null and that tap does nothing. onCarState keeps its state current.
     */
    private CarInfoBean carinfo;

    @Override
    public int getLayoutId() {
        return R.layout.module_activity_finish_car_park;
    }

    /**
     * Created only on the upload path of a submit; each result callback dismisses it only when it
     * exists and is showing, so the path without photos does not create one.
     */
    private CustomProgressDialog progressDialog;

    /**
     * Registers for events, reads the intent extras, sets up the toolbar and the starting slot
     * state, creates the recognizer and attaches the dictation and text listeners. The bound views
     * must already be set, since they are used at once.
     */
    @Override
    public void initView() {
        // EventBus throws when the same subscriber registers twice, so the check covers a repeated
        // initView; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // carId must be a decimal integer string, because both success handlers pass it through
        // Integer.valueOf.
        carNumber = getIntent().getStringExtra("carNumber");
        carId = getIntent().getStringExtra("carId");
        workOrderId = getIntent().getStringExtra("workOrderId");
        carinfo = (CarInfoBean) getIntent().getSerializableExtra("CarInfo");
        toolbar_right_tv.setText("");

        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "完成挪车工单", "完成挪车工单");

        // Routes the base class's photo results to onTakeSuccess, onTakeFail and onTakeCancel
        // here.
        setTakePhotoListener(this);

        // Start state: slot one shows its add image and no slot has a delete button; slots two and
        // three are INVISIBLE, keeping their layout space, and appear only as earlier slots fill.
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);
        ivImageTwo.setVisibility(View.INVISIBLE);
        ivImageThree.setVisibility(View.INVISIBLE);

        // Created before the touch listener can use it; mInitListener reports a failed
        // initialisation with a toast.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // Press and hold to dictate: ACTION_DOWN shows the hint and starts listening, ACTION_UP or
        // ACTION_CANCEL hides it and stops. Returning true for every event keeps the gesture on
        // this view so the matching UP or CANCEL arrives.
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tv_voiceview.setVisibility(View.VISIBLE);
                        setParam();
                        int ret = mIat.startListening(mRecognizerListener);
                        // A non-zero return means the session did not start; the hint stays
                        // visible until the finger is lifted.
                        if (ret != 0) {
                            new DialogUtil().showToastNormal(FinishCarParkActivity.this, "听写失败");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tv_voiceview.setVisibility(View.GONE);
                        mIat.stopListening();
                        break;
                }
                return true;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // curstr is rebuilt from the whole field on each change, so later dictation
                // results are appended after whatever the user typed or edited. When onResult
                // writes curstr into the field, this runs again and yields the same text.
                curstr = new StringBuffer();
                if (!TextUtils.isEmpty(etInput.getText().toString())) {
                    curstr.append(etInput.getText().toString());
                    // Only the background changes; the button stays clickable and the empty check
                    // is repeated in onClick.
                    tvComplete.setBackground(getResources().getDrawable(R.drawable.bg_state_submit_radius_4));
                } else {
                    tvComplete.setBackground(getResources().getDrawable(R.drawable.bg_state_nosubmit_radius_4));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public CarParkManagerPresenter bindPresenter() {
        return new CarParkManagerPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the subscriber added in initView, then cancels any running session and
        // releases the recognizer before the base class tears down.
        EventBus.getDefault().unregister(this);
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An enum is Serializable, so it can be stored directly; the value is null when no slot
        // has been chosen yet.
        outState.putSerializable("pictureType", pictureType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the slot so a photo result delivered after the activity was recreated goes to
        // the slot that was tapped.
        pictureType = (PictureType) savedInstanceState.getSerializable("pictureType");
    }

    /**
     * One handler for every clickable view wired in FinishCarParkActivity$$ViewBinder, chosen by
     * view id.
     */
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                if (carinfo!=null){
                    new CarOperationAlertDialog.Builder(this, workOrderId, carinfo, toolbar,true).create().show();
                }
                break;
            case R.id.iv_image_one:
                // A filled slot opens the viewer; an empty one records the slot and asks the
                // presenter for the photo operation, passing this activity twice and the slot
                // number from 1 to 3.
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
                // Delete buttons go to ReSetIMG with their slot number, which also compacts later
                // slots.
                ReSetIMG(1);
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
                ReSetIMG(2);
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
                ReSetIMG(3);
                break;
            case R.id.tv_complete:
                // The text is trimmed, so a description of only spaces counts as empty and nothing
                // is sent.
                if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    new DialogUtil().showToastNormal(this, "文字不能为空！");
                    return;
                }
                String desc = etInput.getText().toString().trim();
                // With no photo in any slot the order is closed at once without an upload; the
                // request carries the order id, the cached coordinates and the description.
                if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                    BaseParamMap map = new BaseParamMap();
                    map.putStringParam("workOrderId", workOrderId);
                    map.putStringParam("longitude", CacheInfo.getLongitude());
                    map.putStringParam("latitude", CacheInfo.getLatitude());
                    map.putStringParam("reason", desc);
                    // This branch and the upload branch send tag 119 and share the same success
                    // and failure handling.
                    getPresenter().overWorkOrder(map, 119, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String response, int tag) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // The event is posted before the result screen opens, so subscribers
                            // elsewhere can refresh; finishing afterwards keeps back navigation
                            // from returning here.
                            EventBus.getDefault().post(new OperateNotifyEvent());
                            Intent intent = new Intent(FinishCarParkActivity.this, CarListOverActivity.class);
                            intent.putExtra("title", carNumber);
                            intent.putExtra("car_id", Integer.valueOf(carId));
                            intent.putExtra("orderId", workOrderId);
                            intent.putExtra("subtitle", "挪车工单已完成");
                            intent.putExtra("type", "1");
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(String msg, int tag) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            new DialogUtil().showToastNormal(FinishCarParkActivity.this, msg);
                        }
                    });
                    return;
                } else {
                    // list is a field shared across submits, so it is cleared first; paths are
                    // added in slot order and empty slots are skipped, leaving one to three paths.
                    list.clear();
                    if (!TextUtils.isEmpty(firstImgPath)) {
                        list.add(firstImgPath);
                    }
                    if (!TextUtils.isEmpty(secondImgPath)) {
                        list.add(secondImgPath);
                    }
                    if (!TextUtils.isEmpty(threeImgPath)) {
                        list.add(threeImgPath);
                    }
                }
                // Shown before the upload and dismissed by whichever callback ends the chain:
                // upload failure, request failure or request success.
                progressDialog = new CustomProgressDialog(this, "请求中...");
                progressDialog.show();
                ImageUploadUtils imageUploadUtils = new ImageUploadUtils(this);
                imageUploadUtils.uploadImage(list, 35, 0, new ImageUploadUtils.OnImageUploadListener() {
                    @Override
                    public void OnSuccess(List<String> remotepath, int count) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Joins the remote paths with commas and no trailing comma: for a, b and c
                        // the loop appends "a,", "b," and then "c", giving "a,b,c"; a single path
                        // is taken as is.
                        if (remotepath.size() == 1) {
                            stringBuilder.append(remotepath.get(0));
                        } else {
                            for (int i = 0; i < remotepath.size(); i++) {
                                if (i != remotepath.size() - 1) {
                                    stringBuilder.append(remotepath.get(i) + ",");
                                } else {
                                    stringBuilder.append(remotepath.get(i));
                                }
                            }
                        }
                        // Same request as the branch without photos, plus the joined paths under
                        // "images"; desc was read at the click, so later edits to the field do not
                        // change it.
                        BaseParamMap map = new BaseParamMap();
                        map.putStringParam("workOrderId", workOrderId);
                        map.putStringParam("longitude", CacheInfo.getLongitude());
                        map.putStringParam("latitude", CacheInfo.getLatitude());
                        map.putStringParam("reason", desc);
                        map.putStringParam("images", stringBuilder.toString());
                        getPresenter().overWorkOrder(map, 119, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String response, int tag) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                EventBus.getDefault().post(new OperateNotifyEvent());
                                Intent intent = new Intent(FinishCarParkActivity.this, CarListOverActivity.class);
                                intent.putExtra("title", carNumber);
                                intent.putExtra("car_id", Integer.valueOf(carId));
                                intent.putExtra("orderId", workOrderId);
                                intent.putExtra("subtitle", "挪车工单已完成");
                                intent.putExtra("type", "1");
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onError(String msg, int tag) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                new DialogUtil().showToastNormal(FinishCarParkActivity.this, msg);
                            }
                        });
                    }

                    @Override
                    public void OnError(String error) {
                        // After an upload failure no request is sent, and the slots and text stay
                        // as they were.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(FinishCarParkActivity.this, error);

                    }
                });

                break;
            default:
                break;
        }
    }

    // 根据参数index重新设置添加图片Imageview的背景图为默认的图片
    public void ReSetIMG(int index) {

        // Placeholder for an emptied slot; the Glide error fallback below uses the same image.
        int failImageId = R.mipmap.icon_add_image;

        // Slot 1 handling depends on how many left-packed slots are filled. With A, B and C, first
        // becomes B, second becomes C and slot three shows the add image. With A and B, B moves to
        // slot one and slot two becomes the add slot. With only A, slot one is reset and the
        // others hidden. Any other combination changes nothing.
        if (index == 1) {
            if (!TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                // 一张图片的情况
                isImageOneVisiable = false;
                ivImageOneDelete.setVisibility(View.GONE);
                firstImgPath = "";
                Glide.with(this).load(failImageId).into(ivImageOne);
                // 相当于第二张和第三张图片被删除
                ivImageTwo.setVisibility(View.INVISIBLE);
                ivImageThree.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(firstImgPath) && !TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                // 两张图片的情况，即存在image1和image2的情况
                isImageTwoVisiable = false;
                // Two-photo case: slot two is cleared and the remaining photo is redrawn in slot
                // one, which keeps its delete button.
                ivImageTwoDelete.setVisibility(View.GONE);
                firstImgPath = secondImgPath;
                secondImgPath = "";
                Glide.with(this).load(failImageId).into(ivImageTwo);
                isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                ivImageTwo.setVisibility(View.VISIBLE);
                ivImageThree.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(firstImgPath) && !TextUtils.isEmpty(secondImgPath) && !TextUtils.isEmpty(threeImgPath)) {
                // 三张图片的情况，即存在image1和image2和image3的情况
                isImageThreeVisiable = false;
                // Three-photo case: each later path moves down one slot, both remaining photos are
                // redrawn, and slot three becomes the add slot.
                ivImageThreeDelete.setVisibility(View.GONE);
                firstImgPath = secondImgPath;
                secondImgPath = threeImgPath;
                threeImgPath = "";
                isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                Glide.with(this).load(failImageId).into(ivImageThree);
                isImageTwoVisiable = true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                Glide.with(this).load(secondImgPath).error(R.mipmap.icon_add_image).into(ivImageTwo);
                ivImageThree.setVisibility(View.VISIBLE);
            }
        } else if (index == 2) {
            // With A and B filled, slot two is cleared and slot three hidden; with A, B and C, C
            // moves into slot two and slot three becomes the add slot. No other layout is handled.
            if (!TextUtils.isEmpty(firstImgPath) && !TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                // 两张图片的情况,两张图片的删除
                isImageTwoVisiable = false;
                ivImageTwoDelete.setVisibility(View.GONE);
                secondImgPath = "";
                Glide.with(this).load(failImageId).into(ivImageTwo);
                // 两张图片的删除，代表第三个图片被删除
                ivImageTwo.setVisibility(View.VISIBLE);
                ivImageThree.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(firstImgPath) && !TextUtils.isEmpty(secondImgPath) && !TextUtils.isEmpty(threeImgPath)) {
                // 三张图片的情况，即存在image1和image2和image3的情况
                // 删除第二张
                isImageThreeVisiable = false;
                ivImageThreeDelete.setVisibility(View.GONE);
                secondImgPath = threeImgPath;
                threeImgPath = "";
                isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                Glide.with(this).load(failImageId).into(ivImageThree);
                isImageTwoVisiable = true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                Glide.with(this).load(secondImgPath).error(R.mipmap.icon_add_image).into(ivImageTwo);
                ivImageTwo.setVisibility(View.VISIBLE);
                ivImageThree.setVisibility(View.VISIBLE);
            }
        } else if (index == 3) {
            // 第三张图片的删除
            isImageThreeVisiable = false;
            // Slot three is the last, so deleting it only clears that path and restores the add
            // image; nothing shifts.
            ivImageThreeDelete.setVisibility(View.GONE);
            threeImgPath = "";
            Glide.with(this).load(failImageId).into(ivImageThree);
            ivImageThree.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // Filling slot one reveals slot two as the next add slot and hides slot three; filling
        // slot two reveals slot three; slot three reveals nothing more, which caps the photos at
        // three.
        switch (pictureType) {
            case ONE_IMG:
                isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                ivImageTwo.setVisibility(View.VISIBLE);
                ivImageThree.setVisibility(View.INVISIBLE);
                // Keeps the compressed image's local path from the TakePhoto result; that path is
                // what a later submit uploads.
                firstImgPath = result.getImage().getCompressPath();
                // If the file cannot be loaded, Glide shows the add image while the path stays
                // set.
                Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                break;

            case TWO_IMG:
                isImageTwoVisiable = true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                ivImageThree.setVisibility(View.VISIBLE);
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
        // The message from TakePhoto is shown as is and the slot is left unchanged.
        new DialogUtil().showToastNormal(this, msg);
    }

    @Override
    public void onTakeCancel() {

    }

    @Override
    public void onTakePhoto(View view, int type) {
        // The presenter creates the camera's target file; an empty path means it could not, and a
        // toast replaces the capture.
        String path = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(path)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
        } else {
            // The capture is written to this file; configTakePhoto prepares the TakePhoto instance
            // before both capture and gallery pick.
            Uri uri = Uri.fromFile(new File(path));
            TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
            takePhoto.onPickFromCapture(uri);
        }
    }

    @Override
    public void onGallery(View view, int tag) {
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    //语音识别
    private SpeechRecognizer mIat;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    // 翻译结果
    private boolean mTranslateEnable = false;
    // 用于累加之前识别的结果
    private StringBuffer curstr = new StringBuffer();

    // 初始化监听。
    private InitListener mInitListener = new InitListener() {
        // A non-zero code means the recognizer did not initialise; the user is told by toast, and
        // later startListening calls report their own failure.
        @Override
        public void onInit(int code) {
            if (code != 0) {
                new DialogUtil().showToastNormal(FinishCarParkActivity.this, "语音识别初始化失败");
            }
        }
    };

    /**
     * Reused by each submit with photos; holds the local paths handed to the upload.
     */
    List<String> list = new ArrayList<>();
    // 听写监听器
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onError(SpeechError error) {
            // In translate mode one particular error code gets an extra hint after the
            // description; all other errors show the description alone.
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                new DialogUtil().showToastNormal(FinishCarParkActivity.this, error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                new DialogUtil().showToastNormal(FinishCarParkActivity.this, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Results can arrive several times per session; each parsed piece is appended to
            // curstr, the whole buffer replaces the field text and the cursor goes to the end. The
            // watcher then rebuilds curstr from the field, so typed and dictated text share one
            // buffer.
            if (mTranslateEnable) {
                printTransResult(results);
            } else {
                printResult(results);
                etInput.setText(curstr.toString());
                etInput.setSelection(etInput.length());
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    //参数设置
    public void setParam() {
        // Dictation settings applied before every session from the touch listener.
        mIat.setParameter("domain", "iat");
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");
    }

    private void printResult(RecognizerResult results) {
        // Despite its name it prints nothing: the parsed text is appended to curstr, and onResult
        // writes it to the field.
        String text = JsonParser.parseIatResult(results.getResultString());

        curstr.append(text);
    }

    private void printTransResult(RecognizerResult results) {
        // Reads the target text from "dst" and the source from "src"; both must be present,
        // otherwise the field is left alone and a toast is shown.
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            new DialogUtil().showToastNormal(this, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            etInput.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    /**
     * Delivered on the main thread, like the click handler that reads carinfo. The event's class
     * name carries the new state as a number string, which Integer.valueOf parses and which throws
     * if not numeric; an empty value leaves the state unchanged. carinfo is passed to the dialog
     * each time toolbar_right_tv opens it, so the next dialog sees the updated state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        if (event != null && carinfo != null) {
            if (!TextUtils.isEmpty(event.getClassName())) {
                carinfo.state=Integer.valueOf(event.getClassName());
            }
        }
    }
}
