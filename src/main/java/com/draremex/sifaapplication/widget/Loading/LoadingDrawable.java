/*
 * Adapts SwapLoadingRenderer to the Drawable and Animatable contracts by forwarding every call;
 * the renderer owns the paint, the animator and the size. start runs the animator. Each frame's
 * callback calls invalidateSelf, and the host then calls draw with the current bounds.
 */
package com.draremex.sifaapplication.widget.Loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Drawable that paints a SwapLoadingRenderer and redraws on each of its animation frames.
 */
public class LoadingDrawable extends Drawable implements Animatable {
    private final SwapLoadingRenderer renderer;

    public LoadingDrawable(SwapLoadingRenderer renderer) {
        this.renderer = renderer;
        // Replaces any callback set earlier, so a shared renderer only invalidates the last
        // drawable built on it.
        renderer.setCallback(new Runnable() {
            @Override
            public void run() {
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        renderer.draw(canvas, getBounds());
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is square, taken from the renderer's 56 dp size.
        return renderer.size;
    }

    @Override
    public int getIntrinsicHeight() {
        return renderer.size;
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter change the renderer's single paint, so they affect every ball.
        renderer.paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        renderer.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        renderer.animator.start();
    }

    @Override
    public void stop() {
        // cancel leaves value at the last frame, so the balls stay drawn where they stopped.
        renderer.animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return renderer.animator.isRunning();
    }
}
