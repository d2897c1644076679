/*
 * Lists the user's posts from the item_post layout, showing each title and publish time, and sends
 * two different actions to one listener: a tap on the content area to open the post and a tap on
 * the delete view to remove it. The list is owned here; setList replaces its contents and addList
 * appends, so paging can add more posts below the ones already shown.
 */
package adapter;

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
 * 我的帖子列表: 每行标题和发布时间, 左滑露出删除; 点行编辑, 点删除删帖。
 */
public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemActionListener {
        void onclick(NeighbourBean bean);

        void delete(NeighbourBean bean);
    }

    private final Context context;
    private final OnItemActionListener listener;
    /**
     * Items are copied into this final list, so later changes to a caller's list do not show here
     * until setList or addList is called again.
     */
    private final List<NeighbourBean> list = new ArrayList<>();
    private int type;

    public PostListAdapter(Context context, OnItemActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<NeighbourBean> datas) {
        list.clear();
        addList(datas);
    }

    public void addList(List<NeighbourBean> datas) {
        list.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_post, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NeighbourBean bean = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.tv_time)).setText(bean.getPubDate());
        // The two click targets sit inside the same row, so each needs its own listener; both
        // report the bean captured at bind time.
        holder.itemView.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onclick(bean);
            }
        });
        holder.itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.delete(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
