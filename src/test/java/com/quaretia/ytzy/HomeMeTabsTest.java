/*
 * Drives the Home and Me tabs of MainActivity under Robolectric against the local TestBackend,
 * checking each screen against the backend's own answers to the same requests. The small helpers
 * share one pattern: click performs a click and drains the main looper so that posted work runs,
 * and next, screen and opens read the activities the application started in the order they were
 * started. Most tests sign in a fresh mobile number or stay signed out, launch through
 * AppStartTest.launch, and wait on fragment fields that backend replies fill. The token in
 * PrefsHelper is the state shared across screens, and tests set, clear or read it to drive the
 * login and grade gates.
 */
package com.quaretia.ytzy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.quaretia.ytzy.ui.activity.*;
import com.quaretia.ytzy.ui.fragment.*;
import app.model.EventMessage;
import app.util.PrefsHelper;
import java.text.SimpleDateFormat;
import java.time.Duration;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home and Me tabs, sign-in, web page, article, about and help, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeMeTabsTest {
    /**
     * Runs once for the class, so every test talks to the same backend and its users persist
     * between tests.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    /**
     * Idles the main looper first so that a click's posted work has started its activity.
     * getNextStartedActivity consumes the intent, so successive calls walk through the started
     * screens in order.
     */
    static Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Gives the class name relative to the application package, for example
     * ".ui.activity.LoginActivity", which is the form opens() builds.
     */
    static String screen() { return next().getComponent().getShortClassName(); }

    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps each view and checks the screen it opens. */
    static void opens(View root, String screens, int... ids) {
        // Word i of the space-separated screens pairs with ids[i]. For example
        // "analyse.GradeAnalyse" becomes ".ui.activity.analyse.GradeAnalyseActivity". Each click
        // consumes its own started intent, so the two lists must stay in step.
        for (int i = 0; i < ids.length; i++) {
            click(root.findViewById(ids[i]));
            assertEquals(".ui.activity." + screens.split(" ")[i] + "Activity", screen());
        }
    }

    /**
     * Casts to the androidx AlertDialog, so it only works on dialogs of that type. The click also
     * drains the looper, so whatever the positive button starts is visible to next().
     */
    static void ok(Dialog d) { click(((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE)); }

    /**
     * setup() takes the activity through its start-up lifecycle with the given intent. This is how
     * a test continues on a screen whose intent it captured with next().
     */
    static <T extends Activity> T build(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }

    /**
     * Posts a one-key body and returns the "data" object. These are the reference values the
     * assertions compare the UI against.
     */
    static JSONObject data(String path, String key, Object value) throws Exception {
        return TestBackend.post(path, new JSONObject().put(key, value)).getJSONObject("data");
    }

    /**
     * Writes the grade straight to the backend, bypassing GradeInfoActivity. Callers then deliver
     * an activity result or post an EventMessage so that the screens reload and show it.
     */
    static void saveGrade(String token, String score) throws Exception {
        TestBackend.post("user/editUserInfo", new JSONObject().put("token", token).put("province_id", "32").put("score", score)
                .put("rank", "9000").put("subject_type", 3).put("subject_list", new JSONArray("[3,4,5]")));
    }

    static String text(View v) { return ((TextView) v).getText().toString(); }

    /**
     * findViewHolderForAdapterPosition has a holder only for rows that are laid out, so callers
     * only read rows near the top.
     */
    static View row(RecyclerView list, int position, int id) { return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id); }

    /**
     * The Home fragment is index 0. The wait for all 20 articles and the countdown text means
     * every test starts from a fully loaded feed.
     */
    static HomeFragment home(MainActivity main) throws Exception {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        TestBackend.await(() -> home.articleAdapter.getData().size() == 20 && home.tvDays.length() > 0);
        return home;
    }

    /**
     * Clicking the second tab child adds CenterFragment at index 1. The wait on userInfo happens
     * only when a token is stored, because a signed-out Me tab never loads it.
     */
    static CenterFragment me(MainActivity main) throws Exception {
        click(main.tab.getChildAt(1));
        CenterFragment me = (CenterFragment) main.getSupportFragmentManager().getFragments().get(1);
        if (!PrefsHelper.get("token").isEmpty()) TestBackend.await(() -> me.userInfo != null);
        return me;
    }

    @Test
    public void homeFeedShowsCountdownBannerAndArticlesPagedByEight() throws Exception {
        TestBackend.signIn("13900061001");
        HomeFragment home = home(AppStartTest.launch());
        // The countdown shown must equal the "day" the backend reports for the same request.
        assertEquals(data("misc/remainingDays", "x", 0).getString("day"), text(home.tvDays));
        JSONArray all = TestBackend.post("articles/index", new JSONObject().put("limit", 20)).getJSONArray("data");
        for (int i = 0; i < 20; i++) assertEquals(all.getJSONObject(i).getString("title"), home.articleAdapter.getData().get(i).getTitle());
        // The load-more module reports End because the feed holds all 20 articles the backend
        // returns for limit 20.
        assertEquals(LoadMoreStatus.End, home.articleAdapter.getLoadMoreModule().getLoadMoreStatus());
        // refreshArticles resets the page counter to 1 synchronously. The counter then climbs to 4
        // as later pages arrive, and the list still ends at the same 20 articles.
        home.refreshArticles();
        assertEquals(1, home.pageState.page);
        TestBackend.await(() -> home.pageState.page == 4);
        assertEquals(20, home.articleAdapter.getData().size());
        assertEquals(3, home.bannerFresco.getItemCount());
        home.bannerFresco.setCurrentItem(2);
        click(home.bannerFresco.getItemView(2));
        // The banner at index 2 passes level 2. The default of 1 makes a missing extra fail the
        // check.
        assertEquals(2, next().getIntExtra("level", 1));
    }

    @Test
    public void homeTilesOpenTheirScreensBehindLoginAndScoreGates() throws Exception {
        HomeFragment home = home(AppStartTest.launch());
        View v = home.getView();
        // While signed out, these five tiles are gated and each sends the user to Login. The tiles
        // in the next opens() call open their screens with no sign-in.
        opens(v, "Login Login Login Login Login", R.id.tv_fill_analyse, R.id.tv_menu_compare, R.id.tv_enroll_rate, R.id.tv_start_test, R.id.tv_menu_vip);
        click(v.findViewById(R.id.tv_menu_cast));
        assertEquals(2, next().getIntExtra("search_type", 0));
        opens(v, "PickSchool ProvinceLine RecruitPlan chicken.DiscernSchool UnRank major.MajorAll SearchAll", R.id.tv_menu_university,
                R.id.tv_menu_province, R.id.tv_menu_plan, R.id.tv_menu_chicken, R.id.tv_menu_rank, R.id.tv_menu_specialty, R.id.layout_search);
        // Signing in only stores a token. Posting EventMessage(1) is what makes Home fetch
        // userInfo again.
        String token = TestBackend.signIn("13900061002");
        EventBus.getDefault().post(new EventMessage(1));
        TestBackend.await(() -> home.userInfo != null);
        // The user is signed in but has no score yet, so the compare tile shows a dialog whose
        // positive button leads to GradeInfo.
        click(v.findViewById(R.id.tv_menu_compare));
        ok(ShadowDialog.getLatestDialog());
        assertEquals(".ui.activity.GradeInfoActivity", screen());
        saveGrade(token, "600");
        EventBus.getDefault().post(new EventMessage(1));
        TestBackend.await(() -> "600".equals(home.userInfo.getScore()));
        // With a score of 600 saved and reloaded, the same tiles open their real screens instead
        // of Login or the grade dialog.
        opens(v, "analyse.GradeAnalyse comparison.ComparisonSchool enroll.EnrollRate Vip", R.id.tv_fill_analyse, R.id.tv_menu_compare,
                R.id.tv_enroll_rate, R.id.tv_menu_vip);
        click(v.findViewById(R.id.tv_start_test));
        // The quiz link carries the current token as a query parameter.
        assertEquals("https://quiz.example?token=" + token, next().getStringExtra("link"));
    }

    @Test
    public void homeGradePanelShowsTheGradeAndReloadsAfterItIsSaved() throws Exception {
        String token = TestBackend.signIn("13900061003");
        MainActivity main = AppStartTest.launch();
        HomeFragment home = home(main);
        TestBackend.await(() -> home.userInfo != null);
        // With no grade saved, the add panel is the one shown.
        assertEquals(View.VISIBLE, home.layoutAdd.getVisibility());
        click(home.layoutAdd);
        Intent grade = next();
        assertEquals(GradeInfoActivity.class.getName(), grade.getComponent().getClassName());
        saveGrade(token, "612");
        // Returning RESULT_OK from GradeInfo is what triggers the reload. The edit panel appears
        // once the saved grade comes back.
        shadowOf(main).receiveResult(grade, Activity.RESULT_OK, null);
        TestBackend.await(() -> home.layoutEditGrade.getVisibility() == View.VISIBLE);
        JSONObject user = data("user/getUserInfo", "token", token);
        // The expected text joins the score with the unit suffix, then the province and subject
        // names the backend reports. So a score of 612 leads with "612分".
        assertEquals("612分 " + user.getString("province_name") + " " + user.getString("subject_text"),
                text(home.tvGrade) + " " + text(home.tvCity) + " " + text(home.tvSubject));
        // The province field is disabled once a grade exists.
        assertFalse(home.tvCity.isEnabled());
    }

    @Test
    public void articleShowsItsContentAndGatesAnalysisOnTheGrade() throws Exception {
        String token = TestBackend.signIn("13900061004");
        HomeFragment home = home(AppStartTest.launch());
        // Opens the third article. Its id then drives the backend lookup used for the expected
        // title, date and content.
        click(home.mRecyclerView.findViewHolderForAdapterPosition(2).itemView);
        ArticleActivity article = build(ArticleActivity.class, next());
        JSONObject expected = data("articles/show", "id", home.articleAdapter.getData().get(2).getId());
        TestBackend.await(() -> article.tvTitle.length() > 0);
        assertEquals(expected.getString("title") + expected.getString("created_at"), text(article.tvTitle) + text(article.tvCreatedAt));
        // The content is loaded into the WebView as a data string, not as a URL, so
        // getLastLoadData holds it.
        assertEquals(expected.getString("content"), shadowOf(article.tvContext).getLastLoadData().data);
        View analyse = article.findViewById(R.id.vip_check);
        // The analysis button is gated on the grade. With no score it shows a dialog, and
        // confirming that dialog closes it and opens GradeInfo.
        click(analyse);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog gradeDialog = ShadowDialog.getLatestDialog();
        ok(gradeDialog);
        assertFalse(gradeDialog.isShowing());
        assertEquals(".ui.activity.GradeInfoActivity", screen());
        saveGrade(token, "580");
        click(analyse);
        // Uses peek so the started intent stays queued for screen() to read.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(".ui.activity.analyse.GradeAnalyseActivity", screen());
        // signed in on another device: the old token is refused, cleared, and the user is sent to sign in again
        TestBackend.signIn("13900061004");
        // Signing the same number in again issues a new token on the backend. Putting the old
        // token back makes the next request use a token the backend now refuses.
        PrefsHelper.put("token", token);
        click(analyse);
        // Waits for a dialog other than the grade dialog, meaning the refused request has raised
        // its own prompt.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != gradeDialog);
        assertEquals("", PrefsHelper.get("token"));
        ok(ShadowDialog.getLatestDialog());
        assertEquals(".ui.activity.LoginActivity", screen());
        assertTrue(article.isFinishing());
    }

    @Test
    public void signInStoresTheTokenAndReloadsBothTabs() throws Exception {
        MainActivity main = AppStartTest.launch();
        CenterFragment me = me(main);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        click(me.tvPhone);
        LoginActivity login = build(LoginActivity.class, next());
        login.etMobile.setText("123");
        click(login.findViewById(R.id.btn_login));
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // A three-digit number is rejected locally with a toast, and LoginActivity stays open.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.etMobile.setText("13900062001");
        click(login.findViewById(R.id.btn_login));
        // One successful login must finish LoginActivity, update the Me header and reload Home's
        // userInfo. Both tabs react to the same sign-in.
        TestBackend.await(() -> login.isFinishing() && text(me.tvPhone).startsWith("139") && home.userInfo != null);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13900062001", data("user/getUserInfo", "token", PrefsHelper.get("token")).getString("mobile"));
        // The header masks the middle four digits: the first three, then "****", then the last
        // four.
        assertEquals("139****2001", text(me.tvPhone));
    }

    @Test
    public void meHeaderAndEntriesReloadOnTheResultsTheyAskFor() throws Exception {
        String token = TestBackend.signIn("13900062002");
        MainActivity main = AppStartTest.launch();
        CenterFragment me = me(main);
        assertEquals("升级为VIP，准确查大学录取率", text(me.tvVipStatus));
        click(me.ivVipStatus);
        Intent vip = next();
        // The expiry is in Unix seconds: now plus 30 × 86400 = 2,592,000 seconds.
        long until = System.currentTimeMillis() / 1000 + 86400 * 30;
        TestBackend.start().grantVip(token, 2, until);
        // Delivering RESULT_OK for the VIP screen's intent makes Me reload and pick up the VIP
        // granted on the backend.
        shadowOf(main).receiveResult(vip, Activity.RESULT_OK, null);
        TestBackend.await(() -> me.userInfo.isVip());
        // The header formats the expiry as a date after converting seconds to milliseconds (until
        // × 1000).
        assertEquals("有效期至：" + new SimpleDateFormat("yyyy年MM月dd日").format(until * 1000L), text(me.tvVipStatus));
        // VIP level 2 selects the vip_open_2 drawable.
        assertEquals(R.drawable.vip_open_2, shadowOf(me.ivVip.getDrawable()).getCreatedFromResId());
        assertEquals(2, me.bannerFresco.getItemCount());
        click(me.bannerFresco.getItemView(0));
        assertEquals("https://test.example?token=" + token, next().getStringExtra("link"));
        View v = me.getView();
        // Before a score exists, the analysis entry opens GradeInfo instead of the analysis.
        opens(v, "GradeInfo", R.id.btn_analyse);
        click(v.findViewById(R.id.btn_grade));
        Intent grade = next();
        saveGrade(token, "590");
        shadowOf(main).receiveResult(grade, Activity.RESULT_OK, null);
        TestBackend.await(() -> "590".equals(me.userInfo.getScore()));
        // After the 590 score is reloaded, the analysis entry opens GradeAnalyse, and the other
        // entries open their own screens.
        opens(v, "analyse.GradeAnalyse Help About collect.Collect Vip", R.id.btn_analyse, R.id.btn_help, R.id.btn_about, R.id.btn_collect, R.id.iv_vip_status);
    }

    @Test
    public void aboutOpensTheAgreementsInTheWebPageAndDeletesTheAccount() throws Exception {
        TestBackend.signIn("13900062003");
        MainActivity main = AppStartTest.launch();
        CenterFragment me = me(main);
        click(me.getView().findViewById(R.id.btn_about));
        Intent intent = next();
        AboutActivity about = build(AboutActivity.class, intent);
        // The privacy entry opens HtmlActivity with a title and a URL set by AboutActivity.
        click(about.findViewById(R.id.privacy_instructions));
        HtmlActivity page = build(HtmlActivity.class, next());
        assertEquals("隐私服务协议", text(page.findViewById(R.id.mTitle)));
        assertEquals("https://app.example/copywriting/privateAgreement.html", shadowOf(page.webView).getLastLoadedUrl());
        // Confirming the account deletion clears the stored token and sets RESULT_OK on
        // AboutActivity.
        click(about.superWriteOff);
        ok(ShadowDialog.getLatestDialog());
        assertEquals("", PrefsHelper.get("token"));
        assertEquals(Activity.RESULT_OK, shadowOf(about).getResultCode());
        // Main only resets the Me tab to its signed-out header when it receives About's result.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("欢迎注册/登录", text(me.tvPhone));
        assertEquals(View.GONE, me.tvVipStatus.getVisibility());
    }

    @Test
    public void helpListsQuestionsThatOpenToTheirAnswers() throws Exception {
        CenterFragment me = me(AppStartTest.launch());
        click(me.getView().findViewById(R.id.btn_help));
        HelpActivity help = build(HelpActivity.class, next());
        RecyclerView list = help.findViewById(R.id.mRecyclerView), tabs = help.findViewById(R.id.mTitleRecyclerView);
        // Waits for the three categories and the three questions of the first category.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3 && tabs.getAdapter().getItemCount() == 3);
        // Expanding question 0 inserts its answer as row 1, so question 2 moves to row 2 and keeps
        // its numbered "2、" prefix.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        list.getAdapter().notifyDataSetChanged(); // rebinds every row, as scrolling does
        // Advances the looper clock by a second, so that delayed work posted by the click and the
        // rebind has run before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        JSONArray items = data("help/getItemList", "category", 1).getJSONArray("list");
        assertEquals(items.getJSONObject(0).getString("answer"), text(row(list, 1, R.id.tv_child_title)));
        assertEquals("2、" + items.getJSONObject(1).getString("question"), text(row(list, 2, R.id.tv_title)));
        // After the expansion and rebind, the expanded row's arrow rotation is 0 and the collapsed
        // row's is 180.
        assertEquals(0f, row(list, 0, R.id.iv).getRotation(), 0);
        assertEquals(180f, row(list, 2, R.id.iv).getRotation(), 0);
        // The third title tab lists category 3, which holds two questions, as the backend lookup
        // confirms.
        click(tabs.findViewHolderForAdapterPosition(2).itemView);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1、" + data("help/getItemList", "category", 3).getJSONArray("list").getJSONObject(0).getString("question"), text(row(list, 0, R.id.tv_title)));

        // With the category list forced to be empty, HelpActivity never sets an adapter on the
        // title list.
        TestBackend.answer("help/getCategoryList", "{\"code\":10000,\"message\":\"success\",\"data\":{\"list\":[]}}");
        HelpActivity none = build(HelpActivity.class, null);
        TestBackend.settle();
        assertNull(((RecyclerView) none.findViewById(R.id.mTitleRecyclerView)).getAdapter());
    }
}
