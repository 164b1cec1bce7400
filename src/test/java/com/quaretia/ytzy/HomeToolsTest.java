/*
 * Exercises the home tiles' tool screens: enrollment plans, admission-rate search, school
 * comparison and the fake-school check. Each screen is opened directly, made visible, and run
 * against the TestBackend. Expected values are computed from stubs/backend/data.json, read once
 * into db, so the assertions follow whatever that file holds rather than fixed numbers. settle
 * advances the main looper by 50 ms. row scrolls a list until the wanted holder is bound. tap
 * sends real touch events through the window, so it reaches whichever view lies on top, unlike
 * performClick on a known view.
 */
package com.quaretia.ytzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.ytzy.bean.RecruitPlanBean;
import com.quaretia.ytzy.bean.SearchResultBean;
import com.quaretia.ytzy.ui.activity.RecruitPlanActivity;
import com.quaretia.ytzy.ui.activity.SchoolDetailsActivity;
import com.quaretia.ytzy.ui.activity.TestRateActivity;
import com.quaretia.ytzy.ui.activity.chicken.DiscernSchoolActivity;
import com.quaretia.ytzy.ui.activity.chicken.WildChickenDetailActivity;
import com.quaretia.ytzy.ui.activity.comparison.ComparisonSchoolActivity;
import com.quaretia.ytzy.ui.activity.enroll.EnrollRateActivity;
import com.quaretia.ytzy.ui.activity.major.MajorDetailsActivity;
import com.quaretia.ytzy.ui.dialog.ProvinceDialogFragment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tiles' tool screens: enrollment plans, admission-rate search, school comparison, fake-school check. */
@RunWith(RobolectricTestRunner.class)
public class HomeToolsTest {
    /**
     * Filled once before the tests and only read after that.
     */
    static JSONObject db;

    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
        // The data file is read as UTF-8, which the Chinese school names and demands compare
        // against.
        db = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")), StandardCharsets.UTF_8));
    }

    /** Signs in a user with a physics score: the gate of the comparison and admission-rate tiles. */
    static void scoredUser(String mobile) throws Exception {
        // Saves province 11, a score of 600, an empty rank and subject_type 2. It then checks that
        // the backend stored the score before any gated screen is opened.
        String token = TestBackend.signIn(mobile);
        TestBackend.post("user/editUserInfo", new JSONObject().put("token", token).put("province_id", "11").put("score", "600")
                .put("rank", "").put("subject_type", 2).put("subject_list", new JSONArray("[3,4,5]")));
        assertEquals("600", TestBackend.post("user/getUserInfo", new JSONObject().put("token", token)).getJSONObject("data").getString("score"));
    }

    static <A extends android.app.Activity> A open(Class<A> screen) {
        // visible() attaches the window so views get real sizes and positions. tap and the
        // padding-height check depend on these.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().visible().get();
    }

    static void settle() {
        // idleFor runs tasks due within the next 50 ms, not only those due now, so short delays
        // posted by the UI also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void click(View v) {
        v.performClick();
        settle();
    }

    /** A finger's tap through the window at the view's centre: it reaches whatever lies on top there. */
    static void tap(android.app.Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The tap lands at the view's centre in window coordinates. For example, a 100×40 view at
        // (0, 200) is tapped at (50, 220).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, so the touch counts as a tap.
        a.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    static View row(RecyclerView list, int position) throws Exception {
        // A holder exists only once its row is laid out, so the list scrolls first. Each poll then
        // settles the looper again until the row is bound.
        list.scrollToPosition(position);
        TestBackend.await(() -> {
            settle();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The summary line of the history group's plans of one province's undergraduate schools (or one school). */
    static String summary(String province, String schoolId) throws Exception {
        // Counts the plans of undergraduate (edutype 1) schools in the province whose major_demand
        // is "不限" or contains "历史", and sums their plan_num. A null schoolId keeps every school;
        // otherwise only that id counts. For example, two matching plans of 30 and 12 give a count
        // of 2 and a total of 42.
        int count = 0, total = 0;
        JSONArray schools = db.getJSONArray("schools");
        for (int i = 0; i < schools.length(); i++) {
            JSONObject s = schools.getJSONObject(i);
            // && binds tighter than ||, so the id test applies only when schoolId is not null.
            if (!s.getString("province_id").equals(province) || s.getInt("edutype") != 1 || schoolId != null && !s.getString("id").equals(schoolId)) continue;
            JSONArray plans = s.getJSONArray("enroll_plan_list");
            for (int j = 0; j < plans.length(); j++) {
                String demand = plans.getJSONObject(j).getString("major_demand");
                if (demand.equals("不限") || demand.contains("历史")) {
                    count++;
                    total += plans.getJSONObject(j).getInt("plan_num");
                }
            }
        }
        return "2024年共" + count + "条计划，招生" + total + "人";
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static JSONObject school(String id) throws Exception {
        JSONArray schools = db.getJSONArray("schools");
        for (int i = 0; i < schools.length(); i++) if (schools.getJSONObject(i).getString("id").equals(id)) return schools.getJSONObject(i);
        // A missing id fails the test with the id as the message.
        throw new AssertionError(id);
    }

    @Test
    public void recruitPlanFiltersByProvinceSubjectBatchAndSchool() throws Exception {
        RecruitPlanActivity a = open(RecruitPlanActivity.class);
        // Waits for the first 20 plans and the province list, which the province dialog needs.
        TestBackend.await(() -> a.planAdapter.getData().size() == 20 && a.provinceList != null);
        click(a.tvCity);
        ProvinceDialogFragment dialog = (ProvinceDialogFragment) a.getSupportFragmentManager().findFragmentByTag("province");
        // The dialog's list is the second child of its root view. Row 0 is the first province in
        // the data file.
        click(row((RecyclerView) ((android.view.ViewGroup) dialog.getView()).getChildAt(1), 0));
        String province = db.getJSONArray("provinces").getJSONObject(0).getString("id");
        click(a.findViewById(R.id.first_click));
        // Choosing item 2 and then the indicator's second tab leaves the history subject and the
        // undergraduate batch selected, as the assertions below check.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        click(((android.view.ViewGroup) ((android.view.ViewGroup) a.magicIndicator.getChildAt(0)).getChildAt(0)).getChildAt(1));
        String summary = summary(province, null);
        TestBackend.await(() -> summary.contentEquals(a.tvPlanStr.getText()));
        assertEquals("历史类", a.tvSubjectType.getText().toString());
        for (RecruitPlanBean plan : a.planAdapter.getData()) assertEquals("本科批", plan.getBatch());

        // The search fills an overlay list. Its first hit is tapped through the window, so the
        // touch reaches the overlay row and not the plan list beneath it.
        a.etInput.setText("北京大学");
        a.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> a.mSearchRecyclerView.getVisibility() == View.VISIBLE);
        assertEquals("北京大学", a.searchAdapter.getItem(0).getName());
        tap(a, row(a.mSearchRecyclerView, 0));
        String one = summary(province, "1001");
        // Selecting the school hides the overlay and narrows the plans to that school, so the
        // summary is recomputed for id 1001 alone.
        TestBackend.await(() -> one.contentEquals(a.tvPlanStr.getText()));
        assertEquals(View.GONE, a.mSearchRecyclerView.getVisibility());
        for (RecruitPlanBean plan : a.planAdapter.getData()) assertEquals("北京大学", plan.getSchool_name());
        View first = row(a.mRecyclerView, 0);
        // performClick starts activities at once, so the shadow has recorded the intent without
        // any settling.
        first.findViewById(R.id.tv_school).performClick();
        Intent school = shadowOf(a).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), school.getComponent().getClassName());
        assertEquals("1001", school.getStringExtra("school_id"));
        first.findViewById(R.id.tv_major).performClick();
        Intent major = shadowOf(a).getNextStartedActivity();
        assertEquals(MajorDetailsActivity.class.getName(), major.getComponent().getClassName());
        assertEquals(a.planAdapter.getItem(0).getMajor(), major.getStringExtra("major_name"));
    }

    @Test
    public void enrollRateSearchesPagedAndOpensTheRateTest() throws Exception {
        scoredUser("13912000001");
        EnrollRateActivity a = open(EnrollRateActivity.class);
        a.etInput.setText("大学");
        a.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The first page of results holds ten schools.
        TestBackend.await(() -> a.schoolAdapter.getData().size() == 10);
        int hits = 0;
        // hits is the number of schools whose name contains the query, which is how many rows
        // should load in the end.
        for (int i = 0; i < db.getJSONArray("schools").length(); i++) if (db.getJSONArray("schools").getJSONObject(i).getString("name_cn").contains("大学")) hits++;
        // Scrolling to the last row triggers load-more. Each pass waits until the list has grown,
        // so 25 hits would load as 10, 20, then 25.
        while (a.schoolAdapter.getData().size() < hits) {
            int before = a.schoolAdapter.getData().size();
            a.mRecyclerView.scrollToPosition(a.schoolAdapter.getItemCount() - 1);
            TestBackend.await(() -> {
                settle();
                return a.schoolAdapter.getData().size() > before;
            });
        }
        // Row 12 lies past the first page, so the row tapped here came from a load-more page.
        SearchResultBean.SchoolListBean hit = a.schoolAdapter.getItem(12);
        click(row(a.mRecyclerView, 12));
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(TestRateActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals(hit.getId(), rate.getStringExtra("school_id"));
        assertEquals(hit.getName(), rate.getStringExtra("school_name"));
    }

    @Test
    public void comparisonTablesTheStarredSchoolsAndDeletes() throws Exception {
        scoredUser("13912000002");
        ComparisonSchoolActivity a = open(ComparisonSchoolActivity.class);
        TestBackend.await(() -> a.recommendAdapter.getData().size() >= 2);
        click(row(a.rvRecommend, 0).findViewById(R.id.tv_add));
        // Adding two recommended schools puts both into the selection list, checked, and relabels
        // their buttons.
        click(row(a.rvRecommend, 1).findViewById(R.id.tv_add));
        TextView added = row(a.rvRecommend, 0).findViewById(R.id.tv_add);
        assertEquals("已加对比", added.getText().toString());
        // The relabelled button must be tall enough inside its padding for one line of its text
        // size.
        assertTrue("room for the glyphs inside the padding", added.getHeight() - added.getPaddingTop() - added.getPaddingBottom() >= added.getTextSize());
        assertEquals(2, a.addAdapter.getData().size());

        // Tapping a selected row toggles it off. With only one school left checked, compare
        // refuses with a toast and the table stays hidden.
        click(row(a.rvAdd, 1));
        click(a.findViewById(R.id.tv_compare));
        assertEquals("请至少选择两所院校进行对比", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.layoutTable.getVisibility());
        click(row(a.rvAdd, 1));
        click(a.findViewById(R.id.tv_compare));
        TestBackend.await(() -> a.detailsAdapter.getData().size() == 2);
        assertEquals(View.VISIBLE, a.layoutTable.getVisibility());
        // The expected column values come from the first selected school in the data file: its
        // name, the score_min under lines → "1" → "2024", and the sum of every plan_num.
        JSONObject s = school(a.addAdapter.getItem(0).getId());
        View column = row(a.rvDetails, 0);
        assertEquals(s.getString("name_cn"), text(column, R.id.school_name));
        assertEquals(s.getJSONObject("lines").getJSONObject("1").getJSONObject("2024").getString("score_min"), text(column, R.id.min_score));
        int plan = 0;
        for (int i = 0; i < s.getJSONArray("enroll_plan_list").length(); i++) plan += s.getJSONArray("enroll_plan_list").getJSONObject(i).getInt("plan_num");
        assertEquals(String.valueOf(plan), text(column, R.id.plan_number));

        // Deleting a column removes it from the table and unchecks that school in the selection
        // list.
        click(column.findViewById(R.id.tv_delete));
        assertEquals(1, a.detailsAdapter.getData().size());
        assertFalse(a.addAdapter.getItem(0).isCheck());
        // Back from the table returns to the selection view instead of finishing the activity.
        click(a.findViewById(R.id.iv_back));
        assertEquals(View.VISIBLE, a.layoutSelect.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void discernListsFakeSchoolsByProvinceAndMarksSearchHits() throws Exception {
        DiscernSchoolActivity a = open(DiscernSchoolActivity.class);
        int provinces = db.getJSONArray("provinces").length();
        TestBackend.await(() -> a.cityAdapter.getData().size() == provinces);
        // Selecting the second province moves the selection mark off the first one and lists that
        // province's fake schools.
        click(row(a.rvCity, 1));
        JSONArray fakes = db.getJSONArray("fakeSchools");
        String shanghai = db.getJSONArray("provinces").getJSONObject(1).getString("id");
        int n = 0;
        java.util.Set<String> fakeNames = new java.util.HashSet<>();
        // fakeNames collects every fake school name, which the search check below uses. n counts
        // the fakes in the selected province.
        for (int i = 0; i < fakes.length(); i++) {
            fakeNames.add(fakes.getJSONObject(i).getString("school_name"));
            if (fakes.getJSONObject(i).getString("province_id").equals(shanghai)) n++;
        }
        assertTrue(a.cityAdapter.getItem(1).isSelect() && !a.cityAdapter.getItem(0).isSelect());
        assertEquals(n, a.schoolAdapter.getData().size());
        String fakeName = a.schoolAdapter.getItem(0).getSchool_name();
        click(row(a.rvSchool, 0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WildChickenDetailActivity.class.getName(), detail.getComponent().getClassName());
        WildChickenDetailActivity d = Robolectric.buildActivity(WildChickenDetailActivity.class, detail).setup().get();
        TestBackend.await(() -> d.tvDescription.getText().length() > 0);
        assertEquals(fakeName, d.mTitle.getText().toString());
        // The detail screen lists the province's other fake schools, so it shows one fewer than
        // the province list.
        assertEquals(n - 1, d.schoolAdapter.getData().size());

        a.etInput.setText("北京");
        a.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.await(() -> a.rvSearch.getVisibility() == View.VISIBLE);
        int genuine = -1;
        for (int i = 0; i < a.searchAdapter.getData().size(); i++) {
            SearchResultBean.SchoolListBean hit = a.searchAdapter.getItem(i);
            // Every search hit is marked as a fake school exactly when its name appears in the
            // fake list.
            assertEquals(fakeNames.contains(hit.getName()), hit.isChicken());
            if (!hit.isChicken() && genuine < 0) genuine = i;
        }
        assertTrue(a.searchAdapter.getData().stream().anyMatch(SearchResultBean.SchoolListBean::isChicken));
        // The first hit that is not a fake school opens SchoolDetailsActivity.
        click(row(a.rvSearch, genuine));
        assertEquals(SchoolDetailsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.etInput.setText("");
        // Searching with empty text hides the results list at once, with no wait.
        a.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, a.rvSearch.getVisibility());
    }
}
