/*
 * Drives the my-posts screen: it sets up the view, tracks the page number and whether the last
 * request was a load-more, and turns each response into either a replaced list or an appended one.
 * The view must call start once. After that, refresh, loadMore and delete each reload the user
 * before issuing a request through the view.
 */
package thwy.cust.android.ui.MyPost;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import thwy.cust.android.bean.Neighbour.NeighbourBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

public class MyPostPresenter implements MyPostContract.MyPostPresenterContract {
    private MyPostContract.MyPostView view;
    /**
     * One-based page index; refresh sets it to 1 and each loadMore adds 1.
     */
    private int page;
    private int pageSize;
    /**
     * Remembered from the last refresh or loadMore, so loadList knows whether to replace the list
     * or append to it.
     */
    private boolean isLoadingMore;
    private boolean noMore;

    private UserBean user;
    private UserModel userModel;
    public MyPostPresenter(MyPostContract.MyPostView view) {
        this.view = view;
        pageSize = 10;
        userModel = new UserModel();
    }

    @Override
    public void start() {
        view.initTitleBar();
        view.initRecyclerView();
        view.initListener();
        view.initRefresh();
        // Called last, so the refresh listener is already registered when the auto refresh fires
        // it.
        view.autoRefresh();
    }

    @Override
    public void refresh() {
        page = 1;
        isLoadingMore = false;
        user = userModel.loadUserBean();
        if (user == null) {
            view.showToast("登录失效请重新登录");
            return;
        }
        view.initMyPost(user.getId(), page, pageSize);
    }

    @Override
    public void loadMore() {
        page ++;
        isLoadingMore = true;
        user = userModel.loadUserBean();
        if (user == null) {
            return;
        }
        view.initMyPost(user.getId(), page, pageSize);
    }

    @Override
    public void loadList(String data) {
        // Gson returns null for null input, so a failed request yields an empty list, and that
        // also sets noMore.
        List<NeighbourBean> datas = new Gson().fromJson(data, new TypeToken<List<NeighbourBean>>(){}.getType());
        if (datas == null) {
            datas = new ArrayList<>();
        }

        // A page shorter than pageSize marks the end; for example, 7 items sets noMore.
        if (datas.size() < pageSize) {
            noMore = true;
        } else {
            noMore = false;
        }

        // Example: page 2 with 10 items is appended and leaves noMore false.
        if (!isLoadingMore) {
            view.setList(datas);
        } else {
            view.addList(datas);
        }
    }

    @Override
    public void delete(NeighbourBean bean) {
        if (bean == null) {
            return;
        }
        user = userModel.loadUserBean();
        if (user == null) {
            view.showToast("登录失效请重新登录");
            return;
        }
        view.delete(bean.getID(), user.getId());
    }

    @Override
    public void edit(NeighbourBean bean) {
        view.toPostingActivity(bean);
    }

    @Override
    public void onDeleted(String data) {
        // The response data is ignored; the whole list reloads from page 1.
        refresh();
    }

    @Override
    public boolean isNoMore() {
        return noMore;
    }

    @Override
    public void delayRefresh(int sleepTime) {
        // Sleeps sleepTime milliseconds on a new thread, then asks the view to auto refresh; if
        // the thread is interrupted, the refresh is skipped.
        Thread t = new Thread(){
            @Override
            public void run() {
                try {
                    Thread.sleep(sleepTime);
                    view.autoRefresh();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        t.start();
    }
}
