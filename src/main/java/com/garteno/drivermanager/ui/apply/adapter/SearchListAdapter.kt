/*
 * Binds each search string to a button in a list row and registers that button as a child click
 * target, so the adapter's item-child-click listener receives its taps.
 */
package com.garteno.drivermanager.ui.apply.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R

/**
 * describe：搜索列表适配器
 */
class SearchListAdapter(data:List<String>):BaseQuickAdapter<String,BaseViewHolder>(R.layout.moudle_item_search_list_layout, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.btn,item).addOnClickListener(R.id.btn)
    }
}
