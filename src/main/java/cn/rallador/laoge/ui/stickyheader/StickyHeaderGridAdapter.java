/*
 * Subclasses supply the section counts and the per-section holders, and this class turns them into
 * flat RecyclerView positions, where each section takes one header slot followed by its items.
 * Every lookup walks the sections from zero and asks getSectionItemCount again each time, so
 * counts must not change between calls unless the adapter is notified.
 * StickyHeaderGridLayoutManager uses isHeader, getSection and getHeaderPosition to give headers a
 * full row and to draw the pinned header.
 */
package cn.rallador.laoge.ui.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 分组适配器: 每组一个头部加若干条目, 依次排成 RecyclerView 的位置
 * (组0头部, 组0条目..., 组1头部, ...)。
 */
public abstract class StickyHeaderGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int section);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int offset);

    @Override
    public int getItemCount() {
        int count = 0;
        // Each section adds its header plus its items; for example, sections of 2 and 3 items give
        // 3 + 4 = 7 positions.
        for (int s = 0; s < getSectionCount(); s++) {
            count += 1 + getSectionItemCount(s);
        }
        return count;
    }

    /**
     * 位置所在的组, 越界时为 -1
     */
    public int getSection(int position) {
        // Subtracts each section's size until the position falls inside one. With sizes 3 and 4,
        // position 5 is not below 3, so it drops to 2, which is below 4, giving section 1. A
        // negative position stops the loop at once.
        for (int s = 0; s < getSectionCount() && position >= 0; s++) {
            int size = 1 + getSectionItemCount(s);
            if (position < size) {
                return s;
            }
            position -= size;
        }
        return -1;
    }

    /**
     * 组头部的位置
     */
    public int getHeaderPosition(int section) {
        int position = 0;
        // Sums the sizes of all earlier sections, so section 0 always starts at 0.
        for (int s = 0; s < section; s++) {
            position += 1 + getSectionItemCount(s);
        }
        return position;
    }

    public boolean isHeader(int position) {
        int section = getSection(position);
        // A position is a header only if it is the first slot of its section; the range check
        // keeps out-of-range positions, which get section -1, from matching.
        return section >= 0 && getHeaderPosition(section) == position;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == TYPE_HEADER ? onCreateHeaderViewHolder(parent, viewType)
                : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int section = getSection(position);
        // The header slot gives -1 and items count from 0. With sections of 3 and 4, position 5
        // has its header at 3, so the offset is 1.
        int offset = position - getHeaderPosition(section) - 1;
        if (offset < 0) {
            onBindHeaderViewHolder(holder, section);
        } else {
            onBindItemViewHolder(holder, section, offset);
        }
    }
}
