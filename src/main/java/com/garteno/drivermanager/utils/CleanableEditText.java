/*
 * Adds a right-side clear icon that shows only while the field has focus and holds text; a tap on
 * it empties the field. The constructor captures and sizes the icon, then registers the view as
 * its own focus listener. Focus changes and text changes both recompute visibility through
 * setClearIconVisible. A focus listener set from outside is kept and called after the icon is
 * updated, so it does not replace the internal one.
 */
package com.garteno.drivermanager.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 说明：带清除按钮的输入框。The clear icon (the right compound drawable from the layout, else the
 * system's) shows while the field has focus and holds text; tapping it empties the field.
 */
public class CleanableEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private Drawable mClearDrawable;
    private OnFocusChangeListener mOuterFocusListener;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the layout's right drawable before the visibility call below removes it.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = Density.dip2px(context, 20);
        // setCompoundDrawables draws with the drawable's own bounds, so a fixed 20dp square is set
        // here (60px at density 3.0).
        mClearDrawable.setBounds(0, 0, size, size);
        // Goes to super because the override below only stores the listener.
        super.setOnFocusChangeListener(this);
        setClearIconVisible(false);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // keeps the icon's own focus handling and passes focus changes on
        mOuterFocusListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot is non-null only while the icon shows, so a hidden icon's area behaves as
        // normal text. Example: width 1080, total right padding 100 and right padding 20 give a
        // hit zone from x 980 to 1060.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int left = getWidth() - getTotalPaddingRight();
            if (event.getX() >= left && event.getX() <= getWidth() - getPaddingRight()) {
                // Clearing fires onTextChanged, which hides the icon; returning true keeps the tap
                // from reaching the text handling.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
        if (mOuterFocusListener != null) {
            mOuterFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // also called while the super constructor sets the initial text, before the icon exists
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
