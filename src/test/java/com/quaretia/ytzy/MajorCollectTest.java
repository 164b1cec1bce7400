/*
 * Robolectric tests drive the major screens (the all-majors catalogue with level tabs, a
 * category's major list, major details) and the collections screen against a local test backend.
 * Each check compares what the views show with what the same backend returns when asked directly.
 * Shared helpers pop the next started activity and assert its class, build it through setup(), lay
 * out RecyclerView rows so their holders exist, and post JSON bodies made from key/value pairs.
 * Sign-ins, VIP grants and canned answers change backend state, and later steps in a test depend
 * on that order.
 */
package com.quaretia.ytzy;

import static com.quaretia.ytzy.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.data.BarData;
import com.google.gson.Gson;
import com.quaretia.ytzy.bean.SpecialtyBean;
import com.quaretia.ytzy.ui.activity.*;
import com.quaretia.ytzy.ui.activity.collect.*;
import com.quaretia.ytzy.ui.activity.major.*;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MajorCollectTest {

    /**
     * Runs once before any test, so every request below reaches a running backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        TestBackend.start();
    }

    /**
     * Pops the most recent activity start recorded on the application shadow and fails unless it
     * targets the given class. The returned intent can then be passed to open. If nothing was
     * started, the intent is null and getComponent throws NullPointerException.
     */
    static Intent next(Class<?> target) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * setup() drives the activity through create, start, resume and visible, so its view fields
     * exist on return and requests issued in those callbacks have been sent.
     */
    static <T extends Activity> T open(Class<T> target, Intent intent) {
        return Robolectric.buildActivity(target, intent).setup().get();
    }

    /**
     * Waits until the adapter holds more than pos items. It then measures at a fixed 1080-pixel
     * width with an unspecified height (spec 0) and lays out at the measured height, so the list
     * binds view holders for its rows. Without the layout pass, findViewHolderForAdapterPosition
     * returns null for rows never laid out.
     */
    static View row(RecyclerView rv, int pos) throws Exception {
        await(() -> rv.getAdapter().getItemCount() > pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * The always-true await adds one pass through TestBackend.await between the click and the
     * caller's assertions.
     */
    static void click(View v) throws Exception {
        v.performClick();
        await(() -> true);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Maps every item the adapter currently holds through the extractor, in adapter order, so the
     * result can be compared with a list taken from a JSON reply.
     */
    static <T> List<String> names(BaseQuickAdapter<T, ?> adapter, Function<T, String> name) {
        List<String> out = new ArrayList<>();
        for (T t : adapter.getData()) out.add(name.apply(t));
        return out;
    }

    /**
     * A null key reads a plain array of strings, such as offerCourse. Otherwise the key is read
     * from each object in the array.
     */
    static List<String> names(JSONArray a, String key) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) out.add(key == null ? a.getString(i) : a.getJSONObject(i).getString(key));
        return out;
    }

    /**
     * Builds the body from alternating key and value arguments: data(path, "type", 0) posts
     * {"type":0}. An odd count throws ArrayIndexOutOfBoundsException at the last key, and a
     * non-String key fails the cast.
     */
    static JSONObject data(String path, Object... kv) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) body.put((String) kv[i], kv[i + 1]);
        return TestBackend.post(path, body);
    }

    /**
     * Fetches one major's record straight from the backend; its fields are the expected values for
     * the detail screen.
     */
    static JSONObject major(String id) throws Exception {
        return data("school/getMajorInfo", "major_id", id).getJSONObject("data").getJSONObject("major_info");
    }

    /**
     * Gives the resource id the drawable was created from, so the collect icon can be compared
     * with R.drawable constants.
     */
    static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Descends through the indicator's first child and that child's first child to the i-th tab
     * view. This relies on exactly that nesting in the indicator's view tree.
     */
    static View tab(ViewGroup indicator, int i) {
        return ((ViewGroup) ((ViewGroup) indicator.getChildAt(0)).getChildAt(0)).getChildAt(i);
    }

    /**
     * Reaches a detail screen the way a user would. It opens the major's category (class_id from
     * the backend record, passed as a deserialized bean), finds the row whose info id matches,
     * clicks it and opens the started intent. The title check ties the clicked row to the opened
     * screen. The scan has no bound, so an id missing from the category ends in
     * IndexOutOfBoundsException.
     */
    static MajorDetailsActivity details(String id) throws Exception {
        String bean = new JSONObject().put("id", major(id).getString("class_id")).toString();
        MajorClassifyActivity c = open(MajorClassifyActivity.class, new Intent().putExtra("bean", new Gson().fromJson(bean, SpecialtyBean.ListsBean.class)));
        await(() -> c.classifyAdapter.getItemCount() > 0);
        int i = 0;
        while (!c.classifyAdapter.getData().get(i).getInfo().getId().equals(id)) i++;
        click(row(c.mRecyclerView, i));
        MajorDetailsActivity d = open(MajorDetailsActivity.class, next(MajorDetailsActivity.class));
        assertEquals(c.classifyAdapter.getData().get(i).getMajor_name(), d.mTitle.getText().toString());
        // Returns only after the detail reply has been bound to majorDetail, so callers can read
        // every section at once.
        await(() -> d.majorDetail != null);
        return d;
    }

    @Test
    public void homeTileOpensMajorSupermarketWithLevelTabsAndCategoryTree() throws Exception {
        // Walks from the home tile to the catalogue. The first tab loads type 0 and preselects its
        // first category. Tab 1 reloads with type 1, and a clicked category fills the child list,
        // whose first item starts the category screen. A reply with null data must leave the list
        // empty.
        MainActivity main = AppStartTest.launch();
        // The tile is looked up by a raw numeric id on the first fragment's view, so the id must
        // match the built resources.
        main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(2131231442).performClick();
        MajorAllActivity all = open(MajorAllActivity.class, next(MajorAllActivity.class));
        assertEquals(all.getString(R.string.majorCenter), all.mTitle.getText().toString());
        JSONArray bachelor = data("schoolMajor/lists", "type", 0).getJSONArray("data");
        await(() -> !all.majorAdapter.getData().isEmpty());
        assertEquals(names(bachelor, "major_name"), names(all.majorAdapter, SpecialtyBean::getMajor_name));
        assertEquals(bachelor.getJSONObject(0).getString("major_name"), all.tvClassifyTitle.getText().toString());

        JSONArray college = data("schoolMajor/lists", "type", 1).getJSONArray("data");
        click(tab(all.magicIndicator, 1));
        // Waiting for exactly the type 1 reply's size separates the new list from the type 0 list
        // still shown.
        await(() -> all.majorAdapter.getData().size() == college.length());
        assertEquals(names(college, "major_name"), names(all.majorAdapter, SpecialtyBean::getMajor_name));
        click(row(all.majorRecyclerView, 1));
        JSONObject second = college.getJSONObject(1);
        assertEquals(second.getString("major_name"), all.tvClassifyTitle.getText().toString());
        assertEquals(names(second.getJSONArray("lists"), "major_name"), names(all.childAdapter, SpecialtyBean.ListsBean::getMajor_name));
        click(row(all.mClassifyRecyclerView, 0));
        // Only the serialized bean extra is checked here; the category screen itself is not
        // opened.
        SpecialtyBean.ListsBean bean = (SpecialtyBean.ListsBean) next(MajorClassifyActivity.class).getSerializableExtra("bean");
        assertEquals(second.getJSONArray("lists").getJSONObject(0).getString("id"), bean.getId());

        // The canned reply keeps code 10000 but sets data to null. settle lets that request finish
        // before the emptiness check.
        TestBackend.answer("schoolMajor/lists", "{\"code\":10000,\"message\":\"success\",\"data\":null}");
        MajorAllActivity none = open(MajorAllActivity.class, new Intent());
        TestBackend.settle();
        assertTrue(none.majorAdapter.getData().isEmpty());
    }

    @Test
    public void categoryOpensItsMajorsAndAMajorOpensItsDetails() throws Exception {
        // Opens the catalogue directly. The first category on the default tab leads to its majors,
        // which come from listInfo with pid set to the category id.
        MajorAllActivity all = open(MajorAllActivity.class, new Intent());
        click(row(all.mClassifyRecyclerView, 0));
        MajorClassifyActivity c = open(MajorClassifyActivity.class, next(MajorClassifyActivity.class));
        SpecialtyBean.ListsBean bean = all.childAdapter.getData().get(0);
        assertEquals(bean.getMajor_name(), c.tvSpecialtyName.getText().toString());
        JSONArray majors = data("schoolMajor/listInfo", "pid", bean.getId()).getJSONArray("data");
        // Laying out row 1 also waits until at least two majors are bound, so the name comparison
        // runs after the reply has arrived.
        View second = row(c.mRecyclerView, 1);
        assertEquals(names(majors, "major_name"), names(c.classifyAdapter, m -> m.getMajor_name()));
        JSONObject first = majors.getJSONObject(0).getJSONObject("info"), info = majors.getJSONObject(1).getJSONObject("info");
        // The header joins the first major's type and level_name1 with an arrow, while each row
        // shows its own school_system.
        assertEquals(first.getString("type") + "->" + first.getString("level_name1"), c.tvEducationType.getText().toString());
        assertEquals(info.getString("school_system"), text(second, R.id.tv_year));
        click(second);
        // The detail intent carries the info id as major_id and the major's name as major_name.
        Intent intent = next(MajorDetailsActivity.class);
        assertEquals(info.getString("id"), intent.getStringExtra("major_id"));
        assertEquals(majors.getJSONObject(1).getString("major_name"), intent.getStringExtra("major_name"));
    }

    @Test
    public void majorDetailsShowEverythingToVipLevel2AndCollect() throws Exception {
        // Signs in and grants VIP level 2 until one day from now (epoch seconds); at that level
        // every section below is expected unlocked.
        String token = TestBackend.signIn("13900090003");
        TestBackend.start().grantVip(token, 2, System.currentTimeMillis() / 1000 + 86400);
        JSONObject m = major("1001");
        MajorDetailsActivity d = details("1001");
        assertEquals(m.getString("name") + m.getString("degree") + m.getString("school_system") + m.getString("type"),
                "" + d.tvSpecialtyName.getText() + d.tvDegree.getText() + d.tvEducationYear.getText() + d.tvEducationType.getText());
        // The description is rendered from HTML, so the expected text also goes through
        // Html.fromHtml. A click lifts the line limit to Integer.MAX_VALUE.
        assertEquals(Html.fromHtml(m.getString("describe")).toString(), d.tvDescription.getText().toString());
        click(d.tvDescription);
        assertEquals(Integer.MAX_VALUE, d.tvDescription.getMaxLines());

        // Courses start cut to the first five. The expander shows the full list and changes its
        // label, and a second click returns to five.
        List<String> courses = names(m.getJSONArray("offerCourse"), null);
        assertEquals(courses.subList(0, 5), d.courseAdapter.getData());
        click(d.tvExpand);
        assertEquals(courses, d.courseAdapter.getData());
        assertEquals("收起", d.tvExpand.getText().toString());
        click(d.tvExpand);
        assertEquals(courses.subList(0, 5), d.courseAdapter.getData());

        JSONObject area = m.getJSONArray("area").getJSONObject(0);
        assertEquals(View.GONE, d.ivCityEmpty.getVisibility());
        BarData city = (BarData) d.cityChart.getData(), job = (BarData) d.jobChart.getData();
        // The city chart's first bar equals the first area's proportion and is labelled with its
        // employment_area. The formatter keeps one decimal and appends a percent sign, so 21.3 is
        // shown as 21.3%.
        assertEquals(area.getDouble("employment_area_proportion"), city.getDataSets().get(0).getEntryForIndex(0).getY(), 0.001);
        assertEquals(area.getString("employment_area"), d.cityChart.getXAxis().label(0));
        assertEquals("21.3%", city.formatValue(21.3f));
        // Bar width scales with the industry count: ten industries give width 1.0 and four give
        // 0.4.
        assertEquals(m.getJSONArray("industry").length() / 10f, job.getBarWidth(), 0.001);
        assertEquals(names(m.getJSONArray("position"), null), d.positionAdapter.getData());
        assertEquals(View.GONE, d.ivPositionEmpty.getVisibility());
        assertEquals(names(m.getJSONArray("similar_major_list"), "name"), names(d.similarAdapter, s -> s.getName()));
        assertEquals(names(m.getJSONArray("school_list"), "id"), names(d.recommendAdapter, s -> s.getId()));

        // Collect toggles on the backend: collection/lists with type 2 holds 1001 after the first
        // click and is empty after the second. The icon follows each change.
        assertEquals(R.drawable.collect_no, icon(d.ivCollect));
        click(d.ivCollect);
        await(() -> icon(d.ivCollect) == R.drawable.collect_yes);
        assertEquals("1001", data("collection/lists", "token", token, "type", 2).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("id"));
        click(d.ivCollect);
        await(() -> icon(d.ivCollect) == R.drawable.collect_no);
        assertEquals(0, data("collection/lists", "token", token, "type", 2).getJSONObject("data").getJSONArray("list").length());

        // A similar major opens another detail screen with its id; a recommended school opens
        // school details with school_id.
        click(row(d.similarRecyclerView, 0));
        assertEquals(d.similarAdapter.getData().get(0).getId(), next(MajorDetailsActivity.class).getStringExtra("major_id"));
        click(row(d.mRecommendRecyclerView, 0));
        Intent school = next(SchoolDetailsActivity.class);
        assertEquals(d.recommendAdapter.getData().get(0).getId(), school.getStringExtra("school_id"));
        // Sharing is checked only through the share SDK's log tag, which must contain a line
        // starting with sendReq failed.
        click(d.ivShare);
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        // Home returns to the main screen with FLAG_ACTIVITY_CLEAR_TOP set.
        click(d.ivHome);
        assertTrue((next(MainActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void collectionsListWhatWasCollectedAndFollowChangesElsewhere() throws Exception {
        // Collects school 1003 (type 1) and major 1005 (type 2) directly on the backend, then
        // reaches the collect screen through the button on the second main tab.
        String token = TestBackend.signIn("13900090004");
        data("collection/action", "token", token, "object_id", "1003", "type", 1);
        data("collection/action", "token", token, "object_id", "1005", "type", 2);
        MainActivity main = AppStartTest.launch();
        click(main.tab.getChildAt(1));
        main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.btn_collect).performClick();
        // The controller is kept so the screen can be paused and resumed at the end, which must
        // reload both lists.
        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class, next(CollectActivity.class)).setup();
        CollectActivity collect = controller.get();
        CollectSchoolFragment schools = (CollectSchoolFragment) collect.fragments.get(0);
        View school = row(schools.mRecyclerView, 0);
        JSONObject s = data("collection/lists", "token", token, "type", 1).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertEquals(s.getString("name_cn"), text(school, R.id.tv_school));
        // School rows join the summary_label entries with a bar separator and end with a trailing
        // space.
        assertEquals(String.join(" | ", names(s.getJSONArray("summary_label"), null)) + " ", text(school, R.id.tv_title));
        click(school);
        assertEquals("1003", next(SchoolDetailsActivity.class).getStringExtra("school_id"));

        click(tab(collect.magicIndicator, 1));
        CollectMajorFragment majors = (CollectMajorFragment) collect.fragments.get(1);
        // Switching tabs shows the majors fragment and hides the schools fragment instead of
        // replacing it.
        assertTrue(majors.isVisible() && schools.isHidden());
        View major = row(majors.mRecyclerView, 0);
        assertEquals(major("1005").getString("name"), text(major, R.id.tv_name));
        click(major);
        MajorDetailsActivity d = open(MajorDetailsActivity.class, next(MajorDetailsActivity.class));
        await(() -> d.majorDetail != null);
        assertEquals(R.drawable.collect_yes, icon(d.ivCollect));
        click(d.ivCollect);
        await(() -> icon(d.ivCollect) == R.drawable.collect_no);
        // While the details screen is open, the major is uncollected there and school 1021 is
        // collected on the backend. The resume below must pick up both: no majors (with the empty
        // view) and two schools.
        data("collection/action", "token", token, "object_id", "1021", "type", 1);

        controller.pause().resume();
        await(() -> majors.adapter.getData().isEmpty() && schools.adapter.getData().size() == 2);
        assertTrue(majors.adapter.hasEmptyView());
    }

    @Test
    public void detailsGateChartsAndCollectBehindLoginAndVip() throws Exception {
        // With no sign-in, major 1007 hides the expander and job chart and shows the city
        // placeholder. Collect then starts LoginActivity for a result.
        MajorDetailsActivity guest = details("1007");
        assertEquals(View.GONE, guest.tvExpand.getVisibility());
        assertEquals(View.VISIBLE, guest.ivCityEmpty.getVisibility());
        assertEquals(View.GONE, guest.layoutJobChart.getVisibility());
        click(guest.ivCollect);
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Signed in without VIP, 1001 shows the job placeholder. The VIP button starts VipActivity
        // for result code 10025 with level 2 in the extras.
        String token = TestBackend.signIn("13900090005");
        MajorDetailsActivity d = details("1001");
        assertEquals(View.VISIBLE, d.ivJobEmpty.getVisibility());
        click(d.superVip);
        ShadowActivity.IntentForResult vip = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), vip.intent.getComponent().getClassName());
        assertEquals(10025, vip.requestCode);
        assertEquals(2, vip.intent.getIntExtra("level", 0));
        // The grant is made before the result is delivered, and majorDetail is cleared so the
        // await proves the result handler reloaded the details. At level 1 the job chart shows,
        // but positions stay gated.
        TestBackend.start().grantVip(token, 1, System.currentTimeMillis() / 1000 + 86400);
        d.majorDetail = null;
        shadowOf(d).receiveResult(vip.intent, Activity.RESULT_OK, null);
        await(() -> d.majorDetail != null);
        assertEquals(View.GONE, d.ivJobEmpty.getVisibility());
        assertEquals(View.VISIBLE, d.ivPositionEmpty.getVisibility());
        assertEquals(View.GONE, d.layoutPosition.getVisibility());

        // The stored token expired must be refused by the backend. The screen answers with a
        // re-login dialog, and its positive button starts login with FLAG_ACTIVITY_CLEAR_TASK and
        // finishes the screen.
        app.util.PrefsHelper.put("token", "expired");
        MajorDetailsActivity stale = open(MajorDetailsActivity.class, new Intent().putExtra("major_id", "1001"));
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("账号已在其他地方登录，请重新登录", text(dialog.getWindow().getDecorView(), android.R.id.message));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue((next(LoginActivity.class).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(stale.isFinishing());

        // A canned reply with offerCourse set to null must still bind, and the expander must then
        // leave the course list empty without failing.
        JSONObject noCourses = major("1001");
        noCourses.put("offerCourse", JSONObject.NULL);
        TestBackend.answer("school/getMajorInfo", new JSONObject().put("code", 10000).put("message", "success")
                .put("data", new JSONObject().put("major_info", noCourses)).toString());
        MajorDetailsActivity bare = open(MajorDetailsActivity.class, new Intent().putExtra("major_id", "1001"));
        await(() -> bare.majorDetail != null);
        click(bare.tvExpand);
        assertTrue(bare.courseAdapter.getData().isEmpty());
    }
}
