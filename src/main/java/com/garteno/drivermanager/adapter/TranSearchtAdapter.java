/*
 * Shows a list of group members as rows with the member's name, two order counts and an avatar
 * loaded through Glide. When the avatar URL is missing or fails to load, the first character of
 * the name is drawn on a colored background instead. Each row wires four taps: the location view
 * opens MemberLocationActivity for that member, and the phone view asks for confirmation and then
 * places a call. The select icon goes to CustomClickListener, and the whole row goes to
 * ItemClickCallBack. The list is kept by reference in the public datas field and read live, so
 * callers that change it must notify the adapter.
 */
package com.garteno.drivermanager.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.amap.api.maps.TextureMapView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.garteno.common.commonwidget.CustomAlertDialog;
import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.GroupMemberBean;
import com.garteno.drivermanager.ui.district.activity.MemberLocationActivity;

import java.util.List;

public class TranSearchtAdapter extends RecyclerView.Adapter<TranSearchtAdapter.ViewHolder> {

    /**
     * Shared with the caller; a null list is treated as zero rows by getItemCount.
     */
    public List<GroupMemberBean.ListBean> datas = null;
    private TranSearchtAdapter.ItemClickCallBack clickCallBack;
    private int type;
    private Context mContext;
    private String workOrderId = "";
    /**
     * Set by the constructor and again by setOnClick, so whichever runs last decides where
     * select-icon taps go.
     */
    private CustomClickListener mListener;

    public void setOnClick(CustomClickListener listener) {
        mListener = listener;
    }

    public void setClickCallBack(TranSearchtAdapter.ItemClickCallBack callBack) {
        clickCallBack = callBack;
    }


    /**
     * The listener may be null, in which case select-icon taps are ignored until setOnClick
     * supplies one.
     */
    public TranSearchtAdapter(List<GroupMemberBean.ListBean> list,
                              Context context, String workorderid, int type, CustomClickListener listener) {
        datas = list;
        mContext = context;
        mListener = listener;
        this.type = type;
        workOrderId = workorderid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.moudle_item_group_layout, viewGroup, false);
        return new TranSearchtAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {


        // realName must be non-empty, because its first character is used as the fallback avatar
        // text below.
        viewHolder.groupname.setText(datas.get(position).realName);
        viewHolder.tv_conducting.setText("进行中  " + datas.get(position).orderNumDoing);
        viewHolder.tv_wait_dispose.setText("待处理  " + datas.get(position).orderNumPending);
        // A URL is only loaded when it is non-null and non-empty; otherwise the letter avatar is
        // drawn at once.
        if (datas.get(position).avatar != null && !datas.get(position).avatar.isEmpty()) {
            Glide.with(mContext).load(datas.get(position).avatar).centerCrop().listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                    // On a failed load the first character of realName is shown with the first
                    // palette color; returning false leaves Glide to run its own failure handling
                    // on the target as well.
                    viewHolder.img_logo.setTextAndColor(String.valueOf(datas.get(position).realName.toCharArray()[0]), AvatarImageView.COLORS[0]);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                    // The drawable is set on the AvatarImageView directly; returning false still
                    // lets Glide deliver it to the target.
                    viewHolder.img_logo.setDrawable(glideDrawable);
                    return false;
                }
            }).into(viewHolder.img_logo);

        } else {
            // Clearing cancels any load started by an earlier binding of this recycled holder, so
            // a late image cannot replace the letter avatar.
            Glide.clear(viewHolder.img_logo);
            viewHolder.img_logo.setTextAndColor(String.valueOf(datas.get(position).realName.toCharArray()[0]), AvatarImageView.COLORS[0]);
        }

        // Each listener captures the position given at bind time and reads datas.get(position)
        // only when tapped.
        viewHolder.locationview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MemberLocationActivity.class);
                // The member bean travels as an intent extra, so ListBean must be Serializable or
                // Parcelable.
                intent.putExtra("MemberDetail", datas.get(position));
                mContext.startActivity(intent);
            }
        });
        viewHolder.tv_selecttask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.clickListener(v, position);
                }
            }
        });

        // Calling is two-step: a dialog shows the number, and only its positive button dials.
        viewHolder.phoneview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
                builder.setTitle("提示");
                builder.setMessage("打电话给 " + datas.get(position).mobile);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_CALL needs the CALL_PHONE permission; without it startActivity
                        // throws SecurityException and the catch opens the dialer with the number
                        // filled in instead.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + datas.get(position).mobile);
                        intent.setData(data);
                        try {
                            mContext.startActivity(intent);
                        } catch (SecurityException e) {
                            mContext.startActivity(new Intent(Intent.ACTION_DIAL, data));
                        }
                        // Runs after either branch, so the dialog closes whether the call or the
                        // dialer was started.
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }
        });
        // With no callback set, row taps do nothing.
        viewHolder.grouplayout.setOnClickListener(v -> {
            if (clickCallBack != null) {
                clickCallBack.onItemClick(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The default implementation falls through to the full bind, so a payload update rebinds
        // the entire row.
        super.onBindViewHolder(holder, position, payloads);

    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }

    /**
     * Caches the row's child views so binding avoids repeated findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextureMapView searchmapview;
        TextView locationview;
        TextView phoneview;
        TextView groupname;
        AvatarImageView img_logo;
        TextView tv_conducting;
        TextView tv_wait_dispose;
        LinearLayout grouplayout;
        ImageView tv_selecttask;

        public ViewHolder(View view) {
            super(view);
            // Each cast must match the widget type declared in moudle_item_group_layout, or
            // construction throws ClassCastException.
            grouplayout = (LinearLayout) view.findViewById(R.id.grouplayout);
            locationview = (TextView) view.findViewById(R.id.locationview);
            tv_selecttask = (ImageView) view.findViewById(R.id.tv_selecttask);
            img_logo = (AvatarImageView) view.findViewById(R.id.img_logo);
            groupname = (TextView) view.findViewById(R.id.groupname);
            tv_conducting = (TextView) view.findViewById(R.id.tv_conducting);
            tv_wait_dispose = (TextView) view.findViewById(R.id.tv_wait_dispose);
            phoneview = (TextView) view.findViewById(R.id.phoneview);
        }
    }

    /**
     * Receives taps on the select icon, along with the tapped view and row position.
     */
    public interface CustomClickListener {
        void clickListener(View view, int position);
    }

    /**
     * Receives taps anywhere on the row layout, as a position into datas.
     */
    public interface ItemClickCallBack {
        void onItemClick(int position);

    }

}
