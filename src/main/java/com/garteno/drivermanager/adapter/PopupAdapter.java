/*
 * Lists work groups in a selection popup, with one row per group showing its name. The row whose
 * groupId equals the id given to the constructor gets the themed rounded background and a visible
 * check icon. All other rows get the plain background with the icon hidden. The selected id is set
 * only in the constructor, so showing a different selection takes a new adapter.
 */
package com.garteno.drivermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.GroupNameBean;

import java.util.List;

/**
 * Description: 选择工作组适配
 */
public class PopupAdapter extends BaseAdapter {
    private List<GroupNameBean> myItems;
    private Context myContext;
    private int myType;
    private LayoutInflater inflater;
    private String mgroupid;

    public PopupAdapter(Context context, List<GroupNameBean> items, int type,String groupid) {
        this.myContext = context;
        this.myItems = items;
        this.myType = type;
        this.mgroupid=groupid;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        return myItems.size();
    }

    @Override
    public String getItem(int position) {
        // Returns the bean's toString() rather than its group name.
        return myItems.get(position).toString();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupAdapter.PopupHolder holder = null;
        if (convertView == null) {
            holder = new PopupAdapter.PopupHolder();
            convertView = inflater.inflate(R.layout.moudle_item_goupname_layout, null);
            holder.tv_workgroup=convertView.findViewById(R.id.tv_workgroup);
            holder.groupname_layout=convertView.findViewById(R.id.groupname_layout);
            holder.iv_select_right=convertView.findViewById(R.id.iv_select_right);
            convertView.setTag(holder);
        } else {
            holder = (PopupAdapter.PopupHolder) convertView.getTag();
        }
        String itemName=myItems.get(position).groupName;
        holder.tv_workgroup.setText(itemName);
        // equals is called on each item's groupId, so every item needs a non-null groupId. A null
        // mgroupid matches no row.
        if (myItems.get(position).groupId.equals(mgroupid)){
            // Both branches set the background and the icon visibility because a recycled row
            // still carries the previous row's state.
            holder.groupname_layout.setBackground(myContext.getResources().getDrawable(R.drawable.tv_rounded_corners_theme));
            holder.iv_select_right.setVisibility(View.VISIBLE);
        }else {
            holder.groupname_layout.setBackground(myContext.getResources().getDrawable(R.drawable.tv_rounded_corners));
            holder.iv_select_right.setVisibility(View.GONE);
        }


        return convertView;
    }


    private class PopupHolder{
        ImageView iv_select_right;
        TextView tv_workgroup;
        RelativeLayout groupname_layout;
    }

}
