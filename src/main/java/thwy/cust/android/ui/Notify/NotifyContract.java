package thwy.cust.android.ui.Notify;

/**
 * 消息通知: NotifyActivity 是 IndexView, IndexPresenterImpl 是 IndexPresenter。
 */
public interface NotifyContract {

    interface IndexView {
        void initTitleBar();

        void initListener();
    }

    interface IndexPresenter {
        void start();
    }
}
