/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview), which no registry here serves:
 * written from this app's calls. A RecyclerView that wraps the adapter it is given with a
 * pull-to-refresh header row (when pull refresh is on) and a load-more footer row (when loading more
 * is on): dragging down at the top past the header's height and letting go calls
 * LoadingListener.onRefresh until refreshComplete(); scrolling to the end calls onLoadMore until
 * loadMoreComplete() or setNoMore(true). The footer is the view given to setFootView, driven through
 * its CustomFooterViewCallBack, or a plain text line. The wrapped adapter keeps its own positions.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = -5001;
    private static final int TYPE_FOOTER = -5002;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private boolean isRefreshing = false;
    private LoadingListener loadingListener;

    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;
    private final AdapterDataObserver dataObserver = new DataObserver();

    private final RefreshHeader refreshHeader;
    private final FrameLayout footerContainer;
    private View footView;
    private CustomFooterViewCallBack footerViewCallBack;
    private TextView defaultFooterText;

    private float lastY = -1;
    private float pulled = 0;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new RefreshHeader(context);
        footerContainer = new FrameLayout(context);
        footerContainer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        defaultFooterText = new TextView(context);
        defaultFooterText.setGravity(Gravity.CENTER);
        defaultFooterText.setTextColor(Color.GRAY);
        int pad = dp(12);
        defaultFooterText.setPadding(pad, pad, pad, pad);
        footView = defaultFooterText;
        footerContainer.addView(footView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.setVisibility(GONE);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- settings ----

    public void setPullRefreshEnabled(boolean enabled) {
        if (pullRefreshEnabled != enabled) {
            pullRefreshEnabled = enabled;
            notifyWrapper();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled != enabled) {
            loadingMoreEnabled = enabled;
            if (!enabled) {
                isLoadingData = false;
            }
            notifyWrapper();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    /** Uses this view as the load-more footer; the callback shows or hides its parts. */
    public void setFootView(@NonNull View view, @NonNull CustomFooterViewCallBack callBack) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        footerContainer.removeAllViews();
        footView = view;
        footerViewCallBack = callBack;
        footerContainer.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // nothing is loading yet
        callBack.onLoadMoreComplete(view);
    }

    // ---- state from the screen ----

    /** The page asked for by onLoadMore (or a first load) has arrived; more may follow. */
    public void loadMoreComplete() {
        isLoadingData = false;
        isNoMore = false;
        if (footerViewCallBack != null) {
            footerViewCallBack.onLoadMoreComplete(footView);
        } else {
            footView.setVisibility(GONE);
        }
    }

    /** true: every page is loaded, onLoadMore is no longer called and the footer says so. */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        if (footerViewCallBack != null) {
            footerViewCallBack.onSetNoMore(footView, noMore);
        } else if (noMore) {
            defaultFooterText.setText("没有更多了");
            footView.setVisibility(VISIBLE);
        } else {
            footView.setVisibility(GONE);
        }
    }

    /** The refresh asked for by onRefresh has finished: the header closes. */
    public void refreshComplete() {
        isRefreshing = false;
        // In this stub the header shuts at once with no animation, so the done text set here is
        // never seen. XRecyclerView's header shows that state and then scrolls shut.
        refreshHeader.setState(RefreshHeader.STATE_DONE);
        refreshHeader.setVisibleHeight(0);
    }

    // ---- adapter ----

    @Override
    public void setAdapter(Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrapAdapter = new WrapAdapter();
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
    }

    @Override
    public Adapter getAdapter() {
        return innerAdapter;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.isExtraRow(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    private void notifyWrapper() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    private int headerCount() {
        return pullRefreshEnabled ? 1 : 0;
    }

    private int footerCount() {
        return loadingMoreEnabled ? 1 : 0;
    }

    // ---- load more ----

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled
                || isLoadingData || isNoMore || isRefreshing || wrapAdapter == null) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        int lastVisible = -1;
        // Only a LinearLayoutManager, or a GridLayoutManager since it extends one, yields a last
        // visible row here. With a StaggeredGridLayoutManager, lastVisible stays -1, so this stub
        // never calls onLoadMore, unlike XRecyclerView, which also reads the last visible
        // positions of a staggered layout.
        if (manager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        int count = wrapAdapter.getItemCount();
        // The last row in sight: the footer, hidden between pages, takes no room to be seen.
        if (lastVisible >= count - 1 - footerCount() && count > headerCount() + footerCount()) {
            isLoadingData = true;
            if (footerViewCallBack != null) {
                footerViewCallBack.onLoadingMore(footView);
            } else {
                defaultFooterText.setText("正在加载...");
                footView.setVisibility(VISIBLE);
            }
            loadingListener.onLoadMore();
        }
    }

    // ---- pull to refresh ----

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (canPull() && !canScrollVertically(-1) && (deltaY > 0 || pulled > 0)) {
                    pulled = Math.max(0, pulled + deltaY / 2);
                    refreshHeader.setVisibleHeight((int) pulled);
                    refreshHeader.setState(pulled > refreshHeader.triggerHeight
                            ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL);
                    if (pulled > 0) {
                        return false;
                    }
                }
                break;
            default:
                lastY = -1;
                if (canPull() && pulled > 0) {
                    pulled = 0;
                    if (refreshHeader.getVisibleHeight() > refreshHeader.triggerHeight) {
                        isRefreshing = true;
                        refreshHeader.setState(RefreshHeader.STATE_REFRESHING);
                        refreshHeader.setVisibleHeight(refreshHeader.triggerHeight);
                        // a refresh starts again from the first page
                        isNoMore = false;
                        loadingListener.onRefresh();
                    } else {
                        refreshHeader.setVisibleHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean canPull() {
        return pullRefreshEnabled && loadingListener != null && !isRefreshing && !isLoadingData && wrapAdapter != null;
    }

    // ---- divider ----

    /** Draws the drawable as a line under each row of the wrapped adapter (not under the extra rows). */
    public class DividerItemDecoration extends ItemDecoration {

        private final Drawable divider;

        public DividerItemDecoration(Drawable divider) {
            this.divider = divider;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            if (divider == null || wrapAdapter == null || position == NO_POSITION || wrapAdapter.isExtraRow(position)) {
                return;
            }
            outRect.bottom = divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            if (divider == null || wrapAdapter == null) {
                return;
            }
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int height = divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == NO_POSITION || wrapAdapter.isExtraRow(position)) {
                    continue;
                }
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                divider.setBounds(left, top, right, top + height);
                divider.draw(c);
            }
        }
    }

    // ---- the wrapping adapter ----

    private class WrapAdapter extends Adapter<ViewHolder> {

        boolean isExtraRow(int position) {
            int type = getItemViewType(position);
            return type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER;
        }

        @Override
        public int getItemCount() {
            return headerCount() + innerAdapter.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_REFRESH_HEADER;
            }
            int inner = position - headerCount();
            if (inner < innerAdapter.getItemCount()) {
                return innerAdapter.getItemViewType(inner);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int inner = position - headerCount();
            if (position >= headerCount() && inner < innerAdapter.getItemCount()) {
                return innerAdapter.getItemId(inner);
            }
            return NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new ViewHolder(detached(refreshHeader)) { };
            }
            if (viewType == TYPE_FOOTER) {
                return new ViewHolder(detached(footerContainer)) { };
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        private View detached(View view) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            return view;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!isExtraRow(position)) {
                innerAdapter.onBindViewHolder(holder, position - headerCount());
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!isExtraRow(position)) {
                innerAdapter.onBindViewHolder(holder, position - headerCount(), payloads);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            int type = holder.getItemViewType();
            if (type != TYPE_REFRESH_HEADER && type != TYPE_FOOTER) {
                innerAdapter.onViewRecycled(holder);
            }
        }
    }

    /** Passes the wrapped adapter's changes on, moved past the header row. */
    private class DataObserver extends AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyWrapper();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (wrapAdapter != null) wrapAdapter.notifyItemRangeChanged(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (wrapAdapter != null) wrapAdapter.notifyItemRangeChanged(positionStart + headerCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (wrapAdapter != null) wrapAdapter.notifyItemRangeInserted(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (wrapAdapter != null) wrapAdapter.notifyItemRangeRemoved(positionStart + headerCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (wrapAdapter != null) wrapAdapter.notifyItemMoved(fromPosition + headerCount(), toPosition + headerCount());
        }
    }

    /** The pull-to-refresh row: a spinner and a line of text whose height follows the finger. */
    private static class RefreshHeader extends LinearLayout {
        static final int STATE_PULL = 0;
        static final int STATE_RELEASE = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        final int triggerHeight;
        private final TextView text;
        private final ProgressBar progress;

        RefreshHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
            progress = new ProgressBar(context);
            int size = triggerHeight / 2;
            addView(progress, new LayoutParams(size, size));
            text = new TextView(context);
            text.setTextColor(Color.GRAY);
            text.setPadding(size / 2, 0, 0, 0);
            addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_PULL);
        }

        void setState(int state) {
            progress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            switch (state) {
                case STATE_RELEASE:
                    text.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    text.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    text.setText("刷新完成");
                    break;
                default:
                    text.setText("下拉刷新");
                    break;
            }
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        int getVisibleHeight() {
            return getLayoutParams().height;
        }
    }
}
