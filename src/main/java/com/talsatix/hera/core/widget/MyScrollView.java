/*
 * A ScrollView that lets its children keep horizontal gestures. It adds up the absolute x and y
 * movement since the last down event. On any move where the horizontal sum is larger, it declines
 * to intercept. Otherwise ScrollView's own interception decides.
 */
package com.talsatix.hera.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

class MyScrollView extends ScrollView {

    private float lastX;
    private float lastY;
    private float totalDeltaX;
    private float totalDeltaY;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart on each new gesture, so movement from an earlier touch never
                // counts.
                totalDeltaY = 0.0f;
                totalDeltaX = 0.0f;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Absolute steps count back-and-forth travel: moving x by +10 and then -10 gives
                // totalDeltaX 20, not 0.
                float offsetX = Math.abs((x - lastX));
                float offsetY = Math.abs(y - lastY);
                totalDeltaX += offsetX;
                totalDeltaY += offsetY;
                lastX = x;
                lastY = y;
                // mostly horizontal movement: let children handle it
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }
        }
        // Down events reach here so ScrollView records its own start point; a move falls through
        // here when vertical travel wins, e.g. totals x 5 and y 12.
        return super.onInterceptTouchEvent(event);
    }
}
