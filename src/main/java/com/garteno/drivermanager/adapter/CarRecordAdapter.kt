/*
 * Binds one car-use record per card: plate number, minutes, duration text, a state icon and three
 * fee rows. Each fee row is shown or hidden by comparing its field with the string "0". Tapping
 * the card opens the record's detail screen by id.
 */
package com.garteno.drivermanager.adapter

import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.CarRecordBean
import com.garteno.drivermanager.ui.apply.activity.CarRecordDetailActivity

class CarRecordAdapter(data: MutableList<CarRecordBean.ListBean>?) :
        BaseQuickAdapter<CarRecordBean.ListBean, BaseViewHolder>(R.layout.moudle_item_usecar_record, data) {
    override fun convert(helper: BaseViewHolder, item: CarRecordBean.ListBean) {
        helper.setText(R.id.tv_carNumber,item.number)

        helper.setText(R.id.tv_durationTime,item.minutes)
        // The start-time view shows getDuration(), while the duration view shows minutes.
        helper.setText(R.id.tv_start_time,item.getDuration())
        //设置状态
        if ("用车中" == item.getState()){
            // Only an exact match with that state string shows the icon; INVISIBLE keeps its space
            // so the row layout does not shift.
            helper.getView<ImageView>(R.id.iv_icon).visibility = View.VISIBLE
        }else{
            helper.getView<ImageView>(R.id.iv_icon).visibility = View.INVISIBLE
        }

        //设置费用
        if ("0" == item.ter0) {
            // Only the exact string "0" hides a fee row, for example ter0 = "0" removes
            // park_layout; "0.0", "" or null all leave it visible.
            helper.getView<RelativeLayout>(R.id.park_layout).visibility = View.GONE
        } else {
            helper.getView<RelativeLayout>(R.id.park_layout).visibility = View.VISIBLE
        }
        if ("0" == item.ter5) {
            helper.getView<RelativeLayout>(R.id.dispatchfee_layout).visibility = View.GONE
        } else {
            helper.getView<RelativeLayout>(R.id.dispatchfee_layout).visibility = View.VISIBLE
        }
        if ("0" == item.ter4) {
           helper.getView<RelativeLayout>(R.id.pike_layout).visibility = View.GONE
        } else {
            helper.getView<RelativeLayout>(R.id.pike_layout).visibility = View.VISIBLE
        }
        //点击具体信息
        helper.getView<CardView>(R.id.cardView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The true flag is passed through to newInstance together with the record id.
                CarRecordDetailActivity.newInstance(mContext,item.id ,true)
            }
        })
    }
}
