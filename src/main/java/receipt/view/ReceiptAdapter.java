/*
 * Keeps a list of beans and shows each one in a row inflated from item_receipt, leaving the
 * filling of the row to the subclass's bind. setList swaps the list and addList appends a page,
 * and both redraw every row.
 */
package receipt.view;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;

/**
 * Rows of the receipt screens (R.layout.item_receipt); each screen fills a row from its bean.
 */
abstract class ReceiptAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<T> list = new ArrayList<>();

    void setList(List<T> list) {
        // The caller's list is kept, not copied, so addList later appends to it; it must be
        // mutable and non-null.
        this.list = list;
        notifyDataSetChanged();
    }

    void addList(List<T> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    abstract void bind(View row, T bean);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so a plain anonymous ViewHolder is enough.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder.itemView, list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
