/*
 * Draws five filled stars as paths and sets a whole-star rating from where the user touches.
 * onTouchEvent maps the x position to a star number and redraws only when the value changes.
 * onDraw colours each star by comparing its index with the rating. The rating stays 0 until the
 * first touch, and no setter is shown.
 */
package com.valrilor.etshop.widght.ratingstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars. Touching or dragging over it sets the rating to the star under the finger
 * (1-5); it starts at 0, meaning not rated. Chosen stars are drawn red, the rest grey.
 */
public class RatingStarView extends View {

    private static final int COUNT = 5;

    private float rating;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted size is 24 dp per star, for example 48 px at density 2, which gives 240 by 48
        // px, within the parent's limits.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or not yet laid-out view ignores touches, which also avoids dividing by a
        // zero width.
        if (!isEnabled() || getWidth() == 0) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // For a width of 240, x = 100 gives ceil(2.08) = 3 stars; x = 0 gives 0 and the clamp
            // below raises it to 1, while x past the right edge is capped at 5.
            int n = (int) Math.ceil(event.getX() * COUNT / getWidth());
            float value = Math.max(1, Math.min(COUNT, n));
            if (value != rating) {
                rating = value;
                invalidate();
            }
            if (action == MotionEvent.ACTION_UP) {
                // performClick on release lets click listeners and accessibility see the rating
                // change.
                performClick();
            }
        }
        // Returning true after ACTION_DOWN keeps the move and up events coming, so dragging
        // changes the rating.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / COUNT;
        // The radius is 45 % of the smaller of cell width and height, so each star fits inside its
        // cell with a margin.
        float r = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < COUNT; i++) {
            float cx = cell * i + cell / 2;
            float cy = getHeight() / 2f;
            star.reset();
            for (int k = 0; k < 10; k++) {
                // The ten points are 36 degrees apart, starting at the top, and alternate between
                // the outer radius and 0.4 of it to form the five-pointed outline.
                double angle = Math.PI / 5 * k - Math.PI / 2;
                float pointRadius = k % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (pointRadius * Math.cos(angle));
                float y = cy + (float) (pointRadius * Math.sin(angle));
                if (k == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // Stars with index below the rating are red, so a rating of 3 colours the first three.
            paint.setColor(i < rating ? Color.rgb(0xE4, 0x1B, 0x43) : Color.rgb(0xCC, 0xCC, 0xCC));
            canvas.drawPath(star, paint);
        }
    }
}
