/*
 * Exposes the eight id'd views of the payment sheet as final fields. The constructor asks
 * mapBindings for nine slots, with index 0 being the root, casts the other slots and then clears
 * the root's tag. bind() accepts only a view still tagged with this layout's marker, so it must
 * run on a freshly inflated layout. No variables or expressions are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only manage one dirty flag guarded by the binding's
 * monitor.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import thwy.cust.android.R;

/**
 * Typed handle on R.layout.layout_pay: the order subject and amount, the coupon note, the Alipay choice and the pay button.
 */
public class PayBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        // A view with one of these ids lands at the listed index. The constructor reads indexes 1
        // to 8 back in the same order.
        viewIdToIndex.put(R.id.tv_back, 1);
        viewIdToIndex.put(R.id.tv_subject, 2);
        viewIdToIndex.put(R.id.tv_subject_value, 3);
        viewIdToIndex.put(R.id.tv_amount, 4);
        viewIdToIndex.put(R.id.tv_coupon, 5);
        viewIdToIndex.put(R.id.rl_ali_pay, 6);
        viewIdToIndex.put(R.id.iv_ali_pay_select, 7);
        viewIdToIndex.put(R.id.btn_pay, 8);
    }
    // views
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.TextView tvSubject;
    @NonNull
    public final android.widget.TextView tvSubjectValue;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvCoupon;
    @NonNull
    public final android.widget.RelativeLayout rlAliPay;
    @NonNull
    public final android.widget.ImageView ivAliPaySelect;
    @NonNull
    public final android.widget.Button btnPay;

    /**
     * Any nonzero value means a rebind is pending. The constructor replaces -1 with 1 through
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    public PayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewIdToIndex);
        this.tvBack = (android.widget.TextView) bindings[1];
        this.tvSubject = (android.widget.TextView) bindings[2];
        this.tvSubjectValue = (android.widget.TextView) bindings[3];
        this.tvAmount = (android.widget.TextView) bindings[4];
        this.tvCoupon = (android.widget.TextView) bindings[5];
        this.rlAliPay = (android.widget.RelativeLayout) bindings[6];
        this.ivAliPaySelect = (android.widget.ImageView) bindings[7];
        this.btnPay = (android.widget.Button) bindings[8];
        ((View) bindings[0]).setTag(null);

        // Attaches the binding to the root after its plain tag is cleared, so the library can
        // later look the binding up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read inside the lock, so a flag set by invalidateAll on another thread is seen.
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
            // The flag is reset under the lock. No view is updated afterwards, because the layout
            // binds no data.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static PayBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/layout_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayBinding(bindingComponent, view);
    }
}
