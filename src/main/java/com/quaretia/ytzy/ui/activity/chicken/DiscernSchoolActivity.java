/*
 * Shows the provinces in one list and the selected province's schools in a second list, both
 * filled by one province-list request; the first province is selected automatically. A keyword
 * search, ten results per page, fills a third list. Each result opens WildChickenDetailActivity if
 * flagged isChicken and SchoolDetailsActivity otherwise, passing the school_id and school_name
 * extras. initListener uses the adapters created in initPresenter, so that hook has to run first.
 * page is shared between the search callback and the load-more listener.
 */
package com.quaretia.ytzy.ui.activity.chicken;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.ChickenSchoolBean;
import com.quaretia.ytzy.bean.SearchResultBean;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.activity.SchoolDetailsActivity;
import com.quaretia.ytzy.ui.adapter.chicken.DiscernCityAdapter;
import com.quaretia.ytzy.ui.adapter.chicken.DiscernSchoolAdapter;
import com.quaretia.ytzy.ui.adapter.chicken.DiscernSearchAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.ActivityNavigator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 野鸡大学鉴别: each province's unaccredited schools, and a name search that marks every hit genuine or not.
 */
public class DiscernSchoolActivity extends BaseActivity {
    public EditText etInput;
    public RecyclerView rvCity, rvSchool, rvSearch;
    public DiscernCityAdapter cityAdapter;
    public DiscernSchoolAdapter schoolAdapter;
    public DiscernSearchAdapter searchAdapter;
    /**
     * Last search page whose results arrived. It changes only on success, so a failed load-more
     * retries the same next page.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discern_school;
    }

    @Override
    public void initPresenter() {
        etInput = findViewById(R.id.et_input);
        rvCity = findViewById(R.id.rv_city);
        rvSchool = findViewById(R.id.rv_school);
        rvSearch = findViewById(R.id.rv_search);
        // All three adapters start with no data; requestData, selectProvince and search fill them
        // later.
        cityAdapter = new DiscernCityAdapter(null);
        rvCity.setLayoutManager(new LinearLayoutManager(this));
        rvCity.setAdapter(cityAdapter);
        schoolAdapter = new DiscernSchoolAdapter(null);
        rvSchool.setLayoutManager(new LinearLayoutManager(this));
        rvSchool.setAdapter(schoolAdapter);
        searchAdapter = new DiscernSearchAdapter(null);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(searchAdapter);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title)).setText("野鸡大学鉴别");
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_home).setOnClickListener(v -> ActivityNavigator.backTo(MainActivity.class));
        // Tapping a province both moves the selection mark and swaps the school list below it.
        cityAdapter.setOnItemClickListener((adapter, view, position) -> selectProvince(position));
        schoolAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChickenSchoolBean.ListBean item = schoolAdapter.getItem(position);
            openSchool(WildChickenDetailActivity.class, item.getId(), item.getSchool_name());
        });
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResultBean.SchoolListBean item = searchAdapter.getItem(position);
            // Search results mix fake and genuine schools, so the flag picks the detail screen,
            // while the extras stay the same for both.
            openSchool(item.isChicken() ? WildChickenDetailActivity.class : SchoolDetailsActivity.class, item.getId(), item.getName());
        });
        // Load-more asks for the page after the last successful one, for example page 3 once pages
        // 1 and 2 have arrived.
        searchAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> search(page + 1));
        // Any editor action, whatever its actionId, starts a new search from page 1. Returning
        // true consumes the event.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            search(1);
            return true;
        });
    }

    @Override
    public void requestData() {
        NetworkApi.postJson(this, "https://service.example/chicken/getProvinceList", new JSONObject(), new ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(int code, JSONObject reply, String msg) {
                List<ChickenSchoolBean> list = new Gson().fromJson(reply.optJSONObject("data").optString("list"), new TypeToken<List<ChickenSchoolBean>>() {}.getType());
                cityAdapter.setList(list);
                // Selecting index 0 of an empty province list would fail, so the first province is
                // only selected when one exists.
                if (!list.isEmpty()) {
                    selectProvince(0);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Sets the flag on every province so exactly one stays marked. For example, choosing position
     * 2 of five sets rows 0, 1, 3 and 4 to false and row 2 to true. The whole list is refreshed
     * because two rows can change, then the school list takes that province's nested list.
     */
    public final void selectProvince(int position) {
        for (int i = 0; i < cityAdapter.getData().size(); i++) {
            cityAdapter.getData().get(i).setSelect(i == position);
        }
        cityAdapter.notifyDataSetChanged();
        schoolAdapter.setList(cityAdapter.getItem(position).getList());
    }

    /**
     * WildChickenDetailActivity reads these same two extra keys, so renaming them here breaks that
     * screen.
     */
    public final void openSchool(Class<?> target, String id, String name) {
        Intent intent = new Intent(this, target);
        intent.putExtra("school_id", id);
        intent.putExtra("school_name", name);
        startActivity(intent);
    }

    /** An empty box closes the hits and shows the province lists again. */
    public final void search(final int requestedPage) {
        // The keyword is trimmed, so a box holding only spaces counts as empty.
        String keyword = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            rvSearch.setVisibility(View.GONE);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("keyword", keyword);
            json.put("page", requestedPage);
            // The limit of 10 must match the size check in onSuccess, which treats a shorter page
            // as the last one.
            json.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJson(this, "https://service.example/chicken/search", json, new ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
                // Marking the load-more as failed lets the user retry; page is left unchanged.
                searchAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(int code, JSONObject reply, String msg) {
                List<SearchResultBean.SchoolListBean> list = new Gson().fromJson(reply.optJSONObject("data").optString("list"), new TypeToken<List<SearchResultBean.SchoolListBean>>() {}.getType());
                // page advances only once a response arrives, so overlapping requests cannot skip
                // a page on failure.
                page = requestedPage;
                // Page 1 replaces the previous results and reveals the list, with a toast when
                // nothing matched; later pages append.
                if (requestedPage == 1) {
                    searchAdapter.setList(list);
                    rvSearch.setVisibility(View.VISIBLE);
                    if (list.isEmpty()) {
                        showToast("没有找到相关院校");
                    }
                } else {
                    searchAdapter.addData(list);
                }
                // A short page ends paging. With 23 matches the pages hold 10, 10 and 3, and the 3
                // stops it. With exactly 20 matches, a third request returns 0 and stops it then.
                if (list.size() < 10) {
                    searchAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    searchAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
