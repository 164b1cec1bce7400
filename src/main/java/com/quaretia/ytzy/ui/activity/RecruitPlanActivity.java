/*
 * Shows enrolment-plan rows in a paged list and reloads from page 1 whenever a filter changes. The
 * filter state lives in fields (provinceId, batch, subject, schoolType, schoolId), which every
 * loadPlans call reads to build its request, so a filter must be stored before loadPlans(1) runs.
 * The batch tabs, the two pick-lists, the province dialog and the school search each set one field
 * and then reload, while load-more asks for page + 1. The school search fills a second list
 * through EnrollSchoolAdapter, and picking a hit sets schoolId.
 */
package com.quaretia.ytzy.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.ProvinceBean;
import com.quaretia.ytzy.bean.RecruitPlanBean;
import com.quaretia.ytzy.bean.SearchResultBean;
import com.quaretia.ytzy.ui.activity.major.MajorDetailsActivity;
import com.quaretia.ytzy.ui.adapter.EnrollSchoolAdapter;
import com.quaretia.ytzy.ui.adapter.RecruitPlanAdapter;
import com.quaretia.ytzy.ui.dialog.ProvinceDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.ActivityNavigator;
import app.util.AppActions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 招生计划: plan rows filtered by province, batch (tabs), subject group, school type and one school found by name.
 */
public class RecruitPlanActivity extends BaseActivity implements ProvinceDialogFragment.ProvinceSelectListener {
    /**
     * Index 0 of each array is the 全部 entry. For BATCHES and SUBJECTS the chosen index itself is
     * sent, so 本科批 at index 1 sends "1". For SCHOOL_TYPES the label text is sent, so reordering
     * any array changes what the server receives.
     */
    public static final String[] BATCHES = {"全部", "本科批", "专科批"};
    public static final String[] SUBJECTS = {"全部", "物理类", "历史类"};
    public static final String[] SCHOOL_TYPES = {"全部", "综合", "理工", "师范", "财经", "语言"};

    @BindView(R.id.tv_plan_str)
    public TextView tvPlanStr;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.layout_select)
    public RelativeLayout layoutSelect;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.layout_search)
    public RelativeLayout layoutSearch;
    @BindView(R.id.card_etput)
    public CardView cardEtput;
    @BindView(R.id.recyclerView)
    public RecyclerView mSearchRecyclerView;
    @BindView(R.id.card_rusult)
    public CardView cardRusult;
    @BindView(R.id.tv_subject_type)
    public TextView tvSubjectType;
    @BindView(R.id.tv_school_type)
    public TextView tvSchoolType;
    @BindView(R.id.recy)
    public RecyclerView mRecyclerView;

    public RecruitPlanAdapter planAdapter;
    public EnrollSchoolAdapter searchAdapter;
    public List<ProvinceBean> provinceList;
    /**
     * Both start empty; schoolId is set by picking a search hit and emptied again by an empty
     * search.
     */
    public String provinceId = "", schoolId = "";
    /**
     * batch, subject and schoolType are indexes into the arrays above, with 0 standing for 全部.
     * page is the last plan page that arrived successfully, and load-more requests page + 1.
     */
    public int batch, subject, schoolType, page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruit_plan;
    }

    /**
     * The bound views must already be set when this runs. The adapters created here are used by
     * initListener, so this must run before it.
     */
    @Override
    public void initPresenter() {
        planAdapter = new RecruitPlanAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(planAdapter);
        searchAdapter = new EnrollSchoolAdapter(null);
        mSearchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSearchRecyclerView.setAdapter(searchAdapter);
        // The batch tabs are not tied to a pager. Each title's click stores its index, moves the
        // indicator itself and reloads.
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return BATCHES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(BATCHES[index]);
                titleView.setNormalColor(getColorById(R.color.color_999));
                titleView.setSelectedColor(getColorById(R.color.colorPrimary));
                titleView.setOnClickListener(v -> {
                    batch = index;
                    // Without this call the highlight would stay on the old tab, since no pager
                    // drives the indicator.
                    magicIndicator.onPageSelected(index);
                    loadPlans(1);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(getColorById(R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
    }

    @Override
    public void initData() {
        mTitle.setText("招生计划");
        // Show the 全部 labels to match the zero defaults of subject and schoolType.
        tvSubjectType.setText(SUBJECTS[0]);
        tvSchoolType.setText(SCHOOL_TYPES[0]);
    }

    @Override
    public void initListener() {
        // page advances only in onSuccess, so after a failed load-more the same page is asked for
        // again.
        planAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadPlans(page + 1));
        // The search list pages through the adapter's own page counter, not this activity's page.
        searchAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> searchSchools(searchAdapter.page + 1));
        // A tap on tv_school opens that row's school; any other child click opens the row's major.
        planAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RecruitPlanBean item = planAdapter.getItem(position);
            Intent intent = new Intent();
            if (view.getId() == R.id.tv_school) {
                intent.setClass(this, SchoolDetailsActivity.class);
                intent.putExtra("school_id", item.getSchool_id());
                intent.putExtra("school_name", item.getSchool_name());
            } else {
                intent.setClass(this, MajorDetailsActivity.class);
                intent.putExtra("major_id", item.getMajor_id());
                intent.putExtra("major_name", item.getMajor());
            }
            startActivity(intent);
        });
        // Picking a hit fixes the school filter to its id, shows its name in the box, hides the
        // hits and reloads page 1. Setting the text here does not fire the editor action below.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            SearchResultBean.SchoolListBean item = searchAdapter.getItem(position);
            schoolId = item.getId();
            etInput.setText(item.getName());
            mSearchRecyclerView.setVisibility(View.GONE);
            loadPlans(1);
        });
        // An empty search drops the school filter; otherwise the hits show over the plans.
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (TextUtils.isEmpty(etInput.getText())) {
                schoolId = "";
                mSearchRecyclerView.setVisibility(View.GONE);
                loadPlans(1);
            } else {
                searchSchools(1);
            }
            // Returning true consumes the action, so the keyboard's default handling does not run.
            return true;
        });
    }

    @Override
    public void requestData() {
        // The two requests run independently; the province list is needed only when the city label
        // is tapped.
        loadProvinces();
        loadPlans(1);
    }

    @OnClick({R.id.tv_city, R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.first_click, R.id.second_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // If the province list has not arrived, because the first request failed or is
                // still pending, the tap fetches it again instead of opening the dialog, and a
                // later tap opens it.
                if (provinceList != null) {
                    ProvinceDialogFragment.newInstance(provinceList).show(getSupportFragmentManager(), "province");
                } else {
                    loadProvinces();
                }
                break;
            case R.id.first_click:
                choose(SUBJECTS, true);
                break;
            case R.id.second_click:
                choose(SCHOOL_TYPES, false);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                AppActions.share(false);
                break;
            case R.id.iv_home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
        }
    }

    /**
     * Shows a plain list of the given labels. which is the tapped index; it is stored as the
     * subject or school-type filter, and the label beside the filter follows the same index. Every
     * pick reloads from page 1, because the rows already shown no longer match.
     */
    public final void choose(final String[] items, final boolean isSubject) {
        new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            if (isSubject) {
                subject = which;
                tvSubjectType.setText(items[which]);
            } else {
                schoolType = which;
                tvSchoolType.setText(items[which]);
            }
            loadPlans(1);
        }).show();
    }

    @Override
    public void onProvinceSelected(ProvinceBean bean) {
        provinceId = bean.getId();
        tvCity.setText(bean.getProvince());
        loadPlans(1);
    }

    public final void loadProvinces() {
        NetworkApi.postJson(this, "https://service.example/area/getProvinceList", new JSONObject(), new ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(int code, JSONObject json, String msg) {
                // Only stores the list; the dialog opens on a later tap of the city label.
                provinceList = new Gson().fromJson(json.optString("data"), new TypeToken<List<ProvinceBean>>() {}.getType());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Builds the request from the current filter fields and page p. p is 1 for any filter change
     * and page + 1 for load-more.
     */
    public final void loadPlans(final int p) {
        JSONObject json = new JSONObject();
        try {
            json.put("province_id", provinceId);
            // A 0 index sends an empty string instead of "0"; any other index is sent as text, so
            // batch 2 (专科批) sends "2".
            json.put("batch", batch == 0 ? "" : String.valueOf(batch));
            json.put("subject_type", subject == 0 ? "" : String.valueOf(subject));
            // School type sends the label instead of the index, so index 3 sends "师范".
            json.put("school_type", schoolType == 0 ? "" : SCHOOL_TYPES[schoolType]);
            json.put("school_id", schoolId);
            json.put("page", p);
            // The limit of 20 must match the size check in onSuccess, or loading would stop early
            // or never end.
            json.put("limit", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJson(this, "https://service.example/schoolPlan/lists", json, new ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
                // Puts the load-more footer into its failed state; page keeps its old value.
                planAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(int code, JSONObject reply, String msg) {
                JSONObject data = reply.optJSONObject("data");
                List<RecruitPlanBean> list = new Gson().fromJson(data.optString("list"), new TypeToken<List<RecruitPlanBean>>() {}.getType());
                // page changes only once a page has actually arrived.
                page = p;
                // Page 1 replaces the rows and refreshes the summary line; later pages are
                // appended to the rows already shown.
                if (p == 1) {
                    planAdapter.setList(list);
                    // With count "120" and total "3500" the line ends "年共120条计划，招生3500人", preceded
                    // by the year.
                    tvPlanStr.setText(data.optString("year") + "年共" + data.optString("count") + "条计划，招生" + data.optString("total") + "人");
                } else {
                    planAdapter.addData(list);
                }
                // A short page means nothing is left. With 45 rows, pages 1 and 2 bring 20 each
                // and page 3 brings 5, which ends loading.
                if (list.size() < 20) {
                    planAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    planAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Runs the search in EnrollSchoolAdapter with the box's text and page p. The callback then
     * hides the hit list when the adapter holds no rows and shows it otherwise.
     */
    public final void searchSchools(final int p) {
        searchAdapter.search(this, etInput.getText().toString(), p,
                () -> mSearchRecyclerView.setVisibility(searchAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE));
    }
}
