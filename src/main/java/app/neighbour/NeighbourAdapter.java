/*
 * Shows neighbour posts in a RecyclerView backed by a list that setData replaces wholesale. Each
 * bind looks up the row's views by id and fills the title, author and agree text. It also attaches
 * fresh click listeners that hand the bean, and for agree clicks its current position, to the
 * NeighbourItemListener given at construction.
 */
package app.neighbour;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Neighbour.NeighbourBean;

/**
 * 邻里帖子列表: 标题、发帖人、点赞数; 点行看详情, 点赞数点赞/取消点赞。
 */
public class NeighbourAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface NeighbourItemListener {
        void onItemClick(NeighbourBean bean);

        void onAgreeClick(NeighbourBean bean, int position);
    }

    private final Context context;
    private final NeighbourItemListener listener;
    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private List<NeighbourBean> list = new ArrayList<>();

    public NeighbourAdapter(Context context, NeighbourItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and must be non-null because
     * getItemCount calls size() on it.
     */
    public void setData(List<NeighbourBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the
        // inflated row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_neighbour, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final NeighbourBean bean = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_user_name)).setText(bean.getUserName());
        TextView agree = holder.itemView.findViewById(R.id.tv_agree);
        // For example, isAgree "1" with 5 agrees shows "已赞 5". Any other isAgree value, including
        // null, shows "赞 5".
        agree.setText(("1".equals(bean.getIsAgree()) ? "已赞 " : "赞 ") + bean.getAgreeCount());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(bean);
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than capturing the bound position,
                // because rows may move after binding. It can be RecyclerView.NO_POSITION (-1)
                // while a change is pending.
                listener.onAgreeClick(bean, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
