/*
 * Gives the login screen typed fields for its views, cast once from the array mapBindings builds
 * over the inflated tree. The field names differ from the ids (tv_back becomes backText), so which
 * view a field holds is set only by its slot number in viewIdToIndex. There are no bound
 * expressions: invalidateAll and executeBindings just set and clear dirtyFlags, and callers read
 * the edit texts and attach clicks themselves.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import thwy.cust.android.R;

/**
 * Typed handle on R.layout.activity_login: the name and password fields, the login button and the links.
 */
public class ActivityLoginBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        viewIdToIndex.put(R.id.tv_back, 1);
        viewIdToIndex.put(R.id.et_username, 2);
        viewIdToIndex.put(R.id.et_password, 3);
        viewIdToIndex.put(R.id.btn_login, 4);
        viewIdToIndex.put(R.id.tv_register, 5);
        viewIdToIndex.put(R.id.tv_forget_password, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView backText;
    @NonNull
    public final android.widget.EditText userNameEdit;
    @NonNull
    public final android.widget.EditText passwordEdit;
    @NonNull
    public final android.widget.Button loginButton;
    @NonNull
    public final android.widget.TextView registerText;
    @NonNull
    public final android.widget.TextView forgetPasswordText;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Every bit is set at start, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1;
    public ActivityLoginBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: root at 0, then the six ids.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdToIndex);
        this.backText = (android.widget.TextView) bindings[1];
        // Both edit fields come from slots 2 and 3 and must be EditText in the layout, or this
        // cast throws.
        this.userNameEdit = (android.widget.EditText) bindings[2];
        this.passwordEdit = (android.widget.EditText) bindings[3];
        this.loginButton = (android.widget.Button) bindings[4];
        this.registerText = (android.widget.TextView) bindings[5];
        this.forgetPasswordText = (android.widget.TextView) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag so bind will not accept this root again.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Under the same lock that executeBindings uses to clear the flag, so a concurrent
                // clear cannot be lost halfway.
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
        // No variables exist: the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; no view is written.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityLoginBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Views not inflated from activity_login, or roots already bound, lack this tag and make
        // bind throw.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
