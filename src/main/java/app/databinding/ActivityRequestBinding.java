/*
 * Gives typed access to the eight id-bearing views of the request form: a title, a village text,
 * two choice rows each with an image, a name field and a submit button. The constructor maps the
 * tree once into a 9-slot array and casts each slot into its field. The rest of the class only
 * keeps the single dirty bit of a binding that has no variables.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Binding for R.layout.activity_request, the earlier visitor request form.
 */
public class ActivityRequestBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * ll_owner and im_owner take slots 3 and 4 and are read back below as bindings[3] and
     * bindings[4]. The order of this table fixes every cast.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_village, 2);
        sViewsWithIds.put(R.id.ll_owner, 3);
        sViewsWithIds.put(R.id.im_owner, 4);
        sViewsWithIds.put(R.id.ll_tenement, 5);
        sViewsWithIds.put(R.id.im_tenement, 6);
        sViewsWithIds.put(R.id.et_name, 7);
        sViewsWithIds.put(R.id.btn_submit, 8);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVillage;
    @NonNull
    public final LinearLayout llOwner;
    @NonNull
    public final ImageView imOwner;
    @NonNull
    public final LinearLayout llTenement;
    @NonNull
    public final ImageView imTenement;
    @NonNull
    public final EditText etName;
    @NonNull
    public final Button btnSubmit;
    private long dirtyFlags = -1L;

    public ActivityRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: the root at 0 and eight ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root still carries the marker tag that bind checked, and clearing it leaves the tag
        // empty.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvVillage = (TextView) bindings[2];
        this.llOwner = (LinearLayout) bindings[3];
        this.imOwner = (ImageView) bindings[4];
        this.llTenement = (LinearLayout) bindings[5];
        this.imTenement = (ImageView) bindings[6];
        this.etName = (EditText) bindings[7];
        this.btnSubmit = (Button) bindings[8];
        setRootTag(root);
        // Sets the dirty bit and schedules a pass, which only clears it again.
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
            // True from construction until executeBindings runs, and again after each
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is nothing to set, so any id returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityRequestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Guards against binding a view from another layout: a different or null tag throws here
        // instead of casting the wrong views.
        if (!"layout/activity_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRequestBinding(bindingComponent, view);
    }
}
