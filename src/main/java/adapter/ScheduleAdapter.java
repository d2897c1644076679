/*
 * Lists repair progress steps as padded TextView rows: time and content on one line, and the
 * handler's phone string on a second line when there is one. A tap splits that string on commas
 * and passes the numbers to the listener; rows without a phone are not clickable. setList turns
 * null into an empty list so the count is 0 until steps arrive.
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
import thwy.cust.android.bean.Repair.ScheduleBean;
import util.DensityUtil;
import util.StringUtils;

/**
 * 报事进度: one row per step (time, what was done, the handler's phones); a tap on a row with
 * phones hands them to the listener.
 */
public class ScheduleAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface ScheduleListener {
        void onclick(String[] phones);
    }

    private final Context context;
    private final ScheduleListener listener;
    private List<ScheduleBean> list = new ArrayList<>();

    public ScheduleAdapter(Context context, ScheduleListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setList(List<ScheduleBean> list) {
        this.list = list == null ? new ArrayList<ScheduleBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView text = new TextView(context);
        int padding = (int) DensityUtil.dip2px(context, 10);
        text.setPadding(padding, padding, padding, padding);
        return new BaseViewHolder(text);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ScheduleBean bean = list.get(position);
        final String phone = bean.getPhone();
        ((TextView) holder.itemView).setText(bean.getDateTime() + "  " + bean.getContent()
                + (StringUtils.isEmpty(phone) ? "" : "\n" + phone));
        // A null handler on rows without a phone also removes one left from an earlier bind of a
        // recycled view.
        holder.itemView.setOnClickListener(StringUtils.isEmpty(phone) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw string is split on every comma, e.g. "111,222" gives two numbers; spaces
                // around them are kept.
                listener.onclick(phone.split(","));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
