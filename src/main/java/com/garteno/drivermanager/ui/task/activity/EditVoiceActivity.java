/*
 * Lets the user enter a remark by typing or by holding a button to dictate through the iFlytek
 * SpeechRecognizer, then returns the text. The text is kept both in etInput and in curstr. The
 * TextWatcher copies every edit into curstr, and each recognition result appends its parsed text
 * to curstr and writes it back into etInput. Save returns the trimmed text with result code 1002
 * and also posts it in a NetPointBeanEvent on EventBus. The recognizer is created in initView and
 * cancelled and destroyed in onDestroy.
 */
package com.garteno.drivermanager.ui.task.activity;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.base.MvpBasePresenter;
import com.garteno.drivermanager.bean.NetPointBeanEvent;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.ExtensionsKt;
import com.garteno.drivermanager.utils.JsonParser;
import com.garteno.drivermanager.utils.StringUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc:语音输入
 */
public class EditVoiceActivity extends BaseActivity implements View.OnClickListener {

    AppBarLayout app_bar;
    CollapsingToolbarLayout collapsing_toolbar_layout;
    Toolbar toolbar;
    AppCompatImageButton toolbar_return_iv;
    TextView tv_subtitle;

    TextView toolbar_right_tv;
    LinearLayout llVoice;
    TextView tv_voiceview;
    EditText etInput;

    private SpeechRecognizer mIat;
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Nothing in this class sets this to true, so onResult takes the printResult branch.
     */
    private boolean mTranslateEnable = false;
    /**
     * Holds the current input text; dictation results are appended to it and then copied into
     * etInput.
     */
    private StringBuffer curstr = new StringBuffer();
    /**
     * Used as both the toolbar title and subtitle, and stays "" unless the intent supplies one.
     */
    private String title = "";


    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            // A code of 0 means the engine initialised; any other code only shows a toast.
            if (code != 0) {
                new DialogUtil().showToastNormal(EditVoiceActivity.this, "语音识别初始化失败");
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.moudle_activity_voice_input_layout;
    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        initIntent();
        toolbar_right_tv.setText("保存");
        // initIntent runs first so that the title from the intent is already set here.
        ExtensionsKt.initToolbar(this, app_bar, collapsing_toolbar_layout, tv_subtitle, toolbar_return_iv, title, title);
        toolbar_right_tv.setOnClickListener(this);

        // Recognition parameters are not set here; setParam applies them before each listening
        // session.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        //按下说话
        llVoice.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    tv_voiceview.setVisibility(View.VISIBLE);
                    // Applies the language settings before every start.
                    setParam();
                    // A non-zero return means listening did not start, and the user is told
                    // dictation failed.
                    int ret = mIat.startListening(mRecognizerListener);
                    if (ret != 0) {
                        new DialogUtil().showToastNormal(EditVoiceActivity.this, "听写失败");
                    }
                    break;
                case MotionEvent.ACTION_UP:
                // Both release and cancel hide the indicator and stop recording, so an interrupted
                // gesture does not leave the recognizer listening.
                case MotionEvent.ACTION_CANCEL:
                    tv_voiceview.setVisibility(View.GONE);
                    mIat.stopListening();
                    break;
            }

            // Returning true, including for ACTION_DOWN, is what makes the view receive the later
            // UP and CANCEL events.
            return true;
        });
        //输入文字

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Replaces curstr with the whole field text, so it matches the field after typing
                // and after the programmatic setText in onResult.
                curstr.setLength(0);
                curstr.append(charSequence.toString());

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void initIntent() {
        String remark = getIntent().getStringExtra("remark");

        // The placeholder prompt is not treated as a real remark. The watcher is not attached yet,
        // so this append is the only write to curstr; with the watcher attached the remark would
        // appear twice.
        if (!StringUtils.isEmpty(remark) && !"请输入，非必填".equals(remark)) {
            etInput.setText(remark);
            curstr.append(remark);
        }

        if (!StringUtils.isEmpty(getIntent().getStringExtra("title"))) {
            title = getIntent().getStringExtra("title");
        }

    }

    @Override
    public MvpBasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before initView created the recognizer;
        // cancel stops any session before destroy releases it.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        super.onDestroy();
    }


    /**
     * 参数设置
     */

    public void setParam() {
        //设置语言
        mIat.setParameter("domain", "iat");
        // Dictation is set to Mandarin Chinese.
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");
    }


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

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            if (mTranslateEnable) {
                printTransResult(results);
            } else {
                printResult(results);
                //设置文字
                etInput.setText(curstr.toString());
                etInput.setSelection(etInput.length());
            }
        }

        @Override
        public void onError(SpeechError error) {
            // Error code 14002 in translation mode adds a hint about the translation service to
            // the message.
            if (mTranslateEnable && error.getErrorCode() == 14002) {
                new DialogUtil().showToastNormal(EditVoiceActivity.this, error.getPlainDescription(true) + "\n请确认是否已开通翻译功能");
            } else {
                new DialogUtil().showToastNormal(EditVoiceActivity.this, error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private void printResult(RecognizerResult results) {
        // Each result is appended to what is already there: with curstr "abc" and parsed text
        // "de", the field becomes "abcde".
        String text = JsonParser.parseIatResult(results.getResultString());
        curstr.append(text);

    }

    private void printTransResult(RecognizerResult results) {
        // dst and src are read as the translated and the original text; both must be non-empty for
        // anything to be shown.
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        String oris = JsonParser.parseTransResult(results.getResultString(), "src");
        if (TextUtils.isEmpty(trans) || TextUtils.isEmpty(oris)) {
            new DialogUtil().showToastNormal(this, "解析结果失败，请确认是否已开通翻译功能。");
        } else {
            // Overwrites the whole field with the original and translated text.
            etInput.setText("原始语言:\n" + oris + "\n目标语言:\n" + trans);
        }

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.toolbar_right_tv:
                Intent intent = new Intent();
                // The returned text is trimmed of leading and trailing whitespace, and result code
                // 1002 marks a saved remark.
                intent.putExtra("voicestr", etInput.getText().toString().trim());
                setResult(1002, intent);
                // The same trimmed text is also broadcast on EventBus, so listeners other than the
                // caller receive it.
                EventBus.getDefault().post(new NetPointBeanEvent("1","",etInput.getText().toString().trim()));
                finish();
                break;

        }


    }

}
