/*
 * Lets the user pick provinces and areas from two four-column grids, shows how many recommended
 * schools match, and hands the selection back to the calling screen. The starting lists come from
 * the intent's ProvinceBean and CityBean extras. When either extra is absent, both lists come from
 * two network requests instead. Each tap toggles an item's select flag and re-queries the school
 * count, sending all selected ids plus the major list passed in as JSON. On confirm the user's VIP
 * status is fetched first: a VIP gets both full lists returned with result code 1, and anyone else
 * sees an upgrade dialog.
 */
package com.quaretia.ytzy.ui.activity.analyse;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.ProvinceBean;
import com.quaretia.ytzy.bean.UserInfoBean;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.activity.VipActivity;
import com.quaretia.ytzy.ui.adapter.ProvinceAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.CustomDialog;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.ActivityNavigator;
import app.util.AppActions;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyseAreaActivity extends BaseActivity {

    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.area_recyclerView)
    public RecyclerView mAreaRecyclerView;
    @BindView(R.id.province_recyclerView)
    public RecyclerView mProvinceRecyclerView;
    /**
     * Backs the area grid. Its items travel under the CityBean extra, and their ids are sent as
     * city_list.
     */
    public ProvinceAdapter areaAdapter;
    public ProvinceAdapter provinceAdapter;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.layout_empty)
    public LinearLayout layoutEmpty;
    /**
     * The major selection, parsed from the MajorArray extra. It stays null when the extra is
     * missing or is not valid JSON, and it is sent unchanged as major_list.
     */
    public JSONArray majorArray;

    @Override
    public int getLayoutId() {
        return R.layout.activity_analyse_area;
    }

    @Override
    public void initListener() {
        // Unchecked casts: each extra is expected to be a serializable list of ProvinceBean, the
        // same shape checkVipAndConfirm puts into its result intent.
        List<ProvinceBean> provinces = (List<ProvinceBean>) getIntent().getSerializableExtra("ProvinceBean");
        List<ProvinceBean> cities = (List<ProvinceBean>) getIntent().getSerializableExtra("CityBean");

        String majorArrayJson = getIntent().getStringExtra("MajorArray");
        try {
            // A parse failure is only logged, which leaves majorArray null.
            majorArray = majorArrayJson == null ? null : new JSONArray(majorArrayJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both lists must be present to be reused. If either one is missing, both grids are
        // reloaded from the server.
        if (provinces != null && cities != null) {
            areaAdapter.setNewInstance(cities);
            provinceAdapter.setNewInstance(provinces);
        } else {
            loadAreaData();
        }
    }

    @Override
    public void initPresenter() {
        areaAdapter = new ProvinceAdapter(null);
        // Both grids show four items per row.
        mAreaRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mAreaRecyclerView.setAdapter(areaAdapter);
        provinceAdapter = new ProvinceAdapter(null);
        mProvinceRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mProvinceRecyclerView.setAdapter(provinceAdapter);
        // The caller's count is shown unchanged until the first tap triggers a re-query.
        String total_number = getIntent().getStringExtra("total_number");
        if (total_number != null) {
            tvCount.setText(total_number);
        }
    }

    @Override
    public void initData() {
        mTitle.setText("意向学校");
    }

    @Override
    public void afterInit() {

        // A tap flips the item's select flag in place, redraws only that cell and re-queries the
        // count, so every tap costs one request.
        areaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ProvinceBean cityBean = areaAdapter.getData().get(position);
                cityBean.setSelect(!cityBean.isSelect());
                areaAdapter.notifyItemChanged(position);
                queryRecommendedSchoolCount();
            }
        });

        provinceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ProvinceBean provinceBean = provinceAdapter.getData().get(position);
                provinceBean.setSelect(!provinceBean.isSelect());
                provinceAdapter.notifyItemChanged(position);
                queryRecommendedSchoolCount();
            }
        });
    }

    public final void loadAreaData() {
        // The two requests run independently, and each fills its own grid when it returns.
        // onFailure does nothing, so a failed request leaves that grid as it was.
        NetworkApi.postJsonWithToken(this, "https://api.example/misc/getHotAreaList", new JSONObject(),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject jsonObject, String msg) {
                        try {
                            // Hot areas arrive under "list", while provinces below arrive under
                            // "data". A response without the expected key throws JSONException,
                            // which is only logged.
                            String list = jsonObject.getString("list");
                            List<ProvinceBean> areas = new Gson().fromJson(list, new TypeToken<List<ProvinceBean>>() {
                            }.getType());
                            areaAdapter.setNewInstance(areas);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

        NetworkApi.postJson(this, "https://api.example/area/getProvinceList", new JSONObject(), new ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject jsonObject, String msg) {
                try {
                    String data = jsonObject.getString("data");
                    List<ProvinceBean> provinces = new Gson().fromJson(data, new TypeToken<List<ProvinceBean>>() {
                    }.getType());
                    provinceAdapter.setNewInstance(provinces);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }


    /**
     * One handler serves all five clickable ids and dispatches on the view's id.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.iv_home, R.id.layout_reset, R.id.layout_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                AppActions.share(false);
                break;
            case R.id.iv_home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
            case R.id.layout_reset:
                clearSelections();
                break;
            case R.id.layout_confirm:
                checkVipAndConfirm();
                break;
        }
    }

    /**
     * Builds the filter from the current select flags of both grids. For each selected item the id
     * is sent, falling back to area_id when id is empty. For example, a selected item with an
     * empty id and area_id "5" is sent as "5".
     */
    public final void queryRecommendedSchoolCount() {
        JSONArray provinceList = new JSONArray();
        List<ProvinceBean> bs = provinceAdapter.getData();
        for (ProvinceBean b : bs) {
            if (b.isSelect()) {
                provinceList.put(TextUtils.isEmpty(b.getId()) ? b.getArea_id() : b.getId());
            }
        }
        JSONArray cityList = new JSONArray();
        List<ProvinceBean> cs = areaAdapter.getData();
        for (ProvinceBean c : cs) {
            if (c.isSelect()) {
                cityList.put(TextUtils.isEmpty(c.getId()) ? c.getArea_id() : c.getId());
            }
        }
        JSONObject params = new JSONObject();
        try {
            params.put("province_list", provinceList);
            params.put("city_list", cityList);
            // If majorArray is null, org.json's put removes the key, so the request then carries
            // no major_list at all.
            params.put("major_list", majorArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/school/getRecommendedSchoolCount", params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject jsonObject, String msg) {
                        String total_number = "";
                        try {
                            // The count is read as a string from list.total_number, so only the
                            // exact text "0" takes the first branch.
                            JSONObject data = jsonObject.getJSONObject("list");
                            total_number = data.getString("total_number");
                            // A count of exactly "0" hides layoutEmpty and leaves tvCount showing
                            // its previous text. Any other count shows layoutEmpty and writes the
                            // new number.
                            if ("0".equals(total_number)) {
                                layoutEmpty.setVisibility(View.GONE);
                            } else {
                                layoutEmpty.setVisibility(View.VISIBLE);
                                tvCount.setText(total_number);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * The VIP check uses user info fetched on each confirm press. If the request fails, nothing
     * happens and the screen stays open.
     */
    public final void checkVipAndConfirm() {
        JSONObject params = new JSONObject();
        try {
            params.put("token", getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(this, "https://api.example/user/getUserInfo", params,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, JSONObject jsonObject, String msg) {
                        // The whole response object is mapped onto UserInfoBean.
                        UserInfoBean user = new Gson().fromJson(jsonObject.toString(), UserInfoBean.class);
                        // Only VIP users may return the selection; others are offered an upgrade
                        if (!user.isVip()) {
                            showVipDialog();
                            return;
                        }
                        // The complete lists are returned, selected and unselected alike, so the
                        // select flags travel with them and can be passed back in when this screen
                        // is reopened.
                        List<ProvinceBean> provinces = provinceAdapter.getData();
                        List<ProvinceBean> cities = areaAdapter.getData();
                        Intent intent = new Intent();
                        intent.putExtra("ProvinceBean", (Serializable) provinces);
                        intent.putExtra("CityBean", (Serializable) cities);
                        // Returns result code 1 on confirm. The casts require the adapters'
                        // backing lists to be serializable at runtime.
                        setResult(1, intent);
                        finish();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }

    /**
     * Clears every select flag in both grids and hides layoutEmpty. It sends no count query, so
     * tvCount keeps its last value.
     */
    public final void clearSelections() {
        List<ProvinceBean> bs = areaAdapter.getData();
        for (ProvinceBean b : bs) {
            if (b.isSelect()) {
                b.setSelect(false);
            }
        }
        // A whole-list refresh is used because any number of cells may have changed.
        areaAdapter.notifyDataSetChanged();

        List<ProvinceBean> cs = provinceAdapter.getData();
        for (ProvinceBean c : cs) {
            if (c.isSelect()) {
                c.setSelect(false);
            }
        }
        provinceAdapter.notifyDataSetChanged();
        layoutEmpty.setVisibility(View.GONE);
    }

    public final void showVipDialog() {
        // Sets the dialog library's static style, which also applies to dialogs shown later from
        // other screens.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        // Reuses the dialog_wait layout with its texts replaced. Back presses and outside taps
        // cannot dismiss it; only the dismiss button can. The upgrade button opens VipActivity but
        // leaves the dialog open.
        CustomDialog dialog = CustomDialog.build(this, R.layout.dialog_wait, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                ((TextView) v.findViewById(R.id.tv_title)).setText("您还不是VIP用户，本次筛选无效，暂不能查看数据！");
                TextView upgradeButton = v.findViewById(R.id.btn_submit);
                upgradeButton.setText("去升级");
                TextView dismissButton = v.findViewById(R.id.btn_sure);
                dismissButton.setText("知道了");
                upgradeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.open(VipActivity.class);
                    }
                });
                dismissButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        }).setCancelable(false).setFullScreen(false);
        if (!dialog.isShow) {
            dialog.show();
        }
    }
}
