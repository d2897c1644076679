/*
 * Gives typed access to the seventeen views of the fragment_index layout: a MaterialRefreshLayout
 * root, a Banner, eight Buttons, a LooperTextView, a RecyclerView and five TextViews. Each inflate
 * overload either lets DataBindingUtil inflate the layout, or inflates it detached and passes the
 * root to bind, which checks its marker tag before constructing. The constructor fills the final
 * view fields from the slot array, then sets the dirty flag through invalidateAll. With no
 * variables or observed fields, executeBindings only clears that flag.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.youth.banner.Banner;

import thwy.cust.android.R;
import thwy.cust.android.view.LooperTextView;

public class FragmentIndexBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each value is the view's slot in the mapBindings array. Slot 0 is the root, the
        // MaterialRefreshLayout, which needs no entry here. The 16 ids plus the root give the size
        // 17 passed below.
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.tv_select_community, 2);
        sViewsWithIds.put(R.id.tv_phone, 3);
        sViewsWithIds.put(R.id.bt_steward, 4);
        sViewsWithIds.put(R.id.btn_caller, 5);
        sViewsWithIds.put(R.id.btn_propert_payment, 6);
        sViewsWithIds.put(R.id.btn_propert_repair, 7);
        sViewsWithIds.put(R.id.btn_suggestion, 8);
        sViewsWithIds.put(R.id.btn_property, 9);
        sViewsWithIds.put(R.id.bt_parcel, 10);
        sViewsWithIds.put(R.id.tv_hint, 11);
        sViewsWithIds.put(R.id.tv_more, 12);
        sViewsWithIds.put(R.id.tv_community, 13);
        sViewsWithIds.put(R.id.rv_community, 14);
        sViewsWithIds.put(R.id.looper_text, 15);
        // Slot 16 is the highest; a new view would take 17 and raise the mapBindings size to 18.
        sViewsWithIds.put(R.id.btn_request_caller, 16);
    }
    // views
    @NonNull
    public final Banner banner;
    @NonNull
    public final Button btParcel;
    @NonNull
    public final Button btSteward;
    @NonNull
    public final Button btnCaller;
    @NonNull
    public final Button btnRequestCaller;
    @NonNull
    public final LooperTextView looperText;
    @NonNull
    public final Button btnPropertPayment;
    @NonNull
    public final Button btnPropertRepair;
    @NonNull
    public final Button btnProperty;
    @NonNull
    public final Button btnSuggestion;
    @NonNull
    public final MaterialRefreshLayout refresh;
    @NonNull
    public final RecyclerView rvCommunity;
    @NonNull
    public final TextView tvCommunity;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvSelectCommunity;
    // dirty flag
    private long dirtyFlags = -1L;

    public FragmentIndexBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Each cast below has to match the view type at its slot; if the view at, say, slot 15 is
        // not a LooperTextView, construction fails here with ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[1];
        this.btParcel = (Button) bindings[10];
        this.btSteward = (Button) bindings[4];
        this.btnCaller = (Button) bindings[5];
        this.btnPropertPayment = (Button) bindings[6];
        this.btnPropertRepair = (Button) bindings[7];
        this.btnProperty = (Button) bindings[9];
        this.btnSuggestion = (Button) bindings[8];
        // The root is the only view whose tag is cleared, which removes the layout marker once
        // bind has checked it.
        this.refresh = (MaterialRefreshLayout) bindings[0];
        this.refresh.setTag(null);
        this.rvCommunity = (RecyclerView) bindings[14];
        this.tvCommunity = (TextView) bindings[13];
        this.tvHint = (TextView) bindings[11];
        this.tvMore = (TextView) bindings[12];
        this.tvPhone = (TextView) bindings[3];
        this.tvSelectCommunity = (TextView) bindings[2];
        this.looperText = (LooperTextView) bindings[15];
        this.btnRequestCaller = (Button) bindings[16];
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Called after the lock is released; the scheduled pass then takes the same lock in
        // executeBindings to read the flag.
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
        // No variables are declared, so any id is accepted and discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swap under the lock: whatever was pending is taken and the field reset to 0, so
            // hasPendingBindings turns false.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_index, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent and attachToRoot false, so the root gets no layout params
        // from a container.
        return bind(inflater.inflate(R.layout.fragment_index, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIndexBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root still carrying this exact marker tag is accepted; a root from another layout
        // throws with its tag in the message.
        if (!"layout/fragment_index_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIndexBinding(bindingComponent, view);
    }
}
