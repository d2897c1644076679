/*
 * Backs the rentals ListView: each row is a TextView from item_lease_house showing a listing's
 * address on one line and its room type and price on the next. The adapter owns its list;
 * setHouses replaces the contents and addHouses appends, so a paging caller can load more without
 * losing earlier rows. getHouse gives click handlers the typed bean for a position.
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
import thwy.cust.android.bean.Lease.LeaseHouseInfoBean;

/**
 * 房源列表 of the rentals tab: address, room type and price of each listing.
 */
public class HouseListAdapter extends BaseAdapter {

    private final Context context;
    private final List<LeaseHouseInfoBean> houses = new ArrayList<>();

    public HouseListAdapter(Context context) {
        this.context = context;
    }

    public void setHouses(List<LeaseHouseInfoBean> list) {
        houses.clear();
        addHouses(list);
    }

    public void addHouses(List<LeaseHouseInfoBean> list) {
        houses.addAll(list);
        notifyDataSetChanged();
    }

    public LeaseHouseInfoBean getHouse(int position) {
        return houses.get(position);
    }

    @Override
    public int getCount() {
        return houses.size();
    }

    @Override
    public Object getItem(int position) {
        return houses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_lease_house, parent, false));
        LeaseHouseInfoBean house = houses.get(position);
        // Four spaces separate room type from price; the whole text is rebuilt on every call, so a
        // recycled row keeps nothing from its earlier listing.
        view.setText(house.getAddress() + "\n" + house.getHouseType() + "    " + house.getPrice());
        return view;
    }
}
