/*
 * Lets the user search schools by keyword, with delayed searching while typing, paged results and
 * a stored keyword history. Text changes in the input reach searchSchools through a Handler after
 * a 500 ms delay. searchSchools posts the keyword, page and page size to the server and fills the
 * result list, and scrolling to the end asks for the next page of the same keyword. PageCounter is
 * the shared state: it holds the page to ask for and the request whose reply is awaited, and
 * replies to any other request are ignored. Keywords that return a usable reply are saved through
 * a greenDAO dao and shown as tappable chips inside the list's empty view.
 */
package com.quaretia.ytzy.ui.activity.search;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.App;
import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.SearchResultBean;
import com.quaretia.ytzy.bean.SearchSchoolResultBean;
import com.quaretia.ytzy.greendao.db.SearchSchoolResultBeanDao;
import com.quaretia.ytzy.ui.activity.SchoolDetailsActivity;
import com.quaretia.ytzy.ui.activity.cast.CastSchoolDetailActivity;
import com.quaretia.ytzy.ui.adapter.search.HistoryWordAdapter;
import com.quaretia.ytzy.ui.adapter.search.SearchSchoolAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSchoolActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_home)
    public ImageView ivHome;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    // 历史记录适配器
    public HistoryWordAdapter historyAdapter;
    // 搜索学校结果适配器
    public SearchSchoolAdapter schoolAdapter;
    // 显示历史记录的布局
    public LinearLayout historyLayout;
    // 清空历史记录
    public TextView clearHistoryView;
    // 历史记录列表
    public RecyclerView historyRecyclerView;
    // 历史记录数据库操作dao
    public SearchSchoolResultBeanDao historyDao;
    // 页码计数器
    public PageCounter pageCounter = new PageCounter();
    // 默认空布局
    public View emptyView;

    /**
     * Runs the delayed search posted by the text watcher. obj carries the keyword, and only
     * messages with what set to 1 are sent here.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            String searchStr = (String) msg.obj;
            searchSchools(searchStr);
        }
    };

    @Override
    protected void onDestroy() {
        // A search still waiting for its delay is dropped with the screen.
        handler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_school;
    }

    @Override
    public void initPresenter() {
        // historyDao and schoolAdapter are set before initHistoryView, because it loads the saved
        // keywords through the dao and hangs the empty view on schoolAdapter. initHistoryView also
        // creates historyAdapter, which afterInit later uses.
        historyDao = ((App)getApplication()).getDaoSession().getSearchSchoolResultBeanDao();
        schoolAdapter = new SearchSchoolAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(schoolAdapter);
        initHistoryView();
    }

    @Override
    public void initData() {
        mTitle.setText("搜索学校");
    }

    @Override
    public void afterInit() {
        // Load-more fires on its own near the end of the list, but not while the first page does
        // not fill the screen.
        schoolAdapter.getLoadMoreModule().setAutoLoadMore(true);
        schoolAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        schoolAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                String keyword = etInput.getText().toString();
                // Repeats the current keyword, and searchSchools takes the next page number from
                // pageCounter. An empty input asks for nothing.
                if (!TextUtils.isEmpty(keyword)){
                    searchSchools(keyword);
                }
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 取消尚未执行的延时搜索
                if (handler.hasMessages(1)){
                    handler.removeMessages(1);
                }
                // Clearing the input shows the history again instead of searching.
                if (TextUtils.isEmpty(editable)) {
                    resetSearch();
                }else {
                    // Example: typing "ab" quickly. "a" schedules a search 500 ms later, and "b"
                    // within that time removes it and schedules "ab". Only the text left after a
                    // 500 ms pause is sent.
                    Message msg = Message.obtain();
                    msg.obj = editable.toString();
                    msg.what = 1;
                    // The reset also forgets the awaited request, so a reply still on its way for
                    // the old keyword is ignored, and the new search starts at page 1.
                    pageCounter.resetPage();
                    handler.sendMessageDelayed(msg, 500);
                }

            }
        });

        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Putting a past keyword into the input fires afterTextChanged, so that keyword is
                // searched through the same 500 ms delay.
                SearchSchoolResultBean item = (SearchSchoolResultBean) historyAdapter.getData().get(position);
                etInput.setText(item.getTv());
            }
        });

        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SearchResultBean.SchoolListBean item = schoolAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("school_id", item.getId());
                intent.putExtra("school_name", item.getName());

                // search_type defaults to 1 when the launching intent sets none. A value of 1
                // opens SchoolDetailsActivity, and any other value opens CastSchoolDetailActivity;
                // both receive the school's id and name.
                if (getIntent().getIntExtra("search_type", 1) == 1) {
                    intent.setClass(SearchSchoolActivity.this, SchoolDetailsActivity.class);
                }else {
                    intent.setClass(SearchSchoolActivity.this, CastSchoolDetailActivity.class);

                }
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home})
    public void onViewClicked(View view) {
        // Share and home are bound to this method too, but only back does anything here.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 初始化历史记录视图
     */
    public final void initHistoryView(){
        // Inflated against mRecyclerView without attaching, so it takes that parent's layout
        // params. It is then handed to the adapter as its empty view, so the history shows only
        // while there are no results.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_search_history_view, mRecyclerView, false);
        schoolAdapter.setEmptyView(emptyView);
        historyRecyclerView = emptyView.findViewById(R.id.rv_history);
        historyAdapter = new HistoryWordAdapter(null);

        // Chips wrap onto new rows from the left, and each row is centred vertically.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.CENTER);
        historyRecyclerView.setLayoutManager(manager);
        historyRecyclerView.setAdapter(historyAdapter);
        clearHistoryView = emptyView.findViewById(R.id.tv_clear);
        historyLayout = emptyView.findViewById(R.id.layout_history);
        List<SearchSchoolResultBean> list = historyDao.loadAll();
        // With saved keywords, the section and the clear button are shown. With none, only the
        // clear button is hidden, and the section keeps the visibility set in the layout.
        if (!list.isEmpty()){
            historyLayout.setVisibility(View.VISIBLE);
            historyAdapter.addData((Collection<SearchSchoolResultBean>) list);
            clearHistoryView.setVisibility(View.VISIBLE);
        }else {
            clearHistoryView.setVisibility(View.GONE);
        }

        clearHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the stored keywords and the shown chips together, then hides the whole
                // section. A later successful search makes it visible again.
                historyDao.deleteAll();
                historyAdapter.getData().clear();
                historyAdapter.notifyDataSetChanged();
                historyLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * 页码计数器
     */
    public class PageCounter {
        // 表示第几页
        public int pageNumber = 1;
        /** The request whose reply is awaited. A reset or a newer request drops the replies to earlier ones. */
        public JSONObject request;
        /**
         * True for a new keyword, because pageNumber returns to 1 on each reset and rises only
         * after a page has been used.
         */
        public boolean isFirstPage(){
            return pageNumber == 1;
        }
        public void nextPage(){
            pageNumber += 1;
        }
        public void resetPage(){
            pageNumber = 1;
            request = null;
        }
    }

    /**
     * 重置搜索
     */
    public final void resetSearch(){
        // The list is emptied directly, and setting the adapter again makes the RecyclerView
        // redraw from the empty data. The history view is then put back as the empty view.
        schoolAdapter.getData().clear();
        mRecyclerView.setAdapter(schoolAdapter);
        schoolAdapter.setEmptyView(emptyView);
    }

    /**
     * 按关键字搜索学校，并把关键字记入历史记录
     */
    public final void searchSchools(final String searchStr){
        // Each request asks for 10 schools from page pageNumber for the keyword.
        JSONObject params = new JSONObject();
        try {
            params.put("keyword", searchStr);
            params.put("page", pageCounter.pageNumber);
            params.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Marks this request as the one whose reply counts. A later search or a reset replaces it.
        pageCounter.request = params;
        NetworkApi.postJsonWithToken(this, "https://edu-api.example/school/getSchoolListBySearch", params, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject json, String msg) {
                // Compared by identity: a reply to an older params object, whose keyword has since
                // changed, is dropped before it touches the list or the page number.
                if (pageCounter.request != params) return;
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                try {
                    String list = json.getString("list");
                    Gson gson = new Gson();
                    // The reply's list field holds a JSON array of schools, parsed with Gson.
                    List<SearchResultBean.SchoolListBean> schoolList = gson.fromJson(list, new TypeToken<List<SearchResultBean.SchoolListBean>>(){}.getType());
                    // The first page and later pages go to different adapter calls. An empty first
                    // page clears the list and shows emptyView.
                    if (pageCounter.isFirstPage()){
                        if (!schoolList.isEmpty()) {
                            schoolAdapter.setNewInstance(schoolList);
                        }else {
                            schoolAdapter.setNewInstance(schoolList);
                            schoolAdapter.setEmptyView(emptyView);

                        }
                    }else {
                        schoolAdapter.addData(schoolList);
                    }
                    // A used reply makes the history section visible again, even after it was
                    // hidden by clearing.
                    if (historyLayout.getVisibility() == View.GONE){
                        historyLayout.setVisibility(View.VISIBLE);
                    }
                    // A page shorter than 10 means there are no more pages. For example, 7 schools
                    // end load-more, while exactly 10 mark this load done and allow the next page
                    // to be asked for.
                    if (schoolList.size() < 10){

                        schoolAdapter.getLoadMoreModule().loadMoreEnd();
                    }else {
                        schoolAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // The page moves on only after a reply is used, so a failed load is retried
                    // with the same page number.
                    pageCounter.nextPage();
                    // A keyword already in the history is not stored again.
                    SearchSchoolResultBean resultBean = new SearchSchoolResultBean(searchStr);
                    // Counts the stored rows holding this keyword, and 0 means it is new.
                    if (historyDao.queryBuilder().where(SearchSchoolResultBeanDao.Properties.Tv.eq(searchStr)).count() == 0) {
                        historyDao.insert(resultBean);
                        historyAdapter.addData(resultBean);
                        clearHistoryView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code,String msg) {
                // Re-enables load-more and marks it failed. The page number is left as it was, so
                // the next load asks for the same page.
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                schoolAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
