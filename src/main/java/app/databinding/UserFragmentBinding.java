/*
 * Gives typed access to the 41 mapped views of the fragment_user layout. They cover a user data
 * area with a head image, username, address, identity and house count texts; an order area with
 * pay, goods and evaluation entries; several row layouts; a set of plain View fields; and a logout
 * button. The inflate overloads and bind all reach the constructor, which lets mapBindings walk
 * the tree once and casts each of the 42 array slots into a field. Nothing is data-bound, so the
 * only state is a dirty bit under the instance lock. invalidateAll sets it and schedules a rebind,
 * and executeBindings clears it.
 */
package app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

public class UserFragmentBinding extends android.databinding.ViewDataBinding {

        /**
         * Null, so mapBindings builds no nested bindings for included layouts.
         */
        @Nullable
        private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
        private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
            // Ids take slots 1 to 41 and the root slot 0, so the constructor asks for 42; a new id
            // needs a slot here, a larger count and a matching cast.
            viewIdToIndex.put(thwy.cust.android.R.id.share_btn, 1);
        viewIdToIndex.put(thwy.cust.android.R.id.rl_userdata, 2);
        viewIdToIndex.put(thwy.cust.android.R.id.iv_head_more, 3);
        viewIdToIndex.put(thwy.cust.android.R.id.civ_head, 4);
        viewIdToIndex.put(thwy.cust.android.R.id.tv_username, 5);
        viewIdToIndex.put(thwy.cust.android.R.id.tv_house_addr, 6);
        viewIdToIndex.put(thwy.cust.android.R.id.tv_user_identity, 7);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_house_sum, 8);
        viewIdToIndex.put(thwy.cust.android.R.id.tv_house_user_count, 9);
        viewIdToIndex.put(thwy.cust.android.R.id.v_order, 10);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_order, 11);
        viewIdToIndex.put(thwy.cust.android.R.id.rl_my_order, 12);
        viewIdToIndex.put(thwy.cust.android.R.id.v_all, 13);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_shaping, 14);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_wait_pay, 15);
        viewIdToIndex.put(thwy.cust.android.R.id.iv_wait_pay, 16);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_wait_goods, 17);
        viewIdToIndex.put(thwy.cust.android.R.id.iv_wait_goods, 18);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_wait_evaluation, 19);
        viewIdToIndex.put(thwy.cust.android.R.id.iv_wait_evaluation, 20);
        viewIdToIndex.put(thwy.cust.android.R.id.line_order, 21);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_house, 22);
        viewIdToIndex.put(thwy.cust.android.R.id.tv_text_house, 23);
        viewIdToIndex.put(thwy.cust.android.R.id.v_house, 24);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_score, 25);
        viewIdToIndex.put(thwy.cust.android.R.id.v_score, 26);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_shop_cart, 27);
        viewIdToIndex.put(thwy.cust.android.R.id.v_shop_cart, 28);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_shop_save, 29);
        viewIdToIndex.put(thwy.cust.android.R.id.v_shop_save, 30);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_all_work, 31);
        viewIdToIndex.put(thwy.cust.android.R.id.v_all_work, 32);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_receipt, 33);
        viewIdToIndex.put(thwy.cust.android.R.id.v_receipt, 34);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_my_post, 35);
        viewIdToIndex.put(thwy.cust.android.R.id.v_my_post, 36);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_opinion_response, 37);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_notify_set, 38);
        viewIdToIndex.put(thwy.cust.android.R.id.tv_notify_set_right, 39);
        viewIdToIndex.put(thwy.cust.android.R.id.ll_about_us, 40);
        viewIdToIndex.put(thwy.cust.android.R.id.btn_logout, 41);
    }
    // views
    @NonNull
        public final android.widget.Button logoutButton;
    /**
     * RoundImageView read from the id civ_head in slot 4.
     */
    @NonNull
        public final thwy.cust.android.view.RoundImageView headImage;
    /**
     * A plain ImageView from iv_head_more in slot 3, unlike the AppCompatImageView fields below
     * it.
     */
    @NonNull
        public final android.widget.ImageView headMoreImage;
    @NonNull
        public final AppCompatImageView evaluationImage;
    @NonNull
        public final AppCompatImageView goodsImage;
    @NonNull
        public final AppCompatImageView payImage;
    /**
     * A plain View from the id line_order in slot 21.
     */
    @NonNull
        public final android.view.View orderLine;
    @NonNull
        public final android.widget.LinearLayout aboutUsLayout;
    @NonNull
        public final android.widget.LinearLayout allWorkLayout;
    @NonNull
        public final android.widget.LinearLayout houseLayout;
    @NonNull
        public final android.widget.LinearLayout houseSumLayout;
    @NonNull
        public final android.widget.LinearLayout myPostLayout;
    @NonNull
        public final android.widget.LinearLayout notifySetLayout;
    @NonNull
        public final android.widget.LinearLayout opinionResponseLayout;
    @NonNull
        public final android.widget.LinearLayout orderLayout;
    @NonNull
        public final android.widget.LinearLayout receiptLayout;
    @NonNull
        public final android.widget.LinearLayout scoreLayout;
    /**
     * From the id ll_shaping in slot 14.
     */
    @NonNull
        public final android.widget.LinearLayout shapingLayout;
    @NonNull
        public final android.widget.LinearLayout shopCartLayout;
    @NonNull
        public final android.widget.LinearLayout shopSaveLayout;
    /**
     * These three order entries are LinearLayoutCompat, while the other row layouts above are
     * LinearLayout; a mismatch with fragment_user throws ClassCastException at construction.
     */
    @NonNull
        public final LinearLayoutCompat evaluationLayout;
    @NonNull
        public final LinearLayoutCompat goodsLayout;
    @NonNull
        public final LinearLayoutCompat payLayout;
    @NonNull
        private final android.widget.LinearLayout rootLayout;
    @NonNull
        public final android.widget.RelativeLayout myOrderLayout;
    @NonNull
        public final android.widget.RelativeLayout userDataLayout;
    /**
     * Read from the id share_btn as a TextView, not a Button; only logoutButton is a Button.
     */
    @NonNull
        public final android.widget.TextView shareButton;
    @NonNull
        public final android.widget.TextView houseAddrText;
    @NonNull
        public final android.widget.TextView houseUserCountText;
    @NonNull
        public final android.widget.TextView notifySetRightText;
    @NonNull
        public final android.widget.TextView houseText;
    @NonNull
        public final android.widget.TextView userIdentityText;
    @NonNull
        public final android.widget.TextView usernameText;
    /**
     * Fields from here down are plain Views read from ids starting with v_; allView is v_all in
     * slot 13 and orderView is v_order in slot 10.
     */
    @NonNull
        public final android.view.View allView;
    @NonNull
        public final android.view.View allWorkView;
    @NonNull
        public final android.view.View houseView;
    @NonNull
        public final android.view.View myPostView;
    @NonNull
        public final android.view.View orderView;
    @NonNull
        public final android.view.View receiptView;
    @NonNull
        public final android.view.View scoreView;
    @NonNull
        public final android.view.View shopCartView;
    @NonNull
        public final android.view.View shopSaveView;

    /**
     * Becomes -1 once super returns, then the constructor's invalidateAll sets it to 0x1; non-zero
     * means a rebind is pending.
     */
    private long dirtyFlags = -1;
    public UserFragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 42 is one more than slot 41, the highest one read, by the logoutButton cast; a smaller
        // count would leave that slot outside the array.
        Object[] bindings = mapBindings(bindingComponent, root, 42, includes, viewIdToIndex);
        // Fields are assigned in declaration order, not slot order; each slot number comes from
        // the map above, and each cast must match the widget class in the layout.
        this.logoutButton = (android.widget.Button) bindings[41];
        this.headImage = (thwy.cust.android.view.RoundImageView) bindings[4];
        this.headMoreImage = (android.widget.ImageView) bindings[3];
        this.evaluationImage = (android.support.v7.widget.AppCompatImageView) bindings[20];
        this.goodsImage = (android.support.v7.widget.AppCompatImageView) bindings[18];
        this.payImage = (android.support.v7.widget.AppCompatImageView) bindings[16];
        this.orderLine = (android.view.View) bindings[21];
        this.aboutUsLayout = (android.widget.LinearLayout) bindings[40];
        this.allWorkLayout = (android.widget.LinearLayout) bindings[31];
        this.houseLayout = (android.widget.LinearLayout) bindings[22];
        this.houseSumLayout = (android.widget.LinearLayout) bindings[8];
        this.myPostLayout = (android.widget.LinearLayout) bindings[35];
        this.notifySetLayout = (android.widget.LinearLayout) bindings[38];
        this.opinionResponseLayout = (android.widget.LinearLayout) bindings[37];
        this.orderLayout = (android.widget.LinearLayout) bindings[11];
        this.receiptLayout = (android.widget.LinearLayout) bindings[33];
        this.scoreLayout = (android.widget.LinearLayout) bindings[25];
        this.shapingLayout = (android.widget.LinearLayout) bindings[14];
        this.shopCartLayout = (android.widget.LinearLayout) bindings[27];
        this.shopSaveLayout = (android.widget.LinearLayout) bindings[29];
        this.evaluationLayout = (android.support.v7.widget.LinearLayoutCompat) bindings[19];
        this.goodsLayout = (android.support.v7.widget.LinearLayoutCompat) bindings[17];
        this.payLayout = (android.support.v7.widget.LinearLayoutCompat) bindings[15];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag after mapping, so bind rejects this view if called on it
        // again.
        this.rootLayout.setTag(null);
        this.myOrderLayout = (android.widget.RelativeLayout) bindings[12];
        this.userDataLayout = (android.widget.RelativeLayout) bindings[2];
        this.shareButton = (android.widget.TextView) bindings[1];
        this.houseAddrText = (android.widget.TextView) bindings[6];
        this.houseUserCountText = (android.widget.TextView) bindings[9];
        this.notifySetRightText = (android.widget.TextView) bindings[39];
        this.houseText = (android.widget.TextView) bindings[23];
        this.userIdentityText = (android.widget.TextView) bindings[7];
        this.usernameText = (android.widget.TextView) bindings[5];
        this.allView = (android.view.View) bindings[13];
        this.allWorkView = (android.view.View) bindings[32];
        this.houseView = (android.view.View) bindings[24];
        this.myPostView = (android.view.View) bindings[36];
        this.orderView = (android.view.View) bindings[10];
        this.receiptView = (android.view.View) bindings[34];
        this.scoreView = (android.view.View) bindings[26];
        this.shopCartView = (android.view.View) bindings[28];
        this.shopSaveView = (android.view.View) bindings[30];

        setRootTag(root);
        // Runs last so the new binding starts with its dirty bit set and a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses; any non-zero value counts as pending.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the bit, and again after each
            // invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any id as set without storing the value, since the class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no fields are observed, so false here never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps a concurrent invalidateAll from being lost;
            // with no bound data, clearing the flag is all this pass does.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static UserFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params for the inflated view.
        return android.databinding.DataBindingUtil.<UserFragmentBinding>inflate(inflater, thwy.cust.android.R.layout.fragment_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static UserFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserFragmentBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then relies on bind's tag
        // check.
        return bind(inflater.inflate(thwy.cust.android.R.layout.fragment_user, null, false), bindingComponent);
    }
    @NonNull
    public static UserFragmentBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UserFragmentBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the exact root tag of fragment_user passes; a null, foreign or already cleared tag
        // throws with the actual tag in the message.
        if (!"layout/fragment_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserFragmentBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
