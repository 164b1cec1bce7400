/*
 * Shows one unaccredited school, named by the school_name extra, which becomes the title at once.
 * A request keyed by school_id then fills the description text and a list of other schools. The
 * annotated fields are bound from the layout before initPresenter uses mRecyclerView. The back,
 * action and home views all route their clicks to onViewClicked.
 */
package com.quaretia.ytzy.ui.activity.chicken;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.ChickenSchoolBean;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.adapter.chicken.DiscernSchoolAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.ActivityNavigator;
import app.util.AppActions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 野鸡大学详情: why the school (extras school_id, school_name) is not genuine, and the others of its province.
 */
public class WildChickenDetailActivity extends BaseActivity {
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.all_school_list)
    public RecyclerView mRecyclerView;
    /**
     * The adapter is created in initPresenter and filled only when the info request succeeds.
     */
    public DiscernSchoolAdapter schoolAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wild_chicken_detail;
    }

    @Override
    public void initPresenter() {
        schoolAdapter = new DiscernSchoolAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(schoolAdapter);
    }

    @Override
    public void initData() {
        mTitle.setText(getIntent().getStringExtra("school_name"));
    }

    @Override
    public void requestData() {
        JSONObject json = new JSONObject();
        try {
            json.put("school_id", getIntent().getStringExtra("school_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJson(this, "https://service.example/chicken/getInfo", json, new ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(int code, JSONObject reply, String msg) {
                // One data object carries both the description text and the school list, so both
                // are set from the same reply.
                JSONObject data = reply.optJSONObject("data");
                tvDescription.setText(data.optString("description"));
                // The list is parsed as ChickenSchoolBean.ListBean, the item type
                // DiscernSchoolAdapter also shows on the province screen, which lets the adapter
                // be reused here.
                schoolAdapter.setList(new Gson().fromJson(data.optString("list"), new TypeToken<List<ChickenSchoolBean.ListBean>>() {}.getType()));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The three ids share one handler, which switches on the clicked view's id.
     */
    @OnClick({R.id.back, R.id.action, R.id.home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.action:
                // The action view shares through AppActions.share, passing false.
                AppActions.share(false);
                break;
            case R.id.home:
                // The home view returns to MainActivity through ActivityNavigator.backTo.
                ActivityNavigator.backTo(MainActivity.class);
                break;
        }
    }
}
