/*
 * Collects the user's exam province, elective subjects, estimated total score and rank, and posts
 * them to the user-info edit endpoint. On start it requests the saved user info and the list of
 * selectable provinces. If a province is already stored, the province row is disabled, the saved
 * score and rank are filled in, and that province's subject list is loaded with the saved subjects
 * preselected. Otherwise the user picks a province through ProvinceDialogFragment, whose callback
 * onProvinceSelected loads that province's subjects. The type held in subjectInfo drives the grid
 * width, the selection rules in the item click handler and the count that submitGrade checks.
 */
package com.quaretia.ytzy.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.ObjectBean;
import com.quaretia.ytzy.bean.ProvinceBean;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.adapter.ObjectAdapter;
import com.quaretia.ytzy.ui.dialog.ProvinceDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callback.ResponseCallback;
import app.model.EventMessage;
import app.network.NetworkApi;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写成绩信息页面
 */
public class GradeInfoActivity extends BaseActivity implements ProvinceDialogFragment.ProvinceSelectListener{
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_city_hint)
    TextView tvCityHint;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_total)
    EditText etTotal;
    @BindView(R.id.et_ranking)
    EditText etRanking;
    @BindView(R.id.superSubmit)
    SuperButton superSubmit;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.layout_province)
    RelativeLayout layoutProvince;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;

    /**
     * Receives subjectInfo's list in loadSubjects; the click handler flags those same beans, and
     * countSelectedSubjects and submitGrade read them back through adapter.getData().
     */
    ObjectAdapter adapter;
    /**
     * Stays null until loadProvinceList succeeds; while it is null, a tap on the province row
     * repeats the request instead of opening the dialog.
     */
    private List<ProvinceBean> provinceList;
    /**
     * Set either from the saved user info or from the dialog; submitGrade uses its name for the
     * score bounds and its id in the request.
     */
    private ProvinceBean selectedProvince;
    /**
     * Subject list of the current province, null until loadSubjects succeeds; submitGrade requires
     * exactly one selected subject for type 1 and exactly three for type 2.
     */
    private ObjectBean subjectInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_grade_info;
    }

    /**
     * Starts both requests, whose responses arrive independently; a user-info response with a
     * saved province also starts loadSubjects.
     */
    @Override
    public void initListener() {
        loadUserInfo();
        loadProvinceList();
    }

    /**
     * Creates the adapter with no data; its layout manager is set later in loadSubjects, once the
     * subject type is known.
     */
    @Override
    public void initPresenter() {
        adapter = new ObjectAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mTitle.setText(R.string.grade_life);
    }

    @Override
    public void afterInit() {

        // position is the tapped row and is matched against the list index j. Type 1 selects only
        // the tapped subject and clears all others. Any other type toggles just the tapped
        // subject.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                for (int j = 0; j < subjectInfo.getList().size(); j++) {
                    // 类型1为单选，其余类型最多可选3科
                    if (subjectInfo.getType() == 1){
                        if (j == position){
                            subjectInfo.getList().get(j).setSelect(true);
                        }else {
                            subjectInfo.getList().get(j).setSelect(false);
                        }
                    }else {
                        if (j == position){
                            // Deselecting a subject goes through regardless of how many are
                            // chosen.
                            if (subjectInfo.getList().get(j).isSelect()){
                                subjectInfo.getList().get(j).setSelect(!subjectInfo.getList().get(j).isSelect());
                            }else {
                                // Example: with two subjects chosen, a third tap selects; with
                                // three chosen, a tap on a fourth shows the toast and returns
                                // before notifyDataSetChanged, so nothing changes.
                                if (countSelectedSubjects() == 3){
                                    showToast("只能同时选择3科");
                                    return;
                                }else {
                                    subjectInfo.getList().get(j).setSelect(!subjectInfo.getList().get(j).isSelect());
                                }
                            }
                        }
                    }
                }
                // Refreshes every row, because a type 1 tap can also clear rows other than the
                // tapped one.
                GradeInfoActivity.this.adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Fetches the provinces offered in the dialog behind a wait dialog; on a JSON error or a
     * failure, provinceList keeps its old value, which is null on the first load.
     */
    private void loadProvinceList() {
        showWaitDialog();
        JSONObject params = new JSONObject();
        NetworkApi.postJsonWithToken(this, "https://api.example/area/getGradeCardProvinceList", params, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject result, String message) {
                dismissTipDialog();
                try {
                    String list = result.getString("list");
                    provinceList = new Gson().fromJson(list, new TypeToken<List<ProvinceBean>>() {}.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                dismissTipDialog();
                // provinceList stays null here, so the next tap on the province row retries.
                showToast(errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Result code 1 differs from RESULT_OK, which only a successful submit sets, so the
        // caller can tell a back-out from a save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1);
            finish();
        }
        return super.onKeyDown(keyCode,event);


    }

    /**
     * The back arrow sets result 1, as the back key does.
     */
    @OnClick({R.id.iv_back, R.id.layout_province, R.id.superSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(1);
                this.finish();
                break;
            case R.id.layout_province://省份
                // Once loadUserInfo disables this row it gets no clicks, so a saved province
                // cannot be changed from this page.
                if (provinceList != null) {
                    ProvinceDialogFragment dialog = ProvinceDialogFragment.newInstance(provinceList);
                    dialog.show(getSupportFragmentManager(), "province");
                }else {
                    loadProvinceList();
                }
                break;
            case R.id.superSubmit://提交
                submitGrade();
                break;
        }
    }
    //选择了几个科目
    private int countSelectedSubjects(){
        // Counts flagged beans in the adapter data; returns 0 when the adapter holds nothing.
        int count = 0;
        for (ObjectBean.ListBean listBean : adapter.getData()) {
            if (listBean.isSelect()){
                count++;
            }
        }
        return count;
    }
    //请求用户信息
    private void loadUserInfo() {
        // A non-empty province_name marks the province as fixed; failures are ignored, leaving the
        // page in its initial state.
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/user/getUserInfo", params, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject result, String message) {
                UserInfoBean userInfoBean = new Gson().fromJson(result.toString(), UserInfoBean.class);
                // Example: with a saved province and remaining_times 2, the countdown says two
                // changes remain; with 0 it says all five chances are used.
                if (!TextUtils.isEmpty(userInfoBean.getProvince_name())){
                    ivSelect.setImageResource(R.drawable.icon_select_2);
                    tvProvince.setText(userInfoBean.getProvince_name());
                    layoutProvince.setEnabled(false);
                    tvCityHint.setText("*高考省份已确认为" + userInfoBean.getProvince_name() + "，如需更改请更换账号");
                    if (userInfoBean.getRemaining_times() == 0){
                        tvCountDown.setText("*总分数5次修改机会已用尽，如需更改请更换账号");
                    }else {
                        tvCountDown.setText("*总分数仅有" + userInfoBean.getRemaining_times() + "次修改机会");
                    }
                    if (!TextUtils.isEmpty(userInfoBean.getScore())){
                        etTotal.setText(userInfoBean.getScore());
                    }
                    if (!TextUtils.isEmpty(userInfoBean.getRank())){
                        etRanking.setText(userInfoBean.getRank());
                    }
                    // A bean built from the saved id and name lets submitGrade pass without the
                    // dialog ever being opened.
                    selectedProvince = new ProvinceBean();
                    selectedProvince.setProvince_id(userInfoBean.getProvince_id());
                    selectedProvince.setProvince(userInfoBean.getProvince_name());
                    // Saved subject ids are passed so they come up preselected once the list
                    // arrives.
                    loadSubjects(userInfoBean.getProvince_id(), userInfoBean.getSubject_list());
                }else {
                    ivSelect.setImageResource(R.drawable.icon_select_1);
                    tvCityHint.setText("*高考省份一旦确认将不可修改");
                    layoutProvince.setEnabled(true);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onProvinceSelected(ProvinceBean bean) {
        selectedProvince = bean;
        tvProvince.setText(bean.getProvince());
        loadSubjects(bean.getProvince_id(), null);
    }

    /**
     * Fetches a province's subject list, flags the ids found in existSubjects, and installs the
     * list in the grid with a width that matches its type.
     */
    private void loadSubjects(String provinceId, List<Integer> existSubjects){
        JSONObject params = new JSONObject();
        try {
            params.put("province_id", provinceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/school/getGradeCardSubjectList", params, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject result, String message) {
                dismissTipDialog();
                subjectInfo = new Gson().fromJson(result.toString(), ObjectBean.class);
                if (existSubjects != null){
                    for (Integer existSubject : existSubjects) {
                        for (int i = 0; i < subjectInfo.getList().size(); i++) {
                            // Example: saved ids 3 and 7 flag the beans whose subject_id is 3 or
                            // 7; saved ids missing from the list are ignored.
                            if (subjectInfo.getList().get(i).getSubject_id() == existSubject){
                                subjectInfo.getList().get(i).setSelect(true);
                            }
                        }
                    }
                }
                // Two columns for single-choice type 1 lists, three for any other type.
                mRecyclerView.setLayoutManager(new GridLayoutManager(GradeInfoActivity.this, subjectInfo.getType() == 1 ? 2 : 3));
                adapter.setNewInstance(subjectInfo.getList());
                adapter.onSelectionChanged(subjectInfo.getType());

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // subjectInfo keeps its previous value here, so submitGrade checks against the
                // earlier list, or reports that no subject is chosen if none was ever loaded.
                showToast(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Checks in order that a province is chosen, the subject list is loaded, the subject count
     * fits the type, and the total is present and in range; the first failure shows a toast and
     * returns. Rank is sent as typed, even when empty.
     */
    private void submitGrade(){
        // A province counts as unset while tvProvince still shows 请选择.
        if ("请选择".equals(tvProvince.getText().toString())){
            showToast("请选择城市");
            return;
        }
        int count = countSelectedSubjects();
        // Without the province's subject list (not loaded yet, or failed) no subject can be chosen.
        if (subjectInfo == null){
            showToast("请选择科目");
            return;
        }
        // Only types 1 and 2 have a count check; any other type passes with any number of
        // subjects.
        if (subjectInfo.getType() == 1 && count != 1){
            showToast("请选择科目");
            return;
        }
        if (subjectInfo.getType() == 2 && count != 3){
            showToast("最少选择3个科目");
            return;
        }
        String total = etTotal.getText().toString();
        String ranking = etRanking.getText().toString();
        if (TextUtils.isEmpty(total)){
            showToast("请输入预估分数");
            return;
        }
        // A province check matches when the province name is a prefix of the literal, for example
        // the full name. Each bound returns on failure, and every total must also fall within 100
        // to 749 (Hainan 890) further down.
        if ("上海".startsWith(selectedProvince.getProvince()) && (Integer.parseInt(total) < 200 || Integer.parseInt(total) > 659)){
            showToast("请填写正确的成绩分数");
            return;
        }
        if ("海南".startsWith(selectedProvince.getProvince()) && (Integer.parseInt(total) < 200 || Integer.parseInt(total) > 890)){
            showToast("请填写正确的成绩分数");
            return;
        }
        // Example: a total of 80 fails everywhere, 850 passes only for Hainan because the upper
        // bound becomes 890, and a Shanghai total of 700 was already rejected above at 659.
        if (Integer.parseInt(total) < 100 || Integer.parseInt(total) > ("海南".startsWith(selectedProvince.getProvince()) ? 890 : 749)){
            showToast("请填写正确的成绩分数");
            return;
        }
        // Only flagged subject ids are sent, in adapter order.
        JSONArray subjects = new JSONArray();
        for (ObjectBean.ListBean listBean : adapter.getData()) {
            if (listBean.isSelect()){
                subjects.put(listBean.getSubject_id());
            }
        }
        // Either callback below closes this wait dialog.
        showWaitDialog();
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
            params.put("province_id", selectedProvince.getProvince_id());
            params.put("subject_type", subjectInfo.getType());
            params.put("subject_list", subjects);
            params.put("score", total);
            params.put("rank", ranking);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses postJson rather than postJsonWithToken; the token is carried in the body instead.
        NetworkApi.postJson(this, "https://api.example/user/editUserInfo", params, new ResponseCallback() {
            @Override
            public void onSuccess(int statusCode, JSONObject result, String message) {
                dismissTipDialog();
                // Announces the change on the EventBus for any subscriber, then closes with
                // RESULT_OK.
                EventBus.getDefault().post(new EventMessage(1));
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                dismissTipDialog();
                showToast(errorMsg);
            }

            @Override
            public void onFinish() {

            }
        });

    }
}
