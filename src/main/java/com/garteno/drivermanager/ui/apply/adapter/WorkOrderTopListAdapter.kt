/*
 * Shows each map in a list row as a left-hand label and a right-hand value in two TextViews.
 */
package com.garteno.drivermanager.ui.apply.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R

class WorkOrderTopListAdapter(data:MutableList<Map<String, String>>?):BaseQuickAdapter<Map<String, String>,BaseViewHolder>(R.layout.moudle_item_workorder_top_list_layout, data) {
    override fun convert(helper: BaseViewHolder, item: Map<String, String>) {
        // Every entry writes the same two views, so the pair left on screen is the map's last
        // entry in iteration order. An empty map leaves the row's text unchanged.
        for ((leftStr,rightStr) in item){
            helper.setText(R.id.tv_left,leftStr).setText(R.id.tv_right,rightStr)
        }
    }

}
