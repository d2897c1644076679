/*
 * Lists the user's incident reports for the current community, ten per page. Pull-to-refresh loads
 * page 1 and replaces the rows. Load-more asks for the page after pageIndex and appends to them.
 * The rows list is shared with the SimpleAdapter, and pageIndex and noMore change only after a
 * successful reply. onResume starts a refresh each time the screen comes back.
 */
package thwy.cust.android.ui.Allwork;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ServiceRequests;
import thwy.cust.android.R;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.BaseActivity;
import thwy.cust.android.ui.Repair.RepairActivity;
import thwy.cust.android.ui.RepairDetail.RepairDetailActivity;

/**
 * 全部工单: the user's reports in the current community, paged; a row opens its detail and 报修
 * opens the repair form.
 */
public class AllworkActivity extends BaseActivity {

    /**
     * Both the page size sent to the server and the test for the last page: a reply with fewer
     * rows ends paging.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * One report per entry, as Gson maps; the adapter shows IncidentContent and IncidentDate, and
     * a click reads IncidentID.
     */
    private final List<Map<String, Object>> rows = new ArrayList<>();
    private SimpleAdapter adapter;
    private MaterialRefreshLayout refreshLayout;
    /**
     * Number of the last page loaded successfully; 0 until the first load, so the first load-more
     * would ask for page 1.
     */
    private int pageIndex;
    /**
     * Set after each successful page: true when it held fewer than PAGE_SIZE rows, false again
     * after a full page.
     */
    private boolean noMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_allwork);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_repair).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AllworkActivity.this, RepairActivity.class));
            }
        });
        // The adapter holds this same rows list, so editing rows and calling notifyDataSetChanged
        // is what updates the screen.
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"IncidentContent", "IncidentDate"}, new int[]{android.R.id.text1, android.R.id.text2});
        ListView list = findViewById(R.id.lv_work);
        list.setAdapter(adapter);
        // empty_view is shown instead of the list while rows is empty.
        list.setEmptyView(findViewById(R.id.empty_view));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AllworkActivity.this, RepairDetailActivity.class);
                // The clicked position indexes rows directly, because the adapter reads the same
                // list.
                intent.putExtra(RepairDetailActivity.IncidentId, String.valueOf(rows.get(position).get("IncidentID")));
                startActivity(intent);
            }
        });
        refreshLayout = findViewById(R.id.refresh_layout);
        // Without this, the listener's onRefreshLoadMore is never reached.
        refreshLayout.setLoadMore(true);
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                load(1);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Once a page came back short there is nothing more to ask for.
                if (!noMore) {
                    load(pageIndex + 1);
                } else {
                    // No request is made here, so the load-more spinner has to be stopped at once.
                    refreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads again on every return, so a report just made on the repair form is listed.
        refreshLayout.autoRefresh();
    }

    private void load(final int page) {
        UserModel userModel = new UserModel();
        UserBean user = userModel.loadUserBean();
        CommunityBean community = userModel.loadCommunity();
        // Without a stored user or community no request is sent, so onFinish never runs and both
        // spinners are stopped here.
        if (user == null || community == null) {
            showMsg("登录失效请重新登录");
            refreshLayout.finishRefresh();
            refreshLayout.finishRefreshLoadMore();
            return;
        }
        // BaseActivity.addRequest delivers results on the main thread, so the callbacks below may
        // change rows and views directly.
        addRequest(new ServiceRequests().getIncidentHistoryList(community.getId(), user.getId(), page, PAGE_SIZE), new BaseObserver() {
            @Override
            protected void onStart() {
            }

            @Override
            protected void onSuccess(boolean succeed, Object data) {
                super.onSuccess(succeed, data);
                // On an unsuccessful reply data carries the message to show, and rows, pageIndex
                // and noMore keep their values.
                if (!succeed) {
                    showMsg(data.toString());
                    return;
                }
                // Each JSON object becomes a map, so rows can hold any fields the adapter and the
                // click handler read.
                List<Map<String, Object>> list = new Gson().fromJson(data.toString(), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                // A refresh replaces the rows, a further page is added to them.
                if (page == 1) {
                    rows.clear();
                }
                rows.addAll(list);
                // For replies of 10, 10 and then 3 rows, pageIndex becomes 3 and noMore true, and
                // load-more stops asking; a later refresh that returns 10 rows sets pageIndex to 1
                // and noMore to false.
                pageIndex = page;
                noMore = list.size() < PAGE_SIZE;
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                // A network or parsing failure only shows the message, and the paging state is
                // left as it was.
                showMsg(msg);
            }

            @Override
            protected void onFinish() {
                // Both spinners are stopped whichever action started the request, because it can
                // come from either one.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
            }
        });
    }
}
