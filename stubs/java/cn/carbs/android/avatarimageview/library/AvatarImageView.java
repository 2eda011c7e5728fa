/*
 * Stand-in for AvatarImageView (cn.carbs.android.avatarimageview), which no registry here serves:
 * written from this app's calls. A round avatar: either the picture it was given (setDrawable, or an
 * image loader setting it as an ImageView) cut to a circle, or, after setTextAndColor, a filled
 * circle of that colour with the text (a name's first character) in white in its middle.
 */
package cn.carbs.android.avatarimageview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AvatarImageView extends ImageView {

    /** Background colours for the letter avatar. */
    public static final int[] COLORS = {
            Color.parseColor("#28D6AF"), Color.parseColor("#4294E5"), Color.parseColor("#FA9800"),
            Color.parseColor("#E83E53"), Color.parseColor("#8E6FD8"), Color.parseColor("#7F7F7F")
    };

    private static final int MODE_IMAGE = 0;
    private static final int MODE_TEXT = 1;

    private int mode = MODE_IMAGE;
    private String text = "";
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(COLORS[0]);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Shows the text on a circle of this colour instead of a picture. */
    public void setTextAndColor(String text, int bgColor) {
        this.text = text == null ? "" : text;
        backgroundPaint.setColor(bgColor);
        mode = MODE_TEXT;
        super.setImageDrawable(null);
        invalidate();
    }

    /** Shows this picture, cut to a circle. */
    public void setDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            mode = MODE_IMAGE;
        }
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 2f;
        if (mode == MODE_TEXT) {
            canvas.drawCircle(cx, cy, radius, backgroundPaint);
            textPaint.setTextSize(radius);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2f, textPaint);
            return;
        }
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
