/*
 * start sets up the title bar before the listeners. The view is fixed at construction, and the
 * presenter holds no other state.
 */
package thwy.cust.android.ui.Notify;

/**
 * 消息通知页的 presenter: 设好标题栏和返回。
 */
public class NotifyPresenterImpl implements NotifyContract.NotifyPresenter {

    private final NotifyContract.NotifyView view;

    public NotifyPresenterImpl(NotifyContract.NotifyView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.initTitleBar();
        view.initListener();
    }
}
