/*
 * Captures the QR screen's four views plus its LinearLayout root from a five-slot array built by
 * mapBindings. Only id-to-slot mapping and dirty-flag bookkeeping happen here. The QR image and
 * hint text are set by callers through ivQrCode and tvHint.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import thwy.cust.android.R;

/**
 * Typed handle on R.layout.activity_qrcode: the QR screen's back, title, QR image and hint.
 */
public class ActivityQrCodeBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        viewIdToIndex.put(R.id.tv_back, 1);
        viewIdToIndex.put(R.id.tv_title, 2);
        viewIdToIndex.put(R.id.iv_qr_code, 3);
        viewIdToIndex.put(R.id.tv_hint, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.ImageView ivQrCode;
    @NonNull
    public final android.widget.TextView tvHint;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, so the binding is pending until executeBindings runs.
     */
    private long dirtyFlags = -1;
    public ActivityQrCodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the four mapped ids plus the root.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdToIndex);
        this.tvBack = (android.widget.TextView) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        // The layout's iv_qr_code must be an ImageView, or this cast throws.
        this.ivQrCode = (android.widget.ImageView) bindings[3];
        this.tvHint = (android.widget.TextView) bindings[4];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // After this the root no longer has the layout tag that bind checks for.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Only sets the dirty flag and schedules a rebind; no view changes.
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held; the value is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flags under the lock; there is nothing else to execute.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityQrCodeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag uses the layout name activity_qrcode, not the class name; a view with
        // any other tag throws.
        if (!"layout/activity_qrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrCodeBinding(bindingComponent, view);
    }
}
