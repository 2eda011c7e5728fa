/*
 * Drives a menu list for one of three steps in picking a car part: the part, a device inside it,
 * or a device's level grade. The enum passed to the constructor fixes which step the adapter
 * serves. It also decides which bean type mData must hold, which field stores the preselected
 * name, and which listener method a tap calls. Rows whose name matches the preselected value get
 * the selected background and text colour. The adapter never changes that selection itself; a tap
 * only reports the item and position to OnCarMenuClickListener.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.PartInfo;

import java.util.List;

public class CarPartMenuAdapter extends BaseAdapter {
    private static final String TAG = CarPartMenuAdapter.class.getSimpleName();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Untyped list, so every element must match mType (PartInfo, DevicesBean or GradesBean), or
     * the cast in getView throws ClassCastException.
     */
    private List<Object> mData;
    public enum CarPartType{
        TYPE_PART, TYPE_DEVICE, TYPE_LEVEL
    }
    /**
     * Only the field that matches mType is set, and getView reads only that one.
     */
    private String part;
    private String device;
    private String level;
    private CarPartType mType;
    private OnCarMenuClickListener onCarMenuClickListener;

    public CarPartMenuAdapter(Context context, List<Object> datas, CarPartType type, String select) {
        mContext = context;
        mData = datas;
        mType = type;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The select string goes to the field that this type's branch in getView compares against.
        switch (type){
            case TYPE_PART:
                part = select;
                break;
            case TYPE_DEVICE:
                device = select;
                break;
            case TYPE_LEVEL:
                level = select;
                break;
        }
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        MyViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.moudle_item_car_menu, null, false);
            holder = new MyViewHolder();
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(holder);
        }else {
            holder = (MyViewHolder) view.getTag();
        }
        // Each branch sets both the background and the text colour in both cases, because a
        // recycled row may still carry another item's styling.
        switch (mType){
            case TYPE_PART:
                final PartInfo partInfo = (PartInfo) mData.get(position);
                // Matching is by name text, so an empty or null preselection highlights no row,
                // and items sharing the selected name are all highlighted.
                if (!TextUtils.isEmpty(part) && part.equals(partInfo.getName())){
                    holder.name.setBackgroundResource(R.mipmap.icon_part_info_select_bg);
                    holder.name.setTextColor(mContext.getResources().getColor(R.color.text_select_color));
                } else {
                    holder.name.setBackgroundResource(R.mipmap.icon_part_info_normal);
                    holder.name.setTextColor(mContext.getResources().getColor(R.color.text_normal_color));
                }
                holder.name.setText(partInfo.getName());
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onCarMenuClickListener!=null){
                            onCarMenuClickListener.OnMenuPartClick(view,partInfo,position);
                        }
                    }
                });
                break;
            case TYPE_DEVICE:
                // The device step compares the device name the same way.
                final PartInfo.DevicesBean deviceBean = (PartInfo.DevicesBean) mData.get(position);
                if (!TextUtils.isEmpty(device) && device.equals(deviceBean.getName())){
                    holder.name.setBackgroundResource(R.mipmap.icon_part_info_select_bg);
                    holder.name.setTextColor(mContext.getResources().getColor(R.color.text_select_color));
                } else {
                    holder.name.setBackgroundResource(R.mipmap.icon_part_info_normal);
                    holder.name.setTextColor(mContext.getResources().getColor(R.color.text_normal_color));
                }
                holder.name.setText(deviceBean.getName());
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onCarMenuClickListener!=null){
                            onCarMenuClickListener.OnMenuDeviceClick(view,deviceBean,position);
                        }
                    }
                });
                break;
            case TYPE_LEVEL:
                // The level step compares the grade's level string rather than a name.
                final PartInfo.DevicesBean.LeveArrayBean.GradesBean gradesBean = (PartInfo.DevicesBean.LeveArrayBean.GradesBean) mData.get(position);
                if (!TextUtils.isEmpty(level) && level.equals(gradesBean.getLevel())){
                    holder.name.setBackgroundResource(R.mipmap.icon_part_info_select_bg);
                    holder.name.setTextColor(mContext.getResources().getColor(R.color.text_select_color));
                } else {
                    holder.name.setBackgroundResource(R.mipmap.icon_part_info_normal);
                    holder.name.setTextColor(mContext.getResources().getColor(R.color.text_normal_color));
                }
                holder.name.setText(gradesBean.getLevel());
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(onCarMenuClickListener!=null){
                            onCarMenuClickListener.OnMenuLevelClick(view,gradesBean,position);
                        }
                    }
                });
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * The listener is read at tap time, so taps do nothing while none is set.
     */
    public void setOnCarMenuClickListener(OnCarMenuClickListener onCarMenuClickListener) {
        this.onCarMenuClickListener = onCarMenuClickListener;
    }


    /**
     * One method per step; getView calls only the one that matches the adapter's type.
     */
    public interface OnCarMenuClickListener{
        void OnMenuPartClick(View view, PartInfo partInfo, int position);

        void OnMenuDeviceClick(View view, PartInfo.DevicesBean bean, int position);

        void OnMenuLevelClick(View view, PartInfo.DevicesBean.LeveArrayBean.GradesBean bean, int position);
    }

    class MyViewHolder {
        public TextView name;
    }

}
