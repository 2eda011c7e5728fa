/*
 * Renders one row of a work order's state history as a timeline entry. Each row shows a status
 * button, the handling time and name, an optional remark and an image grid. The handleState code
 * picks the button's label and colour and decides which connector lines above and below the entry
 * are drawn. Tapping a grid image opens BigImagePagerActivity on the hosting activity.
 */
package com.garteno.drivermanager.ui.apply.adapter

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaeger.ninegridimageview.NineGridImageView
import com.jaeger.ninegridimageview.NineGridImageViewAdapter
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.WorkOrderDetailBean
import com.garteno.drivermanager.ui.BigImagePagerActivity
import com.garteno.drivermanager.utils.getColorCompat
import com.garteno.drivermanager.view.statebutton.StateButton

/**
 * The activity is held only to start the full-screen image pager from grid taps.
 */
class WorkOrderBottomListAdapter(private val activity:Activity,data: MutableList<WorkOrderDetailBean.WorkOrderStateVoListBean>?):BaseQuickAdapter<WorkOrderDetailBean.WorkOrderStateVoListBean,BaseViewHolder>(
    R.layout.moudle_item_workorder_bottom_list_layout, data) {
    override fun convert(helper: BaseViewHolder, item: WorkOrderDetailBean.WorkOrderStateVoListBean?) {
        // A null row item is skipped and leaves the recycled view as it was.
        item?.let {
            val btn = helper.getView<StateButton>(R.id.btn_status)
            //顶部分割线，底部分割线显示状态
            var topLine = false
            var bottomLine = false
            // The colours are applied through the unable-state setters, so they show while the
            // button is disabled. State "0" hides the top line, and states "5" and "6" hide the
            // bottom line. That way the first and last entries end the timeline cleanly. Any other
            // code sets neither flag, so both lines are hidden.
            when(it.handleState){
                "0"->{
                    btn.setUnableStrokeColor(getColorCompat(mContext, R.color.theme_color))
                    btn.setUnableTextColor(getColorCompat(mContext, R.color.theme_color))
                    btn.text = "创建"
                    topLine = false
                    bottomLine = true
                }
                "1"->{
                    btn.setUnableStrokeColor(getColorCompat(mContext, R.color.color_4294E5))
                    btn.setUnableTextColor(getColorCompat(mContext, R.color.color_4294E5))
                    btn.text = "分配"
                    topLine = true
                    bottomLine = true
                }
                "2"->{
                    btn.setUnableStrokeColor(getColorCompat(mContext, R.color.color_4294E5))
                    btn.setUnableTextColor(getColorCompat(mContext, R.color.color_4294E5))
                    btn.text = "领取"
                    topLine = true
                    bottomLine = true
                }
                "3"->{
                    btn.setUnableStrokeColor(getColorCompat(mContext, R.color.color_4294E5))
                    btn.setUnableTextColor(getColorCompat(mContext, R.color.color_4294E5))
                    btn.text = "转交"
                    topLine = true
                    bottomLine = true
                }
                "4"->{
                    btn.setUnableStrokeColor(getColorCompat(mContext, R.color.color_FA9800))
                    btn.setUnableTextColor(getColorCompat(mContext, R.color.color_FA9800))
                    btn.text = "处理"
                    topLine = true
                    bottomLine = true
                }
                "5"->{
                    btn.setUnableStrokeColor(getColorCompat(mContext, R.color.color_7f))
                    btn.setUnableTextColor(getColorCompat(mContext, R.color.color_7f))
                    btn.text = "完成"
                    topLine = true
                    bottomLine = false
                }
                "6"->{
                    btn.setUnableStrokeColor(getColorCompat(mContext, R.color.color_ccc))
                    btn.setUnableTextColor(getColorCompat(mContext, R.color.color_ccc))
                    btn.text = "关闭"
                    topLine = true
                    bottomLine = false
                }
            }
            // Time and name are joined by two spaces, so handleTime "t" and handleName "n" display
            // as "t  n".
            helper.setText(R.id.tv_time_name,it.handleTime+"  "+it.handleName)
                .setText(R.id.tv_info,it.orderRemarke)
                .setGone(R.id.tv_info,!it.orderRemarke.isNullOrEmpty())
                .setVisible(R.id.view_line_top,topLine)
                .setVisible(R.id.view_line_bottom,bottomLine)

            helper.getView<NineGridImageView>(R.id.iv_nine_grid).apply {
                // A new grid adapter is built on every bind, so each recycled row's image
                // callbacks capture the current item's data.
                adapter = object :NineGridImageViewAdapter<String>(){
                    override fun onDisplayImage(context: Context?, imageView: ImageView?, t: String?) {
                        Glide.with(mContext).load(t).crossFade().centerCrop().into(imageView)
                    }
                    override fun onItemImageClick(
                        context: Context?,
                        imageView: ImageView?,
                        index: Int,
                        list: MutableList<String>?
                    ) {
                        // Opens the pager on the tapped image, with the whole grid list available
                        // for swiping.
                        BigImagePagerActivity.startImagePagerActivity(activity,list,index)
                    }
                }
                setImagesData(it.imgArray)

            }

        }
    }
}
