/*
 * Shows one tier of recommended schools for the filters handed in by the previous screen, with a
 * wrapping row of removable filter chips above a paged school list. Intent extras seed the filter
 * beans, their JSON arrays and the tier type; the user-info request then settles VIP status and
 * starts the first list load. Removing a chip rebuilds the arrays, resets paging and fetches the
 * tier count before reloading the list. The area and major buttons pass the current filters to
 * picker screens, and a picker's result is forwarded to this screen's caller before it closes.
 */
package com.quaretia.ytzy.ui.activity.analyse;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.AllMajorBean;
import com.quaretia.ytzy.bean.ProvinceBean;
import com.quaretia.ytzy.bean.RankSchool;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.activity.SchoolDetailsActivity;
import com.quaretia.ytzy.ui.activity.VipActivity;
import com.quaretia.ytzy.ui.adapter.analyse.ScreenWordAdapter;
import com.quaretia.ytzy.ui.adapter.analyse.UniversitySchoolAdapter;
import com.quaretia.ytzy.widget.CommItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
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
import app.util.LogUtils;
import app.util.PrefsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UniversityActivity extends BaseActivity {

    @BindView(R.id.tv_desc)
    public TextView tvDesc;

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_vip_nu)
    public TextView tvVipNu;

    @BindView(R.id.tv_un_status)
    public TextView tvUnStatus;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.lyte_vip_more)
    public LinearLayout layoutVipMore;

    public UniversitySchoolAdapter schoolAdapter;

    @BindView(R.id.tv_title)
    public TextView mTitle;

    @BindView(R.id.mScreenRecyclerView)
    public RecyclerView mScreenRecyclerView;

    public ScreenWordAdapter screenWordAdapter;

    /**
     * Holds the next page to fetch and the request whose reply is still awaited; loadSchoolList
     * and the chip handler both use it.
     */
    public PageCounter pageCounter = new PageCounter();

    /**
     * Picker selections as beans, passed back out to the area and major screens and cleared by
     * unselect when a chip is removed.
     */
    public List<ProvinceBean> provinces;
    public List<ProvinceBean> cities;
    public AllMajorBean majorBean;

    /**
     * Filter values sent in every list and count request: major names, province ids and city ids.
     * They start from intent extras and are rebuilt from the chips.
     */
    public JSONArray majorArray;
    public JSONArray provinceArray;
    public JSONArray cityArray;

    /**
     * Null until the user-info request succeeds; a null value is handled like a non-VIP user when
     * the list arrives.
     */
    public UserInfoBean userInfo;

    @Override
    public void initListener() {
        // Order matters: extras are read into the adapter and filter fields before the user-info
        // request, whose reply starts the first list load that sends those filters.
        readIntentExtras();
        loadUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_university;
    }

    @Override
    public void initPresenter() {
        // Both adapters start empty; the school list is filled by loadSchoolList and the chip row
        // by readIntentExtras.
        schoolAdapter = new UniversitySchoolAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new CommItemDecoration(this, RecyclerView.VERTICAL,getColorById(R.color.color_f2f2f2), DensityUtils.dp2px(1f)));
        mRecyclerView.setAdapter(schoolAdapter);

        screenWordAdapter = new ScreenWordAdapter(null);
        // Lays the chips out left to right, wrapping to a new line when a row fills.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        manager.setAlignItems(AlignItems.CENTER);
        mScreenRecyclerView.setLayoutManager(manager);
        mScreenRecyclerView.setAdapter(screenWordAdapter);
    }

    /**
     * Uses screenWordAdapter, so initPresenter has to have run first.
     */
    public final void readIntentExtras() {
        majorBean = (AllMajorBean) getIntent().getSerializableExtra("MajorBean");
        provinces = (List<ProvinceBean>) getIntent().getSerializableExtra("ProvinceBean");
        cities = (List<ProvinceBean>) getIntent().getSerializableExtra("CityBean");
        String majorListJson = getIntent().getStringExtra("MajorArray");
        String provinceListJson = getIntent().getStringExtra("ProvinceArray");
        String cityListJson = getIntent().getStringExtra("CityArray");

        // The chips arrive as one serialized list that mixes province and major beans; without it
        // the chip row stays empty.
        ArrayList<Object> words = (ArrayList<Object>) getIntent().getSerializableExtra("adapter");
        if (words!=null){
            screenWordAdapter.setNewInstance(words);
        }

        // One try covers all three parses, so if the major JSON fails, the province and city
        // arrays are never parsed and keep their earlier values.
        try {
            majorArray = new JSONArray(majorListJson);
            provinceArray = new JSONArray(provinceListJson);
            cityArray = new JSONArray(cityListJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Shows the count handed in until loadSchoolCount replaces it; the type picks label and
        // color, and any value other than one or two takes the third style.
        String nu_type = getIntent().getStringExtra("type");
        String nu = getIntent().getStringExtra("nu");
        if (nu_type!=null) {
            tvVipNu.setText(nu);
            switch (nu_type){
                case "one":
                    tvUnStatus.setText(String.format("冲：共%s所",nu));
                    tvUnStatus.setTextColor(getColorById(R.color.color_dd2727));
                    break;
                case "two":
                    tvUnStatus.setText(String.format("稳：共%s所",nu));
                    tvUnStatus.setTextColor(getColorById(R.color.color_1496ff));
                    break;
                default:
                    tvUnStatus.setText(String.format("保：共%s所",nu));
                    tvUnStatus.setTextColor(getColorById(R.color.color_43da4a));
                    break;
            }
        }
    }

    @Override
    public void initData() {
        mTitle.setText("学校列表");
    }

    @Override
    public void afterInit() {
        // Pages load when the list scrolls to its end, but not while the first page is too short
        // to fill the screen.
        schoolAdapter.getLoadMoreModule().setAutoLoadMore(true);
        schoolAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        schoolAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens details using the school field as the name, or the name field when that is
                // empty.
                RankSchool.SchoolListBean listBean = schoolAdapter.getData().get(position);
                Intent intent = new Intent(UniversityActivity.this, SchoolDetailsActivity.class);
                intent.putExtra("school_id", listBean.getId());
                intent.putExtra("school_name", TextUtils.isEmpty(listBean.getSchool()) ? listBean.getName() : listBean.getSchool());
                startActivity(intent);
            }
        });

        schoolAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadSchoolList();
            }
        });

        screenWordAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Any child click, not only the remove icon, rebuilds the filters and restarts the
                // list.
                Object object = screenWordAdapter.getData().get(position);
                if (view.getId() == R.id.image_remove) {
                    screenWordAdapter.remove(object);
                    // Also clears the bean's select flag in the picker lists, so the pickers no
                    // longer show it as chosen.
                    unselect(object);
                }
                List<Object> items = screenWordAdapter.getData();

                // Rebuild the filter arrays from the remaining filter words
                provinceArray = new JSONArray();
                cityArray = new JSONArray();
                majorArray = new JSONArray();
                for (Object item : items){
                    if (item instanceof ProvinceBean){
                        ProvinceBean bean = (ProvinceBean) item;
                        if (!TextUtils.isEmpty(bean.getAlias_name())){
                            provinceArray.put(TextUtils.isEmpty(bean.getId()) ? bean.getArea_id() : bean.getId());
                        }else {
                            cityArray.put(TextUtils.isEmpty(bean.getId()) ? bean.getArea_id() : bean.getId());
                        }
                    }else if (item instanceof AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean){
                        AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean bean = (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean) item;
                        majorArray.put(bean.getMajor_name());
                    }
                }
                // The reset drops replies to older list requests, and the count request then
                // reloads page 1.
                pageCounter.resetPage();
                loadSchoolCount();
            }
        });
    }

    @OnClick({R.id.iv_back,R.id.tv_re_start,R.id.tv_re_home,R.id.tv_re_analyse,R.id.tv_re_major,R.id.tv_re_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_re_start:
                AppActions.share(false);
                break;
            case R.id.tv_re_home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.tv_re_analyse:
                // Both picker screens get the same extras under request code 1012: the beans for
                // restoring selection and the arrays as JSON text.
                Intent areaIntent = new Intent(this, AnalyseAreaActivity.class);
                areaIntent.putExtra("total_number",getIntent().getStringExtra("total_number"));
                areaIntent.putExtra("MajorBean", majorBean);
                areaIntent.putExtra("ProvinceBean", (Serializable) provinces);
                areaIntent.putExtra("CityBean", (Serializable) cities);
                areaIntent.putExtra("MajorArray", majorArray.toString());
                areaIntent.putExtra("ProvinceArray", provinceArray.toString());
                areaIntent.putExtra("CityArray", cityArray.toString());
                startActivityForResult(areaIntent, 1012);
                break;
            case R.id.tv_re_major:
                Intent majorIntent = new Intent(this, AnalyseMajorActivity.class);
                majorIntent.putExtra("total_number",getIntent().getStringExtra("total_number"));
                majorIntent.putExtra("MajorBean", majorBean);
                majorIntent.putExtra("ProvinceBean", (Serializable) provinces);
                majorIntent.putExtra("CityBean", (Serializable) cities);
                majorIntent.putExtra("MajorArray", majorArray.toString());
                majorIntent.putExtra("ProvinceArray", provinceArray.toString());
                majorIntent.putExtra("CityArray", cityArray.toString());
                startActivityForResult(majorIntent, 1012);
                break;
            case R.id.tv_re_vip:
                // Code 10025 is checked in onActivityResult to refresh user info after the VIP
                // screen.
                startActivityForResult(new Intent(this, VipActivity.class), 10025);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1012 serves both pickers, told apart by result code: 1 carries new province and
        // city lists, and RESULT_OK carries a new major tree.
        switch (requestCode) {
            case 1012:
                // Forwards the picker result to this screen's caller and closes, so the caller
                // runs the new search instead of this screen.
                if (resultCode == 1) {
                    if (data != null) {
                        provinces = (List<ProvinceBean>) data.getSerializableExtra("ProvinceBean");
                        cities = (List<ProvinceBean>) data.getSerializableExtra("CityBean");
                        Intent intent = new Intent();
                        intent.putExtra("ProvinceBean", (Serializable) provinces);
                        intent.putExtra("CityBean", (Serializable) cities);
                        LogUtils.log("回来了哈哈哈+++" + provinces.size());
                        LogUtils.log("回来了哈哈哈+++" + cities.size());
                        setResult(1, intent);
                        finish();
                    }
                    return;
                }
                if (resultCode == Activity.RESULT_OK){
                    if (data != null) {
                        majorBean = (AllMajorBean) data.getSerializableExtra("MajorBean");
                        Intent intent = new Intent();
                        intent.putExtra("MajorBean", majorBean);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            case 10025:
                if (resultCode == Activity.RESULT_OK){
                    // Refetching user info updates the VIP state and then reloads the list.
                    loadUserInfo();
                }
                break;
        }
    }

    public final void loadSchoolList() {
        // Only a first-page load shows the blocking dialog; later pages rely on the load-more
        // footer.
        if (pageCounter.isFirstPage()) {
            showWaitDialog();
        }
        String type = getIntent().getStringExtra("type");
        JSONObject object = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null array or a missing
            // type leaves that field out of the request.
            object.put("major_list", majorArray);
            object.put("province_list", provinceArray);
            object.put("city_list", cityArray);
            object.put("level", type);
            object.put("page", pageCounter.pageNumber);
            // The page size of 10 matches the short-page check below that ends paging.
            object.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Keeping this exact object lets the reply check by identity that no reset or newer
        // request came after it.
        final JSONObject request = object;
        pageCounter.request = request;
        NetworkApi.postJsonWithToken(this, "https://service.example/school/getRecommendedSchoolList", object, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject object, String msg) {
                // A later loadSchoolList or resetPage has replaced the stored request, so this
                // result is ignored.
                if (pageCounter.request != request) return;
                if (pageCounter.isFirstPage()) {
                    dismissTipDialog();
                }
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                try {
                    String year = object.getString("year");
                    tvDesc.setText("当前推荐为基于" + year + "招生计划和"+year+"分数段统计表推荐，\n 推荐策略已更新，推荐排名不分先后，推荐结果，仅供参考；");
                    String json = object.getString("list");
                    List<RankSchool.SchoolListBean> items = new Gson().fromJson(json, new TypeToken<List<RankSchool.SchoolListBean>>() {
                    }.getType());

                    // Non-VIP users, and users whose info has not arrived, only get a preview of at
                    // most two schools
                    if (userInfo == null || !userInfo.isVip()){
                        // One school: the VIP banner is moved down 86 dp to sit below it. Two or
                        // more: only the first two are shown and the banner moves 172 dp. With
                        // zero the margin stays as it was.
                        if (items.size()==1){
                            schoolAdapter.setNewInstance(items);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutVipMore.getLayoutParams();
                            layoutParams.setMargins(0, DensityUtils.dp2px(86f), 0, 0);
                            layoutVipMore.setLayoutParams(layoutParams);
                        }else if (items.size()>=2){
                            schoolAdapter.setNewInstance(items.subList(0,2));
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutVipMore.getLayoutParams();
                            layoutParams.setMargins(0, DensityUtils.dp2px(172f), 0, 0);
                            layoutVipMore.setLayoutParams(layoutParams);
                        } else {
                            schoolAdapter.setNewInstance(items);
                        }
                        // Paging always ends here and the page number never advances, so any later
                        // reload for these users starts over at page 1.
                        schoolAdapter.getLoadMoreModule().loadMoreEnd();
                    }else {
                        // Example: page 1 returns 10 schools, which replace the list, loading
                        // completes and pageNumber becomes 2; a later page of 4 is appended and
                        // ends paging.
                        if (pageCounter.isFirstPage()) {
                            schoolAdapter.setNewInstance(items);
                        } else {
                            schoolAdapter.addData(items);
                        }
                        if (items.size() < 10) {
                            schoolAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            schoolAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                        pageCounter.nextPage();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure keeps the page number, so a retry from the footer asks for the same
                // page.
                schoolAdapter.getLoadMoreModule().setEnableLoadMore(true);
                schoolAdapter.getLoadMoreModule().loadMoreFail();
                if (pageCounter.isFirstPage()) {
                    dismissTipDialog();
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends only the filters, without level or page; the reply holds counts for all three tiers.
     */
    public final void loadSchoolCount() {
        JSONObject object = new JSONObject();
        try {
            object.put("major_list", majorArray);
            object.put("province_list", provinceArray);
            object.put("city_list", cityArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://service.example/school/getRecommendedSchoolCount", object, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject object, String msg) {
                try {
                    JSONObject counts = object.getJSONObject("list");
                    String nu_type = getIntent().getStringExtra("type");
                    // The key follows the type: one maps to level_one_number, two to
                    // level_two_number, and anything else, including null, to level_three_number.
                    String nu = counts.getString("one".equals(nu_type) ? "level_one_number" : "two".equals(nu_type) ? "level_two_number" : "level_three_number");
                    if (nu_type!=null) {
                        tvVipNu.setText(nu);
                        switch (nu_type){
                            case "one":
                                tvUnStatus.setText(String.format("冲：共%s所",counts.getString("level_one_number")));
                                tvUnStatus.setTextColor(getColorById(R.color.color_dd2727));
                                break;
                            case "two":
                                tvUnStatus.setText(String.format("稳：共%s所",counts.getString("level_two_number")));
                                tvUnStatus.setTextColor(getColorById(R.color.color_1496ff));
                                break;
                            default:
                                tvUnStatus.setText(String.format("保：共%s所",counts.getString("level_three_number")));
                                tvUnStatus.setTextColor(getColorById(R.color.color_43da4a));
                                break;
                        }
                    }
                    // The list reload runs only after the counts have been shown.
                    loadSchoolList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The count is unknown, but the list still follows the new filters.
                showToast(msg);
                loadSchoolList();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The success path is what starts the list load here; a failure only shows the message.
     */
    public final void loadUserInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://service.example/user/getUserInfo", object, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject object, String msg) {
                // Parses the whole reply body into the user bean and stores the VIP flag in
                // preferences.
                userInfo = new Gson().fromJson(object.toString(), UserInfoBean.class);
                PrefsHelper.put("vip", userInfo.isVip());
                // VIP users see the probability column and no VIP banner; other users see the
                // banner.
                schoolAdapter.setShowProbability(userInfo.isVip());
                if (userInfo.isVip()){
                    layoutVipMore.setVisibility(View.GONE);
                }else {
                    layoutVipMore.setVisibility(View.VISIBLE);
                }
                loadSchoolList();
            }

            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /** Clears the removed chip's flag in the lists handed to the pickers. */
    public final void unselect(Object o) {
        // Province beans must match on both id and area_id and are looked for in the province and
        // city lists alike; majors are matched by name through all four levels of the major tree.
        if (o instanceof ProvinceBean) {
            for (List<ProvinceBean> list : Arrays.asList(provinces, cities))
                if (list != null) for (ProvinceBean p : list)
                    if (TextUtils.equals(p.getId(), ((ProvinceBean) o).getId()) && TextUtils.equals(p.getArea_id(), ((ProvinceBean) o).getArea_id())) p.setSelect(false);
        } else if (majorBean != null) {
            for (AllMajorBean.DataBean d : majorBean.getData()) for (AllMajorBean.DataBean.ListBean l : d.getList())
                for (AllMajorBean.DataBean.ListBean.ListsBeanX x : l.getLists()) for (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean b : x.getLists())
                    if (b.getMajor_name().equals(((AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean) o).getMajor_name())) b.setSelect(false);
        }
    }

    /**
     * Page state for the school list; pageNumber starts at 1 and only nextPage advances it.
     */
    public class PageCounter {
        public int pageNumber = 1;
        /** The request whose reply is awaited. A reset or a newer request drops the replies to earlier ones. */
        public JSONObject request;

        public boolean isFirstPage() {
            return pageNumber == 1;
        }

        public void nextPage() {
            pageNumber += 1;
        }

        /**
         * Clearing the request makes any reply still in flight fail the identity check in
         * loadSchoolList.
         */
        public void resetPage() {
            pageNumber = 1;
            request = null;
        }

    }

}
