/*
 * Robolectric tests drive the school screens (picker, rankings, school search, combined search,
 * school details and the cast variant) against the local backend. Views are checked against
 * replies and against the backend's seed data read from stubs/backend/data.json. Helpers advance
 * the main looper's clock while polling, so delayed posts, input delays and frames get to run.
 * Paging tests hold the page 3 request, confirm a filter while it waits, then release it and
 * expect the filtered list to stay unchanged. Sign-ins, VIP grants, canned answers and the stored
 * token carry through each test's steps in order.
 */
package com.quaretia.ytzy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaretia.ytzy.ui.activity.*;
import com.quaretia.ytzy.ui.activity.cast.CastSchoolDetailActivity;
import com.quaretia.ytzy.ui.activity.search.SearchSchoolActivity;

import java.io.FileReader;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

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

import app.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SchoolsTest {
    /**
     * Seed data parsed once per class; count and school derive expected results from it instead of
     * asking the backend.
     */
    static JsonObject db;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
        db = JsonParser.parseReader(new FileReader("stubs/backend/data.json")).getAsJsonObject();
    }

    /**
     * Returns the next started intent without checking its target. target reads the short class
     * name, which begins with a dot for classes under the app package, such as
     * .ui.activity.MainActivity.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String target(Intent i) {
        return i.getComponent().getShortClassName();
    }

    /** Runs the app, its clock too (frames, delayed posts), until the condition holds. */
    static void until(BooleanSupplier c) throws Exception {
        // Each poll moves the looper clock forward 20 ms before testing, so a post delayed 100 ms
        // has run by the fifth poll.
        TestBackend.await(() -> {
            idle(20);
            return c.getAsBoolean();
        });
    }

    static <T extends android.app.Activity> T build(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String t(TextView v) {
        return v.getText().toString();
    }

    /**
     * Exact match on one field, with no second condition.
     */
    static int count(String list, String field, String value, boolean part) {
        return count(list, field, value, part, null, null);
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due in
     * that span.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Fails at once if the view is not shown or has no click listener (performClick returns
     * false), then lets the app settle.
     */
    static void click(View v) throws Exception {
        assertTrue(v.isShown() && v.performClick());
        until(() -> true);
    }

    /**
     * Depth-first search that checks the root before its children, in child order. It returns the
     * first TextView whose text equals s exactly, or null, and a click on that null throws
     * NullPointerException.
     */
    static TextView text(View root, String s) {
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = text(((ViewGroup) root).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * Scrolling first lets a row beyond the visible area get a view holder. The row is then
     * clicked with the same shown check as click.
     */
    static void row(RecyclerView rv, int pos) throws Exception {
        rv.scrollToPosition(pos);
        until(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        click(rv.findViewHolderForAdapterPosition(pos).itemView);
    }

    /**
     * Linear scan of the seed schools by id string; returns null when none matches.
     */
    static JsonObject school(String id) {
        for (JsonElement s : db.getAsJsonArray("schools")) if (s.getAsJsonObject().get("id").getAsString().equals(id)) return s.getAsJsonObject();
        return null;
    }

    /** Rows of the data list whose field equals (or contains) the value and field2 equals value2. */
    static int count(String list, String field, String value, boolean part, String field2, String value2) {
        // Values are compared as strings, so province_id 11 must be passed as "11". A row missing
        // field or field2 throws NullPointerException at getAsString.
        int n = 0;
        for (JsonElement e : db.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            String v = o.get(field).getAsString();
            if ((part ? v.contains(value) : v.equals(value)) && (field2 == null || o.get(field2).getAsString().equals(value2))) n++;
        }
        return n;
    }

    /**
     * A VIP user gets level 1 for one hour, with the expiry given in epoch seconds.
     */
    static String user(String mobile, boolean vip) throws Exception {
        String token = TestBackend.signIn(mobile);
        if (vip) TestBackend.start().grantVip(token, 1, System.currentTimeMillis() / 1000 + 3600);
        return token;
    }

    /**
     * Counts collected schools (type 1) for the token. Checked exceptions are rethrown as
     * AssertionError so the method can be called inside until's lambda.
     */
    static int collected(String token) {
        try {
            return TestBackend.post("collection/lists", new JSONObject().put("token", token).put("type", 1)).getJSONObject("data").getJSONArray("list").length();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Launches the app, clicks the given home tile and waits until the picker's first page is
     * bound.
     */
    static PickSchoolActivity openPick(int tile) throws Exception {
        click(AppStartTest.launch().findViewById(tile));
        PickSchoolActivity pick = build(PickSchoolActivity.class, next());
        until(() -> pick.schoolAdapter.getData().size() > 0);
        return pick;
    }

    /**
     * Opens the first school of the university picker and returns once its details are bound.
     */
    static SchoolDetailsActivity openDetails() throws Exception {
        row(openPick(R.id.tv_menu_university).findViewById(R.id.csl_school_rv), 0);
        SchoolDetailsActivity sd = build(SchoolDetailsActivity.class, next());
        until(() -> sd.schoolDetail != null);
        return sd;
    }

    @Test
    public void pickSchoolPagesFiltersAndOpensTheSchool() throws Exception {
        // The university tile opens the picker with its own title and no banner; the cast tile
        // shows a banner.
        PickSchoolActivity pick = openPick(R.id.tv_menu_university);
        assertEquals(pick.getString(R.string.title_school), t(pick.mTitle));
        assertEquals(View.GONE, pick.banner.getVisibility());
        RecyclerView list = pick.findViewById(R.id.csl_school_rv);
        // Pages hold 20 schools, so scrolling to 20 loads page 2 for 40 in all. The idle before
        // each scroll lets pending layout and posts run first.
        idle(100);
        list.scrollToPosition(20);
        until(() -> pick.schoolAdapter.getData().size() == 40);
        // a slow third page is still on its way when a filter is confirmed: its late reply is dropped
        CountDownLatch late = TestBackend.hold("schoolChoose/search", "\"page\":3");
        idle(100);
        list.scrollToPosition(40);
        until(() -> pick.schoolAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Loading);

        // Selects the second province in the region drop-down and confirms. The list must then
        // hold every seed school with that province_id.
        click(text(pick.mDropDownMenu, "地区"));
        View city = pick.pageViews.get(0);
        row(city.findViewById(R.id.cmr_recycler), 1);
        click(city.findViewById(R.id.tv_sure));
        String area = pick.cityAdapter.getData().get(1).getId() + "";
        until(() -> pick.schoolAdapter.getData().size() == count("schools", "province_id", area, false));
        // The held page arrives only after the filtered reply, so the size must still equal the
        // filtered count.
        TestBackend.release(late);
        assertEquals(count("schools", "province_id", area, false), pick.schoolAdapter.getData().size());
        // Adds the first agency from the more drop-down; the region and agency conditions then
        // apply together.
        click(text(pick.mDropDownMenu, "更多"));
        View more = pick.pageViews.get(4);
        row(more.findViewById(R.id.cmr_agency_rv), 0);
        click(more.findViewById(R.id.tv_sure));
        String agency = pick.agencyAdapter.getData().get(0).getName();
        until(() -> pick.schoolAdapter.getData().size() == count("schools", "province_id", area, false, "agency", agency));

        // Resetting the region clears its selection. A refresh then filters by agency alone, and
        // its first page is capped at 20.
        click(text(pick.mDropDownMenu, "地区"));
        click(city.findViewById(R.id.tv_reset));
        assertFalse(pick.cityAdapter.getData().get(1).isSelect());
        pick.refreshLayout.autoRefresh();
        until(() -> pick.schoolAdapter.getData().size() == Math.min(20, count("schools", "agency", agency, false)));

        // The first row opens school details with its id. The tip opens school search with
        // search_type 1, and home returns to the main screen.
        row(list, 0);
        Intent details = next();
        assertEquals(".ui.activity.SchoolDetailsActivity", target(details));
        assertEquals(pick.schoolAdapter.getData().get(0).getId(), details.getStringExtra("school_id"));
        click(pick.findViewById(R.id.tip));
        Intent search = next();
        assertEquals(".ui.activity.search.SearchSchoolActivity", target(search));
        assertEquals(1, search.getIntExtra("search_type", 0));
        click(pick.findViewById(R.id.home));
        assertEquals(".ui.activity.MainActivity", target(next()));
    }

    @Test
    public void universityListFiltersByEducationLevelAndOpensTheSchool() throws Exception {
        // The rankings list pages like the picker and ignores the late page 3 reply after an
        // education-level filter is confirmed.
        click(AppStartTest.launch().findViewById(R.id.tv_menu_rank));
        UnRankActivity ur = build(UnRankActivity.class, next());
        until(() -> ur.schoolListAdapter.getData().size() == 20);
        assertEquals(ur.getString(R.string.University_admissions), t(ur.mTitle));
        idle(100);
        RecyclerView list = ur.findViewById(R.id.schoolRecyclerView);
        list.scrollToPosition(20);
        until(() -> ur.schoolListAdapter.getData().size() == 40);
        CountDownLatch late = TestBackend.hold("schoolChoose/search", "\"page\":3");
        idle(100);
        list.scrollToPosition(40);
        until(() -> ur.schoolListAdapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Loading);
        click(text(ur.mDropDownMenu, "学历级别"));
        View degree = ur.popupViews.get(2);
        row(degree.findViewById(R.id.recyclerView), 1);
        click(degree.findViewById(R.id.confirmButton));
        // The chosen level's id, as a string, must match the seed edutype field.
        String edu = ur.educationRankAdapter.getData().get(1).getId() + "";
        until(() -> ur.schoolListAdapter.getData().size() == count("schools", "edutype", edu, false));
        TestBackend.release(late);
        assertEquals(count("schools", "edutype", edu, false), ur.schoolListAdapter.getData().size());
        row(list, 0);
        assertEquals(ur.schoolListAdapter.getData().get(0).getId(), next().getStringExtra("school_id"));

        // a row recycled for a school without tags shows no tags
        BaseViewHolder holder = ur.schoolListAdapter.onCreateViewHolder(list, 0);
        ur.schoolListAdapter.onBindViewHolder(holder, 0);
        ur.schoolListAdapter.getData().get(1).getTag().clear();
        ur.schoolListAdapter.onBindViewHolder(holder, 1);
        assertEquals("", t(holder.getView(R.id.tv_title)));
    }

    @Test
    public void schoolSearchPagesKeepsHistoryAndOpensTheCastSchool() throws Exception {
        // Search is opened from the cast picker's tip. Typing followed by 500 ms of clock lets the
        // search fire; the first page holds 10 and the next raises it to at most 20.
        click(openPick(R.id.tv_menu_cast).findViewById(R.id.tip));
        SearchSchoolActivity ss = build(SearchSchoolActivity.class, next());
        ss.etInput.setText("大学");
        idle(500);
        until(() -> ss.schoolAdapter.getData().size() == 10);
        idle(100);
        ss.mRecyclerView.scrollToPosition(10);
        until(() -> ss.schoolAdapter.getData().size() == Math.min(20, count("schools", "name_cn", "大学", true)));
        // Two page requests for one keyword still store it once in history.
        assertEquals(1, ss.historyDao.loadAll().size());
        row(ss.mRecyclerView, 0);
        // Coming from the cast picker, a result opens the cast school detail screen.
        Intent cast = next();
        assertEquals(".ui.activity.cast.CastSchoolDetailActivity", target(cast));
        assertEquals(ss.schoolAdapter.getData().get(0).getId(), cast.getStringExtra("school_id"));

        // Emptying the input shows the history; clearing it empties the table and hides the
        // layout.
        ss.etInput.setText("");
        until(() -> ss.historyLayout.isShown());
        click(ss.clearHistoryView);
        assertEquals(0, ss.historyDao.loadAll().size());
        assertFalse(ss.historyLayout.isShown());
    }

    @Test
    public void searchAllShowsSchoolsAndMajorsWithTheirCounts() throws Exception {
        // Combined search counts seed schools whose name_cn contains the keyword plus fakeSchools
        // whose school_name does. The last row is flagged isChicken and still opens school details
        // showing its own name.
        click(AppStartTest.launch().findViewById(R.id.layout_search));
        SearchAllActivity sa = build(SearchAllActivity.class, next());
        sa.etInput.setText("技术");
        idle(2000);
        until(() -> sa.layoutIndicator.isShown());
        int schools = count("schools", "name_cn", "技术", true) + count("fakeSchools", "school_name", "技术", true);
        assertEquals(schools, sa.schoolAdapter.getData().size());
        assertEquals("（" + schools + "）", t(sa.tvSchoolNu));
        // The major count comes from the seed majors' name field and is shown inside full-width
        // parentheses.
        assertEquals("（" + count("majors", "name", "技术", true) + "）", t(sa.tvSpecialtyNu));
        row(sa.mRecyclerView, 0);
        assertEquals(sa.schoolAdapter.getData().get(0).getId(), next().getStringExtra("school_id"));
        assertTrue(sa.schoolAdapter.getData().get(schools - 1).isChicken());
        row(sa.mRecyclerView, schools - 1);
        SchoolDetailsActivity fake = build(SchoolDetailsActivity.class, next());
        until(() -> fake.schoolDetail != null);
        assertEquals(sa.schoolAdapter.getData().get(schools - 1).getName(), t(fake.tvSchoolName));
        // The major tab switches the same list to majors, whose rows open major details with
        // major_id.
        click(sa.findViewById(R.id.major_tab));
        row(sa.mRecyclerView, 0);
        Intent major = next();
        assertEquals(".ui.activity.major.MajorDetailsActivity", target(major));
        assertEquals(sa.majorAdapter.getData().get(0).getId(), major.getStringExtra("major_id"));
    }

    @Test
    public void searchesWithNoHitClearTheOldResultsAndKeepEachKeywordOnce() throws Exception {
        // Built with no intent. A keyword with no hits must empty the list and show the empty view
        // instead of keeping the earlier results.
        SearchSchoolActivity ss = build(SearchSchoolActivity.class, null);
        ss.etInput.setText("北京");
        idle(500);
        until(() -> ss.schoolAdapter.getData().size() == count("schools", "name_cn", "北京", true));
        ss.etInput.setText("无此学校");
        idle(500);
        until(() -> ss.schoolAdapter.getData().isEmpty() && ss.emptyView.isShown());
        SearchAllActivity sa = build(SearchAllActivity.class, null);
        sa.etInput.setText("技术");
        idle(2000);
        until(() -> sa.layoutIndicator.isShown());
        click(sa.findViewById(R.id.major_tab));
        // Emptying the input after choosing the major tab shows history with the school tab
        // highlighted again.
        sa.etInput.setText("");
        until(() -> sa.historyLayout.isShown());
        assertEquals(sa.getColor(R.color.colorMain), sa.tvSchool.getCurrentTextColor());
        // Running the keyword again from history keeps a single stored row and a single history
        // chip.
        row(sa.historyRecyclerView, 0);
        idle(2000);
        until(() -> sa.layoutIndicator.isShown());
        assertEquals(1, sa.historyDao.loadAll().size());
        assertEquals(1, sa.historyWordAdapter.getData().size());

        // A miss hides the indicator and empties the school list before history is cleared.
        sa.etInput.setText("无此学校");
        idle(2000);
        until(() -> !sa.layoutIndicator.isShown() && sa.schoolAdapter.getData().isEmpty());
        click(sa.tvClearHistory);
        assertEquals(0, sa.historyDao.loadAll().size());
    }

    @Test
    public void schoolDetailsShowTheProfileChartsAndCollect() throws Exception {
        // A VIP user sees course labels start at five and plan rows at three, and each expands to
        // the full size of its seed list.
        String token = user("13900080001", true);
        SchoolDetailsActivity sd = openDetails();
        JsonObject s = school(sd.schoolDetail.getId());
        String name = s.get("name_cn").getAsString();
        assertEquals(name, t(sd.tvSchoolName));
        assertEquals(String.join(" | ", sd.schoolDetail.getSummary_label()) + " ", t(sd.tvLabel));
        assertEquals(5, sd.subjectLabelAdapter.getData().size());
        click(sd.tvExpand);
        assertEquals(s.getAsJsonArray("majors").size(), sd.subjectLabelAdapter.getData().size());
        assertEquals(3, sd.planAdapter.getData().size());
        click(sd.tvPlanExpand);
        assertEquals(s.getAsJsonArray("enroll_plan_list").size(), sd.planAdapter.getData().size());

        // Chart titles start with the school name and keep three x-axis labels. The subject toggle
        // switches the data to seed lines group "2", whose third point is the 2024 score_min.
        assertTrue(t(sd.tvChartTitle).matches(name + ".*物理类历年最低分"));
        assertEquals(3, sd.mChart.getXAxis().labelCount);
        assertEquals(3, sd.mBarChart.getXAxis().labelCount);
        click(sd.superArts);
        assertTrue(t(sd.tvBarChartTitle).matches(name + ".*历史类历年录取人数"));
        JsonObject last = s.getAsJsonObject("lines").getAsJsonObject("2").getAsJsonObject("2024");
        assertEquals(last.get("score_min").getAsFloat(), sd.mChart.getData().getDataSets().get(0).getEntryForIndex(2).getY(), 0);
        // Choosing that indicator tab scrolls the nested scroll view to the chart layout's top.
        click(text(sd.magicIndicator, "招生录取"));
        assertEquals(sd.layoutChart.getTop(), sd.mNestedScrollView.getScrollY());

        // Tapping the phone number copies tel to the clipboard and shows a toast.
        click(sd.tvTel);
        assertEquals(s.get("tel").getAsString(), sd.getSystemService(ClipboardManager.class).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        // Collect toggles on the backend; collected is polled until the count reaches 1, then 0.
        click(sd.ivCollect);
        until(() -> collected(token) == 1);
        click(sd.ivCollect);
        until(() -> collected(token) == 0);
        row(sd.findViewById(R.id.recyclerView2), 0);
        assertEquals(sd.recommendAdapter.getData().get(0).getId(), next().getStringExtra("school_id"));
    }

    @Test
    public void schoolDetailsGateChartsAndRateTestForNonVipUsers() throws Exception {
        // Without VIP the chart is hidden, the VIP prompt shows and only two labels remain. The
        // VIP button starts an activity for result code 10025, and next() pops that start so it is
        // not read as a later one.
        String token = user("13900080002", false);
        SchoolDetailsActivity sd = openDetails();
        assertEquals(View.GONE, sd.layoutChart.getVisibility());
        assertTrue(sd.layoutVipMore.isShown());
        assertEquals(2, sd.labels.size());
        click(sd.superVip);
        assertEquals(10025, shadowOf(sd).getNextStartedActivityForResult().requestCode);
        next();

        // With no grade saved, prediction first shows a dialog, and its positive button opens
        // grade entry and dismisses it. After a profile with province, score and subjects is
        // saved, the same click opens the rate test with the school id.
        click(sd.layoutPrediction);
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(".ui.activity.GradeInfoActivity", target(next()));
        assertFalse(dialog.isShowing());

        TestBackend.post("user/editUserInfo", new JSONObject().put("token", token).put("province_id", "11").put("score", "600")
                .put("subject_type", 1).put("subject_list", new JSONArray().put(1).put(2).put(3)));
        click(sd.layoutPrediction);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent rate = next();
        assertEquals(".ui.activity.TestRateActivity", target(rate));
        assertEquals(sd.schoolDetail.getId(), rate.getStringExtra("school_id"));

        // Once the stored token is removed, collect starts login for result code 10012.
        PrefsHelper.remove("token");
        click(sd.ivCollect);
        assertEquals(10012, shadowOf(sd).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void schoolDetailsKeepWorkingWhenARequestFails() throws Exception {
        // A grade is saved first, so prediction goes straight to the rate test. This holds even
        // though loading school 0 fails and schoolDetail stays null; the id is taken from the
        // intent.
        HomeMeTabsTest.saveGrade(user("13900080004", false), "600");
        SchoolDetailsActivity missing = build(SchoolDetailsActivity.class, new Intent().putExtra("school_id", "0").putExtra("school_name", "某校"));
        TestBackend.settle();
        assertNull(missing.schoolDetail);
        click(missing.layoutPrediction);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent rate = next();
        assertEquals(".ui.activity.TestRateActivity", target(rate));
        assertEquals("0", rate.getStringExtra("school_id"));

        // A null canned answer for getUserInfo makes that request fail. The details must still
        // load by id, a network error toast must appear and the VIP prompt must show.
        TestBackend.answer("user/getUserInfo", null);
        String id = db.getAsJsonArray("schools").get(0).getAsJsonObject().get("id").getAsString();
        SchoolDetailsActivity offline = build(SchoolDetailsActivity.class, new Intent().putExtra("school_id", id));
        until(() -> offline.schoolDetail != null);
        assertEquals(offline.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(school(id).get("name_cn").getAsString(), t(offline.tvSchoolName));
        assertTrue(offline.layoutVipMore.isShown());
    }

    @Test
    public void castSchoolDetailsSwitchTheChartsBetweenSubjectGroups() throws Exception {
        // The cast tile opens the picker with its own title and a banner, and its rows open the
        // cast detail screen. There the subject toggle switches charts like the standard details,
        // and a VIP user sees no VIP prompt.
        user("13900080003", true);
        PickSchoolActivity pick = openPick(R.id.tv_menu_cast);
        assertEquals(pick.getString(R.string.title_cast_school_pick), t(pick.mTitle));
        assertEquals(View.VISIBLE, pick.banner.getVisibility());
        row(pick.findViewById(R.id.csl_school_rv), 0);
        Intent intent = next();
        CastSchoolDetailActivity cast = build(CastSchoolDetailActivity.class, intent);
        until(() -> cast.tvChartName.getText().length() > 0);
        JsonObject s = school(intent.getStringExtra("school_id"));
        assertEquals(s.get("name_cn").getAsString(), t(cast.tvSchoolName));
        assertTrue(t(cast.tvChartName).endsWith("物理类历年最低分"));
        click(cast.superArts);
        assertTrue(t(cast.tvBarChartName).endsWith("历史类历年录取人数"));
        JsonObject last = s.getAsJsonObject("lines").getAsJsonObject("2").getAsJsonObject("2024");
        assertEquals(last.get("score_min").getAsFloat(), cast.mChart.getData().getDataSets().get(0).getEntryForIndex(2).getY(), 0);
        assertEquals(View.GONE, cast.layoutVipMore.getVisibility());
    }
}
