/*
 * Lists car parts as single-select chips, each with an optional count badge. Selection lives in
 * the select flag of the shared PartListBean list. A tap clears all flags, sets the tapped one,
 * redraws the list, and then tells the OnGroupSelectListener which bean was picked.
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
import com.garteno.drivermanager.view.DragPointView;

import java.util.List;

public class CarPartAdapter extends RecyclerView.Adapter<CarPartAdapter.ViewHolder> {
    private final Context context;
    private final List<PartListBean> strings;
    private OnGroupSelectListener onGroupSelectListener;

    public CarPartAdapter(Context applicationContext, List<PartListBean> strings, OnGroupSelectListener onGroupSelectListener) {
        this.context = applicationContext;
        this.strings = strings;
        this.onGroupSelectListener = onGroupSelectListener;
    }

    public interface OnGroupSelectListener {
        void onGroupSelectCallback(PartListBean deviceBean, int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moudle_item_carpart_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tv_name.setText(strings.get(position).getDeviceName());
        // The badge appears only for a count above zero, and an empty count hides it. A non-empty
        // count must be an integer string, because Integer.valueOf throws on anything else.
        // Example: "3" shows a badge with 3, while "0" hides it.
        if (!TextUtils.isEmpty(strings.get(position).getNum()) && Integer.valueOf(strings.get(position).getNum()) > 0) {
            holder.seal_num.setText(strings.get(position).getNum());
            holder.seal_num.setVisibility(View.VISIBLE);
        } else {
            holder.seal_num.setVisibility(View.GONE);
        }
        // The background follows the bean flag, so the redraw after a tap repaints both the old
        // and the new selection.
        if (strings.get(position).isSelect()) {
            holder.tv_name.setBackground(context.getResources().getDrawable(R.drawable.bg_carpart_selected));
        } else {
            holder.tv_name.setBackground(context.getResources().getDrawable(R.drawable.bg_carpart_select));
        }
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps at most one entry selected. Tapping the selected
                // entry leaves it selected and still fires the callback.
                for (int i = 0; i < strings.size(); i++) {
                    strings.get(i).setSelect(false);
                }
                strings.get(position).setSelect(true);
                notifyDataSetChanged();
                if (onGroupSelectListener != null) {
                    onGroupSelectListener.onGroupSelectCallback(strings.get(position), position);
                }
            }
        });
    }

    /**
     * Uses the row position as the item id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        DragPointView seal_num;
        LinearLayout ll_state_layout;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            seal_num = view.findViewById(R.id.seal_num);
            ll_state_layout = view.findViewById(R.id.ll_state_layout);
        }
    }
}
