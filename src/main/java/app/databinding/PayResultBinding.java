/*
 * Gives the payment result screen typed access to its back text, the PayResultImageView, and the
 * result, time, tips and phone texts. The constructor maps seven slots with the root at index 0,
 * casts indexes 1 to 6 into the fields and clears the root's tag. bind() throws unless the view
 * still carries this layout's tag. The dirty flag is only set by invalidateAll and cleared by
 * executeBindings, since no data is bound.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import thwy.cust.android.R;

/**
 * Typed handle on R.layout.activity_payresult: the result picture, text, time and tips, and the community phone.
 */
public class PayResultBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        viewIdToIndex.put(R.id.tv_back, 1);
        // Index 2 is cast to thwy.cust.android.ui.PayResult.PayResultImageView, so the view with
        // this id in the layout must be that class.
        viewIdToIndex.put(R.id.pay_result_view, 2);
        viewIdToIndex.put(R.id.tv_result, 3);
        viewIdToIndex.put(R.id.tv_time, 4);
        viewIdToIndex.put(R.id.tv_tips, 5);
        viewIdToIndex.put(R.id.tv_tel, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final thwy.cust.android.ui.PayResult.PayResultImageView payResultView;
    @NonNull
    public final android.widget.TextView tvResult;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvTel;

    private long dirtyFlags = -1;
    public PayResultBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven is the root plus the six ids above, so the count must grow with the map.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdToIndex);
        this.tvBack = (android.widget.TextView) bindings[1];
        this.payResultView = (thwy.cust.android.ui.PayResult.PayResultImageView) bindings[2];
        this.tvResult = (android.widget.TextView) bindings[3];
        this.tvTime = (android.widget.TextView) bindings[4];
        this.tvTips = (android.widget.TextView) bindings[5];
        this.tvTel = (android.widget.TextView) bindings[6];
        ((View) bindings[0]).setTag(null);

        setRootTag(root);
        // Called last, so the pending flag is set only once all fields exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Asks the library to schedule executeBindings rather than running it now.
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
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static PayResultBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any other layout, or a root whose tag was already cleared by a previous binding, throws
        // a RuntimeException naming the tag that was found.
        if (!"layout/activity_payresult_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayResultBinding(bindingComponent, view);
    }
}
