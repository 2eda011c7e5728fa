/*
 * Copies the given claims, sorts them by createTime from newest to oldest, and serves them to a
 * sticky-header list. getView fills each row from the type, time, money and state codes.
 * getHeaderId and getHeaderView both take the month from the first seven characters of createTime,
 * so they always agree. Because the sort runs on a copy, the caller's list keeps its own order,
 * and later changes to that list do not reach the adapter.
 */
package com.garteno.drivermanager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.ReimburseRecordEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 类描述  报销记录，按月分组（吸顶月份标题）。Claims are shown newest first (createTime
 * "yyyy-MM-dd HH:mm:ss"), each month under a header such as "2019年05月".
 **/
public class ReimuburseRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final List<ReimburseRecordEntity> mData;
    private final LayoutInflater mInflater;

    public ReimuburseRecordAdapter(Context context, List<ReimburseRecordEntity> data) {
        mInflater = LayoutInflater.from(context);
        // A null list gives an empty adapter. The sort below compares the raw text, which orders
        // zero-padded "yyyy-MM-dd HH:mm:ss" times by time. A null time becomes "" and so sorts
        // last.
        mData = data == null ? new ArrayList<>() : new ArrayList<>(data);
        // 同月的记录必须相邻，标题才不会重复
        Collections.sort(mData, (a, b) -> nullToEmpty(b.getCreateTime()).compareTo(nullToEmpty(a.getCreateTime())));
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ReimburseRecordEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.widget_reimburse_record_item, parent, false);
            holder = new ItemHolder();
            holder.type = convertView.findViewById(R.id.rr_type);
            holder.time = convertView.findViewById(R.id.rr_time);
            holder.money = convertView.findViewById(R.id.rr_money);
            holder.state = convertView.findViewById(R.id.rr_state);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        ReimburseRecordEntity entity = mData.get(position);
        holder.type.setText(typeName(entity.getType()));
        holder.time.setText(nullToEmpty(entity.getCreateTime()));
        // The money is shown as text with a ¥ prefix and is not parsed, so "12.50" shows as
        // ¥12.50. Missing money leaves the field blank.
        holder.money.setText(TextUtils.isEmpty(entity.getMoney()) ? "" : "¥" + entity.getMoney());
        holder.state.setText(stateName(entity.getState()));
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.widget_reimburse_record_header, parent, false);
        }
        // For example, "2019-05-20 10:00:00" gives "2019-05", which replace turns into "2019年05"
        // before 月 is added. A missing or malformed time falls under 其他.
        String month = monthOf(mData.get(position).getCreateTime());
        ((TextView) convertView).setText(month.isEmpty() ? "其他" : month.replace("-", "年") + "月");
        return convertView;
    }

    /**
     * The month as a number, e.g. 201905 for "2019-05-20 10:00:00"; 0 when the time is missing.
     */
    @Override
    public long getHeaderId(int position) {
        String month = monthOf(mData.get(position).getCreateTime());
        // Rows with equal ids share one header. Every row without a valid month gets id 0, so all
        // such rows sit under a single 其他 header, which the sort places at the end.
        return month.isEmpty() ? 0 : Long.parseLong(month.replace("-", ""));
    }

    /**
     * "yyyy-MM" of a "yyyy-MM-dd…" time, or "" when it is not one.
     */
    private static String monthOf(String time) {
        // The text only has to start with four digits, a dash and two digits; anything after that
        // is ignored.
        if (time == null || !time.matches("^\\d{4}-\\d{2}.*")) {
            return "";
        }
        return time.substring(0, 7);
    }

    /**
     * The claim kinds of 费用报销 (its Type extra): 0 网点停车, 1 车辆调度, 2 高速通行费.
     */
    private static String typeName(String type) {
        if ("0".equals(type)) {
            return "网点停车费用报销";
        } else if ("1".equals(type)) {
            return "车辆调度费用报销";
        } else if ("2".equals(type)) {
            return "高速公路通行费报销";
        }
        // An unknown code is shown as it is, and a null or empty code shows the general label.
        return TextUtils.isEmpty(type) ? "费用报销" : type;
    }

    private static String stateName(String state) {
        if ("0".equals(state)) {
            return "审核中";
        } else if ("1".equals(state)) {
            return "已通过";
        } else if ("2".equals(state)) {
            return "已驳回";
        }
        // An unknown state code is shown as it is, and a null state leaves the field empty.
        return nullToEmpty(state);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    static class ItemHolder {
        TextView type;
        TextView time;
        TextView money;
        TextView state;
    }
}
