// Stand-in for BadgeView (q.rorbin.badgeview.QBadgeView): a red badge drawn over the top-right corner of a
// target view. bindTarget puts the target and the badge into a FrameLayout that takes the target's place.
// A positive number or a text shows it, an empty text or a negative number shows a dot, 0 or hide() hides it.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class QBadgeView extends View {

    private String badgeText;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF badgeRect = new RectF();
    private final float density;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public QBadgeView bindTarget(View targetView) {
        ViewParent parent = targetView.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup targetParent = (ViewGroup) parent;
            int index = targetParent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            targetParent.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            targetParent.addView(container, index, params);
        }
        return this;
    }

    public QBadgeView setBadgeNumber(int badgeNum) {
        if (badgeNum < 0) {
            badgeText = "";
        } else if (badgeNum == 0) {
            badgeText = null;
        } else {
            // Any positive count is drawn in full, while QBadgeView by default shows counts over
            // 99 as 99+.
            badgeText = String.valueOf(badgeNum);
        }
        invalidate();
        return this;
    }

    public QBadgeView setBadgeText(String text) {
        badgeText = text;
        invalidate();
        return this;
    }

    /**
     * The animate flag is ignored and the badge disappears at once, unlike QBadgeView, which can
     * animate its dismissal.
     */
    public void hide(boolean animate) {
        badgeText = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText == null) {
            return;
        }
        float margin = 1 * density;
        if (badgeText.isEmpty()) {
            float radius = 4 * density;
            canvas.drawCircle(getWidth() - margin - radius, margin + radius, radius, backgroundPaint);
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float height = textHeight + 2 * density;
        float width = Math.max(height, textPaint.measureText(badgeText) + 8 * density);
        badgeRect.set(getWidth() - margin - width, margin, getWidth() - margin, margin + height);
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, backgroundPaint);
        float textWidth = textPaint.measureText(badgeText);
        canvas.drawText(badgeText, badgeRect.centerX() - textWidth / 2,
                badgeRect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
