/*
 * Drives the VIP page end to end under Robolectric against the shared backend. Each test signs in
 * its own mobile number, so server-side VIP grants and share flags start fresh. VipActivity is
 * opened either through the centre tab's badge or directly from an Intent, and its text is
 * compared with plan data fetched straight from the backend. No WeChat app is present, so outgoing
 * pay and share requests are detected through the SDK's log. WeChat replies are injected into the
 * app's callback activities with deliver. Every activity built is recorded and torn down after
 * each test.
 */
package com.quaretia.ytzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.activity.VipActivity;
import com.quaretia.ytzy.ui.fragment.CenterFragment;
import com.quaretia.ytzy.wxapi.WXEntryActivity;
import com.quaretia.ytzy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.util.AppActions;
import app.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /**
     * Set only by openFromCentre; the payment test needs main and center afterwards to pass back
     * the result and watch the centre reload.
     */
    private MainActivity main;
    private CenterFragment center;
    /**
     * Kept so the result can be matched to the request that started the page.
     */
    private Intent vipIntent;
    /**
     * Static because the static build adds to it; emptied after every test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closePages() {
        // Runs pending main-thread work before teardown so no posted callback hits a destroyed
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        // Destroys in lifecycle order so pages from one test do not stay alive into the next.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once per class; start's idempotence lets other test classes share the same backend.
        TestBackend.start();
    }

    /** Opens the VIP page from the centre tab's VIP badge, as the user does. */
    private VipActivity openFromCentre() throws Exception {
        main = AppStartTest.launch();
        // Index 1 is taken as the centre tab both here and in the fragment list below.
        main.tab.getChildAt(1).performClick();
        TestBackend.await(() -> main.viewPager.getCurrentItem() == 1);
        center = (CenterFragment) main.getSupportFragmentManager().getFragments().get(1);
        center.ivVipStatus.performClick();
        // Robolectric records the started intent without launching it, so the page is built from
        // that intent by hand.
        vipIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        return open(vipIntent);
    }

    private static VipActivity open(Intent intent) throws Exception {
        VipActivity vip = build(intent);
        // Returns only after the plan list has loaded into the adapter, then advances the paused
        // clock 100 ms so delayed main-thread tasks also run.
        TestBackend.await(() -> vip.mealAdapter.getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return vip;
    }

    private static VipActivity build(Intent intent) {
        // setup takes the page through create, start and resume until it is visible.
        ActivityController<VipActivity> c = Robolectric.buildActivity(VipActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static JSONArray plans(String token) throws Exception {
        // Reads the plan list for this user from data.list, the same source the page uses.
        return TestBackend.post("vip/getOnlineProductList", new JSONObject().put("token", token)).getJSONObject("data").getJSONArray("list");
    }

    /** The WeChat SDK got a complete request: with no WeChat installed it refuses it at its signature check. */
    private static boolean handedToWeChat() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            // This message appears only after the SDK has built and tried to send the request,
            // which shows a complete request was handed over.
            if (item.msg.startsWith("sendReq failed for wechat app signature check failed")) return true;
        }
        return false;
    }

    /** Sends a WeChat result to the app's callback activity through the SDK's own channel, as WeChat does. */
    private static void deliver(Class<? extends Activity> entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        // The app id in the content URI is the app's own WECHAT_APP_ID.
        args.content = "weixin://sendresp?appid=" + AppActions.WECHAT_APP_ID;
        args.bundle = bundle;
        // send only records the intent under Robolectric, so the callback activity is built from
        // the recorded intent, and it must finish itself once it has handled the reply.
        assertTrue(MMessageActV2.send(app, args));
        assertTrue(Robolectric.buildActivity(entry, shadowOf(app).getNextStartedActivity()).setup().get().isFinishing());
    }

    private static PayResp payResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void memberSeesLevelExpiryAndPlans() throws Exception {
        String token = TestBackend.signIn("13911010001");
        // Expiry in Unix seconds, 40 × 86400 = 3,456,000 s ahead; it is multiplied by 1000 when
        // formatted.
        long until = System.currentTimeMillis() / 1000 + 40 * 86400;
        TestBackend.start().grantVip(token, 1, until);
        VipActivity vip = openFromCentre();
        // For a member, layoutEquity shows and layoutVip hides; the payment test below expects the
        // reverse for a non-member.
        assertEquals(View.VISIBLE, vip.layoutEquity.getVisibility());
        assertEquals(View.GONE, vip.layoutVip.getVisibility());
        assertEquals("尊享白银VIP权益 ＞", vip.tvLevel.getText().toString());
        // The VIP page uses an ASCII colon, while the centre's expiry text below uses a full-width
        // one.
        assertEquals("有效期至: " + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(until * 1000)), vip.tvPeriodTime.getText().toString());
        JSONArray plans = plans(token);
        assertEquals(plans.length(), vip.mealAdapter.getItemCount());
        View row = vip.forecastCityPicker.getLayoutManager().findViewByPosition(0);
        assertEquals(plans.getJSONObject(0).getString("count"), ((TextView) row.findViewById(R.id.tv_count_meal)).getText().toString());
        assertEquals("白银VIP", vip.mTitle.getText().toString());
        assertEquals(View.VISIBLE, vip.layoutV1Vip.getVisibility());

        // Asking for 10000 clamps to the real scroll range; the message reports the actual offset
        // if it is not past 50.
        vip.mNestedScrollView.scrollTo(0, 10000);
        assertTrue("" + vip.mNestedScrollView.getScrollY(), vip.mNestedScrollView.getScrollY() > 50);
        // The title turns black when scrolled down and white again at the top.
        assertEquals(Color.BLACK, vip.mTitle.getCurrentTextColor());
        vip.mNestedScrollView.scrollTo(0, 0);
        assertEquals(Color.WHITE, vip.mTitle.getCurrentTextColor());
    }

    @Test
    public void paidOrderClosesThePageAndTheCentreReloadsTheUser() throws Exception {
        String token = TestBackend.signIn("13911010002");
        VipActivity vip = openFromCentre();
        assertEquals(View.VISIBLE, vip.layoutVip.getVisibility());
        // The first plan starts selected, and its raw selling_price is the price text.
        assertEquals(plans(token).getJSONObject(0).getString("selling_price"), vip.tvPrice.getText().toString());
        vip.layoutPay.performClick();
        TestBackend.await(VipTest::handedToWeChat);
        assertFalse(vip.isFinishing());
        // The backend still reports no VIP, so the grant below stands in for the paid order
        // landing.
        assertFalse(TestBackend.post("user/getUserInfo", new JSONObject().put("token", token)).getJSONObject("data").getBoolean("vip"));

        long until = System.currentTimeMillis() / 1000 + 120 * 86400;
        // Granted before the result arrives, so the centre's reload after RESULT_OK reads the new
        // expiry.
        TestBackend.start().grantVip(token, 1, until);
        deliver(WXPayEntryActivity.class, payResult(BaseResp.ErrCode.ERR_OK));
        assertTrue(vip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(vip).getResultCode());
        // Results are not routed between separately built activities, so the result is fed to main
        // with the recorded intent.
        shadowOf(main).receiveResult(vipIntent, Activity.RESULT_OK, null);
        String expiry = "有效期至：" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(until * 1000));
        // 120 days ahead: 120 × 86400 = 10,368,000 s.
        TestBackend.await(() -> center.tvVipStatus.getText().toString().equals(expiry));
    }

    @Test
    public void sharedAppLowersThePlanPrices() throws Exception {
        String token = TestBackend.signIn("13911010003");
        // Read before opening the page, so the expected price is taken from what the backend
        // serves before any share.
        JSONObject plan = plans(token).getJSONObject(0);
        VipActivity vip = open(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
        vip.layoutShare.performClick();
        TestBackend.await(VipTest::handedToWeChat);
        assertEquals(View.GONE, vip.tvSharePrice.getVisibility());

        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        deliver(WXEntryActivity.class, resp);
        // Whole-unit arithmetic; for example, selling_price 30 and share_price 5 give "25".
        String price = String.valueOf(plan.getInt("selling_price") - plan.getInt("share_price"));
        TestBackend.await(() -> vip.tvPrice.getText().toString().equals(price));
        assertEquals(View.VISIBLE, vip.tvSharePrice.getVisibility());
        assertEquals("最高减免" + plan.getString("share_price") + "元", vip.tvSharePrice.getText().toString());
    }

    @Test
    public void levelTwoLinkOffersASilverMemberTheUpgrade() throws Exception {
        String token = TestBackend.signIn("13911010004");
        TestBackend.start().grantVip(token, 1, System.currentTimeMillis() / 1000 + 86400);
        // A level extra of 2 changes the title and builds the pay line from the last plan.
        VipActivity vip = open(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class).putExtra("level", 2));
        JSONArray plans = plans(token);
        JSONObject last = plans.getJSONObject(plans.length() - 1);
        assertEquals("铂金VIP", vip.mTitle.getText().toString());
        assertEquals(View.GONE, vip.tvLevel.getVisibility());
        assertEquals("￥" + last.getString("selling_price") + " 立即支付", vip.tvPeriodTime.getText().toString());
        // On this page layoutEquity starts a payment rather than showing benefits.
        vip.layoutEquity.performClick();
        TestBackend.await(VipTest::handedToWeChat);
        assertFalse(vip.isFinishing());
    }

    @Test
    public void unsharedPlanHidesTheSharePrice() throws Exception {
        String token = TestBackend.signIn("13911010005");
        // Marks the user as having shared before the page opens, so the share price is visible at
        // first.
        TestBackend.post("misc/vipShared", new JSONObject().put("token", token));
        VipActivity vip = open(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
        assertEquals(View.VISIBLE, vip.tvSharePrice.getVisibility());
        JSONArray plans = plans(token);
        JSONObject last = plans.getJSONObject(plans.length() - 1);
        // Precondition: the last plan is not shareable.
        assertFalse(last.getBoolean("shared"));
        vip.forecastCityPicker.smoothScrollToPosition(plans.length() - 1);
        // 0 is RecyclerView's idle scroll state; the selection follows where the list settles.
        TestBackend.await(() -> vip.forecastCityPicker.getScrollState() == 0);
        assertEquals(last.getString("selling_price"), vip.tvPrice.getText().toString());
        assertEquals(View.GONE, vip.tvSharePrice.getVisibility());
    }

    @Test
    public void failedPaymentAndCancelledShareChangeNothing() throws Exception {
        String token = TestBackend.signIn("13911010006");
        VipActivity vip = open(new Intent(RuntimeEnvironment.getApplication(), VipActivity.class));
        deliver(WXPayEntryActivity.class, payResult(BaseResp.ErrCode.ERR_USER_CANCEL));
        // A cancelled payment only shows a toast and leaves the page open.
        assertEquals("充值失败,请重新尝试", ShadowToast.getTextOfLatestToast());
        assertFalse(vip.isFinishing());
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        deliver(WXEntryActivity.class, resp);
        // A cancelled share does not mark the plan as shared on the backend.
        assertFalse(plans(token).getJSONObject(0).getBoolean("shared"));
    }

    @Test
    public void staleLoginClosesTheWaitDialogAndBackClosesThePage() throws Exception {
        TestBackend.signIn("13911010007");
        // Replaces the freshly stored token with one the backend never issued.
        PrefsHelper.put("token", "stale-token");
        // Built without waiting for plans, since they never load with a rejected token.
        VipActivity vip = build(null);
        // The app clears the stored token once the backend rejects it.
        TestBackend.await(() -> PrefsHelper.get("token").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        vip.ivBack.performClick();
        assertTrue(vip.isFinishing());
    }
}
