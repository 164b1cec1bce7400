/*
 * Shows a paged list of schools under a three-panel drop-down filter and fetches each page as a
 * JSON post through NetworkApi. initPresenter inflates the three filter panels and the list,
 * afterInit wires refresh, load-more, item toggles and the reset/confirm buttons, and initListener
 * starts the first unfiltered load. The first reply from the list endpoint also fills the filter
 * panels; every later page, refresh or confirm goes through searchSchools, which builds its
 * filters from the items currently marked selected. PageCounter holds the shared page number and
 * the pending request, and each confirm or refresh resets it before searching.
 */
package com.quaretia.ytzy.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.RankSchool;
import com.quaretia.ytzy.ui.adapter.SchoolAdapter;
import com.quaretia.ytzy.ui.adapter.rank.CityAdapter;
import com.quaretia.ytzy.ui.adapter.rank.EducationRankAdapter;
import com.quaretia.ytzy.ui.adapter.rank.SchoolRankAdapter;
import com.quaretia.ytzy.widget.downMenu.DropDownMenu;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.ActivityNavigator;
import app.util.AppActions;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnRankActivity extends BaseActivity {

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.dropDownMenu)
    public DropDownMenu mDropDownMenu;

    /**
     * These panel buttons are looked up in initPresenter from the inflated panels, not bound by
     * ButterKnife, so they are null until initPresenter has run.
     */
    public SuperButton cityResetButton;
    public SuperButton cityConfirmButton;
    public SuperButton schoolLevelResetButton;
    public SuperButton schoolLevelConfirmButton;
    public SuperButton degreeLevelResetButton;
    public SuperButton degreeLevelConfirmButton;


    public CityAdapter cityAdapter;
    public EducationRankAdapter educationRankAdapter;
    public SchoolRankAdapter schoolLevelAdapter;
    public SchoolAdapter schoolListAdapter;

    /**
     * The order of these titles must match the order in which the panels are added to popupViews,
     * because setDropDownMenu pairs them by position.
     */
    public String[] tabTitles = {"地区", "高院级别", "学历级别"};
    public List<View> popupViews = new ArrayList<>();
    public SmartRefreshLayout refreshLayout;


    public PageCounter pageCounter = new PageCounter();

    @Override
    public void initPresenter() {
        // The adapters are created without data; the filter adapters get their items only from the
        // first-page reply of loadSchoolList.
        cityAdapter = new CityAdapter(null);
        educationRankAdapter = new EducationRankAdapter(null);
        schoolLevelAdapter = new SchoolRankAdapter(null);
        schoolListAdapter = new SchoolAdapter(null);

        /**
         * 初始下拉式筛选
         */
        View cityListView = getLayoutInflater().inflate(R.layout.dropdown_rank, null);
        RecyclerView cityRecyclerView=cityListView.findViewById(R.id.recyclerView);
        cityResetButton = cityListView.findViewById(R.id.resetButton);
        cityConfirmButton = cityListView.findViewById(R.id.confirmButton);
        // Regions are laid out four per row, like school levels below; degree levels use three
        // columns.
        cityRecyclerView.setLayoutManager(new GridLayoutManager(this,4));

        View schoolLevelListView = getLayoutInflater().inflate(R.layout.dropdown_school, null);
        RecyclerView schoolLevelRecyclerView=schoolLevelListView.findViewById(R.id.recyclerView);
        schoolLevelResetButton  = schoolLevelListView.findViewById(R.id.resetButton);
        schoolLevelConfirmButton  = schoolLevelListView.findViewById(R.id.confirmButton);
        schoolLevelRecyclerView.setLayoutManager(new GridLayoutManager(this,4));

        View degreeLevelListView = getLayoutInflater().inflate(R.layout.dropdown_degree, null);
        RecyclerView degreeLevelRecyclerView=degreeLevelListView.findViewById(R.id.recyclerView);
         degreeLevelResetButton= degreeLevelListView.findViewById(R.id.resetButton);
         degreeLevelConfirmButton= degreeLevelListView.findViewById(R.id.confirmButton);
        degreeLevelRecyclerView.setLayoutManager(new GridLayoutManager(this,3));

        //绑定适配器

        cityRecyclerView.setAdapter(cityAdapter);
        schoolLevelRecyclerView.setAdapter(schoolLevelAdapter);
        degreeLevelRecyclerView.setAdapter(educationRankAdapter);


        //init popupViews
        popupViews.add(cityListView);
        popupViews.add(schoolLevelListView);
        popupViews.add(degreeLevelListView);

        View contentView = getLayoutInflater().inflate(R.layout.fragment_school, null);
        //init fragment of content view
        RecyclerView recyclerView = contentView.findViewById(R.id.schoolRecyclerView);
        refreshLayout = contentView.findViewById(R.id.smartRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(schoolListAdapter);
        // The school list is passed as the content view, so it sits under the three tabs and their
        // pop-up panels.
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), popupViews, contentView);
    }

    @Override
    public void initData() {
        mTitle.setText(R.string.University_admissions);
    }

    @Override
    public void afterInit() {
        // Load-more fires on its own when the user nears the end of the list, but not when the
        // first page does not fill the screen.
        schoolListAdapter.getLoadMoreModule().setAutoLoadMore(true);
        schoolListAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        schoolListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging always uses the search endpoint, so page 2 onward is filtered by whatever
                // items are selected at that moment.
                searchSchools();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1 with the current filters.
                resetAndReloadSchools();
            }
        });

        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping a filter item only flips its select flag and redraws it; no request is
                // sent until the panel's confirm button is pressed.
                RankSchool.CityListBean city = cityAdapter.getData().get(position);
                city.setSelect(!city.isSelect());
                cityAdapter.notifyItemChanged(position);
            }
        });

        educationRankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RankSchool.DegreeLevelBean degreeLevel = educationRankAdapter.getData().get(position);
                degreeLevel.setSelect(!degreeLevel.isSelect());
                educationRankAdapter.notifyItemChanged(position);

            }
        });


        schoolLevelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RankSchool.SchoolLevelBean schoolLevel = schoolLevelAdapter.getData().get(position);
                schoolLevel.setSelect(!schoolLevel.isSelect());
                schoolLevelAdapter.notifyItemChanged(position);
            }
        });
        // Reset clears the flags in this panel only and does not reload the list or uncheck the
        // tab.
        cityResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<RankSchool.CityListBean> selects = cityAdapter.getData();
                for (RankSchool.CityListBean city : selects) {
                    if (city.isSelect()) {
                        city.setSelect(false);
                    }
                }
                cityAdapter.notifyDataSetChanged();
            }
        });
        cityConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page goes back to 1 before searching so that the reply takes the first-page
                // branch and replaces the list instead of appending to it; resetPage also drops
                // any reply still pending.
                pageCounter.resetPage();
                List<RankSchool.CityListBean> selects = cityAdapter.getData();

                boolean isSelected = false;
                for (RankSchool.CityListBean city : selects) {
                    if (city.isSelect()) {
                        isSelected = true;
                        break;
                    }
                }


                // Whether any item in this panel is selected is passed to setTabChecked; with no
                // selection the search still runs, just without this filter.
                if(isSelected){
                    mDropDownMenu.setTabChecked(true);
                }else{
                    mDropDownMenu.setTabChecked(false);
                }

                searchSchools();
            }
        });

        //高院级别筛选
        schoolLevelConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageCounter.resetPage();

                List<RankSchool.SchoolLevelBean> selects = schoolLevelAdapter.getData();
                boolean isSelected = false;
                for (RankSchool.SchoolLevelBean level : selects) {
                    if (level.isSelect()) {
                        isSelected = true;
                        break;
                    }
                }


                if(isSelected){
                    mDropDownMenu.setTabChecked(true);
                }else{
                    mDropDownMenu.setTabChecked(false);
                }


                searchSchools();
            }
        });

        schoolLevelResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<RankSchool.SchoolLevelBean> selects = schoolLevelAdapter.getData();
                for (RankSchool.SchoolLevelBean level : selects) {
                    if (level.isSelect()) {
                        level.setSelect(false);
                    }
                }
                schoolLevelAdapter.notifyDataSetChanged();
            }
        });


        //学历级别
        degreeLevelConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageCounter.resetPage();
                List<RankSchool.DegreeLevelBean> selects = educationRankAdapter.getData();
                boolean isSelected = false;
                for (RankSchool.DegreeLevelBean level : selects) {
                    if (level.isSelect()) {
                        isSelected = true;
                        break;
                    }
                }


                if(isSelected){
                    mDropDownMenu.setTabChecked(true);
                }else{
                    mDropDownMenu.setTabChecked(false);
                }
                searchSchools();
            }
        });

        degreeLevelResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<RankSchool.DegreeLevelBean> selects = educationRankAdapter.getData();
                for (RankSchool.DegreeLevelBean level : selects) {
                    if (level.isSelect()) {
                        level.setSelect(false);
                    }
                }
                educationRankAdapter.notifyDataSetChanged();
            }
        });

        schoolListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The chosen school's id and Chinese name are handed to SchoolDetailsActivity as
                // intent extras.
                RankSchool.SchoolListBean school = schoolListAdapter.getData().get(position);
                Intent intent = new Intent(UnRankActivity.this, SchoolDetailsActivity.class);
                intent.putExtra("school_id",school.getId());
                intent.putExtra("school_name",school.getName_cn());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initListener() {
        loadSchools();

    }

    public final void loadSchools() {
        loadSchoolList();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_study;
    }

    @OnClick({R.id.back, R.id.reset, R.id.home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.reset:
                AppActions.share(false);
                break;
            case R.id.home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
        }
    }

    //重置并且重新加载数据
    public final void resetAndReloadSchools() {
        // Load-more is turned off during the refresh so a page-end load cannot run alongside it;
        // both callbacks turn it back on.
        schoolListAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageCounter.resetPage();
        searchSchools();
    }


    //加载所有的学校数据

    //加载数据
    public final void loadSchoolList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", pageCounter.page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Recording this exact object lets onSuccess ignore replies to any request that a reset or
        // a newer request has replaced.
        pageCounter.request = jsonObject;
        NetworkApi.postJsonWithToken(this, "https://api.school.example/schoolChoose/lists", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int state, JSONObject response, String desc) {
                // Identity compare: after resetPage sets request to null, or another load or
                // search stores its own object, this reply is discarded.
                if (pageCounter.request != jsonObject) return;
                refreshLayout.finishRefresh(true);
                schoolListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                RankSchool school = new Gson().fromJson(response.toString(), RankSchool.class);
                // Only the first page fills the three filter panels and replaces the school list;
                // later pages of this endpoint are appended.
                if (pageCounter.isFirstPage()) {
                    cityAdapter.setNewInstance(school.getCityList());
                    schoolLevelAdapter.setNewInstance(school.getSchoolLevel());
                    educationRankAdapter.setNewInstance(school.getDegreeLevel());
                    schoolListAdapter.setNewInstance(school.getSchoolList());
                }else{
                    // Collection overload appends the next page
                    schoolListAdapter.addData(school.getSchoolList());
                }
                // Pages hold at most 20 schools, so a shorter page means the end: for example 13
                // rows stops further loads, while exactly 20 allows a request for the next page.
                if(school.getSchoolList().size()<20){
                    schoolListAdapter.getLoadMoreModule().loadMoreEnd();
                }else{
                    schoolListAdapter.getLoadMoreModule().loadMoreComplete();
                }

                // The page advances only after a reply has been applied, so a failed request is
                // retried with the same page number.
                pageCounter.nextPage();
            }
            @Override
            public void onFailure(int state, String desc) {
                // On failure the page is not advanced and load-more is marked failed, so the next
                // load asks for the same page again.
                refreshLayout.finishRefresh(false);
                schoolListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                schoolListAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * 带搜索条件
     */
    public final void searchSchools() {

        // Each selected item's id is appended with a trailing comma; the comma is cut off below,
        // so ids 3 and 7 are sent as "3,7".
        List<RankSchool.CityListBean> cityListBeans=cityAdapter.getData();
        StringBuffer cityBuffer=new StringBuffer();

        for(RankSchool.CityListBean cityListBean:cityListBeans){
            if(cityListBean.isSelect()){
                cityBuffer.append(cityListBean.getId()).append(",");
            }
        }

        List<RankSchool.SchoolLevelBean> schoolLevelBeans=schoolLevelAdapter.getData();
        StringBuffer schoolLevelBuffer=new StringBuffer();
        for(RankSchool.SchoolLevelBean schoolLevelBean:schoolLevelBeans){
            if(schoolLevelBean.isSelect()){
                schoolLevelBuffer.append(schoolLevelBean.getId()).append(",");
            }
        }

        List<RankSchool.DegreeLevelBean> degreeLevelBeans=educationRankAdapter.getData();
        StringBuffer degreeLevelBuffer=new StringBuffer();
        for(RankSchool.DegreeLevelBean degreeLevelBean:degreeLevelBeans){
            if(degreeLevelBean.isSelect()){
                degreeLevelBuffer.append(degreeLevelBean.getId()).append(",");
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", pageCounter.page);
            // A filter key is added only when something in that panel is selected; an empty buffer
            // leaves the key out entirely.
            if(!TextUtils.isEmpty(cityBuffer.toString())){
                jsonObject.put("area", cityBuffer.substring(0,cityBuffer.toString().length()-1));
            }

            if(!TextUtils.isEmpty(schoolLevelBuffer.toString())){
                jsonObject.put("schoollevel", schoolLevelBuffer.toString().substring(0,schoolLevelBuffer.toString().length()-1));
            }
            if(!TextUtils.isEmpty(degreeLevelBuffer.toString())){
                jsonObject.put("edutype", degreeLevelBuffer.toString().substring(0,degreeLevelBuffer.toString().length()-1));

            }
            jsonObject.put("page", pageCounter.page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pageCounter.request = jsonObject;
        NetworkApi.postJsonWithToken(this, "https://api.school.example/schoolChoose/search", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int state, JSONObject response, String desc) {
                // Same staleness check as in loadSchoolList; without it, a late reply from before
                // a confirm could overwrite the newly filtered list.
                if (pageCounter.request != jsonObject) return;
                refreshLayout.finishRefresh(true);
                schoolListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                RankSchool school = new Gson().fromJson(response.toString(), RankSchool.class);
                // Filter panels are not touched here, so items selected by the user keep their
                // flags across searches.
                if (pageCounter.isFirstPage()) {
                    schoolListAdapter.setNewInstance(school.getSchoolList());

                }else{
                    // Collection overload appends the next page
                    schoolListAdapter.addData(school.getSchoolList());
                }
                if(school.getSchoolList().size()<20){
                    schoolListAdapter.getLoadMoreModule().loadMoreEnd();
                }else{
                    schoolListAdapter.getLoadMoreModule().loadMoreComplete();
                }

                pageCounter.nextPage();
            }
            @Override
            public void onFailure(int state, String desc) {
                refreshLayout.finishRefresh(false);
                schoolListAdapter.getLoadMoreModule().setEnableLoadMore(true);
                schoolListAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Shared by both loaders and every handler: page is the next page to request, starting at 1.
     */
    public class PageCounter {
        public int page = 1;
        /** The request whose reply is awaited. A reset or a newer request drops the replies to earlier ones. */
        public JSONObject request;
        /**
         * True while no reply has been applied since the last reset, which is what decides between
         * replacing and appending rows.
         */
        public boolean isFirstPage() {
            return page == 1;
        }
        public void nextPage() {
            page += 1;
        }
        public void resetPage() {
            page = 1;
            // Clearing request makes any reply still in flight fail the identity check in
            // onSuccess.
            request = null;
        }

    }

}
