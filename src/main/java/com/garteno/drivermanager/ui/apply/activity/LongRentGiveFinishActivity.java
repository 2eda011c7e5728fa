/*
 * Lets a user close a work order, identified by the workOrderId extra, by attaching at least one
 * of three photos and an optional note, then uploading the photos and posting the order as
 * finished. Photos come from the presenter's photo dialog and the camera or gallery callbacks,
 * with pictureType recording which slot the next result fills; each slot keeps a path plus a flag
 * deciding whether a tap views or picks. The note can be typed or dictated by holding llVoice, and
 * recognised text passes through curstr into etInput. On completion the uploaded paths are joined
 * with commas and sent with the note. Success posts an OperateNotifyEvent and closes the screen,
 * and car state changes arrive over EventBus.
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
import com.garteno.drivermanager.ui.apply.presenter.LongRentGivePresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.JsonParser;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.view.CarOperationAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 长租送车去完成页面
 */
public class LongRentGiveFinishActivity extends BasePhotoActivity<LongRentGivePresenter>
        implements BasePhotoActivity.OnTakePhotoListener, PhotoOperateDialog.OnPhotoOperaListener {

    /**
     * These fields are filled by the generated ViewBinder and nulled on unbind. They must stay
     * non-private and keep their names and types for that binder to compile.
     */
    AppBarLayout appBar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    EditText editText;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    TextView toolbarSortTv;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    ImageView ivClear;
    Toolbar toolbar;
    ImageView ivImageOne;
    ImageView ivImageOneDelete;
    ImageView ivImageTwo;
    ImageView ivImageTwoDelete;
    ImageView ivImageThree;
    ImageView ivImageThreeDelete;
    EditText etInput;
    LinearLayout llVoice;
    TextView tvComplete;
    TextView tvVoiceview;

    /**
     * Read from the intent in initView; it may be null. The electronic key button is ignored while
     * it is null, and onCarState updates its state field.
     */
    private CarInfoBean carinfo;
    /**
     * Created anew for each completion attempt. Every upload or post callback dismisses it before
     * reporting.
     */
    private CustomProgressDialog progressDialog;

    // 语音听写功能
    private SpeechRecognizer mIat;
    /**
     * Mirrors etInput's current text, since the TextWatcher rebuilds it on every change.
     * Recognition results are appended to it and then written back into etInput.
     */
    private StringBuffer curstr = new StringBuffer();
    /**
     * Chooses between the translation and plain dictation result paths in onResult and onError.
     * Nothing in this class assigns it, so it keeps its initial false.
     */
    private boolean mTranslateEnable = false;
    /**
     * Identifies which of the three photo slots a pending camera or gallery result belongs to.
     */
    enum PictureType {
        ONE_IMG,
        TWO_IMG,
        THREE_IMG
    }

    /**
     * Set just before a pick is requested and read in onTakeSuccess. It is also saved in the
     * instance state, so a result arriving after the activity was recreated still lands in the
     * right slot.
     */
    private PictureType pictureType;
    /**
     * An empty or null path means the slot is empty. The completion check and the upload list both
     * rely on TextUtils.isEmpty over these three.
     */
    private String firstImgPath;
    private String secondImgPath;
    private String threeImgPath;

    /**
     * Starts empty and is replaced by the intent extra, which can be null if the caller did not
     * supply it.
     */
    private String workOrderId = "";

    /**
     * True once a slot holds a photo. A tap on the image then opens the full view instead of
     * picking a new photo, and the matching delete resets it to false.
     */
    private boolean isImageOneVisiable = false;
    private boolean isImageTwoVisiable = false;
    private boolean isImageThreeVisiable = false;

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_songche_finish;
    }

    @Override
    public void initView() {
        this.workOrderId = getIntent().getStringExtra("workOrderId");
        this.carinfo = (CarInfoBean) getIntent().getSerializableExtra("carInfo");
        // Sets up the collapsing toolbar via a shared Kotlin extension, passing two string
        // resources as the title texts.
        ExtensionsKt.initToolbar(this,
                this.appBar,
                this.collapsingToolbarLayout,
                this.tvSubtitle,
                this.toolbarReturnIv,
                getString(R.string.songche_14),
                getString(R.string.songche_7));
        this.toolbarRightTv.setText("电子钥匙");
        // Registers this activity to receive camera and gallery outcomes through onTakeSuccess,
        // onTakeFail and onTakeCancel.
        this.setTakePhotoListener(this);
        // The registration check avoids the error EventBus raises when the same subscriber is
        // registered twice, for instance if initView runs again. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Every slot starts empty, so its delete button is hidden until onTakeSuccess fills it.
        this.ivImageOneDelete.setVisibility(View.GONE);
        this.ivImageTwoDelete.setVisibility(View.GONE);
        this.ivImageThreeDelete.setVisibility(View.GONE);

        // Recognizer creation reports its status asynchronously to mInitListener, which shows a
        // toast on a non-zero code.
        this.mIat = SpeechRecognizer.createRecognizer(this, this.mInitListener);
        // Press-and-hold dictation: pressing shows the listening hint, applies the parameters and
        // starts listening, while lifting or cancelling hides the hint and stops. The parameters
        // are re-applied on every press, before startListening.
        this.llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        LongRentGiveFinishActivity.this.tvVoiceview.setVisibility(View.VISIBLE);
                        LongRentGiveFinishActivity.this.setParam();
                        int ret = LongRentGiveFinishActivity.this.mIat.startListening(mRecognizerListener);
                        // A non-zero return from startListening means listening did not start.
                        // Only a toast is shown, and the hint stays visible until the finger
                        // lifts.
                        if (ret != 0) {
                            new DialogUtil().showToastNormal(LongRentGiveFinishActivity.this, "听写失败");
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        LongRentGiveFinishActivity.this.tvVoiceview.setVisibility(View.GONE);
                        LongRentGiveFinishActivity.this.mIat.stopListening();
                        break;

                    default:
                        break;
                }
                // Returning true consumes the whole gesture, so llVoice keeps receiving the UP or
                // CANCEL that stops listening.
                return true;
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Resets curstr to the field's full current text on every edit, including edits
                // from setText in onResult. For example, if the user deletes text, the next
                // dictation result is appended to what remains rather than to older content.
                LongRentGiveFinishActivity.this.curstr = new StringBuffer();
                if(!TextUtils.isEmpty(LongRentGiveFinishActivity.this.etInput.getText().toString())){
                    LongRentGiveFinishActivity.this.curstr.
                            append(LongRentGiveFinishActivity.this.etInput.getText().toString());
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
    public LongRentGivePresenter bindPresenter() {
        return new LongRentGivePresenter(this);
    }

    /**
     * Single click handler for every view the binder wires, chosen by view id. Ids not listed here
     * do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            // Opens the car operation dialog for this order and car, anchored to the toolbar. It
            // does nothing until carinfo is known.
            case R.id.toolbar_right_tv:
                if (carinfo != null) {
                    new CarOperationAlertDialog.Builder(this, this.workOrderId, carinfo, toolbar, true).create().show();
                }
                break;

            case R.id.iv_image_one:
                // A filled slot opens the stored path in ImageShowDetailActivity. An empty slot
                // records the slot and asks the presenter for the photo source dialog, passing the
                // slot number 1, 2 or 3.
                if(this.isImageOneVisiable){
                    Bundle bundle = new Bundle();
                    bundle.putString("path", this.firstImgPath);
                    this.startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    this.pictureType = PictureType.ONE_IMG;
                    this.getPresenter().photoOperation(this, this, 1);
                }
                break;

            // Clearing a slot resets its flag, hides its delete button, empties its path so
            // completion skips it, and shows the add-image placeholder again.
            case R.id.iv_image_one_delete:
                this.isImageOneVisiable = false;
                this.ivImageOneDelete.setVisibility(View.GONE);
                this.firstImgPath = "";
                Glide.with(this)
                        .load(R.mipmap.icon_add_image)
                        .into(this.ivImageOne);
                break;

            case R.id.iv_image_two:
                if(this.isImageTwoVisiable){
                    Bundle bundle = new Bundle();
                    bundle.putString("path", this.secondImgPath);
                    this.startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    this.pictureType = PictureType.TWO_IMG;
                    this.getPresenter().photoOperation(this, this, 2);
                }
                break;

            case R.id.iv_image_two_delete:
                this.isImageTwoVisiable = false;
                this.ivImageTwoDelete.setVisibility(View.GONE);
                this.secondImgPath = "";
                Glide.with(this)
                        .load(R.mipmap.icon_add_image)
                        .into(this.ivImageTwo);
                break;

            case R.id.iv_image_three:
                if(this.isImageThreeVisiable){
                    Bundle bundle = new Bundle();
                    bundle.putString("path", this.threeImgPath);
                    this.startActivity(ImageShowDetailActivity.class, bundle);
                } else {
                    this.pictureType = PictureType.THREE_IMG;
                    this.getPresenter().photoOperation(this, this, 3);
                }
                break;

            case R.id.iv_image_three_delete:
                this.isImageThreeVisiable = false;
                this.ivImageThreeDelete.setVisibility(View.GONE);
                this.threeImgPath = "";
                Glide.with(this)
                        .load(R.mipmap.icon_add_image)
                        .into(this.ivImageThree);
                break;

            // Completion requires at least one photo. With all three paths empty it only shows a
            // toast and returns, before any dialog or upload starts.
            case R.id.tv_complete: // 完成
                if(TextUtils.isEmpty(this.firstImgPath)
                        && TextUtils.isEmpty(this.secondImgPath)
                        && TextUtils.isEmpty(this.threeImgPath)){
                    new DialogUtil().showToastNormal(this, "图片不能为空");
                    return;
                }
                // Paths are collected in slot order and empty slots are skipped. For example, with
                // only slots two and three filled the list is [second, third].
                List<String> list = new ArrayList<>();
                if(!TextUtils.isEmpty(this.firstImgPath)){
                    list.add(firstImgPath);
                }
                if(!TextUtils.isEmpty(this.secondImgPath)){
                    list.add(secondImgPath);
                }
                if(!TextUtils.isEmpty(this.threeImgPath)){
                    list.add(threeImgPath);
                }
                // The note is trimmed and captured as final for use inside the upload callback. A
                // blank note is sent as an empty string.
                final String desc = this.etInput.getText().toString().trim();
                this.progressDialog = new CustomProgressDialog(this, "请求中...");
                this.progressDialog.show();
                ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                // Uploads the collected local paths. On success the listener receives the
                // resulting path list, which is then posted together with the note.
                uploadUtils.uploadImage(list, 30, 0, new ImageUploadUtils.OnImageUploadListener() {
                    @Override
                    public void OnSuccess(List<String> list, int outWidth) {
                        StringBuilder filePath = new StringBuilder();
                        // Joins the returned paths with commas and no trailing comma. For example,
                        // [a, b, c] becomes "a,b,c", one path becomes "a", and an empty list gives
                        // "".
                        if(list.size() == 1){
                            filePath.append(list.get(0));
                        } else {
                            for(int i=0; i<list.size(); i++){
                                if(i != list.size()-1) {
                                    filePath.append(list.get(i) + ",");
                                } else {
                                    filePath.append(list.get(i));
                                }
                            }
                        }

                        // Runs only after every upload has succeeded, so the finish request never
                        // carries photo paths from a failed upload.
                        LongRentGiveFinishActivity.this.getPresenter().postWorkOrderFinish(
                                LongRentGiveFinishActivity.this.workOrderId,
                                TextUtils.isEmpty(desc) ? "" : desc,
                                filePath.toString(),
                                new ResultCallback<String>(){
                                    @Override
                                    public void onSuccess(String flag, int tag) {
                                        // The dialog is dismissed before the event is posted and
                                        // the screen finishes. Listeners of OperateNotifyEvent
                                        // receive the fixed tag string given here.
                                        if(progressDialog != null && progressDialog.isShowing()){
                                            progressDialog.dismiss();
                                        }
                                        EventBus.getDefault().post(new OperateNotifyEvent("LongLeaseSongCheFinishActivity"));
                                        LongRentGiveFinishActivity.this.finish();
                                    }

                                    @Override
                                    public void onError(String error, int tag) {
                                        if(progressDialog != null && progressDialog.isShowing()){
                                            progressDialog.dismiss();
                                        }
                                        new DialogUtil().showToastNormal(LongRentGiveFinishActivity.this, error);
                                    }
                                });
                    }

                    @Override
                    public void OnError(String error) {
                        if(progressDialog != null && progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        new DialogUtil().showToastNormal(LongRentGiveFinishActivity.this, error);
                    }
                });
                break;
        }
    }

    /**
     * Only pictureType is saved. It must survive recreation while the camera or gallery is in
     * front, because onTakeSuccess relies on it to pick the slot.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("pictureType", this.pictureType);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.pictureType = (PictureType) savedInstanceState.getSerializable("pictureType");
    }

    /**
     * Fills the slot named by pictureType with the compressed image path, marks it filled and
     * shows its delete button. Glide falls back to the add-image placeholder if loading fails, but
     * the path is still stored.
     */
    @Override
    public void onTakeSuccess(TResult result) {
        switch (this.pictureType){
            case ONE_IMG: {
                this.isImageOneVisiable = true;
                this.ivImageOneDelete.setVisibility(View.VISIBLE);
                this.firstImgPath = result.getImage().getCompressPath();
                Glide.with(this)
                        .load(this.firstImgPath)
                        .error(R.mipmap.icon_add_image) // 设置错误图片
                        .into(this.ivImageOne);
            }
            break;
            case TWO_IMG: {
                this.isImageTwoVisiable = true;
                this.ivImageTwoDelete.setVisibility(View.VISIBLE);
                this.secondImgPath = result.getImage().getCompressPath();
                Glide.with(this)
                        .load(this.secondImgPath)
                        .error(R.mipmap.icon_add_image) // 设置错误图片
                        .into(this.ivImageTwo);
            }
            break;
            case THREE_IMG:
                this.isImageThreeVisiable = true;
                this.ivImageThreeDelete.setVisibility(View.VISIBLE);
                this.threeImgPath = result.getImage().getCompressPath();
                Glide.with(this)
                        .load(this.threeImgPath)
                        .error(R.mipmap.icon_add_image) // 设置错误图片
                        .into(this.ivImageThree);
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
     * Asks the presenter for a new image file path. An empty path stops with a toast, since the
     * camera would have nowhere to write.
     */
    @Override
    public void onTakePhoto(View bt, int which) {
        String imagePath = this.getPresenter().createImageFile(this);
        if(TextUtils.isEmpty(imagePath)){
            new DialogUtil().showToastNormal(this, "系统资源错误");
            return;
        }
        Uri photoUri = Uri.fromFile(new File(imagePath));
        // Applies the presenter's settings to the TakePhoto instance before each capture, so
        // compression settings also affect the path read in onTakeSuccess.
        TakePhoto takePhoto = this.getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(photoUri);
    }

    /**
     * Gallery picks use the same presenter configuration as camera captures. Results arrive in the
     * same onTakeSuccess, keyed by pictureType.
     */
    @Override
    public void onGallery(View bt, int num) {
        TakePhoto takePhoto = this.getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
    }

    /**
     * 初始化语音识别配置
     */
    public void setParam() {
        // 设置听写领域
        this.mIat.setParameter("domain", "iat");
        // 设置语言
        this.mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        this.mIat.setParameter("accent", "mandarin");

    }

    /**
     * Receives the recognizer's init status. Any non-zero code only produces a toast, and later
     * startListening calls report their own failure.
     */
    private InitListener mInitListener = code -> {
        if (code != 0) {
            new DialogUtil().showToastNormal(this, "语音识别初始化失败");
        }
    };

    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEndOfSpeech() {

        }

        // In plain mode each result chunk is parsed and appended to curstr, and etInput is
        // replaced with the whole buffer. For example, "abc" plus a chunk "de" gives "abcde"; the
        // resulting watcher reset keeps curstr equal to "abcde".
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (mTranslateEnable) {
                LongRentGiveFinishActivity.this.printTransResult(results);
            } else {
                LongRentGiveFinishActivity.this.printResult(results);
                LongRentGiveFinishActivity.this.etInput.setText(LongRentGiveFinishActivity.this.curstr.toString());
                // Moves the cursor to the end so later typing or dictation continues after the
                // inserted text.
                LongRentGiveFinishActivity.this.etInput.setSelection(LongRentGiveFinishActivity.this.etInput.length());
            }

        }

        @Override
        public void onError(SpeechError error) {
            // In translation mode one specific error code gets an extra line asking whether
            // translation is enabled. Every other error shows the SDK's plain description only.
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                new DialogUtil().showToastNormal(LongRentGiveFinishActivity.this, error.getPlainDescription(true)
                        + "\n请确认是否已开通翻译功能");
            } else {
                new DialogUtil().showToastNormal(LongRentGiveFinishActivity.this, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    /**
     * Appends only the text parsed from the raw result string. Writing the buffer back into
     * etInput is left to onResult.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        this.curstr.append(text);
    }

    /**
     * 显示翻译结果（需开通翻译功能）
     */
    private void printTransResult(RecognizerResult results) {
        // Parses the same result string twice, once for the translated text and once for the
        // source text. If either is empty, the user is warned and etInput is left unchanged.
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            new DialogUtil().showToastNormal(this, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            this.etInput.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }

    }

    /**
     * Runs on the main thread. The event's class name field carries the car's numeric state as
     * text and is copied into carinfo only when both are present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event){
        if(event != null){
            if(carinfo != null && !TextUtils.isEmpty(event.getClassName())){
                carinfo.state = Integer.valueOf(event.getClassName());
            }
        }
    }

    /**
     * Unregisters from EventBus first so no car state event reaches a destroyed activity. The
     * recognizer is cancelled before being destroyed, which stops any session still running.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (this.mIat != null) {
            this.mIat.cancel();
            this.mIat.destroy();
        }
        super.onDestroy();
    }
}
