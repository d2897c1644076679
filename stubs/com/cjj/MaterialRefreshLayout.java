// Stand-in for the com.cjj material refresh library (MaterialRefreshLayout: pull to refresh and
// load more around its content).
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the refreshing / loading-more state and tells the listener when a refresh starts
 * (autoRefresh()), and when it finishes (finishRefresh()). finishRefreshLoadMore() ends loading
 * more. No gesture or animation is drawn: pullUp() stands for the user's pull at the bottom of the
 * list.
 */
public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean loadMore;
    private boolean refreshing;
    private boolean loadingMore;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void setSunStyle(boolean sunStyle) {
        // header style only
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    /** Starts a refresh as a pull would. */
    public void autoRefresh() {
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    /** Starts loading more, when enabled, as a pull at the bottom would. */
    public void pullUp() {
        if (loadMore && !loadingMore) {
            loadingMore = true;
            if (listener != null) {
                listener.onRefreshLoadMore(this);
            }
        }
    }

    /** Finishes the refresh. */
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            if (listener != null) {
                listener.onfinish();
            }
        }
    }

    /** Finishes loading more. */
    public void finishRefreshLoadMore() {
        loadingMore = false;
    }
}
