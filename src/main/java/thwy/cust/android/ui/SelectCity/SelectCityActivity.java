/*
 * Lets the user pick a community in two stages on one list. onCreate requests the city list.
 * Tapping a city requests that city's communities into the same adapter, and tapping a community
 * returns it as the activity result and finishes. The communities field being null or set tells
 * which stage the list is in. Both requests go through load, which parses the JSON reply and
 * replaces the rows.
 */
package thwy.cust.android.ui.SelectCity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.chainstrong.httpmodel.base.BaseObserver;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.api.ServiceRequests;
import thwy.cust.android.R;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * 选择小区: 先列城市, 点城市列出其小区, 点小区把它放在 " result_community_bean" 下返回。
 */
public class SelectCityActivity extends BaseActivity {

    private ArrayAdapter<String> adapter;
    /**
     * Parsed lists kept in the same order as the adapter rows, so a click position indexes
     * straight into them.
     */
    private List<CityBean> cities;
    private List<CommunityBean> communities;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar();
        setContentView(R.layout.activity_select_city);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = findViewById(R.id.lv_select);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Null means the rows are still cities; once a community list has loaded it stays
                // set, so the next tap picks a community.
                if (communities == null) {
                    // False tells load to parse the reply as communities.
                    load(new ServiceRequests().getCommList(cities.get(position).getCity()), false);
                } else {
                    // The extra key is used exactly as written, leading space included, so the
                    // reader must use the identical string.
                    setResult(RESULT_OK, new Intent().putExtra(" result_community_bean", communities.get(position)));
                    finish();
                }
            }
        });
        load(new ServiceRequests().getCityList(), true);
    }

    /**
     * Sends the request through addRequest and shows progress from onStart to onFinish. On success
     * the reply text is parsed as cities or communities by isCity, and the rows are replaced with
     * their names. When success is false, the data's text is shown as a message and the list and
     * fields stay as they were.
     */
    private void load(Observable<String> request, final boolean isCity) {
        addRequest(request, new BaseObserver() {
            @Override
            protected void onStart() {
                setProgressVisible(true);
            }

            @Override
            protected void onFinish() {
                setProgressVisible(false);
            }

            @Override
            protected void onSuccess(boolean success, Object data) {
                if (!success) {
                    showMsg(data.toString());
                    return;
                }
                List<String> names = new ArrayList<>();
                if (isCity) {
                    // The TypeToken keeps the List element type, which erasure would otherwise
                    // lose, so Gson builds CityBean objects.
                    cities = new Gson().fromJson(data.toString(), new TypeToken<List<CityBean>>() {
                    }.getType());
                    for (CityBean city : cities) {
                        names.add(city.getCity());
                    }
                } else {
                    communities = new Gson().fromJson(data.toString(), new TypeToken<List<CommunityBean>>() {
                    }.getType());
                    for (CommunityBean community : communities) {
                        names.add(community.getCommName());
                    }
                }
                // Clearing first makes the rows match the newly parsed list one for one, which the
                // click handler's indexing relies on.
                adapter.clear();
                adapter.addAll(names);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError, String msg) {
                showMsg(msg);
            }
        });
    }
}
