/*
 * Arranges child views left to right and starts a new row whenever the next child would pass the
 * available width. Every row is as tall as the tallest child. onMeasure measures all children
 * first, then findMaxHeight derives the shared row height in mChildHeight, and the rows are
 * counted to size the view. onLayout applies the same wrap rule and places each child, using mLeft
 * as the gap between children and mTop as the gap between rows.
 */
package com.eltarix.eltarix.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class JobTypesView extends LinearLayout {

    /**
     * Shared by onMeasure and onLayout. findMaxHeight recomputes it from the children's measured
     * heights, so it is only meaningful after the children have been measured.
     */
    private int mChildHeight;
    private int mLeft = 20;
    private int mTop = 20;

    public JobTypesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JobTypesView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size that super sets here is replaced by the setMeasuredDimension calls below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);


        //获取到属性里面设置的宽度
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        //累计的高度，不含最后一行
        int measuredHeight = 0;
        //当前宽度
        int lineWidth = 0;
        //先测量所有子view
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        //获取到最大的高度，赋值给mChildHeight
        findMaxHeight();
        //获取到标签的标签个数
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {

            //获取到子view
            View childAt = getChildAt(i);
            //当前行的宽度不能超过可用宽度
            if (lineWidth != 0 && lineWidth + childAt.getMeasuredWidth() > sizeWidth) {
                measuredHeight = measuredHeight + mChildHeight + mTop;
                //自己的高度增加了 还要重置行宽
                lineWidth = 0;
            }
            // The mLeft gap is added after every child, so the wrap test above also counts the gap
            // that follows the previous child.
            lineWidth = lineWidth + childAt.getMeasuredWidth() + mLeft;
        }

        //如果父view设置的高度过小，则以父为准
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED
                && measuredHeight + mChildHeight > sizeHeight) {
            // An UNSPECIFIED height carries no limit, so only bounded specs clamp the view.
            setMeasuredDimension(sizeWidth, sizeHeight);
        } else {
            //最后一行的高度还需要加上
            setMeasuredDimension(sizeWidth, measuredHeight + mChildHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Recomputed here because children may be measured again after the last onMeasure, and the
        // row height has to match their current sizes.
        findMaxHeight();
        int childCount = getChildCount();
        int currentLeft = 0;
        int currentTop = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            //子view超出宽度时换行，y坐标增加
            if (currentLeft != 0 && childAt.getMeasuredWidth() + currentLeft > getWidth()) {
                currentTop = currentTop + (mChildHeight + mTop);
                currentLeft = 0;
            }
            // Each child is given the full row height mChildHeight, so a shorter child gets a
            // taller box than its own measured height.
            childAt.layout(currentLeft, currentTop, currentLeft + childAt.getMeasuredWidth(), currentTop + mChildHeight);
            //每次排列之后，要修改下一个子view位置的left值
            currentLeft = currentLeft + childAt.getMeasuredWidth() + mLeft;
        }
    }

    /**
     * 获取到高度最大的子view；
     */
    private void findMaxHeight() {
        int childCount = getChildCount();
        mChildHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getMeasuredHeight() > mChildHeight) {
                mChildHeight = childAt.getMeasuredHeight();
            }

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
