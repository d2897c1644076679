/*
 * Gives the Bluetooth dialog's layout two typed button fields and keeps the root LinearLayout. The
 * constructor maps the tree into a 3-slot array (root at 0, cancel at 1, open at 2), registers
 * itself on the root and marks itself dirty. With no variables, the remaining methods only keep
 * and clear one dirty bit.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import thwy.cust.android.R;

/**
 * Typed handle on R.layout.dialog_bluetooth: the Bluetooth dialog's cancel and open buttons.
 */
public class DialogBluetoothBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * btn_cancel maps to slot 1 and btn_open to slot 2, which the constructor reads back. Slot 0
     * is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        viewIdToIndex.put(R.id.btn_cancel, 1);
        viewIdToIndex.put(R.id.btn_open, 2);
    }
    // views
    @NonNull
    public final android.widget.Button btnCancel;
    @NonNull
    public final android.widget.Button btnOpen;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * -1 is every bit set, so the binding is pending until invalidateAll sets 0x1 and
     * executeBindings clears it.
     */
    private long dirtyFlags = -1;
    public DialogBluetoothBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the root plus two buttons.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdToIndex);
        this.btnCancel = (android.widget.Button) bindings[1];
        this.btnOpen = (android.widget.Button) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes from the root's tag the layout marker that bind checked.
        this.rootLayout.setTag(null);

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
            // Checked under the lock that the writers use, so the 64-bit flag is never read
            // half-written.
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
        // Takes and clears the flags in one locked step, so an invalidateAll that runs afterwards
        // leaves its bit pending.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static DialogBluetoothBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null or foreign tag means the view was not inflated from this layout, so this throws
        // instead of casting.
        if (!"layout/dialog_bluetooth_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBluetoothBinding(bindingComponent, view);
    }
}
