/*
 * Holds typed, final references to the fourteen id-bearing views of the repair detail screen:
 * header, state and time texts, content, the image and schedule lists, and the score block with
 * its rating bar and appraisal box. One mapBindings pass fills a 15-slot array with the root at 0,
 * and the constructor casts each slot into its field. No data is bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one dirty bit. bind builds an
 * instance only after checking the root's layout tag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * Binding for R.layout.activity_repair_detail, the incident with its images, schedule and appraisal.
 */
public class ActivityRepairDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers start at 1 because mapBindings puts the root at 0. For example, civ_head lands
     * at 3 and is read back as bindings[3].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_setting, 2);
        sViewsWithIds.put(R.id.civ_head, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
        sViewsWithIds.put(R.id.tv_task_code, 5);
        sViewsWithIds.put(R.id.tv_state, 6);
        sViewsWithIds.put(R.id.tv_state_time, 7);
        sViewsWithIds.put(R.id.tv_side, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
        sViewsWithIds.put(R.id.rv_image, 10);
        sViewsWithIds.put(R.id.rv_schedule, 11);
        sViewsWithIds.put(R.id.ll_score, 12);
        sViewsWithIds.put(R.id.rb_star, 13);
        sViewsWithIds.put(R.id.ed_appraise, 14);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final ImageView civHead;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvTaskCode;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvStateTime;
    @NonNull
    public final TextView tvSide;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final RecyclerView rvImage;
    @NonNull
    public final RecyclerView rvSchedule;
    @NonNull
    public final LinearLayout llScore;
    @NonNull
    public final RatingBar rbStar;
    @NonNull
    public final EditText edAppraise;
    /**
     * -1 sets every bit, so the binding counts as pending before the constructor's invalidateAll
     * replaces it with 0x1.
     */
    private long dirtyFlags = -1L;

    public ActivityRepairDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 15 is the root plus the 14 ids in the table, and this count must track the highest slot.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is the layout marker that bind tested, and it is cleared here so the tag
        // no longer holds it.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvSetting = (TextView) bindings[2];
        // civ_head is cast to ImageView, so any ImageView subclass in the layout passes. A view of
        // another type fails here with ClassCastException.
        this.civHead = (ImageView) bindings[3];
        this.tvUserName = (TextView) bindings[4];
        this.tvTaskCode = (TextView) bindings[5];
        this.tvState = (TextView) bindings[6];
        this.tvStateTime = (TextView) bindings[7];
        this.tvSide = (TextView) bindings[8];
        this.tvContent = (TextView) bindings[9];
        this.rvImage = (RecyclerView) bindings[10];
        this.rvSchedule = (RecyclerView) bindings[11];
        this.llScore = (LinearLayout) bindings[12];
        this.rbStar = (RatingBar) bindings[13];
        this.edAppraise = (EditText) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Setting the flag before requesting a rebind means the scheduled pass sees pending work.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, since there are no expressions to evaluate.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityRepairDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws a RuntimeException that carries the tag in its message.
        if (!"layout/activity_repair_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRepairDetailBinding(bindingComponent, view);
    }
}
