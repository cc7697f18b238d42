/*
 * ScrollView that stops intercepting a gesture once its accumulated horizontal movement exceeds
 * its vertical movement. This leaves mostly sideways drags to child views, while mostly vertical
 * drags follow ScrollView's own interception.
 */
package cn.rallador.laoge.core.widget;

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

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The totals reset on each ACTION_DOWN, so every gesture is judged on its own.
                totalDeltaY = 0;
                totalDeltaX = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Absolute steps add up path length per axis, so back-and-forth motion counts too.
                // For example, steps of (5, 2) then (3, 4) total 8 horizontal and 6 vertical, and
                // the gesture is not intercepted.
                float deltaX = Math.abs(moveX - lastX);
                float deltaY = Math.abs(moveY - lastY);
                lastX = moveX;
                lastY = moveY;
                totalDeltaX += deltaX;
                totalDeltaY += deltaY;
                // 水平滑动为主时不拦截，交给子视图处理
                if (totalDeltaX > totalDeltaY) {
                    return false;
                }
        }
        // Other actions, and moves that are mostly vertical, are decided by ScrollView.
        return super.onInterceptTouchEvent(ev);
    }
}
