/*
 * Lets a driver complete a car damage work order. The driver fills up to three photo slots, enters
 * the compensation and actual amounts, and types or dictates a description. Tapping an empty slot
 * records it in pictureType and opens a capture or gallery pick; onTakeSuccess puts the compressed
 * image path into that slot. Tapping complete first checks for at least one image and a
 * compensation amount. It then uploads the images, submits the order through the presenter, posts
 * OperateNotifyEvent and closes. Dictation runs only while llVoice is held down, and its partial
 * results accumulate in mIatResults.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.garteno.common.commonwidget.CustomProgressDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.ImageUploadUtils;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BasePhotoActivity;
import com.garteno.drivermanager.bean.event.OperateNotifyEvent;
import com.garteno.drivermanager.ui.apply.presenter.CarDamagePresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.JsonParser;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Capture and pick results come back through onTakeSuccess, onTakeFail and onTakeCancel, once
 * initView has registered this activity with setTakePhotoListener(this).
 */
public class FinishCarDamageActivity extends BasePhotoActivity<CarDamagePresenter> implements BasePhotoActivity.OnTakePhotoListener, PhotoOperateDialog.OnPhotoOperaListener {
    /**
     * These view fields are filled by the ViewBinder in the same package, so they must not become
     * private.
     */
    TextView ivTitle;
    TextView ivRightMenu;
    ImageView ivGoback;
    EditText etCompensationMoney;
    EditText etRealMoney;
    ImageView ivImageOne;
    ImageView ivImageOneDelete;
    ImageView ivImageTwo;
    ImageView ivImageTwoDelete;
    ImageView ivImageThree;
    ImageView ivImageThreeDelete;
    EditText etInput;
    LinearLayout llVoice;
    TextView tvComplete;
    TextView tv_voiceview;

    private CustomProgressDialog progressDialog;

    /**
     * Holds the slot chosen by the last tap on an empty image. onTakeSuccess reads it to decide
     * which slot the returned image fills, so it must be set before the picker opens.
     */
    private PictureType pictureType;
    /**
     * A slot's flag is true while that slot shows a picked image. Tapping the slot then opens a
     * preview instead of the picker.
     */
    private boolean isImageOneVisiable = false, isImageTwoVisiable = false, isImageThreeVisiable = false;
    /**
     * A path is null before any pick and "" after a delete. TextUtils.isEmpty treats both as an
     * empty slot.
     */
    private String firstImgPath, secondImgPath, threeImgPath;
    private String workOrderId;


    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_finish_cardamage;
    }

    @Override
    public void initView() {
        workOrderId = getIntent().getStringExtra("workOrderId");
        String carNumber = getIntent().getStringExtra("carNumber");

        ivTitle.setText("车损工单-" + carNumber);
        ivGoback.setVisibility(View.VISIBLE);
        setTakePhotoListener(this);

        // Delete buttons stay hidden until their slot receives an image.
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);

        //使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(FinishCarDamageActivity.this, mInitListener);
        // Hold-to-talk: pressing starts listening and releasing stops it.
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // Clearing mIatResults on each press means a new dictation replaces the
                        // earlier segments instead of appending to them. The parameters are set
                        // before startListening so they apply to this session.
                        tv_voiceview.setVisibility(View.VISIBLE);
                        // 设置参数
                        mIatResults.clear();
                        setParam();
                        // 开始听写
                        int ret = mIat.startListening(mRecognizerListener);
                        // A failed start only shows a toast; tv_voiceview stays visible until the
                        // finger lifts.
                        if (ret != ErrorCode.SUCCESS) {
                            new DialogUtil().showToastNormal(FinishCarDamageActivity.this, "听写失败");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // CANCEL is handled like UP, so an interrupted gesture also stops recording.
                    // Results can still arrive through onResult after stopListening.
                    case MotionEvent.ACTION_CANCEL:
                        tv_voiceview.setVisibility(View.GONE);
                        // 停止录音
                        mIat.stopListening();
                        break;
                    default:
                        break;
                }
                // Returning true on ACTION_DOWN is what makes Android deliver the later UP or
                // CANCEL events to this listener.
                return true;
            }
        });
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public CarDamagePresenter bindPresenter() {
        return new CarDamagePresenter(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.iv_image_one:
                // A filled slot opens a preview of its local path; an empty slot opens the photo
                // choice.
                if (isImageOneVisiable) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", firstImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    // pictureType is set before the presenter call so that the later onTakeSuccess
                    // fills slot one.
                    pictureType = PictureType.ONE_IMG;
                    getPresenter().photoOperation(this, this, 1);
                }
                break;
            case R.id.iv_image_one_delete:
                // Deleting resets the flag, hides the delete button, empties the path and shows
                // the add-image placeholder again.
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
            case R.id.iv_image_two_delete:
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
            case R.id.iv_image_three_delete:
                isImageThreeVisiable = false;
                ivImageThreeDelete.setVisibility(View.GONE);
                threeImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageThree);
                break;
            case R.id.tv_complete:
                //图片为必须项且至少要有一张

                if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                    new DialogUtil().showToastNormal(this, "图片不能为空");
                    return;
                }

                // Paths go into the list in slot order and empty slots are skipped. For example,
                // with slots one and three filled the list is [firstImgPath, threeImgPath].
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

                // The description is trimmed and may be empty; it is not validated.
                String disputeDescribe = etInput.getText().toString().trim();

                // Only the compensation amount is required. Neither amount is trimmed or parsed,
                // and realMoney may be empty.
                String compensationMoney = etCompensationMoney.getText().toString();
                if (TextUtils.isEmpty(compensationMoney)) {
                    new DialogUtil().showToastNormal(this, "应赔偿金额不能为空");
                    return;
                }

                String realMoney = etRealMoney.getText().toString();
                //上传图片
                progressDialog = new CustomProgressDialog(this, "请求中...");
                // The dialog stays up across both stages: the image upload and then the order
                // submission. Each success or error path below dismisses it.
                progressDialog.show();
                ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                uploadUtils.uploadImage(list, 31, 0, new ImageUploadUtils.OnImageUploadListener() {
                    @Override
                    public void OnSuccess(List<String> remotePathList, int remotePathListType) {
                        StringBuilder stringBuilder = new StringBuilder();
                        if (remotePathList.size() == 1) {
                            stringBuilder.append(remotePathList.get(0));
                        } else {
                            for (int i = 0; i < remotePathList.size(); i++) {
                                if (i != remotePathList.size() - 1) {
                                    stringBuilder.append(remotePathList.get(i) + ",");
                                } else {
                                    stringBuilder.append(remotePathList.get(i));
                                }
                            }
                        }
                        // Sends the order id, the description, the cached longitude and latitude,
                        // and both amounts. The values are captured from this click when the
                        // upload finishes.
                        getPresenter().finishCarDamageWorkOrder(workOrderId, disputeDescribe, CacheInfo.getLongitude(), CacheInfo.getLatitude(), realMoney, null, compensationMoney, new ResultCallback<String>() {
                            @Override
                            public void onSuccess(String s, int tag) {
                                progressDialog.dismiss();
                                // Posting OperateNotifyEvent lets EventBus subscribers learn that
                                // an order changed before this screen closes.
                                EventBus.getDefault().post(new OperateNotifyEvent());
                                finish();
                            }

                            @Override
                            public void onError(String error, int tag) {
                                // On failure the activity stays open with its input intact, so the
                                // driver can tap complete again.
                                progressDialog.dismiss();
                                new DialogUtil().showToastNormal(FinishCarDamageActivity.this, error);
                            }
                        });
                    }

                    @Override
                    public void OnError(String message) {
                        // An upload error dismisses the dialog only if it is still showing.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(FinishCarDamageActivity.this, message);
                    }
                });
                break;
        }
    }

    @Override
    public void onTakePhoto(View view, int type) {
        // An empty file name means no target file could be created, so the capture is abandoned
        // with a toast.
        String fileName = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(fileName)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
            return;
        }
        // The camera writes its image to this file URI.
        Uri imageUri = Uri.fromFile(new File(fileName));
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(imageUri);
    }

    @Override
    public void onGallery(View view, int type) {
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // pictureType is saved because the activity can be recreated while the camera or gallery
        // is in front. Without it, onTakeSuccess would not know which slot to fill.
        super.onSaveInstanceState(outState);
        outState.putSerializable("pictureType", pictureType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pictureType = (PictureType) savedInstanceState.getSerializable("pictureType");
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // Each case marks its slot as filled, shows its delete button and stores the compressed
        // path. Glide shows the placeholder if that path fails to load.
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
    protected void onDestroy() {
        // The recognizer is cancelled and destroyed before super.onDestroy, so no listening
        // session outlives the screen.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        new DialogUtil().showToastNormal(this, msg);
    }

    @Override
    public void onTakeCancel() {

    }

    /**
     * Identifies which of the three photo slots a pending picker result belongs to.
     */
    enum PictureType {ONE_IMG, TWO_IMG, THREE_IMG}


    //-------------语音处理--------------
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    //是否开启转译
    private boolean mTranslateEnable = false;
    /**
     * Initialization problems surface only as a toast; the recognizer field is still assigned.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                new DialogUtil().showToastNormal(FinishCarDamageActivity.this, "语音识别初始化失败");
            }
        }
    };
    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
        }

        @Override
        public void onError(SpeechError error) {
            // When translation is on and the error code equals this value, a hint is appended to
            // the plain description.
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                new DialogUtil().showToastNormal(FinishCarDamageActivity.this, error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                //返回错误码的描述，可以通过此方法获取错误码的描述
                new DialogUtil().showToastNormal(FinishCarDamageActivity.this, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {
            // 此回调表示：检测到了语音的尾端点，已经进入识别过程，不再接受语音输入
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (mTranslateEnable) {
                printTransResult(results);
            } else {
                printResult(results);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * 参数设置
     */
    public void setParam() {
        // 设置听写领域、语言和口音
        mIat.setParameter("domain", "iat");
        // Called on each ACTION_DOWN; this sets the domain, Mandarin Chinese language and accent
        // for dictation.
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");
    }

    /**
     * Rebuilds the full text from every segment so far. For example, segments stored as sn
     * "1"→"ab" and sn "2"→"cd" give "abcd".
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString returns "" when sn is absent. If parsing throws, sn stays null and the
            // text is stored under a null key, which LinkedHashMap accepts.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A repeated sn replaces its text while keeping its original position, because
        // LinkedHashMap keeps insertion order.
        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        // This overwrites etInput entirely, so any text typed before pressing the voice button is
        // replaced.
        etInput.setText(resultBuffer.toString());
        // Moves the cursor to the end of the new text.
        etInput.setSelection(etInput.length());
    }

    private void printTransResult(RecognizerResult results) {
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        // Both the src and dst parts must be present; otherwise the field is left unchanged and a
        // toast is shown.
        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            new DialogUtil().showToastNormal(this, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            etInput.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }
}
