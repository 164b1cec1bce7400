/*
 * Shows a two-tab screen for picking intended majors, with a live count of recommended schools.
 * The major tree and the province and city JSON arrays come from the launching intent; when no
 * tree was passed, the tree is fetched from the server instead. Either way, two
 * MajorAnalyseFragment pages are built over the same bean, the tab navigator is set up, and page 0
 * is shown. Selection changes arrive through onMajorChanged, which posts the selected majors and
 * region lists to refresh the count. Search hands the bean, count and regions to
 * AnalyseSearchActivity and rebuilds the pages from the bean it returns; confirm checks VIP status
 * before returning the bean.
 */
package com.quaretia.ytzy.ui.activity.analyse;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.AllMajorBean;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.activity.VipActivity;
import com.quaretia.ytzy.ui.fragment.MajorAnalyseFragment;
import com.google.gson.Gson;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.CustomDialog;

import app.callback.ResponseCallback;
import app.model.Marker;
import app.util.ActivityNavigator;
import app.util.AppActions;
import app.network.NetworkApi;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意向专业
 */
public class AnalyseMajorActivity extends BaseActivity implements MajorAnalyseFragment.MajorListener {
    @BindView(R.id.m_title)
    public TextView mTitle;
    @BindView(R.id.magic_indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    /**
     * Tab titles; their length sets the tab count, and title i must match fragments index i, so it
     * has to stay in step with the two fragments buildFragments creates.
     */
    public static final String[] degreeTypes = {"本科", "专科"};
    /**
     * Index-aligned with the tabs; showFragment hides and shows these instances, and a search
     * result clears and refills the list.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Drives the indicator's selected state by hand because pages are swapped with fragment
     * transactions, not a ViewPager.
     */
    public FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();
    /**
     * Shared tree whose leaf select flags record the user's choices; the same instance goes to
     * both fragments, to search, and back to the caller on confirm.
     */
    public AllMajorBean majorBean;
    //省、市
    public JSONArray provinceArray, cityArray;

    public static String[] getDegreeTypes() {
        return degreeTypes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_analyse_major;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initData() {
        mTitle.setText("意向专业");
    }

    @Override
    public void initListener() {
        // Extras are read under the keys "MajorBean", "ProvinceArray" and "CityArray", and the
        // caller must use these names.
        majorBean = (AllMajorBean) getIntent().getSerializableExtra("MajorBean");
        String provinceArr = getIntent().getStringExtra("ProvinceArray");
        String cityArr = getIntent().getStringExtra("CityArray");
        // Both arrays are parsed in one try, so if the city string fails after the province string
        // parsed, provinceArray is set and cityArray stays null.
        try {
            provinceArray = new JSONArray(provinceArr);
            cityArray = new JSONArray(cityArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A passed-in tree skips the network load and also refreshes the count at once for
        // selections it already carries.
        if (majorBean == null)
            loadMajorList();
        else {
            buildFragments();
            initNavigator();
            // Moves the indicator to tab 0 without animation, then adds the first fragment so
            // indicator and content agree.
            navigatorHelper.handlePageSelected(0, false);
            showFragment(0);
            updateRecommendCount(majorBean);
        }
    }

    //页面数据为空时加载
    public final void loadMajorList() {
        // Posts an empty JSON body; on success the response data becomes the tree and the same
        // page setup as the intent path runs, without a count refresh. onFinish dismisses the tip
        // dialog.
        NetworkApi.postJson(this, "https://api.example/schoolMajor/listsM2",
                new JSONObject(), new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject data, String message) {
                        majorBean = new Gson().fromJson(data.toString(), AllMajorBean.class);
                        buildFragments();
                        initNavigator();
                        navigatorHelper.handlePageSelected(0, false);
                        showFragment(0);
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onFinish() {
                        dismissTipDialog();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 + 21 = 10021, the same code used when launching AnalyseSearchActivity; only an OK
        // result with data rebuilds the pages.
        if (requestCode == (10000 + 21) && resultCode == RESULT_OK && data != null) {
            majorBean = (AllMajorBean) data.getSerializableExtra("bean");
            String count = data.getStringExtra("count");
            // The count shown is the text search already computed, so no new count request is made
            // here.
            tvCount.setText(count);

            // Old fragments are removed from the manager before the list is cleared, so the
            // rebuilt pages holding the returned bean don't pile up in content_view. The navigator
            // stays, since the tab count is unchanged.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            for (Fragment f : fragments) ft.remove(f);
            ft.commitAllowingStateLoss();
            fragments.clear();
            buildFragments();
            navigatorHelper.handlePageSelected(0, false);
            showFragment(0);
        }
    }

    @OnClick({R.id.back_button, R.id.help_button, R.id.home_button,
            R.id.search_button, R.id.clear_button, R.id.confirm_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.help_button:
                AppActions.share(false);
                break;
            case R.id.home_button:
                //主页
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.search_button:
                Intent intent = new Intent(this, AnalyseSearchActivity.class);
                intent.putExtra("bean", majorBean);
                intent.putExtra("count", tvCount.getText().toString());
                // String.valueOf turns each array into its JSON text so the search screen can
                // parse it again.
                intent.putExtra("ProvinceArray", String.valueOf(provinceArray));
                intent.putExtra("CityArray", String.valueOf(cityArray));
                startActivityForResult(intent, 10000 + 21);
                break;
            case R.id.clear_button:
                //发送清空事件并重置数量
                EventBus.getDefault().post(new Marker());
                tvCount.setText("");
                break;
            case R.id.confirm_button:
                // The bean is returned to the caller only after the server confirms VIP status.
                checkVipStatus();
                break;
        }
    }

    /**
     * Appends rather than replaces, so callers must empty the list first, as onActivityResult
     * does. Positions 0 and 1 tell each fragment which tab it serves, and both share majorBean.
     */
    public final void buildFragments() {
        fragments.add(MajorAnalyseFragment.newInstance(0, majorBean));
        fragments.add(MajorAnalyseFragment.newInstance(1, majorBean));
    }

    public final void initNavigator() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the indicator's width.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getDegreeTypes() == null ? 0 : getDegreeTypes().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(getDegreeTypes()[position]);
                colorTransitionPagerTitleView.setNormalColor(getColorById(R.color.color_999));
                colorTransitionPagerTitleView.setSelectedColor(getColorById(R.color.color_3e4));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The indicator always moves, but the content only switches when the tree
                        // has exactly two top-level entries, one per tab.
                        navigatorHelper.handlePageSelected(position);
                        if (majorBean != null && majorBean.getData().size() == 2) {
                            showFragment(position);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY uses the fixed 27dp line width rather than the title width; the
                // line is 3dp tall with 3dp rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 27.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0));
                indicator.setColors(getColorById(R.color.color_3e4));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        // After this, handlePageSelected calls on the helper update this indicator.
        navigatorHelper.attachMagicIndicator(magicIndicator);
    }

    //是否为VIP用户
    public final void checkVipStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The token is sent in the body as well as through postJsonWithToken.
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/user/getUserInfo", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject data, String message) {
                // A non-VIP user gets the dialog and the screen stays open; a VIP user's bean goes
                // back under "MajorBean" with RESULT_OK. A failed request does nothing.
                UserInfoBean userInfoBean = new Gson().fromJson(data.toString(), UserInfoBean.class);
                if (!userInfoBean.isVip()) {
                    showVipDialog();
                    return;
                }
                //发送数据传到上个页面
                Intent intent = new Intent();
                intent.putExtra("MajorBean", majorBean);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    //vip弹层
    public final void showVipDialog() {
        // Sets the library's static dialog style, so dialogs built afterwards use it too.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        CustomDialog dialog = CustomDialog.build(this, R.layout.dialog_vip,
                new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        TextView tv1 = v.findViewById(R.id.tv_tips1);
                        tv1.setText("您还不是VIP用户，本次筛选无效，暂不能查看数据！");

                        TextView btnConfirm = v.findViewById(R.id.tv_ok);
                        btnConfirm.setText("去升级");

                        TextView btnCancel = v.findViewById(R.id.tv_cancel);
                        btnCancel.setText("知道了");

                        // Upgrading opens VipActivity and leaves the dialog up; only the cancel
                        // button calls doDismiss.
                        btnConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //去升级
                                ActivityNavigator.open(VipActivity.class);
                            }
                        });
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setCancelable(false).setFullScreen(false);
        if (!dialog.isShow)
            dialog.show();
    }

    /**
     * Hides every other fragment already added, then shows the target, or adds it to content_view
     * on first use, all in one transaction, so pages keep their state across tab switches. For
     * example, the first switch to index 1 hides fragment 0 and adds fragment 1.
     * commitAllowingStateLoss lets this run from network callbacks after state is saved.
     */
    public final void showFragment(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            if (i == index) {
                continue;
            }
            Fragment fragment = fragments.get(i);
            if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        Fragment fragment = fragments.get(index);
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.content_view, fragment);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onMajorChanged(AllMajorBean majorBean) {
        // The count request uses the incoming bean; the field is replaced afterwards so search and
        // confirm see the latest selections.
        updateRecommendCount(majorBean);
        this.majorBean = majorBean;
    }

    public final void updateRecommendCount(AllMajorBean majorBean) {
        // Walks the four nesting levels and collects each selected leaf's major_name; a major
        // found in two branches is added twice. The body then looks like
        // {"major_list":[names],"province_list":[...],"city_list":[...]}.
        List<AllMajorBean.DataBean> data = majorBean.getData();
        JSONArray array = new JSONArray();
        for (AllMajorBean.DataBean dataBean : data) {
            for (AllMajorBean.DataBean.ListBean listBean : dataBean.getList()) {
                for (AllMajorBean.DataBean.ListBean.ListsBeanX listBeanX : listBean.getLists()) {
                    for (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean listsBean : listBeanX.getLists()) {
                        if (listsBean.isSelect()) {
                            array.put(listsBean.getMajor_name());
                        }
                    }
                }
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("major_list", array);
            jsonObject.put("province_list", provinceArray);
            jsonObject.put("city_list", cityArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/school/getRecommendedSchoolCount",
                jsonObject, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject data, String message) {
                        try {
                            // The count is read from data.list.total_number as a string; if that
                            // shape is missing, the error is printed and the old count stays.
                            JSONObject jsonObject = data.getJSONObject("list");
                            String total_number = jsonObject.getString("total_number");
                            tvCount.setText(total_number);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
