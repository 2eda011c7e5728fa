/*
 * Feeds a list view with one row per device type, showing the device name and a nested grid of
 * that device's pictures. Rows are recycled through a view holder kept in the view's tag. Each
 * call to getView rebuilds the picture list from the item's comma-separated image string and gives
 * it to a new GridViewLossImgesAdpter capped at four images.
 */
package com.garteno.drivermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.PllingOrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:设备列表
 */
public class DeviceListAdapter extends BaseAdapter {


    private Context mContext;
    private List<PllingOrderBean.PartListBean.DeviceTypeBean> mData;
    private LayoutInflater mInflater;

    private GridViewLossImgesAdpter lossImgesAdpter;
    private List<Map<String, String>> lossimglist = null;


    /**
     * Keeps a reference to the caller's list rather than a copy, so changes to that list appear on
     * the next refresh of the list view.
     */
    public DeviceListAdapter(Context context, List<PllingOrderBean.PartListBean.DeviceTypeBean> mdata) {
        this.mContext = context;
        this.mData = mdata;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 判断convertView如果为空就创建
        MyViewHolder holder = null;
        // A row is inflated and its child views are looked up only once. Recycled rows get the
        // same holder back from the tag.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = mInflater.inflate(R.layout.moudle_item_devicelayout, null, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.llStateLayout = (LinearLayout) convertView.findViewById(R.id.ll_state_layout);
            holder.devimg_gridview= (GridView) convertView.findViewById(R.id.devimg_gridview);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }


        holder.tvName.setText(mData.get(position).getDeviceName());

        //创建图片模型表
        lossimglist = new ArrayList<>();
        // Splits the image field on commas, so "a.jpg,b.jpg" becomes two maps, each holding one
        // "path" entry. This is the shape the grid adapter is built from.
        String[] lossimg = mData.get(position).getImg().split(",");
        for (int i=0;i<lossimg.length;i++){
            Map<String, String> urlmap = new HashMap<>();
            urlmap.put("path", lossimg[i]);
            lossimglist.add(urlmap);
        }

        //设置自定义Adapter
        lossImgesAdpter = new GridViewLossImgesAdpter(lossimglist, mContext);
        // The grid adapter receives a cap of four images for this row.
        lossImgesAdpter.setMaxImages(4);
        holder.devimg_gridview.setAdapter(lossImgesAdpter);



        return convertView;
    }

    /**
     * Caches a row's child views so that findViewById runs only when a row is first inflated.
     */
    class MyViewHolder {
        public TextView tvName;
        public LinearLayout llStateLayout;
        public GridView devimg_gridview;
    }
}
