/*
 * Screen for closing a rescue work order: the user writes a remark, by typing or by holding a
 * voice button for speech dictation, optionally attaches up to three photos from the camera or
 * gallery, and submits. Photo slots fill from the left; pictureType records which slot the pending
 * pick belongs to, onTakeSuccess stores the compressed path, and ReSetIMG shifts later paths down
 * on delete so filled slots stay contiguous. With no photos, submit sends the remark and cached
 * location straight to the presenter's overWorkOrder; otherwise the photos are uploaded first and
 * the returned strings become the images parameter. On success it posts an OperateNotifyEvent,
 * opens CarListOverActivity and finishes.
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
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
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
import com.garteno.drivermanager.ui.apply.presenter.HelpManagerPresenter;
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
 * 完成救援工单
 */

public class FinishHelpWorkOrderActivity extends BasePhotoActivity<HelpManagerPresenter> implements BasePhotoActivity.OnTakePhotoListener, PhotoOperateDialog.OnPhotoOperaListener {
    /**
     * These views are set by the generated view binder by resource id; they are null before bind
     * and after unbind.
     */
    AppBarLayout app_bar;//appbar 滑动

    CollapsingToolbarLayout collapsing_toolbar_layout;

    Toolbar toolbar; //标题栏

    AppCompatImageButton toolbar_return_iv;//标题栏内 返回键

    TextView tv_subtitle;//标题栏内 子标题

    TextView toolbar_right_tv;//标题栏内 右侧按钮

    /**
     * The three photo slots and their delete badges; an empty slot shows the add icon, and at
     * start only slot one is visible.
     */
    ImageView ivImageOne;
    ImageView ivImageOneDelete;
    ImageView ivImageTwo;
    ImageView ivImageTwoDelete;
    ImageView ivImageThree;
    ImageView ivImageThreeDelete;
    /**
     * The text watcher on this box copies its whole content into curstr, so dictated text is
     * appended after whatever was typed.
     */
    EditText etInput;
    /**
     * This is a press-and-hold target that gets its touch listener in initView rather than a click
     * binding.
     */
    LinearLayout llVoice;
    TextView tvComplete;

    /**
     * This view is shown only while the voice button is held down.
     */
    TextView tv_voiceview;
    /**
     * Set in onClick just before the photo dialog opens and read in onTakeSuccess; it is kept in
     * the saved instance state so a result that returns after the activity is recreated still
     * fills the chosen slot.
     */
    private PictureType pictureType; //当前添加的图片类型
    /**
     * An empty or null path means an empty slot, and the paths stay packed from the first one,
     * because slot two is revealed only after slot one is filled and ReSetIMG moves later paths
     * down.
     */
    private String firstImgPath; //第一张截图
    private String secondImgPath;//第二张截图
    private String threeImgPath;//第三张截图

    private String carNumber,carId,workOrderId; //车牌号、车ID 、工单ID
    /**
     * When a slot's flag is true, tapping it opens the full-size viewer instead of the picker.
     */
    private boolean isImageOneVisiable = false, isImageTwoVisiable = false,isImageThreeVisiable = false;//是否可见
    private CarInfoBean carinfo;
    /**
     * 科大讯飞 配置属性
     */
    private com.iflytek.cloud.SpeechRecognizer mIat;// 语音听写对象
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();// 用HashMap存储听写结果
    /**
     * While this is false, onResult appends plain dictation text instead of writing a translation
     * into the box.
     */
    private boolean mTranslateEnable = false;	// 翻译语音识别标志
    /**
     * This dialog is created only on the upload path, so every callback checks for null and
     * isShowing before dismissing it.
     */
    private CustomProgressDialog progressDialog;//加载动画

    @Override
    public int getLayoutId() {
        return R.layout.module_activity_finish_help_work_order;
    }

    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // carId must be a decimal string, because the success callbacks convert it with
        // Integer.valueOf.
        carNumber = getIntent().getStringExtra("carNumber");
        carId     = getIntent().getStringExtra("carId");
        workOrderId     = getIntent().getStringExtra("workOrderId");
        // CarInfo may be missing, in which case the toolbar's right button does nothing.
        carinfo=(CarInfoBean)getIntent().getSerializableExtra("CarInfo");
        toolbar_right_tv.setText("");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "完成订单救援工单", "完成订单救援工单");
        setTakePhotoListener(this);
        // Slots two and three are INVISIBLE rather than GONE, so they keep their place in the
        // layout and slot one does not move when they appear.
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);
        ivImageTwo.setVisibility(View.INVISIBLE);
        ivImageThree.setVisibility(View.INVISIBLE);

        // mInitListener already exists at this point because instance field initializers run at
        // construction, before initView; an initialization failure is reported later as a toast.
        mIat = com.iflytek.cloud.SpeechRecognizer.createRecognizer(this,mInitListener);//初始化讯飞SDK语音识别功能
        // Listening lasts as long as the finger is down: ACTION_DOWN starts a session and
        // ACTION_UP or ACTION_CANCEL stops it.
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch(motionEvent.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                        tv_voiceview.setVisibility(View.VISIBLE);
                        // Parameters are set again before every session, so each press uses the
                        // same dictation settings.
                        setParam(); // 设置参数
                        int ret = mIat.startListening(mRecognizerListener);
                        // A nonzero return code means the session did not start, so the user only
                        // gets a toast and nothing is listening.
                        if (ret != ErrorCode.SUCCESS) {
                            new DialogUtil().showToastNormal(FinishHelpWorkOrderActivity.this,"听写失败");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // CANCEL is handled like UP so that a gesture taken over by a parent view
                    // still ends the session and hides the indicator.
                    case MotionEvent.ACTION_CANCEL:
                        tv_voiceview.setVisibility(View.GONE);
                        mIat.stopListening();
                        break;
                    default:
                        break;
                }
                // Returning true for ACTION_DOWN is what makes the later UP and CANCEL events
                // reach this listener.
                return true;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // curstr is rebuilt from the full box text on every edit, so it always mirrors the
                // box. For example, with "abc" typed and "de" dictated, onResult makes it "abcde",
                // and the setText that follows passes through here again and leaves it "abcde".
                curstr = new StringBuffer();
                if(!TextUtils.isEmpty(etInput.getText().toString())){
                    curstr.append( etInput.getText().toString());
                    // Only the button's background changes here; tvComplete stays clickable, and
                    // the empty-text check is done in onClick.
                    tvComplete.setBackground(getResources().getDrawable(R.drawable.bg_state_submit_radius_4));
                }else{
                    tvComplete.setBackground(getResources().getDrawable(R.drawable.bg_state_nosubmit_radius_4));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {
    }

    @Override
    public HelpManagerPresenter bindPresenter() {
        return new HelpManagerPresenter(this);
    }

    /**
     * Receives every click bound by the view binder and dispatches on the view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image_one:                                         /*切图第一张*/
                // A filled slot opens the image viewer with its path, while an empty slot records
                // itself in pictureType and asks the presenter for the camera-or-gallery choice.
                if (isImageOneVisiable) {                                   /*开启查看大图*/
                    Bundle bundle = new Bundle();
                    bundle.putString("path", firstImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                    break;
                }
                pictureType = PictureType.ONE_IMG;                          /*添加第一张图片*/
                // This activity is passed as both context and listener, so the user's choice comes
                // back through onTakePhoto or onGallery.
                getPresenter().photoOperation(this,this,1);
                break;
            case R.id.iv_image_two:                                         /*切图第二张*/
                if (isImageTwoVisiable) {                                   /*开启查看大图*/
                    Bundle bundle = new Bundle();
                    bundle.putString("path", secondImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                    break;
                }
                pictureType = PictureType.TWO_IMG;          /*添加第二张图片*/
                getPresenter().photoOperation(this,this,2);
                break;
            case R.id.iv_image_three:                                           /*切图第三张*/
                if (isImageThreeVisiable) {                                     /*开启查看大图*/
                    Bundle bundle = new Bundle();
                    bundle.putString("path", threeImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                    break;
                }
                pictureType = PictureType.THREE_IMG;                            /*添加第三张图片*/
                getPresenter().photoOperation(this,this,3);
                break;
            case R.id.iv_image_one_delete:                                      /*删除第一张图片*/
                ReSetIMG(1);
                break;
            case R.id.iv_image_two_delete:                                      /*删除第二张图片*/
                ReSetIMG(2);
                break;
            case R.id.iv_image_three_delete:                                    /*删除第三张图片*/
                ReSetIMG(3);
                break;
            // The car operation dialog opens only when car info came with the intent.
            case com.garteno.drivermanager.R.id.toolbar_right_tv:
                if (carinfo != null) {
                    new CarOperationAlertDialog.Builder(this,workOrderId, carinfo, toolbar,true,"订单救援").create().show();
                }
                break;

            case R.id.tv_complete:    //点击完成提交操作
                // The check uses trimmed text, so a remark of only spaces is rejected and the
                // trimmed text is what gets sent.
                if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    new DialogUtil().showToastNormal(this,"文字不能为空！");
                    break;
                }
                final String desc = etInput.getText().toString().trim();

                ImageUploadUtils uploadUtils;
                // With all three slots empty the order is completed directly, without an upload
                // and without showing the progress dialog.
                if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath)&&TextUtils.isEmpty(threeImgPath)) {
                    //没有图片，直接提交
                    BaseParamMap map = new BaseParamMap();
                    map.putStringParam("workOrderId",workOrderId);
                    map.putStringParam("longitude",CacheInfo.getLongitude());
                    map.putStringParam("latitude",CacheInfo.getLatitude());
                    map.putStringParam("remark",desc);
                    // Both submission paths use the same request code, 115, and the same success
                    // handling.
                    getPresenter().overWorkOrder(map, 115, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result, int method) {
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Other screens are told through EventBus that an operation finished
                            // before this screen navigates away and finishes.
                            EventBus.getDefault().post(new OperateNotifyEvent());
                            Intent intent = new Intent(FinishHelpWorkOrderActivity.this,CarListOverActivity.class);
                            intent.putExtra("title",carNumber);
                            intent.putExtra("car_id",Integer.valueOf(carId));
                            intent.putExtra("orderId",workOrderId);
                            intent.putExtra("subtitle","订单救援工单已完成");
                            intent.putExtra("type","1");
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onError(String error, int method) {
                            if (null != progressDialog && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            new DialogUtil().showToastNormal(FinishHelpWorkOrderActivity.this,error);
                        }
                    });
                    break;
                } else {
                    // list is a field reused across attempts, so it is cleared first; otherwise a
                    // retry after a failed upload would send every path twice.
                    list.clear();
                    if (!TextUtils.isEmpty(firstImgPath))
                        list.add(firstImgPath);
                    if (!TextUtils.isEmpty(secondImgPath))
                        list.add(secondImgPath);
                    if (!TextUtils.isEmpty(threeImgPath))
                        list.add(threeImgPath);
                }

                //上传图片后提交
                progressDialog = new CustomProgressDialog(FinishHelpWorkOrderActivity.this,"请求中...");
                progressDialog.show();
                uploadUtils = new ImageUploadUtils(FinishHelpWorkOrderActivity.this);
                uploadUtils.uploadImage(list, 36, 0, new ImageUploadUtils.OnImageUploadListener() {
                    @Override
                    public void OnSuccess(List<String> s, int type) {
                        // The returned strings are joined with commas, for example ["a","b","c"]
                        // gives "a,b,c" and ["a"] gives "a"; an empty result list gives an empty
                        // string.
                        StringBuilder builder = new StringBuilder();
                        if (s.size() == 1) {
                            builder.append(s.get(0));
                        } else {
                            for (int i = 0; i < s.size(); i++) {
                                if (i != s.size() - 1) {
                                    builder.append(s.get(i)+",");
                                } else {
                                    builder.append(s.get(i));
                                }
                            }
                        }
                        //完成救援工单
                        BaseParamMap map = new BaseParamMap();
                        map.putStringParam("workOrderId",workOrderId);
                        map.putStringParam("longitude",CacheInfo.getLongitude());
                        map.putStringParam("latitude",CacheInfo.getLatitude());
                        map.putStringParam("remark",desc);
                        map.putStringParam("images",builder.toString());
                        getPresenter().overWorkOrder(map, 115, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String result, int method) {
                                if (null != progressDialog && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                EventBus.getDefault().post(new OperateNotifyEvent());
                                Intent intent = new Intent(FinishHelpWorkOrderActivity.this,CarListOverActivity.class);
                                intent.putExtra("title",carNumber);
                                intent.putExtra("car_id",Integer.valueOf(carId));
                                intent.putExtra("orderId",workOrderId);
                                intent.putExtra("subtitle","订单救援工单已完成");
                                intent.putExtra("type","1");
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onError(String error, int method) {
                                if (null != progressDialog && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                new DialogUtil().showToastNormal(FinishHelpWorkOrderActivity.this,error);
                            }
                        });


                    }

                    @Override
                    public void OnError(String error) {
                        if (null != progressDialog && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(FinishHelpWorkOrderActivity.this,error);
                    }
                });
                break;
        }
    }
    /**
     * Deletes the photo in slot num and keeps the remaining paths packed. With three photos A, B,
     * C, deleting slot 1 leaves B, C, and an empty slot 3 showing the add icon. With only A,
     * deleting slot 1 empties it and hides slots two and three again. Combinations that match no
     * branch change nothing.
     */
    public void ReSetIMG(int num) {
        int resId = R.mipmap.icon_add_image;
        if (num == 1) {                                                             /*如果点击删除第一张有图片*/
            if (!TextUtils.isEmpty(firstImgPath)&& TextUtils.isEmpty(secondImgPath)&&TextUtils.isEmpty(threeImgPath)) {
                isImageOneVisiable = false;
                ivImageOneDelete.setVisibility(View.GONE);
                firstImgPath = "";
                // Loading the add icon puts the slot back to its empty look.
                Glide.with(this).load(resId).into(ivImageOne);
                ivImageTwo.setVisibility(View.INVISIBLE);
                ivImageThree.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(firstImgPath)
                        && !TextUtils.isEmpty(secondImgPath)
                        && TextUtils.isEmpty(threeImgPath)) {                       /*如果点击删除第一张有图片,第三张为空*/
                isImageTwoVisiable = false;
                ivImageTwoDelete.setVisibility(View.GONE);
                // Slot two's photo moves into slot one, and slot two becomes the add target.
                firstImgPath = secondImgPath;
                secondImgPath = "";
                Glide.with(this).load(resId).into(ivImageTwo);
                isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                ivImageTwo.setVisibility(View.VISIBLE);
                ivImageThree.setVisibility(View.INVISIBLE);
            } else if (!TextUtils.isEmpty(firstImgPath)
                        && !TextUtils.isEmpty(secondImgPath)
                        && !TextUtils.isEmpty(threeImgPath)) {                      /*如果点击删除第一张有图片,三张都有图片*/
                isImageThreeVisiable=false;
                ivImageThreeDelete.setVisibility(View.GONE);
                firstImgPath = secondImgPath;
                secondImgPath = threeImgPath;                     /*第三张图像变第二张*/
                threeImgPath="";
                isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                // After the shift, slot three shows the add icon but stays visible so it can be
                // filled again.
                Glide.with(this).load(resId).into(ivImageThree);
                isImageTwoVisiable = true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                Glide.with(this).load(secondImgPath).error(R.mipmap.icon_add_image).into(ivImageTwo);
                ivImageThree.setVisibility(View.VISIBLE);

            }
        }
        else
        if (num == 2) {                                                             /*如果点击删除第二张有图片*/
            if(!TextUtils.isEmpty(firstImgPath)
                    && !TextUtils.isEmpty(secondImgPath)
                    && TextUtils.isEmpty(threeImgPath)) {                           /*如果点击删除第二张有图片,第三张为空*/
                isImageTwoVisiable = false;
                ivImageTwoDelete.setVisibility(View.GONE);
                secondImgPath = "";
                Glide.with(this).load(resId).into(ivImageTwo);
                ivImageTwo.setVisibility(View.VISIBLE);
                ivImageThree.setVisibility(View.INVISIBLE);
            } else
            if (!TextUtils.isEmpty(firstImgPath)
                    && !TextUtils.isEmpty(secondImgPath)
                    && !TextUtils.isEmpty(threeImgPath)) {                      /*如果点击删除第二张有图片,三张都有图片*/
                isImageThreeVisiable=false;
                ivImageThreeDelete.setVisibility(View.GONE);
                secondImgPath = threeImgPath;                     /*第三张图像变第二张*/
                threeImgPath="";
                isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                Glide.with(this).load(resId).into(ivImageThree);
                isImageTwoVisiable = true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                Glide.with(this).load(secondImgPath).error(R.mipmap.icon_add_image).into(ivImageTwo);
                ivImageTwo.setVisibility(View.VISIBLE);
                ivImageThree.setVisibility(View.VISIBLE);
            }
        }
        else if (num == 3) {     /*如果点击删除第三张有图片*/
            // Slot three can only be filled when slots one and two are, so clearing it needs no
            // shifting.
            isImageThreeVisiable=false;
            ivImageThreeDelete.setVisibility(View.GONE);
            threeImgPath="";
            Glide.with(this).load(resId).into(ivImageThree);
            ivImageThree.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("pictureType", pictureType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // pictureType can still be null here if no slot was chosen before the state was saved.
        pictureType = (PictureType) savedInstanceState.getSerializable("pictureType");
    }
    @Override
    public void onTakeSuccess(TResult result) {
        // The compressed image path is stored in the slot recorded in pictureType, and the next
        // slot is revealed as the add target.
        switch (pictureType) {
            case ONE_IMG:
                isImageOneVisiable=true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                ivImageTwo.setVisibility(View.VISIBLE);
                // ONE_IMG only occurs while slot one is empty, which means the later slots are
                // empty too, so slot three stays hidden until slot two is filled.
                ivImageThree.setVisibility(View.INVISIBLE);
                firstImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case TWO_IMG: /*显示图片*/
                isImageTwoVisiable = true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                ivImageThree.setVisibility(View.VISIBLE);
                secondImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(secondImgPath).error(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case THREE_IMG:
                isImageThreeVisiable=true;
                ivImageThreeDelete.setVisibility(View.VISIBLE);
                threeImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(threeImgPath).error(R.mipmap.icon_add_image).into(ivImageThree);
                break;
        }
    }
    @Override
    public void onTakeFail(TResult result, String msg) {
        new DialogUtil().showToastNormal(this,msg);
    }

    @Override
    public void onTakeCancel() {

    }

    @Override
    public void onTakePhoto(View v, int flag) {
        // The presenter creates the target file for the camera; an empty path stops here with a
        // toast before the camera is opened.
        String path = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(path)) {
            new DialogUtil().showToastNormal(this,"系统资源错误");
            return;
        }
        // The camera writes its picture to this file Uri, and the result comes back through
        // onTakeSuccess.
        Uri imgUri = Uri.fromFile(new File(path));
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(imgUri);
    }

    @Override
    public void onGallery(View v, int flag) {
        // Both the camera and the gallery pick go through the presenter's configTakePhoto, so both
        // results arrive in onTakeSuccess with the same settings.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                new DialogUtil().showToastNormal(FinishHelpWorkOrderActivity.this,"语音识别初始化失败");
            }
        }
    };

    /**
     * This list holds the local photo paths for the current upload, refilled in slot order on each
     * submit.
     */
    List<String> list= new ArrayList<>();
    /**
     * 讯飞语音识别结果返回监听
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {

        }
        @Override
        public void onError(SpeechError error) {
            // The SDK's plain error description is shown; in translation mode one specific error
            // code gets an extra hint about enabling translation.
            if(mTranslateEnable && error.getErrorCode() == 14002) {
                new DialogUtil().showToastNormal(FinishHelpWorkOrderActivity.this,error.getPlainDescription(true)+"\n请确认是否已开通翻译功能");
            } else {
                new DialogUtil().showToastNormal(FinishHelpWorkOrderActivity.this,error.getPlainDescription(true));
            }
        }
        @Override
        public void onEndOfSpeech() {
        }
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // isLast is not read, so each partial result is appended and written to the box as
            // soon as it arrives.
            if (mTranslateEnable) {
                printTransResult( results );
            } else  {
                printResult(results);
                etInput.setText(curstr.toString());
                // The cursor moves to the end so that further typing continues after the dictated
                // text.
                etInput.setSelection(etInput.length());
            }
        }
        @Override
        public void onVolumeChanged(int volume,byte[] data) {
        }
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };
    /**
     * This buffer is shared by the text watcher, which resets it to the box content, and by
     * printResult, which appends recognized text to it.
     */
    private StringBuffer curstr= new StringBuffer();

    /*
     * 参数设置
     */
    public void setParam(){
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
    }

    private void printResult(RecognizerResult results) {
        // JsonParser extracts the plain text of this chunk from the recognizer's result JSON.
        String text = JsonParser.parseIatResult(results.getResultString());
        curstr.append( text);
    }

    private void printTransResult (RecognizerResult results) {
        // The translated text and the source text are read from the same result; if either is
        // empty only a toast is shown, otherwise both replace the box content instead of being
        // appended.
        String trans  = JsonParser.parseTransResult(results.getResultString(),"dst");
        String oris = JsonParser.parseTransResult(results.getResultString(),"src");

        if( TextUtils.isEmpty(trans)||TextUtils.isEmpty(oris) ){
            new DialogUtil().showToastNormal(FinishHelpWorkOrderActivity.this,"解析结果失败，请确认是否已开通翻译功能。");
        }else{
            etInput.setText( "原始语言:\n"+oris+"\n目标语言:\n"+trans );
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {//车辆状态通知广播
        if (null != event) {
            if (!TextUtils.isEmpty(event.getClassName()) && null != carinfo) {
                carinfo.state = Integer.parseInt(event.getClassName())  ;//设置项目状态信息
            }
        }
    }
    /**
     * These values name the slot that the next camera or gallery result fills; the enum is
     * Serializable, so it can be kept in the saved instance state.
     */
    enum PictureType {
        ONE_IMG,
        TWO_IMG,
        THREE_IMG,
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops state events from reaching a destroyed screen, and cancelling
        // before destroying ends any session still running.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }
}
