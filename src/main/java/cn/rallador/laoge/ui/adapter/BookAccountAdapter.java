/*
 * Shows accounts in a RecyclerView, one row each with the name and the totals in and out, and
 * reports taps by position. setData only swaps the list, so the caller must notify the adapter
 * afterwards. A click listener is made once per holder and reads the holder's current position on
 * each tap, so a recycled row reports its current item.
 */
package cn.rallador.laoge.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.model.BookAccountGatherModel;

import java.util.List;

/**
 * 账户列表: 每行一个账户及其当月收支
 */
public class BookAccountAdapter extends RecyclerView.Adapter<BookAccountAdapter.AccountHolder> {

    private Context context;
    /**
     * May be null, which shows as no rows.
     */
    private List<BookAccountGatherModel.BookAccountItemModel> accountItems;
    private OnItemClickListener onItemClickListener;

    public BookAccountAdapter(Context context, List<BookAccountGatherModel.BookAccountItemModel> accountItems) {
        this.context = context;
        this.accountItems = accountItems;
    }

    /**
     * No notify call is made here.
     */
    public void setData(List<BookAccountGatherModel.BookAccountItemModel> accountItems) {
        this.accountItems = accountItems;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return accountItems == null ? 0 : accountItems.size();
    }

    @Override
    public AccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AccountHolder holder = new AccountHolder(LayoutInflater.from(context).inflate(R.layout.item_book_account, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it stays right after items
                // move.
                int position = holder.getAdapterPosition();
                // NO_POSITION occurs while the row is being removed or the data is changing, and
                // the tap is dropped then.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(AccountHolder holder, int position) {
        BookAccountGatherModel.BookAccountItemModel item = accountItems.get(position);
        holder.accountName.setText(item.getAccountName());
        // Each label is joined to the total as the model gives it, with no formatting.
        holder.accountIn.setText("收入: " + item.getTotalInAmount());
        holder.accountOut.setText("支出: " + item.getTotalOutAmount());
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class AccountHolder extends RecyclerView.ViewHolder {
        TextView accountName;
        TextView accountIn;
        TextView accountOut;

        AccountHolder(View itemView) {
            super(itemView);
            accountName = (TextView) itemView.findViewById(R.id.account_name);
            accountIn = (TextView) itemView.findViewById(R.id.account_in);
            accountOut = (TextView) itemView.findViewById(R.id.account_out);
        }
    }
}
