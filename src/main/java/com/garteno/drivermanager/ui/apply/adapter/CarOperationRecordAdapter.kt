/*
 * Binds each operation-record entry to one row of moudle_item_car_operation_record_layout: the
 * operation type text, the username after a fixed operator label, and the creation date.
 */
package com.garteno.drivermanager.ui.apply.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.CarOperationRecordBean

/**
 * If data is null, BaseQuickAdapter starts with an empty list, and rows appear once data is set
 * later.
 */
class CarOperationRecordAdapter(data: java.util.ArrayList<CarOperationRecordBean.ListBean>?)
    : BaseQuickAdapter<CarOperationRecordBean.ListBean, BaseViewHolder>(R.layout.moudle_item_car_operation_record_layout, data) {
    override fun convert(helper: BaseViewHolder, item: CarOperationRecordBean.ListBean) {
        helper.setText(R.id.tv_operation,item.operationTypeStr)
                .setText(R.id.tv_operation_name,"操作人："+item.username)
                .setText(R.id.tv_operation_time,item.createDate)
    }
}
