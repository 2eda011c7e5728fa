/*
 * Binds one vehicle order row: the title, a background image, and a status label mapped from the
 * state code. The label is hidden when the code is null or not one of the listed values.
 */
package com.garteno.drivermanager.ui.apply.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.CarOrderListBean
import java.util.ArrayList

//重写Adapter绑定数据
class CarListDetailAdapter(data: ArrayList<CarOrderListBean>?) : BaseQuickAdapter<CarOrderListBean, BaseViewHolder>(R.layout.moudle_item_car_list_detail_layout, data) {

    override fun convert(helper: BaseViewHolder, item: CarOrderListBean) {

        //切换状态
        var orderState = ""
        var isVisiblily = true
        if (null != item.state) {
            // Codes are compared as strings, so "2" or any other unlisted value hides the status
            // button and leaves its text empty.
            when (item.state) {
                //0，待领取 1，待处理 3，进行中 4，已完成 5，已关闭
                "0" -> {
                    orderState = "待领取"
                }
                "1" -> {
                    orderState = "待处理"
                }

                "3" -> {
                    orderState = "进行中"
                }

                "4" -> {
                    orderState = "已完成"
                }

                "5" -> {
                    orderState = "已关闭"
                }
                else -> {
                    isVisiblily = false
                }
            }
        } else {
            isVisiblily = false
        }

        //设置数据
        helper
            .setText(R.id.tv_order_name, item.title)
            .setText(R.id.btn_status, orderState)
            .setVisible(R.id.btn_status, isVisiblily)
            .setImageResource(R.id.iv_bg, item.pic ?: 0)

    }
}
