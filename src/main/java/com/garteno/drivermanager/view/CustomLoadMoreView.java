package com.garteno.drivermanager.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.garteno.drivermanager.R;

/**
 * Footer row of the paged lists: "正在加载…" while a page loads, "加载失败，点击重试" after a failed
 * page, "没有更多数据了" after the last one.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.view_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.view_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.view_load_more_end;
    }
}
