/*
 * Shows each door device as one row whose root view is used directly as a TextView holding the
 * device name, and forwards a tap on a row to the listener given at construction. setData keeps
 * the caller's list by reference and redraws every row, so changes made to that list in place show
 * only after another setData or notify call.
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
import thwy.cust.android.bean.OpenDoor.JinDiDeViceBean;

/**
 * 门禁设备列表: 每行一个设备名, 点一行交给监听者。
 */
public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnDeviceClickListener {
        void onclick(JinDiDeViceBean bean);
    }

    private final Context context;
    private final OnDeviceClickListener listener;
    private List<JinDiDeViceBean> list = new ArrayList<>();

    public DeviceListAdapter(Context context, OnDeviceClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<JinDiDeViceBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // root of item_device must be a TextView for the cast in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final JinDiDeViceBean bean = list.get(position);
        ((TextView) holder.itemView).setText(bean.getDeviceName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onclick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
