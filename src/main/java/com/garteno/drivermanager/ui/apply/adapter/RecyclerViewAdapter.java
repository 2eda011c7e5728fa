/*
 * Shows the list from which a work order is handed to another group. The list is flat and mixes
 * city title rows with group rows, and each item's getType() code picks the row layout and the
 * bind branch. When type is 1, each group row shows a select button. Tapping it sends a transfer
 * request with the group id, the stored work order id and the cached coordinates. On success it
 * shows a toast, posts a TransmitEvent on EventBus and finishes the host activity. On error it
 * only shows the error text.
 */
package com.garteno.drivermanager.ui.apply.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.api.http.ResultCallback;
import com.garteno.drivermanager.api.utils.BaseParamMap;
import com.garteno.drivermanager.bean.GroupItem;
import com.garteno.drivermanager.bean.WorkGroupBean;
import com.garteno.drivermanager.bean.event.TransmitEvent;
import com.garteno.drivermanager.ui.apply.presenter.WorkGroupPresenter;
import com.garteno.drivermanager.utils.CacheInfo;
import com.garteno.drivermanager.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mData = new ArrayList<>();
    private CustomClickListener mListener;
    private static final int TYPE_TTTLE = 0;
    private static final int TYPE_GROUP = 1;
    private FragmentActivity mContext;
    /**
     * The adapter keeps the caller's list by reference. getItemCount, getItemViewType and
     * onBindViewHolder all read this same list, so changes made to it must be followed by a
     * RecyclerView notify call.
     */
    private List<GroupItem> workGroupBeans;
    /**
     * This mode flag is fixed at construction. Only the value 1 shows the select-task button on
     * group rows; any other value hides it.
     */
    private int type;
    /**
     * Sent as workOrderId with every transfer request from this adapter; it is set once in the
     * constructor.
     */
    private String workOrderId = "";

    public interface CustomClickListener {
        void clickListener(View view, int position);
    }

    public void setOnClick(CustomClickListener customClickListener) {
        this.mListener = customClickListener;
    }

    public RecyclerViewAdapter(FragmentActivity context, List<GroupItem> stringList, String workorderid, int type) {
        mContext = context;
        workGroupBeans = stringList;
        this.type = type;
        workOrderId = workorderid;
    }

    // view types are the values returned by GroupItem.getType(): 2561 = city title, 2562 = group
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case 2561:
                ViewGroup vGroup = (ViewGroup) mInflater.inflate(
                        R.layout.moudle_item_title_layout, parent, false);
                GroupViewHolder vhGroup = new GroupViewHolder(vGroup);
                return vhGroup;

            case 2562:
                ViewGroup vImage = (ViewGroup) mInflater.inflate(
                        R.layout.moudle_item_othergroup_layout, parent, false);
                ChildViewHolder vhImage = new ChildViewHolder(vImage);

                return vhImage;


        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupItem item = workGroupBeans.get(position);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 2561:
                GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                // A title row must hold a WorkGroupBean, because this cast runs for every item
                // whose getType() returns the title code. Any other class here throws
                // ClassCastException.
                WorkGroupBean group = (WorkGroupBean) workGroupBeans.get(position);
                groupViewHolder.tv_city.setText(group.cityName);
                break;


            case 2562:
                // A group row must hold a GroupBean. Its groupName fills the main label and its
                // cityName fills the second text field.
                WorkGroupBean.CityArrayBean.GroupBean child = (WorkGroupBean.CityArrayBean.GroupBean) item;
                ChildViewHolder childViewHolder = (ChildViewHolder) holder;
                childViewHolder.tv_group.setText(child.groupName);
                childViewHolder.tv_othergroup.setText(child.cityName);
                // Because the button is GONE rather than INVISIBLE when type is not 1, it takes no
                // space in the row.
                if (type == 1) {
                    childViewHolder.tv_selecttask.setVisibility(View.VISIBLE);
                } else {
                    childViewHolder.tv_selecttask.setVisibility(View.GONE);
                }
                // A new listener replaces the old one on every bind. This way a recycled holder
                // transfers to the group it now shows, not the one it showed before.
                childViewHolder.tv_selecttask.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // groupId is turned into text by concatenating it with an empty string, so
                        // a group id of 42 is sent as "42".
                        TransferOrder(child.groupId + "");
                    }
                });
                break;


        }

    }

    @Override
    public int getItemCount() {
        return workGroupBeans.size();

    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView tv_city;

        public GroupViewHolder(View itemView) {
            super(itemView);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
        }
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView tv_group;
        TextView tv_othergroup;
        TextView tv_selecttask;

        public ChildViewHolder(View itemView) {
            super(itemView);
            tv_group = (TextView) itemView.findViewById(R.id.tv_group);
            tv_othergroup = (TextView) itemView.findViewById(R.id.tv_othergroup);
            tv_selecttask = (TextView) itemView.findViewById(R.id.tv_selecttask);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own code decides its row layout. Each position's layout therefore follows the
        // data, not the position.
        return workGroupBeans.get(position).getType();
    }


    //转交工单
    public void TransferOrder(String groupid) {
        // The coordinates are read from CacheInfo when the button is tapped, not when the adapter
        // is built, so the request carries the latest cached location.
        String longitude = CacheInfo.getLongitude();
        String latitude = CacheInfo.getLatitude();
        BaseParamMap map = new BaseParamMap();
        map.putStringParam("groupId", groupid);
        // Every transfer started from this list sends transferType "2".
        map.putStringParam("transferType", "2");
        map.putStringParam("workOrderId", workOrderId);
        map.putStringParam("longitude", longitude);
        map.putStringParam("latitude", latitude);
        // Each tap builds a new WorkGroupPresenter, and the outcome comes back through the
        // ResultCallback below.
        new WorkGroupPresenter(mContext).TransferOrder(map.toMap(), new ResultCallback<String>() {
            @Override
            public void onSuccess(String result, int tag) {
                new DialogUtil().showToastNormal(mContext, "转交成功");
                // An empty TransmitEvent is posted to EventBus subscribers before the activity
                // finishes, so the post happens while the host screen still exists.
                TransmitEvent transmitEvent = new TransmitEvent();
                EventBus.getDefault().post(transmitEvent);
                mContext.finish();
            }

            @Override
            public void onError(String error, int tag) {
                // On failure the error text from the callback is shown as a toast and the activity
                // stays open.
                new DialogUtil().showToastNormal(mContext, error);
            }
        });
    }

}
