/*
 * Fills the popup's options layout in the constructor with one 48dp TextView row per string in the
 * sort array, sized in pixels from the display density. Each row's click handler captures its own
 * index and the currentSortType it was given; tapping a row closes the list and posts an event
 * only when that index is a different sort. showAtBottom places the already built list under an
 * anchor.
 */
package com.garteno.drivermanager.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.event.QuerySortEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Drop-down list of the car list's sort orders (array view_sort_types; a row's index is the
 * sortType). The current one is marked; choosing another posts QuerySortEvent(index), which the car
 * list reloads with.
 */
public class SortPopupWindow extends PopupWindow {

    public SortPopupWindow(Activity activity, int currentSortType) {
        // The content view is inflated here, before findViewById can reach the options layout.
        // Focusable is true, so Back closes the list.
        super(LayoutInflater.from(activity).inflate(R.layout.view_popup_sort, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        // A non-null background, together with setOutsideTouchable, lets a touch outside the list
        // dismiss it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        LinearLayout options = getContentView().findViewById(R.id.view_sort_options);
        String[] sortTypes = activity.getResources().getStringArray(R.array.view_sort_types);
        // Converts 48dp to pixels for each row's height; at density 3.0 that gives 144px, with a
        // padding of 48px.
        int height = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                activity.getResources().getDisplayMetrics()));
        int padding = height / 3;
        for (int i = 0; i < sortTypes.length; i++) {
            // Final copy of the loop index for the click lambda; the index is the sortType posted.
            final int sortType = i;
            TextView row = new TextView(activity);
            row.setText(sortTypes[i]);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, 0, padding, 0);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setTextColor(ContextCompat.getColor(activity,
                    i == currentSortType ? R.color.view_accent : R.color.view_text));
            row.setOnClickListener(v -> {
                // Every tap closes the list, but tapping the current sort posts nothing, so the
                // list does not reload.
                dismiss();
                if (sortType != currentSortType) {
                    EventBus.getDefault().post(new QuerySortEvent(sortType));
                }
            });
            options.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    /** Shows the list across the whole width, right below the anchor. */
    public void showAtBottom(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // A y of the anchor's top plus its height puts the list just below it; for example, an
        // anchor at 72 with a height of 144 gives 216. An x of 0 with MATCH_PARENT width spans the
        // window.
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
    }
}
