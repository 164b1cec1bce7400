/*
 * Runs the VIP membership screen, where users compare paid plans in a horizontal snapping carousel
 * and pay for one. On start it fetches the user's profile and then the plan list. The carousel's
 * item-changed listener then redraws the header, validity text and price area for the card in
 * focus, and the output depends on whether the user is already a member and at which level. Paying
 * asks the server for a signed order, which is passed to the WeChat open SDK. Payment results and
 * share confirmations come back as PayEvent objects on EventBus. afterInit needs mealAdapter,
 * which only initPresenter creates, so initPresenter must run first.
 */
package com.quaretia.ytzy.ui.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.PayInfoBean;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.adapter.VipMealAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import app.network.NetworkApi;
import app.callback.ResponseCallback;
import app.model.PayEvent;
import app.util.ActivityNavigator;
import app.util.AppActions;
import app.util.DateUtils;
import app.util.DensityUtils;
import app.util.PrefsHelper;
import app.util.ToastUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carousel cards are PayInfoBean.ListBean items, and level 1 and "anything else" get two visual
 * styles. Several handlers read userInfo directly, so they depend on loadUserInfo having succeeded
 * before they run.
 */
public class VipActivity extends BaseActivity {

    @BindView(R.id.forecast_city_picker)
    public DiscreteScrollView forecastCityPicker;
    @BindView(R.id.ll_back)
    public ImageView ivBack;
    @BindView(R.id.iv_home)
    public ImageView ivHome;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.layout_pay)
    public LinearLayout layoutPay;
    @BindView(R.id.layout_title)
    public RelativeLayout layoutTitle;
    @BindView(R.id.layout_share)
    public RelativeLayout layoutShare;
    @BindView(R.id.layout_equity)
    public LinearLayout layoutEquity;
    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.tv_period_time)
    public TextView tvPeriodTime;
    @BindView(R.id.layout_v1_vip)
    public LinearLayout layoutV1Vip;
    @BindView(R.id.layout_v2_vip)
    public LinearLayout layoutV2Vip;
    @BindView(R.id.layout_vip)
    public LinearLayout layoutVip;
    @BindView(R.id.layout_view)
    public LinearLayout layoutView;
    @BindView(R.id.tv_vip_period)
    public TextView tvVipPeriod;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_share_price)
    public TextView tvSharePrice;
    @BindView(R.id.tv_original_price)
    public TextView tvOriginalPrice;
    @BindView(R.id.nest_scroll_view)
    public NestedScrollView mNestedScrollView;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.title_bar)
    public TextView mTitle;
    @BindView(R.id.status_view)
    public View statusView;
    /**
     * Stays null until the getUserInfo request succeeds. refreshProducts is only started from that
     * success path or after a share, so its callback can read it.
     */
    public UserInfoBean userInfo;
    public VipMealAdapter mealAdapter;
    /**
     * Assigned only for non-members, and always to the first plan. payForVip ignores this field
     * and sends the carousel's current item instead.
     */
    public PayInfoBean.ListBean selectedMeal;
    /**
     * Formats the expiry as year, month and day, each followed by its Chinese unit character.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    public IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        return R.layout.vip_activity;
    }

    @Override
    public void initData() {
        mTitle.setText(R.string.label_vip);
    }

    @Override
    public void afterInit() {
        // A tapped card is only scrolled into the centre here. The screen updates later, when the
        // carousel reports its new current item.
        mealAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                forecastCityPicker.smoothScrollToPosition(i);
            }
        });
        // Index i is a position in mealAdapter's data, so the list must already hold that
        // position. Any level other than 1 gets the platinum text, title, layout and background.
        forecastCityPicker.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int i) {
                PayInfoBean.ListBean item = mealAdapter.getData().get(i);
                if (item.getLevel() == 1) {
                    tvVipPeriod.setText("使用期限：自购买日起120天内有效；虚拟产品，一旦售出， 概不退款；");
                    mTitle.setText("白银VIP");
                    layoutV1Vip.setVisibility(View.VISIBLE);
                    layoutV2Vip.setVisibility(View.GONE);
                    layoutEquity.setBackgroundResource(R.drawable.vip_bg_view);
                    tvPeriodTime.setTextColor(getResColor(R.color.white));
                    tvLevel.setTextColor(getResColor(R.color.white));
                } else {
                    tvVipPeriod.setText("使用期限：自购买日起180天内有效；虚拟产品，一旦售出， 概不退款；");
                    mTitle.setText("铂金VIP");
                    layoutV1Vip.setVisibility(View.GONE);
                    layoutV2Vip.setVisibility(View.VISIBLE);
                    layoutEquity.setBackgroundResource(R.drawable.vip_bg_level_two_view);
                    tvPeriodTime.setTextColor(getResColor(R.color.silverTextColor));
                    tvLevel.setTextColor(getResColor(R.color.silverTextColor));
                    tvLevel.setTextColor(getResColor(R.color.white));
                }
                // For members the header shows expiry or an upgrade offer. A level 2 member always
                // sees their own expiry. A level 1 member sees expiry on a level 1 card and an
                // upgrade price on any other card.
                if (userInfo.isVip()) {
                    if (userInfo.getVipInfo().getLevel() == 2) {
                        tvLevel.setVisibility(View.VISIBLE);
                        // The validity period is treated as seconds and multiplied by 1000 to give
                        // the milliseconds DateUtils expects.
                        tvPeriodTime.setText("有效期至: " + DateUtils.format(userInfo.getVip_valid_period() * 1000, dateFormat));
                        tvLevel.setText("尊享铂金VIP权益 ＞");
                    } else if (item.getLevel() == 1) {
                        tvLevel.setVisibility(View.VISIBLE);
                        tvLevel.setText("尊享白银VIP权益 ＞");
                        tvPeriodTime.setText("有效期至: " + DateUtils.format(userInfo.getVip_valid_period() * 1000, dateFormat));
                    } else {
                        // For a selling price of "99" the text is "￥99 立即支付", eight characters
                        // long. The 17dp span covers index 0 (the currency sign), the 22dp span
                        // covers indexes 1 to 3 ("99 ") and the 16dp span covers the last four
                        // characters.
                        SpannableString spannableString = new SpannableString("￥" + item.getSelling_price() + " 立即支付");
                        // The true argument makes each AbsoluteSizeSpan size a dp value rather
                        // than pixels.
                        spannableString.setSpan(new AbsoluteSizeSpan(17, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(22, true), 1, spannableString.length() - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new AbsoluteSizeSpan(16, true), spannableString.length() - 4, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        tvLevel.setVisibility(View.GONE);
                        tvPeriodTime.setText(spannableString);
                    }
                } else {
                    // Non-members see the purchase area instead. It shows the selling price, the
                    // share discount (visible only when the item says it is shared) and the
                    // original price.
                    tvPrice.setText(item.getSelling_price());
                    tvSharePrice.setText("最高减免" + item.getShare_price() + "元");
                    tvOriginalPrice.setText("原价 ¥" + item.getOriginal_price());
                    if (item.isShared()) {
                        tvSharePrice.setVisibility(View.VISIBLE);
                    } else {
                        tvSharePrice.setVisibility(View.GONE);
                    }
                    // setFlags replaces the paint's whole flag set with strike-through rather than
                    // adding to it.
                    tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }
        });
        // Switches the toolbar between a transparent style with light icons and an opaque white
        // style with dark icons.
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 主要逻辑，向下滑出现，向上收缩消失
                if (scrollY > oldScrollY && scrollY >= DensityUtils.dp2px(50f)) {
                    // This is reached only when moving down and at least 50dp from the top. The
                    // reverse below needs upward motion at 50dp or less, so slow movement near
                    // the edge leaves the current style in place.
                    mToolbar.setBackgroundColor(getResources().getColor(R.color.white));
                    statusView.setBackgroundColor(getResources().getColor(R.color.white));
                    mTitle.setTextColor(getResources().getColor(R.color.black));
                    // Dark icon variants keep the buttons visible once the toolbar background
                    // turns white.
                    ivBack.setImageResource(R.drawable.back);
                    ivHome.setImageResource(R.drawable.home);
                    ivShare.setImageResource(R.drawable.share);
                }
                if (scrollY < oldScrollY && scrollY <= DensityUtils.dp2px(50f)) {
                    // Reverting to transparent requires upward movement to within 50dp of the top,
                    // mirroring the condition above.
                    mToolbar.setBackgroundColor(Color.TRANSPARENT);
                    statusView.setBackgroundColor(Color.TRANSPARENT);
                    mTitle.setTextColor(Color.WHITE);
                    ivBack.setImageResource(R.drawable.back_icon);
                    ivHome.setImageResource(R.drawable.iv_home);
                    ivShare.setImageResource(R.drawable.iv_share);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Starting the profile load here also starts the product load, because loadUserInfo chains
        // into refreshProducts.
        loadUserInfo();
    }

    @Override
    public void initPresenter() {
        // The app id is registered with the SDK here, before payForVip can call sendReq on wxApi.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The adapter starts without data. refreshProducts fills it later through setNewInstance.
        mealAdapter = new VipMealAdapter(null);
        // Slide-on-fling lets one fling move across several cards instead of exactly one.
        forecastCityPicker.setSlideOnFling(true);
        forecastCityPicker.setAdapter(mealAdapter);
    }

    @OnClick({R.id.ll_back, R.id.iv_share, R.id.iv_home, R.id.layout_pay, R.id.layout_share, R.id.layout_equity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
            case R.id.layout_share:
                AppActions.share(false);
                break;
            case R.id.iv_home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.layout_pay:
                payForVip();
                break;
            case R.id.layout_equity:
                // layoutEquity is shown only to members (see loadUserInfo), so getVipInfo is
                // expected to be present here. A level 1 member tapping it on a level 2 card
                // starts an upgrade payment. Every other case goes back to MainActivity.
                int selectedPosition = forecastCityPicker.getCurrentItem();
                if (mealAdapter.getData().get(selectedPosition).getLevel() == 2 && userInfo.getVipInfo().getLevel() == 1) {
                    payForVip();
                } else {
                    ActivityNavigator.backTo(MainActivity.class);
                }
                break;
        }
    }

    /**
     * Opens the tip dialog and posts the token. On success it parses the profile, stores the VIP
     * flag under "vip", and picks between the equity banner (members) and the purchase block
     * (non-members). The dialog stays open through the chained refreshProducts call, which
     * dismisses it. A failure here dismisses it directly.
     */
    public final void loadUserInfo() {
        showTipDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/user/getUserInfo", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject resultData, String description) {
                userInfo = new Gson().fromJson(resultData.toString(), UserInfoBean.class);
                PrefsHelper.put("vip", userInfo.isVip());
                if (userInfo.isVip()) {
                    int level = userInfo.getVipInfo().getLevel();
                    layoutEquity.setVisibility(View.VISIBLE);
                    layoutVip.setVisibility(View.GONE);
                    // The equity banner always shows the expiry, and its text colour and
                    // background follow the member's level.
                    tvPeriodTime.setText("有效期至: " + DateUtils.format(userInfo.getVip_valid_period() * 1000, dateFormat));
                    if (level == 1) {
                        tvLevel.setText("尊享白银VIP权益 ＞");
                        tvPeriodTime.setTextColor(getResColor(R.color.white));
                        tvLevel.setTextColor(getResColor(R.color.white));
                        layoutEquity.setBackgroundResource(R.drawable.vip_bg_view);
                    } else {
                        tvLevel.setText("尊享铂金VIP权益 ＞");
                        tvPeriodTime.setTextColor(getResColor(R.color.silverTextColor));
                        tvLevel.setTextColor(getResColor(R.color.silverTextColor));
                        tvLevel.setTextColor(getResColor(R.color.white));
                        layoutEquity.setBackgroundResource(R.drawable.vip_bg_level_two_view);
                    }
                } else {
                    layoutEquity.setVisibility(View.GONE);
                    layoutVip.setVisibility(View.VISIBLE);
                }
                // Called only after userInfo is assigned, because the product callback reads it.
                refreshProducts();
            }

            @Override
            public void onFailure(int code, String description) {
                dismissTipDialog();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Requests plans for channel 0 and replaces the adapter data with the response list. Called
     * after the profile loads and again after a share is reported.
     */
    public final void refreshProducts() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("channel", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/vip/getOnlineProductList", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject resultData, String description) {
                dismissTipDialog();
                final PayInfoBean payInfoBean = new Gson().fromJson(resultData.toString(), PayInfoBean.class);
                List<PayInfoBean.ListBean> mealBeans = payInfoBean.getList();
                mealAdapter.setNewInstance(mealBeans);
                // The "level" intent extra defaults to 1.
                int targetLevel = getIntent().getIntExtra("level", 1);
                if (userInfo.isVip()) {
                    // 延迟滚动到与会员等级对应的套餐
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            List<PayInfoBean.ListBean> list = mealAdapter.getData();
                            int level = userInfo.getVipInfo().getLevel();
                            // Every match issues a scroll in list order. Take plan levels [1, 2],
                            // a level 1 member and extra level 2. At i=0 the plan is not level 2,
                            // so its level (1) is compared with the member's and it scrolls to 0.
                            // At i=1 the plan is level 2 and the extra is not 1, so it scrolls to
                            // 1.
                            for (int i = 0; i < list.size(); i++) {
                                if (targetLevel == 1 || list.get(i).getLevel() != 2) {
                                    if (list.get(i).getLevel() == level) {
                                        forecastCityPicker.smoothScrollToPosition(i);
                                    }
                                } else {
                                    forecastCityPicker.smoothScrollToPosition(i);
                                }
                            }
                        }
                    }, 20);
                } else {
                    // An empty product list would throw here, because get(0) has no bounds check.
                    selectedMeal = mealBeans.get(0);
                    if (selectedMeal.getLevel() == 1) {
                        layoutV1Vip.setVisibility(View.VISIBLE);
                        layoutV2Vip.setVisibility(View.GONE);
                    } else {
                        layoutV1Vip.setVisibility(View.GONE);
                        layoutV2Vip.setVisibility(View.VISIBLE);
                    }

                    // Same price display as the carousel listener's non-member branch, filled from
                    // the first plan before any card change is reported.
                    tvPrice.setText(selectedMeal.getSelling_price());
                    tvSharePrice.setText("最高减免" + selectedMeal.getShare_price() + "元");
                    tvOriginalPrice.setText("原价 ¥" + selectedMeal.getOriginal_price());
                    if (selectedMeal.isShared()) {
                        tvSharePrice.setVisibility(View.VISIBLE);
                    } else {
                        tvSharePrice.setVisibility(View.GONE);
                    }
                    tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            }

            @Override
            public void onFailure(int code, String description) {
                dismissTipDialog();
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Sends the focused carousel plan's id to the server, which returns signed order fields. These
     * are copied into a PayReq and handed to the SDK. The payment outcome is not returned here.
     * This activity reacts to it as a PayEvent of type 3.
     */
    public final void payForVip() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            final int selectedPosition = forecastCityPicker.getCurrentItem();
            jsonObject.put("vipProId", mealAdapter.getData().get(selectedPosition).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/pay/genVip", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject resultData, String description) {
                PayReq request = new PayReq();
                // A missing field throws JSONException at its getString call, and the request is
                // then never sent.
                try {
                    request.appId = resultData.getString("appid");
                    request.nonceStr = resultData.getString("noncestr");
                    request.packageValue = resultData.getString("package");
                    request.sign = resultData.getString("sign");
                    request.partnerId = resultData.getString("partnerid");
                    request.prepayId = resultData.getString("prepayid");
                    request.timeStamp = resultData.getString("timestamp");
                    wxApi.sendReq(request);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int code, String description) {

            }
        });
    }

    /**
     * Reports a completed share to the server and reloads the plan list on success, so the prices
     * on screen come from the new response.
     */
    public final void reportShare() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call uses postJson rather than postJsonWithToken. The token travels only in the
        // body.
        NetworkApi.postJson(this, "https://api.example/misc/vipShared", jsonObject, new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject resultData, String description) {
                refreshProducts();
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int code, String description) {

            }
        });
    }

    /**
     * The isRegistered check stops EventBus from throwing on a second registration when onStart
     * runs again after the activity was stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event. Type 2
     * means a share finished and triggers reportShare. Type 3 is a payment result: code 0 returns
     * RESULT_OK and closes the screen, and any other code shows a retry toast. All other types are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(PayEvent event) {
        if (event.getType() == 2) {
            reportShare();
        } else {
            if (event.getType() == 3) {
                if (event.getResultCode() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show("充值失败,请重新尝试");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
