/*
 * Feeds an ExpandableListView with bill groups: each group row shows a month label and the sum of
 * its bills' due amounts, and each child row shows one bill's cost name, due date and amount.
 * Group and child rows share the item_pay_row layout through row(), which hides the check icon
 * because nothing here is chosen by checkbox. getChildBill is public so click handlers can reach
 * the bill behind a child position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.R;
import thwy.cust.android.bean.Payment.PaymentBillBean;
import thwy.cust.android.bean.Payment.PaymentBillGroupBean;

/**
 * 历史账单: a group row per month (its total) with the paid bills as children.
 */
public class PayBillAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private List<PaymentBillGroupBean> list = new ArrayList<>();
    /**
     * Formats amounts with exactly two decimals and at least one integer digit, e.g. 12.5 becomes
     * "12.50" and 0.456 becomes "0.46".
     */
    private DecimalFormat amountFormat = new DecimalFormat("######0.00");

    public PayBillAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<PaymentBillGroupBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public PaymentBillBean getChildBill(int groupPosition, int childPosition) {
        return list.get(groupPosition).getBills().get(childPosition);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getBills().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildBill(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The group total is recomputed on every bind by summing each child's due amount; e.g.
        // bills of 30.00 and 12.50 show 42.50.
        double total = 0;
        for (PaymentBillBean bean : list.get(groupPosition).getBills()) {
            total += bean.getDueAmount();
        }
        // The month label is the first seven characters of the first bill's due date; a group with
        // no bills shows a blank label.
        String month = getChildrenCount(groupPosition) > 0 ? getChildBill(groupPosition, 0).getFeesDueDate().substring(0, 7) : "";
        return row(convertView, parent, month, "", total);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PaymentBillBean bean = getChildBill(groupPosition, childPosition);
        return row(convertView, parent, bean.getCostName(), bean.getFeesDueDate(), bean.getDueAmount());
    }

    private View row(View convertView, ViewGroup parent, String title, String content, double amount) {
        // convertView is reused when the list offers one; title, content, amount and icon
        // visibility are all set again, so nothing from an earlier row survives.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_pay_row, parent, false);
        ((TextView) view.findViewById(R.id.tv_row_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_row_content)).setText(content);
        ((TextView) view.findViewById(R.id.tv_row_amount)).setText(amountFormat.format(amount));
        view.findViewById(R.id.iv_row_check).setVisibility(View.GONE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
