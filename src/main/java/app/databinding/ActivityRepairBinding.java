/*
 * Gives typed, final references to the fifteen id-bearing views of the repair form, so callers
 * need no findViewById. The constructor has mapBindings walk the inflated tree once and fill a
 * 16-slot array, with the root in slot 0 and the ids in slots 1 to 15. It then casts each slot
 * into its field. No variables or expressions are bound, so the rebind methods only set, test and
 * clear one dirty bit, and instances come from bind after it checks the root tag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Binding for R.layout.activity_repair, the repair form.
 */
public class ActivityRepairBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so ids
     * start at 1, and the array size passed to mapBindings must be the highest slot plus one.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_house, 2);
        sViewsWithIds.put(R.id.et_repair, 3);
        sViewsWithIds.put(R.id.et_mobile, 4);
        sViewsWithIds.put(R.id.tv_select_duty, 5);
        sViewsWithIds.put(R.id.tv_select_area, 6);
        sViewsWithIds.put(R.id.rl_regional, 7);
        sViewsWithIds.put(R.id.tv_select_regional, 8);
        sViewsWithIds.put(R.id.tv_select_type, 9);
        sViewsWithIds.put(R.id.tv_select_time, 10);
        sViewsWithIds.put(R.id.et_content, 11);
        sViewsWithIds.put(R.id.tv_content_count, 12);
        sViewsWithIds.put(R.id.rv_image, 13);
        sViewsWithIds.put(R.id.iv_add_image, 14);
        sViewsWithIds.put(R.id.btn_submit, 15);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvHouse;
    @NonNull
    public final EditText etRepair;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final TextView tvSelectDuty;
    @NonNull
    public final TextView tvSelectArea;
    @NonNull
    public final RelativeLayout rlRegional;
    @NonNull
    public final TextView tvSelectRegional;
    @NonNull
    public final TextView tvSelectType;
    @NonNull
    public final TextView tvSelectTime;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final TextView tvContentCount;
    @NonNull
    public final RecyclerView rvImage;
    @NonNull
    public final ImageView ivAddImage;
    @NonNull
    public final Button btnSubmit;
    /**
     * Starts at -1, every bit set, so the binding reads as pending from creation. The
     * constructor's invalidateAll narrows it to the single bit 0x1, and executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    public ActivityRepairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 16 is root slot 0 plus the 15 ids above. Adding an id to the table means raising this
        // count, or the new slot falls outside the array.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 is the root view itself, whose tag holds the layout marker that bind checked.
        // That tag is cleared once mapping is done.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvHouse = (TextView) bindings[2];
        this.etRepair = (EditText) bindings[3];
        this.etMobile = (EditText) bindings[4];
        this.tvSelectDuty = (TextView) bindings[5];
        this.tvSelectArea = (TextView) bindings[6];
        this.rlRegional = (RelativeLayout) bindings[7];
        this.tvSelectRegional = (TextView) bindings[8];
        this.tvSelectType = (TextView) bindings[9];
        this.tvSelectTime = (TextView) bindings[10];
        this.etContent = (EditText) bindings[11];
        this.tvContentCount = (TextView) bindings[12];
        this.rvImage = (RecyclerView) bindings[13];
        this.ivAddImage = (ImageView) bindings[14];
        this.btnSubmit = (Button) bindings[15];
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, so a first pass runs even though
        // nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same monitor that hasPendingBindings and executeBindings
        // use, so a reader never sees a half-written long.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Has no variables to store, so it returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to push into the views, so this only clears the flag and
        // hasPendingBindings turns false.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityRepairBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with a null tag, fails here with a RuntimeException
        // naming the tag found. Calling equals on the constant keeps a null tag from throwing
        // NullPointerException.
        if (!"layout/activity_repair_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRepairBinding(bindingComponent, view);
    }
}
