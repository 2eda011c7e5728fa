package com.garteno.drivermanager.adapter;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * 类描述  车损图片（GridView，只看不改）：at most maxImages pictures, taken from each entry's "path".
 **/
public class GridViewLossImgesAdpter extends GridViewAddImgesAdpter {

    public GridViewLossImgesAdpter(List<Map<String, String>> datas, Context context) {
        super(datas, "1", context);
    }
}
