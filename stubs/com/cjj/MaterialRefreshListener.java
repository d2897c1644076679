// Stand-in for the com.cjj material refresh library (MaterialRefreshListener).
package com.cjj;

/**
 * onRefresh: pull to refresh started; onRefreshLoadMore: load more started; onfinish: refresh
 * finished.
 */
public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }

    public void onfinish() {
    }
}
