/*
 * Drives a home screen with a top banner carousel, a countdown of remaining days, a card holding
 * the user's score, a grid of menu entries and a paged two-column article feed with
 * pull-to-refresh and load-more. initViews builds the feed adapter and banner adapter and
 * registers for EventBus events, initData fires three independent requests, and initListener wires
 * load-more, item taps, refresh and the scroll-driven title styling. userInfo is filled by
 * loadUserInfo and gates several menu entries, while pageState holds the next page and the awaited
 * request so that stale feed replies are ignored. initListener dereferences articleAdapter, so
 * setupRecyclerView must have run before it.
 */
package com.quaretia.ytzy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.allen.library.SuperButton;
import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseFragment;
import com.quaretia.ytzy.bean.ArticleBean;
import com.quaretia.ytzy.bean.Banner;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.activity.ArticleActivity;
import com.quaretia.ytzy.ui.activity.GradeInfoActivity;
import com.quaretia.ytzy.ui.activity.HtmlActivity;
import com.quaretia.ytzy.ui.activity.LoginActivity;
import com.quaretia.ytzy.ui.activity.PickSchoolActivity;
import com.quaretia.ytzy.ui.activity.ProvinceLineActivity;
import com.quaretia.ytzy.ui.activity.RecruitPlanActivity;
import com.quaretia.ytzy.ui.activity.SearchAllActivity;
import com.quaretia.ytzy.ui.activity.UnRankActivity;
import com.quaretia.ytzy.ui.activity.VipActivity;
import com.quaretia.ytzy.ui.activity.analyse.GradeAnalyseActivity;
import com.quaretia.ytzy.ui.activity.chicken.DiscernSchoolActivity;
import com.quaretia.ytzy.ui.activity.comparison.ComparisonSchoolActivity;
import com.quaretia.ytzy.ui.activity.enroll.EnrollRateActivity;
import com.quaretia.ytzy.ui.activity.major.MajorAllActivity;
import com.quaretia.ytzy.ui.adapter.ArticleAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.callback.ResponseCallback;
import app.model.EventMessage;
import app.network.NetworkApi;
import app.util.ActivityNavigator;
import app.util.DensityUtils;
import app.util.PrefsHelper;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    /**
     * Carousel at the top. After its data is set, its height positions the menu card, and its
     * bottom is the scroll offset at which the title bar turns transparent again.
     */
    @BindView(R.id.banner_fresco)
    public BGABanner bannerFresco;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    /**
     * Shown when the user has no score. It is always toggled opposite to layoutEditGrade, so only
     * one of the two is visible.
     */
    @BindView(R.id.layout_add)
    public RelativeLayout layoutAdd;
    @BindView(R.id.layout_edit_grade)
    public LinearLayout layoutEditGrade;
    /**
     * Its top margin is derived from the banner height in loadBanners, and its top is the scroll
     * offset at which the title bar turns solid.
     */
    @BindView(R.id.layout_menu_card)
    public CardView layoutMenuCard;
    @BindView(R.id.layout_search)
    public LinearLayout layoutSearch;
    @BindView(R.id.layout_title)
    public LinearLayout layoutTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    @BindView(R.id.super_analyse)
    public SuperButton superAnalyse;
    /**
     * Together with tvSubject it opens the score editor only while no score exists, because
     * loadUserInfo disables both views once a score is present and disabled views get no clicks.
     */
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.tv_day_str)
    public TextView tvDayStr;
    /**
     * Shows the "day" field of the remaining-days reply as received.
     */
    @BindView(R.id.tv_days)
    public TextView tvDays;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;

    @BindView(R.id.tv_search_hint)
    public TextView tvSearchHint;
    @BindView(R.id.tv_subject)
    public TextView tvSubject;


    /**
     * Stays null until the first successful loadUserInfo reply. Gated menu entries treat null as
     * not fetched yet and only start a fetch, so the user has to tap again once it arrives.
     */
    public UserInfoBean userInfo;

    /**
     * Created with no rows in setupRecyclerView and filled page by page by loadArticles.
     */
    public ArticleAdapter articleAdapter;

    /**
     * Shared by loadArticles, its reply callback and refreshArticles.
     */
    public PageState pageState = new PageState();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData() {
        // The three requests run independently and their replies may arrive in any order.
        // pageState.page starts at 1, so the first feed reply replaces the adapter rows.
        loadRemainingDays();
        //首次显示时设置高度
        loadBanners();
//      获取信息流
        loadArticles();
    }

    @Override
    public void initViews(View view) {

        setupRecyclerView();

        setupBanner();

        // 注册
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard matters because EventBus throws when the same subscriber registers twice.
            // Registration pairs with the unregister in onDestroyView, so each new view registers
            // again.
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void initListener() {

        // Load-more fires on its own near the end of the list, even when the first page does not
        // fill the screen, and it calls loadArticles, which requests whatever page pageState
        // currently holds.
        articleAdapter.getLoadMoreModule().setAutoLoadMore(true);
        articleAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        articleAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadArticles);


//        点击条目进入详情
        articleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // A logged-out tap goes to login with request code 10022, so a successful login
                // makes onActivityResult reload the user info.
                if (TextUtils.isEmpty(getToken())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 10022);
                } else {
                    // The position indexes the adapter's list getData() directly.
                    ArticleBean articleBean = articleAdapter.getData().get(position);
                    Intent intent = new Intent(getActivity(), ArticleActivity.class);
                    intent.putExtra("id", articleBean.getId());
                    startActivity(intent);
                }
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh discards the paging state and reloads from page 1.
                refreshArticles();
            }
        });


        //    监听滑动的距离
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The solid style is applied only while scrolling down past the menu card top, and
                // the transparent style only while scrolling up at or above the banner bottom.
                // Between the two thresholds the bar keeps whichever style was set last, so small
                // scroll reversals do not make it flicker.
                if (scrollY > oldScrollY && scrollY >= layoutMenuCard.getTop()) {
                    layoutTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    tvDays.setTextColor(getResources().getColor(R.color.c_home_dark));
                    tvDistance.setTextColor(getResources().getColor(R.color.c_home_dark));
                    tvDayStr.setTextColor(getResources().getColor(R.color.c_home_dark));

                    layoutSearch.setBackgroundResource(R.drawable.search_bg_solid);
                    ivSearch.setImageResource(R.drawable.ic_search_on_solid);
                    tvSearchHint.setTextColor(getResources().getColor(R.color.c_search_hint));
                }
                if (scrollY < oldScrollY && scrollY <= bannerFresco.getBottom()) {
                    layoutTitle.setBackgroundColor(Color.TRANSPARENT);
                    tvDays.setTextColor(getResources().getColor(R.color.white));
                    tvDistance.setTextColor(getResources().getColor(R.color.white));
                    tvDayStr.setTextColor(getResources().getColor(R.color.white));

                    layoutSearch.setBackgroundResource(R.drawable.search_bg_transparent);
                    ivSearch.setImageResource(R.drawable.ic_search_on_clear);
                    tvSearchHint.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }


    @OnClick({R.id.tv_enroll_rate, R.id.tv_fill_analyse, R.id.tv_start_test, R.id.tv_menu_university, R.id.tv_menu_specialty, R.id.tv_menu_compare, R.id.tv_menu_province, R.id.tv_menu_cast, R.id.tv_menu_plan, R.id.tv_menu_rank, R.id.tv_menu_chicken, R.id.tv_menu_vip, R.id.layout_search, R.id.layout_add, R.id.tv_city, R.id.tv_subject, R.id.iv_edit_grade, R.id.super_analyse})
    public void onViewClicked(View view) {
        // This one Intent is used only by the branches that set a class on it. The other branches
        // go through ActivityNavigator.
        Intent intent = new Intent();

        switch (view.getId()) {
            //            智能分析
            case R.id.super_analyse:
            case R.id.tv_fill_analyse:
                if (TextUtils.isEmpty(getToken())) {
                    ActivityNavigator.open(LoginActivity.class);
                } else {
                    if (userInfo == null) {
                        loadUserInfo();
                    } else if (TextUtils.isEmpty(userInfo.getScore())) {
                        showGradeDialog();
                    } else {
                        ActivityNavigator.open(GradeAnalyseActivity.class);
                    }
                }
                break;
            case R.id.tv_start_test:
                if (TextUtils.isEmpty(getToken())) {
                    ActivityNavigator.open(LoginActivity.class);
                } else {
                    intent.setClass(getActivity(), HtmlActivity.class);
                    // The quiz page gets the current token as a query parameter, and HtmlActivity
                    // receives the address through the "link" extra.
                    intent.putExtra("link", "https://quiz.example?token=" + getToken());
                    startActivity(intent);
                }
                break;
            case R.id.tv_menu_province:
                ActivityNavigator.open(ProvinceLineActivity.class);
                break;
            case R.id.tv_menu_cast:
                intent.setClass(getActivity(), PickSchoolActivity.class);
                // Both this entry and the university entry open PickSchoolActivity and differ only
                // in search_type, 2 here and 1 below.
                intent.putExtra("search_type", 2);
                startActivity(intent);
                break;
            case R.id.tv_menu_university:
                intent.setClass(getActivity(), PickSchoolActivity.class);
                intent.putExtra("search_type", 1);
                startActivity(intent);
                break;
            case R.id.tv_menu_compare:  //高校对比
                // Uses the same login, userInfo and score gate as the analysis entries.
                if (TextUtils.isEmpty(getToken())) {
                    ActivityNavigator.open(LoginActivity.class);
                } else {
                    if (userInfo == null) {
                        loadUserInfo();
                    } else if (TextUtils.isEmpty(userInfo.getScore())) {
                        showGradeDialog();
                    } else {
                        ActivityNavigator.open(ComparisonSchoolActivity.class);
                    }
                }
                break;


//            招生计划
            case R.id.tv_menu_plan:
                ActivityNavigator.open(RecruitPlanActivity.class);
                break;
            case R.id.tv_menu_vip:
                // Only the VIP screen needs a token here. The plan, chicken, rank and specialty
                // entries open without any check.
                if (TextUtils.isEmpty(getToken())) {
                    ActivityNavigator.open(LoginActivity.class);
                } else {
                    ActivityNavigator.open(VipActivity.class);
                }
                break;
            case R.id.tv_menu_chicken:
                ActivityNavigator.open(DiscernSchoolActivity.class);
                break;
            case R.id.tv_menu_rank:
                ActivityNavigator.open(UnRankActivity.class);
                break;
            case R.id.tv_menu_specialty:
                //专业超市
                ActivityNavigator.open(MajorAllActivity.class);
                break;
            case R.id.iv_edit_grade:
            case R.id.tv_city:
            case R.id.tv_subject:
            case R.id.layout_add:
                // All four views open the score editor through openActivityOrLogin with 10022, so
                // returning with RESULT_OK from either login or the editor reloads the user info.
                openActivityOrLogin(10022, GradeInfoActivity.class);
                break;
            case R.id.layout_search:
                ActivityNavigator.open(SearchAllActivity.class);
                break;
            case R.id.tv_enroll_rate:
                // Same gate as the analysis entries, written with the token check inverted.
                if (!TextUtils.isEmpty(getToken())) {
                    if (userInfo == null) {
                        loadUserInfo();
                    } else {
                        if (TextUtils.isEmpty(userInfo.getScore())) {
                            showGradeDialog();
                        } else {
                            ActivityNavigator.open(EnrollRateActivity.class);
                        }
                    }
                } else {
                    ActivityNavigator.open(LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 加载页面数据
     */
    public final void loadArticles() {
        JSONObject json = new JSONObject();
        try {
            // The page comes from pageState and the limit is fixed at 8. The same 8 is used below
            // as the threshold for a full page.
            json.put("page", pageState.page);
            json.put("limit", 8);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stores this exact JSONObject so the reply callback can tell whether it is still the
        // latest request.
        pageState.request = json;
        NetworkApi.postJson(getActivity(), "https://api.example/articles/index", json, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject data, String msg) {
                // A reference comparison. refreshArticles sets request to null, and any newer call
                // replaces it, so a reply to an older request returns without touching the list or
                // the page. For example, if page 3 is in flight when the user refreshes, page
                // becomes 1 and a new request is stored. The late page-3 reply is then dropped
                // instead of being appended and advancing the page to 4.
                if (pageState.request != json) return;
                // Ends the refresh animation and turns load-more back on after refreshArticles
                // switched it off.
                mSmartRefreshLayout.finishRefresh(true);
                articleAdapter.getLoadMoreModule().setEnableLoadMore(true);
                try {
                    // The "data" field is read as text and parsed by Gson into a list of
                    // ArticleBean.
                    String jsonStr = data.getString("data");

                    List<ArticleBean> articleBeans = new Gson().fromJson(jsonStr, new TypeToken<List<ArticleBean>>() {
                    }.getType());

                    // After a reset, page 1 takes the first branch. Later pages take the second.
                    // setNewInstance replaces the rows with the first page, and addData appends each
                    // later page.
                    if (pageState.isFirstPage()) {
                        articleAdapter.setNewInstance(articleBeans);
                    } else {
                        articleAdapter.addData(articleBeans);
                    }

                    // Fewer than 8 rows marks the last page, so load-more stops. With exactly 8
                    // rows more may follow, so a page of 8 and then an empty page ends on the
                    // second call.
                    if (articleBeans.size() < 8) {
                        articleAdapter.getLoadMoreModule().loadMoreEnd(true);
                        articleAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        articleAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                    // The page advances only after a reply was parsed, so a failed parse makes the
                    // next load-more ask for the same page again.
                    pageState.nextPage();

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure shows load-more as failed and leaves the page unchanged.
                    articleAdapter.getLoadMoreModule().loadMoreFail();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                // The failure path skips the staleness check. It stops the refresh animation,
                // re-enables load-more and marks it failed, and the page stays where it was, so a
                // retry asks for the same page.
                mSmartRefreshLayout.finishRefresh(true);
                articleAdapter.getLoadMoreModule().setEnableLoadMore(true);
                articleAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 加载顶部轮播图
     */
    public final void loadBanners() {

        JSONObject json = new JSONObject();
        try {
            // Request body is the single field type set to "1".
            json.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(getActivity(), "https://api.example/misc/getBannerList", json, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject response, String msg) {
                Banner banner = new Gson().fromJson(response.toString(), Banner.class);
                // Autoplay runs only when there are at least two banners. With one banner it stays
                // still.
                bannerFresco.setAutoPlayAble(banner.getList().size() > 1);
                bannerFresco.setData(banner.getList(), null);
                //设置高度
                int bannerHeight = bannerFresco.getHeight();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutMenuCard.getLayoutParams();
                params.setMargins(DensityUtils.dp2px(5.0F), bannerHeight - DensityUtils.dp2px(46.0F), DensityUtils.dp2px(5.0F), 0);
                layoutMenuCard.setLayoutParams(params);
            }

            @Override
            public void onFailure(int statusCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public final void loadRemainingDays() {
        NetworkApi.postJsonWithToken(getActivity(), "https://api.example/misc/remainingDays", new JSONObject(), new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject data, String msg) {
                try {
                    // A missing "day" field throws and is only printed, leaving the text
                    // unchanged.
                    String day = data.getString("day");
                    tvDays.setText(day);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public final void loadUserInfo() {
        JSONObject json = new JSONObject();
        try {
            // The body carries the current token.
            json.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkApi.postJsonWithToken(getActivity(), "https://api.example/user/getUserInfo", json, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject response, String msg) {
                // Replaces the cached userInfo on every success, so the gated menu entries see the
                // newest score.
                userInfo = new Gson().fromJson(response.toString(), UserInfoBean.class);
                // With a score, it shows the edit card with the score followed by the 分 suffix,
                // the province and the subject, and disables city and subject so they no longer
                // open the editor.
                if (!TextUtils.isEmpty(userInfo.getScore())) {
                    layoutAdd.setVisibility(View.GONE);
                    layoutEditGrade.setVisibility(View.VISIBLE);
                    tvGrade.setText(userInfo.getScore() + "分");
                    tvCity.setText(userInfo.getProvince_name());
                    tvSubject.setText(userInfo.getSubject_text());

                    tvCity.setEnabled(false);
                    tvSubject.setEnabled(false);

                } else {
                    // Without a score, it shows the add card and re-enables city and subject as
                    // ways into the editor.
                    layoutAdd.setVisibility(View.VISIBLE);
                    layoutEditGrade.setVisibility(View.GONE);

                    tvCity.setEnabled(true);
                    tvSubject.setEnabled(true);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //    设置recyclerView
    public final void setupRecyclerView() {
        articleAdapter = new ArticleAdapter(null);
        // Switches off gap handling on a grid manager that is then replaced.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // The list uses a two-column vertical staggered grid.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setAdapter(articleAdapter);
    }

    public final void setupBanner() {
        bannerFresco.setAdapter(new BGABanner.Adapter<ImageView, Banner.ListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView view, Banner.ListBean listBean, int position) {
                //填充图片
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(getActivity())
                        .load(listBean.getImage_url())
                        .apply(options).into(view);

            }
        });

//        设置点击回调
        bannerFresco.setDelegate(new BGABanner.Delegate<ImageView, Banner.ListBean>() {
            @Override
            public void onBannerItemClick(BGABanner bgaBanner, ImageView imageView, Banner.ListBean listBean, int position) {
                // Banner taps check login through the stored token via isLoggedIn, while the menu
                // entries use getToken.
                if (!isLoggedIn()) {
                    ActivityNavigator.open(LoginActivity.class);
                } else {
                    // An empty link or "#" does nothing. A link starting with "VIP" opens the VIP
                    // screen, with level 2 when it ends in "2", so "VIP2" passes level 2 and "VIP"
                    // passes no level. Two fixed labels open the quiz page. A link starting with
                    // "http" opens in HtmlActivity titled with the banner name. A link with the
                    // two-character article prefix opens that article. Any other link does
                    // nothing.
                    if (!TextUtils.isEmpty(listBean.getLink_url()) && !"#".equals(listBean.getLink_url())) {
                        if (listBean.getLink_url().startsWith("VIP")) {
                            if (listBean.getLink_url().endsWith("2")) {
                                Intent intent = new Intent(getActivity(), VipActivity.class);
                                intent.putExtra("level", 2);
                                startActivity(intent);
                            } else {
                                ActivityNavigator.open(VipActivity.class);
                            }

                        } else if ("性格测试".equals(listBean.getLink_url()) || "定位专业".equals(listBean.getLink_url())) {
                            Intent intent = new Intent(getActivity(), HtmlActivity.class);
                            intent.putExtra("link", "https://quiz.example?token=" + getToken());
                            startActivity(intent);
                        } else if (listBean.getLink_url().startsWith("http")) {
                            Intent intent = new Intent(getActivity(), HtmlActivity.class);
                            intent.putExtra("link", listBean.getLink_url());
                            intent.putExtra("title", listBean.getName());
                            startActivity(intent);
                        } else if (listBean.getLink_url().startsWith("文章")) {
                            // Takes everything after the two-character prefix as the article id,
                            // so a link made of the prefix and 57 yields "57".
                            String id = listBean.getLink_url().substring(2);
                            Intent intent = new Intent(getActivity(), ArticleActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    //   code 为 0 时重置成绩信息，否则重新获取用户信息
    @Subscribe
    public void onEventMainThread(EventMessage eventMessage) {
        // Code 0 resets the card to the add-score state with placeholder texts and makes no
        // request. Any other code refetches the user info.
        if (eventMessage.getCode() == 0) {
            layoutAdd.setVisibility(View.VISIBLE);
            layoutEditGrade.setVisibility(View.GONE);
            tvCity.setText("请选择");
            tvSubject.setText("请选择");
        } else {
            loadUserInfo();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


        // Unregisters so the torn-down view gets no more events. initViews registers again when
        // the view is recreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
//        登录状态的话就获取数据
        if (isLoggedIn()) {
            loadUserInfo();
        } else {
            tvCity.setText("请选择");
            tvSubject.setText("请选择");
            layoutAdd.setVisibility(View.VISIBLE);
            layoutEditGrade.setVisibility(View.GONE);
        }

    }

    //    是否登录
    public final boolean isLoggedIn() {
        // Logged in means a non-empty token is stored in preferences.
        return !TextUtils.isEmpty(PrefsHelper.get("token"));
    }

    //    判断当前页面属于哪一页
    public class PageState {

        /**
         * Page numbers start at 1. Page 1 replaces the list rows, and any later page appends to
         * them.
         */
        public int page = 1;
        /** The request whose reply is awaited. A reset or a newer request drops the replies to earlier ones. */
        public JSONObject request;

        public boolean isFirstPage() {
            // After reset this is true until the first successful reply calls nextPage.
            return page == 1;
        }

        public void nextPage() {
            // Called only after a reply has been parsed, so failed loads do not skip pages.
            page += 1;
        }

        public void reset() {
            // Clearing request makes the check in the reply callback drop every reply still in
            // flight.
            page = 1;
            request = null;
        }
    }

    public final void refreshArticles() {
        // Load-more stays off until the refresh reply or failure switches it back on, so a
        // load-more cannot start while the list is being reset.
        articleAdapter.getLoadMoreModule().setEnableLoadMore(false);

        // reset page state
        pageState.reset();

        // load articles again
        loadArticles();
    }

    //    显示成绩弹框
    public final void showGradeDialog() {
        // These are static settings of the dialog library, so they also apply to dialogs it shows
        // later.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;

        // A dialog that cannot be cancelled and has one button, which opens the score editor with
        // 10022 so a saved score reloads the user info.
        MessageDialog.show((AppCompatActivity) getActivity(), "", "为了提升产品体验,请输入你\n成绩的信息！", "好的")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        Intent intent = new Intent(getActivity(), GradeInfoActivity.class);
                        startActivityForResult(intent, 10022);
                        return false;
                    }
                })
                .setMessageTextInfo(new TextInfo().setFontSize(14).setFontColor(Color.BLACK))
                .setCancelable(false);
    }

    /**
     * Both branches use the given request code, so returning from login with success reaches
     * onActivityResult just like returning from the target screen.
     */
    public final void openActivityOrLogin(int requestCode, Class<?> targetClass) {
        Intent intent = new Intent();

        if (TextUtils.isEmpty(getToken())) {
            intent.setClass(getActivity(), LoginActivity.class);
        } else {
            intent.setClass(getActivity(), targetClass);
        }

        startActivityForResult(intent, requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10022 with RESULT_OK refetches the user info, which refreshes the
        // score card and the cached userInfo.
        if (requestCode == 10022 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        }
    }
}
