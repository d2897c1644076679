/*
 * Lists door cards as padded TextView rows built in code, each showing the card's door id, and
 * forwards a tap on a row to the listener. setData replaces null with an empty list, so
 * getItemCount returns 0 instead of failing before data arrives or when the caller has none.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.adapter.Base.BaseViewHolder;
import thwy.cust.android.bean.OpenDoor.OpenBean;
import util.DensityUtil;

/**
 * 门禁卡列表: one row per door card; a tap hands the card to the listener.
 */
public class OpenListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onclick(OpenBean open);
    }

    private final Context context;
    private final OnItemClickListener listener;
    private List<OpenBean> list = new ArrayList<>();

    public OpenListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<OpenBean> list) {
        this.list = list == null ? new ArrayList<OpenBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        // 12 dp of padding on every side, converted to pixels for the screen density; the row uses
        // no layout file.
        int padding = (int) DensityUtil.dip2px(context, 12);
        text.setPadding(padding, padding, padding, padding);
        return new BaseViewHolder(text);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        final OpenBean open = list.get(position);
        ((TextView) holder.itemView).setText(open.getDoorId());
        // The listener receives the OpenBean captured at bind time, so a recycled row always
        // reports the card it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onclick(open);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
