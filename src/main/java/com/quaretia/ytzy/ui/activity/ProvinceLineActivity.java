/*
 * Shows province score lines in a list under a selectable province label. On start it fetches the
 * province list, then loads lines for either the stored province or the one in the user's profile,
 * depending on whether a login token exists. Picking a province from the dialog reloads the lines
 * and saves the choice in prefs. Responses arrive through ResponseCallback and update
 * scoreLineAdapter and tvCity, while provinceList is shared by the loader, the click handler and
 * the dialog.
 */
package com.quaretia.ytzy.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.ProvinceBean;
import com.quaretia.ytzy.bean.ScoreLineBean;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.adapter.ScoreLineAdapter;
import com.quaretia.ytzy.ui.dialog.ProvinceDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.ActivityNavigator;
import app.util.PrefsHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceLineActivity extends BaseActivity implements ProvinceDialogFragment.ProvinceSelectListener{

    @BindView(R.id.mTitle)
    public TextView mTitle;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_city)
    public TextView tvCity;

    /**
     * Created empty in initPresenter; each successful score-line response replaces its list
     * through setList.
     */
    public ScoreLineAdapter scoreLineAdapter;
    /**
     * Stays null until loadProvinceList succeeds; the city click opens the picker only once it is
     * set.
     */
    public List<ProvinceBean> provinceList;

    public final void getScoreLineData(String province_id){
        JSONObject jsonObject = new JSONObject();
        try {
            // An empty or null id falls back to cityid "1": null or "" sends "1", while "12" sends
            // "12".
            if (TextUtils.isEmpty(province_id)){
                jsonObject.put("cityid","1");
            }else{
                jsonObject.put("cityid",province_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJson(this, "https://service.example/schoolScoreLine/lists", jsonObject, new ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(int code, JSONObject response, String msg) {

                // The whole response is parsed, and its data list replaces what the adapter shows;
                // a failed request leaves the old list in place.
                ScoreLineBean scoreLineBean = new Gson().fromJson(response.toString(),ScoreLineBean.class);
                scoreLineAdapter.setList(scoreLineBean.getData());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_province_line;

    }

    @Override
    public void initListener() {
        String province_id = PrefsHelper.get("province_id");
        // The province list is fetched whether or not a token exists, because it feeds both the
        // label and the picker.
        loadProvinceList();

         // With no token the stored province is used. With one, loadUserInfo loads the profile and its
         // province drives the list and label.
         if (TextUtils.isEmpty(getToken())){
             getScoreLineData(province_id);
         }else{
            loadUserInfo();
         }

    }

    @Override
    public void initPresenter() {
           scoreLineAdapter = new ScoreLineAdapter(null);
           mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
           mRecyclerView.setAdapter(scoreLineAdapter);
    }

    @Override
    public void initData() {
        mTitle.setText("省控线");
    }

    public final void loadProvinceList(){
        // The wait dialog opened here is closed on both failure and success; on success it is
        // closed even after a JSON error.
        showWaitDialog();
        JSONObject jsonObject = new JSONObject();
        NetworkApi.postJson(this, "https://service.example/area/getProvinceList",jsonObject, new ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {
                dismissTipDialog();
                showToast(msg);
            }

            @Override
            public void onSuccess(int code, JSONObject response, String msg) {
                try {
                    String lists = response.getString("data");
                    Gson gson = new Gson();
                   provinceList = gson.fromJson(lists, new TypeToken<List<ProvinceBean>>() {}.getType());
                   // The label is set from this list only when there is no token; with a token,
                   // loadUserInfo sets it from the profile. If several entries match, the last one
                   // wins.
                   for (ProvinceBean p : provinceList) if (TextUtils.isEmpty(getToken()) && p.getId().equals(PrefsHelper.get("province_id"))) tvCity.setText(p.getAlias_name());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissTipDialog();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick({R.id.back, R.id.home, R.id.close,R.id.ll_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
            // Back and close both finish this activity; home returns to MainActivity through
            // ActivityNavigator.
            case R.id.close:
                finish();
                break;
            case R.id.home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.ll_city:
                // Until the list has loaded, a tap retries the fetch instead of opening the
                // picker, so the user must tap again once the list arrives.
                if (provinceList != null){
                 ProvinceDialogFragment.newInstance(provinceList)
                .show(getSupportFragmentManager(), "province");
                }else {
                    loadProvinceList();
                }
                break;
        }
    }

    @Override
    public void onProvinceSelected(ProvinceBean province) {
        getScoreLineData(province.getId());
        tvCity.setText(province.getAlias_name());
        // Saving the id means later opens of this screen without a token start from this province.
        PrefsHelper.put("province_id", province.getId());
    }
    /**
     * 获取用户信息
     */
    public final void loadUserInfo(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://service.example/user/getUserInfo", jsonObject, new ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // Says so and falls back to the stored province, as without a token.
                showToast(msg);
                getScoreLineData(PrefsHelper.get("province_id"));
            }

            @Override
            public void onSuccess(int code, JSONObject response, String msg) {
                // The whole response is parsed into UserInfoBean; its province id then drives
                // getScoreLineData, where an empty id falls back to "1".
                UserInfoBean userInfoBean = new Gson().fromJson(response.toString(), UserInfoBean.class);
               // The list and label follow the profile's province. If this request fails, the list
               // follows the stored province and the label is not set.
               getScoreLineData(userInfoBean.getProvince_id());
                tvCity.setText(userInfoBean.getProvince_name());
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
