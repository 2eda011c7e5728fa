/*
 * Stand-in for the flowlayout library (com.zhy.view.flowlayout), which no registry here serves:
 * written from this app's calls. Supplies one tag view per item of the list it was given (the same
 * list instance, so the caller may refill it and call notifyDataChanged).
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> datas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** The view showing the item at this position. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags from the list. */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }
}
