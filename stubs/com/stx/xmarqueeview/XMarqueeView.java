/* Stand-in for XMarqueeView (com.stx.xmarqueeview), written for this project: a ViewAnimator that
 * shows the adapter's items one after another, sliding to the next every few seconds (a Handler
 * loop while attached) when there are 2 or more. Only the members the app calls are provided. */
package com.stx.xmarqueeview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

public class XMarqueeView extends ViewAnimator {

    private static final int FLIP_INTERVAL_MS = 3000;
    private static final int SLIDE_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flipper = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() >= 2) {
                showNext();
                handler.postDelayed(this, FLIP_INTERVAL_MS);
            }
        }
    };

    private XMarqueeViewAdapter<?> adapter;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(SLIDE_MS);
        return a;
    }

    public void setAdapter(XMarqueeViewAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.attach(null);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        rebuild();
    }

    /** Recreates one view per adapter item and restarts flipping. */
    void rebuild() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // One adapter item per child view; XMarqueeView can put several items in each flip when
        // its item-count attribute is set above one.
        for (int i = 0; i < count; i++) {
            View item = adapter.onCreateView(this);
            adapter.onBindView(this, item, i);
            addView(item);
        }
        restartFlipping();
    }

    private void restartFlipping() {
        handler.removeCallbacks(flipper);
        if (isAttachedToWindow() && getChildCount() >= 2) {
            handler.postDelayed(flipper, FLIP_INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(flipper);
        super.onDetachedFromWindow();
    }
}
