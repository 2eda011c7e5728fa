/*
 * Binds each work-order row into a list item, choosing labels, visible sections and text by the
 * row's type code and state code. convert runs for every bind: it first sets defaults shared by
 * all rows, then one type branch overrides them, then state, location, car distance, priority and
 * group handling run in a fixed order. Later steps can undo earlier ones, so the order of the
 * blocks decides what is shown. Distance helpers compare a coordinate pair with the position held
 * by CacheInfo. Address text arrives later from an AMap reverse-geocode callback.
 */
package com.garteno.drivermanager.ui.task.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.TaskWorkOrderBean;
import com.garteno.drivermanager.utils.CacheInfo;

import java.util.List;

public class TaskListAdapter extends BaseQuickAdapter<TaskWorkOrderBean.RowsBean, BaseViewHolder> {

    /**
     * Used for every string, colour and resource lookup, and as the context passed to each
     * GeocodeSearch.
     */
    private Context mContext;
    private int type;

    /**
     * Every row inflates moudle_item_alltask_layout; the list is handed to BaseQuickAdapter, which
     * owns it from then on.
     */
    public TaskListAdapter(List<TaskWorkOrderBean.RowsBean> datas, Context context) {
        super(R.layout.moudle_item_alltask_layout,datas);
        this.mContext = context;
    }


    /**
     * Item views are reused across rows, so each bind must set every view it cares about; anything
     * a branch leaves alone keeps whatever an earlier row put there.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final TaskWorkOrderBean.RowsBean item) {
        // Defaults for all types: car number or the moudle_88 fallback, a green badge with white
        // moudle_89 text, and a use-state label mapped from two resource strings to moudle_91 or
        // moudle_93, else moudle_94. Here setGone(id, true) shows a view and setGone(id, false)
        // removes it, so the pickup-time row and drop-off icon appear only for type "11", and the
        // target distance is dropped for it.
        helper.setText(R.id.tv_carcoder, !TextUtils.isEmpty(item.getCarNumber()) ? item.getCarNumber() : mContext.getResources().getString(R.string.moudle_88))
                .setBackgroundRes(R.id.tv_ponit, R.drawable.bg_circle_green_color)
                .setTextColor(R.id.tv_ponit, mContext.getResources().getColor(R.color.white))
                .setText(R.id.tv_ponit, mContext.getResources().getString(R.string.moudle_89))
                .setText(R.id.tv_carstate, item.getUseState().equals(mContext.getResources().getString(R.string.moudle_90)) ? mContext.getResources().getString(R.string.moudle_91) : item.getUseState().equals(mContext.getResources().getString(R.string.moudle_92)) ? mContext.getResources().getString(R.string.moudle_93) : mContext.getResources().getString(R.string.moudle_94))
                .setGone(R.id.tv_tasktype,true)
                .setGone(R.id.tv_tasktypelong,false)
                .setGone(R.id.ll_pickup_time,"11".equals(item.getType()))
                .setGone(R.id.iv_drop_off_address,"11".equals(item.getType()))
                .setGone(R.id.tv_pointlabeldistance,!"11".equals(item.getType()));





        // Type codes are compared as strings "0" to "11"; a type matching no branch keeps only the
        // defaults set above.
        if ("0".equals(item.getType())) {
            if (item.getOrderMap() != null && item.getOrderMap().getAccdient() != null) {
                // The point name is built as work time followed by a fixed suffix string, and the
                // description fills the address line.
                helper.setText(R.id.tv_pointname, item.getOrderMap().getAccdient().getWorkTime() + mContext.getResources().getString(R.string.moudle_95))
                        .setText(R.id.tv_pointaddress, item.getOrderMap().getAccdient().getDescription())
                        .setGone(R.id.tv_pointaddress, true);
            } else {
                // Without order data only the address line is hidden; the point name is not
                // rewritten here.
                helper.setGone(R.id.tv_pointaddress, false);
            }
            // Type "0" shows the point section alone, hides its distance, and turns the badge grey
            // with moudle_97, overriding the green default.
            helper.setGone(R.id.inpointlayout, true)
                    .setGone(R.id.getcar_layout, false)
                    .setText(R.id.tv_tasktype, mContext.getResources().getString(R.string.moudle_96))
                    .setGone(R.id.tv_pointdistance, false)
                    .setBackgroundRes(R.id.tv_ponit, R.drawable.bg_circle_graycolor)
                    .setTextColor(R.id.tv_ponit, mContext.getResources().getColor(R.color.color_7f))
                    .setText(R.id.tv_ponit, mContext.getResources().getString(R.string.moudle_97));

        } else if ("1".equals(item.getType())) {
            // Same layout as type "0" but reading the rescue record and using moudle_98 to
            // moudle_100.
            if (item.getOrderMap() != null && item.getOrderMap().getRescue() != null) {
                helper.setText(R.id.tv_pointname, item.getOrderMap().getRescue().getWorkTime() + mContext.getResources().getString(R.string.moudle_98))
                        .setText(R.id.tv_pointaddress, item.getOrderMap().getRescue().getDescription())
                        .setGone(R.id.tv_pointaddress, true);
            } else {
                helper.setGone(R.id.tv_pointaddress, false);
            }
            helper.setGone(R.id.inpointlayout, true)
                    .setGone(R.id.getcar_layout, false)
                    .setText(R.id.tv_tasktype, mContext.getResources().getString(R.string.moudle_99))
                    .setGone(R.id.tv_pointdistance, false)
                    .setBackgroundRes(R.id.tv_ponit, R.drawable.bg_circle_graycolor)
                    .setTextColor(R.id.tv_ponit, mContext.getResources().getColor(R.color.color_7f))
                    .setText(R.id.tv_ponit, mContext.getResources().getString(R.string.moudle_100));

        } else if ("2".equals(item.getType())) {
            // Type "2" shows neither the point section nor the car section, only the task type
            // label.
            helper.setText(R.id.tv_tasktype, mContext.getResources().getString(R.string.moudle_101))
                    .setGone(R.id.inpointlayout, false)
                    .setGone(R.id.getcar_layout, false);

        } else if ("3".equals(item.getType())) {
            // For type "3" the distance is measured from the patrol point coordinates before the
            // address and name are filled in.
            if (item.getOrderMap() != null && item.getOrderMap().getPatrolAndCharge() != null) {
                setPointdistance(helper, item.getOrderMap().getPatrolAndCharge().getPointLatitude(), item.getOrderMap().getPatrolAndCharge().getPointLongitute());
                helper.setText(R.id.tv_pointaddress, item.getOrderMap().getPatrolAndCharge().getAddress())
                        .setGone(R.id.tv_pointaddress, true)
                        .setText(R.id.tv_pointname, item.getOrderMap().getPatrolAndCharge().getPointName());
            } else {
                helper.setGone(R.id.tv_pointaddress, false);
            }
            helper.setGone(R.id.inpointlayout, true)
                    .setGone(R.id.getcar_layout, false)
                    .setText(R.id.tv_tasktype, mContext.getResources().getString(R.string.moudle_102));
        } else if ("4".equals(item.getType())) {
            // Type "4" reads the same patrol record as type "3" and differs only in its task label
            // and the moudle_104 badge text, keeping the green badge.
            if (item.getOrderMap() != null && item.getOrderMap().getPatrolAndCharge() != null) {
                setPointdistance(helper, item.getOrderMap().getPatrolAndCharge().getPointLatitude(), item.getOrderMap().getPatrolAndCharge().getPointLongitute());
                helper.setText(R.id.tv_pointaddress, item.getOrderMap().getPatrolAndCharge().getAddress())
                        .setGone(R.id.tv_pointaddress, true)
                        .setText(R.id.tv_pointname, item.getOrderMap().getPatrolAndCharge().getPointName());
            } else {
                helper.setGone(R.id.tv_pointaddress, false);
            }
            helper.setGone(R.id.inpointlayout, true)
                    .setGone(R.id.getcar_layout, false)
                    .setText(R.id.tv_tasktype, mContext.getResources().getString(R.string.moudle_103))
                    .setText(R.id.tv_ponit, mContext.getResources().getString(R.string.moudle_104))    ;
        } else if ("5".equals(item.getType())) {
            // Type "5" falls back to the no-data string for an empty address and to moudle_105 for
            // an empty point name.
            if (item.getOrderMap() != null && item.getOrderMap().getPatrolAndCharge() != null) {
                setPointdistance(helper, item.getOrderMap().getPatrolAndCharge().getPointLatitude(), item.getOrderMap().getPatrolAndCharge().getPointLongitute());
                helper.setText(R.id.tv_pointaddress, !TextUtils.isEmpty(item.getOrderMap().getPatrolAndCharge().getAddress()) ? item.getOrderMap().getPatrolAndCharge().getAddress() : mContext.getResources().getString(R.string.moudle_string_nodata))
                        .setGone(R.id.tv_pointaddress, true)
                        .setText(R.id.tv_pointname, !TextUtils.isEmpty(item.getOrderMap().getPatrolAndCharge().getPointName())?item.getOrderMap().getPatrolAndCharge().getPointName():mContext.getResources().getString(R.string.moudle_105));
            } else {
                helper.setGone(R.id.tv_pointaddress, false);
            }
            helper.setGone(R.id.inpointlayout, true)
                    .setGone(R.id.getcar_layout, false)
                    .setText(R.id.tv_tasktype, mContext.getResources().getString(R.string.moudle_106));
        } else if ("6".equals(item.getType())) {
            if (item.getOrderMap() != null && item.getOrderMap().getLoss() != null) {
                // Device names are joined with a comma after each one, so two devices "A" and "B"
                // build "A,B," and the trailing comma is cut by the substring at 137, giving
                // "A,B". A null name is appended as the text "null".
                StringBuffer losstr = new StringBuffer();
                List<TaskWorkOrderBean.RowsBean.OrderMapBean.LossBean.LossObjectBean> losslist = item.getOrderMap().getLoss().getLossObject();
                if (losslist != null && losslist.size() > 0) {
                    for (int i = 0; i < losslist.size(); i++) {
                        losstr.append(losslist.get(i).getLossDevieName());
                        losstr.append(",");
                    }
                    if (!TextUtils.isEmpty(losstr.toString())) {
                        helper.setText(R.id.tv_pointname, losstr.toString().substring(0, losstr.toString().length() - 1));
                    }
                } else {
                    // An empty or missing loss list shows moudle_105 in place of the names.
                    helper.setText(R.id.tv_pointname, mContext.getResources().getString(R.string.moudle_105));

                }
                // Loss rows never show an address line once order data is present.
                helper.setGone(R.id.tv_pointaddress, false);

            }
            // The point section for type "6" always uses a grey badge with moudle_107 and never
            // shows a point distance, whether or not loss data exists.
            helper.setGone(R.id.inpointlayout, true)
                    .setGone(R.id.getcar_layout, false)
                    .setGone(R.id.tv_pointdistance, false)
                    .setBackgroundRes(R.id.tv_ponit, R.drawable.bg_circle_graycolor)
                    .setTextColor(R.id.tv_ponit, mContext.getResources().getColor(R.color.color_7f))
                    .setText(R.id.tv_ponit, mContext.getResources().getString(R.string.moudle_107))
                    .setText(R.id.tv_tasktype, mContext.getResources().getString(R.string.moudle_108));
        } else if ("7".equals(item.getType())) {
            // Type "7" hides both the point and car sections.
            helper.setText(R.id.tv_tasktype, mContext.getResources().getString(R.string.moudle_109))
                    .setGone(R.id.inpointlayout, false)
                    .setGone(R.id.getcar_layout, false);

        } else if ("8".equals(item.getType())) {
            // Type "8" shows both sections: source name as the point, target name as the labelled
            // point, empty strings when no dispatch record exists.
            helper.setGone(R.id.inpointlayout, true)
                    .setGone(R.id.getcar_layout, true)
                    .setText(R.id.tv_tasktype, mContext.getResources().getString(R.string.moudle_110))
                    .setText(R.id.tv_pointlabel, mContext.getResources().getString(R.string.moudle_111))
                    .setText(R.id.tv_ponit, mContext.getResources().getString(R.string.moudle_112))
                    .setText(R.id.tv_pointname, item.getOrderMap() != null && item.getOrderMap().getDispatch() != null ? item.getOrderMap().getDispatch().getSourceName() : "")
                    .setText(R.id.tv_pointlabelname, item.getOrderMap() != null && item.getOrderMap().getDispatch() != null ? item.getOrderMap().getDispatch().getTargetName() : "");
            if (item.getOrderMap() != null && item.getOrderMap().getDispatch() != null) {
                // The target distance goes into tv_pointlabeldistance, the target description into
                // the label address, and the source name is repeated as the address line.
                setPointlabeldistance(helper, item.getOrderMap().getDispatch().getTargetLatitude(), item.getOrderMap().getDispatch().getTargetLongitute());
                helper.setText(R.id.tv_pointlabeladdress, item.getOrderMap().getDispatch().getTargetDescription())
                        .setText(R.id.tv_pointaddress, item.getOrderMap().getDispatch().getSourceName())
                        .setGone(R.id.tv_pointaddress, true);
            } else {
                helper.setGone(R.id.tv_pointaddress, false);
            }
            // The point distance for a dispatch row comes from the patrol record, not from the
            // dispatch source, and is left untouched when that record is absent.
            if (item.getOrderMap() != null && item.getOrderMap().getPatrolAndCharge() != null) {
                setPointdistance(helper, item.getOrderMap().getPatrolAndCharge().getPointLatitude(), item.getOrderMap().getPatrolAndCharge().getPointLongitute());
            }
        } else if ("9".equals(item.getType())) {
            // Type "9" hides both sections, like types "2" and "7".
            helper.setText(R.id.tv_tasktype, mContext.getResources().getString(R.string.moudle_113))
                    .setGone(R.id.inpointlayout, false)
                    .setGone(R.id.getcar_layout, false);
        } else if ("10".equals(item.getType())) {

            // Type "10" swaps the short task label for the long one and hides both sections.
            helper.setText(R.id.tv_tasktypelong, mContext.getResources().getString(R.string.moudle_114))
                    .setGone(R.id.tv_tasktype, false)
                    .setGone(R.id.tv_tasktypelong, true)
                    .setGone(R.id.inpointlayout, false)
                    .setGone(R.id.getcar_layout, false);
        } else if ("11".equals(item.getType())) {

            // Type "11" shows both sections but removes priority, work group and both point
            // distances.
            helper.setGone(R.id.inpointlayout, true)
                    .setGone(R.id.getcar_layout, true)
                    .setGone(R.id.tv_pointdistance, false)
                    .setText(R.id.tv_tasktype, mContext.getResources().getString(R.string.songche_8))
                    .setText(R.id.tv_ponit, mContext.getResources().getString(R.string.moudle_104))
                    .setText(R.id.tv_pointlabel, mContext.getResources().getString(R.string.songche_9))
                    .setGone(R.id.tv_priority, false)
                    .setGone(R.id.tv_workgroup, false)
                    .setGone(R.id.tv_pointdistance, false)
                    .setGone(R.id.tv_pointlabeldistance, false);
            if (item.getOrderMap() != null && item.getOrderMap().getLongRentDeliveryOrder() != null && item.getOrderMap().getLongRentDeliveryOrder() != null) {
                // The creation line renders as time, "由", the creator name in #333333, then "创建",
                // through Html.fromHtml. This block reads getCar() and getPickUpPoint() without
                // checking them, so both must be non-null whenever the long-rent order is present.
                helper.setText(R.id.tv_creattime, Html.fromHtml(item.getCreateTime()+"由<font color='#333333'>"+item.getCreateName()+"</font>创建"))
                        .setText(R.id.tv_pickup_time, !TextUtils.isEmpty(item.getOrderMap().getLongRentDeliveryOrder().getStartTime()) ? item.getOrderMap().getLongRentDeliveryOrder().getStartTime() : "")
                        .setText(R.id.tv_carcoder, !TextUtils.isEmpty(item.getOrderMap().getLongRentDeliveryOrder().getCar().getLicense()) ? item.getOrderMap().getLongRentDeliveryOrder().getCar().getLicense() : "")
                        .setText(R.id.tv_carstate, item.getOrderMap().getLongRentDeliveryOrder().getCar().getUseState().equals(mContext.getResources().getString(R.string.moudle_90)) ? mContext.getResources().getString(R.string.moudle_91) : item.getOrderMap().getLongRentDeliveryOrder().getCar().getUseState().equals(mContext.getResources().getString(R.string.moudle_92)) ? mContext.getResources().getString(R.string.moudle_93) : mContext.getResources().getString(R.string.moudle_94))
                        .setText(R.id.tv_pointname, item.getOrderMap().getLongRentDeliveryOrder().getPickUpPoint().getName())
                        .setText(R.id.tv_pointaddress, item.getOrderMap().getLongRentDeliveryOrder().getPickUpPoint().getAddress())
                        .setText(R.id.tv_cardistance, !TextUtils.isEmpty(item.getOrderMap().getLongRentDeliveryOrder().getCar().getDistance()) ? item.getOrderMap().getLongRentDeliveryOrder().getCar().getDistance() : "")
                        .addOnClickListener(R.id.iv_drop_off_address);
            }
        }
        // The operation buttons show only for state "0"; the creation line is set again here for
        // every type.
        helper.setGone(R.id.taskoperation_layout, "0".equals(item.getState()))
                .setText(R.id.tv_creattime, Html.fromHtml(item.getCreateTime()+"由<font color='#333333'>"+item.getCreateName()+"</font>创建"));

        //任务状态
        if (TextUtils.isEmpty(item.getState())) {
            // An empty state removes the state label; other unlisted codes such as "2" leave it as
            // it was.
            helper.setGone(R.id.tv_finishstate, false);
        } else if ("0".equals(item.getState())) {
            // States "0", "1" and "3" share the orange colour and show the car distance, differing
            // only in the label string.
            helper.setText(R.id.tv_finishstate, mContext.getResources().getString(R.string.moudle_115))
                    .setGone(R.id.tv_cardistance, true)
                    .setTextColor(R.id.tv_finishstate, mContext.getResources().getColor(R.color.color_ff911));

        } else if ("1".equals(item.getState())) {
            helper.setText(R.id.tv_finishstate, mContext.getResources().getString(R.string.moudle_116))
                    .setGone(R.id.tv_cardistance, true)
                    .setTextColor(R.id.tv_finishstate, mContext.getResources().getColor(R.color.color_ff911));
        } else if ("3".equals(item.getState())) {
            helper.setText(R.id.tv_finishstate, mContext.getResources().getString(R.string.moudle_117))
                    .setGone(R.id.tv_cardistance, true)
                    .setTextColor(R.id.tv_finishstate, mContext.getResources().getColor(R.color.color_ff911));
        } else if ("4".equals(item.getState())) {
            // States "4" and "5" grey the label and hide all three distance views.
            helper.setText(R.id.tv_finishstate, mContext.getResources().getString(R.string.moudle_118))
                    .setGone(R.id.tv_cardistance, false)
                    .setGone(R.id.tv_pointdistance, false)
                    .setGone(R.id.tv_pointlabeldistance, false)
                    .setTextColor(R.id.tv_finishstate, mContext.getResources().getColor(R.color.color_ccc));
        } else if ("5".equals(item.getState())) {
            helper.setText(R.id.tv_finishstate, mContext.getResources().getString(R.string.moudle_119))
                    .setGone(R.id.tv_cardistance, false)
                    .setGone(R.id.tv_pointdistance, false)
                    .setGone(R.id.tv_pointlabeldistance, false)
                    .setTextColor(R.id.tv_finishstate, mContext.getResources().getColor(R.color.color_ccc));
        }



        // Rows other than type "11" reverse-geocode the row coordinates into tv_location; passing
        // 0 as the second view means no township is written.
        if (!"11".equals(item.getType())){
            setLocationAddress(helper, helper.getLayoutPosition(), R.id.tv_location, 0,  item.getLaMap(), item.getLdMap());
        }else {
            if (item.getOrderMap() != null && item.getOrderMap().getLongRentDeliveryOrder() != null&& item.getOrderMap().getLongRentDeliveryOrder() != null &&item.getOrderMap().getLongRentDeliveryOrder().getDeliveryPoint()!=null){
                // Type "11" geocodes the delivery point instead, writing the formatted address to
                // the label address and the township to the label name.
                setLocationAddress(helper, helper.getLayoutPosition(), R.id.tv_pointlabeladdress, R.id.tv_pointlabelname,  item.getOrderMap().getLongRentDeliveryOrder().getDeliveryPoint().getLatitude(), item.getOrderMap().getLongRentDeliveryOrder().getDeliveryPoint().getLongitude());
            }else {
                // Both label fields are cleared so a reused view shows no address from another
                // row.
                helper.setText(R.id.tv_pointlabeladdress,"")
                        .setText(R.id.tv_pointlabelname,"");
            }

        }

        // Runs after the state block, so for states "4" and "5" a valid row position and cached
        // position still make tv_cardistance visible again.
        setCardistance(helper, item.getLaMap(), item.getLdMap());
        //优先级

        if (TextUtils.isEmpty(item.getPriority()) && TextUtils.isEmpty(item.getGroupName())) {
            // The group area is removed only when both priority and group name are empty.
            helper.setGone(R.id.group_layout, false);
        } else {
            helper.setGone(R.id.group_layout, true);
            // Only priority "0" leaves its badge visible; "1" and "2" set their text but hide the
            // view, and any other value leaves the view as it was.
            if ("0".equals(item.getPriority())) {
                helper.setText(R.id.tv_priority, mContext.getResources().getString(R.string.moudle_120))
                        .setGone(R.id.tv_priority, true);
            } else if ("1".equals(item.getPriority())) {
                helper.setText(R.id.tv_priority, mContext.getResources().getString(R.string.moudle_121))
                        .setGone(R.id.tv_priority, false);
            } else if ("2".equals(item.getPriority())) {
                helper.setText(R.id.tv_priority, mContext.getResources().getString(R.string.moudle_122))
                        .setGone(R.id.tv_priority, false);
            }
            // Type "11" rows never show the work group, even with a group name present.
            if (TextUtils.isEmpty(item.getGroupName())||"11".equals(item.getType())){
                helper.setGone(R.id.tv_workgroup, false);
            }else {
                helper.setText(R.id.tv_workgroup, item.getGroupName())
                        .setGone(R.id.tv_workgroup, true);
            }
        }
        // Every row takes taps, whether or not it shows a priority or group.
        helper.addOnClickListener(R.id.taskitem_layout)
                    .addOnClickListener(R.id.tv_cardistance)
                    .addOnClickListener(R.id.tv_pointdistance)
                    .addOnClickListener(R.id.tv_car)
                    .addOnClickListener(R.id.tv_carcoder)
                    .addOnClickListener(R.id.tv_ponit)
                    .addOnClickListener(R.id.tv_pointlabel)
                    .addOnClickListener(R.id.button_allot)
                    .addOnClickListener(R.id.button_receive);
    }

    /**
     * 反编码
     */
    private void setLocationAddress(final BaseViewHolder helper, final int getLayoutPosition, final int viewId1, final int viewId2, String LaMap, String LdMap) {
        // With either coordinate empty, the no-data string goes into tv_location and no lookup is
        // started. Non-empty values must parse as numbers, or parseDouble throws out of convert.
        if (TextUtils.isEmpty(LaMap) || TextUtils.isEmpty(LdMap)) {
            helper.setText(R.id.tv_location, mContext.getResources().getString(R.string.moudle_string_nodata));
            return;
        }

        // A new GeocodeSearch is created for every bind, so one row can have several requests in
        // flight.
        GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        LatLonPoint lp = new LatLonPoint(Double.parseDouble(LaMap), Double.parseDouble(LdMap));
        // The query asks for the address within a 200 metre radius of the point, in AMap
        // coordinates.
        RegeocodeQuery query = new RegeocodeQuery(lp, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            // Runs after binding has returned, so it writes to the views only when the lookup
            // succeeded and the holder is still at the position it had when the request was made.
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // the holder may have been recycled for another row meanwhile
                if (rCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                        && getLayoutPosition == helper.getLayoutPosition()) {
                    // A view id of 0 means that field is not wanted; only positive ids are
                    // written.
                    if (viewId1 > 0) {
                        String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        helper.setText(viewId1, TextUtils.isEmpty(address) ? mContext.getResources().getString(R.string.moudle_string_nodata) : address);  //格式化地址
                    }
                    if (viewId2 > 0) {
                        // The township part of the result feeds the second view, with the no-data
                        // string used when it is empty.
                        String address = regeocodeResult.getRegeocodeAddress().getTownship();
                        helper.setText(viewId2, TextUtils.isEmpty(address) ? mContext.getResources().getString(R.string.moudle_string_nodata) : address);
                    }
                }

            }

            // Left empty because only reverse queries are issued here.
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
    }

    /**
     * 源点距离
     */
    private void setPointdistance(BaseViewHolder helper, String lat, String lon) {
        // Coordinates that are empty or exactly the string "0" hide the distance; "0.0" is not
        // caught and is treated as a real position.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || lat.equals("0") || lon.equals("0")) {
            helper.setGone(R.id.tv_pointdistance, false);
        } else {
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
            // Without both cached coordinates there is nothing to measure against, so the distance
            // view is hidden.
            if (!TextUtils.isEmpty(CacheInfo.getLatitude()) && !TextUtils.isEmpty(CacheInfo.getLongitude())){
                LatLng latLngold = new LatLng(Double.parseDouble(CacheInfo.getLatitude()), Double.parseDouble(CacheInfo.getLongitude()));
                // Straight-line distance in metres between the point and the cached position.
                float distance = AMapUtils.calculateLineDistance(latLng, latLngold);
                // Over 1000 m the value is cut to one decimal of a kilometre: 2345 m gives 23.45,
                // rounds to 23, divides to 2.3, and prints as "2.30km". Exactly 1000 m takes the
                // metre branch.
                if (distance > 1000) {
                    double s = (double) distance;
                    s = Math.round(s / 100);
                    s = (double) (s / 10);
                    helper.setText(R.id.tv_pointdistance, String.format("%.2f", s) + "km");
                } else {
                    // Math.rint returns a double, so 522.6 m prints as "523.0m".
                    helper.setText(R.id.tv_pointdistance, Math.rint(distance) + "m");
                }
                helper.setGone(R.id.tv_pointdistance, true);
            }else {
                helper.setGone(R.id.tv_pointdistance, false);
            }
        }

    }

    /**
     * 目标点距离
     */
    private void setPointlabeldistance(BaseViewHolder helper, String lat, String lon) {
        // Same rules as setPointdistance, but the result goes to tv_pointlabeldistance; only the
        // type "8" branch calls it, with the dispatch target.
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || lat.equals("0") || lon.equals("0")) {
            helper.setGone(R.id.tv_pointlabeldistance, false);
        } else {
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
            if (!TextUtils.isEmpty(CacheInfo.getLatitude()) && !TextUtils.isEmpty(CacheInfo.getLongitude())){
                LatLng latLngold = new LatLng(Double.parseDouble(CacheInfo.getLatitude()), Double.parseDouble(CacheInfo.getLongitude()));
                // The worked examples at 343 and 349 apply here unchanged: 2345 m shows "2.30km",
                // 522.6 m shows "523.0m".
                float distance = AMapUtils.calculateLineDistance(latLng, latLngold);
                if (distance > 1000) {
                    double s = (double) distance;
                    s = Math.round(s / 100);
                    s = (double) (s / 10);
                    helper.setText(R.id.tv_pointlabeldistance, String.format("%.2f", s) + "km");
                } else {
                    helper.setText(R.id.tv_pointlabeldistance, Math.rint(distance) + "m");
                }
                helper.setGone(R.id.tv_pointlabeldistance, true);
            }else {
                // A missing cached position hides the target distance even when the target
                // coordinates are valid.
                helper.setGone(R.id.tv_pointlabeldistance, false);
            }


        }

    }

    /**
     * 车点距离
     */
    private void setCardistance(BaseViewHolder helper, String getLaMap, String getLdMap) {
        // Fed with the row's own coordinates for every type, and the last writer of
        // tv_cardistance's visibility in convert.
        if (TextUtils.isEmpty(getLaMap) || TextUtils.isEmpty(getLdMap) || getLaMap.equals("0") || getLdMap.equals("0")) {
            helper.setGone(R.id.tv_cardistance, false);
        } else {
            LatLng latLng = new LatLng(Double.parseDouble(getLaMap), Double.parseDouble(getLdMap));
            if (!TextUtils.isEmpty(CacheInfo.getLatitude()) && !TextUtils.isEmpty(CacheInfo.getLongitude())){
                LatLng latLngold = new LatLng(Double.parseDouble(CacheInfo.getLatitude()), Double.parseDouble(CacheInfo.getLongitude()));
                // Measured against the same cached position as the other two helpers, so all three
                // distances in a row share one reference point.
                float distance = AMapUtils.calculateLineDistance(latLng, latLngold);
                // The kilometre and metre formatting matches the other two helpers: 1500 m rounds
                // 15.0 to 15, gives 1.5, and prints "1.50km".
                if (distance > 1000) {
                    double s = (double) distance;
                    s = Math.round(s / 100);
                    s = (double) (s / 10);
                    helper.setText(R.id.tv_cardistance, String.format("%.2f", s) + "km");
                } else {
                    helper.setText(R.id.tv_cardistance, Math.rint(distance) + "m");
                }
                helper.setGone(R.id.tv_cardistance, true);
            }else {
                // Hidden when no cached position exists, overriding the visibility the state block
                // gave this view.
                helper.setGone(R.id.tv_cardistance, false);
            }

        }
    }
}
