/*
 * Backs a ListView of cities built from item_lease_text rows, whose root must be a TextView,
 * showing each city's name and handing the tapped CitySortModel to the listener. setData keeps the
 * caller's list by reference and refreshes the view. getItem returns the typed model, and item ids
 * are simply positions.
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
import thwy.cust.android.view.CitySortModel;

/**
 * 城市列表 of the rentals area filter; a tap hands the city to the listener.
 */
public class CityAdapter extends BaseAdapter {

    public interface CityClickListener {
        void onCityClick(CitySortModel city);
    }

    private final Context context;
    private final CityClickListener listener;
    private List<CitySortModel> list = new ArrayList<>();

    public CityAdapter(Context context, CityClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<CitySortModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CitySortModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when given, so only the text and click handler are set per call;
        // both are set every time, so a recycled row shows and reports its new city.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_lease_text, parent, false));
        final CitySortModel city = list.get(position);
        view.setText(city.getName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCityClick(city);
            }
        });
        return view;
    }
}
