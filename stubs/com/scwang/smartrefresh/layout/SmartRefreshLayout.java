/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this project:
 * a FrameLayout around one scrollable child (ListView / ScrollView). Pulling down while the
 * child is at its top, or up while it is at its end, past a threshold and letting go calls
 * the refresh / load-more listener. Only the members the app calls are provided. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private final int threshold;
    private final int touchSlop;
    private float downY;
    private int pull = NONE;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only clears the flag; the library's finishRefresh also animates the header closed.
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Which pull (if any) a finger travel of dy starts, given the content's scroll position. */
    private int pullFor(float dy) {
        View c = content();
        if (dy > touchSlop && !refreshing && refreshListener != null
                && (c == null || !c.canScrollVertically(-1))) {
            return PULL_DOWN;
        }
        // Load-more needs a pull past the end here, while the library by default also loads more
        // by itself once the list is scrolled to its end.
        if (dy < -touchSlop && !loading && loadMoreListener != null
                && (c == null || !c.canScrollVertically(1))) {
            return PULL_UP;
        }
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                pull = pullFor(ev.getY() - downY);
                return pull != NONE;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == NONE) {
                    pull = pullFor(dy);
                }
                View c = content();
                if (c != null && pull != NONE) {
                    c.setTranslationY(pull == PULL_DOWN ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pull == NONE) {
                    pull = pullFor(dy);
                }
                int done = pull;
                // The content springs back before the listener runs and no header or footer is
                // drawn; the library instead keeps its header or footer open, showing progress,
                // until finishRefresh or finishLoadMore is called.
                reset();
                if (done == PULL_DOWN && dy >= threshold) {
                    refreshing = true;
                    refreshListener.onRefresh(this);
                } else if (done == PULL_UP && -dy >= threshold) {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return true;
            default:
                return true;
        }
    }

    private void reset() {
        pull = NONE;
        View c = content();
        if (c != null) {
            c.setTranslationY(0);
        }
    }

    /** The child may not block a pull: the decision is made in onInterceptTouchEvent. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
