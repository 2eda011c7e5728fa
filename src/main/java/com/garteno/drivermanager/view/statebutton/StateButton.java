/*
 * Reads its colour and size attributes once in the three-argument constructor, where each default
 * is derived from a value read before it. It then puts three GradientDrawable fields into one
 * StateListDrawable background. Later changes restyle those same three drawables through
 * updateBackgrounds, or rebuild the text ColorStateList through updateTextColors; the background
 * itself is never replaced. Defaults are derived only in the constructor, so a setter changes only
 * its own colour.
 */
package com.garteno.drivermanager.view.statebutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.garteno.drivermanager.R;

/**
 * Button drawn as a rounded, outlined box whose text and outline colours follow its state: normal,
 * pressed and unable (disabled). Colours come from the layout (normalTextColor, normalStrokeColor,
 * ..., android:textColor for the normal text) or from the setters; the outline defaults to the text
 * colour and the box is filled only where a background colour is given.
 */
public class StateButton extends AppCompatButton {

    /**
     * Pressed also needs enabled, so a disabled button that is touched still matches STATE_UNABLE.
     */
    private static final int[] STATE_PRESSED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    private static final int[] STATE_UNABLE = {-android.R.attr.state_enabled};
    /**
     * An empty set matches every state, so it must be added last; StateListDrawable and
     * ColorStateList take the first set that matches.
     */
    private static final int[] STATE_NORMAL = {};

    private int mNormalTextColor;
    private int mUnableTextColor;
    private int mNormalStrokeColor;
    private int mUnableStrokeColor;
    private int mNormalBackgroundColor;
    private int mPressedBackgroundColor;
    private int mUnableBackgroundColor;
    /**
     * Pixels, like mRadius.
     */
    private int mStrokeWidth;
    private float mRadius;

    private final GradientDrawable mNormalBackground = new GradientDrawable();
    private final GradientDrawable mPressedBackground = new GradientDrawable();
    private final GradientDrawable mUnableBackground = new GradientDrawable();

    public StateButton(Context context) {
        this(context, null);
    }

    public StateButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.buttonStyle);
    }

    public StateButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Read after super, so it already holds android:textColor from the layout or style; it is
        // the fallback for the normal text colour.
        int textColor = getCurrentTextColor();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateButton);
        mNormalTextColor = a.getColor(R.styleable.StateButton_normalTextColor, textColor);
        // Disabled text is the normal colour at 40% opacity unless the layout says otherwise.
        mUnableTextColor = a.getColor(R.styleable.StateButton_unableTextColor, withAlpha(mNormalTextColor, 0x66));
        mNormalStrokeColor = a.getColor(R.styleable.StateButton_normalStrokeColor, mNormalTextColor);
        // By default the disabled outline follows the disabled text colour.
        mUnableStrokeColor = a.getColor(R.styleable.StateButton_unableStrokeColor, mUnableTextColor);
        mNormalBackgroundColor = a.getColor(R.styleable.StateButton_normalBackgroundColor, Color.TRANSPARENT);
        // By default the pressed fill is the normal outline colour at alpha 0x33 (about 20%).
        mPressedBackgroundColor = a.getColor(R.styleable.StateButton_pressedBackgroundColor, withAlpha(mNormalStrokeColor, 0x33));
        mUnableBackgroundColor = a.getColor(R.styleable.StateButton_unableBackgroundColor, mNormalBackgroundColor);
        // Default width is 1dp rounded to pixels and at least 1; density 0.75 gives 1, and density
        // 2.625 gives 3.
        mStrokeWidth = a.getDimensionPixelSize(R.styleable.StateButton_strokeWidth, Math.max(1, Math.round(density)));
        // Default corner radius is 4dp, for example 12px at density 3.0.
        mRadius = a.getDimension(R.styleable.StateButton_radius, 4 * density);
        a.recycle();

        StateListDrawable background = new StateListDrawable();
        background.addState(STATE_PRESSED, mPressedBackground);
        background.addState(STATE_UNABLE, mUnableBackground);
        background.addState(STATE_NORMAL, mNormalBackground);
        setBackground(background);
        // Styles the drawables already held by the background; the same call after a setter
        // restyles them in place.
        updateBackgrounds();
        updateTextColors();
    }

    /**
     * Changes only the normal text colour; the disabled text and outline colours derived from it
     * in the constructor stay as they were.
     */
    public void setNormalTextColor(int normalTextColor) {
        mNormalTextColor = normalTextColor;
        updateTextColors();
    }

    public void setUnableTextColor(int unableTextColor) {
        mUnableTextColor = unableTextColor;
        updateTextColors();
    }

    /**
     * Also the pressed outline, which updateBackgrounds draws with mNormalStrokeColor.
     */
    public void setNormalStrokeColor(int normalStrokeColor) {
        mNormalStrokeColor = normalStrokeColor;
        updateBackgrounds();
    }

    public void setUnableStrokeColor(int unableStrokeColor) {
        mUnableStrokeColor = unableStrokeColor;
        updateBackgrounds();
    }

    private void updateTextColors() {
        // Only two states: a pressed button keeps the normal text colour, and only its fill
        // changes.
        setTextColor(new ColorStateList(new int[][]{STATE_UNABLE, STATE_NORMAL},
                new int[]{mUnableTextColor, mNormalTextColor}));
    }

    private void updateBackgrounds() {
        mNormalBackground.setCornerRadius(mRadius);
        mNormalBackground.setColor(mNormalBackgroundColor);
        mNormalBackground.setStroke(mStrokeWidth, mNormalStrokeColor);
        mPressedBackground.setCornerRadius(mRadius);
        mPressedBackground.setColor(mPressedBackgroundColor);
        mPressedBackground.setStroke(mStrokeWidth, mNormalStrokeColor);
        mUnableBackground.setCornerRadius(mRadius);
        mUnableBackground.setColor(mUnableBackgroundColor);
        mUnableBackground.setStroke(mStrokeWidth, mUnableStrokeColor);
        // Redraws now, since the drawables were changed in place.
        invalidate();
    }

    /**
     * Replaces the colour's alpha byte and keeps its RGB; for example, 0xFF2196F3 with 0x66 gives
     * 0x662196F3.
     */
    private static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
