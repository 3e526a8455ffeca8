// Stand-in for Skeleton's shimmer (com.ethanhua.skeleton.ShimmerLayout): a FrameLayout that draws a light,
// tilted band sweeping across its children while it is attached.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.FrameLayout;

/**
 * Sweeps a white band, clear at both edges and a third of the width wide, across the children at a
 * fixed tilt; the sweep runs while attached and has no start or stop call. With width 300 and a
 * band of 100, the band's centre moves from -100 to 400 over each cycle.
 */
class ShimmerLayout extends FrameLayout {

    private final int angle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator;
    private float progress;

    ShimmerLayout(Context context, int angle, int duration) {
        super(context);
        this.angle = angle;
        setWillNotDraw(false);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        float band = w / 3f;
        float x = -band + (w + 2 * band) * progress;
        paint.setShader(new LinearGradient(x - band / 2, 0, x + band / 2, 0,
                new int[]{0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.rotate(angle, w / 2f, h / 2f);
        canvas.drawRect(-w, -h, 2 * w, 2 * h, paint);
        canvas.restore();
    }
}
