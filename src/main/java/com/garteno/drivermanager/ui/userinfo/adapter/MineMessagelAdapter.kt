/*
 * Binds a list of message entries to rows of a quick-adapter list, filling each row's time, title
 * and content text views from one item.
 */
package com.garteno.drivermanager.ui.userinfo.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.MessageEntity

class MineMessagelAdapter(data: List<MessageEntity.ListBean>?) : BaseQuickAdapter<MessageEntity.ListBean, BaseViewHolder>(R.layout.moudle_item_message_layout, data) {
    /**
     * The ?. calls skip all three setText calls when the holder is null, while a null item still
     * passes null values to each view.
     */
    override fun convert(helper: BaseViewHolder?, item: MessageEntity.ListBean?) {
        helper?.setText(R.id.tv_task_time,item?.createTime)
        helper?.setText(R.id.tv_messagetitle,item?.title)
        helper?.setText(R.id.tv_messagecontent,item?.content)
    }
}
