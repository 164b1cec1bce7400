/*
 * Shows a help center: a row of category tabs above an expandable list of questions, each with its
 * answer as a child row. initPresenter creates both adapters. initListener fetches the categories,
 * sizes the tab grid to their count and loads the first category's questions, and tapping a tab
 * loads that category. The category field records the latest request, so an older response that
 * arrives late does not overwrite the list. The back arrow finishes the page; the other two
 * buttons call AppActions.share(false) and ActivityNavigator.backTo(MainActivity.class).
 */
package com.quaretia.ytzy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.CategoryItem;
import com.quaretia.ytzy.bean.CategoryList;
import com.quaretia.ytzy.bean.FirstNode;
import com.quaretia.ytzy.bean.SecondNode;
import com.quaretia.ytzy.ui.adapter.HelpAdapter;
import com.quaretia.ytzy.ui.adapter.HelpTitleAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;

import app.callback.ResponseCallback;
import app.util.ActivityNavigator;
import app.util.AppActions;
import app.network.NetworkApi;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助中心页面
 */
public class HelpActivity extends BaseActivity {
    @BindView(R.id.appbar_layout)
    AppBarLayout centerAppbarLayout;

    @BindView(R.id.mTitleRecyclerView)
    RecyclerView mTitleRecyclerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTitle)
    TextView mTitle;

    /**
     * Expandable list in which each FirstNode question holds a single SecondNode answer.
     */
    HelpAdapter adapter;
    /**
     * Created without data in initPresenter and attached to its RecyclerView only after the
     * categories arrive.
     */
    HelpTitleAdapter titleAdapter;
    CategoryList categoryList;
    /**
     * The category last asked for; only its questions are shown.
     */
    int category;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initListener() {

        JSONObject params = new JSONObject();
        NetworkApi.postJsonWithToken(this, "https://api.example/help/getCategoryList", params, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject result, String message) {
                categoryList = new Gson().fromJson(result.toString(), CategoryList.class);

                // One column per category puts every tab in a single row. With no category there
                // is no tab and nothing to open: GridLayoutManager rejects a span count of 0, and
                // get(0) below needs a first entry.
                if (categoryList.getList().isEmpty()) return;
                mTitleRecyclerView.setLayoutManager(new GridLayoutManager(HelpActivity.this, categoryList.getList().size()));
                // The adapter is attached only after the grid layout manager is set, and only when
                // at least one category exists.
                mTitleRecyclerView.setAdapter(titleAdapter);
                titleAdapter.setNewInstance(categoryList.getList());

                // The first category opens by default, which also sets the category field.
                requestItemList(categoryList.getList().get(0).getId());
            }

            // Errors are ignored, and the page then shows no tabs and no questions.
            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 请求分类下的条目列表
     * @param category 分类ID
     */
    private void requestItemList(int category){
        // Each call replaces the whole question list. If several calls are in flight, only the
        // response for the category asked for last is shown.
        this.category = category;
        JSONObject params = new JSONObject();
        try {
            params.put("category", category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/help/getItemList", params, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject result, String message) {
                CategoryItem item = new Gson().fromJson(result.toString(), CategoryItem.class);
                // Example: after taps on ids 2 and then 3, a late reply for 2 is dropped because
                // the field already holds 3.
                if (category == HelpActivity.this.category) showItems(item);
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Builds one FirstNode per question, holding a single SecondNode with its answer, then
     * replaces the whole list; an empty response clears it.
     */
    private void showItems(CategoryItem item) {
        List<CategoryItem.ListBean> datas = item.getList();
        List<BaseNode> items = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            List<BaseNode> secondData = new ArrayList<>();
            secondData.add(new SecondNode(datas.get(i).getAnswer()));
            items.add(new FirstNode(secondData, datas.get(i).getQuestion()));
        }
        adapter.setNewInstance(items);
    }

    /**
     * The question list gets its linear layout here, while the tab list's grid waits for the
     * category count.
     */
    @Override
    public void initPresenter() {
        adapter = new HelpAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        titleAdapter = new HelpTitleAdapter(null);
    }

    @Override
    public void initData() {
        mTitle.setText("帮助中心");
    }

    @Override
    public void afterInit() {
        titleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped category is looked up by its position in titleAdapter.getData().
                CategoryList.ListBean listBean = titleAdapter.getData().get(position);
                requestItemList(listBean.getId());


            }
        });
    }

    /**
     * iv_back finishes only this page, while tv_apply goes back to MainActivity through
     * ActivityNavigator.
     */
    @OnClick({R.id.iv_back, R.id.tv_cancel, R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                AppActions.share(false);
                break;
            case R.id.tv_apply:
                ActivityNavigator.backTo(MainActivity.class);
                break;
        }
    }
}
