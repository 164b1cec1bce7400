/*
 * Drives a user-centre screen: when created it fetches a banner list and, if a token exists, the
 * user's profile, then fills the phone label, VIP badge, expiry text and header background from
 * the reply. Without a token, showLoggedOut puts the same views into a guest state instead. Button
 * and banner taps either open screens directly or go through jumpToActivity, which opens the login
 * screen when no token is present. It uses request codes that onActivityResult maps back to a
 * profile reload or a guest reset. EventBus messages lead to the same two outcomes, so login
 * changes made elsewhere refresh this screen.
 */
package com.quaretia.ytzy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseFragment;
import com.quaretia.ytzy.bean.Banner;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.activity.AboutActivity;
import com.quaretia.ytzy.ui.activity.GradeInfoActivity;
import com.quaretia.ytzy.ui.activity.HelpActivity;
import com.quaretia.ytzy.ui.activity.HtmlActivity;
import com.quaretia.ytzy.ui.activity.LoginActivity;
import com.quaretia.ytzy.ui.activity.VipActivity;
import com.quaretia.ytzy.ui.activity.analyse.GradeAnalyseActivity;
import com.quaretia.ytzy.ui.activity.collect.CollectActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import app.network.NetworkApi;
import app.callback.ResponseCallback;
import app.model.EventMessage;
import app.util.ActivityNavigator;
import app.util.AppActions;
import app.util.PrefsHelper;
import app.util.DateUtils;

import java.text.SimpleDateFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class CenterFragment extends BaseFragment {
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.tv_vip_status)
    public TextView tvVipStatus;
    @BindView(R.id.banner_fresco)
    public BGABanner bannerFresco;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.iv_vip_status)
    public ImageView ivVipStatus;
    @BindView(R.id.layout_info)
    public RelativeLayout layoutInfo;
    /**
     * Formats the VIP expiry as year, month and day with Chinese unit characters between them.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Last parsed profile reply; null until loadUserInfo first succeeds, which onViewClicked
     * checks before choosing between grade entry and analysis.
     */
    public UserInfoBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center;
    }

    @Override
    public void initViews(View view) {
        loadBanners();
        // EventBus throws when one subscriber registers twice, so the check lets this run again on
        // a re-created view; onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initData() {
        // The token decides the first state: a profile fetch when present, the guest layout when
        // empty or null.
        if (!TextUtils.isEmpty(getToken())) {
            loadUserInfo();
        } else {
            showLoggedOut();
        }
    }

    @Override
    public void initListener() {
        setupBanner();
    }

    public final void loadBanners() {
        JSONObject jsonObjectRequest = new JSONObject();
        try {
            // Requests the banner set of type "2".
            jsonObjectRequest.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(getActivity(), "https://app.example/misc/getBannerList", jsonObjectRequest, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject response, String msg) {
                // Parses the whole reply into Banner and hands its list to the banner view; the
                // adapter set in setupBanner renders each item.
                Banner banner = new Gson().fromJson(response.toString(), Banner.class);
                bannerFresco.setData(banner.getList(), null);
            }

            @Override
            public void onFailure(int errno, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public final void loadUserInfo() {
        JSONObject jsonObjectRequest = new JSONObject();
        try {
            // The current token goes in the body to select whose profile is returned.
            jsonObjectRequest.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(getActivity(), "https://app.example/user/getUserInfo", jsonObjectRequest, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject response, String msg) {
                userInfo = new Gson().fromJson(response.toString(), UserInfoBean.class);

                // Mask the middle digits of the phone number
                if (!TextUtils.isEmpty(userInfo.getMobile()) && userInfo.getMobile().length() > 6) {
                    // Characters at indices 3 to 6 become '*', so "13812345678" shows as
                    // "138****5678". A number of 6 characters or fewer leaves the label with its
                    // previous text.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < userInfo.getMobile().length(); i++) {
                        char c = userInfo.getMobile().charAt(i);
                        if (i >= 3 && i <= 6) {
                            sb.append('*');
                        } else {
                            sb.append(c);
                        }
                    }
                    tvPhone.setText(sb);
                }
                tvVipStatus.setVisibility(View.VISIBLE);
                // Persists the VIP flag under "vip" before the views change.
                PrefsHelper.put("vip", userInfo.isVip());
                ivVip.setVisibility(View.VISIBLE);
                if (userInfo.isVip()) {
                    if (userInfo.getVipInfo() != null) {
                        // Level 1 shows vip_2 and any other level shows vip_open_2; when
                        // getVipInfo is null the badge keeps whatever image it already had.
                        int i = userInfo.getVipInfo().getLevel();
                        ivVip.setImageResource(i == 1 ? R.drawable.vip_2 : R.drawable.vip_open_2);

                    }
                    layoutInfo.setBackgroundResource(R.drawable.bg_level_info_2);
                    // The period is multiplied by 1000L, treating it as seconds and giving
                    // milliseconds in long arithmetic, before being formatted with dateFormat.
                    tvVipStatus.setText("有效期至：" + DateUtils.format(userInfo.getVip_valid_period() * 1000L, dateFormat));
                } else {
                    layoutInfo.setBackgroundResource(R.drawable.bg_level_info);
                    tvVipStatus.setText("升级为VIP，准确查大学录取率");
                    ivVip.setImageResource(R.drawable.vip_open_1);
                }
            }

            @Override
            public void onFailure(int failureCode, String message) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public final void setupBanner() {

        bannerFresco.setAdapter(new BGABanner.Adapter<ImageView, Banner.ListBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, Banner.ListBean model, int position) {
                // Each image is center-cropped with no animation, and Glide keeps both the source
                // and the transformed image in its disk cache.
                RequestOptions options = new RequestOptions()
                        .dontAnimate()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(getActivity())
                        .load(model.getImage_url())
                        .apply(options)
                        .into(itemView);
            }
        });
        bannerFresco.setDelegate(new BGABanner.Delegate<ImageView, Banner.ListBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, Banner.ListBean model, int position) {
                // Taps are gated on a stored token; without one only the login screen opens.
                if (!isLoggedIn()) {
                    ActivityNavigator.open(LoginActivity.class);
                    return;
                }
                // An empty link or "#" makes the item inert. "VIP" opens the VIP screen, and the
                // two named values open the test page with the token appended. Any other value
                // loads as a web page titled with the item's name.
                if (!TextUtils.isEmpty(model.getLink_url()) && !"#".equals(model.getLink_url())) {
                    if ("VIP".equals(model.getLink_url())) {
                        ActivityNavigator.open(VipActivity.class);
                        return;
                    }
                    if ("性格测试".equals(model.getLink_url()) || "定位专业".equals(model.getLink_url())) {
                        Intent intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("link", "https://test.example?token=" + getToken());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), HtmlActivity.class);
                        intent.putExtra("link", model.getLink_url());
                        intent.putExtra("title", model.getName());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    public final boolean isLoggedIn() {
        // Reads the token straight from preferences, while the other checks in this class go
        // through getToken.
        return !TextUtils.isEmpty(PrefsHelper.get("token"));
    }

    /**
     * Resets the header to the guest look: VIP views hidden, a welcome prompt in the phone label
     * and the non-VIP background. userInfo is left unchanged.
     */
    public final void showLoggedOut() {
        tvVipStatus.setVisibility(View.GONE);
        ivVip.setVisibility(View.GONE);
        tvPhone.setText("欢迎注册/登录");
        layoutInfo.setBackgroundResource(R.drawable.bg_level_info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001: back from login; 10022/10025: back from the grade or VIP screen (or login); 10115: back from the about page
        switch (requestCode) {
            case 10001:
            case 10022:
            case 10025:
                // Only RESULT_OK reloads. Codes not listed, such as 10023 from the analysis
                // screen, fall through with no effect.
                if (resultCode == Activity.RESULT_OK) {
                    loadUserInfo();
                }
                break;
            case 10115:
                if (resultCode == Activity.RESULT_OK) {
                    showLoggedOut();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews so a destroyed view stops receiving messages.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // Code 0 resets the header to the guest state; any other code refetches the profile.
        if (event.getCode() == 0) {
            showLoggedOut();
        } else {
            loadUserInfo();
        }
    }

    /**
     * Without a token, the login screen is started under the caller's requestCode, so its result
     * comes back as that code. onActivityResult reloads user info for 10001, 10022 and 10025.
     */
    public final void jumpToActivity(int requestCode, Class<?> cls) {
        // With no token the cls argument is ignored and the login screen takes its place; with a
        // token, cls opens directly.
        Intent intent = new Intent();
        if (TextUtils.isEmpty(getToken())) {
            intent.setClass(getActivity(), LoginActivity.class);
        } else {
            intent.setClass(getActivity(), cls);
        }
        startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.btn_toggle, R.id.btn_grade, R.id.btn_analyse, R.id.btn_link, R.id.btn_help, R.id.btn_about, R.id.iv_vip_status, R.id.tv_phone, R.id.btn_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_phone:
                // The phone label reacts only for guests; a tap while logged in does nothing.
                if (TextUtils.isEmpty(getToken())) {
                    jumpToActivity(10001, LoginActivity.class);
                }
                break;
            case R.id.btn_toggle:
                AppActions.share(false);
                break;
            case R.id.btn_grade:
                jumpToActivity(10022, GradeInfoActivity.class);
                break;
            case R.id.btn_analyse:
                if (!TextUtils.isEmpty(getToken())) {
                    // With no profile or no stored score the user goes to grade entry first under
                    // 10022, which reloads the profile on success; with a score, analysis opens
                    // under 10023.
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getScore())) {
                        jumpToActivity(10022, GradeInfoActivity.class);
                    } else {
                        jumpToActivity(10023, GradeAnalyseActivity.class);
                    }
                } else {
                    // Goes through ActivityNavigator rather than jumpToActivity, so this fragment
                    // attaches no request code to this login.
                    ActivityNavigator.open(LoginActivity.class);
                }
                break;
            case R.id.btn_link:
                if (!TextUtils.isEmpty(getToken())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HtmlActivity.class);
                    intent.putExtra("link", "https://test.example?token=" + getToken());
                    startActivity(intent);
                } else {
                    ActivityNavigator.open(LoginActivity.class);
                }
                break;
            case R.id.btn_help:
                ActivityNavigator.open(HelpActivity.class);
                break;
            case R.id.btn_about:
                // AboutActivity returning RESULT_OK under 10115 puts the header back into the
                // guest state.
                startActivityForResult(new Intent(getActivity(), AboutActivity.class), 10115);
                break;
            case R.id.btn_collect:
                if (TextUtils.isEmpty(getToken())) {
                    ActivityNavigator.open(LoginActivity.class);
                } else {
                    ActivityNavigator.open(CollectActivity.class);
                }
                break;
            case R.id.iv_vip_status:
                jumpToActivity(10025, VipActivity.class);
                break;
        }
    }
}
