/*
 * Searches schools by name and lists the results. EnrollSchoolAdapter.search sends the request and
 * keeps the page count; this activity only supplies the keyword and the page number. Tapping a
 * result opens TestRateActivity with the school_id and school_name extras.
 */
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

import app.util.ActivityNavigator;

/**
 * 录取率: finds a school by name, ten hits a page; a hit opens its admission-rate test.
 */
public class EnrollRateActivity extends BaseActivity {
    public EditText etInput;
    public RecyclerView mRecyclerView;
    public EnrollSchoolAdapter schoolAdapter;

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
        // The next page number comes from the adapter's own page field, since the adapter, not
        // this activity, records which page last arrived.
        schoolAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> search(schoolAdapter.page + 1));
        // The extras use the same school_id and school_name keys as the other school screens.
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
        // An empty or whitespace-only keyword shows a prompt toast and sends no request. This also
        // applies to load-more if the box was cleared.
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入院校名称");
            return;
        }
        schoolAdapter.search(this, keyword, p, null);
    }
}
