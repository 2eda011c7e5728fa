/*
 * Shows a list of level choices as selectable text chips and keeps each entry's select flag in the
 * shared datas list, which the adapter changes in place. The group string passed to the
 * constructor picks the selection rule. For "1" or "3" exactly one entry is selected at a time.
 * Otherwise several may be chosen, and the "无" entry excludes all others. After each tap the whole
 * list is redrawn and the listener gets the tapped entry, so a caller can read the current choice
 * straight from the beans.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.PartListBean;

import java.util.List;

public class CarLevelAdapter extends RecyclerView.Adapter<CarLevelAdapter.MyViewHolder> {

    /**
     * Public and shared with the caller, so clicks write select flags into these same bean
     * objects.
     */
    public List<PartListBean.ObjectBean> datas = null;
    private OnChildSelectListener onGroupSelectListener;
    /**
     * Group code compared against "1" and "3" in the click handler to choose single or multi
     * selection.
     */
    private String mType;

    private Context mContext;

    public CarLevelAdapter(List<PartListBean.ObjectBean> datas, Context context, OnChildSelectListener onChildSelectListener, String group) {
        this.datas = datas;
        mContext = context;
        onGroupSelectListener = onChildSelectListener;
        mType = group;
    }

    public interface OnChildSelectListener {
        void OnChildSelectListener(PartListBean.ObjectBean datas, int position);
    }


    @NonNull
    @Override
    public CarLevelAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.moudle_item_carpart_layout, viewGroup, false);
        return new CarLevelAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        // The background follows the bean's select flag, so the redraw after any flag change
        // repaints every chip.
        final PartListBean.ObjectBean myChild = datas.get(position);
        myViewHolder.tv_name.setText(myChild.getLevel());
        if (myChild.isSelect()) {
            myViewHolder.tv_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_carpart_selected));
        } else {
            myViewHolder.tv_name.setBackground(mContext.getResources().getDrawable(R.drawable.bg_carpart_select));
        }
        myViewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single-select groups clear every flag and set only the tapped one, so tapping an
                // already selected chip keeps it selected.
                if ("1".equals(mType) || "3".equals(mType)) {
                    for (int i = 0; i < datas.size(); i++) {
                        datas.get(i).setSelect(false);
                    }
                    datas.get(position).setSelect(true);
                    notifyDataSetChanged();
                } else {
                    // Tapping "无" turns it off if it is selected; otherwise it clears everything
                    // and becomes the only selection. Example: with A selected, tapping 无 leaves
                    // only 无 selected.
                    if (!TextUtils.isEmpty(datas.get(position).getLevel()) && datas.get(position).getLevel().equals("无")){
                        if (datas.get(position).isSelect()){
                            datas.get(position).setSelect(false);
                        } else {
                            for (int i = 0; i < datas.size(); i++) {
                                datas.get(i).setSelect(false);
                            }
                            datas.get(position).setSelect(true);
                        }
                    } else {
                        // Any other entry just toggles, and then every "无" entry is cleared, so
                        // picking A after 无 leaves only A selected. Every level must be non-null
                        // here, because getLevel().equals is called on each entry.
                        if (datas.get(position).isSelect()) {
                            datas.get(position).setSelect(false);
                        } else {
                            datas.get(position).setSelect(true);
                        }
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).getLevel().equals("无")) {
                                datas.get(i).setSelect(false);
                            }
                        }
                    }
                    notifyDataSetChanged();
                }
                // Fires after the flags change for every group type, including taps that deselect
                // the entry.
                if (onGroupSelectListener != null) {
                    onGroupSelectListener.OnChildSelectListener(datas.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        LinearLayout ll_state_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_state_layout = itemView.findViewById(R.id.ll_state_layout);
        }
    }


}
