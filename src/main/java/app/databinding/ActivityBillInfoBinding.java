/*
 * Holds direct references to the views of the bill payment layout, so a screen can fill and wire
 * them without lookups. The constructor walks the inflated tree once through mapBindings, using
 * viewIdToIndex to place each view with an id in a numbered slot, then casts each slot into a
 * public field. There are no variables or observed fields, so executeBindings writes nothing and
 * only clears the dirty flag that invalidateAll sets. All text, visibility and click handling must
 * come from the caller through the fields.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import thwy.cust.android.R;

/**
 * Typed handle on R.layout.activity_bill_info: the bill (house, total, months and fee names), the pay methods, points and submit.
 */
public class ActivityBillInfoBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root, so
     * ids use slots 1 to 19, each once.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        viewIdToIndex.put(R.id.tv_back, 1);
        viewIdToIndex.put(R.id.tv_title, 2);
        viewIdToIndex.put(R.id.rl_bill_settlement_box, 3);
        viewIdToIndex.put(R.id.tv_bill_settlement, 4);
        viewIdToIndex.put(R.id.rl_bill_info_box, 5);
        viewIdToIndex.put(R.id.tv_house_addr, 6);
        viewIdToIndex.put(R.id.tv_bill_amount, 7);
        viewIdToIndex.put(R.id.tv_bill_title, 8);
        viewIdToIndex.put(R.id.tv_bill_content, 9);
        viewIdToIndex.put(R.id.ll_pay_box, 10);
        viewIdToIndex.put(R.id.tv_pay_alipay, 11);
        viewIdToIndex.put(R.id.tv_pay_wchatpay, 12);
        viewIdToIndex.put(R.id.tv_pay_unionpay, 13);
        viewIdToIndex.put(R.id.view_score_line, 14);
        viewIdToIndex.put(R.id.ll_pay_score_box, 15);
        viewIdToIndex.put(R.id.tv_pay_score, 16);
        viewIdToIndex.put(R.id.tv_flag_score, 17);
        viewIdToIndex.put(R.id.tv_score_description, 18);
        viewIdToIndex.put(R.id.btn_submit, 19);
    }
    // views
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.RelativeLayout rlBillSettlementBox;
    @NonNull
    public final android.widget.TextView tvBillSettlement;
    @NonNull
    public final android.widget.RelativeLayout rlBillInfoBox;
    @NonNull
    public final android.widget.TextView tvHouseAddr;
    @NonNull
    public final android.widget.TextView tvBillAmount;
    @NonNull
    public final android.widget.TextView tvBillTitle;
    @NonNull
    public final android.widget.TextView tvBillContent;
    @NonNull
    public final android.widget.LinearLayout llPayBox;
    @NonNull
    public final android.widget.TextView tvPayAlipay;
    @NonNull
    public final android.widget.TextView tvPayWchatpay;
    @NonNull
    public final android.widget.TextView tvPayUnionpay;
    @NonNull
    public final android.view.View viewScoreLine;
    @NonNull
    public final android.widget.LinearLayout llPayScoreBox;
    @NonNull
    public final android.widget.TextView tvPayScore;
    @NonNull
    public final android.widget.TextView tvFlagScore;
    @NonNull
    public final android.widget.TextView tvScoreDescription;
    @NonNull
    public final android.widget.Button btnSubmit;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true from construction until
     * the first executeBindings.
     */
    private long dirtyFlags = -1;
    public ActivityBillInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size must be one more than the highest slot used below: 19 + 1 = 20, because slot 0
        // is the root.
        Object[] bindings = mapBindings(bindingComponent, root, 20, includes, viewIdToIndex);
        // Each cast must match the view's type in the layout; a mismatch throws ClassCastException
        // here, at construction.
        this.tvBack = (android.widget.TextView) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.rlBillSettlementBox = (android.widget.RelativeLayout) bindings[3];
        this.tvBillSettlement = (android.widget.TextView) bindings[4];
        this.rlBillInfoBox = (android.widget.RelativeLayout) bindings[5];
        this.tvHouseAddr = (android.widget.TextView) bindings[6];
        this.tvBillAmount = (android.widget.TextView) bindings[7];
        this.tvBillTitle = (android.widget.TextView) bindings[8];
        this.tvBillContent = (android.widget.TextView) bindings[9];
        this.llPayBox = (android.widget.LinearLayout) bindings[10];
        this.tvPayAlipay = (android.widget.TextView) bindings[11];
        this.tvPayWchatpay = (android.widget.TextView) bindings[12];
        this.tvPayUnionpay = (android.widget.TextView) bindings[13];
        this.viewScoreLine = (android.view.View) bindings[14];
        this.llPayScoreBox = (android.widget.LinearLayout) bindings[15];
        this.tvPayScore = (android.widget.TextView) bindings[16];
        this.tvFlagScore = (android.widget.TextView) bindings[17];
        this.tvScoreDescription = (android.widget.TextView) bindings[18];
        this.btnSubmit = (android.widget.Button) bindings[19];
        ((View) bindings[0]).setTag(null);

        // Stores this binding on the root view so it can be found from the view later; this runs
        // after the root's layout tag has been cleared.
        setRootTag(root);
        // Marks everything dirty and schedules a rebind; since there are no expressions, the
        // rebind only resets dirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards dirtyFlags against executeBindings, which reads and clears it
        // under the same lock.
        synchronized(this) {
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

    /**
     * Nothing is stored: the value is ignored and true is returned for every id, so a caller
     * cannot tell a known id from an unknown one.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and zeroes them under the lock; the copy goes unused because there is
        // nothing to evaluate, so the call only ends the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityBillInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of activity_bill_info carries this tag; any other view throws, and so does
        // the same root bound a second time, because the constructor cleared its tag.
        if (!"layout/activity_bill_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBillInfoBinding(bindingComponent, view);
    }
}
