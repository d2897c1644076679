/*
 * Gives typed access to the views of the include_titlebar layout: a back image, a retry text and a
 * title text inside a RelativeLayout root. The inflate overloads and bind all reach the
 * constructor, where mapBindings walks the tree once and its array slots are cast into the fields.
 * The class binds no data, so its only state is one dirty bit under the instance lock, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import thwy.cust.android.R;

public class TitleBarBinding extends android.databinding.ViewDataBinding {

        /**
         * Null, so mapBindings creates no nested bindings for included layouts inside this one.
         */
        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
        private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
            // Three ids fill slots 1 to 3 and the root takes slot 0, which is why the constructor
            // asks for 4 slots.
            viewIdToIndex.put(R.id.iv_back, 1);
        viewIdToIndex.put(R.id.tv_retry, 2);
        viewIdToIndex.put(R.id.tv_title, 3);
    }
    // views
    @NonNull
    public final AppCompatImageView backImage;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView retryText;
    @NonNull
    public final AppCompatTextView titleText;

    private long dirtyFlags = -1;
    public TitleBarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 4 must exceed the highest slot read below, bindings[3]; a smaller array makes
        // the reads below throw.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIdToIndex);
        this.backImage = (android.support.v7.widget.AppCompatImageView) bindings[1];
        // Read as RelativeLayout; if the layout's root becomes another class, this cast throws
        // ClassCastException.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryText = (android.support.v7.widget.AppCompatTextView) bindings[2];
        this.titleText = (android.support.v7.widget.AppCompatTextView) bindings[3];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the one flag marks that a rebind is due; requestRebind then asks the
                // base class to schedule the pass that ends in executeBindings.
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
        // The 0 passed to super registers no observed fields, so no field change reaches here, and
        // false asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing inside the lock means an invalidateAll racing with this pass
            // either lands before the read or leaves the flag set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static TitleBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TitleBarBinding>inflate(inflater, R.layout.include_titlebar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TitleBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent skips the parent's layout params and attaches nothing; the
        // result still has to pass bind's tag check.
        return bind(inflater.inflate(R.layout.include_titlebar, null, false), bindingComponent);
    }
    @NonNull
    public static TitleBarBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TitleBarBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/include_titlebar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleBarBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
