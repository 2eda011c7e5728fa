package com.garteno.drivermanager.utils;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class PushUtils {

    /**
     * @param name 绑定的用户名
     */
    public static void setAlias(String name,Context mContext) {
        PushAgent mPushAgent=PushAgent.getInstance(mContext);
        // The alias type "jiabei-eoms" must match the one used in removeAlias. The callback logs
        // success or failure according to the result flag b.
        mPushAgent.setAlias(name, "jiabei-eoms", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                if (b) {
                    KLog.i("push","设置别名成功");
                } else {
                    KLog.i("push","设置别名失败: " + s);
                }
            }
        });
    }
    /**
     * @param name 解绑的用户名
     */
    public static void removeAlias(String name,Context mContext) {
        PushAgent mPushAgent=PushAgent.getInstance(mContext);
        // Uses the same alias type as setAlias, so the delete targets the alias that was set.
        mPushAgent.deleteAlias(name, "jiabei-eoms", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                if (b) {
                    KLog.i("push","删除别名成功");
                } else {
                    KLog.i("push","删除别名失败: " + s);
                }
            }
        });

    }
}
