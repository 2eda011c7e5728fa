/*
 * Screen for handling an accident work order. The user attaches up to three photos, types or
 * dictates a description, then submits. Each slot opens a photo dialog whose camera or gallery
 * result lands in onTakeSuccess, routed by pictureType. Submitting uploads the local files, joins
 * the returned remote paths with commas and sends them to the presenter with the description and
 * cached location; success posts OperateNotifyEvent and closes the screen. Dictation appends
 * recognized text to the shared curstr buffer, which the text watcher keeps equal to the input
 * box.
 */
package com.garteno.drivermanager.ui.apply.activity;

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
import com.garteno.drivermanager.ui.apply.presenter.ServiceManagerPresenter;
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
 * 描述：事故工单处理
 */

public class DisposeAccidentActivity extends BasePhotoActivity<ServiceManagerPresenter> implements BasePhotoActivity.OnTakePhotoListener, PhotoOperateDialog.OnPhotoOperaListener {

    /**
     * View fields are assigned by DisposeAccidentActivity$$ViewBinder.bind, so they must stay
     * non-private.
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

    EditText etInput;

    LinearLayout llVoice;

    TextView tvDispose;

    TextView tv_voiceview;

    /**
     * Car info from the intent; when it is null, the electronic key button does nothing and car
     * state events are ignored.
     */
    private CarInfoBean carinfo;

    /**
     * True while slot one shows a chosen photo; it decides whether a tap previews the photo or
     * starts a new pick.
     */
    private boolean isImageOneVisiable = false;

    private boolean isImageTwoVisiable = false;

    private boolean isImageThreeVisiable = false;

    /**
     * initView replaces this with the intent extra.
     */
    private String workOrderId = "";

    private CustomProgressDialog progressDialog;

    /**
     * Local compressed path of the slot-one photo; null and empty both mean an empty slot, since
     * every check uses TextUtils.isEmpty.
     */
    private String firstImgPath;

    private String secondImgPath;

    private String threeImgPath;

    private String carnumber;

    /**
     * Identifies which of the three slots a pending photo pick is for.
     */
    enum PictureType {
        ONE_IMG,
        TWO_IMG,
        THREE_IMG
    }

    /**
     * Set just before the photo dialog opens and saved in onSaveInstanceState, so a result that
     * arrives after the activity is recreated still reaches the right slot.
     */
    private PictureType pictureType;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_dispose_accident;
    }

    @Override
    public void initView() {
        // All four values come from intent extras set by the caller.
        workOrderId = getIntent().getStringExtra("workOrderId");
        carnumber = getIntent().getStringExtra("carNumber");
        carid = getIntent().getStringExtra("carId");
        carinfo = (CarInfoBean) getIntent().getSerializableExtra("carInfo");
        // The right toolbar text labels the electronic key action that onClick handles.
        toolbar_right_tv.setText("电子钥匙");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle,
                toolbar_return_iv, "事故工单-" + carnumber, "事故工单-" + carnumber);
        setTakePhotoListener(this);

        // The check prevents registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Every slot starts empty, so all delete buttons start hidden until onTakeSuccess shows
        // one.
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);

        //语音初始化
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // Press-and-hold dictation: pressing shows the hint and starts listening, and releasing or
        // cancelling hides it and stops. Returning true for every event consumes the gesture,
        // which is what lets ACTION_UP and ACTION_CANCEL reach this listener.
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        tv_voiceview.setVisibility(View.VISIBLE);
                        // Parameters are set again before each session, so every session uses the
                        // same domain, language and accent.
                        setParam();
                        int ret = mIat.startListening(mRecognizerListener);
                        // startListening reports failure through its return code rather than the
                        // listener, so it is checked here.
                        if (ret != ErrorCode.SUCCESS) {
                            new DialogUtil().showToastNormal(DisposeAccidentActivity.this, "听写失败");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tv_voiceview.setVisibility(View.GONE);
                        // This stops recording; any remaining recognition results still arrive
                        // through mRecognizerListener.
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
                // Every edit, including the setText done after a speech result, rebuilds curstr
                // from the box. Dictated text is therefore appended after whatever the user has
                // typed or deleted.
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
    public ServiceManagerPresenter bindPresenter() {
        // The presenter is created with this activity and is reached later through getPresenter.
        return new ServiceManagerPresenter(this);
    }

    /**
     * This single handler serves all clickable views that the binder wires, and it branches on the
     * view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                // Without car info the key dialog is not offered. The current carinfo object is
                // passed, so any state changes from onCarState are included.
                if (carinfo != null) {
                    new CarOperationAlertDialog.Builder(this, workOrderId, carinfo, toolbar, true).create().show();
                }
                break;
            case R.id.tv_dispose:
                // At least one slot must hold a photo; the description may be empty.
                if (TextUtils.isEmpty(firstImgPath) && TextUtils.isEmpty(secondImgPath) && TextUtils.isEmpty(threeImgPath)) {
                    new DialogUtil().showToastNormal(this, "图片不能为空");
                } else {
                    // Paths keep slot order and skip empty slots; for example, photos in slots one
                    // and three give a two-element list.
                    List<String> imgPaths = new ArrayList<>();
                    if (!TextUtils.isEmpty(firstImgPath)) imgPaths.add(firstImgPath);
                    if (!TextUtils.isEmpty(secondImgPath)) imgPaths.add(secondImgPath);
                    if (!TextUtils.isEmpty(threeImgPath)) imgPaths.add(threeImgPath);
                    String desc = etInput.getText().toString().trim();
                    // The dialog is kept in a field so that the upload and request callbacks can
                    // dismiss it.
                    progressDialog = new CustomProgressDialog(this, "请求中...");
                    progressDialog.show();

                    ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                    uploadUtils.uploadImage(imgPaths, 30, 0, new ImageUploadUtils.OnImageUploadListener() {
                        @Override
                        public void OnSuccess(List<String> remotePath, int mCurrentSize) {
                            // Joins the remote paths with commas and adds no trailing comma: [a,
                            // b, c] gives "a,b,c", a single path is appended as is, and an empty
                            // list gives "".
                            StringBuilder images = new StringBuilder();
                            if (remotePath.size() == 1) {
                                images.append(remotePath.get(0));
                            } else {
                                for (int i = 0; i < remotePath.size(); i++) {
                                    if (i != remotePath.size() - 1) {
                                        images.append(remotePath.get(i)).append(",");
                                    } else {
                                        images.append(remotePath.get(i));
                                    }
                                }
                            }

                            // Longitude and latitude are read from CacheInfo at submit time and
                            // are not collected by this screen.
                            getPresenter().disposeServiceOrder(workOrderId, images.toString(), TextUtils.isEmpty(desc) ? "" : desc, CacheInfo.getLongitude(), CacheInfo.getLatitude(), new ResultCallback<String>() {
                                        @Override
                                        public void onSuccess(String s, int requestId) {
                                            // The screen closes only on success, so after an error
                                            // the photos and text remain for a retry.
                                            if (progressDialog != null && progressDialog.isShowing())
                                                progressDialog.dismiss();
                                            // The event is posted before finish so that
                                            // subscribers elsewhere learn the order was handled.
                                            EventBus.getDefault().post(new OperateNotifyEvent());
                                            finish();
                                        }

                                        @Override
                                        public void onError(String error, int errorCode) {
                                            if (progressDialog != null && progressDialog.isShowing())
                                                progressDialog.dismiss();
                                            new DialogUtil().showToastNormal(DisposeAccidentActivity.this, error);
                                        }
                                    }
                            );
                        }

                        @Override
                        public void OnError(String errorCode) {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            new DialogUtil().showToastNormal(DisposeAccidentActivity.this, errorCode);
                        }
                    });
                }
                break;
            case R.id.iv_image_one:
                // A filled slot opens a full-size preview of its path. An empty slot sets
                // pictureType before opening the photo dialog, so the later result knows its slot.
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
                // Removing a photo resets the flag, hides the delete button, empties the path so
                // submit skips the slot, and restores the add placeholder.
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
        }
    }

    @Override
    public void onTakePhoto(View v, int position) {
        // A camera capture needs a target file; if the presenter cannot create one, the pick is
        // abandoned with a toast.
        String mFilePath = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(mFilePath)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
            return;
        }
        Uri mUri = Uri.fromFile(new File(mFilePath));
        // The presenter applies its TakePhoto configuration before the camera is launched, and the
        // result comes back through onTakeSuccess or onTakeFail.
        TakePhoto mTakePhoto = getPresenter().configTakePhoto(getTakePhoto());
        mTakePhoto.onPickFromCapture(mUri);
    }

    @Override
    public void onGallery(View v, int position) {
        // A gallery pick needs no target file, so only the configuration step is shared with
        // capture.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    /**
     * Only the slot paths and the pending slot are saved; the visibility flags are rebuilt from
     * the paths on restore.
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
        // Each flag takes the value that showKeptImage returns for the saved path and that slot's
        // image and delete views.
        isImageOneVisiable = showKeptImage(firstImgPath, ivImageOne, ivImageOneDelete);
        isImageTwoVisiable = showKeptImage(secondImgPath, ivImageTwo, ivImageTwoDelete);
        isImageThreeVisiable = showKeptImage(threeImgPath, ivImageThree, ivImageThreeDelete);
    }

    @Override
    public void onTakeSuccess(TResult result) {
        // The result goes to the slot chosen before the dialog opened. The compressed path is
        // stored, so the compressed file is what gets uploaded, and if loading fails the
        // placeholder is shown.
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
        new DialogUtil().showToastNormal(this, msg);
    }

    @Override
    public void onTakeCancel() {

    }

    /**
     * Car id read from the intent in initView.
     */
    private String carid = "";

    /**
     * 车辆状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        // The event's class name carries the new state as a number string. It updates carinfo in
        // place, so the next key dialog gets the current state.
        if (event != null && !TextUtils.isEmpty(event.getClassName()) && carinfo != null) {
            carinfo.state = Integer.valueOf(event.getClassName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in initView. The recognizer is cancelled before
        // it is destroyed so that any active session ends first.
        EventBus.getDefault().unregister(this);
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
    }

    // 语音听写对象
    private SpeechRecognizer mIat;

    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * Selects translation output in onResult; nothing in this class sets it to true, so the plain
     * dictation path runs.
     */
    private boolean mTranslateEnable = false;

    /**
     * 初始化监听。
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // An initialization failure only shows a toast; a later startListening call still
            // reports its own error code.
            if (code != ErrorCode.SUCCESS) {
                new DialogUtil().showToastNormal(DisposeAccidentActivity.this, "语音识别初始化失败");
            }
        }
    };

    /**
     * Buffer shared by the text watcher and the recognizer: the watcher resets it to the box text,
     * printResult appends each recognized chunk, and onResult writes the whole buffer back to the
     * box.
     */
    private StringBuffer curstr = new StringBuffer();

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onError(SpeechError error) {
            // With translation on, this error code gets an extra hint about enabling translation;
            // every other error shows only the recognizer's description.
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                new DialogUtil().showToastNormal(DisposeAccidentActivity.this, error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                new DialogUtil().showToastNormal(DisposeAccidentActivity.this, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Trace: the box holds "abc" and the result is "de", so curstr becomes "abcde" and
            // replaces the box text. The watcher then resyncs curstr to "abcde", and the cursor
            // moves to the end.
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

    /**
     * These are the only recognizer parameters this class sets; setParam is called before each
     * startListening.
     */
    public void setParam() {
        // 设置听写领域
        mIat.setParameter("domain", "iat");
        // 设置语言
        mIat.setParameter("language", "zh_cn");

        // 设置语言区域
        mIat.setParameter("accent", "mandarin");
    }

    private void printResult(RecognizerResult results) {
        // JsonParser turns the recognizer's JSON result string into plain text, which is appended
        // to the buffer without a separator.
        String text = JsonParser.parseIatResult(results.getResultString());

        curstr.append(text);
    }

    private void printTransResult(RecognizerResult results) {
        // The translated ("dst") and source ("src") texts are parsed from the same result, and
        // both must be non-empty to be shown.
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            new DialogUtil().showToastNormal(DisposeAccidentActivity.this, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            // Translation output replaces the whole box rather than being appended to curstr.
            etInput.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }
}
