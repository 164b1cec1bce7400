/*
 * Shows a school list that the user narrows with five drop-down filter panels, each backed by a
 * grid of selectable beans. The opening request posts only a page number to the lists endpoint and
 * fills both the filter grids and the first page of schools. Later pages, pull-to-refresh and
 * every panel confirm go through searchSchools, which posts the selected ids or names to the
 * search endpoint. Taps inside a panel only flip a select flag, and nothing is sent until that
 * panel's confirm resets paging and searches. The shared pageState holds the next page number and
 * the request whose reply is still wanted, so replies to superseded requests are dropped.
 */
package com.quaretia.ytzy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.RankSchool;
import com.quaretia.ytzy.bean.RankSchool.AttribNatureBean;
import com.quaretia.ytzy.bean.RankSchool.CityListBean;
import com.quaretia.ytzy.bean.RankSchool.DegreeLevelBean;
import com.quaretia.ytzy.bean.RankSchool.SchoolAgencyBean;
import com.quaretia.ytzy.bean.RankSchool.SchoolLevelBean;
import com.quaretia.ytzy.bean.RankSchool.SchoolListBean;
import com.quaretia.ytzy.bean.RankSchool.SchoolTypeListBean;
import com.quaretia.ytzy.ui.activity.cast.CastSchoolDetailActivity;
import com.quaretia.ytzy.ui.activity.search.SearchSchoolActivity;
import com.quaretia.ytzy.ui.adapter.SchoolAdapter;
import com.quaretia.ytzy.ui.adapter.rank.AgencyAdapter;
import com.quaretia.ytzy.ui.adapter.rank.CityAdapter;
import com.quaretia.ytzy.ui.adapter.rank.EducationRankAdapter;
import com.quaretia.ytzy.ui.adapter.rank.NatureAdapter;
import com.quaretia.ytzy.ui.adapter.rank.SchoolRankAdapter;
import com.quaretia.ytzy.ui.adapter.rank.TypeClassAdapter;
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

/**
 * Adapters, panel buttons and refreshLayout are all assigned in initPresenter, so every other
 * method that touches them relies on it having run first.
 */
public class PickSchoolActivity extends BaseActivity {

    /**
     * Set in initData to one of two title strings, chosen by the search_type intent extra.
     */
    @BindView(R.id.create_title_tv)
    public TextView mTitle;
    /**
     * Receives the five panels and the list content in initPresenter; the confirm handlers set its
     * tab checked state.
     */
    @BindView(R.id.create_filter_dm)
    public DropDownMenu mDropDownMenu;

    /**
     * Hidden when search_type is 1 or absent, shown for any other value.
     */
    @BindView(R.id.create_banner)
    public ImageView banner;


    /**
     * Filter grid adapters; their beans carry a select flag that item taps flip and searchSchools
     * reads to build the request.
     */
    public CityAdapter cityAdapter;
    public AgencyAdapter agencyAdapter;
    public NatureAdapter natureAdapter;
    public EducationRankAdapter educationRankAdapter;
    public SchoolRankAdapter schoolRankAdapter;
    /**
     * Holds the school results: replaced on page 1, appended to on later pages.
     */
    public SchoolAdapter schoolAdapter;
    public TypeClassAdapter typeClassAdapter;

    /**
     * Labels for the five panels, in the same order the panels are added to pageViews.
     */
    public String[] tabTitles = {"地区", "办学性质", "高院级别", "学历级别", "更多"};
    public List<View> pageViews = new ArrayList<>();

    /**
     * Found inside each inflated panel; reset only clears selections, while confirm also resets
     * paging and searches.
     */
    public SuperButton resetCityButton;
    public SuperButton confirmCityButton;

    public SuperButton confirmNatureButton;
    public SuperButton resetNatureButton;

    public SuperButton confirmSchoolLevelButton;
    public SuperButton resetSchoolLevelButton;

    public SuperButton resetDegreeButton;
    public SuperButton confirmDegreeButton;

    /**
     * This pair serves the combined panel, so it covers both the agency grid and the school type
     * grid.
     */
    public SuperButton resetAgencyButton;
    public SuperButton confirmAgencyButton;

    /**
     * Found in the inflated list content rather than bound by ButterKnife, so it is null until
     * initPresenter runs.
     */
    public SmartRefreshLayout refreshLayout;

    /**
     * Shared by both request methods, their callbacks and every confirm handler.
     */
    public PageState pageState = new PageState();

    /**
     * Every call here dereferences a field assigned in initPresenter, so that method must have run
     * before this one.
     */
    @Override
    public void initListener() {
        // Load more starts by itself near the end of the list, but not while the loaded rows are
        // too few to fill the screen.
        schoolAdapter.getLoadMoreModule().setAutoLoadMore(true);
        schoolAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);


        /**
         * 加载更多
         */
        schoolAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Later pages always come from the search endpoint with the current filter
                // selections, even when page 1 came from loadSchoolList.
                searchSchools();
            }
        });

        /**
         * 下拉刷新
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // A refresh restarts the filtered search at page 1; it does not reload the filter
                // options.
                resetAndSearch();

            }
        });

        /**
         * 切换选中状态
         */
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the flag and this one cell change here; the selection takes effect when the
                // panel's confirm button is pressed.
                CityListBean cityListBean = cityAdapter.getData().get(position);
                cityListBean.setSelect(!cityListBean.isSelect());
                cityAdapter.notifyItemChanged(position);

            }
        });

        // Same toggle as the city grid; no request is sent until confirm.
        agencyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SchoolAgencyBean schoolAgencyBean = agencyAdapter.getData().get(position);
                schoolAgencyBean.setSelect(!schoolAgencyBean.isSelect());
                agencyAdapter.notifyItemChanged(position);
            }
        });


        natureAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AttribNatureBean attribNatureBean = natureAdapter.getData().get(position);
                attribNatureBean.setSelect(!attribNatureBean.isSelect());
                natureAdapter.notifyItemChanged(position);
            }
        });


        // The type grid shares the combined panel with the agency grid and is confirmed by the
        // same button.
        typeClassAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SchoolTypeListBean typeListBean = typeClassAdapter.getData().get(position);
                typeListBean.setSelect(!typeListBean.isSelect());
                typeClassAdapter.notifyItemChanged(position);

            }
        });

        educationRankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DegreeLevelBean degreeLevel = educationRankAdapter.getData().get(position);
                degreeLevel.setSelect(!degreeLevel.isSelect());
                educationRankAdapter.notifyItemChanged(position);

            }
        });

        schoolRankAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SchoolLevelBean schoolLevel = schoolRankAdapter.getData().get(position);
                schoolLevel.setSelect(!schoolLevel.isSelect());
                schoolRankAdapter.notifyItemChanged(position);

            }
        });

        /**
         * 重置城市
         */
        resetCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears selections locally only: no search runs and the tab checked state stays
                // as the last confirm left it until confirm is pressed.
                for (CityListBean cityListBean : cityAdapter.getData()) {
                    if (cityListBean.isSelect()) {
                        cityListBean.setSelect(false);
                    }
                }
                cityAdapter.notifyDataSetChanged();
            }
        });

        /**
         * 确认城市
         */
        confirmCityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to page 1 and clears the pending request, so a reply to an earlier page
                // or filter is ignored and the new reply replaces the list instead of being
                // appended.
                pageState.reset();
                boolean selected = false;

                // One selected city is enough to mark the tab checked; with none selected the tab
                // is cleared and the search goes out with no area key.
                for (CityListBean bean : cityAdapter.getData()) {
                    if (bean.isSelect()) {

                        selected = true;
                        break;
                    }
                }
                if (selected) {
                    mDropDownMenu.setTabChecked(true);
                } else {
                    mDropDownMenu.setTabChecked(false);
                }

                // Sends the selections of all panels, not only this one.
                searchSchools();
            }
        });

        /**
         * 确认学校级别
         */
        confirmSchoolLevelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as the city confirm: reset paging, mark the tab by whether any
                // level is selected, then search.
                pageState.reset();
                boolean selected = false;

                for (SchoolLevelBean bean : schoolRankAdapter.getData()) {
                    if (bean.isSelect()) {

                        selected = true;
                        break;
                    }
                }
                if (selected) {
                    mDropDownMenu.setTabChecked(true);
                } else {
                    mDropDownMenu.setTabChecked(false);
                }

                searchSchools();
            }
        });

        /**
         * 重置学校级别
         */
        resetSchoolLevelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the level grid; searching waits for confirm.
                for (SchoolLevelBean bean : schoolRankAdapter.getData()) {
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    }
                }
                schoolRankAdapter.notifyDataSetChanged();
            }
        });

        /**
         * 确认学历级别
         */
        confirmDegreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset, tab marking and search as the other confirms, judged on the degree
                // grid.
                pageState.reset();
                boolean selected = false;

                for (DegreeLevelBean bean : educationRankAdapter.getData()) {
                    if (bean.isSelect()) {

                        selected = true;
                        break;
                    }
                }
                if (selected) {
                    mDropDownMenu.setTabChecked(true);
                } else {
                    mDropDownMenu.setTabChecked(false);
                }

                searchSchools();
            }
        });

        /**
         * 重置学历级别
         */
        resetDegreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (DegreeLevelBean bean : educationRankAdapter.getData()) {
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    }
                }
                educationRankAdapter.notifyDataSetChanged();
            }
        });

        /**
         * 确认办学性质
         */
        confirmNatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset, tab marking and search, judged on the nature grid.
                pageState.reset();
                boolean selected = false;

                for (AttribNatureBean bean : natureAdapter.getData()) {
                    if (bean.isSelect()) {

                        selected = true;
                        break;
                    }
                }
                if (selected) {
                    mDropDownMenu.setTabChecked(true);
                } else {
                    mDropDownMenu.setTabChecked(false);
                }

                searchSchools();
            }
        });

        /**
         * 重置办学性质
         */
        resetNatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (AttribNatureBean bean : natureAdapter.getData()) {
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    }
                }
                natureAdapter.notifyDataSetChanged();
            }
        });

        /**
         * 确认更多
         */
        confirmAgencyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Paging is reset before either grid is scanned, as in the other confirms.
                pageState.reset();
                boolean selected = false;

                for (SchoolAgencyBean bean : agencyAdapter.getData()) {
                    if (bean.isSelect()) {

                        selected = true;
                        break;
                    }
                }
                // Either grid having a selection marks the tab; each break leaves only its own
                // loop, so this grid is still scanned after an agency match.
                for (SchoolTypeListBean bean : typeClassAdapter.getData()) {
                    if (bean.isSelect()) {

                        selected = true;
                        break;
                    }
                }
                if (selected) {
                    mDropDownMenu.setTabChecked(true);
                } else {
                    mDropDownMenu.setTabChecked(false);
                }



                searchSchools();
            }
        });

        /**
         * 重置更多
         */
        resetAgencyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both grids of the combined panel, each followed by its own full redraw;
                // no search runs.
                for (SchoolAgencyBean bean : agencyAdapter.getData()) {
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    }
                }
                agencyAdapter.notifyDataSetChanged();
                for (SchoolTypeListBean bean : typeClassAdapter.getData()) {
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    }
                }
                typeClassAdapter.notifyDataSetChanged();


            }
        });

        /**
         * 跳转到学校详情
         */
        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Both target screens receive the same two extras, the id and the name_cn of the
                // tapped school.
                SchoolListBean schoolListBean = schoolAdapter.getData().get(position);


                Intent intent = new Intent();
                intent.putExtra("school_id", schoolListBean.getId());
                intent.putExtra("school_name", schoolListBean.getName_cn());

                // search_type 1, or no extra at all, opens SchoolDetailsActivity; any other value
                // opens CastSchoolDetailActivity.
                if (getIntent().getIntExtra("search_type",1) == 1){


                    intent.setClass(PickSchoolActivity.this, SchoolDetailsActivity.class);

                }else {


                    intent.setClass(PickSchoolActivity.this,CastSchoolDetailActivity.class);

                }



                startActivity(intent);

            }
        });


    }

    /**
     * Load more is switched off first so it cannot request another page while page 1 is loading;
     * both callbacks of searchSchools switch it back on.
     */
    public final void resetAndSearch() {
        schoolAdapter.getLoadMoreModule().setEnableLoadMore(false);
        pageState.reset();
        searchSchools();
    }

    /**
     * Reached from requestData; it is the only caller of loadSchoolList in this class.
     */
    public final void loadData() {
        loadSchoolList();
    }


    /**
     * Posts only the page number, so the reply is unfiltered; on page 1 it also supplies the
     * options for all six filter grids.
     */
    public final void loadSchoolList() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", pageState.page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stored before posting so onSuccess can tell whether this is still the newest request;
        // the check compares object identity, not content.
        pageState.request = jsonObject;
        NetworkApi.postJsonWithToken(PickSchoolActivity.this, "https://school-api.example/schoolChoose/lists", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject object, String message) {
                // Dropped if a confirm, a refresh or a load more has since reset pageState or
                // replaced its request, since the stored object is then no longer this one.
                if (pageState.request != jsonObject) return;


                refreshLayout.finishRefresh(true);
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);

                RankSchool rankSchool = new Gson().fromJson(object.toString(), RankSchool.class);
                // The six filter grids are filled only from the first page; later pages only
                // extend the school list.
                if (pageState.isFirstPage()) {

                    cityAdapter.setNewInstance(rankSchool.getCityList());
                    schoolRankAdapter.setNewInstance(rankSchool.getSchoolLevel());
                    educationRankAdapter.setNewInstance(rankSchool.getDegreeLevel());
                    schoolAdapter.setNewInstance(rankSchool.getSchoolList());

                    agencyAdapter.setNewInstance(rankSchool.getSchoolAgency());
                    typeClassAdapter.setNewInstance(rankSchool.getSchoolTypeList());
                    natureAdapter.setNewInstance(rankSchool.getAttribNature());

                } else {
                    schoolAdapter.addData(rankSchool.getSchoolList());
                }

                // A reply with fewer than 20 schools takes the loadMoreEnd branch, and 20 or more
                // takes loadMoreComplete. The 20 is measured against one page of results.
                if (rankSchool.getSchoolList().size() < 20) {
                    schoolAdapter.getLoadMoreModule().loadMoreEnd();

                } else {
                    schoolAdapter.getLoadMoreModule().loadMoreComplete();
                }

                // Advanced only after an accepted reply, so after a failure page is unchanged and
                // the next load more asks for the same page again.
                pageState.nextPage();



            }

            @Override
            public void onFailure(int code, String message) {


                // Marks the refresh as failed and puts load more into its fail state; page is not
                // advanced.
                refreshLayout.finishRefresh(false);
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                schoolAdapter.getLoadMoreModule().loadMoreFail();


            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Builds the request from the selected beans of all six grids, whichever panel was confirmed,
     * and posts it with the current page.
     */
    public final void searchSchools() {

        List<CityListBean> cities = cityAdapter.getData();
        StringBuffer cityStringBuffer = new StringBuffer();
        // Each selected id is followed by a comma; with ids 3 and 7 selected the buffer holds
        // "3,7,".
        for (CityListBean city : cities) {
            if (city.isSelect()) {
                cityStringBuffer.append(city.getId());
                cityStringBuffer.append(",");
            }

        }

        List<SchoolLevelBean> schoolLevels = schoolRankAdapter.getData();
        StringBuffer schoolLevelStringBuffer = new StringBuffer();
        for (SchoolLevelBean schoolLevel : schoolLevels) {
            if (schoolLevel.isSelect()) {
                schoolLevelStringBuffer.append(schoolLevel.getId());
                schoolLevelStringBuffer.append(",");
            }

        }


        List<DegreeLevelBean> degreeLevels = educationRankAdapter.getData();
        StringBuffer degreeLevelStringBuffer = new StringBuffer();
        for (DegreeLevelBean degreeLevel : degreeLevels) {
            if (degreeLevel.isSelect()) {
                degreeLevelStringBuffer.append(degreeLevel.getId());
                degreeLevelStringBuffer.append(",");
            }

        }


        // Agency and school type are sent by name, the other four grids by id.
        List<SchoolAgencyBean> agencys = agencyAdapter.getData();
        StringBuffer agencyStringBuffer = new StringBuffer();
        for (SchoolAgencyBean agency : agencys) {
            if (agency.isSelect()) {
                agencyStringBuffer.append(agency.getName());
                agencyStringBuffer.append(",");
            }

        }

        List<SchoolTypeListBean> types = typeClassAdapter.getData();
        StringBuffer typeStringBuffer = new StringBuffer();
        for (SchoolTypeListBean type : types) {
            if (type.isSelect()) {
                typeStringBuffer.append(type.getName());
                typeStringBuffer.append(",");
            }

        }


        List<AttribNatureBean> schoolNatures = natureAdapter.getData();
        StringBuffer schoolNatureStringBuffer = new StringBuffer();
        for (AttribNatureBean schoolNature : schoolNatures) {
            if (schoolNature.isSelect()) {
                schoolNatureStringBuffer.append(schoolNature.getId());
                schoolNatureStringBuffer.append(",");
            }

        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", pageState.page);

            // A key is added only when its grid has a selection; the substring drops the trailing
            // comma, so "3,7," becomes "3,7".
            if (!TextUtils.isEmpty(cityStringBuffer.toString())) {
                jsonObject.put("area", cityStringBuffer.substring(0, cityStringBuffer.toString().length() - 1));
            }

            if (!TextUtils.isEmpty(schoolLevelStringBuffer.toString())) {
                jsonObject.put("schoollevel", schoolLevelStringBuffer.toString().substring(0, schoolLevelStringBuffer.toString().length() - 1));
            }

            if (!TextUtils.isEmpty(degreeLevelStringBuffer.toString())) {
                jsonObject.put("edutype", degreeLevelStringBuffer.toString().substring(0, degreeLevelStringBuffer.toString().length() - 1));
            }

            if (!TextUtils.isEmpty(agencyStringBuffer.toString())) {
                jsonObject.put("schoolagency", agencyStringBuffer.toString().substring(0, agencyStringBuffer.toString().length() - 1));
            }

            if (!TextUtils.isEmpty(typeStringBuffer.toString())) {
                jsonObject.put("schooltype", typeStringBuffer.toString().substring(0, typeStringBuffer.toString().length() - 1));
            }

            // Selected nature ids go under the key private.
            if (!TextUtils.isEmpty(schoolNatureStringBuffer.toString())) {
                jsonObject.put("private", schoolNatureStringBuffer.toString().substring(0, schoolNatureStringBuffer.toString().length() - 1));
            }

            jsonObject.put("page",pageState.page);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Replaces any earlier pending request, so a reply to an older search or page that arrives
        // later fails the check in onSuccess.
        pageState.request = jsonObject;
        NetworkApi.postJsonWithToken(PickSchoolActivity.this, "https://school-api.example/schoolChoose/search", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject object, String message) {
                // For example, if a confirm is tapped while page 3 is loading, the page 3 reply
                // arrives with a stale request and changes nothing.
                if (pageState.request != jsonObject) return;


                refreshLayout.finishRefresh(true);
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);

                RankSchool rankSchool = new Gson().fromJson(object.toString(), RankSchool.class);
                // Page 1 replaces the list, so a new filter or a refresh shows only its own
                // results; later pages append.
                if (pageState.isFirstPage()) {

                    schoolAdapter.setNewInstance(rankSchool.getSchoolList());
                } else {
                    schoolAdapter.addData(rankSchool.getSchoolList());
                }

                // A reply of 12 schools ends paging; a full 20 marks the load complete, and
                // nextPage then points at the following page.
                if (rankSchool.getSchoolList().size() < 20) {
                    schoolAdapter.getLoadMoreModule().loadMoreEnd();

                } else {
                    schoolAdapter.getLoadMoreModule().loadMoreComplete();
                }

                pageState.nextPage();

            }

            @Override
            public void onFailure(int code, String message) {

                refreshLayout.finishRefresh(false);
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                schoolAdapter.getLoadMoreModule().loadMoreFail();


            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Creates the adapters with no data, inflates the five filter panels and the list content, and
     * hands them to mDropDownMenu, which must already be bound.
     */
    @Override
    public void initPresenter() {


        // Every adapter starts empty; the first loadSchoolList reply fills the filter grids and
        // the school list.
        cityAdapter = new CityAdapter(null);


        educationRankAdapter = new EducationRankAdapter(null);
        schoolRankAdapter = new SchoolRankAdapter(null);
        agencyAdapter = new AgencyAdapter(null);
        typeClassAdapter = new TypeClassAdapter(null);
        natureAdapter = new NatureAdapter(null);
        schoolAdapter = new SchoolAdapter(null);

        // Inflated with a null parent, so attaching the panel is left to mDropDownMenu.
        View cityView = getLayoutInflater().inflate(R.layout.create_menu_recycler_city, null);
        RecyclerView recyclerView = cityView.findViewById(R.id.cmr_recycler);
        resetCityButton = cityView.findViewById(R.id.tv_reset);
        confirmCityButton = cityView.findViewById(R.id.tv_sure);
        // City, school level, nature and both combined-panel grids use four columns; the degree
        // grid uses three.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));


        View schoolLevelView = getLayoutInflater().inflate(R.layout.create_menu_recycler_school_level, null);
        RecyclerView schoolLevelRecyclerView = schoolLevelView.findViewById(R.id.cmr_recycler);
        resetSchoolLevelButton = schoolLevelView.findViewById(R.id.tv_reset);
        confirmSchoolLevelButton = schoolLevelView.findViewById(R.id.tv_sure);
        schoolLevelRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));


        View natureView = getLayoutInflater().inflate(R.layout.create_menu_recycler_nature, null);
        RecyclerView natureRecyclerView = natureView.findViewById(R.id.cmr_recycler);
        resetNatureButton = natureView.findViewById(R.id.tv_reset);
        confirmNatureButton = natureView.findViewById(R.id.tv_sure);
        natureRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));


        View degreeView = getLayoutInflater().inflate(R.layout.create_menu_recycler_degree, null);
        RecyclerView degreeRecyclerView = degreeView.findViewById(R.id.cmr_recycler);
        resetDegreeButton = degreeView.findViewById(R.id.tv_reset);
        confirmDegreeButton = degreeView.findViewById(R.id.tv_sure);
        degreeRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));


        // This panel holds two grids, agency and school type, under a single reset and confirm
        // pair.
        View agencyView = getLayoutInflater().inflate(R.layout.create_menu_recycler_agency_and_type, null);
        RecyclerView agencyRecyclerView = agencyView.findViewById(R.id.cmr_agency_rv);
        RecyclerView typeClassRecyclerView = agencyView.findViewById(R.id.cmr_type_class_rv);
        resetAgencyButton = agencyView.findViewById(R.id.tv_reset);
        confirmAgencyButton = agencyView.findViewById(R.id.tv_sure);
        agencyRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        typeClassRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));


        recyclerView.setAdapter(cityAdapter);
        natureRecyclerView.setAdapter(natureAdapter);
        schoolLevelRecyclerView.setAdapter(schoolRankAdapter);
        degreeRecyclerView.setAdapter(educationRankAdapter);
        agencyRecyclerView.setAdapter(agencyAdapter);
        typeClassRecyclerView.setAdapter(typeClassAdapter);

        // Added in the same order as tabTitles; reordering one list without the other would put
        // panels under the wrong labels.
        pageViews.add(cityView);
        pageViews.add(natureView);
        pageViews.add(schoolLevelView);
        pageViews.add(degreeView);
        pageViews.add(agencyView);


        View contentView = getLayoutInflater().inflate(R.layout.create_content_school_list, null);

        RecyclerView schoolListRecyclerView = contentView.findViewById(R.id.csl_school_rv);
        // refreshLayout is only set here, so initListener must not run before this method.
        refreshLayout = contentView.findViewById(R.id.csl_smart_refresh);
        schoolListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        schoolListRecyclerView.setAdapter(schoolAdapter);


        // The titles, the panels and the list content are passed together to mDropDownMenu.
        mDropDownMenu.setDropDownMenu(Arrays.asList(tabTitles), pageViews, contentView);

    }

    @Override
    public void initData() {
        // Uses the same search_type test as the school tap handler, so the title and the detail
        // screen always agree.
        if (getIntent().getIntExtra("search_type",1) == 1){
            mTitle.setText(R.string.title_school);
            banner.setVisibility(View.GONE);
        }else{
            mTitle.setText(R.string.title_cast_school_pick);
            banner.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载首页数据
     */
    @Override
    public void requestData() {
        // Sends the opening request through loadSchoolList, which posts only the current page
        // number.
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_school;
    }


    /**
     * One handler for the four header buttons; tip opens the school search screen and forwards
     * search_type, defaulting to 1.
     */
    @OnClick({R.id.back, R.id.close, R.id.home, R.id.tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.close:
                AppActions.share(false);
                break;
            case R.id.tip:

                Intent intent = new Intent(this, SearchSchoolActivity.class);
                intent.putExtra("search_type",getIntent().getIntExtra("search_type",1));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens only after super.onCreate returns, so the @BindView fields stay null
        // until then.
        ButterKnife.bind(this);
    }

    /**
     * 分页状态
     */
    public class PageState {
        /**
         * Next page to request; it starts at 1 and changes only through nextPage and reset.
         */
        public int page = 1;
        /** The request whose reply is awaited. A reset or a newer request drops the replies to earlier ones. */
        public JSONObject request;

        /**
         * True while the next accepted reply should replace the lists rather than extend them.
         */
        public boolean isFirstPage() {
            return page == 1;
        }

        /**
         * Called only from an accepted onSuccess, so page holds the next page still to fetch.
         */
        public void nextPage() {
            page = page + 1;
        }

        /**
         * Clearing request makes any reply still in flight fail the identity check in onSuccess,
         * because its own request object is never null.
         */
        public void reset() {
            page = 1;
            request = null;
        }
    }
}
