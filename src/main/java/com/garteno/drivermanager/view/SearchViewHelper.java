/*
 * Builds the search page in the constructor, in a fixed order: it inflates the layout, wires the
 * keyboard, history-row, clear and cancel handlers, loads the stored history, then sizes and shows
 * the popup. The constructor does all of this, so there is nothing to call afterwards. The
 * mHistory list is shared by the adapter, the clear button and select, and each change to it is
 * written back through CacheInfo under the same key. select and close are the only ways out:
 * select saves the keyword and reports it to the listener, and close only dismisses.
 */
package com.garteno.drivermanager.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.CacheInfo;

import java.util.ArrayList;

/**
 * Search page laid over a list screen from the anchor (its toolbar) down, opened as soon as it is
 * constructed. It shows the current keyword, the hint, and the screen's search history (kept under
 * historyKey through CacheInfo, newest first). Searching from the keyboard, or tapping a history
 * entry, stores the keyword, closes the page and hands the keyword to the listener; an empty
 * search hands on "" (no filter). 取消 closes the page and keeps the current search.
 */
public class SearchViewHelper {

    /** How many keywords a history keeps. */
    private static final int MAX_HISTORY = 10;

    private final Activity mActivity;
    private final String mHistoryKey;
    private final OnSelectListener mListener;
    private final PopupWindow mPopupWindow;
    private final EditText mInput;
    /**
     * Backing list of mHistoryAdapter, so the adapter's row positions index straight into it; the
     * same object is what gets passed to CacheInfo.putSeachList after each change.
     */
    private final ArrayList<String> mHistory = new ArrayList<>();
    private final ArrayAdapter<String> mHistoryAdapter;

    public interface OnSelectListener {
        void onSelect(String data);
    }

    public SearchViewHelper(Activity activity, View anchor, String currentText, String hint,
                            String historyKey, OnSelectListener listener) {
        mActivity = activity;
        mHistoryKey = historyKey;
        mListener = listener;
        View content = LayoutInflater.from(activity).inflate(R.layout.view_search, null);
        mInput = content.findViewById(R.id.view_search_input);
        mInput.setHint(hint);
        mInput.setText(currentText);
        // Puts the cursor after the prefilled keyword, so typing adds to it instead of replacing
        // it.
        mInput.setSelection(mInput.getText().length());
        mInput.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL is the action id an Enter key from a hardware keyboard brings, so that key
            // searches as well.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_NULL) {
                select(mInput.getText().toString());
                // True consumes the action, so the keyboard does not also run its default
                // handling.
                return true;
            }
            return false;
        });

        // Read once here, so changes made elsewhere to the same key do not show while the page is
        // open.
        mHistory.addAll(CacheInfo.getSeachList(historyKey));
        mHistoryAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, mHistory);
        ListView historyList = content.findViewById(R.id.view_search_history);
        historyList.setAdapter(mHistoryAdapter);
        historyList.setOnItemClickListener((parent, view, position, id) -> select(mHistory.get(position)));
        content.findViewById(R.id.view_search_clear).setOnClickListener(v -> {
            // Clears and saves the empty list but leaves the page open, with the current keyword
            // kept in the input.
            mHistory.clear();
            CacheInfo.putSeachList(mHistory, mHistoryKey);
            mHistoryAdapter.notifyDataSetChanged();
        });
        content.findViewById(R.id.view_search_cancel).setOnClickListener(v -> close());

        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // Height runs from the anchor's top to the bottom of the root view; for example, a root of
        // 1920 and an anchor at y 72 give 1848. A root that is not yet measured (height 0) gives a
        // value of 0 or less, and the popup then takes MATCH_PARENT.
        int height = anchor.getRootView().getHeight() - location[1];
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A non-null background lets PopupWindow dismiss on Back and outside touches on older
        // Android versions; it is transparent so the layout's own background shows.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // ADJUST_RESIZE shrinks the page to sit above the keyboard, and STATE_VISIBLE opens the
        // keyboard as soon as the page shows.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // The y offset is the anchor's top, not its bottom, so the page covers the anchor itself.
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1]);
        mInput.requestFocus();
    }

    /**
     * Trims the text, then moves a non-empty keyword to the front, which also removes its older
     * copy, and keeps only MAX_HISTORY entries. For example, [a, b, c] with " b " becomes [b, a,
     * c]; a new keyword added to 10 entries makes 11, and the last one is dropped.
     */
    private void select(String text) {
        String keyword = text.trim();
        if (!keyword.isEmpty()) {
            mHistory.remove(keyword);
            mHistory.add(0, keyword);
            while (mHistory.size() > MAX_HISTORY) {
                mHistory.remove(mHistory.size() - 1);
            }
            CacheInfo.putSeachList(mHistory, mHistoryKey);
        }
        // Closed before the listener runs, so the keyboard and page are gone before the screen
        // reacts to the keyword.
        close();
        // With no listener, a search only updates the history.
        if (mListener != null) {
            mListener.onSelect(keyword);
        }
    }

    private void close() {
        // Hides the keyboard before dismissing, while the input is still attached and its window
        // token is non-null.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
        }
        mPopupWindow.dismiss();
    }
}
