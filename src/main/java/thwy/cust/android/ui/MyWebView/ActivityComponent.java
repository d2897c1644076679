/*
 * Declares the web screen's component: an injection hook and a factory for its goods-detail
 * presenter.
 */
package thwy.cust.android.ui.MyWebView;

/**
 * Component of MyWebViewActivity: its presenter.
 */
public interface ActivityComponent {

    void inject(MyWebViewActivity activity);

    GoodsDetailContract.GoodsDetailPresenter presenter();
}
