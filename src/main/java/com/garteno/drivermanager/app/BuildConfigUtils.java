/*
 * Sets the static base URLs on HttpManager for one server environment, picked with EnvType
 * constants. Code that reads HttpManager.BASE_URL or BASE_IMG_URL sees these values only after
 * initInterFaceAddress has run.
 */
package com.garteno.drivermanager.app;

import com.garteno.drivermanager.api.HttpManager;

/**
 * 切包工具类
 */
public class BuildConfigUtils {

    private static final String TAG = BuildConfigUtils.class.getSimpleName();

    /**
     * 每次修改切换包，都要修改此处
     */
    public static void initInterFaceAddress() {
        // The switch selects on a constant, so the environment is chosen by editing this
        // expression. As written, only the PRODUCT branch runs.
        switch (EnvType.PRODUCT) {
            case EnvType.PRODUCT:
                HttpManager.BASE_URL = "https://operator.example";
                HttpManager.BASE_IMG_URL = "https://common.example";
                break;
            case EnvType.TEST:
                HttpManager.BASE_URL = "https://opstest.example";
                HttpManager.BASE_IMG_URL = "https://commontest.example";
                break;
            case EnvType.DEV:
                HttpManager.BASE_URL = "http://ops-dev.example";
                HttpManager.BASE_IMG_URL = "https://common-dev.example";
                break;
            case EnvType.EOMS_DEV:
                HttpManager.BASE_URL = "http://eoms-ops-dev.example/";
                HttpManager.BASE_IMG_URL = "https://eoms-comm-dev.example/";
                break;
            default:
                break;
        }
    }
}
