/*
 * Lists charging stations in a RecyclerView. Each row shows the station's name, an optional
 * business type, its straight-line distance from the cached current location, and an address
 * fetched asynchronously by reverse geocoding its coordinates with AMap. Tapping the card reports
 * the position to ItemClickCallBack. Tapping the distance opens a dialog that hands the station's
 * coordinates to the Baidu or AMap navigation app through an intent, converting them for Baidu
 * with MapUtil. Coordinates arrive as strings and are parsed with Double.parseDouble on each bind,
 * and the list passed in is read by reference.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.ChargeStationBean;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.MapUtil;
import com.garteno.drivermanager.view.CommomDialog;

import java.util.List;

public class CarChargeStiteAdapter extends RecyclerView.Adapter<CarChargeStiteAdapter.MyViewHolder> {
    private ItemClickCallBack clickCallBack;

    public void setClickCallBack(ItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    private List<ChargeStationBean.ListBean> mData;
    Context mContext;
    private LayoutInflater mInflater;

    private int mType;


    public CarChargeStiteAdapter(Context context, List<ChargeStationBean.ListBean> data, int type) {
        this.mContext = context;
        this.mData = data;
        this.mType = type;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.moudle_item_chargestate_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ChargeStationBean.ListBean stationbean = mData.get(position);
        holder.tv_charge_stitename.setText(stationbean.getName());
//        业务类型显示
        if (TextUtils.isEmpty(stationbean.getBusinessType())) {
            // Hidden when the business type is null or empty, so a recycled row does not keep a
            // previous station's label.
            holder.tv_bussinestype.setVisibility(View.GONE);
        } else {
            holder.tv_bussinestype.setVisibility(View.VISIBLE);
            holder.tv_bussinestype.setText(stationbean.getBusinessType());
        }
        // Missing or "0" coordinates hide the distance; otherwise both must parse as doubles, or
        // parseDouble throws.
        if (TextUtils.isEmpty(stationbean.getLatitude()) || TextUtils.isEmpty(stationbean.getLongitude())
                || "0".equals(stationbean.getLatitude()) || "0".equals(stationbean.getLongitude())) {
            holder.tv_distance.setVisibility(View.GONE);
        } else {
            holder.tv_distance.setVisibility(View.VISIBLE);
            LatLng lt = new LatLng(Double.parseDouble(stationbean.getLatitude()), Double.parseDouble(stationbean.getLongitude()));
            // Without a cached location the distance view stays visible but empty.
            if (!TextUtils.isEmpty(CacheInfo.getLatitude()) && !TextUtils.isEmpty(CacheInfo.getLongitude())) {
                LatLng mylt = new LatLng(Double.parseDouble(CacheInfo.getLatitude()), Double.parseDouble(CacheInfo.getLongitude()));
                // 计算两点距离
                float distance = AMapUtils.calculateLineDistance(lt, mylt);
                // Above 1000 m the value is rounded to tenths of a km and then printed with two
                // decimals, so 1234.5 m gives round(12.345)=12, then 1.2, then "1.20km".
                if (distance > 1000) { //大于1000米，单位为公里
                    double distance_int = (double) distance;
                    double distance_i = Math.round(distance_int / 100);
                    double distance_j = distance_i / 10;
                    holder.tv_distance.setText(String.format("%.2f", distance_j) + "km");
                } else {
                    // Math.rint rounds to a whole number but keeps the double, so 456.6 m prints
                    // as "457.0m".
                    holder.tv_distance.setText(Math.rint(distance) + "m");
                }
            } else {
                holder.tv_distance.setText("");
            }
        }
        // The address is cleared and the holder tagged with this row's bean before the lookup
        // starts. The text stays blank until a result arrives, and the tag records which station
        // the row currently shows.
        holder.tv_sitedetail.setText("");
        holder.tv_sitedetail.setTag(stationbean);
        // A new GeocodeSearch is created on every bind. The lookup uses a radius of 200 in the
        // AMap coordinate system and runs only when both coordinates are non-empty, so a station
        // without them keeps a blank address.
        final GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        if (!TextUtils.isEmpty(stationbean.getLatitude()) && !TextUtils.isEmpty(stationbean.getLongitude())) {
            LatLonPoint lp = new LatLonPoint(Double.parseDouble(stationbean.getLatitude()), Double.parseDouble(stationbean.getLongitude()));
            RegeocodeQuery query = new RegeocodeQuery(lp,200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
        }

        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // The result arrives later; if the holder has since been rebound to another
                // station, its tag differs and the stale address is dropped.
                if (holder.tv_sitedetail.getTag() != stationbean) {
                    return;
                }
                String s = (result == null || result.getRegeocodeAddress() == null)
                        ? null : result.getRegeocodeAddress().getFormatAddress();
                // A null result, a null address or an empty formatted address all fall back to the
                // placeholder text.
                if (TextUtils.isEmpty(s)){
                    holder.tv_sitedetail.setText("商户地址***");
                } else {
                    holder.tv_sitedetail.setText(s);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        holder.cardView.setOnClickListener(v -> {
            if (clickCallBack != null) {
                // position is the value captured at this bind, not looked up at click time.
                clickCallBack.onItemClick(position);
            }
        });

        holder.tv_distance.setOnClickListener(v -> {
            if (!(TextUtils.isEmpty(stationbean.getLatitude()) || TextUtils.isEmpty(stationbean.getLongitude()))) {
                // Each of the dialog's two actions checks that its map app is installed, shows a
                // toast asking to install it otherwise, and dismisses the dialog either way.
                // Cancel does nothing here.
                CommomDialog commomDialog = new CommomDialog(mContext);
                commomDialog.setCanceledOnTouchOutside(true);
                commomDialog.setClicklistener(new CommomDialog.ClickListenerInterface() {
                    @Override
                    public void doGetPic() {
                        // In this dialog doGetPic is the Baidu choice and doGetCamera the AMap
                        // choice.
                        if (MapUtil.isHaveBaiduMap(mContext)) {
                            openBaiduMap(stationbean.getLatitude(), stationbean.getLongitude());
                        } else {
                            new DialogUtil().showToastNormal(mContext, "请先安装百度地图");
                        }
                        commomDialog.dismiss();
                    }

                    @Override
                    public void doGetCamera() {
                        if (MapUtil.isHaveGaodeMap(mContext)) {
                            openGaoDeMap(stationbean.getLatitude(), stationbean.getLongitude());
                        } else {
                            new DialogUtil().showToastNormal(mContext, "请先安装高德地图");
                        }
                        commomDialog.dismiss();
                    }

                    @Override
                    public void doCancel() {

                    }
                });
                commomDialog.show();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_charge_stitename;
        TextView tv_sitedetail;
        TextView tv_distance;
        TextView tv_bussinestype;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_charge_stitename = (TextView) itemView.findViewById(R.id.tv_charge_stitename);
            tv_sitedetail = (TextView) itemView.findViewById(R.id.tv_sitedetail);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            tv_bussinestype = (TextView) itemView.findViewById(R.id.tv_bussinestype);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
        }
    }


    private OnNetPointClickListener onNetPointClickListener;

    public void setOnNetPointClickListener(OnNetPointClickListener onNetPointClickListener) {
        this.onNetPointClickListener = onNetPointClickListener;
    }

    public interface OnNetPointClickListener {
        void onNetPointCallback(View v, ChargeStationBean.ListBean stationbean, int position);
    }

    /**
     * Builds an androidamap navi URI with the destination coordinates passed through as given, and
     * restricts the VIEW intent to the AMap package. Empty input does nothing, and any exception,
     * such as no activity to handle the intent, is swallowed.
     */
    public void openGaoDeMap(String gotoLatitude, String gotoLongtitude) {
        try {
            if (!(TextUtils.isEmpty(gotoLatitude) || TextUtils.isEmpty(gotoLongtitude))) {
                String url = "androidamap://navi?sourceApplication=" + "我的位置" + "&" + "poiname=" + "充电站的位置"
                        + "&" + "lat=" + gotoLatitude + "&" + "lon=" + gotoLongtitude + "&dev=0&style=1";
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.setPackage("com.autonavi.minimap");
                mContext.startActivity(intent);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Converts the AMap coordinates with MapUtil.gaoDeToBaidu, putting index 0 then index 1 into
     * the latlng destination. It then parses an intent URI that targets the Baidu map package with
     * a driving route. Parse or launch failures are swallowed.
     */
    public void openBaiduMap(String gotoLatitude, String gotoLongtitude) {
        try {
            if (!(TextUtils.isEmpty(gotoLatitude) || TextUtils.isEmpty(gotoLongtitude))) {
                double gotolat = Double.parseDouble(gotoLatitude);
                double gotoLong = Double.parseDouble(gotoLongtitude);
                double[] gotoLang = MapUtil.gaoDeToBaidu(gotolat, gotoLong);
                String url_map = "intent://map/direction?"
                        + "destination=latlng:" + gotoLang[0] + "," + gotoLang[1] + "|name:充电站的位置&mode=driving"
                        + "&region=我的位置&src=我的位置#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                Intent intent = Intent.parseUri(url_map, 0);
                mContext.startActivity(intent);
            }

        } catch (Exception ex) {
        }
    }

    public interface ItemClickCallBack {
        void onItemClick(int position);
    }

}
