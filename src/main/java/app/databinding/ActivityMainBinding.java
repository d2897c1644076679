/*
 * Binds the main screen's pager and bottom tabs to typed fields, cast once in the constructor from
 * slots that mapBindings fills using viewIdToIndex. The pager is the app's own NoScrollViewPager,
 * so the layout must use that class or construction fails. With no variables or expressions, the
 * dirty flag only records whether executeBindings has run since the last invalidateAll; callers
 * switch pages and style tabs directly.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import thwy.cust.android.R;

/**
 * Typed handle on R.layout.activity_main: the page ViewPager, the four tabs and the door button.
 */
public class ActivityMainBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        viewIdToIndex.put(R.id.vp_main, 1);
        viewIdToIndex.put(R.id.tv_index, 2);
        viewIdToIndex.put(R.id.tv_community, 3);
        viewIdToIndex.put(R.id.tv_open_door, 4);
        viewIdToIndex.put(R.id.tv_design, 5);
        viewIdToIndex.put(R.id.tv_user, 6);
    }
    // views
    @NonNull
    public final thwy.cust.android.ui.Main.NoScrollViewPager viewPager;
    @NonNull
    public final android.widget.TextView indexTab;
    @NonNull
    public final android.widget.TextView communityTab;
    @NonNull
    public final android.widget.TextView openDoorButton;
    @NonNull
    public final android.widget.TextView designTab;
    @NonNull
    public final android.widget.TextView userTab;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Initialised to all bits set, so the binding is pending before anything is invalidated.
     */
    private long dirtyFlags = -1;
    public ActivityMainBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six views.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIdToIndex);
        // Fails with ClassCastException if vp_main in the layout is a plain ViewPager rather than
        // this class.
        this.viewPager = (thwy.cust.android.ui.Main.NoScrollViewPager) bindings[1];
        this.indexTab = (android.widget.TextView) bindings[2];
        this.communityTab = (android.widget.TextView) bindings[3];
        // The door entry is a TextView, not a Button; a caller can still attach a click listener
        // to it.
        this.openDoorButton = (android.widget.TextView) bindings[4];
        this.designTab = (android.widget.TextView) bindings[5];
        this.userTab = (android.widget.TextView) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; bind later checks that tag, so it refuses this root from
        // now on.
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
        // True from construction and after every invalidateAll, until executeBindings resets the
        // flag to 0.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and stores nothing, returning true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and zeroes the flags under the lock; nothing else runs because there are no
        // expressions.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMainBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view is the still-tagged root of activity_main.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
