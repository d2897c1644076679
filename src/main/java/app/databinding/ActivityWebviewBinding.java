/*
 * Binds the twelve id-bearing views of the web page screen: back, title and retry texts, a
 * progress bar, the web view, and call, store, collect and cart items with an add-to-cart button.
 * Unlike the other bindings it keeps no root field, and slot 0 is used only to clear the root's
 * tag. The web view slot is cast to the com.tencent.smtt.sdk WebView class rather than the
 * platform one. No data is bound, so the rebind methods only manage one dirty bit.
 */
package app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebView;

import thwy.cust.android.R;

/**
 * Binding for R.layout.activity_webview: title bar, page and the goods bar under it.
 */
public class ActivityWebviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 1 to 12 are the slots mapBindings fills. For example, web_view at 5 is read back as
     * bindings[5].
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_back, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.retry_button, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.web_view, 5);
        sViewsWithIds.put(R.id.shop_layout, 6);
        sViewsWithIds.put(R.id.call_layout, 7);
        sViewsWithIds.put(R.id.store_layout, 8);
        sViewsWithIds.put(R.id.collect_layout, 9);
        sViewsWithIds.put(R.id.collection_image, 10);
        sViewsWithIds.put(R.id.shop_cart_layout, 11);
        sViewsWithIds.put(R.id.add_cart_button, 12);
    }
    // views
    @NonNull
    public final AppCompatTextView titleBack;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView retryButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final LinearLayoutCompat shopLayout;
    @NonNull
    public final AppCompatTextView callLayout;
    @NonNull
    public final AppCompatTextView storeLayout;
    @NonNull
    public final LinearLayoutCompat collectLayout;
    @NonNull
    public final AppCompatImageView collectionImage;
    @NonNull
    public final AppCompatTextView shopCartLayout;
    @NonNull
    public final AppCompatButton addCartButton;
    // dirty flag
    private long dirtyFlags = -1L;

    public ActivityWebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the root at slot 0 plus 12 ids.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.titleBack = (AppCompatTextView) bindings[1];
        this.titleText = (AppCompatTextView) bindings[2];
        this.retryButton = (AppCompatTextView) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        // The layout's web_view must be the com.tencent.smtt.sdk WebView class or a subclass. Any
        // other view type makes this cast throw ClassCastException.
        this.webView = (WebView) bindings[5];
        this.shopLayout = (LinearLayoutCompat) bindings[6];
        this.callLayout = (AppCompatTextView) bindings[7];
        this.storeLayout = (AppCompatTextView) bindings[8];
        this.collectLayout = (LinearLayoutCompat) bindings[9];
        this.collectionImage = (AppCompatImageView) bindings[10];
        this.shopCartLayout = (AppCompatTextView) bindings[11];
        this.addCartButton = (AppCompatButton) bindings[12];
        setRootTag(root);
        // Gives the binding its first pending bit and schedules a pass that only clears it.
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
            // True until the first executeBindings, and again after each invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables to hold, so this returns true for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because there are no expressions.
            dirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException with the found tag when the root is not marked as this layout,
        // including when the tag is null.
        if (!"layout/activity_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBinding(bindingComponent, view);
    }
}
