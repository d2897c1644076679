/*
 * Shows the signed-in user's own posts in a pull-to-refresh list with load-more, and lets the user
 * edit or delete a post. The activity is the passive view: onCreate builds the binding and the
 * presenter, and presenter.start calls back into the init methods here and then triggers the first
 * refresh. Refresh and load-more requests go through initMyPost, whose response text goes to
 * presenter.loadList, which calls setList or addList back here. Adapter taps reach onclick and
 * delete(NeighbourBean), pass through the presenter, and come back as toPostingActivity or the
 * two-argument delete request.
 */
package thwy.cust.android.ui.MyPost;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import java.util.List;

import adapter.PostListAdapter;

import app.databinding.MyPostBinding;

import app.api.ServiceRequests;

import util.DensityUtil;

import thwy.cust.android.R;
import thwy.cust.android.bean.Neighbour.NeighbourBean;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Posting.PostingActivity;
import thwy.cust.android.view.RecycleViewDivider;
import thwy.cust.android.view.SwipeItemLayout;

public class MyPostActivity extends BaseActivity implements
        PostListAdapter.OnItemActionListener,
        MyPostContract.MyPostView {
    /**
     * Handed to the adapter before every list update and to the posting screen as an extra; a
     * value of 3 or 4 makes toPostingActivity add extra type-specific fields.
     */
    private int currType = 2;
    private PostListAdapter adapter;
    private MyPostBinding binding;
    private MyPostContract.MyPostPresenterContract presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        // The binding must exist before start, because every init callback it triggers reads
        // binding.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_my_post);
        // Created before start registers the refresh listener, so the listener callbacks can
        // always use presenter.
        presenter = new MyPostPresenter(this);
        presenter.start();
    }


    @Override
    public void initTitleBar() {
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.title_back_white);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds are first set
        // to a 20dp square converted to pixels.
        drawable.setBounds(0, 0, (int) DensityUtil.dip2px(this, 20), (int) DensityUtil.dip2px(this, 20));
        binding.titleBack.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void initRecyclerView() {
        adapter = new PostListAdapter(this, this);
        binding.rvMyPost.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMyPost.setAdapter(adapter);
        // The swipe touch listener lets rows slide open to reveal their actions, such as delete.
        binding.rvMyPost.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        binding.rvMyPost.addItemDecoration(
                new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.argb_11444444)));
    }

    @Override
    public void initListener() {
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initRefresh() {
        binding.refreshLayout.setSunStyle(true);
        // Enables pull-up loading, which fires onRefreshLoadMore below.
        binding.refreshLayout.setLoadMore(true);
        binding.refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                presenter.refresh();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // When the last page was already short, no request is sent, so both indicators are
                // stopped here; otherwise nothing would end the spinner, because only a request's
                // onFinish does that.
                if (!presenter.isNoMore()) {
                    presenter.loadMore();
                } else {
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    public void autoRefresh() {
        // Starts the refresh animation and fires the listener's onRefresh, so the first page loads
        // through presenter.refresh.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initMyPost(String userId, int page, int pageSize) {
        ServiceRequests requests = new ServiceRequests();
        addRequest(requests.getMyChatBarList(userId, page, pageSize), new BaseObserver() {
            @Override
            protected void onStart() {
                // do nothing
            }

            @Override
            protected void onSuccess(boolean succeed, Object data) {
                // A non-succeeded response and a failure both pass null, which the presenter turns
                // into an empty page; on a refresh this shows the empty view, and in either case
                // it marks the end of the list.
                if (succeed) {
                    presenter.loadList(data.toString());
                } else {
                    presenter.loadList(null);
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
                presenter.loadList(null);
            }

            @Override
            protected void onFinish() {
                // Runs after success or failure and stops whichever indicator is active.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void setList(List<NeighbourBean> datas) {
        // Only a full replacement toggles the empty view; addList leaves the visibility as it was.
        if (datas == null || datas.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.rvMyPost.setVisibility(View.GONE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.rvMyPost.setVisibility(View.VISIBLE);
        }
        // The type is set before the data so that rows are built for the current type.
        adapter.setType(currType);
        adapter.setList(datas);
    }

    @Override
    public void addList(List<NeighbourBean> datas) {
        adapter.setType(currType);
        adapter.addList(datas);
    }

    @Override
    public void delete(String infoId, String userId) {
        ServiceRequests requests = new ServiceRequests();
        addRequest(requests.deleteChatBarInfo(infoId, userId), new BaseObserver() {
            @Override
            protected void onStart() {
                // do nothing
            }

            @Override
            protected void onSuccess(boolean succeed, Object data) {
                // On success the presenter reloads from the first page; on a non-succeeded
                // response nothing is shown and the list stays as it is.
                if (succeed) {
                    showMsg("删除成功");
                    presenter.onDeleted(data.toString());
                }
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishRefreshLoadMore();
            }
        });
    }

    @Override
    public void showToast(String text) {
        showMsg(text);
    }

    @Override
    public void toPostingActivity(NeighbourBean bean) {
        Intent intent = new Intent();
        // SINGLE_TOP reuses the posting screen if it is already at the top of the task, instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The posting screen receives the post's current values under these keys, and "from" marks
        // the call as coming from this list.
        intent.putExtra("from", "mypost");
        intent.putExtra("title", bean.getTitle());
        intent.putExtra("currType", currType);
        intent.putExtra("infoId", bean.getID());
        intent.putExtra("imgs", bean.getImages());
        intent.putExtra("communityId", bean.getCommunityID());
        if (currType == 3) {
            intent.putExtra("circleTypeId", bean.getTypeID());
            intent.putExtra("circleName", bean.getCircleName());
        } else if (currType == 4) {
            intent.putExtra("marketTypeId", bean.getTypeID());
            intent.putExtra("marketName", bean.getMarketName());
            intent.putExtra("quality", bean.getQuality());
            intent.putExtra("price", bean.getPrice());
        }

        intent.setClass(this, PostingActivity.class);
        startActivity(intent);
    }

    @Override
    public void onclick(NeighbourBean bean) {
        presenter.edit(bean);
    }

    @Override
    public void delete(NeighbourBean bean) {
        presenter.delete(bean);
    }
}
