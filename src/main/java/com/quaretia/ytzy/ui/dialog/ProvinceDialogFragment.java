/*
 * newInstance stores a copy of the province list in the fragment arguments. onCreateView builds
 * the whole layout in code: a title above a four-column grid. A tap clears every selection flag,
 * marks the chosen province, tells the host, and dismisses the dialog. onStart then makes the
 * dialog window full width.
 */
package com.quaretia.ytzy.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.ytzy.bean.ProvinceBean;
import com.quaretia.ytzy.ui.adapter.ProvinceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the given provinces. The tapped one is marked selected and handed to the host activity,
 * which implements ProvinceSelectListener; then the dialog closes.
 */
public class ProvinceDialogFragment extends DialogFragment {

    public interface ProvinceSelectListener {
        void onProvinceSelected(ProvinceBean bean);
    }

    public static ProvinceDialogFragment newInstance(List<ProvinceBean> list) {
        ProvinceDialogFragment fragment = new ProvinceDialogFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList so it can be stored as Serializable, which requires
        // ProvinceBean to be serializable. The beans themselves are still the caller's objects.
        args.putSerializable("list", new ArrayList<>(list));
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Until the arguments are restored from saved state, these are the caller's beans, so the
        // select flags set below show on the caller's list too.
        final List<ProvinceBean> list = (List<ProvinceBean>) requireArguments().getSerializable("list");
        // Converts 12 dp to pixels, truncating: density 2.0 gives 24 and density 1.5 gives 18. The
        // same value pads the layout and separates the title from the grid.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(requireContext());
        title.setText("请选择省份");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 0, 0, padding);
        layout.addView(title);
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        ProvinceAdapter adapter = new ProvinceAdapter(list);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Clearing every flag first leaves exactly one province selected, even if another was
            // selected when the dialog opened.
            for (ProvinceBean bean : list) {
                bean.setSelect(false);
            }
            ProvinceBean province = list.get(position);
            province.setSelect(true);
            // A host that does not implement the listener is never told. The tap still marks the
            // province and closes the dialog.
            if (getActivity() instanceof ProvinceSelectListener) {
                ((ProvinceSelectListener) getActivity()).onProvinceSelected(province);
            }
            dismiss();
        });
        recyclerView.setAdapter(adapter);
        layout.addView(recyclerView);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The size is set after super.onStart, once the dialog and its window exist, and is
        // skipped if either is null.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
