/*
 * Loads recommended schools ten per page. Toggling a child view on a recommended row adds that
 * school to a horizontal chosen list, or removes it, and sets its check flag to match. Tapping a
 * chosen school flips its check. compare sends the ids of the checked schools, at least two, and
 * shows the reply as horizontal columns in place of the selection layout. The same bean objects
 * sit in both the recommend and chosen adapters, so a flag set through one shows in the other.
 * Removing a column unchecks its school, and removing the last column returns to the selection.
 */
package com.quaretia.ytzy.ui.activity.comparison;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.ComparisonDetailsBean;
import com.quaretia.ytzy.bean.RankSchool;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.adapter.comparison.ComparisonAddAdapter;
import com.quaretia.ytzy.ui.adapter.comparison.ComparisonDetailsAdapter;
import com.quaretia.ytzy.ui.adapter.comparison.ComparisonRecommendAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.ActivityNavigator;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 高校对比: recommended schools are added to the chosen list; the starred ones are compared side by side.
 */
public class ComparisonSchoolActivity extends BaseActivity {
    public RecyclerView rvRecommend, rvAdd, rvDetails;
    public View layoutSelect, layoutTable;
    public ComparisonRecommendAdapter recommendAdapter;
    public ComparisonAddAdapter addAdapter;
    public ComparisonDetailsAdapter detailsAdapter;
    /**
     * Last recommend page that arrived; it changes only on success, so a failed load-more asks for
     * the same next page again.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comparison_school;
    }

    @Override
    public void initPresenter() {
        rvRecommend = findViewById(R.id.rv_recommend);
        rvAdd = findViewById(R.id.rv_add);
        rvDetails = findViewById(R.id.rv_details);
        layoutSelect = findViewById(R.id.layout_select);
        layoutTable = findViewById(R.id.layout_table);
        recommendAdapter = new ComparisonRecommendAdapter(null);
        rvRecommend.setLayoutManager(new LinearLayoutManager(this));
        rvRecommend.setAdapter(recommendAdapter);
        addAdapter = new ComparisonAddAdapter(null);
        // Both the chosen list and the comparison table scroll sideways, one school per column.
        rvAdd.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvAdd.setAdapter(addAdapter);
        detailsAdapter = new ComparisonDetailsAdapter(null);
        rvDetails.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvDetails.setAdapter(detailsAdapter);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title)).setText("高校对比");
    }

    @Override
    public void initListener() {
        // Back leaves the table for the lists first.
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            if (layoutTable.getVisibility() == View.VISIBLE) {
                showTable(false);
            } else {
                finish();
            }
        });
        findViewById(R.id.iv_home).setOnClickListener(v -> ActivityNavigator.backTo(MainActivity.class));
        findViewById(R.id.tv_compare).setOnClickListener(v -> compare());
        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadRecommend(page + 1));
        recommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RankSchool.SchoolListBean item = recommendAdapter.getItem(position);
            item.setAdd(!item.isAdd());
            // Check follows add, so a newly added school is included in the next comparison and a
            // removed one is not.
            item.setCheck(item.isAdd());
            if (item.isAdd()) {
                addAdapter.addData(item);
            } else {
                // This removes the same object that was added, because both adapters hold the same
                // bean instances.
                addAdapter.remove(item);
            }
            recommendAdapter.notifyItemChanged(position);
        });
        addAdapter.setOnItemClickListener((adapter, view, position) -> {
            RankSchool.SchoolListBean item = addAdapter.getItem(position);
            item.setCheck(!item.isCheck());
            addAdapter.notifyItemChanged(position);
        });
        // Table rows are a different bean type from the chosen schools, so the matching school is
        // found by id rather than by position.
        detailsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            String id = detailsAdapter.getItem(position).getId();
            for (RankSchool.SchoolListBean school : addAdapter.getData()) {
                if (id.equals(school.getId())) {
                    school.setCheck(false);
                }
            }
            // The position of the matched school is not tracked, so the whole chosen list is
            // refreshed.
            addAdapter.notifyDataSetChanged();
            detailsAdapter.removeAt(position);
            // Removing the last column leaves nothing to compare, so the selection lists come
            // back.
            if (detailsAdapter.getData().isEmpty()) {
                showTable(false);
            }
        });
    }

    @Override
    public void requestData() {
        loadRecommend(1);
    }

    /**
     * The table and the selection layout always show in opposite states.
     */
    public final void showTable(boolean show) {
        layoutTable.setVisibility(show ? View.VISIBLE : View.GONE);
        layoutSelect.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    public final void loadRecommend(final int p) {
        JSONObject json = new JSONObject();
        try {
            json.put("page", p);
            json.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://service.example/school/getCompareSchoolList", json, new ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
                recommendAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(int code, JSONObject data, String msg) {
                // The list is read straight from the object the callback passes, with no data
                // wrapper to unwrap as in the postJson calls.
                List<RankSchool.SchoolListBean> list = new Gson().fromJson(data.optString("list"), new TypeToken<List<RankSchool.SchoolListBean>>() {}.getType());
                page = p;
                if (p == 1) {
                    recommendAdapter.setList(list);
                } else {
                    recommendAdapter.addData(list);
                }
                // A page shorter than the limit of 10 ends paging. For example, 14 schools give
                // pages of 10 and 4, and the 4 stops it.
                if (list.size() < 10) {
                    recommendAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    recommendAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Collects the ids of the checked schools in list order. For example, with A checked, B
     * unchecked and C checked, the request carries [A, C]. With fewer than two checked, a toast is
     * shown and nothing is sent.
     */
    public final void compare() {
        JSONArray ids = new JSONArray();
        for (RankSchool.SchoolListBean school : addAdapter.getData()) {
            if (school.isCheck()) {
                ids.put(school.getId());
            }
        }
        if (ids.length() < 2) {
            showToast("请至少选择两所院校进行对比");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("school_ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The wait dialog opens only after validation passes and is closed from onFinish rather
        // than from each branch.
        showWaitDialog();
        NetworkApi.postJsonWithToken(this, "https://service.example/school/compare", json, new ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(int code, JSONObject data, String msg) {
                // The whole reply is parsed as ComparisonDetailsBean, and its list replaces the
                // columns before the table is shown. On failure the table stays hidden.
                detailsAdapter.setList(new Gson().fromJson(data.toString(), ComparisonDetailsBean.class).getList());
                showTable(true);
            }

            @Override
            public void onFinish() {
                dismissTipDialog();
            }
        });
    }
}
