/*
 * Lays out the children in wrapped rows, starting with the last child at the top left and working
 * back toward index 0, so the newest views come first. Every row takes the height of the tallest
 * child. Both the measure and the layout pass drop child 0 once the count reaches MAXNUM, which
 * keeps at most MAXNUM-1 views. MAXNUM and mLeft are static, so every instance shares them.
 */
package com.eltarix.common_base.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public class CustonFlowView extends LinearLayout {

  private static int MAXNUM;

  public CustonFlowView(Context context) {
    super(context);
  }

  public CustonFlowView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private static int mLeft = 32;// child间距离

  public static void setMaxNum(int num) {
    MAXNUM = num;
    if (num == 8) {
      mLeft = 32;
    }
  }

  private int mTop = 27;// child 上下间距

  /**
   * Reads measured heights, so it must run after the children are measured. Its result in
   * mChildHeight drives both the row height and the row step.
   */
  private void findMaxHeight() {
    mChildHeight = 0;
    //查找child的高度的最大值，用最大值做高度的标准
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = getChildAt(i);
      //calc child height
      if (view.getMeasuredHeight() > mChildHeight) {
        mChildHeight = view.getMeasuredHeight();
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    Log.i("CUSTONvIEW", "onMeasure");
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    //计算孩子的大小

    measureChildren(widthMeasureSpec, heightMeasureSpec);

    //找到孩子中的最高高度
    findMaxHeight();

    int totalHeight = 0;

    //计算出一共能展示多少行
    int childCount = getChildCount();

    // Removing here evicts the oldest view. childCount is lowered so the loop does not read past
    // the shrunken list.
    if (childCount >= MAXNUM) {
      try {
        removeViewAt(0);
      } catch (Exception e) {
        e.printStackTrace();
      }
      childCount--;
    }

    int usedWidth = 0;
    // Example: with widthSize 300 and three children 100 wide, usedWidth reaches 264 after two
    // children, and 264+100>300 wraps the third. Two rows then give a height of 2*mChildHeight+27.
    for (int i = childCount - 1; i >= 0; i--) {

      View view = getChildAt(i);
      // The usedWidth != 0 check puts a child wider than the row on its own row instead of leaving
      // an empty row.
      if (usedWidth != 0 && usedWidth + view.getMeasuredWidth() > widthSize) {
        totalHeight += mTop + mChildHeight;
        usedWidth = 0;
      }
      usedWidth += mLeft + view.getMeasuredWidth();
    }
    totalHeight += mChildHeight;

    //set width height
    if (totalHeight > heightSize) {//大于实际容器高度的时候
      totalHeight = heightSize;
    }
    setMeasuredDimension(widthSize, totalHeight);
  }

  private int mChildHeight;

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    Log.i("CUSTONvIEW", "onLayout");
    //boolean changed, int l, int t, int r, int b 是否改变，左上右下
    findMaxHeight();

    int usedWidth = 0;
    int usedHeight = 0;

    int childCount = getChildCount();

    if (childCount >= MAXNUM) {
      removeViewAt(0);
      childCount--;
    }

    for (int i = childCount - 1; i >= 0; i--) {

      View view = getChildAt(i);
      // Uses the laid-out width, so wrapping matches the size measure settled on.
      if (usedWidth != 0 && usedWidth + view.getMeasuredWidth() > getWidth()) {
        //换行时，累加行高，用于定位下一行
        usedHeight += mTop + mChildHeight;
        usedWidth = 0;
      }
      // Every child gets mChildHeight, which stretches the shorter ones to the row height.
      view.layout(usedWidth, usedHeight,
          usedWidth + view.getMeasuredWidth(), usedHeight + mChildHeight);
      usedWidth += mLeft + view.getMeasuredWidth();
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    Log.i("CUSTONvIEW", "onDraw");
  }
}
