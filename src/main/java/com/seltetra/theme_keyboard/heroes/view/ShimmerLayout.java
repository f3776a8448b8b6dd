/*
 * Draws a translucent white gradient band over the children after they are drawn, and moves it by
 * animating the progress field that each frame reads. Until startShimmer runs, progress stays at
 * -1, so the band sits a full width left of the view and nothing shows.
 */
package com.seltetra.theme_keyboard.heroes.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout whose startShimmer() sweeps a band of light across its children, over and over.
 */
public class ShimmerLayout extends FrameLayout {
    private final Paint paint = new Paint();
    private float progress = -1f;

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmer() {
        // Running from -0.5 to 1.5 puts the band fully off-screen at both ends: on a 400 px view,
        // -0.5 gives a band from -300 to -100.
        ValueAnimator animator = ValueAnimator.ofFloat(-0.5f, 1.5f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float center = progress * getWidth();
        float half = getWidth() / 4f;
        // CLAMP carries the transparent end colours past the band, so the rectangle over the whole
        // view tints only the band.
        paint.setShader(new LinearGradient(center - half, 0, center + half, 0,
                new int[]{0x00FFFFFF, 0x55FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
