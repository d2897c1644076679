/*
 * Collects the fee screen's views into typed final fields: the back and house texts, the
 * TabLayout, the fees RelativeLayout with its RecyclerView, amount text and pay button, and the
 * ExpandableListView of bills. bind() checks the root's layout tag. The constructor resolves the
 * eight ids through mapBindings into nine slots, with slot 0 being the root, and clears that
 * root's tag. Nothing is bound by expression, so the dirty flag only records that the one
 * scheduled rebind has not run yet.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import thwy.cust.android.R;

/**
 * Typed handle on R.layout.activity_payment: the house, the bill tabs, the unpaid fees with their total and pay button, the paid bills.
 */
public class PaymentBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        // Indexes must stay 1 to 8 with no gaps, to match the casts in the constructor and the
        // slot count of 9.
        viewIdToIndex.put(R.id.tv_back, 1);
        viewIdToIndex.put(R.id.tv_house, 2);
        viewIdToIndex.put(R.id.tab_layout, 3);
        viewIdToIndex.put(R.id.rl_fees, 4);
        viewIdToIndex.put(R.id.rv_fees, 5);
        viewIdToIndex.put(R.id.tv_amount, 6);
        viewIdToIndex.put(R.id.btn_pay, 7);
        viewIdToIndex.put(R.id.eb_bill, 8);
    }
    // views
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.TextView tvHouse;
    @NonNull
    public final android.support.design.widget.TabLayout tabLayout;
    @NonNull
    public final android.widget.RelativeLayout rlFees;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvFees;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.Button btnPay;
    @NonNull
    public final android.widget.ExpandableListView ebBill;

    /**
     * Nonzero while a rebind is pending. It is read and written only inside synchronized blocks.
     */
    private long dirtyFlags = -1;
    public PaymentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root view itself, so only slots 1 to 8 are cast to the fields below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIdToIndex);
        this.tvBack = (android.widget.TextView) bindings[1];
        this.tvHouse = (android.widget.TextView) bindings[2];
        this.tabLayout = (android.support.design.widget.TabLayout) bindings[3];
        this.rlFees = (android.widget.RelativeLayout) bindings[4];
        this.rvFees = (android.support.v7.widget.RecyclerView) bindings[5];
        this.tvAmount = (android.widget.TextView) bindings[6];
        this.btnPay = (android.widget.Button) bindings[7];
        this.ebBill = (android.widget.ExpandableListView) bindings[8];
        ((View) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 1, the only bit this binding uses, whatever the flag held before.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Runs under the same lock as the writers, so a concurrent invalidateAll is ordered
            // before or after the reset and the long is never torn.
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static PaymentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_payment_0".equals(view.getTag())) {
            // Reached when the view comes from another layout or has already been bound.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaymentBinding(bindingComponent, view);
    }
}
