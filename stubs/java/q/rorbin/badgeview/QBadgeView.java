/*
 * Stand-in for BadgeView (q.rorbin.badgeview), which no registry here serves: written from this
 * app's calls. A small red badge with a number, drawn over a target view at the corner its gravity
 * names, moved by the gravity offset (towards the inside of the target; negative moves it out). The
 * badge lives in the overlay of the target's parent, so the target stays where it is in its layout;
 * binding a new badge to a target replaces the one it had. Number 0 shows no badge, above 99 "99+".
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.WeakHashMap;

public class QBadgeView extends View {

    /** The badge each target shows now. */
    private static final WeakHashMap<View, QBadgeView> BADGES = new WeakHashMap<>();

    private int badgeNumber = 0;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shape = new RectF();

    private View target;
    private ViewGroup host;
    private final OnLayoutChangeListener follow = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        backgroundPaint.setColor(Color.parseColor("#E84E40"));
    }

    public QBadgeView setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue
                ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics())
                : size);
        place();
        return this;
    }

    public QBadgeView setBadgeTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
        return this;
    }

    /** Which corner or edge of the target the badge sits on (Gravity.END | Gravity.TOP...). */
    public QBadgeView setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        place();
        return this;
    }

    public QBadgeView setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        float scale = isDpValue ? getResources().getDisplayMetrics().density : 1f;
        this.offsetX = offsetX * scale;
        this.offsetY = offsetY * scale;
        place();
        return this;
    }

    /** Shows this badge on the target, in place of any badge it had. */
    public QBadgeView bindTarget(View target) {
        QBadgeView old = BADGES.get(target);
        if (old != null && old != this) {
            old.unbind();
        }
        unbind();
        if (!(target.getParent() instanceof ViewGroup)) {
            throw new IllegalStateException("A badge needs a target inside a layout");
        }
        this.target = target;
        this.host = (ViewGroup) target.getParent();
        host.getOverlay().add(this);
        target.addOnLayoutChangeListener(follow);
        BADGES.put(target, this);
        place();
        return this;
    }

    private void unbind() {
        if (target != null) {
            target.removeOnLayoutChangeListener(follow);
            if (BADGES.get(target) == this) {
                BADGES.remove(target);
            }
        }
        if (host != null) {
            host.getOverlay().remove(this);
        }
        target = null;
        host = null;
    }

    public QBadgeView setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        place();
        return this;
    }

    private String badgeText() {
        return badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
    }

    /** Sizes the badge to its text and puts it on the target's corner. */
    private void place() {
        if (target == null) {
            return;
        }
        if (badgeNumber <= 0) {
            setVisibility(GONE);
            layout(0, 0, 0, 0);
            return;
        }
        setVisibility(target.getVisibility() == VISIBLE ? VISIBLE : GONE);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float pad = textHeight * 0.3f;
        int height = (int) Math.ceil(textHeight + pad);
        int width = Math.max(height, (int) Math.ceil(textPaint.measureText(badgeText()) + 2 * pad));

        int gravity = Gravity.getAbsoluteGravity(badgeGravity, target.getLayoutDirection());
        float targetLeft = target.getLeft() + target.getTranslationX();
        float targetTop = target.getTop() + target.getTranslationY();
        float left;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = targetLeft + offsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = targetLeft + (target.getWidth() - width) / 2f + offsetX;
                break;
            default:
                left = targetLeft + target.getWidth() - width - offsetX;
                break;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = targetTop + target.getHeight() - height - offsetY;
                break;
            case Gravity.CENTER_VERTICAL:
                top = targetTop + (target.getHeight() - height) / 2f + offsetY;
                break;
            default:
                top = targetTop + offsetY;
                break;
        }
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        layout(Math.round(left), Math.round(top), Math.round(left) + width, Math.round(top) + height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeNumber <= 0) {
            return;
        }
        shape.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(shape, radius, radius, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(badgeText(), getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
