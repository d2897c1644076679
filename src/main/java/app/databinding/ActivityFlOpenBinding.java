/*
 * Keeps typed references to the door-card screen's views, filled once in the constructor from the
 * slots mapBindings returns. Slot 0 is the LinearLayout root, and slots 1 to 6 are the views
 * listed in viewIdToIndex. Nothing is bound by expression, so invalidateAll and executeBindings
 * only set and clear a dirty flag, and callers drive every view directly.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import thwy.cust.android.R;

/**
 * Typed handle on R.layout.activity_fl_open: the door-card screen's title bar (back, title,
 * refresh) and its open, open-all and visitor QR buttons.
 */
public class ActivityFlOpenBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        viewIdToIndex.put(R.id.tv_back, 1);
        viewIdToIndex.put(R.id.tv_title, 2);
        viewIdToIndex.put(R.id.tv_refresh, 3);
        viewIdToIndex.put(R.id.btn_open, 4);
        viewIdToIndex.put(R.id.btn_open_all, 5);
        viewIdToIndex.put(R.id.btn_visitor_qr_code, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvRefresh;
    @NonNull
    public final android.widget.Button btnOpen;
    @NonNull
    public final android.widget.Button btnOpenAll;
    @NonNull
    public final android.widget.Button btnVisitorQrCode;
    /**
     * Private because the caller reaches the root through the base class; it is kept here only so
     * its layout tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * -1 sets every bit, so the binding counts as pending until executeBindings first runs.
     */
    private long dirtyFlags = -1;
    public ActivityFlOpenBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six mapped ids. Adding a view means adding an id, a
        // field, a cast and one to this count.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdToIndex);
        this.tvBack = (android.widget.TextView) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[2];
        this.tvRefresh = (android.widget.TextView) bindings[3];
        this.btnOpen = (android.widget.Button) bindings[4];
        this.btnOpenAll = (android.widget.Button) bindings[5];
        this.btnVisitorQrCode = (android.widget.Button) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the layout tag means bind rejects this root if it is called on it again.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Only flags the binding dirty and schedules a rebind; no view content changes as a
        // result.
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
        // There are no variables, so any id is accepted, the value is dropped, and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The local copy is never read; resetting the field to 0 is the whole effect, and it ends
        // hasPendingBindings.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityFlOpenBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of activity_fl_open carries this tag until the constructor clears it; any view
        // without it throws RuntimeException.
        if (!"layout/activity_fl_open_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFlOpenBinding(bindingComponent, view);
    }
}
