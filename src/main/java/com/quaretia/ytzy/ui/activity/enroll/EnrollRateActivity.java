package com.quaretia.ytzy.ui.activity.enroll;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.SearchResultBean;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.activity.TestRateActivity;
import com.quaretia.ytzy.ui.adapter.EnrollSchoolAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.ActivityNavigator;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录取率: finds a school by name, ten hits a page; a hit opens its admission-rate test.
 */
public class EnrollRateActivity extends BaseActivity {
    public EditText etInput;
    public RecyclerView mRecyclerView;
    public EnrollSchoolAdapter schoolAdapter;
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_enroll_rate;
    }

    @Override
    public void initPresenter() {
        etInput = findViewById(R.id.et_input);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        schoolAdapter = new EnrollSchoolAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(schoolAdapter);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title)).setText("录取率");
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.iv_home).setOnClickListener(v -> ActivityNavigator.backTo(MainActivity.class));
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            search(1);
            return true;
        });
        schoolAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> search(page + 1));
        schoolAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResultBean.SchoolListBean item = schoolAdapter.getItem(position);
            Intent intent = new Intent(this, TestRateActivity.class);
            intent.putExtra("school_id", item.getId());
            intent.putExtra("school_name", item.getName());
            startActivity(intent);
        });
    }

    public final void search(final int p) {
        String keyword = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入院校名称");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("keyword", keyword);
            json.put("page", p);
            json.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://edu-api.example/school/getSchoolListBySearch", json, new ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
                schoolAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(int code, JSONObject data, String msg) {
                List<SearchResultBean.SchoolListBean> list = new Gson().fromJson(data.optString("list"), new TypeToken<List<SearchResultBean.SchoolListBean>>() {}.getType());
                page = p;
                if (p == 1) {
                    schoolAdapter.setList(list);
                    if (list.isEmpty()) {
                        showToast("没有找到相关院校");
                    }
                } else {
                    schoolAdapter.addData(list);
                }
                if (list.size() < 10) {
                    schoolAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    schoolAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
