/*
 * Lists the user's saved majors and opens a major's detail screen when a row is tapped.
 * initListener creates the adapter, sets up the list and inflates the empty view. afterInit then
 * adds the tap and pull-to-refresh listeners, so it depends on initListener having run first.
 * loadCollections posts type 2 to the collection list endpoint and replaces the adapter's contents
 * with the parsed list. It runs on every onResume and on each pull-to-refresh.
 */
package com.quaretia.ytzy.ui.activity.collect;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseFragment;
import com.quaretia.ytzy.bean.MajorCollectBean;
import com.quaretia.ytzy.ui.activity.major.MajorDetailsActivity;
import com.quaretia.ytzy.ui.adapter.CollectMajorAdapter;
import com.quaretia.ytzy.widget.CommItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.DensityUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectMajorFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created with no data in initListener; each successful load replaces its whole list.
     */
    public CollectMajorAdapter adapter;
    /**
     * Shown by the adapter when a load returns no items.
     */
    public View emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_major;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void initListener() {
        adapter = new CollectMajorAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);
        // Draws a 5dp gray_ef divider between rows.
        mRecyclerView.addItemDecoration(new CommItemDecoration(getActivity(), 1,
                getResources().getColor(R.color.gray_ef), DensityUtils.dp2px(5.0F)));
        // Inflated with mRecyclerView as parent for its layout params but not attached, because
        // the adapter decides when to show it.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_empty, mRecyclerView, false);
    }

    @Override
    public void afterInit() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from the fragment's adapter field, because the callback parameter of the
                // same name hides it; position indexes the adapter's current data.
                MajorCollectBean majorBean = CollectMajorFragment.this.adapter.getData().get(position);

                Intent intent = new Intent(getActivity(), MajorDetailsActivity.class);
                // The detail screen receives the major's id and name under these extra keys.
                intent.putExtra("major_id", majorBean.getId());
                intent.putExtra("major_name", majorBean.getMajor_name());
                CollectMajorFragment.this.startActivity(intent);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCollections();
            }
        });
    }

    /*
     * 收藏列表
     * 1 院校，2 专业
     * type:2
     * */
    public void loadCollections() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            // Sends 2 for majors; CollectSchoolFragment sends 1 to the same endpoint.
            jsonObject.put("type", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String collectPath = "https://api.example/collection/lists";
        NetworkApi.postJsonWithToken(getActivity(), collectPath, jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject response, String msg) {
                try {
                    // getString returns the list value as JSON text for Gson to parse; if the key
                    // is missing it throws, and the adapter keeps its old items.
                    String datas = response.getString("list");
                    // 指定集合类型
                    Type listType = new TypeToken<List<MajorCollectBean>>() {
                    }.getType();
                    Gson gson = new Gson();
                    List<MajorCollectBean> mDatas = gson.fromJson(datas, listType);
                    adapter.setNewInstance(mDatas);
                    // The empty view is only set when no items come back; a later non-empty load
                    // shows rows because the list is no longer empty.
                    if (mDatas.isEmpty()) {
                        adapter.setEmptyView(emptyView);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {
                // Only a pull-to-refresh turns the spinner on, so loads started from onResume have
                // none to stop.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes, so an item removed on a detail screen drops off
        // when the user returns. Switching tabs with hide and show does not call onResume, so a
        // tab switch alone does not reload.
        loadCollections();
    }
}
