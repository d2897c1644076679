/*
 * Lists the calls between the my-posts screen and its presenter. The view sets itself up, requests
 * pages and deletions, and shows results. The presenter starts, refreshes, pages, and turns raw
 * response text into list or deletion updates.
 */
package thwy.cust.android.ui.MyPost;

import java.util.List;

import thwy.cust.android.bean.Neighbour.NeighbourBean;

/**
 * 我的帖子: MyPostActivity 是 View, MyPostPresenter 是 Presenter。
 */
public interface MyPostContract {

    interface MyPostView {
        void initTitleBar();

        void initRecyclerView();

        void initListener();

        void initRefresh();

        void autoRefresh();

        void initMyPost(String userId, int page, int pageSize);

        void setList(List<NeighbourBean> datas);

        void addList(List<NeighbourBean> datas);

        void delete(String infoId, String userId);

        void showToast(String text);

        void toPostingActivity(NeighbourBean bean);
    }

    interface MyPostPresenterContract {
        void start();

        void refresh();

        void loadMore();

        /**
         * loadList and onDeleted both take the raw response data as one string.
         */
        void loadList(String data);

        void delete(NeighbourBean bean);

        void edit(NeighbourBean bean);

        void onDeleted(String data);

        boolean isNoMore();

        void delayRefresh(int sleepTime);
    }
}
