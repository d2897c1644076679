/*
 * Exposes the twenty-three id-mapped views of the fragment_lease layout as public final fields,
 * with the LinearLayoutCompat root kept private. By type they are image views, text views, three
 * RelativeLayouts, linear layouts, a MaterialRefreshLayout, a ListViewCompat, a ProgressBar and a
 * WebView. Construction maps the tree into a 24-slot array, casts each slot to its field, clears
 * the root's marker tag and marks the binding dirty. Rebinding only clears that flag, because the
 * layout binds no variables.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.ListViewCompat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.cjj.MaterialRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import thwy.cust.android.R;

public class FragmentLeaseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 23 with slot 0 reserved for the root, giving the array size 24 used
        // in the constructor; refresh at 19 is an inner view, not the root.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_retry, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_my_top, 4);
        sViewsWithIds.put(R.id.tv_lease_rent, 5);
        sViewsWithIds.put(R.id.tv_lease_buy, 6);
        sViewsWithIds.put(R.id.tv_lease_new_house, 7);
        sViewsWithIds.put(R.id.tv_lease_renovation, 8);
        sViewsWithIds.put(R.id.ll_native, 9);
        sViewsWithIds.put(R.id.rl_city, 10);
        sViewsWithIds.put(R.id.tv_city, 11);
        sViewsWithIds.put(R.id.iv_city, 12);
        sViewsWithIds.put(R.id.rl_size, 13);
        sViewsWithIds.put(R.id.tv_size, 14);
        sViewsWithIds.put(R.id.iv_size, 15);
        sViewsWithIds.put(R.id.rl_amount, 16);
        sViewsWithIds.put(R.id.tv_amount, 17);
        sViewsWithIds.put(R.id.iv_amount, 18);
        sViewsWithIds.put(R.id.refresh, 19);
        sViewsWithIds.put(R.id.lv_lease, 20);
        sViewsWithIds.put(R.id.ll_web_view, 21);
        sViewsWithIds.put(R.id.progressbar, 22);
        sViewsWithIds.put(R.id.wv_myweb, 23);
    }
    // views
    @NonNull
    public final AppCompatImageView ivAmount;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final AppCompatImageView ivCity;
    @NonNull
    public final AppCompatImageView ivSize;
    @NonNull
    public final LinearLayoutCompat llMyTop;
    @NonNull
    public final LinearLayout llNative;
    @NonNull
    public final LinearLayoutCompat llWebView;
    @NonNull
    public final ListViewCompat lvLease;
    /**
     * Private; the same view is reachable through getRoot, and here it is only used to clear its
     * tag.
     */
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    public final ProgressBar progressbar;
    @NonNull
    public final MaterialRefreshLayout refresh;
    @NonNull
    public final RelativeLayout rlAmount;
    @NonNull
    public final RelativeLayout rlCity;
    @NonNull
    public final RelativeLayout rlSize;
    @NonNull
    public final AppCompatTextView tvAmount;
    @NonNull
    public final AppCompatTextView tvCity;
    @NonNull
    public final AppCompatTextView tvLeaseBuy;
    @NonNull
    public final AppCompatTextView tvLeaseNewHouse;
    @NonNull
    public final AppCompatTextView tvLeaseRenovation;
    @NonNull
    public final AppCompatTextView tvLeaseRent;
    @NonNull
    public final AppCompatTextView tvRetry;
    @NonNull
    public final AppCompatTextView tvSize;
    @NonNull
    public final AppCompatTextView tvTitle;
    @NonNull
    public final WebView wvMyweb;
    // dirty flag
    private long dirtyFlags = -1L;

    public FragmentLeaseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One walk of the tree fills all 24 slots; the casts below depend on each slot holding the
        // declared type, so changing a view's type in the layout means changing its cast here.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.ivAmount = (AppCompatImageView) bindings[18];
        this.ivBack = (AppCompatImageView) bindings[1];
        this.ivCity = (AppCompatImageView) bindings[12];
        this.ivSize = (AppCompatImageView) bindings[15];
        this.llMyTop = (LinearLayoutCompat) bindings[4];
        this.llNative = (LinearLayout) bindings[9];
        this.llWebView = (LinearLayoutCompat) bindings[21];
        this.lvLease = (ListViewCompat) bindings[20];
        // Slot 0 is the root; clearing its tag drops the layout marker that bind checked.
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.progressbar = (ProgressBar) bindings[22];
        this.refresh = (MaterialRefreshLayout) bindings[19];
        this.rlAmount = (RelativeLayout) bindings[16];
        this.rlCity = (RelativeLayout) bindings[10];
        this.rlSize = (RelativeLayout) bindings[13];
        this.tvAmount = (AppCompatTextView) bindings[17];
        this.tvCity = (AppCompatTextView) bindings[11];
        this.tvLeaseBuy = (AppCompatTextView) bindings[6];
        this.tvLeaseNewHouse = (AppCompatTextView) bindings[7];
        this.tvLeaseRenovation = (AppCompatTextView) bindings[8];
        this.tvLeaseRent = (AppCompatTextView) bindings[5];
        this.tvRetry = (AppCompatTextView) bindings[2];
        this.tvSize = (AppCompatTextView) bindings[14];
        this.tvTitle = (AppCompatTextView) bindings[3];
        // WebView here is com.tencent.smtt.sdk.WebView, as imported, not the platform
        // android.webkit.WebView; the view at slot 23 must be of that class.
        this.wvMyweb = (WebView) bindings[23];
        setRootTag(root);
        // Marks the whole binding dirty and schedules a pass, so hasPendingBindings is true right
        // after construction.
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
            // Returns true while invalidateAll's 1 has not yet been taken by executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; every id returns true and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class no rebind is needed, since nothing observable is
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flag under the lock means a concurrent invalidateAll is
            // either cleared by this pass or left set for the next.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static FragmentLeaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLeaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and builds this binding from
        // its root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_lease, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLeaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLeaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_lease, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLeaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLeaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag means the view is not a fragment_lease root, and construction
        // is refused with a RuntimeException.
        if (!"layout/fragment_lease_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLeaseBinding(bindingComponent, view);
    }
}
