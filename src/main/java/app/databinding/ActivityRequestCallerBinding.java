/*
 * Exposes the fifteen id-bearing views of the visitor invitation form as final fields. These are
 * the back and village texts, owner and tenement rows with their images, name and phone fields, a
 * time label, two issue buttons and a number text, an agree check box with its protocol text, and
 * the register button. A single mapBindings pass fills a 16-slot array that the constructor casts
 * into the fields. With no variables or observables, the rebind methods only manage one dirty bit,
 * and bind checks the root tag before construction.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Binding for R.layout.activity_request_caller, the owner's visitor invitation form.
 */
public class ActivityRequestCallerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Table order is slot order: btn_not_issue is slot 10, tv_number 11 and btn_issue 12, matching
     * the casts in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_back, 1);
        sViewsWithIds.put(R.id.tv_village, 2);
        sViewsWithIds.put(R.id.layout_owner, 3);
        sViewsWithIds.put(R.id.im_owner, 4);
        sViewsWithIds.put(R.id.layout_tenement, 5);
        sViewsWithIds.put(R.id.im_tenement, 6);
        sViewsWithIds.put(R.id.et_name, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.tv_time_label, 9);
        sViewsWithIds.put(R.id.btn_not_issue, 10);
        sViewsWithIds.put(R.id.tv_number, 11);
        sViewsWithIds.put(R.id.btn_issue, 12);
        sViewsWithIds.put(R.id.cb_agree, 13);
        sViewsWithIds.put(R.id.tv_protocol, 14);
        sViewsWithIds.put(R.id.btn_register, 15);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvBack;
    @NonNull
    public final TextView tvVillage;
    @NonNull
    public final LinearLayout layoutOwner;
    @NonNull
    public final ImageView imOwner;
    @NonNull
    public final LinearLayout layoutTenement;
    @NonNull
    public final ImageView imTenement;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final TextView tvTimeLabel;
    @NonNull
    public final Button btnNotIssue;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final Button btnIssue;
    @NonNull
    public final CheckBox cbAgree;
    @NonNull
    public final TextView tvProtocol;
    @NonNull
    public final Button btnRegister;
    /**
     * All bits are set at the start. The constructor's invalidateAll brings the value to 0x1, and
     * the next executeBindings brings it to 0.
     */
    private long dirtyFlags = -1L;

    public ActivityRequestCallerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 16 is the 15 ids plus the root at slot 0, so a new id in the table needs this number
        // raised.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root view passed in, and its tag, the marker that bind matched, is cleared
        // here.
        this.rootLayout.setTag(null);
        this.tvBack = (TextView) bindings[1];
        this.tvVillage = (TextView) bindings[2];
        this.layoutOwner = (LinearLayout) bindings[3];
        this.imOwner = (ImageView) bindings[4];
        this.layoutTenement = (LinearLayout) bindings[5];
        this.imTenement = (ImageView) bindings[6];
        this.etName = (EditText) bindings[7];
        this.etPhone = (EditText) bindings[8];
        this.tvTimeLabel = (TextView) bindings[9];
        this.btnNotIssue = (Button) bindings[10];
        this.tvNumber = (TextView) bindings[11];
        this.btnIssue = (Button) bindings[12];
        // cb_agree must be a CheckBox or a subclass, or this cast throws when the binding is
        // built.
        this.cbAgree = (CheckBox) bindings[13];
        this.tvProtocol = (TextView) bindings[14];
        this.btnRegister = (Button) bindings[15];
        // Attaches this binding to the root before invalidateAll schedules the first pass.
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
            // Read under the same lock that invalidateAll and executeBindings write with.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so this returns true for every id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never asks for a rebind, because no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityRequestCallerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_request_caller_0".equals(view.getTag())) {
            // Rejects any root whose tag is not this layout's marker, including a null tag, with a
            // RuntimeException.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRequestCallerBinding(bindingComponent, view);
    }
}
