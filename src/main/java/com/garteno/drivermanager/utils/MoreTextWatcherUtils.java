package com.garteno.drivermanager.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * 说明：多个输入框共同控制一个按钮。One watcher goes on each input; EdtCheckEntity.checkNum
 * counts the inputs that hold text, and the button is enabled (and clickable) only while all
 * FIELD_COUNT inputs hold text. The screen resets checkNum when it is destroyed.
 */
public class MoreTextWatcherUtils implements TextWatcher {

    /**
     * 登录页：手机号和验证码两个输入框
     */
    private static final int FIELD_COUNT = 2;

    private final Button mButton;
    private final Activity mActivity;
    private boolean hasText;

    public MoreTextWatcherUtils(Button button, Activity activity) {
        mButton = button;
        mActivity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean nowHasText = s != null && s.length() > 0;
        if (nowHasText != hasText) {
            hasText = nowHasText;
            EdtCheckEntity.checkNum += nowHasText ? 1 : -1;
        }
        if (mActivity.isFinishing()) {
            return;
        }
        boolean enable = EdtCheckEntity.checkNum >= FIELD_COUNT;
        mButton.setEnabled(enable);
        mButton.setClickable(enable);
    }
}
