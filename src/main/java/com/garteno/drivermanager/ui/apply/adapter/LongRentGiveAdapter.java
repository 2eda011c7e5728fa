/*
 * Binds long-rent delivery tasks into the shared task-card layout. For rows with a car, it fills
 * the creation line, task type, pickup time, licence, car state, pickup point and car distance. It
 * also hides the operation menu, priority, work group and point distances, and registers the child
 * click targets. The delivery point's coordinates go to setLocationAddress, which reverse-geocodes
 * them with AMap and fills the label name and address when the result arrives, provided the holder
 * is still at the same layout position. The state code then picks the status text, its colour, and
 * which distances stay visible.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.LongRentSongCheListBean;

import java.util.List;

public class LongRentGiveAdapter extends BaseQuickAdapter<LongRentSongCheListBean.ListBean, BaseViewHolder> {

    public LongRentGiveAdapter(Context mContext, List<LongRentSongCheListBean.ListBean> datas) {
        super(R.layout.moudle_item_alltask_layout, datas);
        // Assigns the base adapter's inherited context field, which convert and setLocationAddress
        // read for resources and the geocoder.
        this.mContext = mContext;
    }

    @Override
    protected void convert(final BaseViewHolder helper, LongRentSongCheListBean.ListBean item) {
        // Rows whose car is null have their task fields cleared and return before the rest is bound.
        if (item.getCar() == null) {
            helper.setText(R.id.tv_creattime,"")
                    .setText(R.id.tv_pickup_time,"")
                    .setText(R.id.tv_carcoder,"")
                    .setText(R.id.tv_carstate,"")
                    .setText(R.id.tv_pointname,"")
                    .setText(R.id.tv_pointaddress,"")
                    .setText(R.id.tv_cardistance,"")
                    .setText(R.id.tv_pointlabelname,"")
                    .setText(R.id.tv_pointlabeladdress,"")
                    .setText(R.id.tv_finishstate,"");
            return;
        }
        // The creation line is rendered from HTML, with the creator name in a #333333 font tag
        // after the time. The car-state text is chosen by comparing useState with string
        // resources: moudle_90 maps to moudle_91, moudle_92 maps to moudle_93, and anything else
        // maps to moudle_94.
        helper.setGone(R.id.taskoperation_layout,false)   //设置操作菜单栏不可见
                .setText(R.id.tv_creattime, Html.fromHtml(item.getCreateTime()+"由<font color='#333333'>"+item.getCreateName()+"</font>创建")) //创建时间和创建人
                .setText(R.id.tv_tasktype,mContext.getResources().getString(R.string.songche_8))  //任务类型
                .setText(R.id.tv_pickup_time,item.getStartTime())                                 //取车时间
                .setText(R.id.tv_carcoder,item.getCar().getLicense())                             //车牌
                .setText(R.id.tv_carstate,item.getCar().getUseState().equals(mContext.getResources().getString(R.string.moudle_90))?mContext.getResources().getString(R.string.moudle_91):item.getCar().getUseState().equals(mContext.getResources().getString(R.string.moudle_92))?mContext.getResources().getString(R.string.moudle_93):mContext.getResources().getString(R.string.moudle_94)) //车辆状态
                .setText(R.id.tv_ponit,mContext.getResources().getString(R.string.moudle_104))     //任务点
                .setText(R.id.tv_pointname,item.getPickUpPoint().getName())          //任务点名称
                .setText(R.id.tv_pointaddress,item.getPickUpPoint().getAddress())    //详细地址
                .setText(R.id.tv_pointlabel,mContext.getResources().getString(R.string.songche_9)) //标签文字
                .setGone(R.id.tv_priority,false)                                                   //优先级隐藏
                .setGone(R.id.tv_workgroup,false)                                                  //工作组隐藏
                .setGone(R.id.tv_pointdistance,false)                                              //任务点距离隐藏
                .setGone(R.id.tv_pointlabeldistance,false)                                         //标签点距离隐藏
                .setText(R.id.tv_cardistance,!TextUtils.isEmpty(item.getCar().getDistance())?item.getCar().getDistance():"") //车距离
                .addOnClickListener(R.id.tv_car)
                .addOnClickListener(R.id.tv_carcoder)
                .addOnClickListener(R.id.tv_cardistance)
                .addOnClickListener(R.id.iv_drop_off_address)
                .addOnClickListener(R.id.cardView);                                         //卡片Card_View
        // The current layout position is passed along so the asynchronous geocode callback can
        // detect that the holder was rebound in the meantime.
        if(item.getDeliveryPoint() != null) {
            setLocationAddress(helper, helper.getLayoutPosition(), item.getDeliveryPoint().getLatitude(), item.getDeliveryPoint().getLongitude());
        }else {
            // Clearing is needed because holders are reused; without it, label text from a
            // previous row's geocode would remain on this card.
            helper.setText(R.id.tv_pointlabelname,"");                  //标签名称
            helper.setText(R.id.tv_pointlabeladdress,"");                    //文字详细地址
        }
        // States "0", "1" and "3" share one style: each shows its own status string in the
        // color_ff911 colour, and the car distance is shown only when it is non-empty.
        if("0".equals(item.getState())){
            helper.setText(R.id.tv_finishstate,mContext.getResources().getString(R.string.moudle_115))
                    .setGone(R.id.tv_cardistance,!TextUtils.isEmpty(item.getCar().getDistance()))    //判断车辆距离是否为空，为空控件不可见
                    .setTextColor(R.id.tv_finishstate, mContext.getResources().getColor(R.color.color_ff911));  //控件颜色
        } else if("1".equals(item.getState())){
            helper.setText(R.id.tv_finishstate,mContext.getResources().getString(R.string.moudle_116))
                    .setGone(R.id.tv_cardistance,!TextUtils.isEmpty(item.getCar().getDistance()))    //判断车辆距离是否为空，为空控件不可见
                    .setTextColor(R.id.tv_finishstate, mContext.getResources().getColor(R.color.color_ff911));  //控件颜色
        }else if("3".equals(item.getState())){
            helper.setText(R.id.tv_finishstate,mContext.getResources().getString(R.string.moudle_117))
                    .setGone(R.id.tv_cardistance,!TextUtils.isEmpty(item.getCar().getDistance()))    //判断车辆距离是否为空，为空控件不可见
                    .setTextColor(R.id.tv_finishstate, mContext.getResources().getColor(R.color.color_ff911));  //控件颜色
        }else if("4".equals(item.getState())){
            // States "4" and "5" use the color_ccc colour and remove all three distance views
            // whatever their values. Any other state code, such as "2", sets no status text in
            // this method.
            helper.setText(R.id.tv_finishstate,mContext.getResources().getString(R.string.moudle_118))
                    .setGone(R.id.tv_cardistance,false)  //车辆距离不可见
                    .setGone(R.id.tv_pointdistance,false)  //任务点距离隐藏
                    .setGone(R.id.tv_pointlabeldistance,false)  //标签点距离隐藏
                    .setTextColor(R.id.tv_finishstate, mContext.getResources().getColor(R.color.color_ccc));        //控件颜色
        }else if("5".equals(item.getState())){
            helper.setText(R.id.tv_finishstate,mContext.getResources().getString(R.string.moudle_119))
                    .setGone(R.id.tv_cardistance,false)  //车辆距离不可见
                    .setGone(R.id.tv_pointdistance,false)  //任务点距离隐藏
                    .setGone(R.id.tv_pointlabeldistance,false)  //标签点距离隐藏
                    .setTextColor(R.id.tv_finishstate, mContext.getResources().getColor(R.color.color_ccc));        //控件颜色
        }
    }

    /**
     * 根据经纬度设置送车点明文地址
     */
    private void setLocationAddress(final BaseViewHolder helper, final int getLayoutPosition, String LaMap, String LdMap) {
        // The coordinates arrive as strings and are parsed as doubles. The query covers 200 metres
        // around the point in AMap's coordinate system.
        if (!TextUtils.isEmpty(LaMap) && !TextUtils.isEmpty(LdMap)) {
            GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
            LatLonPoint lp = new LatLonPoint(Double.parseDouble(LaMap), Double.parseDouble(LdMap));
            RegeocodeQuery query = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
            geocoderSearch.getFromLocationAsyn(query);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                    // getLayoutPosition is the position captured when the request was made; if the
                    // holder now shows a different position, the result is dropped. A null result
                    // or a null address leaves the label fields as they were.
                    if (getLayoutPosition == helper.getLayoutPosition()
                            && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                        String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        // The township name serves as the label name and the formatted address as
                        // the detail line; each is replaced by the no-data string when empty.
                        String poiname = regeocodeResult.getRegeocodeAddress().getTownship();
                        helper.setText(R.id.tv_pointlabelname, TextUtils.isEmpty(poiname) ? mContext.getResources().getString(R.string.moudle_string_nodata) : poiname);  //标签名称
                        helper.setText(R.id.tv_pointlabeladdress, TextUtils.isEmpty(address) ? mContext.getResources().getString(R.string.moudle_string_nodata) : address);  //文字详细地址
                    }
                }
            });
        } else {
            // Both the label name and the label address show the no-data string here.
            helper.setText(R.id.tv_pointlabelname, mContext.getResources().getString(R.string.moudle_string_nodata));  //标签名称
            helper.setText(R.id.tv_pointlabeladdress, mContext.getResources().getString(R.string.moudle_string_nodata));  //文字详细地址
        }
    }
}
