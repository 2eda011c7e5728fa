/*
 * Wraps one PopupWindow that is created from the builder's settings at create() time. The builder
 * is read only in the private constructor, so changing it afterwards does not reach a window
 * already built. showAsDropDown returns this so creation and showing can be chained.
 */
package com.garteno.drivermanager.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a caller's content view, built with PopupWindowBuilder:
 * {@code new PopupWindowBuilder(context).setView(v).setFocusable(true).setOutsideTouchable(true)
 * .create().showAsDropDown(anchor, 0, 10)}; {@link #dissmiss()} closes it.
 */
public class CustomPopWindow {

    /**
     * Created once in the constructor, so each instance shows one content view for its whole life;
     * showing it again reuses the same window.
     */
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // WRAP_CONTENT in both directions sizes the window to the content view's measured size.
        mPopupWindow = new PopupWindow(builder.contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(builder.focusable);
        mPopupWindow.setOutsideTouchable(builder.outsideTouchable);
        // A background is what lets a touch outside, or the back key, close the window.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /**
     * The isShowing check makes extra calls harmless: closing a window that is not showing does
     * nothing.
     */
    public void dissmiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        /**
         * Both flags default to true, so a builder given only setView yields a window that takes
         * focus and closes on an outside touch.
         */
        private boolean focusable = true;
        private boolean outsideTouchable = true;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CustomPopWindow create() {
            // Without setView an empty View from the builder's context is used, so the window
            // always has content, though it shows nothing.
            if (contentView == null) {
                contentView = new View(context);
            }
            return new CustomPopWindow(this);
        }
    }
}
