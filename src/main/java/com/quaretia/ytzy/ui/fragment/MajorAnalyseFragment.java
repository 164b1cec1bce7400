/*
 * Shows one branch of an AllMajorBean as a three-level tree in a two-column grid and reports
 * selection changes to a listener. The position argument chooses the branch. newInstance packs the
 * position and bean into the arguments, and onCreate reads them back before onCreateView binds the
 * views, registers with EventBus, creates the adapter and then builds the tree. A Marker event
 * clears the select flag on majors in every branch of the bean. onMajorSelected passes the bean to
 * the parent fragment or to the host activity.
 */
package com.quaretia.ytzy.ui.fragment;

import com.quaretia.ytzy.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.callback.NodeClickListener;
import app.model.Marker;
import com.quaretia.ytzy.bean.AllMajorBean;
import com.quaretia.ytzy.ui.adapter.analyse.AnalyseMajorAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MajorAnalyseFragment extends Fragment implements NodeClickListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Index into majorBean.getData(); it stays 0 when the fragment has no arguments.
     */
    public int position;
    public AllMajorBean majorBean;
    public MajorListener listener;
    public AnalyseMajorAdapter adapter;
    /**
     * The keys "param1" and "param2" must match the ones onCreate reads.
     */
    public static MajorAnalyseFragment newInstance(int position, AllMajorBean majorBean) {
        MajorAnalyseFragment fragment = new MajorAnalyseFragment();
        Bundle args = new Bundle();
        args.putInt("param1", position);
        args.putSerializable("param2", majorBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is preferred as the listener and the context is the fallback.
        // Whichever one is chosen must implement MajorListener, or the cast throws
        // ClassCastException.
        Fragment fragment = getParentFragment();
        if (null != fragment) {
            listener = (MajorListener) fragment;
        } else {
            listener = (MajorListener) context;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("param1");
            majorBean = (AllMajorBean) getArguments().getSerializable("param2");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_analyse_major, null);
        ButterKnife.bind(this, view);
        // The guard stops a second registration when the view is recreated while this instance is
        // still alive. Unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // The adapter must exist before applyCurrentBean, because buildNodeTree passes the
        // finished tree to it.
        initRecyclerView();
        applyCurrentBean();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Marker msg) {
        // Walks all four levels of every DataBean, not only the one at position, so a Marker
        // resets selections in every branch.
        for (AllMajorBean.DataBean d : majorBean.getData()) {
            for (AllMajorBean.DataBean.ListBean listBean : d.getList()) {
                for (AllMajorBean.DataBean.ListBean.ListsBeanX listsBeanX : listBean.getLists()) {
                    for (AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean major : listsBeanX.getLists()) {
                        if (major.isSelect()) major.setSelect(false);
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public final void initRecyclerView() {
        adapter = new AnalyseMajorAdapter(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(adapter);
    }

    public final void applyCurrentBean() {
        if (majorBean != null) {
            buildNodeTree(majorBean);
        }
    }

    /**
     * Only getData().get(position) is used. Each ListBean becomes a root, its ListsBeanX groups
     * become children, and the majors become leaves. setIndex numbers majors within their own
     * group and restarts at 0: groups of 3 and 2 majors give 0,1,2 and 0,1.
     */
    public final void buildNodeTree(AllMajorBean allMajorBean) {
        List<AllMajorBean.DataBean.ListBean> first = allMajorBean.getData().get(this.position).getList();
        List<BaseNode> tree = new ArrayList<>();
        for (int i = 0; i < first.size(); i++) {
            AllMajorBean.DataBean.ListBean listBean = first.get(i);
            List<BaseNode> second = new ArrayList<>();
            for (int k = 0; k < listBean.getLists().size(); k++) {
                AllMajorBean.DataBean.ListBean.ListsBeanX group = listBean.getLists().get(k);
                List<AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean> third = group.getLists();
                List<BaseNode> childNode = new ArrayList<>();
                for (int index = 0; index < third.size(); index++) {
                    AllMajorBean.DataBean.ListBean.ListsBeanX.ListsBean major = third.get(index);
                    major.setIndex(index);
                    childNode.add(major);
                }
                group.setChildNode(childNode);
                second.add(group);
            }
            listBean.setChildNode(second);
            tree.add(listBean);
        }
        // setNewInstance replaces whatever list the adapter held with this tree.
        adapter.setNewInstance(tree);
    }

    /**
     * Called through NodeClickListener by the adapter, which receives this fragment in
     * initRecyclerView. The whole bean is passed on, and its select flags carry the selection.
     */
    @Override
    public void onMajorSelected() {
        listener.onMajorChanged(majorBean);
    }

    /**
     * Implemented by whichever parent fragment or activity onAttach resolved.
     */
    public interface MajorListener {
        void onMajorChanged(AllMajorBean majorBean);
    }
}
