/*
 * Shows group members in a RecyclerView: name, avatar, shift, counts of orders in progress and
 * pending, and tap targets for calling, locating and selecting. Selection lives in each bean's
 * isChouse flag. Tapping the select icon flips the flag and redraws the list. getChooseID and
 * getChooseName then join the selected ids or real names with commas, in list order. mType decides
 * whether the select icon is shown. Row taps go to the callback set through setClickCallBack. The
 * location view opens MemberLocationActivity with the bean, and the phone view asks for
 * confirmation before calling.
 */
package com.garteno.drivermanager.adapter;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.GroupMemberBean;
import com.garteno.drivermanager.ui.district.activity.MemberLocationActivity;
import com.garteno.drivermanager.utils.StringUtils;

import java.util.List;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {

    /**
     * With any value other than 1 or 2, the select icon keeps whatever visibility the layout or a
     * recycled row left it with.
     */
    public int  mType=0;    //1 显示选择按钮，2 隐藏选择按钮
    Context mContext;

    /**
     * Public and the same list object the caller passed in. Selection flags are written into these
     * beans, so the caller sees them too.
     */
    public List<GroupMemberBean.ListBean> datas = null;
    public SearchListAdapter(List<GroupMemberBean.ListBean> datas, Context context,int type) {
        this.datas = datas;
        this.mContext = context;
        mType=type;
    }
    StringBuilder sBuilderID;
    StringBuilder sBuilderName;
 private String clickStringID="";
    private String clickStringName="";
/**
 * Appends each selected id plus a comma, then deletes the last comma. For example, selected ids 12
 * and 15 give "12,15". With nothing selected the builder is empty, and "" is returned before
 * deleteCharAt could run on length zero. The result is also stored in clickStringID.
 */
public  String getChooseID(){
    sBuilderID= new StringBuilder();
    for (int i = 0; i < datas.size(); i++) {
        if (datas.get(i).isChouse){
            String string = datas.get(i).getId();
            sBuilderID.append(string).append(",");
        }
     }
    if (StringUtils.isEmpty(sBuilderID)) return "";
    return clickStringID = sBuilderID.deleteCharAt(sBuilderID.length() - 1).toString();
}
    /**
     * Same join as getChooseID but over real names. Both strings list entries in the same order as
     * long as the selection does not change between the two calls.
     */
    public  String getChooseName(){
        sBuilderName= new StringBuilder();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isChouse){
                String string = datas.get(i).getRealName();
                sBuilderName.append(string).append(",");
            }
        }
        if (StringUtils.isEmpty(sBuilderName)) return "";
        return clickStringName = sBuilderName.deleteCharAt(sBuilderName.length() - 1).toString();
    }


    @Override
    public SearchListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.moudle_item_group_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchListAdapter.ViewHolder viewHolder, final int position) {
        final GroupMemberBean.ListBean  memberbean=datas.get(position);
        viewHolder.groupname.setText(memberbean.realName);
        viewHolder.tv_conducting.setText("进行中  "+memberbean.orderNumDoing);
        viewHolder.tv_wait_dispose.setText("待处理  "+memberbean.orderNumPending);
        viewHolder.tv_worktime.setText(memberbean.shift);
        // Both icon states are set explicitly because holders are reused across positions.
        if (datas.get(position).isChouse){
            viewHolder.tv_selecttask.setImageResource(R.mipmap.icon_member_seclect);
        }else{
            viewHolder.tv_selecttask.setImageResource(R.mipmap.icon_member_noseclect);
        }
        //判断是否是选择任务
        if (mType==1){
            viewHolder.tv_selecttask.setVisibility(View.VISIBLE);
        }else  if (mType==2){
            viewHolder.tv_selecttask.setVisibility(View.GONE);
        }

        // For a non-empty avatar URL, Glide loads the image. If the load fails, the avatar shows
        // the first character of realName. Returning false in both callbacks lets Glide continue
        // its own handling after the listener runs.
        if (memberbean.avatar!=null && !memberbean.avatar.isEmpty()) {
            Glide.with(mContext)
                    .load(memberbean.avatar)
                    .centerCrop()
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // realName must be non-empty, because its first character becomes the
                            // fallback avatar text.
                            viewHolder.img_logo.setTextAndColor(String.valueOf(memberbean.realName.toCharArray()[0]), AvatarImageView.COLORS[0]);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            viewHolder.img_logo.setDrawable(resource);
                            return false;
                        }
                    })
                    .into(viewHolder.img_logo);
        }else {
            // Clearing the view cancels any load started when this holder showed another member,
            // so that load cannot overwrite the letter avatar.
            Glide.clear(viewHolder.img_logo);
            viewHolder.img_logo.setTextAndColor(String.valueOf(memberbean.realName.toCharArray()[0]), AvatarImageView.COLORS[0]);

        }

        // The mobile number is read from the list, at the position captured when the row was
        // bound, each time the dialog is built and again when the call button is pressed.
        viewHolder.phoneview.setOnClickListener(v -> {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
            builder.setTitle("提示");
            builder.setMessage("打电话给 "+datas.get(position).mobile);

            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent in = new Intent(Intent.ACTION_CALL);
                    // Without a granted CALL_PHONE permission the dialer is opened instead.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        in.setAction(Intent.ACTION_DIAL);
                    }
                    Uri data = Uri.parse("tel:" + datas.get(position).mobile);
                    in.setData(data);
                    mContext.startActivity(in);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        });
        viewHolder.grouplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBack !=null){
                    clickCallBack.onItemClick(position);

                }
            }
        });
        viewHolder.tv_selecttask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag and then calling notifyDataSetChanged rebinds the visible
                // rows, so the icon follows the new state.
                datas.get(position).setChouse(!datas.get(position).isChouse);
                SearchListAdapter.this.notifyDataSetChanged();


            }
        });
        viewHolder.locationview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MemberLocationActivity.class);
                intent.putExtra("MemberDetail",memberbean);
                mContext.startActivity(intent);
            }

        });

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return datas!=null ? datas.size() : 0;
    }
    /**
     * Holds a row's child views, looked up once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView tv_selecttask;
        TextView  groupname;
        AvatarImageView  img_logo;
        LinearLayout  grouplayout;
        TextView  locationview;
        TextView phoneview;
        TextView  tv_worktime;
        TextView  tv_conducting;
        TextView  tv_wait_dispose;

        public ViewHolder(View itemView) {
            super(itemView);
            grouplayout = (LinearLayout) itemView.findViewById(R.id.grouplayout);
            locationview = (TextView) itemView.findViewById(R.id.locationview);
            tv_selecttask = (ImageView) itemView.findViewById(R.id.tv_selecttask);
            img_logo = (AvatarImageView) itemView.findViewById(R.id.img_logo);
            groupname = (TextView) itemView.findViewById(R.id.groupname);
            tv_conducting = (TextView) itemView.findViewById(R.id.tv_conducting);
            tv_wait_dispose= (TextView) itemView.findViewById(R.id.tv_wait_dispose);
            phoneview= (TextView) itemView.findViewById(R.id.phoneview);
            tv_worktime= (TextView) itemView.findViewById(R.id.tv_worktime);

        }
    }

    public interface ItemClickCallBack {
        void onItemClick(int position);
    }
    /**
     * Null until setClickCallBack is called. Until then, row taps do nothing.
     */
    private ItemClickCallBack  clickCallBack;

    public void setClickCallBack(ItemClickCallBack clickCallBack){
        this.clickCallBack=clickCallBack;
    }


}
