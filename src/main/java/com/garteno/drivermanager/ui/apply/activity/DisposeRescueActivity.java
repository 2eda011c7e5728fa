/*
 * Lets the user finish a rescue work order with one to three photos and an optional description,
 * typed or dictated while a voice button is held, then uploads the photos and submits the order
 * through the presenter. Each photo slot is a path field plus a selected flag. Tapping an empty
 * slot stores the slot in pictureType and opens the presenter's photo dialog, and onTakeSuccess
 * fills whichever slot pictureType names. Paths and pictureType survive recreation through
 * instance state. A successful submit posts OperateNotifyEvent and finishes, while EventBus
 * car-state events keep carinfo.state current for the dialog behind the toolbar's right button.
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
 * 出车救援--处理救援工单
 */
public class DisposeRescueActivity extends BasePhotoActivity<ServiceManagerPresenter> implements BasePhotoActivity.OnTakePhotoListener,PhotoOperateDialog.OnPhotoOperaListener {

    AppBarLayout app_bar;//顶部标头容器
    CollapsingToolbarLayout collapsing_toolbar_layout;//顶部标头布局
    Toolbar toolbar;//顶部标头
    AppCompatImageButton toolbar_return_iv;//顶部标头返回按钮
    TextView tv_subtitle;//顶部标头子标题
    TextView toolbar_right_tv;//顶部标头右测按钮

    ImageView ivImageOne;//第一张图片
    ImageView ivImageOneDelete;//第一张图片删除按钮
    ImageView ivImageTwo;//第二张图片
    ImageView ivImageTwoDelete;//第二张图片删除按钮

    ImageView ivImageThree;//第三张图片
    ImageView ivImageThreeDelete;//第三张图片删除按钮

    EditText etInput;//输入框
    LinearLayout llVoice;//语音输入按钮
    TextView tv_voiceview;//语音输入中提示

    TextView tvDispose;//提交按钮

    /**
     * Set just before a photo dialog opens and read in onTakeSuccess to choose the slot. It must
     * be non-null by the time a photo result arrives, which is why onSaveInstanceState keeps it.
     */
    private PictureType pictureType;//图片处理类型
    /**
     * Each flag is true only while its slot holds a picked or restored image. It makes a tap open
     * a preview instead of the photo dialog, and the slot's delete button resets it.
     */
    private boolean isImageOneVisiable = false;//第一张图片是否已经选择了
    private boolean isImageTwoVisiable = false;//第二张图片是否已经选择了
    private boolean isImageThreeVisiable = false;//第三张图片是否已经选择了

    private String workOrderId = "";//工单id
    /**
     * Null until a photo is taken and "" after its delete button is used; submit treats both as an
     * empty slot through TextUtils.isEmpty.
     */
    private String firstImgPath;//第一张图片
    private String secondImgPath;//第二张图片
    private String threeImgPath;//第三张图片
    private String carnumber;//车牌号
    private CarInfoBean carinfo;//车辆信息
    private String carid = "";//车辆id

    private CustomProgressDialog progressDialog;//加载进度动画框


    enum PictureType {
        ONE_IMG, TWO_IMG,THREE_IMG
    }

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_dispose_rescue;
    }

    /**
     * Runs with the bound views already assigned. It reads the order and car from the intent, sets
     * up the header, and wires the voice button and the text watcher.
     */
    @Override
    public void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // it is already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        workOrderId = getIntent().getStringExtra("workOrderId");
        carnumber = getIntent().getStringExtra("carNumber");
        carid = getIntent().getStringExtra("carId");
        // carinfo may stay null when no car extra is passed; the toolbar button and onCarState
        // both check for that.
        carinfo = (CarInfoBean) getIntent().getSerializableExtra("carInfo");
        toolbar_right_tv.setText("电子钥匙");
        ExtensionsKt.initToolbar(this,app_bar,collapsing_toolbar_layout,tv_subtitle,toolbar_return_iv,"救援工单-"+carnumber,"救援工单-"+carnumber);
        setTakePhotoListener(this);

        // Delete buttons start hidden and are shown only once their slot receives an image.
        ivImageOneDelete.setVisibility(View.GONE);
        ivImageTwoDelete.setVisibility(View.GONE);
        ivImageThreeDelete.setVisibility(View.GONE);

        //语音输入相关
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // Press-and-hold dictation. Pressing shows the hint and starts listening with freshly set
        // parameters; lifting or cancelling hides the hint and stops recording.
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action)
                {
                    case MotionEvent.ACTION_DOWN:
                        tv_voiceview.setVisibility(View.VISIBLE);
                        setParam();
                        int ret = mIat.startListening(mRecognizerListener);
                        if (ret != ErrorCode.SUCCESS) {
                            DialogUtil dialogUtil=new DialogUtil();
                            dialogUtil.showToastNormal(DisposeRescueActivity.this, "听写失败");
                        }
                        break;
                    // CANCEL is handled like UP so that the hint is hidden and recording stops
                    // even when a parent takes over the gesture.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tv_voiceview.setVisibility(View.GONE);
                        mIat.stopListening();
                        break;
                }
                // Consuming ACTION_DOWN is required for Android to deliver the later UP and CANCEL
                // events to this listener.
                return true;
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // curstr is rebuilt from the whole box on every change, so it matches what the
                // user sees. For example, after typing "abc" it holds "abc", and the next dictated
                // result is appended after that.
                curstr=new StringBuffer();
                if(!TextUtils.isEmpty(etInput.getText().toString())){
                    curstr.append(etInput.getText().toString());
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

    /**
     * Unregisters from EventBus, then cancels and destroys the recognizer before the base
     * teardown, so this screen stops receiving events and speech callbacks.
     */
    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    @Override
    public ServiceManagerPresenter bindPresenter() {
        return new ServiceManagerPresenter(this);
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_image_one:
                // A selected slot opens ImageShowDetailActivity with its local path under the key
                // path. An empty slot records itself in pictureType so onTakeSuccess knows where
                // the result belongs.
                if(isImageOneVisiable){
                    Bundle bundle=new Bundle();
                    bundle.putString("path",firstImgPath);
                    startActivity(ImageShowDetailActivity.class,bundle);
                }else {
                    pictureType = PictureType.ONE_IMG;
                    // The last argument is the slot number, 1 to 3, passed to the presenter's
                    // photo dialog.
                    getPresenter().photoOperation(this,this,1);
                }

                break;
            // Clearing sets the path to "" rather than null and reloads the add-image icon, so the
            // slot behaves as empty for both tap and submit.
            case R.id.iv_image_one_delete:
                isImageOneVisiable=false;
                ivImageOneDelete.setVisibility(View.GONE);
                firstImgPath="";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case R.id.iv_image_two:
                if(isImageTwoVisiable){
                    Bundle bundle=new Bundle();
                    bundle.putString("path",secondImgPath);
                    startActivity(ImageShowDetailActivity.class,bundle);
                }else {
                    pictureType = PictureType.TWO_IMG;
                    getPresenter().photoOperation(this,this,2);
                }

                break;
            case R.id.iv_image_two_delete:
                isImageTwoVisiable=false;
                ivImageTwoDelete.setVisibility(View.GONE);
                secondImgPath="";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case R.id.iv_image_three:
                if(isImageThreeVisiable){
                    Bundle bundle=new Bundle();
                    bundle.putString("path",threeImgPath);
                    startActivity(ImageShowDetailActivity.class,bundle);
                }else {
                    pictureType = PictureType.THREE_IMG;
                    getPresenter().photoOperation(this,this,3);
                }
                break;
            case R.id.iv_image_three_delete:
                isImageThreeVisiable=false;
                ivImageThreeDelete.setVisibility(View.GONE);
                threeImgPath="";
                Glide.with(this).load(R.mipmap.icon_add_image).into(ivImageThree);
                break;
            // Submit gathers the non-empty slots and uploads them. Only after the upload succeeds
            // does it send the work order with the returned image strings.
            case R.id.tv_dispose:
                // At least one slot must hold an image; a description alone is not enough.
                if(TextUtils.isEmpty(firstImgPath)&&TextUtils.isEmpty(secondImgPath)&&TextUtils.isEmpty(threeImgPath)){
                    DialogUtil dialogUtil=new DialogUtil();
                    dialogUtil.showToastNormal(DisposeRescueActivity.this,"图片不能为空");
                    return;
                }
                // Slots are added in order and empty ones are skipped; for example, slot one
                // cleared with slots two and three set gives [second, third].
                List<String> list = new ArrayList<>();
                if(!TextUtils.isEmpty(firstImgPath)){
                    list.add(firstImgPath);
                }
                if(!TextUtils.isEmpty(secondImgPath)){
                    list.add(secondImgPath);
                }
                if(!TextUtils.isEmpty(threeImgPath)){
                    list.add(threeImgPath);
                }
                final String desc = etInput.getText().toString().trim();
                progressDialog = new CustomProgressDialog(DisposeRescueActivity.this, "请求中...");
                progressDialog.show();
                ImageUploadUtils imageUploadUtils=new ImageUploadUtils(this);
                imageUploadUtils.uploadImage(list, 30, 0, new ImageUploadUtils.OnImageUploadListener() {
                    @Override
                    public void OnSuccess(List<String> liststr, int tag) {
                        // Joins the uploaded results with commas and no trailing comma: ["a", "b",
                        // "c"] becomes "a,b,c", a single item is used as is, and an empty list
                        // gives "".
                        StringBuilder sb = new StringBuilder();
                        if (liststr.size() ==1) {
                            sb.append(liststr.get(0));
                        } else {
                            for (int i = 0; i < liststr.size(); i++) {
                                if (i != liststr.size() - 1) {
                                    sb.append(liststr.get(i) + ",");
                                }else {
                                    sb.append(liststr.get(i));
                                }
                            }
                        }
                        getPresenter().disposeServiceOrder(workOrderId,sb.toString(),
                                TextUtils.isEmpty(desc) ? "" : desc, CacheInfo.getLongitude(),CacheInfo.getLatitude() ,new ResultCallback<String>() {
                                    @Override
                                    public void onSuccess(String flag, int code) {
                        /*关闭对话框*/
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        // The event is posted before finish() so that listeners
                                        // learn the order changed; the screen closes only on
                                        // success.
                                        EventBus.getDefault().post(new OperateNotifyEvent());
                                        finish();
                                    }

                                    // On an order error the dialog is closed and the screen stays
                                    // open with its photos, so the user can submit again.
                                    @Override
                                    public void onError(String error, int code) {
                                        /*关闭对话框*/
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        DialogUtil dialogUtil=new DialogUtil();
                                        dialogUtil.showToastNormal(DisposeRescueActivity.this,error);
                                    }
                                });
                    }

                    // An upload failure stops here, and the order request is never sent.
                    @Override
                    public void OnError(String message) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        DialogUtil dialogUtil=new DialogUtil();
                        dialogUtil.showToastNormal(DisposeRescueActivity.this,message);
                    }
                });
                break;
            // Does nothing until a car has been passed in the intent. The dialog gets the current
            // carinfo, whose state onCarState may have changed.
            case R.id.toolbar_right_tv:
                if (carinfo != null) {
                    new CarOperationAlertDialog.Builder(DisposeRescueActivity.this, workOrderId,carinfo,toolbar, true).create().show();
                }
                break;
        }
    }

    /**
     * 拍照
     */
    @Override
    public void onTakePhoto(View view, int flag) {
        // The presenter creates the capture file first; an empty path aborts capture with a toast.
        String path = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(path)) {
            DialogUtil dialogUtil=new DialogUtil();
            dialogUtil.showToastNormal(DisposeRescueActivity.this, "系统资源错误");
            return;
        }
        // The camera writes into this file URI. TakePhoto, configured by the presenter, reports
        // the result through onTakeSuccess.
        Uri imageUri = Uri.fromFile(new File(path));
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * 从相册选择照片
     */
    @Override
    public void onGallery(View view, int flag) {
        // Gallery picks go through the same presenter configuration, so they also arrive in
        // onTakeSuccess.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromGallery();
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
        switch (pictureType){
            case ONE_IMG:
                isImageOneVisiable=true;
                ivImageOneDelete.setVisibility(View.VISIBLE);
                firstImgPath=result.getImage().getCompressPath();
                Glide.with(this).load(firstImgPath).error(R.mipmap.icon_add_image).into(ivImageOne);
                break;
            case TWO_IMG:
                isImageTwoVisiable=true;
                ivImageTwoDelete.setVisibility(View.VISIBLE);
                secondImgPath=result.getImage().getCompressPath();
                Glide.with(this).load(secondImgPath).error(R.mipmap.icon_add_image).into(ivImageTwo);
                break;
            case THREE_IMG:
                isImageThreeVisiable=true;
                ivImageThreeDelete.setVisibility(View.VISIBLE);
                threeImgPath=result.getImage().getCompressPath();
                Glide.with(this).load(threeImgPath).error(R.mipmap.icon_add_image).into(ivImageThree);
                break;
        }
    }

    @Override
    public void onTakeFail(TResult result, String msg) {
        DialogUtil dialogUtil=new DialogUtil();
        dialogUtil.showToastNormal(DisposeRescueActivity.this, msg);
    }

    @Override
    public void onTakeCancel() {

    }



    // 语音听写对象
    private SpeechRecognizer mIat;

    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private boolean mTranslateEnable = false;
    /**
     * Shared between the text watcher and dictation results; it holds the box text plus any
     * appended speech and is copied back into the box.
     */
    private StringBuffer curstr = new StringBuffer();


    /**
     * Field initializers run when the activity is constructed, so this listener and
     * mRecognizerListener already exist before initView and the touch handler use them.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                DialogUtil dialogUtil=new DialogUtil();
                dialogUtil.showToastNormal(DisposeRescueActivity.this, "语音识别初始化失败");
            }
        }
    };

    /**
     * 参数设置
     */
    public void setParam() {
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");

        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");

    }

    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {

        }

        // Every recognizer error is shown as a toast; the extra hint is added only for error code
        // 14002 while translation is on.
        @Override
        public void onError(SpeechError error) {
            if(mTranslateEnable && error.getErrorCode() == 14002) {
                DialogUtil dialogUtil=new DialogUtil();
                dialogUtil.showToastNormal(DisposeRescueActivity.this, error.getPlainDescription(true)+"\n请确认是否已开通翻译功能");
            } else {
                DialogUtil dialogUtil=new DialogUtil();
                dialogUtil.showToastNormal(DisposeRescueActivity.this, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {
        }

        // Each partial or final result is appended, and isLast is ignored. For example, box "abc"
        // and result "de" leave both curstr and the box at "abcde".
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if( mTranslateEnable ){
                printTransResult( results );
            }else{
                printResult(results);
                // setText fires the text watcher, which rebuilds curstr from the new text so the
                // two stay equal; the cursor is then moved to the end.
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

    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        curstr.append(text);
    }

    /**
     * Reads the translated and source text from the dst and src fields; if either is empty, only a
     * toast is shown.
     */
    private void printTransResult (RecognizerResult results) {
        String trans  = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        if( TextUtils.isEmpty(trans)||TextUtils.isEmpty(oris) ){
            DialogUtil dialogUtil=new DialogUtil();
            dialogUtil.showToastNormal(DisposeRescueActivity.this, "解析结果失败，请确认是否已开通翻译功能。" );
        }else{
            etInput.setText( "原始语言:\n"+oris+"\n目标语言:\n"+trans );

        }
    }

    /**
     * Delivered on the main thread, so carinfo is changed on the same thread the click handler
     * reads it from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarState(CarSateNotifyEvent event) {
        if (event == null || TextUtils.isEmpty(event.getClassName()) || this.carinfo == null) {
            return;
        }
        // The class name carries the state as a decimal string; Integer.valueOf throws
        // NumberFormatException on anything else.
        this.carinfo.state = Integer.valueOf(event.getClassName());
    }


}
