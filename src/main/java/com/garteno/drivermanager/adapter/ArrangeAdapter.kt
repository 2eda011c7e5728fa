/*
 * Shows each class's name, duration and member count, and opens ClassMemberActivity when the row
 * is tapped, passing the whole class object and the row position.
 */
package com.garteno.drivermanager.adapter

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.CalassEntity
import com.garteno.drivermanager.ui.apply.activity.ClassMemberActivity

import java.io.Serializable

class ArrangeAdapter(data: MutableList<CalassEntity>?) :
        BaseQuickAdapter<CalassEntity, BaseViewHolder>(R.layout.moudle_item_classs_view, data) {
    override fun convert(helper: BaseViewHolder, item: CalassEntity) {
        helper.setText(com.garteno.common.R.id.tvTitle,item.name)
        helper.setText(R.id.tvTime,item.duration)

        // The member count is the size of item.members, formatted into the people string resource,
        // so an empty list shows zero.
        helper.setText(R.id.tvMember,mContext.getString(R.string.people,item.members.size))
        val rl_view :RelativeLayout = helper.getView(R.id.rl_view)

        rl_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(mContext, ClassMemberActivity::class.java)
                // The extra keyed "id" carries the whole entity, not an id, so the receiving
                // screen must read it as a Serializable.
                intent.putExtra("id",item as Serializable)
                intent.putExtra("position",helper.adapterPosition)
                mContext.startActivity(intent)
            }
        })
    }
}
