/*
 * Fills a picture grid from a list of maps that the caller owns. Only each map's "path" key is
 * read, and Glide loads it into a recycled cell. In edit mode the count is one more than the
 * number of pictures while that number is below maxImages, and the extra last position is the add
 * cell. A delete removes the entry from the caller's own list, so the caller's data and the grid
 * change together.
 */
package com.garteno.drivermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garteno.drivermanager.R;

import java.util.List;
import java.util.Map;

/**
 * 类描述  九宫格图片（GridView）。Each entry's "path" (local file or URL) is one picture.
 * mode "0" (编辑): every picture has a delete button that removes it from the shared list, and
 * while there are fewer than maxImages pictures an add cell follows them (the screen handles taps).
 * mode "1" (查看): the pictures only, at most maxImages of them.
 **/
public class GridViewAddImgesAdpter extends BaseAdapter {

    public static final String MODE_EDIT = "0";

    private final List<Map<String, String>> datas;
    private final String mode;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * setMaxImages does not refresh the grid; call notifyDataSetChanged after changing the limit
     * on a grid that is already shown.
     */
    private int maxImages = 9;

    public GridViewAddImgesAdpter(List<Map<String, String>> datas, String mode, Context context) {
        this.datas = datas;
        this.mode = mode;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    private boolean isEdit() {
        return MODE_EDIT.equals(mode);
    }

    private boolean isAddCell(int position) {
        // The add cell is the position just past the last picture. For example, with 3 pictures
        // and maxImages 9, getCount is 4 and position 3 is the add cell.
        return isEdit() && position == datas.size();
    }

    @Override
    public int getCount() {
        int size = datas == null ? 0 : datas.size();
        if (isEdit()) {
            // With 9 pictures and maxImages 9 this gives 9 cells and no add cell. In view mode, 12
            // pictures show only the first 9.
            return size < maxImages ? size + 1 : size;
        }
        return Math.min(size, maxImages);
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no data, so callers get null for that position.
        return isAddCell(position) ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.widget_grid_image_item, parent, false);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.iv_grid_img);
            holder.delete = convertView.findViewById(R.id.iv_grid_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (isAddCell(position)) {
            holder.delete.setVisibility(View.GONE);
            // The recycled view may have been a picture cell, so its delete listener is cleared
            // here.
            holder.delete.setOnClickListener(null);
            Glide.with(context).load(R.mipmap.icon_add_image).into(holder.image);
            return convertView;
        }

        Glide.with(context)
                .load(datas.get(position).get("path"))
                .placeholder(R.mipmap.icon_img_defalut)
                .error(R.mipmap.icon_fail_img)
                .centerCrop()
                .into(holder.image);
        if (isEdit()) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(v -> {
                // This uses the position captured at bind time. notifyDataSetChanged then rebinds
                // every cell, so the next tap uses the updated positions.
                datas.remove(position);
                notifyDataSetChanged();
            });
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.delete.setOnClickListener(null);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView image;
        ImageView delete;
    }
}
