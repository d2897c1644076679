/*
 * Wraps the phone list dialog layout: one RecyclerView field plus the kept root LinearLayout. A
 * single mapBindings pass fills two slots, the root at 0 and rv_phone at 1, and the constructor
 * casts them. No variables or observables exist, so rebinding only manages one dirty bit.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import thwy.cust.android.R;

/**
 * Binding for R.layout.dialog_phone_list, the phone numbers of a schedule step.
 */
public class DialogPhoneListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * rv_phone is slot 1 because slot 0 belongs to the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_phone, 1);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView rvPhone;
    /**
     * All bits stay set until the constructor's invalidateAll stores 0x1.
     */
    private long dirtyFlags = -1L;

    public DialogPhoneListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array length of 2 must exceed the largest slot in the table, which is 1 here.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag still holds the marker checked by bind, and it is cleared here.
        this.rootLayout.setTag(null);
        this.rvPhone = (RecyclerView) bindings[1];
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
            // Pending from creation until the first executeBindings pass.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag, since no expression needs evaluating.
            dirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogPhoneListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with a different tag, or none, is refused with a RuntimeException.
        if (!"layout/dialog_phone_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogPhoneListBinding(bindingComponent, view);
    }
}
