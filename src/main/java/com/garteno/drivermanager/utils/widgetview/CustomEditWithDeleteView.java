/*
 * The constructor wires a TextWatcher and a ListPopupWindow anchored to the whole view, whose
 * adapter reads mNumbers. An edit runs afterTextChanged, which tells the listener, and the
 * screen's setMatchData answer refills mNumbers and then shows or closes the popup. mHasText holds
 * the last reported text state. mPickedNumber holds the last pick, so that the answer to the edit
 * a pick causes keeps the list closed. Edits made before a listener is set only toggle the delete
 * icon and are never reported.
 */
package com.garteno.drivermanager.utils.widgetview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.bean.CarFuzzyBean;
import com.garteno.drivermanager.utils.Density;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：带删除按钮的车牌输入框，下方弹出模糊匹配的车牌。Every edit is reported through
 * onTextChange (the screen looks matches up and hands them to setMatchData); onSubmitState tells
 * whether the input holds text, each time that changes. Picking a match puts its number into the
 * input.
 */
public class CustomEditWithDeleteView extends LinearLayout {

    private final EditText mEdit;
    private final ImageView mDelete;
    private final ListPopupWindow mPopup;
    private final ArrayAdapter<String> mAdapter;
    /**
     * This list backs the adapter, so it is changed in place and followed by notifyDataSetChanged
     * instead of being replaced.
     */
    private final List<String> mNumbers = new ArrayList<>();
    private OnSubmitStateListener mListener;
    private boolean mHasText;
    /**
     * Null until the first pick. It is not cleared by later typing, so retyping the same number
     * also counts as settled.
     */
    private String mPickedNumber;

    public CustomEditWithDeleteView(Context context) {
        this(context, null);
    }

    public CustomEditWithDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.widget_edit_with_delete, this, true);
        mEdit = findViewById(R.id.cewd_edit);
        mDelete = findViewById(R.id.cewd_delete);

        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, mNumbers);
        mPopup = new ListPopupWindow(context);
        mPopup.setAdapter(mAdapter);
        mPopup.setAnchorView(this);
        mPopup.setHeight(Density.dip2px(context, 200));
        mPopup.setOnItemClickListener((parent, view, position, id) -> {
            String number = mNumbers.get(position);
            // mPickedNumber is set before setText because setText runs afterTextChanged, and
            // whenever setMatchData answers it must find the input equal to the pick.
            mPopup.dismiss();
            mPickedNumber = number;
            mEdit.setText(number);
            mEdit.setSelection(number.length());
        });

        // Clearing goes through afterTextChanged like any edit, which hides the icon and reports
        // false and "".
        mDelete.setOnClickListener(v -> mEdit.setText(""));
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.length() > 0;
                // The icon is updated even when no listener is set.
                mDelete.setVisibility(hasText ? VISIBLE : GONE);
                if (mListener == null) {
                    return;
                }
                // onSubmitState fires only when the state flips: typing "A" and then "AB" reports
                // true once, and deleting back to "" reports false.
                if (hasText != mHasText) {
                    mHasText = hasText;
                    mListener.onSubmitState(CustomEditWithDeleteView.this, hasText);
                }
                // The listener gets the raw text here, untrimmed, unlike getText.
                mListener.onTextChange(CustomEditWithDeleteView.this, s.toString());
            }
        });
    }

    public void setOnSubmitStateListener(OnSubmitStateListener listener) {
        mListener = listener;
    }

    /**
     * 输入的车牌号，去掉首尾空格
     */
    public String getText() {
        return mEdit.getText().toString().trim();
    }

    /**
     * Shows the cars' numbers below the input; null or empty hides the list, and so do the
     * answers while the input holds a number just picked or the only match typed out in full.
     */
    public void setMatchData(List<CarFuzzyBean> list) {
        mNumbers.clear();
        if (list != null) {
            for (CarFuzzyBean bean : list) {
                if (bean != null && bean.getNumber() != null) {
                    mNumbers.add(bean.getNumber());
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // Compared on trimmed text. The matches ["京A12345"] with that exact input close the list;
        // two matches, one of them equal to the input, keep it open unless it was picked.
        boolean settled = getText().equals(mPickedNumber)
                || (mNumbers.size() == 1 && mNumbers.get(0).equals(getText()));
        // Without a window token the view is not attached, so the popup is closed instead of
        // shown.
        if (mNumbers.isEmpty() || settled || getWindowToken() == null) {
            mPopup.dismiss();
        } else if (!mPopup.isShowing()) {
            mPopup.show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closes the popup so it does not stay on screen after its anchor has left the window.
        mPopup.dismiss();
        super.onDetachedFromWindow();
    }

    public interface OnSubmitStateListener {
        /**
         * submitClick: the input holds text
         */
        void onSubmitState(View view, boolean submitClick);

        void onTextChange(View view, String text);
    }
}
