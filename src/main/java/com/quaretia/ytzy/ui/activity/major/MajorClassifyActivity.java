/*
 * Lists the majors under one child category picked on MajorAllActivity. The ListsBean passed as
 * the "bean" extra supplies the title and the pid sent to the listInfo endpoint. The returned
 * MajorClassifyBean list fills a divided vertical list, and the first item's info fills the
 * education-type line. Tapping an item opens MajorDetailsActivity with that item's info id and
 * name. classifyAdapter is created in initPresenter and used by both the response handler and the
 * click listener, so it must exist before either runs.
 */
package com.quaretia.ytzy.ui.activity.major;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.MajorClassifyBean;
import com.quaretia.ytzy.bean.SpecialtyBean;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.adapter.MajorClasslfyAdapter;
import com.quaretia.ytzy.widget.CommItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.ActivityNavigator;
import app.util.AppActions;
import app.util.DensityUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MajorClassifyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.tv_specialty_name)
    public TextView tvSpecialtyName;
    @BindView(R.id.tv_education_type)
    public TextView tvEducationType;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    public MajorClasslfyAdapter classifyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_major_classify;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Requires the "bean" extra, which MajorAllActivity supplies as a SpecialtyBean.ListsBean.
        // Without it, bean is null and the next line throws.
        SpecialtyBean.ListsBean bean = (SpecialtyBean.ListsBean) getIntent().getSerializableExtra("bean");
        // The same name serves as both the toolbar title and the header line.
        mTitle.setText(bean.getMajor_name());
        tvSpecialtyName.setText(bean.getMajor_name());

        JSONObject params = new JSONObject();
        try {
            // The category's id becomes pid in the request body. A literal key and a non-null
            // value keep put from failing.
            params.put("pid", bean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkApi.postJson(MajorClassifyActivity.this, "https://app.example/schoolMajor/listInfo", params, new ResponseCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response, String message) {
                try {
                    String json = response.getString("data");
                    List<MajorClassifyBean> data = new Gson().fromJson(json, new TypeToken<List<MajorClassifyBean>>() {
                    }.getType());
                    // Only the first item's info feeds the header. For example, a type of T and a
                    // level_name1 of L read "T->L". An empty result leaves the header as it was.
                    if (!data.isEmpty()) {
                        tvEducationType.setText(data.get(0).getInfo().getType() + "->" + data.get(0).getInfo().getLevel_name1());
                    }
                    // Unlike the header, the list is replaced even when the result is empty, which
                    // clears any earlier rows.
                    classifyAdapter.setNewInstance(data);
                } catch (JSONException e) {
                    // A missing "data" field lands here and leaves both header and list unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }

    @Override
    public void initPresenter() {
        classifyAdapter = new MajorClasslfyAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws 1dp vertical dividers in colorAccent5 between rows.
        mRecyclerView.addItemDecoration(new CommItemDecoration(this, LinearLayoutManager.VERTICAL, getColorById(R.color.colorAccent5), DensityUtils.dp2px(1.0f)));
        mRecyclerView.setAdapter(classifyAdapter);
    }

    @Override
    public void afterInit() {
        classifyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                MajorClassifyBean item = classifyAdapter.getData().get(position);
                Intent intent = new Intent(MajorClassifyActivity.this, MajorDetailsActivity.class);
                // The id comes from the item's info, while the name comes from the item itself.
                intent.putExtra("major_id", item.getInfo().getId());
                intent.putExtra("major_name", item.getMajor_name());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_confirm, R.id.iv_home})
    public void onViewClicked(View view) {
        // Same toolbar actions as MajorAllActivity: finish, share without the flag, or back to
        // MainActivity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_confirm:
                AppActions.share(false);
                break;
            case R.id.iv_home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
        }
    }
}
