package com.garteno.drivermanager.utils.widgetview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.MapUtil;
import com.garteno.drivermanager.utils.PhotoOperateDialog;

/**
 * 说明：选择导航App的底部弹框。The first option is 高德地图 (onTakePhoto), the second 百度地图
 * (onGallery); the dialog closes on every choice before the listener is told. The listener
 * normally answers with clickGaoDeMap / clickBaiDuMap, which start navigation to a point given in
 * 高德 (GCJ02) coordinates.
 */
public class ChooseNaviDialog extends PhotoOperateDialog {

    /**
     * Used by the framework when it restores the dialog; with no listener the dialog closes at once.
     */
    public ChooseNaviDialog() {
    }

    public ChooseNaviDialog(OnPhotoOperaListener listener, int flag) {
        super(listener, flag);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.moudle_view_choose_navi_type;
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

    /**
     * onTakePhoto is 高德地图, onGallery 百度地图.
     */
    public interface OnPhotoOperaListener extends PhotoOperateDialog.OnPhotoOperaListener {
    }
}
