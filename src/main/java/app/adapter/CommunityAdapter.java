/*
 * Backs a ListView of residential communities built from item_lease_text rows, whose root must be
 * a TextView, showing each community name and handing the tapped CommunityBean to the listener.
 * setData keeps the caller's list by reference and refreshes; getItem is typed, and item ids are
 * positions, which shift when the list changes.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Select.CommunityBean;

/**
 * 小区列表 of the rentals area filter; a tap hands the community to the listener.
 */
public class CommunityAdapter extends BaseAdapter {

    public interface CommunityClickListener {
        void onCommunityClick(CommunityBean community);
    }

    private final Context context;
    private final CommunityClickListener listener;
    private List<CommunityBean> list = new ArrayList<>();

    public CommunityAdapter(Context context, CommunityClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<CommunityBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CommunityBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when offered; text and handler are both replaced on every call, so
        // a recycled row never keeps the previous community.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_lease_text, parent, false));
        final CommunityBean community = list.get(position);
        view.setText(community.getCommName());
        // Because the row has its own click handler it takes the tap itself, so this listener, not
        // an item click listener on the ListView, receives it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommunityClick(community);
            }
        });
        return view;
    }
}
