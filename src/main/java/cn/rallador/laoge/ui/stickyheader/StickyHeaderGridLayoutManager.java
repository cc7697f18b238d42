/*
 * Lays out a sectioned grid for a StickyHeaderGridAdapter and pins the current section's header at
 * the top. The span lookup gives each header the full row. An item decoration, added when the view
 * is attached to a window and removed when it is detached, pushes each header down by headerMargin
 * and draws the pinned header over the list. The adapter field is refreshed on attach and on every
 * adapter change. For any other adapter type it is null, so every cell takes one span and there is
 * no margin and no pinned header.
 */
package cn.rallador.laoge.ui.stickyheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分组网格布局: 头部占满一行, 条目按 spanCount 列排列, 每个头部上方留出 headerMargin,
 * 当前组的头部固定在顶部, 直到下一组的头部把它顶上去。
 */
public class StickyHeaderGridLayoutManager extends GridLayoutManager {

    private StickyHeaderGridAdapter adapter;
    private int headerMargin;
    /**
     * One holder is reused for every pinned draw. It is cleared when the adapter changes, so a
     * holder made by the old adapter is never bound with the new adapter's data.
     */
    private RecyclerView.ViewHolder stickyHolder;

    private final RecyclerView.ItemDecoration stickyDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (adapter != null && position != RecyclerView.NO_POSITION && adapter.isHeader(position)) {
                // Only headers get the top gap, so the items in a row stay flush under their
                // header.
                outRect.top = headerMargin;
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            drawStickyHeader(c, parent);
        }
    };

    public StickyHeaderGridLayoutManager(int spanCount) {
        super(null, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A full-row header always starts a section on a new row. With 3 spans, each item
                // takes 1 span and a header takes all 3.
                return adapter != null && adapter.isHeader(position) ? getSpanCount() : 1;
            }
        });
    }

    public void setHeaderMargin(int headerMargin) {
        this.headerMargin = headerMargin;
        // Offsets are read during layout, so a new margin only takes effect after a relayout.
        requestLayout();
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        setAdapter(newAdapter);
    }

    private void setAdapter(RecyclerView.Adapter newAdapter) {
        adapter = newAdapter instanceof StickyHeaderGridAdapter ? (StickyHeaderGridAdapter) newAdapter : null;
        stickyHolder = null;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        setAdapter(view.getAdapter());
        // Added here because the layout manager only knows its RecyclerView once it is attached.
        view.addItemDecoration(stickyDecoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeItemDecoration(stickyDecoration);
        super.onDetachedFromWindow(view, recycler);
    }

    /**
     * 在顶部画出第一个可见条目所在组的头部, 下一组头部靠近时跟着上移
     */
    private void drawStickyHeader(Canvas c, RecyclerView parent) {
        int first = findFirstVisibleItemPosition();
        // If there is no adapter, nothing is visible, or the position lies outside every section,
        // nothing is pinned.
        int section = adapter == null || first == RecyclerView.NO_POSITION ? -1 : adapter.getSection(first);
        if (section < 0) {
            return;
        }
        if (stickyHolder == null) {
            stickyHolder = adapter.onCreateHeaderViewHolder(parent, StickyHeaderGridAdapter.TYPE_HEADER);
        }
        // The header is rebound on every draw, so the pinned header always shows the section of
        // the first visible item.
        adapter.onBindHeaderViewHolder(stickyHolder, section);
        View header = stickyHolder.itemView;
        // The header takes the full parent width and wraps its height to its content. It is never
        // attached to the RecyclerView, so it must be measured and laid out by hand before it can
        // be drawn.
        header.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

        int top = 0;
        if (section + 1 < adapter.getSectionCount()) {
            View next = findViewByPosition(adapter.getHeaderPosition(section + 1));
            if (next != null) {
                // Pushes the pinned header up as the next section's header arrives. With a height
                // of 40, a next header whose decorated top is 25 gives top -15; at 100 the header
                // stays at 0.
                top = Math.min(0, getDecoratedTop(next) - header.getHeight());
            }
        }
        // Saving and restoring the canvas keeps the translation from affecting later drawing.
        c.save();
        c.translate(0, top);
        header.draw(c);
        c.restore();
    }
}
