/*
 * Shows an array of phone numbers as padded TextView rows built in code and hands the tapped
 * number to the listener. setPhones keeps the caller's array by reference, replacing null with an
 * empty one so the count is 0 until numbers arrive.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import thwy.cust.android.adapter.Base.BaseViewHolder;
import util.DensityUtil;

/**
 * 电话列表: one row per phone number; a tap hands the number to the listener.
 */
public class PhoneListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface PhoneListListener {
        void onclick(String phone);
    }

    private final Context context;
    private final PhoneListListener listener;
    private String[] phones = new String[0];

    public PhoneListAdapter(Context context, PhoneListListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPhones(String[] phones) {
        this.phones = phones == null ? new String[0] : phones;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // 12 dp of padding on each side, converted to pixels for the screen density.
        int padding = (int) DensityUtil.dip2px(context, 12);
        text.setPadding(padding, padding, padding, padding);
        return new BaseViewHolder(text);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final String phone = phones[position];
        ((TextView) holder.itemView).setText(phone);
        // The number is captured when the row is bound, so a recycled row reports the number it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onclick(phone);
            }
        });
    }

    @Override
    public int getItemCount() {
        return phones.length;
    }
}
