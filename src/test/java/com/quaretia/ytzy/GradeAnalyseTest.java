/*
 * Drives the score analysis, its area, major and search filters, and its school lists against
 * TestBackend. Expected numbers always come from asking the backend the same count query the
 * screens should make. Helpers share one static token set by user, so a test calls user before
 * grade, vip or count. Screens are chained by taking each started intent, building the target from
 * it, and delivering its result back.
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

import com.quaretia.ytzy.bean.AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean;
import com.quaretia.ytzy.bean.ProvinceBean;
import com.quaretia.ytzy.ui.activity.GradeInfoActivity;
import com.quaretia.ytzy.ui.activity.SchoolDetailsActivity;
import com.quaretia.ytzy.ui.activity.analyse.*;
import com.quaretia.ytzy.ui.fragment.HomeFragment;
import com.quaretia.ytzy.ui.fragment.MajorAnalyseFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GradeAnalyseTest {
    /**
     * AREA is an unclosed JSON prefix. Callers append either a closing brace or a major_list entry
     * plus the brace, and org.json's lenient parser accepts its single quotes and bare keys.
     */
    static final String AREA = "{province_list:['11'],city_list:['c32']";
    static String token;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    /**
     * Signs in a fresh mobile number, then optionally saves a score and grants VIP. A null score
     * leaves the user without a grade.
     */
    static void user(String mobile, String score, boolean vip) throws Exception {
        token = TestBackend.signIn(mobile);
        if (score != null) grade(score);
        if (vip) vip();
    }

    static void vip() throws Exception {
        // start is called again to get the backend for grantVip. The expiry is in Unix seconds,
        // one day (86400 s) from now.
        TestBackend.start().grantVip(token, 1, System.currentTimeMillis() / 1000 + 86400);
    }

    static void grade(String score) throws Exception {
        // Every grade is saved for province 11 with subject type 2, subjects 3, 4 and 5, and an
        // empty rank; only the score varies.
        TestBackend.post("user/editUserInfo", new JSONObject("{province_id:'11',subject_type:2,subject_list:[3,4,5],rank:''}")
                .put("token", token).put("score", score));
    }

    static JSONObject count(String filters) throws Exception {
        // Returns the data.list object of the recommended-school count for the given filters,
        // which holds total_number and the three level numbers.
        return TestBackend.post("school/getRecommendedSchoolCount", new JSONObject(filters).put("token", token))
                .getJSONObject("data").getJSONObject("list");
    }

    static void click(View v) {
        v.performClick();
        // Advancing 50 ms of looper time runs the click's follow-up work, including short delayed
        // posts, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static View row(RecyclerView rv, int position) throws Exception {
        // Waits until the row is bound, since adapters fill only after their backend loads answer.
        TestBackend.await(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T extends Activity> T open(Activity a, int id, Class<T> target, int request) throws Exception {
        click(a.findViewById(id));
        // The started intent is peeked first because request consumes it. request then checks both
        // the target class and the request code before the target is built from the same intent.
        Intent i = shadowOf(a).peekNextStartedActivityForResult().intent;
        assertEquals(request, request(a, target));
        return Robolectric.buildActivity(target, i).setup().get();
    }

    static int request(Activity a, Class<?> target) {
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(target.getName(), r.intent.getComponent().getClassName());
        return r.requestCode;
    }

    static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        // Passes on the result code and data the finishing screen set. The request intent only
        // names the source screen's class, which is what matches it to the earlier start.
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static GradeAnalyseActivity analysis() throws Exception {
        GradeAnalyseActivity a = Robolectric.buildActivity(GradeAnalyseActivity.class).setup().get();
        // totalNumber stays null until the first count answer has been applied, so a non-null
        // value marks the screen as loaded.
        TestBackend.await(() -> a.totalNumber != null);
        return a;
    }

    static void assertTiers(GradeAnalyseActivity a, JSONObject c) throws Exception {
        // The three level numbers are compared as one concatenated string; for example, backend
        // values 12, 5 and 3 must show as 1253.
        TestBackend.await(() -> a.totalNumber.equals(c.optString("total_number")));
        assertEquals(c.getString("level_one_number") + c.getString("level_two_number") + c.getString("level_three_number"),
                "" + a.tvLevelOneNumber.getText() + a.tvLevelTwoNumber.getText() + a.tvLevelThreeNumber.getText());
    }

    /** Picks province 北京 and hot area 南京 as a VIP user and returns them to the analysis. */
    static void pickArea(GradeAnalyseActivity a) throws Exception {
        AnalyseAreaActivity area = open(a, R.id.tv_area, AnalyseAreaActivity.class, 1012);
        click(row(area.mProvinceRecyclerView, 0));
        click(row(area.mAreaRecyclerView, 2));
        // The expected total includes the analysis screen's own majorArray, so the live count on
        // the area screen is checked with whatever major filter the analysis passed in.
        String total = count(AREA + ",major_list:" + a.majorArray + "}").getString("total_number");
        TestBackend.await(() -> area.tvCount.getText().toString().equals(total));
        click(area.findViewById(R.id.layout_confirm));
        TestBackend.await(area::isFinishing);
        back(area, a);
    }

    @Test
    public void analysisFromHomeShowsScoreAndCountsAndReloadsAfterGradeEntry() throws Exception {
        user("13910100001", "620", false);
        HomeFragment home = (HomeFragment) AppStartTest.launch().getSupportFragmentManager().getFragments().get(0);
        TestBackend.await(() -> home.userInfo != null);
        click(home.getView().findViewById(R.id.super_analyse));
        // The analysis is started as a plain activity from the home fragment, so its intent is
        // read from the application's start queue.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GradeAnalyseActivity a = Robolectric.buildActivity(GradeAnalyseActivity.class, started).setup().get();
        TestBackend.await(() -> a.totalNumber != null);
        assertEquals("北京物理/化学/生物620>", a.tvGrade.getText().toString());
        assertEquals("我在特殊类型", a.tvBatch.getText().toString());
        assertTiers(a, count("{}"));

        click(a.findViewById(R.id.btn_input_grade));
        assertEquals(10011, request(a, GradeInfoActivity.class));
        // The new score is saved on the backend directly; only the RESULT_OK delivery below tells
        // the screen to reload.
        grade("560");
        shadowOf(a).receiveResult(new Intent(a, GradeInfoActivity.class), Activity.RESULT_OK, null);
        TestBackend.await(() -> a.tvGrade.getText().toString().endsWith("560>"));
        assertTiers(a, count("{}"));
    }

    @Test
    public void noScoreAsksForGradeAndLeavingGradeEntryCloses() throws Exception {
        user("13910100002", null, false);
        GradeAnalyseActivity a = Robolectric.buildActivity(GradeAnalyseActivity.class).setup().get();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(10011, request(a, GradeInfoActivity.class));
        // Result code 1 is not RESULT_OK (which is -1), so leaving grade entry this way closes an
        // analysis that has no score to show.
        shadowOf(a).receiveResult(new Intent(a, GradeInfoActivity.class), 1, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void areaFilterIsVipGatedAndRecountsAlsoAfterGradeEntry() throws Exception {
        user("13910100003", "620", false);
        GradeAnalyseActivity a = analysis();
        AnalyseAreaActivity area = open(a, R.id.tv_area, AnalyseAreaActivity.class, 1012);
        click(row(area.mProvinceRecyclerView, 0));
        // A non-VIP's province-only pick is still counted live on the area screen. The gate
        // applies only on confirm, where a dialog appears and the screen stays open.
        String total = count("{province_list:['11']}").getString("total_number");
        TestBackend.await(() -> area.tvCount.getText().toString().equals(total));
        click(area.findViewById(R.id.layout_confirm));
        TestBackend.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_title) != null;
        });
        assertEquals("您还不是VIP用户，本次筛选无效，暂不能查看数据！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText());
        assertFalse(area.isFinishing());

        vip();
        pickArea(a);
        // Two chips: the picked province and the picked city.
        assertEquals(2, a.screenAdapter.getData().size());
        assertTiers(a, count(AREA + "}"));
        grade("640");
        click(a.findViewById(R.id.btn_input_grade));
        // After a grade change, the recount keeps the area filter, so the tiers still match the
        // AREA query.
        shadowOf(a).receiveResult(new Intent(a, GradeInfoActivity.class), Activity.RESULT_OK, null);
        assertTiers(a, count(AREA + "}"));

        AnalyseAreaActivity bare = Robolectric.buildActivity(AnalyseAreaActivity.class).setup().get();
        assertNull(bare.majorArray);

        // without the user info, a removed chip still reloads the list, as a preview
        TestBackend.answer("user/getUserInfo", null);
        UniversityActivity off = open(a, R.id.tv_level_one_university_list, UniversityActivity.class, 1012);
        TestBackend.settle();
        // Row 1 is the city chip, so removing it leaves only the province, hence the province-only
        // expectation below.
        click(row(off.mScreenRecyclerView, 1).findViewById(R.id.image_remove));
        int schools = count("{province_list:['11']}").getInt("level_one_number");
        // The list then holds at most two schools: with 5 level-one schools it shows 2, and with 1
        // it shows 1.
        TestBackend.await(() -> off.schoolAdapter.getData().size() == Math.min(2, schools));
    }

    @Test
    public void majorFilterAndSearchCountWithinAreaAndReturnSelection() throws Exception {
        user("13910100004", "620", true);
        GradeAnalyseActivity a = analysis();
        pickArea(a);
        AnalyseMajorActivity m = open(a, R.id.tv_major, AnalyseMajorActivity.class, 1012);
        // Waits for the major tree and for its first tab fragment to be attached before reading
        // that fragment's adapter.
        TestBackend.await(() -> m.majorBean != null && !m.fragments.isEmpty() && m.fragments.get(0).isAdded());
        MajorAnalyseFragment f = (MajorAnalyseFragment) m.fragments.get(0);
        List<?> rows = f.adapter.getData();
        int leaf = 0;
        while (!(rows.get(leaf) instanceof ListsBean)) leaf++;
        // majors is left open after the first name, so a second quoted name and the closing
        // brackets can be appended later.
        String majors = AREA + ",major_list:['" + ((ListsBean) rows.get(leaf)).getMajor_name() + "'";
        click(row(f.mRecyclerView, leaf));
        String total = count(majors + "]}").getString("total_number");
        TestBackend.await(() -> m.tvCount.getText().toString().equals(total));

        AnalyseSearchActivity s = open(m, R.id.search_button, AnalyseSearchActivity.class, 10021);
        s.etInput.setText("工程");
        // Two seconds of looper time let any delayed search triggered by the text change run
        // before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String found = s.adapter.getData().get(0).getMajor_name();
        assertTrue(found.contains("工程"));
        click(row(s.mRecyclerView, 0));
        String both = count(majors + ",'" + found + "']}").getString("total_number");
        TestBackend.await(() -> s.tvCount.getText().toString().equals(both));
        // Leaving search with btn_other hands its selection back, so the major screen's count
        // already includes both majors.
        click(s.findViewById(R.id.btn_other));
        back(s, m);
        assertEquals(both, m.tvCount.getText().toString());
        assertEquals(1, m.getSupportFragmentManager().getFragments().size());

        click(m.findViewById(R.id.confirm_button));
        TestBackend.await(m::isFinishing);
        back(m, a);
        // Four chips: province, city and the two majors.
        assertEquals(4, a.screenAdapter.getData().size());
        assertTiers(a, count(majors + ",'" + found + "']}"));
    }

    @Test
    public void removingChipsRecountsInBothScreens() throws Exception {
        user("13910100005", "640", true);
        GradeAnalyseActivity a = analysis();
        pickArea(a);
        TestBackend.settle(); // the count for the picked area is in before a chip is removed
        // Chip 0 is the province, so the recount keeps only the city.
        click(row(a.mScreenRecyclerView, 0).findViewById(R.id.image_remove));
        assertTiers(a, count("{city_list:['c32']}"));

        UniversityActivity u = open(a, R.id.tv_level_one_university_list, UniversityActivity.class, 1012);
        // On the school list the city is now the only chip, so removing it leaves no filter and
        // the counts equal the unfiltered query.
        click(row(u.mScreenRecyclerView, 0).findViewById(R.id.image_remove));
        String one = count("{}").getString("level_one_number");
        TestBackend.await(() -> u.tvUnStatus.getText().toString().equals("冲：共" + one + "所"));
        assertEquals(one, u.tvVipNu.getText().toString());
        AnalyseAreaActivity area = open(u, R.id.tv_re_analyse, AnalyseAreaActivity.class, 1012);
        // Re-analysing from the list opens the area screen with nothing selected, matching the now
        // empty filter. The assertion message names any area left selected.
        for (ProvinceBean c : area.areaAdapter.getData()) assertFalse(c.getArea_name(), c.isSelect());
    }

    @Test
    public void schoolListIsVipGatedOpensSchoolAndForwardsRefilter() throws Exception {
        user("13910100006", "640", false);
        GradeAnalyseActivity a = analysis();
        UniversityActivity u = open(a, R.id.tv_level_two_university_list, UniversityActivity.class, 1012);
        TestBackend.await(() -> u.schoolAdapter.getData().size() > 0);
        // A non-VIP sees two schools, the VIP teaser, and a gated rate text in the row checked
        // below.
        assertEquals(2, u.schoolAdapter.getData().size());
        assertEquals("稳：共" + count("{}").getString("level_two_number") + "所", u.tvUnStatus.getText().toString());
        assertEquals(View.VISIBLE, u.layoutVipMore.getVisibility());
        assertEquals("概率仅VIP可见", ((TextView) row(u.mRecyclerView, 1).findViewById(R.id.tv_un_rate)).getText());
        click(row(u.mRecyclerView, 1));
        Intent detail = shadowOf(u).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(u.schoolAdapter.getData().get(1).getId(), detail.getStringExtra("school_id"));

        vip();
        UniversityActivity v = open(a, R.id.tv_level_one_university_list, UniversityActivity.class, 1012);
        // With VIP the list grows to at least ten rows and the teaser is gone.
        TestBackend.await(() -> v.schoolAdapter.getData().size() >= 10);
        assertEquals(View.GONE, v.layoutVipMore.getVisibility());
        click(v.findViewById(R.id.tv_re_analyse));
        assertEquals(1012, request(v, AnalyseAreaActivity.class));
        // An area result with code 1 and empty lists makes the school list finish with that same
        // code, handing the refilter on to the screen that opened it.
        shadowOf(v).receiveResult(new Intent(v, AnalyseAreaActivity.class), 1,
                new Intent().putExtra("ProvinceBean", new ArrayList<>()).putExtra("CityBean", new ArrayList<>()));
        assertTrue(v.isFinishing());
        assertEquals(1, shadowOf(v).getResultCode());
    }
}
