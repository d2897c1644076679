package thwy.cust.android.ui.Notify;

/**
 * 消息通知页的 presenter: 设好标题栏和返回。
 */
public class IndexPresenterImpl implements NotifyContract.IndexPresenter {

    private final NotifyContract.IndexView view;

    public IndexPresenterImpl(NotifyContract.IndexView view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.initTitleBar();
        view.initListener();
    }
}
