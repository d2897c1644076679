/*
 * Gives typed access to the views of the item_accuse layout: a LinearLayout row and its TextView.
 * Both the static inflate overloads and bind lead into the constructor. There, one mapBindings
 * pass over the view tree fills an array, and the constructor casts its slots into the public
 * fields. No data variables exist, so the only state is one dirty bit, guarded by the instance
 * lock, that invalidateAll sets and executeBindings clears. bind needs the root to still carry the
 * layout's tag string, and the constructor removes that tag.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

public class AccuseItemBinding extends android.databinding.ViewDataBinding {

        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
        private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
            // Keys are view ids and values are slots in the mapBindings array; slot 0 is kept for
            // the root, so these two ids take slots 1 and 2 and the array needs 3 entries.
            viewIdToIndex.put(R.id.ll_type_accuse, 1);
        viewIdToIndex.put(R.id.tv_type_accuse, 2);
    }
    // views
    @NonNull
            public final LinearLayout typeAccuseLayout;
    @NonNull
        private final LinearLayout rootLayout;
    @NonNull
            public final TextView typeAccuseText;

    /**
     * Field initializers run after super returns, so this -1 (every bit set) holds only until
     * invalidateAll in the constructor narrows it to 0x1; either way hasPendingBindings is true
     * until the first executeBindings.
     */
    private long dirtyFlags = -1;
    public AccuseItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewIdToIndex);
        this.typeAccuseLayout = (android.widget.LinearLayout) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag once mapping is done; bind's tag check fails on this view
        // afterwards.
        this.rootLayout.setTag(null);
        this.typeAccuseText = (android.widget.TextView) bindings[2];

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
    public static AccuseItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccuseItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AccuseItemBinding>inflate(inflater, R.layout.item_accuse, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AccuseItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccuseItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_accuse, null, false), bindingComponent);
    }
    @NonNull
    public static AccuseItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AccuseItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes only a view tagged with exactly this layout string; a null or different tag
        // throws, with the actual tag in the message.
        if (!"layout/item_accuse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AccuseItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
