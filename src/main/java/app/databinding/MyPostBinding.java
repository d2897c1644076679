/*
 * Finds the back title, the MaterialRefreshLayout, the RecyclerView of posts and the empty-state
 * text in the inflated screen, and exposes them as final fields for the activity to drive. bind()
 * guards the layout tag, and the constructor maps the views by id through sViewsWithIds. The
 * dirty-flag handling only schedules and clears a rebind, as nothing is bound by expression.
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
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;

import thwy.cust.android.R;

/**
 * Binding for R.layout.activity_my_post, 我的帖子.
 */
public class MyPostBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The order here sets each field's index in the bindings array. The cast at the same index
        // in the constructor must match the view class in the layout, or it throws
        // ClassCastException.
        sViewsWithIds.put(R.id.title_back, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.rv_my_post, 3);
        sViewsWithIds.put(R.id.empty_view, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView titleBack;
    @NonNull
    public final MaterialRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvMyPost;
    @NonNull
    public final TextView emptyView;
    private long dirtyFlags = -1L;

    public MyPostBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBack = (TextView) bindings[1];
        this.refreshLayout = (MaterialRefreshLayout) bindings[2];
        this.rvMyPost = (RecyclerView) bindings[3];
        this.emptyView = (TextView) bindings[4];
        setRootTag(root);
        // Runs last, so the rebind is requested only after every field is assigned.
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
            // True until the scheduled executeBindings resets the flag.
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
        // Guarded by the same lock as invalidateAll and hasPendingBindings, so the flag is read
        // and written consistently across threads.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @NonNull
    public static MyPostBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_my_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyPostBinding(bindingComponent, view);
    }
}
