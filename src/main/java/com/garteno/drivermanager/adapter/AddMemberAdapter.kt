/*
 * Binds each member row with a name, a shift text, an avatar and a checkbox. The avatar comes from
 * a Glide load of the avatar URL; a failed load, a null URL or an empty URL shows the first
 * character of realName on the first color instead. The checkbox shows the row's selection state
 * and writes user toggles back into the adapter's data list, so the list's isChecked flags are the
 * result that callers read.
 */
package com.garteno.drivermanager.adapter

import android.widget.CheckBox
import android.widget.CompoundButton

import cn.carbs.android.avatarimageview.library.AvatarImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.AddMemberEntity

class AddMemberAdapter(data: MutableList<AddMemberEntity.ListBean>?) :
        BaseQuickAdapter<AddMemberEntity.ListBean, BaseViewHolder>(R.layout.moudle_item_add_member, data) {
    override fun convert(helper: BaseViewHolder, item: AddMemberEntity.ListBean) {
        helper.setText(R.id.tv_name,item.realName)
        val img = helper.getView<AvatarImageView>(R.id.item_avatar)
        helper.setText(R.id.tv_content,item.shift)

        // Null and empty URLs take the same fallback path; all three fallback branches index
        // realName[0], so a row needs a non-empty realName or binding throws.
        if (item.avatar != null){
            if (item.avatar.isNotEmpty()){
                //设置头像
                Glide.with(mContext).load(item.avatar).listener(object : RequestListener<String, GlideDrawable> {

                    // Both callbacks return true, which tells Glide they handled the result, so
                    // each one sets the view itself: a text avatar on failure, the drawable on
                    // success.
                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        img.setTextAndColor(item.realName[0].toString(), AvatarImageView.COLORS[0])
                        return true
                    }
                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        img.setDrawable(resource)
                        return true
                    }
                }).into(img)
            }else{
                // Clearing cancels any load still pending on this recycled view, so a late image
                // cannot overwrite the text avatar.
                Glide.clear(img)
                img.setTextAndColor(item.realName[0].toString(), AvatarImageView.COLORS[0])
            }
        }else{
            Glide.clear(img)
            img.setTextAndColor(item.realName[0].toString(), AvatarImageView.COLORS[0])
        }
        val checkBox : CheckBox = helper.getView(R.id.check_operate)
        // Rows already selected are shown checked and disabled, so the user cannot change them;
        // other rows show and edit isChecked.
        if (item.isSelected){
            checkBox.isChecked = true
            checkBox.isEnabled = false
        }else{
            checkBox.isChecked = item.isChecked
            checkBox.isEnabled = true
        }
        // A new listener replaces the old one on every bind, and it looks up the bean by
        // layoutPosition when the toggle happens, not when the row is bound.
        checkBox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                val bean = data[helper.layoutPosition]
                bean.isChecked = isChecked
            }
        })
    }
}
