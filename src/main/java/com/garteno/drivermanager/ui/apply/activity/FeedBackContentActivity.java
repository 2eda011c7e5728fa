/*
 * Collects feedback text for the item named by the "id" Intent extra, typed or dictated with
 * SpeechRecognizer, and submits it through GMCollaborationPresenter. Holding the voice area starts
 * dictation and releasing it stops dictation. Each recognition result is appended to the current
 * input by way of the curstr buffer, which the text watcher rebuilds from the field on every
 * change. Pressing the submit text sends the trimmed input with the id, then on success posts
 * GMCollaborationEvent(0) and closes the screen. The recognizer is created in initView and
 * cancelled and destroyed in onDestroy.
 */
package com.garteno.drivermanager.ui.apply.activity;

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

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.event.GMCollaborationEvent;
import com.garteno.drivermanager.ui.apply.presenter.GMCollaborationPresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.JsonParser;

import org.greenrobot.eventbus.EventBus;

public class FeedBackContentActivity extends BaseActivity<GMCollaborationPresenter> implements View.OnClickListener {
    Toolbar toolbar;
    AppCompatImageButton toolbarReturnIv;
    TextView tvSubtitle;
    TextView toolbarRightTv;
    TextView toolbarSortTv;
    CollapsingToolbarLayout collapsingToolbarLayout;
    EditText tvActivityNetSearchContent;
    ImageView ivSearch;
    EditText editText;
    ImageView ivClear;
    AppBarLayout appBar;
    EditText etInput;
    LinearLayout llVoice;
    TextView tvComplete;
    TextView tvVoiceview;
    /**
     * Id of the item this feedback belongs to, sent along with the submitted text.
     */
    private String id;
    private SpeechRecognizer mIat;
    /**
     * Chooses between the plain dictation path and the translation path in onResult and onError.
     */
    private boolean mTranslateEnable = false;
    /**
     * Mirrors the input field's text; recognition results are appended here and then written back
     * to the field.
     */
    private StringBuffer curstr = new StringBuffer();

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_feedbackcontent_layout;
    }

    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        ExtensionsKt.initToolbar(this, appBar, collapsingToolbarLayout,
                tvSubtitle, toolbarReturnIv, getString(R.string.moudle_79), getString(R.string.moudle_57));
        // mInitListener is a field initializer, so it is already set when initView runs even
        // though it is declared further down.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // Press and hold: dictation starts on ACTION_DOWN and stops on ACTION_UP or ACTION_CANCEL. Returning true
        // consumes the gesture so that ACTION_UP is still delivered here.
        llVoice.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tvVoiceview.setVisibility(View.VISIBLE);
                    // The parameters are reapplied before every session: dictation domain, Chinese
                    // language, Mandarin accent.
                    setParam();
                    int ret = mIat.startListening(mRecognizerListener);
                    // A non-success code from startListening only shows a toast; the recording
                    // hint stays visible until the finger lifts.
                    if (ret != ErrorCode.SUCCESS) {
                        new DialogUtil().showToastNormal(this, "听写失败");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tvVoiceview.setVisibility(View.GONE);
                    mIat.stopListening();
                    break;
                default:
                    break;
            }
            return true;
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The buffer is rebuilt from the whole field on every change, so manual edits
                // carry into the next dictation. With "abc" in the field and a result of "de",
                // printResult makes "abcde", setText writes it back, and this watcher rebuilds
                // curstr as "abcde".
                curstr = new StringBuffer();
                if (!TextUtils.isEmpty(etInput.getText().toString())) {
                    curstr.append(etInput.getText().toString());
                    // The background only signals whether there is text; onClick still checks for
                    // empty input itself.
                    tvComplete.setBackground(getResources().getDrawable(R.drawable.bg_state_submit_radius_4));
                } else {
                    tvComplete.setBackground(getResources().getDrawable(R.drawable.bg_state_nosubmit_radius_4));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tvComplete.setOnClickListener(this);
    }

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = code -> {
        // A failed engine start-up only shows a toast; mIat is still kept and used by the touch
        // handler.
        if (code != ErrorCode.SUCCESS) {
            new DialogUtil().showToastNormal(this, "语音识别初始化失败");
        }
    };

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        // 错误提示
        @Override
        public void onError(SpeechError error) {
            // With translation on, that one error code gets an extra hint about enabling
            // translation; every other error shows the plain description from the recognizer.
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                new DialogUtil().showToastNormal(FeedBackContentActivity.this, error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                new DialogUtil().showToastNormal(FeedBackContentActivity.this, error.getPlainDescription(true));
            }
        }

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
        }

        // 停止录音
        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // isLast is ignored, so each partial result is appended and written to the field as
            // soon as it arrives.
            if (mTranslateEnable) {
                printTransResult(results);
            } else {
                printResult(results);
                // setSelection moves the cursor to the end so further typing continues after the
                // dictated text.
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

    @Override
    public GMCollaborationPresenter bindPresenter() {
        return new GMCollaborationPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // cancel stops any session still running before destroy releases the recognizer. The null
        // check covers an activity destroyed before initView created it.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }

    public void setParam() {
        // 设置听写领域
        mIat.setParameter("domain", "iat");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");
    }

    /**
     * parseIatResult turns the result's JSON string into plain text, which is appended to curstr
     * only; onResult then writes curstr to the field.
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        curstr.append(text);
    }

    /**
     * Reads the translated "dst" and original "src" texts. If either is empty it shows a toast and
     * leaves the field unchanged; otherwise it replaces the field with both texts under labels.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_complete:
                // The input is trimmed before both the empty check and the request, so text made
                // only of whitespace counts as empty.
                if (!TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    getPresenter().getCoordinateUpdate(etInput.getText().toString().trim(), id, new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String s, int page) {
                            // Posting the event lets other screens refresh before this one closes.
                            // On error the screen stays open and shows the message.
                            EventBus.getDefault().post(new GMCollaborationEvent(0));
                            finish();
                        }

                        @Override
                        public void onError(String error, int page) {
                            new DialogUtil().showToastNormal(FeedBackContentActivity.this, error);
                        }
                    });
                } else {
                    new DialogUtil().showToastNormal(FeedBackContentActivity.this, getString(R.string.moudle_86));
                }
                break;
        }
    }
}
