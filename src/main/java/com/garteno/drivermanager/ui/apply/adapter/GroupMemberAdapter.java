/*
 * RecyclerView adapter that inflates one group row per string in datas and reports clicks on a
 * row's layout, by position, to an optional callback.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;

import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.ViewHolder> {

    /**
     * Backs getItemCount, so it must be non-null while the adapter is attached.
     */
    public List<String> datas = null;
    private ItemClickCallBack clickCallBack;

    public void setClickCallBack(ItemClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout grouplayout;
        public TextView tasknum;

        public ViewHolder(View view) {
            super(view);
            // Only the click target is looked up; the holder keeps no other view reference set
            // here.
            grouplayout = (LinearLayout) view.findViewById(R.id.grouplayout);
        }
    }

    public GroupMemberAdapter(List<String> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.moudle_item_group_layout, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The listener is replaced on every bind and captures the position passed in here, so the
        // callback receives the position from the holder's most recent bind.
        viewHolder.grouplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback set, clicks are ignored.
                if (clickCallBack != null) {
                    clickCallBack.onItemClick(position);
                }
            }
        });
    }

    public interface ItemClickCallBack {
        void onItemClick(int position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // The base implementation delegates to the two-argument bind above, so the click listener
        // is still attached before the row height is forced to wrap its content.
        super.onBindViewHolder(holder, position, payloads);
        //条目高度随内容自适应
        holder.itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
