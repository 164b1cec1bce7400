/*
 * Provides a combined school and major search screen: text typed into the input waits two seconds
 * in a Handler, then goes as a keyword to the search endpoint. The reply fills two adapters that
 * take turns on one RecyclerView as the user switches tabs. The school adapter's empty view is a
 * header holding saved search words from a greenDAO table, so history shows whenever there are no
 * school results. Each successful search stores its keyword once in that table. initPresenter must
 * run before afterInit, since it creates the adapters and history views that afterInit attaches
 * listeners to.
 */
package com.quaretia.ytzy.ui.activity;

import android.content.Context;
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
import com.quaretia.ytzy.bean.SearchHistoryBean;
import com.quaretia.ytzy.bean.SearchResultBean;
import com.quaretia.ytzy.greendao.db.SearchHistoryBeanDao;
import com.quaretia.ytzy.ui.activity.major.MajorDetailsActivity;
import com.quaretia.ytzy.ui.adapter.search.HistoryWordAdapter;
import com.quaretia.ytzy.ui.adapter.search.SearchMajorAdapter;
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
import app.util.ActivityNavigator;
import app.util.AppActions;
import app.util.DensityUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

import java.lang.reflect.Type;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAllActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_home)
    public ImageView ivHome;

    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_school)
    public TextView tvSchool;
    @BindView(R.id.tv_just_nu)
    public TextView tvSchoolNu;
    @BindView(R.id.tv_specialty)
    public TextView tvSpecialty;
    @BindView(R.id.tv_specialty_nu)
    public TextView tvSpecialtyNu;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.layout_indicator)
    public LinearLayout layoutIndicator;

    /**
     * Drives the line indicator: handlePageSelected with 0 or 1 slides it under the school or
     * major tab, as onViewClicked does.
     */
    public FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();
    public SearchSchoolAdapter schoolAdapter;
    public SearchMajorAdapter majorAdapter;

    /**
     * greenDAO access to saved keywords, read once in initHistoryView and written after each
     * successful search or on clear.
     */
    public SearchHistoryBeanDao historyDao;
    /**
     * Inflated once and reused as the school adapter's empty view; it holds the history chip list,
     * its clear button and its container.
     */
    public View historyHeaderView;
    public RecyclerView historyRecyclerView;
    public HistoryWordAdapter historyWordAdapter;
    public TextView tvClearHistory;
    /**
     * Receives the delayed search messages, all with what 1, whose obj is the input text captured
     * at the last change; being created with the activity, it runs search on that same thread.
     */
    public Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String query = (String) msg.obj;
            search(query);
        }
    };
    public LinearLayout historyLayout;

    @Override
    protected void onDestroy() {
        // A search still waiting for its delay is dropped with the screen.
        searchHandler.removeMessages(1);
        super.onDestroy();
    }

    @Override
    public void initPresenter() {
        // Must come before initHistoryView, which loads the saved words through this DAO.
        historyDao = ((App) getApplication()).getDaoSession().getSearchHistoryBeanDao();

        // Both adapters start with no data, and the school one is attached first; initHistoryView
        // needs schoolAdapter to exist because it sets that adapter's empty view.
        schoolAdapter = new SearchSchoolAdapter(null);
        majorAdapter = new SearchMajorAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(schoolAdapter);
        initIndicator();
        initHistoryView();
    }

    public final void initHistoryView() {
        // Inflated against mRecyclerView with attachToRoot false, so it gets that parent's layout
        // params without being added; the adapter then owns it as its empty view.
        historyHeaderView = LayoutInflater.from(this).inflate(R.layout.school_favorite_item, mRecyclerView, false);
        schoolAdapter.setEmptyView(historyHeaderView);
        historyRecyclerView = historyHeaderView.findViewById(R.id.recyclerView_school);
        historyWordAdapter = new HistoryWordAdapter(null);
        // Lays the saved words out as chips that flow left to right, wrap onto new rows and are
        // centred vertically in each row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.CENTER);
        historyRecyclerView.setLayoutManager(layoutManager);
        historyRecyclerView.setAdapter(historyWordAdapter);

        tvClearHistory = historyHeaderView.findViewById(R.id.tv_clear);
        historyLayout = historyHeaderView.findViewById(R.id.layout_history);
        // With saved words, the history block and clear button are shown; with none, the clear
        // button is hidden and the block keeps whatever visibility the layout gives it.
        List<SearchHistoryBean> list = historyDao.loadAll();
        if (!list.isEmpty()) {
            historyLayout.setVisibility(View.VISIBLE);
            historyWordAdapter.addData(list);
            tvClearHistory.setVisibility(View.VISIBLE);
        } else {
            tvClearHistory.setVisibility(View.GONE);
        }

        tvClearHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除所有历史记录
                historyDao.deleteAll();
                // The DAO rows and the adapter's list are cleared separately, then a full refresh
                // redraws the now empty chip list before the block is hidden.
                historyWordAdapter.getData().clear();
                historyWordAdapter.notifyDataSetChanged();
                historyLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        mTitle.setText("搜索学校/专业");
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    @Override
    public void afterInit() {
        // All results arrive in one reply, so reaching the end of the school list does not trigger
        // load-more automatically.
        schoolAdapter.getLoadMoreModule().setAutoLoadMore(false);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // restart the delayed search on every change
                if (searchHandler.hasMessages(1)) {
                    searchHandler.removeMessages(1);
                }

                // Clearing the input resets the results at once instead of scheduling a search for
                // empty text.
                if (TextUtils.isEmpty(editable)) {
                    clearSearchResults();
                } else {
                    // Each edit schedules a fresh two-second search with the current text; for
                    // example, typing 'abc' quickly cancels the pending searches for 'a' and 'ab',
                    // so only 'abc' is sent, two seconds after the last key.
                    Message message = Message.obtain();
                    message.obj = editable.toString();
                    message.what = 1;
                    searchHandler.sendMessageDelayed(message, 2000L);
                }

            }
        });


        historyWordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SearchHistoryBean bean = (SearchHistoryBean) historyWordAdapter.getData().get(position);
                // Setting the text fires the TextWatcher, so tapping a saved word starts the same
                // delayed search as typing it.
                etInput.setText(bean.getTv());
            }
        });

        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the tapped school's details, passing its id and name as extras; regular
                // and chick entries share this adapter, so either kind opens the same screen.
                SearchResultBean.SchoolListBean bean = schoolAdapter.getData().get(position);
                Intent intent = new Intent(SearchAllActivity.this, SchoolDetailsActivity.class);
                intent.putExtra("school_id", bean.getId());
                intent.putExtra("school_name", bean.getName());
                startActivity(intent);
            }
        });

        majorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Same pattern for majors, with major_id and major_name extras.
                SearchResultBean.MajorListBean bean = majorAdapter.getData().get(position);
                Intent intent = new Intent(SearchAllActivity.this, MajorDetailsActivity.class);
                intent.putExtra("major_id", bean.getId());
                intent.putExtra("major_name", bean.getName());
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.school_tab,
            R.id.major_tab})
    public void onViewClicked(View view) {
        // The tab cases swap which adapter the single RecyclerView shows, recolour the tab labels
        // and move the indicator; both adapters keep their data, so switching back shows earlier
        // results without a new request.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                AppActions.share(false);
                break;
            case R.id.iv_home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.school_tab:
                mRecyclerView.setAdapter(schoolAdapter);
                tvSchool.setTextColor(getColorById(R.color.colorMain));
                tvSpecialty.setTextColor(getColorById(R.color.text_common_second));
                navigatorHelper.handlePageSelected(0);
                break;
            case R.id.major_tab:
                mRecyclerView.setAdapter(majorAdapter);
                tvSchool.setTextColor(getColorById(R.color.text_common_second));
                tvSpecialty.setTextColor(getColorById(R.color.colorMain));
                navigatorHelper.handlePageSelected(1);
                break;
            default:
                break;
        }
    }

    public final void initIndicator() {
        // Adjust mode spreads the two entries evenly across the indicator's width; the dummy title
        // views draw nothing, so only the line is visible.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                return new DummyPagerTitleView(context);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is 3dp tall and 27dp wide, with a corner radius of half its height
                // (1.5dp), which gives fully rounded ends.
                float lineHeight = DensityUtils.dp2px(3.0F);
                indicator.setLineHeight(lineHeight);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DensityUtils.dp2px(27.0F));
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setXOffset(0.5f);
                indicator.setColors(getColorById(R.color.colorMain));
                return indicator;
            }
        });

        // Attaching is what lets the helper's handlePageSelected calls reach this indicator.
        navigatorHelper.attachMagicIndicator(magicIndicator);
        magicIndicator.setNavigator(commonNavigator);

    }

    public final void clearSearchResults() {
        // The data lists are emptied without a notify; the school tab click below sets the school
        // adapter on the list again, which redraws it with the history empty view and also resets
        // the tab colours and indicator.
        majorAdapter.getData().clear();
        schoolAdapter.getData().clear();
        layoutIndicator.setVisibility(View.GONE);
        onViewClicked(findViewById(R.id.school_tab));
        schoolAdapter.setEmptyView(historyHeaderView);
    }

    public final void search(final String key) {
        // The request body is a single keyword field, for example {"keyword":"abc"}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "https://api.example/school/search";
        NetworkApi.postJsonWithToken(this, url, jsonObject,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject json, String message) {
                        // Gson maps the whole reply for the major list, while both school lists
                        // are read out by field name and parsed with one shared list type; a
                        // missing field throws JSONException and skips the rest, including saving
                        // the keyword.
                        SearchResultBean resultBean = new Gson().fromJson(json.toString(), SearchResultBean.class);
                        try {
                            String schoolStr = json.getString("school_list");
                            String chickSchoolStr = json.getString("chick_school_list");
                            Type type = new TypeToken<List<SearchResultBean.SchoolListBean>>() {
                            }.getType();
                            List<SearchResultBean.SchoolListBean> schoolList = new Gson().fromJson(schoolStr, type);
                            List<SearchResultBean.SchoolListBean> chickSchoolList = new Gson().fromJson(chickSchoolStr, type);
                            // The indicator is hidden only when both school lists and the major
                            // list are all empty.
                            if (schoolList.isEmpty() && resultBean.getMajor_list().isEmpty() && chickSchoolList.isEmpty()) {
                                clearSearchResults();
                            } else {
                                layoutIndicator.setVisibility(View.VISIBLE);
                                // Counts are set before merging: 3 schools, 2 chick schools and 4
                                // majors give （5） and （4）, and the school tab then lists the 3
                                // regular entries followed by the 2 chick ones.
                                tvSchoolNu.setText("（" + (schoolList.size() + chickSchoolList.size()) + "）");
                                tvSpecialtyNu.setText("（" + resultBean.getMajor_list().size() + "）");

                                schoolList.addAll(chickSchoolList);
                                schoolAdapter.setNewInstance(schoolList);
                                majorAdapter.setNewInstance(resultBean.getMajor_list());
                            }

                            // Set again after every reply, so history reappears whenever the
                            // school results are empty.
                            schoolAdapter.setEmptyView(historyHeaderView);
                            SearchHistoryBean bean = new SearchHistoryBean(key);
                            // A keyword is stored only if no row already has the same text, so
                            // repeated searches don't duplicate chips; new ones are appended at
                            // the end.
                            if (historyDao.queryBuilder().where(SearchHistoryBeanDao.Properties.Tv.eq(key)).count() == 0) {
                                historyDao.insert(bean);
                                historyWordAdapter.addData(bean);
                                tvClearHistory.setVisibility(View.VISIBLE);
                            }
                            // Any successful reply makes the history block visible, even if a
                            // clear had hidden it.
                            if (historyLayout.getVisibility() == View.GONE)
                                historyLayout.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(int statusCode, String message) {

                    }
                });
    }
}
