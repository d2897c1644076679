/*
 * Gives typed access to the views of the fragment_shop layout. These are a back image, a search
 * layout, a ListView and a secondary RecyclerView, two refresh containers, a ConvenientBanner,
 * three shop sections (corp, community, nearby) each with a layout, a "more" text and a
 * RecyclerView, and a cart button. The inflate overloads and bind all end in the constructor,
 * which lets mapBindings walk the tree once and casts the 21 array slots into the fields. Nothing
 * is data-bound, so the only state is a dirty bit guarded by the instance lock; invalidateAll sets
 * it and schedules a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import thwy.cust.android.view.ConvenientBanner;

public class ShopFragmentBinding extends android.databinding.ViewDataBinding {

        /**
         * Null, so mapBindings builds no nested bindings for included layouts.
         */
        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
        private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
            // Each id gets its own slot from 1 to 20, with the root in slot 0; adding a view id
            // means a new slot here, a larger count in the constructor and a matching cast.
            viewIdToIndex.put(thwy.cust.android.R.id.iv_back, 1);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_search, 2);
        viewIdToIndex.put(thwy.cust.android.R.id.appCompatTextView8, 3);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_find_all, 4);
        viewIdToIndex.put(thwy.cust.android.R.id.classify, 5);
        viewIdToIndex.put(thwy.cust.android.R.id.secondary_view, 6);
        viewIdToIndex.put(thwy.cust.android.R.id.smart, 7);
        viewIdToIndex.put(thwy.cust.android.R.id.wares_View, 8);
        viewIdToIndex.put(thwy.cust.android.R.id.refresh, 9);
        viewIdToIndex.put(thwy.cust.android.R.id.convenientBanner, 10);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_corp_shop, 11);
        viewIdToIndex.put(thwy.cust.android.R.id.tv_corp_more, 12);
        viewIdToIndex.put(thwy.cust.android.R.id.rv_corp_shop, 13);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_community_shop, 14);
        viewIdToIndex.put(thwy.cust.android.R.id.tv_community_more, 15);
        viewIdToIndex.put(thwy.cust.android.R.id.rv_community_shop, 16);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_nearby_shop, 17);
        viewIdToIndex.put(thwy.cust.android.R.id.tv_nearby_more, 18);
        viewIdToIndex.put(thwy.cust.android.R.id.rv_nearby_shop, 19);
        viewIdToIndex.put(thwy.cust.android.R.id.ib_shop_cart, 20);
    }
    // views
    @NonNull
        public final android.support.v7.widget.AppCompatTextView headerText;
    /**
     * Read from the id classify in slot 5 as a ListView, while the other lists here are
     * RecyclerViews.
     */
    @NonNull
        public final ListView classifyList;
    @NonNull
        public final ConvenientBanner banner;
    @NonNull
        public final android.support.v7.widget.AppCompatImageButton cartButton;
    @NonNull
        public final android.support.v7.widget.AppCompatImageView backImage;
    @NonNull
        public final android.support.v7.widget.LinearLayoutCompat communityShopLayout;
    @NonNull
        public final android.support.v7.widget.LinearLayoutCompat corpShopLayout;
    @NonNull
        public final android.support.v7.widget.LinearLayoutCompat findAllLayout;
    @NonNull
        public final android.support.v7.widget.LinearLayoutCompat nearbyShopLayout;
    @NonNull
        public final android.support.v7.widget.LinearLayoutCompat searchLayout;
    @NonNull
        private final android.widget.LinearLayout rootLayout;
    /**
     * MaterialRefreshLayout found under the id refresh in slot 9; a separate container from
     * smartRefreshLayout, which comes from the id smart in slot 7.
     */
    @NonNull
        public final com.cjj.MaterialRefreshLayout refreshLayout;
    @NonNull
        public final android.support.v7.widget.RecyclerView communityShopList;
    @NonNull
        public final android.support.v7.widget.RecyclerView corpShopList;
    @NonNull
        public final android.support.v7.widget.RecyclerView nearbyShopList;
    /**
     * Comes from the id secondary_view in slot 6.
     */
    @NonNull
        public final android.support.v7.widget.RecyclerView secondaryList;
    @NonNull
        public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
        public final android.support.v7.widget.AppCompatTextView communityMoreText;
    @NonNull
        public final android.support.v7.widget.AppCompatTextView corpMoreText;
    @NonNull
        public final android.support.v7.widget.AppCompatTextView nearbyMoreText;
    /**
     * Comes from the id wares_View in slot 8.
     */
    @NonNull
        public final android.support.v7.widget.RecyclerView waresList;

    /**
     * Becomes -1 once super returns, then the constructor's invalidateAll sets it to 0x1; any
     * non-zero value means a rebind is still pending.
     */
    private long dirtyFlags = -1;
    public ShopFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 21 is one more than the top slot, 20, read by the cartButton cast below; a smaller count
        // would leave that slot outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 21, includes, viewIdToIndex);
        // Slot 3 holds the view with id appCompatTextView8; every cast below must match the class
        // used in fragment_shop, or construction throws ClassCastException.
        this.headerText = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.classifyList = (android.widget.ListView) bindings[5];
        this.banner = (ConvenientBanner) bindings[10];
        this.cartButton = (android.support.v7.widget.AppCompatImageButton) bindings[20];
        this.backImage = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.communityShopLayout = (android.support.v7.widget.LinearLayoutCompat) bindings[14];
        this.corpShopLayout = (android.support.v7.widget.LinearLayoutCompat) bindings[11];
        this.findAllLayout = (android.support.v7.widget.LinearLayoutCompat) bindings[4];
        this.nearbyShopLayout = (android.support.v7.widget.LinearLayoutCompat) bindings[17];
        this.searchLayout = (android.support.v7.widget.LinearLayoutCompat) bindings[2];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; after this, bind rejects the same view.
        this.rootLayout.setTag(null);
        this.refreshLayout = (com.cjj.MaterialRefreshLayout) bindings[9];
        this.communityShopList = (android.support.v7.widget.RecyclerView) bindings[16];
        this.corpShopList = (android.support.v7.widget.RecyclerView) bindings[13];
        this.nearbyShopList = (android.support.v7.widget.RecyclerView) bindings[19];
        this.secondaryList = (android.support.v7.widget.RecyclerView) bindings[6];
        this.smartRefreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7];
        this.communityMoreText = (android.support.v7.widget.AppCompatTextView) bindings[15];
        this.corpMoreText = (android.support.v7.widget.AppCompatTextView) bindings[12];
        this.nearbyMoreText = (android.support.v7.widget.AppCompatTextView) bindings[18];
        this.waresList = (android.support.v7.widget.RecyclerView) bindings[8];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Asks the base class to schedule a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set and nothing is stored; this binding has no variable fields.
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
        // The copy and reset happen under the lock so a concurrent invalidateAll is never lost;
        // with no bound data, clearing the flag is the whole pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ShopFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return android.databinding.DataBindingUtil.<ShopFragmentBinding>inflate(inflater, thwy.cust.android.R.layout.fragment_shop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShopFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null parent means the root view gets no parent layout params; the view then goes
        // through bind's tag check like any other.
        return bind(inflater.inflate(thwy.cust.android.R.layout.fragment_shop, null, false), bindingComponent);
    }
    @NonNull
    public static ShopFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShopFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only the exact tag of this layout's root; a view from another layout, an
        // untagged one or one already bound throws with its actual tag.
        if (!"layout/fragment_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShopFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
