/*
 * Fills a sectioned filter list in which header entries and option entries share the type
 * FilterSectionEntity. BaseSectionQuickAdapter sends header rows to convertHead and option rows to
 * convert.
 */
package com.garteno.drivermanager.ui.apply.adapter

import android.widget.Button
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.FilterItemEntity
import com.garteno.drivermanager.bean.FilterSectionEntity

class CommonFilterAdapter(layoutResId: Int, sectionHeadResId: Int, data: List<FilterSectionEntity>?)
    : BaseSectionQuickAdapter<FilterSectionEntity, BaseViewHolder>(layoutResId, sectionHeadResId, data) {

    override fun convertHead(helper: BaseViewHolder, item: FilterSectionEntity) {
        helper.setText(R.id.tv_header_title, item.header)
    }

    override fun convert(helper: BaseViewHolder, item: FilterSectionEntity) {
        // Option rows keep their payload in t, and here it must be a FilterItemEntity. Any other
        // type throws ClassCastException.
        val data = item.t as FilterItemEntity
        helper.setText(R.id.state_btn, data.title)
                .addOnClickListener(R.id.state_btn)
        val btn: Button = helper.getView(R.id.state_btn)
        // Selection is reapplied on every bind, so a recycled button shows only the current
        // entry's isChecked state.
        btn.isSelected = data.isChecked
    }
}
