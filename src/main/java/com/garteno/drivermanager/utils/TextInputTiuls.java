/*
 * Checks login form input; the first failed check shows a toast with the reason and returns false,
 * and true means every check passed.
 */
package com.garteno.drivermanager.utils;

import android.content.Context;

public class TextInputTiuls {

    /**
     * Only the phone number is checked, using StringUtils.isPhoneNumber.
     */
    public static boolean getLoginCodeCheck(Context ctx, String photo) {
        boolean flag = true;
        if (!StringUtils.isPhoneNumber(photo)) {
            new DialogUtil().showToastNormal(ctx, "请输入正确的手机号码");
            flag = false;
            return flag;
        }
        return flag;
    }

    /**
     * The phone number is checked first, so when both fields are wrong only the phone message
     * appears. The code is only checked for being empty, not for its format.
     */
    public static boolean getLoginCheck(Context ctx, String photo, String code) {
        boolean flag = true;
        if (!StringUtils.isPhoneNumber(photo)) {
            new DialogUtil().showToastNormal(ctx, "请输入正确的手机号码");
            flag = false;
            return flag;
        }

        if (StringUtils.isEmpty(code)) {
            new DialogUtil().showToastNormal(ctx, "请输入正确的验证码");
            flag = false;
            return flag;
        }
        return true;
    }
}
