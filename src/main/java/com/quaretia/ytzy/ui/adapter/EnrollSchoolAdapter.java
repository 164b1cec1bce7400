/*
 * Holds school search hits and fetches them itself. search posts the keyword, page and a limit of
 * 10 to the search endpoint. On success it replaces the list for page 1 or appends for later
 * pages, records the page, and ends or completes load-more from the row count. A caller can
 * therefore ask for page + 1 on each load-more and page 1 for a new keyword.
 */
package com.quaretia.ytzy.ui.adapter;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaretia.ytzy.R;
import com.quaretia.ytzy.base.BaseActivity;
import com.quaretia.ytzy.bean.SearchResultBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ResponseCallback;
import app.network.NetworkApi;

public class EnrollSchoolAdapter extends BaseQuickAdapter<SearchResultBean.SchoolListBean, BaseViewHolder> implements LoadMoreModule {

    /** The last page of search hits loaded. */
    public int page = 1;

    public EnrollSchoolAdapter(@Nullable List<SearchResultBean.SchoolListBean> data) {
        super(R.layout.adapter_enroll_school, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.SchoolListBean item) {
        // Only the name is bound; other fields of the hit are not shown.
        helper.setText(R.id.tv_school_name,item.getName());

    }

    /**
     * Loads page p (ten hits a page) of the schools whose name holds the keyword into this list;
     * onFirstPage, if given, runs once page 1 is shown.
     */
    public void search(final BaseActivity activity, String keyword, final int p, @Nullable final Runnable onFirstPage) {
        // A JSONException from put is printed and the request is still sent with whatever fields
        // were added.
        JSONObject json = new JSONObject();
        try {
            json.put("keyword", keyword);
            json.put("page", p);
            // The limit of 10 must match the size check in onSuccess that decides whether more
            // pages exist.
            json.put("limit", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkApi.postJsonWithToken(activity, "https://edu-api.example/school/getSchoolListBySearch", json, new ResponseCallback() {
            @Override
            public void onFailure(int code, String msg) {
                // On failure the message is shown as a toast and the footer switches to its failed
                // state, so the user can retry the same page.
                activity.showToast(msg);
                getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSuccess(int code, JSONObject data, String msg) {
                // The "list" field is read as a JSON string and parsed by Gson into a fresh list
                // of hits.
                List<SearchResultBean.SchoolListBean> list = new Gson().fromJson(data.optString("list"), new TypeToken<List<SearchResultBean.SchoolListBean>>() {}.getType());
                page = p;
                if (p == 1) {
                    // setList replaces every earlier row, so hits from a previous keyword vanish.
                    // onFirstPage runs after the replacement and sees the new data.
                    setList(list);
                    if (onFirstPage != null) {
                        onFirstPage.run();
                    }
                    if (list.isEmpty()) {
                        activity.showToast("没有找到相关院校");
                    }
                } else {
                    // Later pages are appended after the rows already shown.
                    addData(list);
                }
                // Fewer than 10 rows means the last page: 7 rows ends load-more, while exactly 10
                // keeps it open, so a total that is a multiple of 10 needs one more empty page to
                // end.
                if (list.size() < 10) {
                    getLoadMoreModule().loadMoreEnd();
                } else {
                    getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
