package com.garteno.drivermanager.utils.widgetview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garteno.drivermanager.R;
import com.garteno.drivermanager.utils.Density;

/**
 * 说明：选择项（标签 + 已选值 + 箭头）。The screen opens its picker from onChooseViewClick and puts
 * the choice back with setValue. In the layout, android:text is the label and android:hint the
 * text shown while nothing is chosen (default 请选择).
 */
public class CustomChooseView extends LinearLayout {

    private final TextView mTitle;
    private final TextView mValue;

    public CustomChooseView(Context context) {
        this(context, null);
    }

    public CustomChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(Density.dip2px(context, 48));
        // defaults for what the layout leaves unset
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            int padding = Density.dip2px(context, 12);
            setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        }
        if (getBackground() == null) {
            setBackgroundResource(R.color.utils_bg);
        }
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.widget_custom_choose_view, this, true);
        mTitle = findViewById(R.id.ccv_title);
        mValue = findViewById(R.id.ccv_value);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomChooseView);
        CharSequence title = a.getText(R.styleable.CustomChooseView_android_text);
        CharSequence hint = a.getText(R.styleable.CustomChooseView_android_hint);
        a.recycle();
        mTitle.setText(title);
        mTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(hint)) {
            mValue.setHint(hint);
        }
    }

    /**
     * 设置已选值; null shows the hint again.
     */
    public void setValue(String value) {
        mValue.setText(value);
    }

    /**
     * 已选值, "" when nothing is chosen.
     */
    public String getValue() {
        return mValue.getText().toString();
    }

    /**
     * A tap anywhere on the view calls listener.onChooseViewClick with this view, so one listener
     * can tell several choose views apart by id.
     */
    public void setOnChooseViewListener(final OnChooseViewListener listener) {
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChooseViewClick(CustomChooseView.this);
            }
        });
    }

    public interface OnChooseViewListener {
        void onChooseViewClick(View view);
    }
}
