/*
 * Binds work-order entries to rows. It maps the numeric string codes for type, state and priority
 * to display labels, then fills the name, labels and a multi-styled creation line. A code that is
 * not listed leaves its label empty, and the row is still bound. Two icons switch depending on
 * whether the type is code "10". Clicks on the card and the operation-record view go to the
 * adapter's child-click listener.
 */
package com.garteno.drivermanager.ui.apply.adapter

import android.support.v4.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.CarOrderBean
import com.garteno.drivermanager.utils.Density
import com.garteno.drivermanager.view.RichText

class HistoricalWorkerOrderAdapter(data: java.util.ArrayList<CarOrderBean.OrderListBean>?)
    : BaseQuickAdapter<CarOrderBean.OrderListBean, BaseViewHolder>(R.layout.moudle_item_historical_workerorder_layout,data) {
    override fun convert(helper: BaseViewHolder, item: CarOrderBean.OrderListBean) {
        var  typeStr = ""
        // Type codes "0" through "10" each map to one label. Any other value leaves typeStr empty.
        when(item.type){
            "0"->typeStr = "事故"
            "1"->typeStr = "救援"
            "2"->typeStr = "司机"
            "3"->typeStr = "巡检"
            "4"->typeStr = "洗车"
            "5"->typeStr = "充电"
            "6"->typeStr = "车损"
            "7"->typeStr = "维修"
            "8"->typeStr = "调度"
            "9"->typeStr = "挪车"
            "10"->typeStr = "订单救援"
        }
        var stateStr = ""
        // Only states "0", "1", "3", "4" and "5" have labels. "2" and any unknown value show
        // nothing.
        when(item.state){
            "0"->stateStr = "待领取"
            "1"->stateStr = "待处理"
            "3"->stateStr = "进行中"
            "4"->stateStr = "已完成"
            "5"->stateStr = "已关闭"
        }
        var priStr = ""
        var priShow = false
        // Only priority "0" sets priShow, which later makes the priority label visible. Priorities
        // "1" and "2" get text, but their label stays gone.
        when(item.priority){
            "0"->{priStr = "高"
                priShow = true
            }
            "1"->priStr = "一般"
            "2"->priStr = "低"
        }
        // Both icons are set to their defaults on every bind, because a recycled row may still
        // show the icons of a previous code-"10" row.
        helper.setVisible(R.id.tip_icon1,true)
        helper.setVisible(R.id.tip_icon2,false)
        if (typeStr == "订单救援"){
            helper.setVisible(R.id.tip_icon1,false)
            helper.setVisible(R.id.tip_icon2,true)
        }
        // The priority text always ends with the same suffix, even when priStr is empty, but
        // setGone removes the view unless priShow is true.
        helper.setText(R.id.tv_name,item.eomsName)
                .setText(R.id.tv_inspection,typeStr)
                .setText(R.id.tv_status,stateStr)
                .setText(R.id.tv_priority,priStr+"优先级")
                .setGone(R.id.tv_priority,priShow)
                .addOnClickListener(R.id.cardView)
                .addOnClickListener(R.id.tv_operation_record)
        val richText = helper.getView<RichText>(R.id.tv_time)
        richText.reset()
        // The time line is assembled between reset and display from three 12sp pieces: createTime
        // with a connector in color_ccc, createName in color_151515 (empty string when null), and
        // a closing word in color_ccc.
        richText.addPiece(RichText.Piece.Builder(item.createTime+"由")
                .textSize(Density.sp2px(mContext, 12))
                .textColor(ContextCompat.getColor(mContext, R.color.color_ccc))
                .build())
        richText.addPiece(RichText.Piece.Builder(item.createName ?: "")
                .textSize(Density.sp2px(mContext, 12))
                .textColor(ContextCompat.getColor(mContext, R.color.color_151515))
                .build())
        richText.addPiece(RichText.Piece.Builder("创建")
                .textSize(Density.sp2px(mContext, 12))
                .textColor(ContextCompat.getColor(mContext, R.color.color_ccc))
                .build())
        richText.display()
    }
}
