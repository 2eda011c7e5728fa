/*
 * Binds a list of accident and rescue work orders to RecyclerView rows. Each row shows the group,
 * car number, a type-specific description, creation time, priority, a state badge, an address
 * looked up asynchronously from the order's coordinates, and the straight-line distance to the
 * cached current position. onBindViewHolder fills each row through BindData and wires a row click
 * that reports the order and position to the registered OnNetPointClickListener. Order coordinates
 * pass through GpsUtil.gps84_To_Gcj02 before geocoding, distance measuring or starting
 * CarLocationActivity. A bottom dialog and two helpers hand the coordinates of curbean to the AMap
 * or Baidu Map app for driving directions.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.garteno.common.commonutils.TimeUtil;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.AccidentListBean;
import com.garteno.drivermanager.bean.Gps;
import com.garteno.drivermanager.ui.apply.activity.CarLocationActivity;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;
import com.garteno.drivermanager.utils.GpsUtil;
import com.garteno.drivermanager.utils.MapUtil;

import java.text.ParseException;
import java.util.List;

/**
 * description: 事故和事故信息
 */
public class AccidentListAdapter extends RecyclerView.Adapter<AccidentListAdapter.ViewHolder> {
    /**
     * Serves for resources, the GeocodeSearch instances and for starting activities, so it must be
     * a context that can start activities.
     */
    public  Context mContext;

    /**
     * Caches the views of moudle_item_tasktype_layout once per inflated row, so binding a recycled
     * row does no further findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout taskitem_layout;
        TextView tv_workgroup, tv_carcoder, tv_finishstate, tv_priority,
                tv_pointname, tv_pointaddress, tv_creattime, tv_cardistance, tv_location,
                tv_tasktype, tv_ponit, tv_pointlabel, tv_pointlabeladdress, tv_pointlabelname,
                tv_pointlabeldistance, tv_pointdistance, tv_car;
        Button button_receive, button_allot;
        LinearLayout taskoperation_layout;
        RelativeLayout inpointlayout, getcar_layout;

        public ViewHolder(View view) {
            super(view);
            tv_creattime = view.findViewById(R.id.tv_creattime);
            tv_workgroup = view.findViewById(R.id.tv_workgroup);
            tv_carcoder = view.findViewById(R.id.tv_carcoder);
            tv_finishstate = view.findViewById(R.id.tv_finishstate);
            tv_tasktype = view.findViewById(R.id.tv_tasktype);
            tv_priority = view.findViewById(R.id.tv_priority);
            tv_pointaddress = view.findViewById(R.id.tv_pointaddress);

            taskitem_layout = view.findViewById(R.id.taskitem_layout);
            tv_cardistance = view.findViewById(R.id.tv_cardistance);
            tv_ponit = view.findViewById(R.id.tv_ponit);
            tv_pointlabelname = view.findViewById(R.id.tv_pointlabelname);
            tv_pointname = view.findViewById(R.id.tv_pointname);
            tv_pointlabel = view.findViewById(R.id.tv_pointlabel);
            inpointlayout = view.findViewById(R.id.inpointlayout);
            getcar_layout = view.findViewById(R.id.getcar_layout);
            tv_location = view.findViewById(R.id.tv_location);
            tv_pointdistance = view.findViewById(R.id.tv_pointdistance);
            tv_car = view.findViewById(R.id.tv_car);
             button_allot = view.findViewById(R.id.button_allot);
            button_receive = view.findViewById(R.id.button_receive);
            tv_pointlabeladdress = view.findViewById(R.id.tv_pointlabeladdress);
            taskoperation_layout = view.findViewById(R.id.taskoperation_layout);
            tv_pointlabeldistance = view.findViewById(R.id.tv_pointlabeldistance);

        }
    }

    /**
     * Held by reference, not copied, so changes the caller makes to this list show up only after
     * the caller notifies the adapter.
     */
    public List<AccidentListBean.OrderListBean> datas = null;
    public String worktype;

    public AccidentListAdapter(List<AccidentListBean.OrderListBean> data, String worktype, Context mContext) {
        this.datas = data;
        this.worktype = worktype;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.moudle_item_tasktype_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        BindData(holder, position);

        holder.taskitem_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNetPointClickListener != null) {
                    onNetPointClickListener.onNetPointCallback(view, datas.get(position), position);
                }

            }
        });
    }

    /**
     * Every view is set from the order at pos, because rows are recycled and a view left untouched
     * keeps the previous order's value; branches that only set text or visibility depend on the
     * other branches to reset it.
     */
    public void BindData(final ViewHolder holder, final int pos) {
        final AccidentListBean.OrderListBean workOrderBean = datas.get(pos);
        // An empty or null group name hides the label instead of showing blank space.
        if (!TextUtils.isEmpty(workOrderBean.getGroupName())) {
            holder.tv_workgroup.setVisibility(View.VISIBLE);
            holder.tv_workgroup.setText(workOrderBean.getGroupName());
        } else {
            holder.tv_workgroup.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(workOrderBean.getCarNumber())) {
            holder.tv_carcoder.setText(workOrderBean.getCarNumber());
        } else {
            holder.tv_carcoder.setText("未指定");
        }
        // The green "所属网点" style is the default for the tv_ponit tag; type "0" and type "1"
        // overwrite it with the gray style and their own caption.
        holder.tv_ponit.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_green_color));
        holder.tv_ponit.setTextColor(mContext.getResources().getColor(R.color.white));
        holder.tv_ponit.setText("所属网点");
        // Type "0" is an accident, described by getOrderMap().getAccdient(). When that map or
        // entry is missing, the name and description lines are hidden.
        if ("0".equals(workOrderBean.getType())) {
            holder.tv_tasktype.setText("事故");
            holder.tv_ponit.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_graycolor));
            holder.tv_ponit.setTextColor(mContext.getResources().getColor(R.color.color_7f));
            holder.tv_ponit.setText("事故描述");
            if (workOrderBean.getOrderMap() != null && workOrderBean.getOrderMap().getAccdient() != null) {
                holder.tv_pointname.setText(workOrderBean.getOrderMap().getAccdient().getWorkTime() + "报事故");
                holder.tv_pointaddress.setText(workOrderBean.getOrderMap().getAccdient().getDescription());
                holder.tv_pointname.setVisibility(View.VISIBLE);
                holder.tv_pointaddress.setVisibility(View.VISIBLE);

            } else {
                holder.tv_pointname.setVisibility(View.GONE);
                holder.tv_pointaddress.setVisibility(View.GONE);
            }
            holder.inpointlayout.setVisibility(View.VISIBLE);
            holder.getcar_layout.setVisibility(View.GONE);
        }
        // Type "1" is a rescue, filled from getRescue() in the same way. Any other type leaves
        // tv_tasktype, tv_pointname, tv_pointaddress and both layouts as they were.
        if ("1".equals(workOrderBean.getType())) {
            holder.tv_tasktype.setText("救援");
            holder.tv_ponit.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_graycolor));
            holder.tv_ponit.setTextColor(mContext.getResources().getColor(R.color.color_7f));
            holder.tv_ponit.setText("救援描述");
            if (workOrderBean.getOrderMap() != null && workOrderBean.getOrderMap().getRescue() != null) {
                holder.tv_pointname.setText(workOrderBean.getOrderMap().getRescue().getWorkTime() + "报救援");
                holder.tv_pointaddress.setText(workOrderBean.getOrderMap().getRescue().getDescription());
                holder.tv_pointname.setVisibility(View.VISIBLE);
                holder.tv_pointaddress.setVisibility(View.VISIBLE);

            } else {
                holder.tv_pointname.setVisibility(View.GONE);
                holder.tv_pointaddress.setVisibility(View.GONE);
            }
            holder.inpointlayout.setVisibility(View.VISIBLE);
            holder.getcar_layout.setVisibility(View.GONE);
        }
        // The receive and allot buttons live in this layout, which this adapter always hides, so
        // these rows offer no actions.
        holder.taskoperation_layout.setVisibility(View.GONE);
        // createTime is parsed with the pattern yyyy-MM-dd HH:mm:ss, turned into friendly text by
        // TimeUtil and followed by "由<creator>创建". A ParseException only gets printed, and the row
        // keeps its old time text.
        try {
            holder.tv_creattime.setText(TimeUtil.getfriendlyTime(Long.valueOf(TimeUtil.stringToLong(workOrderBean.getCreateTime(), "yyyy-MM-dd HH:mm:ss"))) + "由" + workOrderBean.getCreateName() + "创建");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Priority "0" shows a visible high-priority label. "1" and "2" set their text but hide
        // the view, and an empty priority hides it too.
        if (TextUtils.isEmpty(workOrderBean.getPriority())) {
            holder.tv_priority.setVisibility(View.GONE);
        } else {
            if ("0".equals(workOrderBean.getPriority())) {
                holder.tv_priority.setText("高优先级");
                holder.tv_priority.setVisibility(View.VISIBLE);
            }

            if ("1".equals(workOrderBean.getPriority())) {
                holder.tv_priority.setText("一般优先级");
                holder.tv_priority.setVisibility(View.GONE);

            }
            if ("2".equals(workOrderBean.getPriority())) {
                holder.tv_priority.setText("低优先级");
                holder.tv_priority.setVisibility(View.GONE);
            }

        }
        // The state picks the badge text and colors and decides whether tv_cardistance may be
        // visible. "0", "1" and "3" use the orange style and keep the distance; "4" (done) and "5"
        // (closed) use the gray style and hide it. Other non-empty values leave the badge
        // unchanged.
        if (TextUtils.isEmpty(workOrderBean.getState())) {
            holder.tv_finishstate.setVisibility(View.GONE);
        } else {
            if ("0".equals(workOrderBean.getState())) {
                holder.tv_finishstate.setText("待领取");
                holder.tv_cardistance.setVisibility(View.VISIBLE);
                holder.tv_pointdistance.setVisibility(View.GONE);
                holder.tv_pointlabeldistance.setVisibility(View.GONE);
                holder.tv_finishstate.setTextColor(mContext.getResources().getColor(R.color.color_ff911));
                holder.tv_finishstate.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_ff911));

            }
            if ("1".equals(workOrderBean.getState())) {
                holder.tv_finishstate.setText("待处理");
                holder.tv_cardistance.setVisibility(View.VISIBLE);
                holder.tv_pointdistance.setVisibility(View.GONE);
                holder.tv_pointlabeldistance.setVisibility(View.GONE);
                holder.tv_finishstate.setTextColor(mContext.getResources().getColor(R.color.color_ff911));
                holder.tv_finishstate.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_ff911));
            }
            if ("3".equals(workOrderBean.getState())) {
                holder.tv_finishstate.setText("进行中");
                holder.tv_cardistance.setVisibility(View.VISIBLE);
                holder.tv_pointdistance.setVisibility(View.GONE);
                holder.tv_pointlabeldistance.setVisibility(View.GONE);
                holder.tv_finishstate.setText("进行中");
                holder.tv_finishstate.setTextColor(mContext.getResources().getColor(R.color.color_ff911));
                holder.tv_finishstate.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_ff911));

            }
            if ("4".equals(workOrderBean.getState())) {
                holder.tv_cardistance.setVisibility(View.GONE);
                holder.tv_pointdistance.setVisibility(View.GONE);
                holder.tv_pointlabeldistance.setVisibility(View.GONE);
                holder.tv_finishstate.setText("已完成");
                holder.tv_finishstate.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
                holder.tv_finishstate.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_cc));
            }
            if ("5".equals(workOrderBean.getState())) {
                holder.tv_cardistance.setVisibility(View.GONE);
                holder.tv_pointdistance.setVisibility(View.GONE);
                holder.tv_pointlabeldistance.setVisibility(View.GONE);
                holder.tv_finishstate.setText("已关闭");
                holder.tv_finishstate.setTextColor(mContext.getResources().getColor(R.color.color_ccc));
                holder.tv_finishstate.setBackground(mContext.getResources().getDrawable(R.drawable.bg_circle_cc));
            }
        }

        GeocodeSearch geocodeSearch;
        // A new GeocodeSearch is created on each bind, so each request has its own listener tied
        // to this holder and order.
        geocodeSearch = new GeocodeSearch(mContext);
        holder.tv_location.setText("");
        // The order itself is stored as the tag, so the async callback can tell whether the holder
        // still shows this order when the result arrives.
        holder.tv_location.setTag(workOrderBean);
        // Coordinates are parsed with Double.parseDouble, so a non-numeric latitude or longitude
        // throws here and ends the bind.
        if (!TextUtils.isEmpty(workOrderBean.getLaMap()) && !TextUtils.isEmpty(workOrderBean.getLdMap())) {
            Gps gaodelng = GpsUtil.gps84_To_Gcj02(Double.parseDouble(workOrderBean.getLaMap()), Double.parseDouble(workOrderBean.getLdMap()));
            if (gaodelng != null) {
                LatLonPoint lp = new LatLonPoint(gaodelng.getWgLat(), gaodelng.getWgLon());
                // Reverse geocoding uses a 50 m search radius in AMap's coordinate system.
                RegeocodeQuery query = new RegeocodeQuery(lp, 50f, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);

            }
        }


        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // This is a reference comparison. If the holder was recycled for another order
                // before the result came back, the stale address is dropped rather than written
                // over the newer row.
                if (holder.tv_location.getTag() != workOrderBean) {
                    return;
                }
                // A null result, a null address or an empty formatted address all show "暂无数据".
                RegeocodeAddress formatAddress = regeocodeResult == null ? null : regeocodeResult.getRegeocodeAddress();
                String addresss = formatAddress == null ? null : formatAddress.getFormatAddress();
                if (TextUtils.isEmpty(addresss)) {
                    holder.tv_location.setText("暂无数据");
                } else {
                    holder.tv_location.setText(addresss);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }

        });
        // 计算坐标距离，并跳转工单附近车辆
        if (TextUtils.isEmpty(workOrderBean.getLaMap()) || TextUtils.isEmpty(workOrderBean.getLdMap()) || "0".equals(workOrderBean.getLaMap()) || "0".equals(workOrderBean.getLdMap())) {
            holder.tv_cardistance.setVisibility(View.GONE);
        } else {
            Gps gaodelng = GpsUtil.gps84_To_Gcj02(Double.parseDouble(workOrderBean.getLaMap()), Double.parseDouble(workOrderBean.getLdMap()));
            if (gaodelng != null) {
                LatLng latLng = new LatLng(gaodelng.getWgLat(), gaodelng.getWgLon());
                // The reference point comes from CacheInfo's stored latitude and longitude
                // strings. Without both of them there is nothing to measure against, so the label
                // is hidden.
                if (!TextUtils.isEmpty(CacheInfo.getLatitude()) && !TextUtils.isEmpty(CacheInfo.getLongitude())) {
                    LatLng carLang = new LatLng(Double.parseDouble(CacheInfo.getLatitude()), Double.parseDouble(CacheInfo.getLongitude()));
                    float distance = AMapUtils.calculateLineDistance(latLng, carLang);
                    // Above 1000 m the distance is rounded to one decimal km and printed with two
                    // decimals, e.g. 2345 m becomes round(23.45)=23, then 2.3, then "2.30km".
                    // Otherwise Math.rint returns a double, so 456.7 m prints as "457.0m".
                    if (distance > 1000) {
                        double dis = Math.round(distance / 100.0) / 10.0;
                        holder.tv_cardistance.setText(String.format("%.2f", dis) + "km");
                    } else {
                        holder.tv_cardistance.setText(Math.rint(distance) + "m");
                    }
                } else {
                    holder.tv_cardistance.setVisibility(View.GONE);
                }
            }
        }
        holder.tv_cardistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates are parsed again at click time. A null conversion falls back to
                // (0,0) so that CacheInfo still receives numeric lat and lng extras.
                Gps gaodelng = GpsUtil.gps84_To_Gcj02(Double.parseDouble(workOrderBean.getLaMap()), Double.parseDouble(workOrderBean.getLdMap()));
                if (gaodelng == null) {
                    gaodelng = new Gps(Double.parseDouble("0"), Double.parseDouble("0"));
                }
                Intent intent = new Intent(mContext, CarLocationActivity.class);
                intent.putExtra("lat", gaodelng.getWgLat());
                intent.putExtra("lng", gaodelng.getWgLon());
                // The engine number travels with the coordinates so that CarLocationActivity can
                // get both the order's position and its vehicle.
                intent.putExtra("engineNumber", workOrderBean.getEngineNo());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onBindViewHolder(AccidentListAdapter.ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }



    @Override
    public int getItemCount() {
        // Relies on datas being non-null, as set by the constructor.
        return datas.size();
    }

    /**
     * The bottom sheet offers two map apps for navigating to curbean's coordinates. The views
     * named txtt_takePhoto and txtt_gallery open AMap and Baidu Map respectively, and txtCancle
     * just dismisses.
     */
    private void showCommentDailog() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.CustomDatePickerDialog).create();

        final View view = View.inflate(mContext, R.layout.moudle_view_choose_navi_type, null);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);    //此处可以设置dialog显示的位置
        dialog.setCanceledOnTouchOutside(true);
        // The content view is set after show(), because the dialog builds its own layout when
        // first shown and that would replace any content set earlier.
        dialog.show();
        window.setContentView(view);

        // The window spans the full width at wrap-content height, and everything behind it is
        // dimmed to half.
        WindowManager.LayoutParams params = window.getAttributes();  //获取dialog布局的参数
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;                                 //设置黑暗度
        params.alpha = 1f;
        window.setAttributes(params);
        TextView txtt_takePhoto = view.findViewById(R.id.txtt_takePhoto);
        TextView txtt_gallery = view.findViewById(R.id.txtt_gallery);
        TextView txtCancle = view.findViewById(R.id.txtCancle);
        txtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        txtt_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed before the app check, so a missing map app only produces
                // a toast and the sheet does not stay open.
                if (MapUtil.isHaveGaodeMap(mContext)) {
                    // curbean is read when the item is tapped; the string concatenation turns a
                    // null coordinate into the text "null".
                    openGaoDeMap("" + curbean.getLaMap(), "" + curbean.getLdMap());
                } else {
                    DialogUtil dialogUtil = new DialogUtil();
                    dialogUtil.showToastNormal(mContext, "请先安装高德地图");
                }


            }
        });
        txtt_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (MapUtil.isHaveBaiduMap(mContext)) {
                    openBaiduMap("" + curbean.getLaMap(), "" + curbean.getLdMap());
                } else {
                    DialogUtil dialogUtil = new DialogUtil();
                    dialogUtil.showToastNormal(mContext, "请先安装百度地图");
                }


            }
        });
    }

    /**
     * Builds an AMap route URI from "my location" to the converted destination and aims it at the
     * com.autonavi.minimap package. Empty coordinates do nothing.
     */
    public void openGaoDeMap(String gotolatitude, String gotolongitude) {
        try {
            {
                if (!TextUtils.isEmpty(gotolatitude) && !TextUtils.isEmpty(gotolongitude)) {
                    // dlat and dlon are GCJ-02 values from GpsUtil. If the conversion returns
                    // null, the next line throws and the catch below ends the method.
                    Gps gotolang = GpsUtil.gps84_To_Gcj02(Double.parseDouble(gotolatitude), Double.parseDouble(gotolongitude));
                    String url = "androidamap://route/plan/?sid=BGVIS1&sname=我的位置&did=BGVIS2&dname=车的位置&dlat=" + gotolang.getWgLat() + "&dlon=" + gotolang.getWgLon() + "&dev=0&t=0";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setPackage("com.autonavi.minimap");
                    mContext.startActivity(intent);

                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Baidu Map expects its own coordinate system, so the destination goes through GCJ-02 and then
     * through GpsUtil.gcj02_To_Bd09 before it is put into an intent: URI.
     */
    public void openBaiduMap(String gotoLatitude, String gotoLongitude) {
        try {
            // Prefixing "" makes a null argument the non-empty text "null", which passes this
            // check and then fails in parseDouble, and the catch absorbs that failure.
            if (!TextUtils.isEmpty("" + gotoLatitude) && !TextUtils.isEmpty("" + gotoLongitude)) {
                Gps gotolang = GpsUtil.gps84_To_Gcj02(Double.parseDouble(gotoLatitude), Double.parseDouble(gotoLongitude));
                Gps endgps = GpsUtil.gcj02_To_Bd09(gotolang.getWgLat(), gotolang.getWgLon());
                String url_map = "intent://map/direction?destination="
                        + "latlng:" + endgps.getWgLat() + "," + endgps.getWgLon()
                        + "|name:"
                        + "车的位置"
                        + "&mode=driving"
                        + "&region="
                        + "我的位置"
                        + "&src="
                        + "我的位置"
                        + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
                // Intent.getIntent parses the intent: URI, so the scheme bdapp and the package
                // com.baidu.BaiduMap come from the string's #Intent suffix.
                Intent intent = Intent.getIntent(url_map);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Receives a row tap with the tapped view, the order and the bind-time position.
     */
    public interface OnNetPointClickListener {
        void onNetPointCallback(View view, AccidentListBean.OrderListBean item, int pos);
    }



    /**
     * Null until setOnNetPointClickListener is called; until then, row taps are ignored.
     */
    private OnNetPointClickListener onNetPointClickListener;
    /**
     * The order whose coordinates the navigation dialog uses, read when a map option is tapped.
     */
    public AccidentListBean.OrderListBean curbean;

    public void setOnNetPointClickListener(OnNetPointClickListener onNetPointClickListener) {
        this.onNetPointClickListener = onNetPointClickListener;
    }


}
