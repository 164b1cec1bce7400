/*
 * Lets the user find majors by name in the tree passed from AnalyseMajorActivity, toggle them, and
 * keep the recommended-school count current. Each edit cancels any pending search message and, for
 * non-empty text, posts a new one 2000 ms later; the handler then filters leaves whose major_name
 * contains the text. Tapping a row flips the select flag on the very leaf object inside majorBean,
 * so btn_other returns the changed bean and the count to the caller with RESULT_OK. Region arrays
 * are re-read from the intent strings on every count request.
 */
package com.quaretia.ytzy.ui.activity.analyse;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.AllMajorBean;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.adapter.analyse.AnalyseSearchAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.callback.ResponseCallback;
import app.util.ActivityNavigator;
import app.util.AppActions;
import app.network.NetworkApi;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意向专业搜索
 */
public class AnalyseSearchActivity extends BaseActivity {
    @BindView(R.id.m_title)
    public TextView mTitle;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    public AnalyseSearchAdapter adapter;
    public AllMajorBean majorBean;
    //防抖，输入停止两秒后进行筛选
    public Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            String keyword = (String) msg.obj;
            filterMajors(keyword);
        }
    };

    @Override
    public void initListener() {
        // Reads the keys "bean" and "count" that AnalyseMajorActivity puts on the launch intent.
        majorBean = (AllMajorBean) getIntent().getSerializableExtra("bean");
        String count = getIntent().getStringExtra("count");
        tvCount.setText(count);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_analyse_search;
    }

    @Override
    public void initPresenter() {
        // Starts with no rows; rows appear only after a filter or are cleared when the input
        // empties.
        adapter = new AnalyseSearchAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mTitle.setText("意向专业");
    }

    @Override
    public void afterInit() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rows are the same ListsBean objects held in majorBean, so this toggle changes
                // the tree that is later returned.
                AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean listsBean =
                        AnalyseSearchActivity.this.adapter.getData().get(position);
                listsBean.setSelect(!listsBean.isSelect());
                AnalyseSearchActivity.this.adapter.notifyItemChanged(position);
                updateCount();
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the last edit in any two-second window leads to a search. For example,
                // typing "a" then "ab" one second apart cancels the "a" message and filters "ab"
                // two seconds after the last key.
                if (searchHandler.hasMessages(1))
                    searchHandler.removeMessages(1);
                if (TextUtils.isEmpty(s)) {
                    // Empty input clears the list at once, so filterMajors is never called with an
                    // empty keyword.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                } else {
                    Message message = Message.obtain();
                    message.obj = s.toString();
                    message.what = 1;
                    searchHandler.sendMessageDelayed(message, 2000);
                }
            }
        });
    }

    /**
     * Counts matching schools for the selected majors within the province and city lists passed in.
     */
    public final void updateCount() {
        // Builds the same request as AnalyseMajorActivity.updateRecommendCount, except that the
        // regions come from the intent's strings rather than parsed fields.
        List<AllMajorBean.DataBean> data = majorBean.getData();
        JSONArray array = new JSONArray();
        for (AllMajorBean.DataBean dataBean : data) {
            for (AllMajorBean.DataBean.ListBean listBean : dataBean.getList()) {
                for (AllMajorBean.DataBean.ListBean.ListsBeanX listBeanX : listBean.getLists()) {
                    for (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean listsBean : listBeanX.getLists()) {
                        if (listsBean.isSelect()) {
                            array.put(listsBean.getMajor_name());
                        }
                    }
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("major_list", array);
            // If the province string fails to parse, the city list is skipped as well, since both
            // sit in one try.
            jsonObject.put("province_list", new JSONArray(getIntent().getStringExtra("ProvinceArray")));
            jsonObject.put("city_list", new JSONArray(getIntent().getStringExtra("CityArray")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/school/getRecommendedSchoolCount",
                jsonObject, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject data, String message) {
                        try {
                            JSONObject jsonObject = data.getJSONObject("list");
                            String total_number = jsonObject.getString("total_number");
                            tvCount.setText(total_number);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @OnClick({R.id.btn_back, R.id.btn_search, R.id.btn_home, R.id.btn_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search:
                AppActions.share(false);
                break;
            case R.id.btn_home:
                //主页
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.btn_other:
                // Sends back under "bean" and "count", the keys AnalyseMajorActivity reads on a
                // 10021 result.
                Intent intent = new Intent();
                intent.putExtra("bean", majorBean);
                intent.putExtra("count", tvCount.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * contains is case-sensitive, and a leaf reached through two branches is listed twice.
     * setNewInstance swaps in the new list, so the previous results are dropped.
     */
    public final void filterMajors(String keyword) {
        List<AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean> arrayList = new ArrayList<>();
        List<AllMajorBean.DataBean> data = majorBean.getData();
        for (AllMajorBean.DataBean dataBean : data) {
            for (AllMajorBean.DataBean.ListBean listBean : dataBean.getList()) {
                for (AllMajorBean.DataBean.ListBean.ListsBeanX listBeanX : listBean.getLists()) {
                    for (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean listsBean : listBeanX.getLists()) {
                        if (listsBean.getMajor_name().contains(keyword)) {
                            arrayList.add(listsBean);
                        }
                    }
                }
            }
        }
        adapter.setNewInstance(arrayList);
    }
}
