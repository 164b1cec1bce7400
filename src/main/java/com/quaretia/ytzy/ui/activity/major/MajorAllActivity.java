/*
 * Shows a two-tab browser of majors. Tapping a tab posts its index as "type" to the list endpoint,
 * and the returned SpecialtyBean list fills a vertical list while the first entry's child lists
 * fill a two-column grid. Tapping an entry in the vertical list marks only that entry as selected,
 * retitles the grid and swaps in that entry's children. Tapping a grid cell opens
 * MajorClassifyActivity with that child. The click handlers and the network callback share
 * majorAdapter and childAdapter, so initPresenter must create both before afterInit registers
 * listeners and before any response arrives.
 */
package com.quaretia.ytzy.ui.activity.major;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.SpecialtyBean;
import com.quaretia.ytzy.ui.activity.MainActivity;
import com.quaretia.ytzy.ui.adapter.SpecialtyAdapter;
import com.quaretia.ytzy.ui.adapter.SpecialtyChildAdapter;
import com.quaretia.ytzy.widget.GridItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.callback.ResponseCallback;
import app.network.NetworkApi;
import app.util.ActivityNavigator;
import app.util.AppActions;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class MajorAllActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView mTitle;
    @BindView(R.id.indicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.major_rv)
    public RecyclerView majorRecyclerView;
    @BindView(R.id.rv)
    public RecyclerView mClassifyRecyclerView;
    @BindView(R.id.tv_classify_title)
    public TextView tvClassifyTitle;

    /**
     * Holds the indicator's selected-tab state. setupIndicator attaches it to the MagicIndicator,
     * and each tab's click handler moves it directly.
     */
    public FragmentContainerHelper indicatorBinder = new FragmentContainerHelper();
    /**
     * Tab labels. A tab's index in this array is the type value that loadData sends, so the first
     * tab sends 0 and the second sends 1.
     */
    public static final String[] educationTypes = {"本科", "专科"};
    /**
     * majorAdapter holds the top-level entries and childAdapter holds the selected entry's lists.
     * Both are replaced wholesale with setNewInstance rather than edited in place.
     */
    public SpecialtyAdapter majorAdapter;
    public SpecialtyChildAdapter childAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_major_all;
    }

    @Override
    public void initData() {
        mTitle.setText(R.string.majorCenter);

    }

    @Override
    public void initListener() {
        // Fills the screen with the first tab's data (type 0) before any tab is tapped.
        loadData(0);
    }


    @Override
    public void initPresenter() {
        setupIndicator();

        // Both adapters start with null data and stay empty until a loadData response or a list
        // click fills them.
        majorAdapter = new SpecialtyAdapter(null);
        majorRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        majorRecyclerView.setAdapter(majorAdapter);

        childAdapter = new SpecialtyChildAdapter(null);
        // Two columns. The decoration puts grid_spacing gaps in both directions, drawn in
        // colorAccent5.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(this);
        builder.setHorizontalSpan(R.dimen.grid_spacing);
        builder.setVerticalSpan(R.dimen.grid_spacing);
        builder.setColorResource(R.color.colorAccent5);
        builder.setShowLastLine(true);
        GridItemDecoration gridItemDecoration = builder.build();
        mClassifyRecyclerView.addItemDecoration(gridItemDecoration);
        mClassifyRecyclerView.setLayoutManager(gridLayoutManager);
        mClassifyRecyclerView.setAdapter(childAdapter);
    }

    @Override
    public void afterInit() {
        majorAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // position indexes the same list whose flags are reset below, so exactly one
                // entry ends up selected.
                SpecialtyBean majorBean = majorAdapter.getData().get(position);
                List<SpecialtyBean> data = majorAdapter.getData();
                for (int count = 0; count < data.size(); count++) {
                    if (count == position) {
                        data.get(count).setSelect(true);
                    } else {
                        data.get(count).setSelect(false);
                    }
                }
                tvClassifyTitle.setText(majorBean.getMajor_name());
                // A full redraw is needed because the row that was selected before, wherever it
                // sits, must be rebound to show its cleared flag.
                majorAdapter.notifyDataSetChanged();

                // Example: with entries A and B, clicking B flags only B, sets the grid title to
                // B's name and shows B's lists.
                childAdapter.setNewInstance(majorBean.getLists());
            }
        });

        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                SpecialtyBean.ListsBean childBean = childAdapter.getData().get(position);
                Intent intent = new Intent(MajorAllActivity.this, MajorClassifyActivity.class);
                // MajorClassifyActivity reads this key back with getSerializableExtra and casts it
                // to ListsBean, so the key and the type must match on both sides.
                intent.putExtra("bean", childBean);
                startActivity(intent);
            }
        });
    }

    public final void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return educationTypes.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(educationTypes[position]);
                colorTransitionPagerTitleView.setNormalColor(getColorById(R.color.colorAccent));
                colorTransitionPagerTitleView.setSelectedColor(getColorById(R.color.colorPrimary));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the underline to the tapped title, then reloads both lists for
                        // that tab. For example, tapping the second title sends type 1.
                        indicatorBinder.handlePageSelected(position);
                        loadData(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 27dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0d));
                indicator.setLineWidth(UIUtil.dip2px(context, 27.0d));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3.0d));
                indicator.setColors(getColorById(R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        indicatorBinder.attachMagicIndicator(magicIndicator);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks up onViewClicked through
        // MajorAllActivity_ViewBinding. The view fields stay null until this call returns.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_confirm, R.id.iv_home})
    public void onViewClicked(View view) {
        // Back closes this screen, confirm calls AppActions.share(false), and home passes
        // MainActivity to ActivityNavigator.backTo.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_confirm:
                AppActions.share(false);
                break;
            case R.id.iv_home:
                ActivityNavigator.backTo(MainActivity.class);
                break;
        }
    }

    public final void loadData(int type) {
        // With a literal key and an int value, put does not fail, so the request body always
        // carries type.
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetworkApi.postJson(MajorAllActivity.this, "https://app.example/schoolMajor/lists", params, new ResponseCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response, String message) {
                try {
                    // getString throws JSONException when "data" is missing. That exception is
                    // caught below, and both lists are left as they were.
                    String json = response.getString("data");
                    List<SpecialtyBean> data = new Gson().fromJson(json, new TypeToken<List<SpecialtyBean>>() {
                    }.getType());
                    // A null "data" parses to null, which counts as an empty list.
                    if (data != null && !data.isEmpty()) {
                        // Preselects the first entry so the highlighted row matches the grid
                        // filled two lines later. For example, entries A and B show A flagged, A's
                        // name as the grid title and A's lists in the grid. An empty or null
                        // result changes nothing, so the lists from the previous tab stay visible.
                        data.get(0).setSelect(true);
                        tvClassifyTitle.setText(data.get(0).getMajor_name());
                        majorAdapter.setNewInstance(data);
                        childAdapter.setNewInstance(data.get(0).getLists());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }
}
