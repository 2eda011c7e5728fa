/*
 * Runs phone-number login in two steps. First the user asks for a verification code; the presenter
 * requests it and, on success, a 60-second countdown keeps the get-code row unclickable. Then the
 * user submits phone and code. A successful login replaces the stored user preferences with the
 * returned user as JSON, moves the push alias to the user's id and opens MainActivity. The views
 * must be bound before initView runs, because initdata dereferences them, and onDestroy stops the
 * countdown and detaches the keyboard listener.
 */
package com.garteno.drivermanager.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garteno.common.commonutils.SoftKeyBroadManager;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.app.AppApplication;
import com.garteno.drivermanager.base.BaseActivity;
import com.garteno.drivermanager.bean.UserInfoBean;
import com.garteno.drivermanager.presenter.LoginCodePresenter;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.EdtCheckEntity;
import com.garteno.drivermanager.utils.KLog;
import com.garteno.drivermanager.utils.MoreTextWatcherUtils;
import com.garteno.drivermanager.utils.PushUtils;
import com.garteno.drivermanager.utils.SharedPreferencesManager;
import com.garteno.drivermanager.utils.TextInputTiuls;
import com.garteno.drivermanager.utils.TimeCountUtils;

public class LoginActivity extends BaseActivity<LoginCodePresenter> implements SoftKeyBroadManager.SoftKeyboardStateListener, TimeCountUtils.CountDownListener {

    private static final String TAG = LoginActivity.class.getSimpleName();
    Button loginBtn;


    EditText login_input_phone_number;
    EditText login_input_code_number;


    RelativeLayout loginGetCodeNumber;
    TextView loginGetCode;

    LinearLayout messageKeyboard;

    /**
     * Created lazily by startTimeCount and reused for later countdowns; it is null again after
     * cancelTimeCountButton.
     */
    private TimeCountUtils mTimeCountButton;

    private SharedPreferences mSharedPreferences;

    SoftKeyBroadManager mSoftKeyBroadManager;

    @Override

    public int getLayoutId() {
        return R.layout.moudle_activity_login;
    }

    @Override
    public void initView() {
        initdata();

    }

    @Override
    public void initmap(Bundle savedInstanceState) {

    }

    @Override
    public LoginCodePresenter bindPresenter() {
        return new LoginCodePresenter(this);
    }

    private void initdata() {
        mSharedPreferences = SharedPreferencesManager.getInstance().getUserInfoPreferences();
        mSoftKeyBroadManager = new SoftKeyBroadManager(messageKeyboard);
        mSoftKeyBroadManager.addSoftKeyboardStateListener(this);
        //设置button监听
        loginBtn.setClickable(false);
        // The login button starts disabled and unclickable, and both input watchers receive the
        // button, so any change to its state as the fields change is left to them.
        loginBtn.setEnabled(false);
        login_input_phone_number.addTextChangedListener(new MoreTextWatcherUtils(loginBtn, this));
        login_input_code_number.addTextChangedListener(new MoreTextWatcherUtils(loginBtn, this));


    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {

    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    /**
     * Integer division rounds the remaining time down: 59500 ms shows as 59 followed by the retry
     * suffix. The row is made unclickable again on every tick.
     */
    @Override
    public void countDownOnTick(long millisUntilFinished) {
        loginGetCodeNumber.setClickable(false);
        loginGetCode.setText((millisUntilFinished / 1000) + "s后重试");
        loginGetCode.setBackground(getResources().getDrawable(R.drawable.bg_circle_gray_theme));
    }

    @Override
    public void countDownFinish() {
        // Once the 60 seconds run out, restores the clickable row, white text, theme background
        // and the original get-code label.
        loginGetCodeNumber.setClickable(true);
        loginGetCode.setTextColor(getResources().getColor(R.color.white));
        loginGetCode.setBackground(getResources().getDrawable(R.drawable.bg_circle_subscribe_theme));
        loginGetCode.setText("获取验证码");

    }

    /**
     * Dispatches by view id. Each branch first validates the input through TextInputTiuls and
     * sends nothing when that check fails.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.login_get_code_number:
                String phonenumber = login_input_phone_number.getText().toString().trim();

                if (TextInputTiuls.getLoginCodeCheck(LoginActivity.this, phonenumber)) {
                    BaseParamMap map = new BaseParamMap();
                    map.putStringParam("mobile", phonenumber);
                    map.putStringParam("reqSource", "7");
                    // The countdown starts only after the server accepts the code request. On
                    // error the message is shown as a toast and the row stays usable.
                    getPresenter().getLoginCode(map.toMap(), new ResultCallback<String>() {
                        @Override
                        public void onSuccess(String result, int tag) {
                            startTimeCount();
                        }

                        @Override
                        public void onError(String error, int tag) {
                            new DialogUtil().showToastNormal(LoginActivity.this, error);
                        }
                    });
                }
                break;
            case R.id.login_out_bt:
                String phonenumb = login_input_phone_number.getText().toString().trim();
                String codenum = login_input_code_number.getText().toString().trim();

                if (TextInputTiuls.getLoginCheck(LoginActivity.this, phonenumb, codenum)) {
                    BaseParamMap map = new BaseParamMap();
                    map.putStringParam("mobile", phonenumb);
                    map.putStringParam("code", codenum);
                    getPresenter().LoginCom(map.toMap(), new ResultCallback<UserInfoBean>() {
                        @Override
                        public void onSuccess(UserInfoBean bean, int tag) {
                            // Clearing first drops every previous key, so after the second commit
                            // the preferences hold only the new UserInfo JSON.
                            mSharedPreferences.edit().clear().commit();
                            mSharedPreferences.edit().putString("UserInfo", new Gson().
                                    toJson(bean)).commit();

                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            // Removing the alias and then setting it for the same id renews the
                            // push registration for this user.
                            PushUtils.removeAlias(bean.getId(), LoginActivity.this);
                            PushUtils.setAlias(bean.getId(), LoginActivity.this);
                            startActivity(intent);
                            // Finishing takes the login screen off the back stack, so pressing
                            // back in MainActivity does not return here.
                            finish();
                        }

                        @Override
                        public void onError(String error, int tag) {
                            KLog.e("===123", "====11" + error);
                            new DialogUtil().showToastNormal(LoginActivity.this, error);
                        }
                    });
                }
                break;


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this listener and cancels the countdown so no tick reaches destroyed views. It
        // also resets the shared static checkNum to zero for the next login screen.
        mSoftKeyBroadManager.removeSoftKeyboardStateListener(this);
        getPresenter().onDestroy();
        cancelTimeCountButton();
        EdtCheckEntity.checkNum = 0;
    }

    @Override
    public void onBackPressed() {
        // Back on this screen exits the whole app through AppApplication before the default back
        // handling runs.
        AppApplication.getInstance()
                .exitApp();
        super.onBackPressed();
    }


    public void startTimeCount() {
        // The timer is built once and the listener is added only then, so restarting the countdown
        // never registers the listener twice; 60 * 1000 ms total with 1000 ms ticks.
        if (mTimeCountButton == null) {
            mTimeCountButton = new TimeCountUtils(60 * 1000, 1000);// 构造倒计时对象
            mTimeCountButton.addCountDownListener(this);// 设置倒计时监听器
        }
        mTimeCountButton.start();
    }

    /**
     * 取消倒计时
     */
    private void cancelTimeCountButton() {
        // Nulling after cancel lets a later startTimeCount build a fresh timer.
        if (mTimeCountButton != null) {
            mTimeCountButton.cancel();
            mTimeCountButton = null;
        }
    }
}
