/*
 * Shows a class member's name and avatar. The avatar is loaded from its URL by Glide; when the URL
 * is null or empty, or the load fails, the view shows the first character of name drawn on the
 * first color. Unlike the add-member list, rows here have no selection state.
 */
package com.garteno.drivermanager.adapter

import cn.carbs.android.avatarimageview.library.AvatarImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garteno.drivermanager.R
import com.garteno.drivermanager.bean.MemberEntity

class ClassMemberAdapter(data: MutableList<MemberEntity>?) :
        BaseQuickAdapter<MemberEntity, BaseViewHolder>(R.layout.moudle_item_class_memeber, data) {
    override fun convert(helper: BaseViewHolder, item: MemberEntity) {
        helper.setText(R.id.tvName,item.name)

        val img = helper.getView<AvatarImageView>(R.id.img_member)
        //设置头像
        if (item.avatar != null){
            if (item.avatar.isNotEmpty()){
                Glide.with(mContext).load(item.avatar).listener(object : RequestListener<String, GlideDrawable> {
                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        // Every fallback path reads name[0], so binding a member with an empty
                        // name throws.
                        img.setTextAndColor(item.name[0].toString(), AvatarImageView.COLORS[0])
                        return true
                    }
                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        // The listener returns true so that Glide does not also set the image;
                        // this line alone puts the loaded drawable on the view.
                        img.setImageDrawable(resource)
                        return true
                    }
                }).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(img)
            }else{
                // Clearing stops a load left pending on this recycled view from later replacing
                // the text avatar.
                Glide.clear(img)
                img.setTextAndColor(item.name[0].toString(), AvatarImageView.COLORS[0])
            }
        }else{
            Glide.clear(img)
            img.setTextAndColor(item.name[0].toString(), AvatarImageView.COLORS[0])
        }
    }
}
