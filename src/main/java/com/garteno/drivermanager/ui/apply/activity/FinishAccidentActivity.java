/*
 * Lets a driver close an accident work order: fill up to three photo slots from camera or gallery,
 * type or dictate a description, then submit. pictureType records which empty slot was tapped so
 * that onTakeSuccess fills that slot, and it is kept across recreation. The speech recognizer
 * appends into curstr, which the text watcher keeps equal to the text field. On submit the
 * non-empty paths are uploaded, the returned values are joined with commas and sent with the
 * description and cached location, and success posts an event and opens CarListOverActivity.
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
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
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
import com.garteno.drivermanager.ui.apply.presenter.PollingManagerPresenter;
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
 * Implements both the photo result callbacks and the camera-or-gallery choice callbacks, so the
 * presenter and base class report straight back to this screen.
 */
public class FinishAccidentActivity extends BasePhotoActivity<PollingManagerPresenter> implements BasePhotoActivity.OnTakePhotoListener, PhotoOperateDialog.OnPhotoOperaListener {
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
    TextView tv_voiceview;
    private CustomProgressDialog progressDialog;
    /**
     * Each flag is true while its slot shows a picked photo. When it is true, a tap opens the
     * full-size view instead of starting a new pick, and the matching delete button is visible.
     */
    private boolean isImageOneVisiable = false;
    private boolean isImageTwoVisiable = false;
    private boolean isImageThreeVisiable = false;
    /**
     * Set just before a pick starts and read in onTakeSuccess. It is null until the first empty
     * slot is tapped.
     */
    private PictureType pictureType;
    /**
     * Compressed local paths of the picked photos. Null or an empty string both mean the slot is
     * empty, which is why submit tests them with TextUtils.isEmpty.
     */
    private String firstImgPath;
    private String secondImgPath;
    private String threeImgPath;

    /**
     * Names the slot that a pending pick belongs to. Because it is an enum it is Serializable,
     * which lets onSaveInstanceState store it.
     */
    enum PictureType {
        ONE_IMG,
        TWO_IMG,
        THREE_IMG
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_finish_polling;
    }

    @Override
    public void initView() {
        // The guard stops EventBus from throwing on a second register if initView runs again on
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // These extras come from the starting intent. carNumber builds the title, workOrderId and
        // carId go into the finish request and the next screen, and carInfo feeds the key dialog
        // and is updated by onCarState.
        carNumber = getIntent().getStringExtra("carNumber");
        workOrderId = getIntent().getStringExtra("workOrderId");
        carid = getIntent().getStringExtra("carId");
        carinfo = (CarInfoBean) getIntent().getSerializableExtra("carInfo");
        toolbar_right_tv.setText("电子钥匙");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv,
                "事故工单-" + carNumber, "事故工单-" + carNumber);
        setTakePhotoListener(this);
        // All slots start empty, so their delete buttons stay hidden until onTakeSuccess shows
        // them.
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);

        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);

        // Implements press-and-hold dictation. Pressing shows the listening hint and starts
        // recognition. Lifting the finger, or a cancelled gesture, hides the hint and stops
        // listening, which lets the engine deliver its final result.
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tv_voiceview.setVisibility(View.VISIBLE);
                        // The parameters are set again before every session, so each recording
                        // uses the same domain, language and accent.
                        setParam();
                        int ret = mIat.startListening(mRecognizerListener);
                        if (ret != ErrorCode.SUCCESS) {
                            new DialogUtil().showToastNormal(FinishAccidentActivity.this, "听写失败");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tv_voiceview.setVisibility(View.GONE);
                        mIat.stopListening();
                        break;
                }
                // Consuming every event keeps UP and CANCEL coming to this listener after DOWN;
                // returning false on DOWN would lose them and leave listening running.
                return true;
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // curstr is rebuilt from the whole field on each change, so both typed edits and
                // the text written back after a result are kept. For example, field "abc" plus
                // result "de" gives curstr "abcde"; setText then fires this watcher, and curstr is
                // again "abcde".
                curstr = new StringBuffer();
                if (!TextUtils.isEmpty(etInput.getText().toString()))
                    curstr.append(etInput.getText().toString());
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
    public PollingManagerPresenter bindPresenter() {
        return new PollingManagerPresenter(this);
    }

    /**
     * Dispatches every bound click by view id. Tapping a filled slot opens its photo in
     * ImageShowDetailActivity. Tapping an empty slot records the slot and asks the presenter to
     * offer camera or gallery, passing the slot number.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_image_one:
                if (isImageOneVisiable) {
                    Bundle bundle = new Bundle();
                    bundle.putString("path", firstImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    pictureType = PictureType.ONE_IMG;
                    getPresenter().photoOperation(this, this, 1);
                }
                break;
            // Deleting resets the flag, hides the button, sets the path to an empty string and
            // restores the add-image placeholder, so the slot counts as empty for both taps and
            // submit.
            case R.id.iv_image_one_delete:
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
                // At least one photo is required; the description may be empty.
                if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                    new DialogUtil().showToastNormal(FinishAccidentActivity.this, "图片不能为空");
                    return;
                }
                // Only filled slots are sent, in slot order, so filling slots one and three gives
                // a list of two paths.
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(firstImgPath)) list.add(firstImgPath);
                if (!TextUtils.isEmpty(secondImgPath)) list.add(secondImgPath);
                if (!TextUtils.isEmpty(threeImgPath)) list.add(threeImgPath);
                // The description is read now and captured by the callbacks, so edits made while
                // the upload runs do not change what is submitted.
                String desc = etInput.getText().toString().trim();
                // The dialog is kept in a field so that every success and error path below can
                // dismiss it.
                progressDialog = new CustomProgressDialog(this, "请求中...");
                progressDialog.show();
                ImageUploadUtils imageUploadUtils = new ImageUploadUtils(this);
                // The upload runs first, and the finish request is sent only from its success
                // callback, so a failed upload never closes the order.
                imageUploadUtils.uploadImage(list, 29, 0, new ImageUploadUtils.OnImageUploadListener() {
                    @Override
                    public void OnSuccess(List<String> list, int taskCode) {
                        // Joins the returned values with commas and no trailing comma: a, b, c
                        // gives "a,b,c", a single value gives "a", and an empty list gives an
                        // empty string.
                        StringBuilder sb = new StringBuilder();
                        if (list.size() == 1) {
                            sb.append(list.get(0));
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                if (i != list.size() - 1) {
                                    sb.append(list.get(i) + ",");
                                } else {
                                    sb.append(list.get(i));
                                }
                            }
                        }
                        // An empty description is sent as an empty string. The location is read
                        // from CacheInfo at the moment the upload finishes.
                        getPresenter().finishAccidentOrder(workOrderId, sb.toString(), TextUtils.isEmpty(desc) ? "" : desc,
                                CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String result, int taskCode) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // Screens subscribed to OperateNotifyEvent are told that
                                        // an operation finished before this screen is replaced.
                                        EventBus.getDefault().post(new OperateNotifyEvent());
                                        Intent intent = new Intent(FinishAccidentActivity.this, CarListOverActivity.class);
                                        intent.putExtra("title", carNumber);
                                        // carid is parsed to an Integer here, so the next screen
                                        // receives the car id as an int.
                                        intent.putExtra("car_id", Integer.valueOf(carid));
                                        intent.putExtra("orderId", workOrderId);
                                        intent.putExtra("subtitle", "事故工单已完成");
                                        intent.putExtra("type", "1");
                                        startActivity(intent);
                                        // Finishing removes this screen, so back navigation does
                                        // not return to a completed order.
                                        finish();
                                    }

                                    @Override
                                    public void onError(String error, int taskCode) {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        new DialogUtil().showToastNormal(FinishAccidentActivity.this, error);
                                    }
                                });
                    }

                    @Override
                    public void OnError(String error) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(FinishAccidentActivity.this, error);
                    }
                });
                break;
            case R.id.toolbar_right_tv:
                // The key dialog opens only when carInfo came with the intent; otherwise the tap
                // does nothing.
                if (carinfo != null) {
                    new CarOperationAlertDialog.Builder(this, workOrderId, carinfo, toolbar, true).create().show();
                }
                break;
        }
    }


    /**
     * Picking from the camera or gallery can lead to this activity being recreated, so the pending
     * slot is kept in the saved state. Without it, onTakeSuccess would not know which slot to
     * fill.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("pictureType", pictureType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pictureType = (PictureType) savedInstanceState.getSerializable("pictureType");
    }

    /**
     * Fills the slot recorded in pictureType with the compressed image. It sets the flag, shows
     * the delete button, stores the path and loads it, falling back to the add-image placeholder
     * if loading fails. onClick only starts a pick for an empty slot, so a filled slot is never
     * overwritten here.
     */
    @Override
    public void onTakeSuccess(TResult result) {
        switch (pictureType) {
            case ONE_IMG:
                isImageOneVisiable = true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                firstImgPath = result.getImage().getCompressPath();
                Glide.with(FinishAccidentActivity.this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case TWO_IMG:
                isImageTwoVisiable = true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                secondImgPath = result.getImage().getCompressPath();
                Glide.with(FinishAccidentActivity.this).load(secondImgPath).error(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case THREE_IMG:
                isImageThreeVisiable = true;
                ivImageThreeDelete.setVisibility(View.VISIBLE);
                threeImgPath = result.getImage().getCompressPath();
                Glide.with(FinishAccidentActivity.this).load(threeImgPath).error(R.mipmap.icon_add_image).into(ivImageThree);
                break;
        }
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        new DialogUtil().showToastNormal(FinishAccidentActivity.this, msg);
    }

    @Override
    public void onTakeCancel() {

    }

    /**
     * Camera path. The presenter creates the target file, and an empty path aborts with a toast
     * before the camera starts. The capture is written to that file's Uri.
     */
    @Override
    public void onTakePhoto(View source, int position) {
        String path = getPresenter().createImageFile(FinishAccidentActivity.this);
        if (TextUtils.isEmpty(path)) {
            new DialogUtil().showToastNormal(FinishAccidentActivity.this, "系统资源错误");
            return;
        }
        Uri uri = Uri.fromFile(new File(path));
        // configTakePhoto applies the presenter's settings to the base activity's TakePhoto
        // instance before each pick, for camera and gallery alike.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(uri);
    }

    @Override
    public void onGallery(View source, int position) {
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    private SpeechRecognizer mIat;
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private boolean mTranslateEnable = false;
    private String workOrderId;
    private String carid = "";
    private String carNumber = "";
    private CarInfoBean carinfo;

    // 听写监听器。
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEndOfSpeech() {

        }

        // Each result, partial or last alike, is parsed and appended to curstr. The whole buffer
        // then replaces the field text, and the cursor moves to the end.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (mTranslateEnable) {
                printTransResult(results);
            } else {
                printResult(results);
                // setText fires the text watcher, which rebuilds curstr from the new text, so the
                // buffer and the field match before the next result arrives.
                etInput.setText(curstr.toString());
                etInput.setSelection(etInput.length());
            }
        }

        // Recognizer errors are shown as toasts. The code check only adds an extra hint when
        // translation is enabled.
        @Override
        public void onError(SpeechError error) {
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                new DialogUtil().showToastNormal(FinishAccidentActivity.this, error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                new DialogUtil().showToastNormal(FinishAccidentActivity.this, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }
    };
    /**
     * Holds the field text plus recognized text. It is written by the text watcher and by
     * printResult, and read in onResult.
     */
    private StringBuffer curstr = new StringBuffer();

    public void setParam() {
        // 设置听写领域
        mIat.setParameter("domain", "iat");
        // 设置听写语言
        mIat.setParameter("language", "zh_cn");
        // 设置方言
        mIat.setParameter("accent", "mandarin");
    }

    /**
     * The recognizer reports whether it is ready through this callback; a failed init only shows a
     * toast.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                new DialogUtil().showToastNormal(FinishAccidentActivity.this, "语音识别初始化失败");
            }
        }
    };

    /**
     * Appends rather than replaces, so successive results of one session build up after the
     * existing text.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        curstr.append(text);
    }

    /**
     * Shows the source and translated text together, or a toast if either part is missing from the
     * result. curstr is not touched directly, but setText still updates it through the text
     * watcher.
     */
    private void printTransResult(RecognizerResult results) {
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            new DialogUtil().showToastNormal(FinishAccidentActivity.this, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            etInput.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    /**
     * Delivered on the main thread. It updates carinfo.state from the event's className, so the
     * carinfo passed to the key dialog carries the latest state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        // Events are ignored when carInfo is absent or the value is empty.
        if (event != null && carinfo != null && !TextUtils.isEmpty(event.getClassName())) {
            carinfo.state = Integer.valueOf(event.getClassName());
        }
    }


    /**
     * Unregisters from EventBus, then cancels and destroys the recognizer before the base class
     * tears down, so no event or recognizer callback reaches a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }
}
