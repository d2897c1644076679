// Stand-in for the com.cjj material refresh library (MaterialRefreshListener).
package com.cjj;

/**
 * a(layout): pull to refresh started; b(layout): load more started; a(): refresh finished.
 */
public abstract class MaterialRefreshListener {
    public abstract void a(MaterialRefreshLayout materialRefreshLayout);

    public void b(MaterialRefreshLayout materialRefreshLayout) {
    }

    public void a() {
    }
}
