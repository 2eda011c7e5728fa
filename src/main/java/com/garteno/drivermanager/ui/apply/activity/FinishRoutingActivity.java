/*
 * Lets a user finish an inspection work order by filling three required photo slots and an
 * optional fourth, typing or dictating a remark, and submitting. Tapping an empty slot records
 * that slot in pictureType and starts a capture or gallery pick. onTakeSuccess later reads
 * pictureType to store the compressed path, show the thumbnail and reveal that slot's delete
 * button. Dictation runs while the voice area is held down and appends recognized text to the
 * remark through curstr, which tracks the edit field. Submitting uploads the photos, then reports
 * the work order finished with the returned remote paths and the cached location, and opens the
 * completion screen.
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
 * 完成巡检工单
 */
public class FinishRoutingActivity extends BasePhotoActivity<PollingManagerPresenter> implements BasePhotoActivity.OnTakePhotoListener, PhotoOperateDialog.OnPhotoOperaListener {
    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;
    TextView toolbar_right_tv;
    ImageView ivImageOne;
    /**
     * True once slot one holds a photo. It switches a tap on the image from picking a photo to
     * opening the detail screen, and the delete button resets it. The other three flags work the
     * same way for their slots.
     */
    private boolean isImageOneVisiable = false;

    ImageView ivImageOneDelete;
    ImageView ivImageTwo;
    private boolean isImageTwoVisiable = false;

    ImageView ivImageTwoDelete;
    ImageView ivImageThree;
    private boolean isImageThreeVisiable = false;

    ImageView ivImageThreeDelete;
    EditText etInput;

    LinearLayout llVoice;
    TextView tvComplete;

    /**
     * Names the slot that the next photo result belongs to. Because enums are Serializable,
     * onSaveInstanceState can put it in the bundle.
     */
    enum PictureType {ONE_IMG, TWO_IMG, THREE_IMG, FOUR_IMG}

    private PictureType pictureType;

    /**
     * Local compressed paths of the chosen photos. Null and empty both mean the slot is unset,
     * since every check uses TextUtils.isEmpty.
     */
    private String firstImgPath;
    private String secondImgPath;
    private String threeImgPath;
    TextView tv_voiceview;
    ImageView ivImageFour;
    ImageView ivImageFourDelete;
    private String fourImgPath;//其他照片
    private boolean isImageFourVisiable = false;
    private String workOrderId;
    /**
     * Dictation recognizer, created in initView, started and stopped by the voice touch listener,
     * and cancelled and destroyed in onDestroy.
     */
    private SpeechRecognizer mIat;
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private String carNumber = "";
    /**
     * Chooses between plain dictation and translation handling in onResult and onError. It starts
     * false, so onResult takes the plain dictation path unless it is set.
     */
    private boolean mTranslateEnable = false;
    private String carid = "";

    /**
     * Shared between the submit step and the callbacks in finishPatrolOrder. It is shown before
     * the upload starts and is dismissed on every failure path after that and on final success.
     */
    private CustomProgressDialog progressDialog;

    /**
     * Car details passed in by the caller. The electronic key dialog opens only when this is
     * non-null, and onCarState keeps its state field updated.
     */
    private CarInfoBean carinfo;

    @Override
    public int getLayoutId() {
        return R.layout.module_activity_finish_routing;
    }

    /**
     * Reads the launch extras, sets up the toolbar and the photo listener, hides all four delete
     * buttons until a photo is taken, and creates the recognizer. The isRegistered check avoids
     * registering with the event bus twice.
     */
    @Override
    public void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Gives pictureType a value before any photo result can arrive, because onTakeSuccess
        // switches on it.
        pictureType = PictureType.ONE_IMG;
        carNumber = getIntent().getStringExtra("carNumber");
        workOrderId = getIntent().getStringExtra("workOrderId");
        carid = getIntent().getStringExtra("carId");
        carinfo = (CarInfoBean) getIntent().getSerializableExtra("carInfo");

        toolbar_right_tv.setText("电子钥匙");
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, "巡检工单-" + carNumber, "返回");
        setTakePhotoListener(this);
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);
        ivImageFourDelete.setVisibility(View.GONE);
        // mInitListener only reports a failed engine start with a toast. startListening still runs
        // on each press, and its own return code is checked separately.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);

        // 按住说话，松开停止听写
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            // Returns true for every event so this view keeps receiving the gesture. If
            // ACTION_DOWN were not consumed, the later ACTION_UP or ACTION_CANCEL would not arrive
            // and listening would never stop.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        tv_voiceview.setVisibility(View.VISIBLE);
                        // Parameters are set on every press, before startListening, so each
                        // session uses the same dictation settings.
                        setParam();
                        int ret = mIat.startListening(mRecognizerListener);
                        if (ret != ErrorCode.SUCCESS) {
                            new DialogUtil().showToastNormal(FinishRoutingActivity.this, "听写失败");
                        }
                        break;
                    // A cancelled gesture is handled like a release, so a touch taken over by a
                    // parent view still ends the session.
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
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Rebuilds curstr from the field on every change, whether typed or set by code, so
                // dictation appends to the current text. Example: the field holds "abc" and a
                // result "de" arrives; printResult makes curstr "abcde", setText puts that in the
                // field, and this callback rebuilds curstr as "abcde".
                curstr = new StringBuffer();
                if (!TextUtils.isEmpty(etInput.getText().toString())) {
                    curstr.append(etInput.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private StringBuffer curstr = new StringBuffer();

    /**
     * Called once the engine finishes initializing; only a non-success code is acted on.
     */
    private InitListener mInitListener = code -> {
        if (code != ErrorCode.SUCCESS) {
            new DialogUtil().showToastNormal(this, "语音识别初始化失败");
        }
    };
    /*从听写即使返回结果*/
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
        }

        // With translation enabled, error code 14002 adds a hint to check the translation feature.
        // Every other error shows only the engine's plain description.
        @Override
        public void onError(SpeechError error) {
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                new DialogUtil().showToastNormal(FinishRoutingActivity.this, error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                new DialogUtil().showToastNormal(FinishRoutingActivity.this, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {
        }

        // Each chunk of recognized text is appended as it arrives, so isLast is not needed here.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (mTranslateEnable) {
                printTransResult(results);
            } else {
                printResult(results);
                // Writing curstr back replaces the field's text, which fires onTextChanged and
                // resyncs curstr. The cursor then moves to the end so typing continues after the
                // dictated text.
                etInput.setText(curstr.toString());
                etInput.setSelection(etInput.length());
            }
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public PollingManagerPresenter bindPresenter() {
        return new PollingManagerPresenter(this);
    }

    /**
     * Handles every click bound by the view binder, branching on the view id. Image slots either
     * open the detail screen or start a pick, delete buttons reset their slot, and the complete
     * button validates and submits.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_tv:
                // The key dialog needs carinfo, so without that extra the tap does nothing.
                if (carinfo != null)
                    new CarOperationAlertDialog.Builder(this, workOrderId, carinfo, toolbar, true, "巡检").create()
                            .show();
                break;
            case R.id.iv_image_one:
                if (isImageOneVisiable) { //查看图片详情
                    Bundle bundle = new Bundle();
                    bundle.putString("path", firstImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    // pictureType must be set before the pick starts, because onTakeSuccess uses
                    // it to place the returning photo. The activity passes itself as both
                    // listeners and the slot number as the last argument.
                    pictureType = PictureType.ONE_IMG;
                    getPresenter().photoOperation(this, this, 1);
                }
                break;
            case R.id.iv_image_one_delete:
                // Returns the slot to its empty state: flag off, delete button hidden, path empty
                // so submit treats the slot as missing, and the add placeholder shown again. The
                // other delete cases do the same for their slots.
                isImageOneVisiable = false;
                ivImageOneDelete.setVisibility(View.GONE);
                firstImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case R.id.iv_image_two:
                if (isImageTwoVisiable) { //查看图片详情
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
                if (isImageThreeVisiable) { //查看图片详情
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

            case R.id.iv_image_four:
                if (isImageFourVisiable) { //查看图片详情
                    Bundle bundle = new Bundle();
                    bundle.putString("path", fourImgPath);
                    startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    pictureType = PictureType.FOUR_IMG;
                    getPresenter().photoOperation(this, this, 4);
                }
                break;
            case R.id.iv_image_four_delete:
                isImageFourVisiable = false;
                ivImageFourDelete.setVisibility(View.GONE);
                fourImgPath = "";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageFour);
                break;
            case R.id.tv_complete://提交
                // Slots one to three are required and slot four is optional. The list is built in
                // slot order so the remote path indexes match: 0 to 2 are the required photos, and
                // index 3 exists only when slot four was filled.
                if (!TextUtils.isEmpty(firstImgPath) && !TextUtils.isEmpty(secondImgPath) && !TextUtils.isEmpty(threeImgPath)) {
                    List<String> list = new ArrayList<>();
                    if (!TextUtils.isEmpty(firstImgPath))
                        list.add(firstImgPath);
                    if (!TextUtils.isEmpty(secondImgPath))
                        list.add(secondImgPath);
                    if (!TextUtils.isEmpty(threeImgPath))
                        list.add(threeImgPath);
                    if (!TextUtils.isEmpty(fourImgPath))
                        list.add(fourImgPath);
                    // The remark is read once, before the upload, and captured by the callback, so
                    // edits made during the upload are not sent.
                    String desc = etInput.getText().toString().trim();
                    progressDialog = new CustomProgressDialog(this, "请求中...");
                    progressDialog.show();
                    ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                    uploadUtils.uploadImage(list, 29, 0, new ImageUploadUtils.OnImageUploadListener() {

                        @Override
                        public void OnSuccess(List<String> remotePath, int tag) {
                            // A required photo counts as uploaded only when its remote path is
                            // non-empty. If any of the first three is empty, submission stops here
                            // and the dialog is dismissed.
                            if (!TextUtils.isEmpty(remotePath.get(0)) &&
                                    !TextUtils.isEmpty(remotePath.get(1)) &&
                                    !TextUtils.isEmpty(remotePath.get(2))
                            ) {
                                if (!TextUtils.isEmpty(fourImgPath)) {
                                    // When slot four was filled, four remote paths are expected.
                                    // Example: four local files but three remote paths means the
                                    // other photo failed, so the user is told and nothing is
                                    // submitted.
                                    if (remotePath.size() != 4) {
                                        new DialogUtil().showToastNormal(FinishRoutingActivity.this, "其他照片未上传成功");
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        return;
                                    }
                                    finishPatrolOrder(desc, remotePath.get(0), remotePath.get(1), remotePath.get(2), remotePath.get(3));
                                } else {
                                    // Without a fourth photo, the order is finished with an empty
                                    // fourth path.
                                    finishPatrolOrder(desc, remotePath.get(0), remotePath.get(1), remotePath.get(2), "");
                                }


                            } else {
                                //3张必选图片上传失败
                                new DialogUtil().showToastNormal(FinishRoutingActivity.this, "3张必选图片未成功上传，请重试！");
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }

                        // An upload failure dismisses the dialog and shows the uploader's message.
                        // The photos stay in their slots, so the user can submit again.
                        @Override
                        public void OnError(String msg) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            new DialogUtil().showToastNormal(FinishRoutingActivity.this, msg);
                        }
                    });

                } else {
                    new DialogUtil().showToastNormal(this, "必选图片不能为空");
                }
                break;
        }
    }

    /**
     * 完成巡检工单
     */
    private void finishPatrolOrder(String remark, String src1, String src2, String src3, String src4) {
        // Sends the work order id, the cached longitude and latitude, the remark and the four
        // remote paths. On success the result string itself is not inspected.
        new PollingManagerPresenter(this).finishnewPollingOrder(workOrderId, CacheInfo.getLongitude(),
                CacheInfo.getLatitude(), remark, src1, src2, src3, src4, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result, int tag) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Intent intent = new Intent(FinishRoutingActivity.this, CarListOverActivity.class);
                        intent.putExtra("title", carNumber);
                        // carid comes from the carId extra and must parse as an integer here, or
                        // Integer.valueOf throws while opening the completion screen.
                        intent.putExtra("car_id", Integer.valueOf(carid));
                        intent.putExtra("orderId", workOrderId);
                        intent.putExtra("subtitle", "巡检工单已完成");
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        // Finishing removes this screen, so going back from the completion screen
                        // does not return to the submitted form.
                        finish();
                    }

                    @Override
                    public void onError(String msg, int tag) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(FinishRoutingActivity.this, msg);

                    }
                });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only pictureType is saved; the photo paths and flags are not written to the bundle.
        outState.putSerializable("pictureType", pictureType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the slot that a pending pick belongs to, so onTakeSuccess in a recreated
        // activity still targets the slot that was tapped.
        pictureType = (PictureType) savedInstanceState.getSerializable("pictureType");
    }

    /**
     * Stores the compressed path of the returned image in the slot named by pictureType, marks
     * that slot filled, shows its delete button and loads the thumbnail. Glide shows the add
     * placeholder instead if the file cannot be loaded.
     */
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
            case FOUR_IMG:
                isImageFourVisiable = true;
                ivImageFourDelete.setVisibility(View.VISIBLE);
                fourImgPath = result.getImage().getCompressPath();
                Glide.with(this).load(fourImgPath).error(R.mipmap.icon_add_image).into(ivImageFour);
                break;
        }
    }

    /**
     * A failed pick only shows the picker's message, and a cancelled pick leaves the slot
     * unchanged.
     */
    @Override
    public void onTakeFail(TResult result, String msg) {
        new DialogUtil().showToastNormal(this, msg);
    }

    @Override
    public void onTakeCancel() {
    }

    /**
     * Creates a file for the camera to write into. An empty path from the presenter stops here
     * with a toast, before the camera starts.
     */
    @Override
    public void onTakePhoto(View v, int i) {
        String filePath = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(filePath)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
            return;
        }
        Uri imageUri = Uri.fromFile(new File(filePath));
        // The presenter configures the base activity's TakePhoto instance before each capture or
        // gallery pick, and the result comes back through onTakeSuccess.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(imageUri);
    }

    @Override
    public void onGallery(View v, int i) {
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    /**
     * 参数设置
     */
    public void setParam() {
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
    }

    /**
     * Parses one dictation chunk out of the JSON result and appends it to curstr; the caller then
     * writes curstr into the field.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        curstr.append(text);

    }

    /**
     * Reads the translated text (dst) and the source text (src) from the result. If either is
     * missing it shows a toast; otherwise it replaces the field with both, which fires
     * onTextChanged, so curstr then holds that combined text.
     */
    private void printTransResult(RecognizerResult results) {
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            new DialogUtil().showToastNormal(this, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            etInput.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    /*------------------------------------------------车辆状态处理---------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        // Ignores null events, empty class names and a missing carinfo. Otherwise the class name
        // must be an integer string, because it is parsed into carinfo.state.
        if (event != null && !TextUtils.isEmpty(event.getClassName()) && carinfo != null) {
            carinfo.state = Integer.valueOf(event.getClassName());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the event bus and releases the recognizer before the base teardown;
        // cancel ends any session still in progress.
        EventBus.getDefault().unregister(this);
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }
}
