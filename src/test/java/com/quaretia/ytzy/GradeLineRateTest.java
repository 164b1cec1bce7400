/*
 * Runs the grade entry screen, the province score-line screen and the admission-rate screen
 * against TestBackend. Expected values come from backend calls or from stubs/backend/data.json,
 * which is loaded once into db. Small helpers read views by id, find list rows by their text after
 * forcing a layout, and work the province picker dialog. A grade screen is used only after grade
 * has waited for its first load.
 */
package com.quaretia.ytzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quaretia.ytzy.bean.ObjectBean;
import com.quaretia.ytzy.ui.activity.GradeInfoActivity;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.activity.ProvinceLineActivity;
import com.quaretia.ytzy.ui.activity.SchoolDetailsActivity;
import com.quaretia.ytzy.ui.activity.TestRateActivity;
import com.quaretia.ytzy.ui.activity.VipActivity;
import com.quaretia.ytzy.ui.activity.analyse.GradeAnalyseActivity;
import com.quaretia.ytzy.ui.adapter.ObjectAdapter;
import com.quaretia.ytzy.ui.fragment.CenterFragment;
import com.quaretia.ytzy.ui.fragment.HomeFragment;

import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

/** Grade entry, province score lines and the admission-rate test against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class GradeLineRateTest {
    static JsonObject db;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
        // The path is relative to the working directory the tests run from.
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/backend/data.json"))) {
            db = JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** ButterKnife drops clicks until the looper runs after the last one; a test ending on a click leaves them off. */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target, and not public, hence setAccessible.
        enabled.setBoolean(null, true);
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    /**
     * idle runs every task already due on the main looper without advancing its clock.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static JSONObject info(String token) throws Exception {
        return TestBackend.post("user/getUserInfo", new JSONObject().put("token", token)).getJSONObject("data");
    }

    static void setGrade(String token, String province, String score, int... subjects) throws Exception {
        // Saves a grade directly through the backend, bypassing the UI. The subject ids become a
        // JSON array and rank is left empty.
        TestBackend.post("user/editUserInfo", new JSONObject().put("token", token).put("province_id", province)
                .put("subject_type", 2).put("subject_list", new JSONArray(subjects)).put("score", score).put("rank", ""));
    }

    /**
     * Collects, depth first and in view-tree order, the text of every TextView carrying the id,
     * including root itself.
     */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        return out;
    }

    static View row(RecyclerView rv, int textId, String text) {
        // Forcing a 1080 x 6000 px measure and layout makes the list bind enough rows for the
        // wanted one to be a child. Only attached children are searched, not the whole adapter.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i), textId).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    static void pickProvince(FragmentActivity a, String name) {
        // The picker is the fragment tagged province, and its list is the second child of its root
        // view.
        ViewGroup dialog = (ViewGroup) a.getSupportFragmentManager().findFragmentByTag("province").getView();
        click(row((RecyclerView) dialog.getChildAt(1), R.id.text, name));
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static RecyclerView rv(Activity a) { return a.findViewById(R.id.mRecyclerView); }

    /**
     * Returns the live adapter list, so its select flags show the current choices.
     */
    static List<ObjectBean.ListBean> subjects(Activity a) { return ((ObjectAdapter) rv(a).getAdapter()).getData(); }

    static GradeInfoActivity grade(Intent intent) throws Exception {
        GradeInfoActivity a = Robolectric.buildActivity(GradeInfoActivity.class, intent).setup().get();
        // A non-empty city hint and no showing dialog mark the first load as finished.
        TestBackend.await(() -> text(a, R.id.tv_city_hint).length() > 0 && !ShadowDialog.getLatestDialog().isShowing());
        return a;
    }

    static GradeInfoActivity gradeIn(String province) throws Exception {
        GradeInfoActivity a = grade(new Intent());
        click(a.findViewById(R.id.layout_province));
        pickProvince(a, province);
        // Picking a province loads its subject list, which fills the adapter asynchronously.
        TestBackend.await(() -> subjects(a).size() > 0);
        return a;
    }

    static void tap(GradeInfoActivity a, String... subjects) {
        // Taps happen in argument order, which matters where a choice limit or a single choice
        // applies.
        for (String s : subjects) click(row(rv(a), R.id.text, s));
    }

    static void submit(GradeInfoActivity a, String total) {
        ((TextView) a.findViewById(R.id.et_total)).setText(total);
        // The total is set before the click, and click idles afterwards, so toasts and finishing
        // are visible to the caller.
        click(a.findViewById(R.id.superSubmit));
    }

    @Test
    public void gradeIsEnteredFromHomeAndThenLocked() throws Exception {
        String token = TestBackend.signIn("13970070001");
        MainActivity main = AppStartTest.launch();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        click(home.getView().findViewById(R.id.layout_add));
        GradeInfoActivity a = grade(shadowOf(main).getNextStartedActivityForResult().intent);
        assertEquals("*高考省份一旦确认将不可修改", text(a, R.id.tv_city_hint));
        click(a.findViewById(R.id.layout_province));
        pickProvince(a, "北京");
        TestBackend.await(() -> subjects(a).size() == 6);
        assertEquals("北京", text(a, R.id.tv_province));
        assertEquals(3, ((GridLayoutManager) rv(a).getLayoutManager()).getSpanCount());
        tap(a, "物理", "化学", "生物", "政治");
        // The fourth tap is refused with a toast, so only the first three stay selected, as the
        // saved list [3,4,5] below confirms.
        assertEquals("只能同时选择3科", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.et_ranking)).setText("1000");
        submit(a, "600");
        TestBackend.await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JSONObject u = info(token);
        assertEquals("11 600 1000 [3,4,5]", u.getString("province_id") + " " + u.getString("score") + " " + u.getString("rank") + " " + u.get("subject_list"));
        click(main.tab.getChildAt(1));
        CenterFragment me = (CenterFragment) main.getSupportFragmentManager().getFragments().get(1);
        // The Me tab reads the saved grade from the backend, so the score is awaited rather than
        // asserted.
        TestBackend.await(() -> "600".equals(me.userInfo.getScore()));
        click(me.getView().findViewById(R.id.btn_analyse));
        // Once a score exists, the Me tab's analyse button opens the analysis directly.
        assertEquals(GradeAnalyseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second visit shows the saved grade locked: the province is fixed, the remaining edit
        // count comes from the backend, and the three subjects stay selected in adapter order.
        GradeInfoActivity b = grade(new Intent());
        TestBackend.await(() -> subjects(b).size() == 6);
        assertFalse(b.findViewById(R.id.layout_province).isEnabled());
        assertEquals("北京", text(b, R.id.tv_province));
        assertEquals("*总分数仅有" + u.getInt("remaining_times") + "次修改机会", text(b, R.id.tv_count_down));
        assertEquals("600", text(b, R.id.et_total));
        assertEquals(Arrays.asList("物理", "化学", "生物"), subjects(b).stream().filter(ObjectBean.ListBean::isSelect).map(ObjectBean.ListBean::getSubject_name).collect(Collectors.toList()));
    }

    @Test
    public void gradeChecksSubjectsAndScoreBounds() throws Exception {
        String token = TestBackend.signIn("13970070002");
        GradeInfoActivity a = grade(new Intent());
        // A missing province is caught first, before subjects or score are checked.
        click(a.findViewById(R.id.superSubmit));
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        GradeInfoActivity one = gradeIn("四川");
        assertEquals(2, ((GridLayoutManager) rv(one).getLayoutManager()).getSpanCount());
        submit(one, "600");
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
        // After both options are tapped, only the second-listed one stays selected, so this
        // province allows a single choice.
        tap(one, "理科", "文科");
        assertFalse(subjects(one).get(0).isSelect());
        assertTrue(subjects(one).get(1).isSelect());

        GradeInfoActivity b = gradeIn("北京");
        tap(b, "物理", "化学");
        submit(b, "600");
        assertEquals("最少选择3个科目", ShadowToast.getTextOfLatestToast());
        tap(b, "历史");
        // The checks fire in turn: too few subjects, then an empty score, then a score the
        // province refuses. 750 is refused here while 800 is accepted for 海南 below, so the bound
        // depends on the province.
        submit(b, "");
        assertEquals("请输入预估分数", ShadowToast.getTextOfLatestToast());
        submit(b, "750");
        assertEquals("请填写正确的成绩分数", ShadowToast.getTextOfLatestToast());
        assertFalse(b.isFinishing());

        GradeInfoActivity h = gradeIn("海南");
        tap(h, "物理", "化学", "历史");
        submit(h, "800");
        TestBackend.await(h::isFinishing);
        assertEquals("800", info(token).getString("score"));

        // the province's subjects could not be loaded: nothing to choose from, and no crash
        TestBackend.answer("school/getGradeCardSubjectList", null);
        GradeInfoActivity lost = grade(new Intent());
        TestBackend.settle();
        // With no subjects loaded, submitting stops at the subject check even though a score is
        // given.
        submit(lost, "800");
        assertEquals("请选择科目", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usedUpEditsAreRefusedAndBackLeavesWithoutSaving() throws Exception {
        String token = TestBackend.signIn("13970070003");
        // Five direct saves in province 44 (scores 500 to 504) use up every edit, so the screen
        // shows the exhausted notice.
        for (int i = 0; i < 5; i++) setGrade(token, "44", String.valueOf(500 + i), 3, 4, 5);
        GradeInfoActivity a = grade(new Intent());
        TestBackend.await(() -> subjects(a).size() > 0);
        assertEquals("*总分数5次修改机会已用尽，如需更改请更换账号", text(a, R.id.tv_count_down));
        submit(a, "600");
        // The refusal arrives from the backend as a toast, so it is awaited.
        TestBackend.await(() -> "修改次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        ((TextView) a.findViewById(R.id.et_total)).setText("650");
        click(a.findViewById(R.id.iv_back));
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
        // Back finishes with result code 1 and discards the typed 650. The last direct save, 500 +
        // 4 = 504, is still stored.
        assertEquals("504", info(token).getString("score"));
    }

    static List<String> batchScores(String province) {
        List<String> out = new ArrayList<>();
        // Collects group 1's batch-line scores and then group 2's in file order, which is the
        // order the 2024年 row must show.
        for (String g : Arrays.asList("1", "2"))
            for (JsonElement b : db.getAsJsonObject("batchLines").getAsJsonObject(province).getAsJsonArray(g)) out.add(b.getAsJsonObject().get("score").getAsString());
        return out;
    }

    static List<String> shownScores(ProvinceLineActivity a) {
        return texts(row(a.mRecyclerView, R.id.tv_name, "2024年"), R.id.tv_score);
    }

    @Test
    public void scoreLinesFollowThePickedProvince() throws Exception {
        MainActivity main = AppStartTest.launch();
        click(main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_menu_province));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProvinceLineActivity a = Robolectric.buildActivity(ProvinceLineActivity.class, intent).setup().get();
        TestBackend.await(() -> a.scoreLineAdapter.getData().size() > 0 && a.provinceList != null);
        assertEquals(batchScores("11"), shownScores(a));
        click(a.findViewById(R.id.ll_city));
        pickProvince(a, "江苏");
        TestBackend.await(() -> shownScores(a).equals(batchScores("32")));
        assertEquals("江苏", text(a, R.id.tv_city));

        // A new screen with no intent reopens on 江苏, so the last pick is kept across screens.
        ProvinceLineActivity again = Robolectric.buildActivity(ProvinceLineActivity.class).setup().get();
        TestBackend.await(() -> again.scoreLineAdapter.getData().size() > 0 && again.provinceList != null);
        assertEquals(batchScores("32"), shownScores(again));
        assertEquals("江苏", text(again, R.id.tv_city));

        // Once a user with a saved grade in province 44 is signed in, the screen follows that
        // province instead of the last pick.
        setGrade(TestBackend.signIn("13970070004"), "44", "600", 3, 4, 5);
        ProvinceLineActivity mine = Robolectric.buildActivity(ProvinceLineActivity.class).setup().get();
        TestBackend.await(() -> mine.scoreLineAdapter.getData().size() > 0 && text(mine, R.id.tv_city).equals("广东"));
        assertEquals(batchScores("44"), shownScores(mine));
    }

    static JsonObject school(String id) {
        // Searches db linearly by id; an unknown id fails the test with that id as the message.
        for (JsonElement s : db.getAsJsonArray("schools")) if (id.equals(s.getAsJsonObject().get("id").getAsString())) return s.getAsJsonObject();
        throw new AssertionError(id);
    }

    static int line(JsonObject school, String year) {
        // Reads the year's minimum score from line group 1 of the school.
        return school.getAsJsonObject("lines").getAsJsonObject("1").getAsJsonObject(year).get("score_min").getAsInt();
    }

    static TestRateActivity rate(String schoolId) throws Exception {
        Intent i = new Intent().putExtra("school_id", schoolId).putExtra("school_name", school(schoolId).get("name_cn").getAsString());
        TestRateActivity a = Robolectric.buildActivity(TestRateActivity.class, i).setup().get();
        // TextView.length is the text length, so this waits until the school name has been filled
        // in.
        TestBackend.await(() -> a.tvSchoolName.length() > 0);
        return a;
    }

    @Test
    public void vipUserSeesTheRateEditsTheGradeAndOpensARecommendedSchool() throws Exception {
        String token = TestBackend.signIn("13970070005");
        JsonObject s = school("1021");
        int line = line(s, "2024"), spread = Math.abs(line - line(s, "2023"));
        setGrade(token, "11", String.valueOf(line + 5), 3, 4, 5);
        TestBackend.start().grantVip(token, 1, System.currentTimeMillis() / 1000 + 86400);
        TestRateActivity a = rate("1021");
        assertEquals("北京物理/化学/生物" + (line + 5) + ">", text(a, R.id.tv_grade));
        assertEquals("浙江大学", text(a, R.id.tv_school_name));
        assertEquals("当前推荐为2024年招生计划和2024年分数段统计表推荐，推荐策略已更新，推荐结果仅供参考。", text(a, R.id.tv_major_detail));
        // Five points above the line gives round(50 + 12.5) = 63%. The later score ten below the
        // line gives 50 - 25 = 25%.
        assertEquals(Math.round(50 + 5 * 2.5) + "%", text(a, R.id.tv_enroll_proportion));
        assertEquals((line - spread) + "-" + (line + spread), text(a, R.id.tv_forecast_score));
        assertEquals(View.VISIBLE, a.mRecommendRecyclerView.getVisibility());
        assertEquals(View.GONE, a.layoutVipMore.getVisibility());
        List<String> near = new ArrayList<>();
        for (JsonElement o : db.getAsJsonArray("schools"))
            if (o.getAsJsonObject() != s && Math.abs(line(o.getAsJsonObject(), "2024") - line) <= 15) near.add(o.getAsJsonObject().get("name_cn").getAsString());
        assertEquals(near, a.recommendAdapter.getData().stream().map(r -> r.getSchool_name()).collect(Collectors.toList()));

        click(a.findViewById(R.id.layout_grade_info));
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        // The grade header opens grade entry for a result, and that same intent builds the screen
        // so the result can be delivered back.
        GradeInfoActivity g = grade(edit);
        TestBackend.await(() -> subjects(g).size() > 0);
        submit(g, String.valueOf(line - 10));
        TestBackend.await(g::isFinishing);
        // The edit saved the new score, and RESULT_OK makes the rate screen reload the grade and
        // the proportion.
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, null);
        TestBackend.await(() -> text(a, R.id.tv_grade).endsWith((line - 10) + ">"));
        TestBackend.await(() -> text(a, R.id.tv_enroll_proportion).equals(Math.round(50 - 10 * 2.5) + "%"));

        // The recommendation row is found by its school name, and the details opened for it carry
        // that name.
        click(row(a.mRecommendRecyclerView, R.id.tv_school, near.get(0)));
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(near.get(0), details.getStringExtra("school_name"));
    }

    @Test
    public void nonVipSeesTheGateAndFarSchoolsShowNoForecast() throws Exception {
        String token = TestBackend.signIn("13970070006");
        setGrade(token, "11", "600", 3, 4, 5);
        TestRateActivity a = rate("1021");
        assertEquals("开通VIP可见", text(a, R.id.tv_enroll_proportion));
        assertEquals("开通VIP可见", text(a, R.id.tv_forecast_score));
        assertEquals(View.VISIBLE, a.layoutVipMore.getVisibility());
        assertEquals(View.GONE, a.mRecommendRecyclerView.getVisibility());
        assertEquals(View.GONE, a.layoutMajor.getVisibility());
        click(a.findViewById(R.id.btn_open_vip));
        assertEquals(VipActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // The same user, now VIP, keeps score 600, and for this school the screen then shows
        // dashes instead of a forecast.
        TestBackend.start().grantVip(token, 1, System.currentTimeMillis() / 1000 + 86400);
        TestRateActivity far = rate("1021");
        assertEquals("-", text(far, R.id.tv_enroll_proportion));
        assertEquals("-", text(far, R.id.tv_forecast_score));
        assertEquals(View.GONE, far.superTitle.getVisibility());
        assertEquals(View.GONE, far.layoutMajor.getVisibility());

        TestBackend.answer("user/getUserInfo", null);
        TestRateActivity offline = Robolectric.buildActivity(TestRateActivity.class, new Intent().putExtra("school_id", "1021")).setup().get();
        TestBackend.settle();
        // With no user info answer, the rate screen reports the network_error string as a toast.
        assertEquals(offline.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
