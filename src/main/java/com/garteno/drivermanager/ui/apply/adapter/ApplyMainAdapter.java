/*
 * Feeds an AdapterView with apply menu entries. It keeps only those entries from the given list
 * whose type matches the adapter's type and that are marked visible. The constructor copies the
 * matching entries into its own new list once, so later changes to the caller's list do not reach
 * the adapter. getView reuses convert views through a tag-held holder, fills the icon and name,
 * and wires taps to the OnApplyItemListener. It shows a count badge only for one query entry.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.presenter.ApplyMainPresenter;

import java.util.ArrayList;
import java.util.List;

public class ApplyMainAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ApplyMainPresenter.MyApplyBean> mData;
    private Context mContext;
    private ApplyMainPresenter.ApplyType type;

    public ApplyMainAdapter(Context context, List<ApplyMainPresenter.MyApplyBean> data, ApplyMainPresenter.ApplyType type) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.type = type;
        this.mData = new ArrayList<>();
        // data must not be null, because isEmpty is called on it. Any type other than CREATE falls
        // to the else branch, which keeps QUERY entries. For example, three entries typed CREATE
        // visible, QUERY visible and QUERY hidden give one row whichever of the two types the
        // adapter has.
        if(type == ApplyMainPresenter.ApplyType.CREATE){
            if(!data.isEmpty()){
                for(int i = 0;i<data.size();i++){
                    if(data.get(i).getType() == ApplyMainPresenter.ApplyType.CREATE && data.get(i).isVisiable()){
                        mData.add(data.get(i));
                    }
                }
            }

        }else{
            if(!data.isEmpty()){
                for(int i = 0;i<data.size();i++){
                    if(data.get(i).getType() == ApplyMainPresenter.ApplyType.QUERY && data.get(i).isVisiable()){
                        mData.add(data.get(i));
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new MyViewHolder();
            convertView = mInflater.inflate(R.layout.moudle_item_apply_main, null, false);
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.llLayout = (LinearLayout) convertView.findViewById(R.id.ll_layout);
            viewHolder.tvNums = (TextView) convertView.findViewById(R.id.tv_nums);
            // The holder is stored as the view's tag so a recycled convertView skips the
            // findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }

        if (mData != null && mData.size() > 0) {
            final ApplyMainPresenter.MyApplyBean bean = mData.get(position);
            // For CREATE and QUERY adapters, the constructor's filter makes this true for every
            // row; the else branch only hides the badge.
            if (bean.getType() == type){
                viewHolder.ivIcon.setImageResource(bean.getResId());
                viewHolder.tvName.setText(bean.getName());
                viewHolder.llLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onApplyItemListener != null) {
                            onApplyItemListener.onApplyItemClick(v, bean);
                        }
                    }
                });

                // The badge shows only on a QUERY adapter, for the entry whose button code is
                // "P3N17", and only when its count text is non-empty. Every other row hides it, so
                // a recycled view does not keep an old count.
                if (type == ApplyMainPresenter.ApplyType.QUERY && TextUtils.equals("P3N17",bean.getButtonCode()) && !TextUtils.isEmpty(bean.getNums())){
                    viewHolder.tvNums.setText(bean.getNums());
                    viewHolder.tvNums.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvNums.setVisibility(View.GONE);
                }

            } else {
                viewHolder.tvNums.setVisibility(View.GONE);
            }
        }

        return convertView;
    }


    class MyViewHolder {
        public ImageView ivIcon;
        public TextView tvName;
        public LinearLayout llLayout;
        public TextView tvNums;
    }

    private OnApplyItemListener onApplyItemListener;

    public void setOnApplyItemListener(OnApplyItemListener onApplyItemListener) {
        this.onApplyItemListener = onApplyItemListener;
    }

    public interface OnApplyItemListener {
        void onApplyItemClick(View v, ApplyMainPresenter.MyApplyBean bean);
    }
}
