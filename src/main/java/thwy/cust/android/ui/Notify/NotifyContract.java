/*
 * The view sets up its title bar and listeners, and the presenter's start triggers both.
 */
package thwy.cust.android.ui.Notify;

/**
 * 消息通知: NotifyActivity 是 NotifyView, NotifyPresenterImpl 是 NotifyPresenter。
 */
public interface NotifyContract {

    interface NotifyView {
        void initTitleBar();

        void initListener();
    }

    interface NotifyPresenter {
        void start();
    }
}
