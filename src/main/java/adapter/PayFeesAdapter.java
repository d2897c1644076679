/*
 * Lists unpaid fee groups as rows with a month label, the fee names and their summed debt, plus a
 * radio icon showing whether the group is chosen. Selection is stored on the fee beans themselves,
 * so callers read it back from the same list they passed to setData. In selectable mode a tap
 * flips a single group; otherwise every change goes through setSelectedCount, so the chosen groups
 * are always the first n.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PaymentFeesBean;
import thwy.cust.android.bean.Payment.PaymentFeesGroupBean;

/**
 * 未缴费用: one row per group (its month, fee names and total). When not selectable one by one,
 * a click chooses every group up to the clicked one (or drops it and the later ones), so fees are
 * paid in order.
 */
public class PayFeesAdapter extends RecyclerView.Adapter<PayFeesAdapter.ViewHolder> {

    private Context context;
    private List<PaymentFeesGroupBean> list = new ArrayList<>();
    /**
     * Defaults to false, which makes taps choose a leading run of groups rather than toggle one.
     */
    private boolean selectable;
    private DecimalFormat amountFormat = new DecimalFormat("######0.00");

    public PayFeesAdapter(Context context) {
        this.context = context;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setData(List<PaymentFeesGroupBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * 选中前count组费用
     */
    public void setSelectedCount(int count) {
        // Groups with index below count are selected and the rest cleared; a count of 0 clears
        // all, and a count beyond the size selects all.
        for (int i = 0; i < list.size(); i++) {
            setGroupSelected(i, i < count);
        }
        notifyDataSetChanged();
    }

    private void setGroupSelected(int position, boolean select) {
        for (PaymentFeesBean bean : list.get(position).getFees()) {
            bean.setSelect(select);
        }
    }

    private boolean isGroupSelected(int position) {
        List<PaymentFeesBean> fees = list.get(position).getFees();
        // A group's state is read from its first fee only, which holds because setGroupSelected
        // always writes the same value to every fee; an empty group reads as not selected.
        return fees.size() > 0 && fees.get(0).isSelect();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pay_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        List<PaymentFeesBean> fees = list.get(position).getFees();
        StringBuilder names = new StringBuilder();
        double total = 0;
        for (PaymentFeesBean bean : fees) {
            names.append(bean.getCostName()).append(" ");
            total += bean.getDebtsAmount();
        }
        // The title is the first seven characters of the first fee's due date, blank for a group
        // with no fees.
        holder.tvTitle.setText(fees.size() > 0 ? fees.get(0).getFeesDueDate().substring(0, 7) : "");
        holder.tvContent.setText(names.toString().trim());
        holder.tvAmount.setText(amountFormat.format(total));
        holder.ivCheck.setImageResource(isGroupSelected(position) ? R.mipmap.radio_button_checked : R.mipmap.radio_button_unchecked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectable) {
                    setGroupSelected(position, !isGroupSelected(position));
                    notifyDataSetChanged();
                } else {
                    // Tapping a selected group at index 2 calls setSelectedCount(2), keeping
                    // groups 0 and 1; tapping an unselected one at index 2 calls
                    // setSelectedCount(3), choosing groups 0 through 2.
                    setSelectedCount(isGroupSelected(position) ? position : position + 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        TextView tvAmount;
        ImageView ivCheck;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_row_title);
            tvContent = itemView.findViewById(R.id.tv_row_content);
            tvAmount = itemView.findViewById(R.id.tv_row_amount);
            ivCheck = itemView.findViewById(R.id.iv_row_check);
        }
    }
}
