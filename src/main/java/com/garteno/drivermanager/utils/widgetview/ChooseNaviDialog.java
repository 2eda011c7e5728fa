package com.garteno.drivermanager.utils.widgetview;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.MapUtil;

/**
 * 说明：选择导航App的底部弹框。The first option is 高德地图 (onTakePhoto), the second 百度地图
 * (onGallery); the dialog closes on every choice before the listener is told. The listener
 * normally answers with clickGaoDeMap / clickBaiDuMap, which start navigation to a point given in
 * 高德 (GCJ02) coordinates.
 */
public class ChooseNaviDialog extends DialogFragment {

    private OnPhotoOperaListener mListener;
    private int mFlag;

    /**
     * Used by the framework when it restores the dialog; with no listener the dialog closes at once.
     */
    public ChooseNaviDialog() {
    }

    public ChooseNaviDialog(OnPhotoOperaListener listener, int flag) {
        mListener = listener;
        mFlag = flag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.UtilsDialog);
        dialog.setContentView(R.layout.moudle_view_choose_navi_type);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialog.findViewById(R.id.txtt_takePhoto).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onTakePhoto(v, mFlag);
            }
        });
        dialog.findViewById(R.id.txtt_gallery).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onGallery(v, mFlag);
            }
        });
        dialog.findViewById(R.id.txtCancle).setOnClickListener(v -> dismiss());
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mListener == null) {
            dismiss();
        }
    }

    /**
     * 高德导航 to (lat, lng), GCJ02. Tells the user when the app is missing; an empty or
     * non-numeric coordinate does nothing.
     */
    public void clickGaoDeMap(Activity activity, String lat, String lng) {
        if (!MapUtil.isHaveGaodeMap(activity)) {
            new DialogUtil().showToastNormal(activity, "请先安装高德地图");
            return;
        }
        if (!isCoordinate(lat) || !isCoordinate(lng)) {
            return;
        }
        String url = "androidamap://navi?sourceApplication=" + Uri.encode("我的位置") + "&poiname=" + Uri.encode("目的地")
                + "&lat=" + lat + "&lon=" + lng + "&dev=0&style=2";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(MapUtil.PACKAGE_GAODE);
        start(activity, intent);
    }

    /**
     * 百度导航 to (lat, lng), given in GCJ02 and converted to 百度's BD09 first. Tells the user
     * when the app is missing; an empty or non-numeric coordinate does nothing.
     */
    public void clickBaiDuMap(Activity activity, String lat, String lng) {
        if (!MapUtil.isHaveBaiduMap(activity)) {
            new DialogUtil().showToastNormal(activity, "请先安装百度地图");
            return;
        }
        if (!isCoordinate(lat) || !isCoordinate(lng)) {
            return;
        }
        double[] bd = MapUtil.gaoDeToBaidu(Double.parseDouble(lat), Double.parseDouble(lng));
        String url = "baidumap://map/direction?destination=latlng:" + bd[0] + "," + bd[1] + "|name:" + Uri.encode("目的地")
                + "&coord_type=bd09ll&mode=driving&src=" + activity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(MapUtil.PACKAGE_BAIDU);
        start(activity, intent);
    }

    private static boolean isCoordinate(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            new DialogUtil().showToastNormal(activity, "打开导航失败");
        }
    }

    public interface OnPhotoOperaListener {
        /**
         * 高德地图
         */
        void onTakePhoto(View view, int flag);

        /**
         * 百度地图
         */
        void onGallery(View view, int flag);
    }
}
