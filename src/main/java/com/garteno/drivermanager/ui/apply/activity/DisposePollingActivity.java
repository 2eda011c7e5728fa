/*
 * Drives the inspection-order screen: the user fills three required photo slots, may add extra
 * problem photos, types or dictates a remark, and submits. A photo tap sets the PictureType field
 * and asks the presenter to offer camera or gallery; onTakeSuccess later reads that field to
 * decide which list receives the compressed path. Holding the voice area runs the speech
 * recognizer, and releasing it stops listening; recognized fragments collect in mIatResults and
 * are rebuilt into the remark box. Submitting uploads the three normal photos followed by the
 * problem photos, then passes the remote paths, remark and cached location to the presenter and
 * closes the screen on success.
 */
package com.garteno.drivermanager.ui.apply.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.garteno.drivermanager.ui.apply.adapter.AddMoreImageAdapter;
import com.garteno.drivermanager.ui.apply.adapter.CarModelAdapter;
import com.garteno.drivermanager.ui.apply.presenter.PollingManagerPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.JsonParser;
import com.garteno.drivermanager.utils.PhotoOperateDialog;
import com.garteno.drivermanager.utils.widgetview.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DisposePollingActivity extends BasePhotoActivity<PollingManagerPresenter> implements CarModelAdapter.OnCarModelClickListener,
        BasePhotoActivity.OnTakePhotoListener, PhotoOperateDialog.OnPhotoOperaListener, AddMoreImageAdapter.OnMoreImageClickListener {


    private static final String TAG = DisposePollingActivity.class.getSimpleName();
    ImageView ivGoback;
    TextView ivTitle;
    TextView ivRightMenu;
    GridView normalGridView;
    RecyclerView problemRecyclerView;
    EditText etInput;
    LinearLayout llVoice;
    TextView tvDispose;
    TextView tv_voiceview;

    /**
     * Always three entries, one per required photo; an empty string marks an unfilled slot, and
     * slots are overwritten in place rather than added or removed.
     */
    private List<String> normalList = new ArrayList<>();
    /**
     * Problem photo paths, with mDefaultImg kept as the last element; new photos are inserted
     * before it and submission skips it.
     */
    private List<String> problemList = new ArrayList<>();
    private String mDefaultImg = "2131492945";
    private CarModelAdapter modelAdapter;
    private AddMoreImageAdapter addMoreImageAdapter;
    private String workOrderId;
    //科大讯飞语音转换模块
    private SpeechRecognizer mIat;
    /***********标准图片和问题提交图片的枚举************/
    enum PictureType{
        CHOOSE_ONE,CHOOSE_TWO,CHOOSE_THREE,CHOOSE_MORE
    }
    /**
     * Set by the tap handlers before the picker opens and read by onTakeSuccess, which is how a
     * picked image finds the slot that asked for it; each newer tap overwrites it.
     */
    private PictureType type;
    /**
     * Created fresh on each submit and dismissed by the upload failure path, or by either
     * presenter callback.
     */
    private CustomProgressDialog progressDialog;


    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_dispose_polling;
    }

    @Override
    public void initView() {
        String carNumber = getIntent().getStringExtra("carNumber");
        // getStringExtra gives null when the extra is missing; the value is only used later in the
        // submit call.
        workOrderId = getIntent().getStringExtra("workOrderId");
        ivTitle.setText("巡检工单" + "-" + carNumber);
        ivGoback.setVisibility(View.VISIBLE);
        // Both adapters are built on the activity's own lists, and every later change to those
        // lists is followed by notifyDataSetChanged.
        initNormalList();
        initProblemList();
        setTakePhotoListener(this);
        // One recognizer serves every press and is released in onDestroy; mInitListener reports a
        // failed init as a toast.
        mIat = SpeechRecognizer.createRecognizer(DisposePollingActivity.this, mInitListener);
        //触摸控件录音
        llVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int what = event.getAction();
                switch (what) {
                    // Each press reapplies the parameters and clears earlier fragments, so a new
                    // dictation replaces the remark text instead of appending to it.
                    case MotionEvent.ACTION_DOWN:
                        tv_voiceview.setVisibility(View.VISIBLE);
                        setParam();
                        mIatResults.clear();
                        int ret = mIat.startListening(mRecognizerListener);
                        // A non-zero return means listening did not start; only a toast is shown,
                        // and the release still calls stopListening.
                        if (ret != 0) {
                            new DialogUtil().showToastNormal(DisposePollingActivity.this, "听写失败");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        tv_voiceview.setVisibility(View.GONE);
                        mIat.stopListening();
                        break;
                }
                // Returning true consumes the touch, which the view needs to keep receiving the
                // later ACTION_UP or ACTION_CANCEL of the same gesture.
                return true;
            }
        });

    }

    private void initProblemList() {
        // Seeds the list with its trailing entry before the adapter sees it, so the problem list
        // starts with one element.
        problemList.add(mDefaultImg);
        addMoreImageAdapter = new AddMoreImageAdapter(this, problemList);
        addMoreImageAdapter.setOnMoreImageClickListener(this);
        problemRecyclerView.addItemDecoration(new SpacesItemDecoration(16));
        problemRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        problemRecyclerView.setAdapter(addMoreImageAdapter);
    }

    private void initNormalList() {
        // Three empty strings give the grid its three required slots; onChooseCallback maps
        // positions 0 to 2 onto them.
        for (int i = 0; i < 3; i++) {
            normalList.add("");
        }
        modelAdapter = new CarModelAdapter(this, normalList);
        modelAdapter.setOnCarModelClickListener(this);
        normalGridView.setAdapter(modelAdapter);
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public PollingManagerPresenter bindPresenter() {
        return new PollingManagerPresenter(this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_goback:
                finish();
                break;
            case R.id.tv_dispose:
                // Read before validation so the anonymous callbacks below can capture it as an
                // effectively final local.
                String remark = etInput.getText().toString();

                if (isNormalDataEmpty()){
                    new DialogUtil().showToastNormal(this, "请补充完常规拍摄图片");
                    return;
                }

                //数据上传前，先显示progressbar
                progressDialog = new CustomProgressDialog(this, "请求中...");
                progressDialog.show();
                // The upload order matters: the three normal paths come first, then every problem
                // path except the trailing entry. With problemList [a, b, default], images becomes
                // [n0, n1, n2, a, b]; with only the trailing entry, nothing is added.
                final List<String> images = new ArrayList<>();
                images.addAll(normalList);
                if (problemList.size() > 1) {
                    for (int i = 0; i < problemList.size() - 1; i++) {
                        images.add(problemList.get(i));
                    }
                }

                // The outcome arrives through one of the two listener methods below, which dismiss
                // the dialog on failure.
                ImageUploadUtils uploadUtils = new ImageUploadUtils(this);
                uploadUtils.uploadImage(images, 29, 0,
                        new ImageUploadUtils.OnImageUploadListener() {
                            @Override
                            public void OnSuccess(List<String> remotePath, int type) {
                                //将问题提交图片路径用逗号拼接到一起用于接口提交
                                String result = "";
                                // remotePath is read by position: indexes 0 to 2 are the normal
                                // photos and everything from 3 on is a problem photo. For five
                                // paths r0..r4 the loop gives "r3,r4" with no trailing comma; with
                                // exactly three, result stays empty.
                                if (remotePath.size() > 3) {
                                    StringBuilder sbProblem = new StringBuilder();
                                    for (int i = 3; i < remotePath.size(); i++) {
                                        if (i != remotePath.size() - 1) {
                                            sbProblem.append(remotePath.get(i) + ",");
                                        } else {
                                            sbProblem.append(remotePath.get(i));
                                        }
                                    }
                                    result = sbProblem.toString();
                                }
                                // Relies on remotePath holding at least three paths in the same
                                // order as images; the location comes from CacheInfo at the moment
                                // of the call.
                                getPresenter().disposePollingOrder(
                                        remotePath.get(0), remotePath.get(1),
                                        remotePath.get(2), workOrderId,
                                        TextUtils.isEmpty(remark) ? "" : remark, result,
                                        CacheInfo.getLongitude(), CacheInfo.getLatitude(),
                                        new ResultCallback<String>() {
                                            @Override
                                            public void onSuccess(String flag, int type) {
                                                // The dialog is dismissed only if it is still
                                                // showing, and the screen closes only on success; on
                                                // error it stays open so the user can submit again.
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                finish();
                                            }

                                            @Override
                                            public void onError(String error, int type) {
                                                if (progressDialog != null && progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                new DialogUtil().showToastNormal(DisposePollingActivity.this, error);
                                            }
                                        }
                                );
                            }

                            @Override
                            public void OnError(String error) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                                new DialogUtil().showToastNormal(DisposePollingActivity.this, error);
                            }
                        });
                break;
        }
    }

    //判断常规拍摄图片是否填满
    private boolean isNormalDataEmpty() {
        // Returns true as soon as any slot is empty; for ["a", "", "c"] it stops at index 1.
        boolean isflag = false;
        for (int i = 0; i < normalList.size(); i++) {
            if (TextUtils.isEmpty(normalList.get(i)) ){
                isflag = true;
                break;
            }
        }
        return isflag;
    }

    /************常规拍摄图片点击事件*****************/
    @Override
    public void onDeleteCallback(View view, int position, String path) {
        // Clearing to an empty string instead of removing keeps the list at three items, so
        // positions 0 to 2 and the submit check stay aligned.
        normalList.set(position, "");
        modelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChooseCallback(View view, int position) {
        // Positions outside 0 to 2 leave type unchanged.
        switch (position){
            case 0:
                type = PictureType.CHOOSE_ONE;
                break;
            case 1:
                type = PictureType.CHOOSE_TWO;
                break;
            case 2:
                type = PictureType.CHOOSE_THREE;
                break;
        }
        // type has to be assigned before this call, because the picked image later reaches
        // onTakeSuccess, which knows the target slot only through type.
        getPresenter().photoOperation(this, this, position);
    }

    @Override
    public void onScaleCallback(View view, int position, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        startActivity(ImageShowDetailActivity.class, bundle);
    }
    /****************问题拍摄图片点击事件********************/
    @Override
    public void onDeleteMoreImageCallback(View view, int position, String path) {
        // Removes by adapter position, which matches the list index because the adapter is built
        // on problemList itself.
        problemList.remove(position);
        addMoreImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAddMoreImageCallback(View view, int position) {
        // Every add goes into the problem list whatever position was tapped; the position is only
        // passed on to the presenter.
        type = PictureType.CHOOSE_MORE;
        getPresenter().photoOperation(this, this, position);
    }

    @Override
    public void onScaleImageCallback(View view, int position, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        startActivity(ImageShowDetailActivity.class, bundle);
    }


    @Override
    public void onTakeSuccess(TResult result) {
        // The compressed file's path is stored, so the compressed image is what gets uploaded.
        String path = result.getImage().getCompressPath();
        switch (type){
            case CHOOSE_ONE:
                normalList.set(0, path);
                modelAdapter.notifyDataSetChanged();
                break;
            case CHOOSE_TWO:
                normalList.set(1, path);
                modelAdapter.notifyDataSetChanged();
                break;
            case CHOOSE_THREE:
                normalList.set(2, path);
                modelAdapter.notifyDataSetChanged();
                break;
            case CHOOSE_MORE:
                // Inserting at size - 1 keeps the trailing entry last, so [x, default] becomes [x,
                // new, default]. The scroll then moves to that trailing entry.
                problemList.add(problemList.size() - 1, path);
                addMoreImageAdapter.notifyDataSetChanged();
                problemRecyclerView.scrollToPosition(problemList.size() - 1);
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

    @Override
    public void onTakePhoto(View view, int position) {
        // createImageFile supplies the capture target; an empty result stops before the camera is
        // opened.
        String path = getPresenter().createImageFile(this);
        if (TextUtils.isEmpty(path)) {
            new DialogUtil().showToastNormal(this, "系统资源错误");
            return;
        }
        Uri uri = Uri.fromFile(new File(path));
        // The presenter configures the base class's TakePhoto instance; the result comes back
        // through the listener registered with setTakePhotoListener in initView.
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        takePhoto.onPickFromCapture(uri);
    }

    @Override
    public void onGallery(View view, int position) {
        TakePhoto takePhoto = getPresenter().configTakePhoto(getTakePhoto());
        //从相册获取
        takePhoto.onPickFromGallery();
    }


    /**
     * 初始化科大讯飞语音识别
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Any non-zero code means initialization failed and is only reported as a toast.
            if (code != 0) {
                new DialogUtil().showToastNormal(DisposePollingActivity.this, "语音识别初始化失败");
            }
        }

    };
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onError(SpeechError error) {
            // Tips：
            // error.getPlainDescription(true)功能可以获取错误码描述。
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                new DialogUtil().showToastNormal(DisposePollingActivity.this, error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                new DialogUtil().showToastNormal(DisposePollingActivity.this, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each result is routed by mTranslateEnable alone; isLast is not checked, so every
            // fragment updates the remark box as soon as it arrives.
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
     * LinkedHashMap keeps insertion order, so concatenating the values rebuilds the fragments in
     * arrival order; a fragment that repeats an sn replaces the earlier text at its original
     * position.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private boolean mTranslateEnable = false;

    /**
     * 参数设置
     */
    public void setParam() {
        // Called on each press so that every startListening runs as dictation in Mandarin Chinese.
        mIat.setParameter("domain", "iat");

        // 设置听写语言
        mIat.setParameter("language", "zh_cn");
        // 设置方言
        mIat.setParameter("accent", "mandarin");

    }

    private void printResult(RecognizerResult results) {
        // parseIatResult extracts the text, and the raw JSON is parsed a second time just for its
        // sn field.
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // The whole remark is rebuilt from all fragments: sn 1 holding "ab" and sn 2 holding "cd"
        // give "abcd". This replaces anything the user typed in the box.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        etInput.setText(resultBuffer.toString());
        // Puts the caret at the end after the text is replaced.
        etInput.setSelection(etInput.length());
    }

    private void printTransResult(RecognizerResult results) {
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");

        // Both the source and the target text must be present; otherwise the box is left unchanged
        // and only a toast is shown.
        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            new DialogUtil().showToastNormal(DisposePollingActivity.this, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            etInput.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }
    }

    @Override
    protected void onDestroy() {
        // cancel drops any session in progress before destroy releases the recognizer, and both
        // run before super.onDestroy.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }
 }
