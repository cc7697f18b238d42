/*
 * Lists bookkeeping records grouped by day for StickyHeaderGridAdapter. Each day is a section
 * whose header shows the day and its totals, and each record in that day is an item. The counts
 * come from dayRecords and each day's recordList, and the bind methods index the same lists. The
 * list must therefore not change between a count and a bind without a notify. setData only swaps
 * the list, and notifyDataChanged must follow it.
 */
package cn.rallador.laoge.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.enums.BookTypeEnum;
import cn.rallador.laoge.ui.model.BookRecordModel;
import cn.rallador.laoge.ui.stickyheader.StickyHeaderGridAdapter;

import java.util.List;

/**
 * 记账明细: 每天一组, 头部显示日期与当天收支, 条目显示类别与金额
 */
public class BookRecordAdapter extends StickyHeaderGridAdapter {

    private Context context;
    /**
     * Null means there are no sections.
     */
    private List<BookRecordModel.BookDayRecordModel> dayRecords;

    public BookRecordAdapter(Context context, List<BookRecordModel.BookDayRecordModel> dayRecords) {
        this.context = context;
        this.dayRecords = dayRecords;
    }

    public void setData(List<BookRecordModel.BookDayRecordModel> dayRecords) {
        this.dayRecords = dayRecords;
    }

    /**
     * 刷新全部分组
     */
    public void notifyDataChanged() {
        // Call this after setData, because it rebinds every header and record.
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        return dayRecords == null ? 0 : dayRecords.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        // A day whose record list is null counts as an empty section and shows only its header.
        List<BookRecordModel.BookDayRecordItemModel> records = dayRecords.get(section).getRecordList();
        return records == null ? 0 : records.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        return new HeaderHolder(LayoutInflater.from(context).inflate(R.layout.item_book_record_header, parent, false));
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_book_record, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        HeaderHolder headerHolder = (HeaderHolder) holder;
        BookRecordModel.BookDayRecordModel day = dayRecords.get(section);
        headerHolder.dayName.setText(day.getDayName());
        headerHolder.dayIn.setText("收入: " + day.getTotalInAmount());
        headerHolder.dayOut.setText("支出: " + day.getTotalOutAmount());
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int offset) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // offset is the record's place within its day, counting from 0.
        BookRecordModel.BookDayRecordItemModel record = dayRecords.get(section).getRecordList().get(offset);
        // Any categoryType that does not equal the 收入 code is drawn as spending.
        boolean income = BookTypeEnum.收入.getCode().equals(record.getCategoryType());
        itemHolder.categoryName.setText(record.getCategoryName());
        // An amount of 12.50 shows as "+12.50" for income and "-12.50" otherwise.
        itemHolder.amount.setText((income ? "+" : "-") + record.getAmount());
        // Income uses the accent colour and spending the normal text colour.
        itemHolder.amount.setTextColor(context.getResources().getColor(income ? R.color.color_accent : R.color.color_text));
    }

    /**
     * Holds the three header text views, found once, so binding does not look them up again.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        TextView dayName;
        TextView dayIn;
        TextView dayOut;

        HeaderHolder(View itemView) {
            super(itemView);
            dayName = (TextView) itemView.findViewById(R.id.header_day_name);
            dayIn = (TextView) itemView.findViewById(R.id.header_day_in);
            dayOut = (TextView) itemView.findViewById(R.id.header_day_out);
        }
    }

    /**
     * Holds the category and amount views, found once per holder.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        TextView categoryName;
        TextView amount;

        ItemHolder(View itemView) {
            super(itemView);
            categoryName = (TextView) itemView.findViewById(R.id.record_category_name);
            amount = (TextView) itemView.findViewById(R.id.record_amount);
        }
    }
}
