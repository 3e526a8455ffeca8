// Stand-in for WheelView (com.contrarywind.view.WheelView): a vertical wheel of items. The item in the middle,
// between the two divider lines, is the current one; dragging or flinging turns the wheel, which then settles
// on the nearest item and reports its index to the OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.6f;
    private boolean isAlphaGradient = false;
    private String label;
    private DividerType dividerType = DividerType.FILL;

    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Scroll distance in pixels; item i is centred when it equals i * itemHeight. */
    private float totalScrollY = 0f;
    private int selectedItem = 0;
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private boolean flinging = false;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        // Only the View superclass receives attrs here, while the library also reads its own
        // styled attributes, such as text colours and sizes, from XML.
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics());
        paintOuterText.setTextSize(textSize);
        paintOuterText.setColor(0xFFA8A8A8);
        paintCenterText.setTextSize(textSize);
        paintCenterText.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(1f);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                totalScrollY = clamp(totalScrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = isLoop ? Integer.MIN_VALUE / 2 : 0;
                int max = isLoop ? Integer.MAX_VALUE / 2 : (int) maxScroll();
                flinging = true;
                scroller.fling(0, (int) totalScrollY, 0, (int) -velocityY, 0, 0, min, max);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // a tap above or below the middle turns the wheel to the tapped item
                float offsetItems = (e.getY() - getHeight() / 2f) / itemHeight();
                smoothScrollTo(Math.round(totalScrollY / itemHeight() + offsetItems) * itemHeight());
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
        requestLayout();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        scroller.forceFinished(true);
        selectedItem = currentItem;
        totalScrollY = currentItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return normalize(selectedItem);
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) {
            visibleCount += 1;
        }
        // This stub stores the count as given, while the library stores it plus two, for a partly
        // shown row above and below.
        itemsVisible = visibleCount;
        requestLayout();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        // This stub has no range check, while the library clamps the multiplier to between 1.0 and
        // 4.0.
        if (lineSpacingMultiplier != 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            totalScrollY = selectedItem * itemHeight();
            requestLayout();
        }
    }

    public void setAlphaGradient(boolean alphaGradient) {
        isAlphaGradient = alphaGradient;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        paintDivider.setColor(dividerColor);
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float textHeight() {
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float itemHeight() {
        return textHeight() * lineSpacingMultiplier;
    }

    private float maxScroll() {
        return Math.max(0, count() - 1) * itemHeight();
    }

    private float clamp(float scrollY) {
        if (isLoop) {
            return scrollY;
        }
        return Math.max(0, Math.min(scrollY, maxScroll()));
    }

    private int normalize(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (isLoop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedHeight = (int) Math.ceil(itemHeight() * itemsVisible);
        int wantedWidth = getSuggestedMinimumWidth();
        for (int i = 0; i < count(); i++) {
            wantedWidth = Math.max(wantedWidth, (int) paintCenterText.measureText(textOf(i)));
        }
        setMeasuredDimension(resolveSize(wantedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float dividerTop = centerY - itemHeight / 2;
        float dividerBottom = centerY + itemHeight / 2;
        int count = count();
        if (count > 0) {
            float position = totalScrollY / itemHeight;
            int first = (int) Math.floor(position) - itemsVisible / 2 - 1;
            int last = (int) Math.ceil(position) + itemsVisible / 2 + 1;
            Paint.FontMetrics fm = paintCenterText.getFontMetrics();
            float baselineShift = -(fm.ascent + fm.descent) / 2;
            for (int i = first; i <= last; i++) {
                if (!isLoop && (i < 0 || i >= count)) {
                    continue;
                }
                float y = centerY + (i - position) * itemHeight;
                if (y < -itemHeight || y > getHeight() + itemHeight) {
                    continue;
                }
                String text = textOf(normalize(i));
                boolean center = y > dividerTop && y < dividerBottom;
                Paint paint = center ? paintCenterText : paintOuterText;
                if (isAlphaGradient && !center) {
                    float distance = Math.abs(y - centerY) / (getHeight() / 2f);
                    paint.setAlpha((int) (255 * Math.max(0f, 1f - distance)));
                } else {
                    paint.setAlpha(255);
                }
                float textWidth = paint.measureText(text);
                canvas.drawText(text, centerX - textWidth / 2, y + baselineShift, paint);
                if (center && label != null) {
                    paintCenterText.setAlpha(255);
                    canvas.drawText(label, centerX + textWidth / 2 + paintCenterText.getTextSize() / 4,
                            y + baselineShift, paintCenterText);
                }
            }
        }
        paintOuterText.setAlpha(255);
        float left = 0;
        float right = getWidth();
        if (dividerType != DividerType.FILL && count > 0) {
            float half = paintCenterText.measureText(textOf(normalize(selectedItem))) / 2 + itemHeight / 2;
            left = centerX - half;
            right = centerX + half;
        }
        if (dividerType == DividerType.CIRCLE) {
            paintDivider.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, (right - left) / 2, paintDivider);
        } else {
            canvas.drawLine(left, dividerTop, right, dividerTop, paintDivider);
            canvas.drawLine(left, dividerBottom, right, dividerBottom, paintDivider);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flinging
                && scroller.isFinished()) {
            snap();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    private void snap() {
        smoothScrollTo(Math.round(totalScrollY / itemHeight()) * itemHeight());
    }

    private void smoothScrollTo(float target) {
        target = clamp(target);
        scroller.forceFinished(true);
        flinging = false;
        int dy = Math.round(target - totalScrollY);
        if (dy == 0) {
            settle();
            return;
        }
        scroller.startScroll(0, (int) totalScrollY, 0, dy, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            totalScrollY = scroller.getCurrY();
            invalidate();
            if (!scroller.isFinished()) {
                return;
            }
        } else if (!flinging) {
            return;
        }
        if (flinging) {
            flinging = false;
            snap();
        } else {
            settle();
        }
    }

    private void settle() {
        float itemHeight = itemHeight();
        int index = Math.round(totalScrollY / itemHeight);
        totalScrollY = index * itemHeight;
        selectedItem = index;
        invalidate();
        if (onItemSelectedListener != null && count() > 0) {
            onItemSelectedListener.onItemSelected(normalize(index));
        }
    }
}
