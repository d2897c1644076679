/*
 * Shows room-type labels as tappable text rows and passes the tapped label to a SizeClickListener.
 * setData swaps in a whole new list and redraws every row. onBindViewHolder reads that list by
 * position, so the list should only be changed through setData.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;

/**
 * 厅室 of the rentals room-type filter; a tap hands the label to the listener.
 */
public class SizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Implemented by the screen that hosts the filter; it receives exactly the string shown in the
     * tapped row.
     */
    public interface SizeClickListener {
        void onSizeClick(String roomType);
    }

    private final Context context;
    private final SizeClickListener listener;
    /**
     * Starts empty, so getItemCount is 0 before setData runs; setData keeps the caller's list
     * itself, and a null list makes getItemCount throw.
     */
    private List<String> list = new ArrayList<>();

    public SizeAdapter(Context context, SizeClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract; the
        // item layout's root must be a TextView, because onBindViewHolder casts itemView to one.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lease_text, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below captures this row's label; a fresh listener is set on
        // every bind, so a recycled row reports its current label, not an earlier one.
        final String type = list.get(position);
        ((TextView) holder.itemView).setText(type);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSizeClick(type);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
