/*
 * Wraps a row view and keeps the data binding that the adapter attaches to it, so the binding can
 * be fetched again when the row is bound.
 */
package thwy.cust.android.adapter.Base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项的 ViewHolder，带着该项的 binding。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    /**
     * binding stays null until setBinding is called.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void setBinding(ViewDataBinding binding) {
        this.binding = binding;
    }
}
